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
	private RoadRemindChangeQueryParams params6;
	private RoadRemindCallback callback2;
	
	public interface RoadRemindCallback {
		public void onStart();
		public void onSuccess(RoadRemindChangeQueryResult result); 
		public void onError(Throwable throwable); 
		public void onFinish();
		public void onCancel();
	}
	
	/**
	 * The device id is always set. userId is set only when non-empty; the remaining fields are set
	 * as given, nulls included.
	 */
	public RoadRemindChangeTask(Context ctx, String userId, String remindType
			, String remindWay, String remindTime, String switchState
			, String from, String operateType, RoadRemindCallback callback) {
		super(ctx);
		
		this.callback2 = callback;
		params6 = new RoadRemindChangeQueryParams();
		params6.setDeviceId(DeviceInfo2.getUvid(MapUtils.getApplication()));
		if(EmptyUtils.isNotEmpty(userId)) {
			params6.setUserId(userId);
		}
    	params6.setRemindType(remindType);
    	params6.setRemindWay(remindWay);
    	params6.setRemindTime(remindTime);
    	params6.setSwitchState(switchState);
    	params6.setFrom(from);
    	params6.setOperateType(operateType);
	}
	
	@Override
	protected void onPrepare() {
		super.onPrepare();
		
		if(callback2 != null) {
			callback2.onStart();
		}
	}
	
	@Override
	protected RoadRemindChangeQueryResult runQuery(Void... params) {
		RoadRemindChangeQueryResult result = (RoadRemindChangeQueryResult) AppServices.getRoadRemindChangeClient().query(params6);
		return result;
	}

	protected void onResultReady(RoadRemindChangeQueryResult result) {
		super.onResultReady(result);
		
		if(callback2 != null) {
			callback2.onSuccess(result);
		}
	}

	@Override
	protected void onErrorReceived(Throwable throwable) {
		super.onErrorReceived(throwable);
		
		if(callback2 != null) {
			callback2.onError(throwable);
		}
	}

	@Override
	protected void onDismissed() {
		super.onDismissed();
		
		if(callback2 != null) {
			callback2.onCancel();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		if(callback2 != null) {
			callback2.onFinish();
		}
	}
	
}
