/*
 * Requests a verification code in the background through the component returned by
 * ComponentHolder.getVerifCodeImpl and reports the outcome to an optional Listener. The
 * constructor stores the listener and sets the task message from a string resource.
 * executeInBackground sends the first params element, and onSuccess and onFailed turn the result
 * or the thrown error into one listener call when a listener is set.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class UCGetVerifCodeTask extends SogouMapTask<VerifCodeParams, Void, VerifCodeResult> {
	
	public UCGetVerifCodeTask(Context paramContext,
            boolean paramBoolean1, boolean paramBoolean2,Listener l) {
        super(paramContext, paramBoolean1, paramBoolean2);
        mListener = l;
        setMessage(R.string.sogounav_usrcenter_get_sccode_msg);
    }

	@Override
	protected VerifCodeResult executeInBackground(VerifCodeParams... paramArrayOfParams)
			throws Throwable {
		// Only the first element is sent, and an empty params array makes this line throw.
		VerifCodeParams param = paramArrayOfParams[0];
		return ComponentHolder.getVerifCodeImpl().query(param);
	}
	@Override
	protected void onSuccess(VerifCodeResult result) {
		super.onSuccess(result);
		if(result != null){
			// Both status and ret must be 0 to count as success. For example, status 0 with ret 1
			// takes the failure branch, which shows the server's message if there is one.
			if(result.getStatus() == 0 && result.getRet() == 0){
				if(mListener != null){
					mListener.onSucess(result);
				}
			}else{
				if(NullUtils.isNotNull(result.getMsg())){
					SogouMapToast.makeText(mTaskContext, result.getMsg(), Toast.LENGTH_LONG).show();
				}
				if(mListener != null){
					mListener.onFail();
				}
			}
		}else{
			// A null result calls onFail and shows no toast.
			if(mListener != null){
				mListener.onFail();
			}
		}
	}
	@Override
	protected void onFailed(Throwable paramThrowable) {
		// The query error toast is shown before the base handling and before the listener is told.
		TaskUtil.showQueryErrorToast(mTaskContext,paramThrowable);
		super.onFailed(paramThrowable);
		if(mListener != null){
			mListener.onFail();
		}
	}


	private Listener mListener;
	public interface Listener{
		public void onSucess(VerifCodeResult result);
		public void onFail();
	}
}
