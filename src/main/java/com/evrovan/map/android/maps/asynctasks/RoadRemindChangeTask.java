/*
 * Sends a road-reminder settings change for this device, and for a user if one is given, and
 * forwards each DialogAsyncTask lifecycle hook to a RoadRemindCallback. The request is fully built
 * in the constructor, so runQuery only submits it. onPrepare maps to onStart, a result to
 * onSuccess, an error to onError, dismissal to onCancel and cancellation to onFinish.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RoadRemindChangeTask extends DialogAsyncTask<Void, Void, RoadRemindChangeQueryResult> {
	private RoadRemindChangeQueryParams queryParams;
	private RoadRemindCallback remindCallback;
	
	public interface RoadRemindCallback {
		public void onStart();
		public void onSuccess(RoadRemindChangeQueryResult result); 
		public void onError(Throwable throwable); 
		public void onFinish();
		public void onCancel();
	}
	
	public RoadRemindChangeTask(Context ctx, String userId, String remindType
			, String remindWay, String remindTime, String switchState
			, String from, String operateType, RoadRemindCallback callback) {
		super(ctx);
		
		this.remindCallback = callback;
		queryParams = new RoadRemindChangeQueryParams();
		// The device id comes from the application's uvid, and userId is set only when
		// EmptyUtils.isNotEmpty accepts it.
		queryParams.setDeviceId(DeviceInfo2.getUvid(MapUtils.getApplication()));
		if(EmptyUtils.isNotEmpty(userId)) {
			queryParams.setUserId(userId);
		}
    	queryParams.setRemindType(remindType);
    	queryParams.setRemindWay(remindWay);
    	queryParams.setRemindTime(remindTime);
    	queryParams.setSwitchState(switchState);
    	queryParams.setFrom(from);
    	queryParams.setOperateType(operateType);
	}
	
	@Override
	protected void onPrepare() {
		super.onPrepare();
		
		// The callback is optional: every hook checks it for null, and each parent hook runs
		// before the callback.
		if(remindCallback != null) {
			remindCallback.onStart();
		}
	}
	
	@Override
	protected RoadRemindChangeQueryResult runQuery(Void... params) {
		RoadRemindChangeQueryResult result = (RoadRemindChangeQueryResult) AppServices.getRoadRemindChangeClient().query(queryParams);
		return result;
	}

	protected void onResultReady(RoadRemindChangeQueryResult result) {
		super.onResultReady(result);
		
		if(remindCallback != null) {
			remindCallback.onSuccess(result);
		}
	}

	@Override
	protected void onErrorReceived(Throwable throwable) {
		super.onErrorReceived(throwable);
		
		if(remindCallback != null) {
			remindCallback.onError(throwable);
		}
	}

	@Override
	protected void onDismissed() {
		super.onDismissed();
		
		if(remindCallback != null) {
			remindCallback.onCancel();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		// Cancellation is reported as onFinish, not onCancel, because onCancel is kept for the
		// dialog being dismissed.
		if(remindCallback != null) {
			remindCallback.onFinish();
		}
	}
	
}
