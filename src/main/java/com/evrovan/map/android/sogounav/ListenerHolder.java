/*
 * Base class holding one callback that receives an int code and a Bundle; setListener replaces any
 * earlier listener, and subclasses reach it through the protected field.
 */
package com.evrovan.map.android.sogounav;

import android.os.Bundle;

public abstract class ListenerHolder {


	public static interface Listener {

		public void onResult(int what, Bundle data);

	}

	protected Listener listener;
	public void setListener(Listener listener) {
		this.listener = listener;
	}

}
