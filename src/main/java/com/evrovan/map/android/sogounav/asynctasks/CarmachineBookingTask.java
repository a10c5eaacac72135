/*
 * Submits a car machine booking in the background to the booking URL from the shared configuration
 * and reports the result, or a failure, to an optional listener. The header map supplied at
 * construction is handed to the booking query on every run. Progress text is set before execution,
 * and the base task then routes the outcome to onSuccess or onFailed.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineBookingImpl;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineBookingParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineBookingResult;

import java.util.Map;

public class CarmachineBookingTask extends SogouMapTask<CarMachineBookingParams, Void, CarMachineBookingResult> {
	private CarMachineBookingListener mListener;
	/**
	 * Kept by reference; the query receives whatever the map holds when the task runs.
	 */
	private Map<String, String> mHeader;

	public interface CarMachineBookingListener {
		void onBookingComplete(CarMachineBookingResult response);

		void onBookingFailed();
	}

	public CarmachineBookingTask(Context context, CarMachineBookingListener listener, Map<String, String> header) {
		super(context);
		mListener = listener;
		mHeader = header;

	}

	/**
	 * The two extra flags are forwarded to the base task to control the progress indicator and
	 * whether the task can be cancelled.
	 */
	public CarmachineBookingTask(Context context, CarMachineBookingListener listener, Map<String, String> header,
			boolean showProgress, boolean isCancelable) {
		super(context, showProgress, isCancelable);
		mListener = listener;
		mHeader = header;

	}

	@Override
	protected void beforeExecute() {
		setMessage(R.string.sogounav_loading_content);
	}

	@Override
	protected CarMachineBookingResult executeInBackground(CarMachineBookingParams... params) throws Throwable {
		// Only the first params object is read, so at least one must be supplied.
		CarMachineBookingParams p = params[0];

		// The booking URL is fetched from the configuration at run time, not at construction.
		CarMachineBookingImpl query = new CarMachineBookingImpl(MapConfig.getInstance().getCarMachineInfo()
				.getMachineBookingUrl(), mHeader);

		return query.query(p);
	}

	@Override
	protected final void onSuccess(CarMachineBookingResult response) {
		// When no listener was given, the result is silently dropped.
		if (mListener != null) {
			mListener.onBookingComplete(response);
		}
	}

	@Override
	protected void onFailed(Throwable exp) {
		// The listener is told only that booking failed; the exception itself is discarded.
		if (mListener != null) {
			mListener.onBookingFailed();
		}
	}

}
