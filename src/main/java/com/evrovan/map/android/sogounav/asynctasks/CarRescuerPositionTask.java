/*
 * Queries a rescuer's position for the car machine in the background and reports the result, or a
 * failure, to an optional listener. The URL is read from the shared configuration when the task
 * runs. Unlike the booking tasks, this task sends no request headers.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQuery;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQueryResult;

public class CarRescuerPositionTask extends
		SogouMapTask<CarRescuerPositionQueryParams, Void, CarRescuerPositionQueryResult> {

	private CarRescuerPositionListener mListener = null;

	public interface CarRescuerPositionListener {
		void onQueryComplete(CarRescuerPositionQueryResult response);

		void onQueryFailed();
	}

	public CarRescuerPositionTask(Context context, CarRescuerPositionListener listener) {
		super(context);
		mListener = listener;
	}

	@Override
	protected void beforeExecute() {
		setMessage(R.string.sogounav_loading_content);
	}

	@Override
	protected CarRescuerPositionQueryResult executeInBackground(CarRescuerPositionQueryParams... params)
			throws Throwable {
		CarRescuerPositionQueryParams p = params[0];

		// Built from the configured URL alone, with no header map.
		CarRescuerPositionQuery query = new CarRescuerPositionQuery(MapConfig.getInstance().getCarMachineInfo()
				.getMachinegetRescuerPositionUrl());

		// The cast relies on the query returning a CarRescuerPositionQueryResult; any other type
		// throws ClassCastException inside the background step.
		return (CarRescuerPositionQueryResult) query.query(p);
	}

	@Override
	protected final void onSuccess(CarRescuerPositionQueryResult response) {
		if (mListener != null) {
			mListener.onQueryComplete(response);
		}
	}

	@Override
	protected void onFailed(Throwable exp) {
		// Only the fact of failure reaches the listener; the thrown error is not forwarded.
		if (mListener != null) {
			mListener.onQueryFailed();
		}
	}

}
