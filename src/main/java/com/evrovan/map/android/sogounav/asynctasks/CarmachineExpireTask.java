/*
 * Checks the car machine's expiry status in the background against the URL in the shared
 * configuration and passes the result to a listener, or signals a failure. No headers are sent.
 * The optional constructor flags control the base task's progress display and cancelling.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineExpireQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineExpireQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineExpireQueryResult;

public class CarmachineExpireTask extends
		SogouMapTask<CarMachineExpireQueryParams, Void, CarMachineExpireQueryResult> {
	private CarMachineExpireListener mListener;

	public interface CarMachineExpireListener {
		void onExpireCheckComplete(CarMachineExpireQueryResult response);

		void onExpireCheckFailed();
	}

	public CarmachineExpireTask(Context context, CarMachineExpireListener listener) {
		super(context);
		mListener = listener;
	}

	/**
	 * showProgress and isCancelable are passed through to the base task unchanged.
	 */
	public CarmachineExpireTask(Context context, CarMachineExpireListener listener, boolean showProgress,
			boolean isCancelable) {
		super(context, showProgress, isCancelable);
		mListener = listener;
	}

	@Override
	protected void beforeExecute() {
		setMessage(R.string.sogounav_loading_content);
	}

	@Override
	protected CarMachineExpireQueryResult executeInBackground(CarMachineExpireQueryParams... params) throws Throwable {
		// Callers must supply at least one params object; any after the first are ignored.
		CarMachineExpireQueryParams p = params[0];

		// The expiry URL is read from the configuration each time the task runs.
		CarMachineExpireQueryImpl query = new CarMachineExpireQueryImpl(MapConfig.getInstance().getCarMachineInfo()
				.getMachineExpireUrl());

		return query.query(p);
	}

	@Override
	protected final void onSuccess(CarMachineExpireQueryResult response) {

		mListener.onExpireCheckComplete(response);

	}

	@Override
	protected void onFailed(Throwable exp) {
		if (mListener != null) {
			// Failure is reported without the exception, and only when a listener exists.
			mListener.onExpireCheckFailed();
		}
	}

}
