/*
 * Sends a user-name change in the background and maps the server's ret code to toasts and listener
 * calls. Ret 0 tells the listener and shows a success toast. Ret 1, 2, 3, 4 and 9 show the
 * server's message or a generic failure string and call onFail, and thrown errors show the
 * service-error string. The listener comes from setListener and may be absent; in that case ret 0
 * and a null result show nothing.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserNameModifyParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserNameModifyResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class UserNameModifyTask extends SogouMapTask<UserNameModifyParams, Void, UserNameModifyResult> {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public UserNameModifyTask(Context context, boolean cancelable, boolean showLoading) {
        super(context, cancelable, showLoading);
        setMessage(R.string.sogounav_common_loading);
    }

    @Override
    protected UserNameModifyResult executeInBackground(UserNameModifyParams... params) throws Throwable {
        // Only the first params element is sent, and an empty array makes this line throw.
        UserNameModifyParams param = params[0];
        return ComponentHolder.getUserNameModifyImpl().query(param);
    }

    @Override
    protected void onSuccess(UserNameModifyResult result) {
        super.onSuccess(result);
        if (result != null) {
            // Ret values outside the listed cases, such as 5, fall through the switch with no
            // toast and no listener call.
            switch (result.getRet()) {
            case 0:
                if (listener != null) {
                    listener.onSucess(result);
                    SogouMapToast.makeText(mTaskContext,
                            SysUtils.getString(R.string.sogounav_usercenter_modify_success), Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
                if (NullUtils.isNotNull(result.getMsg())) {
                    SogouMapToast.makeText(mTaskContext, result.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    SogouMapToast.makeText(mTaskContext,
                            SysUtils.getString(R.string.sogounav_usercenter_modify_failed), Toast.LENGTH_LONG).show();
                }
                if (listener != null) {
                    listener.onFail();
                }
                break;
            }
        } else {
            if (listener != null) {
                listener.onFail();
                // A null result shows the failure toast only when a listener is set, and only
                // after onFail is called.
                SogouMapToast.makeText(mTaskContext, SysUtils.getString(R.string.sogounav_usercenter_modify_failed),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onFailed(Throwable paramThrowable) {
        super.onFailed(paramThrowable);
        // The service-error string is shown for any thrown error, whether or not a listener is
        // set.
        SogouMapToast.makeText(mTaskContext, SysUtils.getString(R.string.sogounav_error_service), Toast.LENGTH_LONG)
                .show();
        if (listener != null) {
            listener.onFail();
        }
    }

    public interface Listener {
        public void onSucess(UserNameModifyResult result);

        public void onFail();
    }
}
