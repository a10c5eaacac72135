/*
 * Sends a car machine activation query in the background and passes its result to a listener, or
 * signals a failure. The activation URL is read from the shared configuration on each run, and the
 * query's return value is cast to the activation result type. The second constructor forwards the
 * progress and cancel flags to the base task.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineActiveQuery;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineActiveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineActiveQueryResult;

public class CarmachineActTask extends SogouMapTask<CarMachineActiveQueryParams, Void, CarMachineActiveQueryResult> {
	private CarMachineActiveListener mListener;

	public interface CarMachineActiveListener {
		void onActiveComplete(CarMachineActiveQueryResult response);

		void onActiveFailed();
	}

	public CarmachineActTask(Context context, CarMachineActiveListener listener) {
		super(context);
		mListener = listener;
	}

	/**
	 * showProgress and isCancelable go straight to the base task, which decides how the progress
	 * indicator and cancelling behave.
	 */
	public CarmachineActTask(Context context, CarMachineActiveListener listener, boolean showProgress,
			boolean isCancelable) {
		super(context, showProgress, isCancelable);
		mListener = listener;
	}

	@Override
	protected void beforeExecute() {
		setMessage(R.string.sogounav_loading_content);
	}

	@Override
	protected CarMachineActiveQueryResult executeInBackground(CarMachineActiveQueryParams... params) throws Throwable {
		// At least one params object must be passed; only the first is used.
		CarMachineActiveQueryParams p = params[0];

		CarMachineActiveQuery query = new CarMachineActiveQuery(MapConfig.getInstance().getCarMachineInfo()
				.getMachineActUrl());

		// The cast relies on the query returning a CarMachineActiveQueryResult; any other type
		// throws ClassCastException in the background step.
		return (CarMachineActiveQueryResult) query.query(p);
	}

	@Override
	protected final void onSuccess(CarMachineActiveQueryResult response) {

		mListener.onActiveComplete(response);

	}

	@Override
	protected void onFailed(Throwable exp) {
		// A missing listener is checked for here, and the error detail is not forwarded.
		if (mListener != null) {
			mListener.onActiveFailed();
		}
	}

}
