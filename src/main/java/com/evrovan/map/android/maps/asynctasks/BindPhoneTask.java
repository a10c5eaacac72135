/*
 * Sends a bind-phone-number request through the service from ServiceLocator in the background and
 * reports the outcome to an optional BindPhoneCallback. A reply counts as success only when both
 * status and ret are 0. Any other reply, a null reply or a thrown error calls onFailure instead,
 * so with a listener set each reply or error reaches exactly one of its two methods.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

/**
 *
 * 绑定手机号异步任务
 *
 */
public class BindPhoneTask extends DialogAsyncTask<BindPhoneNumParams, Void, BindPhoneNumResult> {
	
    /**
     * May be null; every callback call below is guarded.
     */
    private BindPhoneCallback listener;
    
	public BindPhoneTask(Context context, boolean anti, boolean cancellable,BindPhoneCallback listener) {
		super(context, anti, cancellable);
		this.listener = listener;
		setDialogMessageRes(R.string.sogounav_usrcenter_send_sccode_msg);
	}

	@Override
	protected BindPhoneNumResult runQuery(BindPhoneNumParams... params) {
		// Only the first parameter is used, so the caller must pass at least one.
		BindPhoneNumParams param = params[0];
		return (BindPhoneNumResult) ServiceLocator.getBindPhoneService().execute(param);
	}
	
	@Override
    protected void onResultReady(BindPhoneNumResult result) {
		super.onResultReady(result);
		if(result != null){
			// Both codes must be 0; for example status 0 with ret 1 falls to the failure branch.
			if(result.getStatus() == 0 && result.getRet() == 0){
			    if(listener != null) {
			        listener.onSuccess(result);
			    }
			} else {
				// The server message is toasted only when non-empty, but onFailure is called
				// either way.
				if(EmptyUtils.isNotEmpty(result.getMsg())){
					CustomToast.showTextInContext(context, result.getMsg(), Toast.LENGTH_LONG).show();
				}
				if(listener != null) {
                    listener.onFailure();
                }
			}
		} else {
		    if(listener != null) {
                listener.onFailure();
            }
		}
    }

	@Override
	protected void onErrorReceived(Throwable th) {
		// The error toast is shown before the base handling runs and before the listener hears of
		// the failure.
		ErrorToaster.showError(context, th);
		super.onErrorReceived(th);
		if(listener != null) {
			listener.onFailure();
		}
	}
	
    public interface BindPhoneCallback {
        public void onSuccess(BindPhoneNumResult result);
        public void onFailure();
    }
}
