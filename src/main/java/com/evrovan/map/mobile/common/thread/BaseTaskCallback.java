/*
 * Base TaskCallback that logs each error's toString and always reports active, so SafeAsyncTask
 * never cancels on its account.
 */
package com.evrovan.map.mobile.common.thread;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public abstract class BaseTaskCallback<Result> implements TaskCallback<Result> {
	private static final String TAG = "a";

	@Override
	public void onError(Throwable e) {
		Logger2.error(TAG, e.toString());
	}

	@Override
	public boolean isActive() {
		return true;
	}
}
