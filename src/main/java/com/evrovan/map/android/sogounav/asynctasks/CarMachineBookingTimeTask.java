/*
 * Fetches the car machine's booking periods in the background from a URL held in the shared map
 * configuration, then hands the result, or a failure, to an optional listener. The base task calls
 * beforeExecute to set the progress text, then executeInBackground, then onSuccess or onFailed.
 * The header map given at construction goes unchanged to the query object on each run.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineBookingPeriodImpl;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineBookingPeriodParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineBookingPeriodResult;

import java.util.Map;

public class CarMachineBookingTimeTask extends
		SogouMapTask<CarMachineBookingPeriodParams, Void, CarMachineBookingPeriodResult> {
	private CarMachineBookingTimeListener mListener = null;
	/**
	 * Stored by reference, so the query receives the caller's map as it stands when the task runs.
	 */
	private Map<String, String> mHeader;

	public interface CarMachineBookingTimeListener {
		void onBookingTimeComplete(CarMachineBookingPeriodResult response);

		void onBookingTimeFailed();
	}

	public CarMachineBookingTimeTask(Context context, CarMachineBookingTimeListener listener, Map<String, String> header) {
		super(context);
		mListener = listener;
		mHeader = header;

	}

	public CarMachineBookingTimeTask(Context context, CarMachineBookingTimeListener listener,
			Map<String, String> header, boolean showProgress, boolean isCancelable) {
		super(context, showProgress, isCancelable);
		mListener = listener;
		mHeader = header;

	}

	@Override
	protected void beforeExecute() {
		setMessage(R.string.sogounav_loading_content);
	}

	@Override
	protected CarMachineBookingPeriodResult executeInBackground(CarMachineBookingPeriodParams... params)
			throws Throwable {
		// Callers must pass at least one params object; only the first is read.
		CarMachineBookingPeriodParams p = params[0];

		// The endpoint is looked up on each run, so a URL changed in the configuration after
		// construction is still used.
		CarMachineBookingPeriodImpl query = new CarMachineBookingPeriodImpl(MapConfig.getInstance().getCarMachineInfo()
				.getMachineBookingPeriodUrl(), mHeader);

		return query.query(p);
	}

	@Override
	protected final void onSuccess(CarMachineBookingPeriodResult response) {
		// A null listener means the result is dropped.
		if (mListener != null) {
			mListener.onBookingTimeComplete(response);
		}
	}

	@Override
	protected void onFailed(Throwable exp) {
		// The exception is not passed on, so listeners learn only that the request failed.
		if (mListener != null) {
			mListener.onBookingTimeFailed();
		}
	}

}
