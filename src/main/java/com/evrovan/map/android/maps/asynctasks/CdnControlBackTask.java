/*
 * Sends one CDN control-back query built from a user id, a type and a permit id, without a
 * progress dialog. It forwards the result or the error to a CdnControlListener. The parameters are
 * fixed at construction, and runQuery ignores its own arguments and sends queryParams to the
 * service obtained from ServiceLocator. The listener hears nothing if the task's context is gone
 * when the task finishes, because DialogAsyncTask then skips onResultReady and onErrorReceived.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlBackQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlBackQueryResult;

public class CdnControlBackTask extends com.evrovan.map.android.maps.async.DialogAsyncTask<Void, Void, CdnControlBackQueryResult> {

	private CdnControlBackQueryParams queryParams = new CdnControlBackQueryParams();

	public CdnControlBackTask(Context context,String useruid,String type,String permitid,CdnControlListener listener) {
		super(context, false, true);
		queryParams.setUvid(useruid);
		queryParams.setType(type);
		queryParams.setPermitid(permitid);
		this.listener = listener;
	}
	public interface CdnControlListener {
		public void onResult(CdnControlBackQueryResult result);
		public void onError(Throwable e);
	}
	private CdnControlListener listener;

	@Override
	protected CdnControlBackQueryResult runQuery(Void... params) {
		// A result of another type fails the cast, and doInBackground records that failure as the
		// task error.
		return (CdnControlBackQueryResult) ServiceLocator.getCdnControlBackService().query(queryParams);
	}

	@Override
	protected void onResultReady(CdnControlBackQueryResult result) {
		super.onResultReady(result);
		if(listener != null){
			listener.onResult(result);
		}
	}
	
	
	
	@Override
	protected void onErrorReceived(Throwable ex) {
		super.onErrorReceived(ex);
		if(listener != null){
			listener.onError(ex);
		}
	}
	
	
}
