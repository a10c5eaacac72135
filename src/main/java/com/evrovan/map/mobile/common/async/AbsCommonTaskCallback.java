/*
 * Callback base whose onPre always lets the task run and whose onException logs the throwable's
 * text; subclasses supply onSuccess.
 */
package com.evrovan.map.mobile.common.async;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public abstract class AbsCommonTaskCallback<Result> implements
		CommonTaskCallback<Result> {
	private static final String TAG = AbsCommonTaskCallback.class
			.getSimpleName();

	@Override
	public boolean onPre() {
		return true;
	}

	@Override
	public abstract void onSuccess(Result result);

	@Override
	public void onException(Throwable t) {
		SogouMapLog.e(TAG, t.toString());
	}

}
