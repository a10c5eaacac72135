/*
 * Asks whether a phone number is bound and forwards a status-0 result to Listener.onSuccess. A
 * non-zero status shows the server message when there is one and calls onFail. A null result only
 * calls onFail, and a thrown error shows the TaskUtil error toast before onFail. Only the status
 * field is checked, and no progress message is set.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.CheckBindPhoneNumParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.CheckBindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class UCCheckPhoneNumBindTask extends
        SogouMapTask<CheckBindPhoneNumParams, Void, CheckBindPhoneNumResult> {

    private Listener mListener;

    public UCCheckPhoneNumBindTask(Context context, boolean showDialog, boolean showFailMsg,
                                   Listener mListener) {
        super(context, showDialog, showFailMsg);
        this.mListener = mListener;
    }

    @Override
    protected CheckBindPhoneNumResult executeInBackground(CheckBindPhoneNumParams... params)
            throws Throwable {
        CheckBindPhoneNumParams req = params[0];
        // Only params[0] is sent; at least one element is required.
        return ComponentHolder.getCheckBindPhoneNumIml().query(req);
    }

    @Override
    protected void onSuccess(CheckBindPhoneNumResult result) {
        super.onSuccess(result);
        if (result != null) {
            // Status alone decides the outcome; any non-zero value, such as 2, is a failure.
            if (result.getStatus() == 0) {
                if (mListener != null) {
                    mListener.onSuccess(result);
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
        // The toast comes before the base handling and the listener callback, so the user sees the
        // error even when no listener is set.
        TaskUtil.showQueryErrorToast(mTaskContext, t);
        super.onFailed(t);
        if (mListener != null) {
            mListener.onFail();
        }
    }

    /**
     * onSuccess hands over the full result, while onFail gives no reason, so callers cannot tell a
     * server rejection from a network error.
     */
    public interface Listener {
        void onSuccess(CheckBindPhoneNumResult result);
        void onFail();
    }
}
