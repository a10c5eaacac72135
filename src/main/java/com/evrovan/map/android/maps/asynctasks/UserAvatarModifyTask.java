/*
 * Uploads a new user avatar in the background and acts on the server's ret code when the task
 * completes. On ret 0 it stores any returned user data through UserManager, then tells the
 * listener and shows a success toast. On ret 1 or 2, a null result or a thrown error, it shows a
 * failure toast and calls onFail. The listener is optional and is read only when the task
 * completes, so setListener must be called before then for it to be told.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserAvatarModifyParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserAvatarModifyResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class UserAvatarModifyTask extends SogouMapTask<UserAvatarModifyParams, Void, UserAvatarModifyResult> {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public UserAvatarModifyTask(Context context, boolean cancelable, boolean showLoading) {
        super(context, cancelable, showLoading);
        setMessage("正在上传...");
    }

    @Override
    protected UserAvatarModifyResult executeInBackground(UserAvatarModifyParams... params) throws Throwable {
        // Only the first params element is sent, and an empty array makes this line throw.
        UserAvatarModifyParams param = params[0];
        return ComponentHolder.getUserAvatarModifyImpl().query(param);
    }

    @Override
    protected void onSuccess(UserAvatarModifyResult result) {
        super.onSuccess(result);
        if (result != null) {
            // Ret codes other than 0, 1 and 2 match no case, so they show no toast and make no
            // listener call.
            switch (result.getRet()) {
            case 0:
                if (result.getUserData() != null) {
                    // The stored user data is updated before the listener is notified.
                    UserManager.updateUserData(result.getUserData());
                }
                if (listener != null) {
                    // The success toast appears only when a listener is set.
                    listener.onSucess(result);
                    SogouMapToast.makeText(mTaskContext,
                            SysUtils.getString(R.string.sogounav_usercenter_upload_success), Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
            case 2:
                // The server's message is used first, and the generic upload-failed string is the
                // fallback when it is empty.
                if (NullUtils.isNotNull(result.getMsg())) {
                    SogouMapToast.makeText(mTaskContext, result.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    SogouMapToast.makeText(mTaskContext,
                            SysUtils.getString(R.string.sogounav_usercenter_upload_failed), Toast.LENGTH_LONG).show();
                }
                if (listener != null) {
                    listener.onFail();
                }
                break;
            }
        } else {
            SogouMapToast.makeText(mTaskContext, SysUtils.getString(R.string.sogounav_usercenter_upload_failed),
                    Toast.LENGTH_LONG).show();
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    @Override
    protected void onFailed(Throwable paramThrowable) {
        super.onFailed(paramThrowable);
        // Every thrown error shows the generic service-error string, not an upload-specific one.
        SogouMapToast.makeText(mTaskContext, SysUtils.getString(R.string.sogounav_error_service), Toast.LENGTH_LONG)
                .show();
        if (listener != null) {
            listener.onFail();
        }
    }

    public interface Listener {
        public void onSucess(UserAvatarModifyResult result);

        public void onFail();
    }
}
