/*
 * Sends a bind-phone-number request and reports the outcome to a Listener. Success needs both
 * status 0 and ret 0. Any other pair shows the server message when there is one and calls onFail,
 * and a null result or a thrown error also calls onFail. The progress message is set in the
 * constructor, not in beforeExecute.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class UCBindPhoneNumTask extends SogouMapTask<BindPhoneNumParams, Void, BindPhoneNumResult> {

    private Listener mListener;

    public UCBindPhoneNumTask(Context context, boolean showDialog, boolean showFailMsg, Listener listener) {
        super(context, showDialog, showFailMsg);
        mListener = listener;
        setMessage(R.string.sogounav_usrcenter_send_sccode_msg);
    }

    @Override
    protected BindPhoneNumResult executeInBackground(BindPhoneNumParams... params) throws Throwable {
        BindPhoneNumParams req = params[0];
        // Only params[0] is sent; at least one element is required.
        return ComponentHolder.getBindPhoneNumImpl().query(req);
    }

    @Override
    protected void onSuccess(BindPhoneNumResult result) {
        super.onSuccess(result);
        if (result != null) {
            // Both fields must be zero; for example, status 0 with ret 1 is treated as a failure.
            if (result.getStatus() == 0 && result.getRet() == 0) {
                if (mListener != null) {
                    mListener.onSucess(result);
                }
            } else {
                if(NullUtils.isNotNull(result.getMsg())) {
                    // The literal 1 passed as the duration equals Toast.LENGTH_LONG.
                    SogouMapToast.makeText(mTaskContext, result.getMsg(), 1).show();
                }
                if(mListener != null) {
                    mListener.onFail();
                }
            }
        } else {
            if (mListener != null) {
                mListener.onFail();
            }
        }
    }

    @Override
    protected void onFailed(Throwable t) {
        // The error toast is shown first, then the base handling runs, then the listener's onFail
        // is called; the listener never receives the throwable.
        TaskUtil.showQueryErrorToast(mTaskContext, t);
        super.onFailed(t);
        if (mListener != null) {
            mListener.onFail();
        }
    }

    /**
     * onSucess receives the full result, while onFail carries no detail about the cause.
     */
    public interface Listener {
        void onSucess(BindPhoneNumResult result);

        void onFail();
    }


}
