/*
 * Requests a verification code through the send-verification-code service while a getting-code
 * dialog message is shown, and reports to an optional VerifCodeCallback. Success needs both status
 * and ret equal to 0. A non-zero code toasts the server message if present and calls onFailure. A
 * null reply and a thrown error also call onFailure, and for an error ErrorToaster picks the text.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

/**
 *
 * 获取验证码异步任务
 *
 */
public class VerifCodeTask extends DialogAsyncTask<VerifCodeParams, Void, VerifCodeResult> {
	
    /**
     * Optional; each call is guarded by a null check.
     */
    private VerifCodeCallback listener;
    
	public VerifCodeTask(Context context, boolean anti, boolean cancellable, VerifCodeCallback listener) {
		super(context, anti, cancellable);
		this.listener = listener;
		setDialogMessageRes(R.string.sogounav_usrcenter_get_sccode_msg);
	}

	@Override
	protected VerifCodeResult runQuery(VerifCodeParams... params) {
		// Only the first parameter is sent, so an empty array fails here.
		VerifCodeParams param = params[0];
		return (VerifCodeResult) ServiceLocator.getSendVerifCodeService().execute(param);
	}
	
	@Override
    protected void onResultReady(VerifCodeResult result) {
		super.onResultReady(result);
		if(result != null){
			// Either code being non-zero, for example status 0 and ret 2, counts as failure.
			if(result.getStatus() == 0 && result.getRet() == 0){
			    if(listener != null) {
			        listener.onSuccess(result);
			    }
			} else {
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
		// The toast comes first, then the base handling, then onFailure.
		ErrorToaster.showError(context, th);
		super.onErrorReceived(th);
		if(listener != null) {
			listener.onFailure();
		}
	}
	
	public interface VerifCodeCallback {
	    public void onSuccess(VerifCodeResult result);
	    public void onFailure();
	}
}
