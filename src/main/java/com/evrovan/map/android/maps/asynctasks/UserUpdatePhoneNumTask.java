/*
 * Sends a phone-number update in the background and reports the outcome through toasts and an
 * optional Listener. executeInBackground passes params[0] to the update-phone service. onSuccess
 * then treats a null result or a nonzero ret as failure, and ret 0 as success, which also stores
 * any returned user data through UserManager. onFailed runs when the background step throws and
 * shows a generic service-error toast. The listener must be set before the task completes to
 * receive a callback.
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
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserUpdatePhoneParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserUpdatePhoneResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class UserUpdatePhoneNumTask extends SogouMapTask<UserUpdatePhoneParams, Void, UserUpdatePhoneResult>{

    /**
     * May stay null, in which case only toasts report the outcome.
     */
    private Listener listener;

    public static interface Listener {
        void onFail();
        void onSucess(UserUpdatePhoneResult params);
    }

    /**
     * Only a listener set before completion is notified, because the callbacks read this field at
     * that moment.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public UserUpdatePhoneNumTask(Context context, boolean showdialog,
            boolean cancelable) {
        super(context, showdialog, cancelable);
    }

    @Override
    protected UserUpdatePhoneResult executeInBackground(UserUpdatePhoneParams... params) throws Throwable {
        UserUpdatePhoneParams param = params[0];
        return ComponentHolder.getUserUpdatePhoneImpl().query(param);
    }
    @Override
    protected void onSuccess(UserUpdatePhoneResult result) {
        super.onSuccess(result);
        // 1.更新用户信息
        if (null != result) {
            // A nonzero ret is a server-side rejection. The server's own msg is shown when it is
            // non-null, and the generic failure string is shown otherwise.
            if (result.getRet() != 0) {// 2.错误不为空，显示错误信息
                if (NullUtils.isNotNull(result.getMsg())) {
                    SogouMapToast.makeText(mTaskContext, result.getMsg(),
                            Toast.LENGTH_LONG).show();
                } else {
                    SogouMapToast
                            .makeText(
                                    mTaskContext,
                                    SysUtils.getString(R.string.sogounav_usercenter_phone_update_failed),
                                    Toast.LENGTH_LONG).show();
                }
                if (listener != null) {
                    listener.onFail();
                }
            } else {// 3.用户信息更新成功
                // Stored user data is only replaced when the server sent some, and a ret of 0 with
                // no user data still counts as success.
                if (result.getUserData() != null) {
                    UserManager.updateUserData(result.getUserData());
                }

                // The listener is told of success before the success toast is shown.
                if (listener != null) {
                    listener.onSucess(result);
                }
                SogouMapToast.makeText(
                        mTaskContext,
                        SysUtils.getString(R.string.sogounav_usercenter_phone_update_success),
                        Toast.LENGTH_LONG).show();
            }
        } else {// 3.用户信息更新失败
            // A null result is treated like a rejection: the failure toast is shown and onFail
            // fires.
            SogouMapToast.makeText(mTaskContext,
                    SysUtils.getString(R.string.sogounav_usercenter_phone_update_failed),
                    Toast.LENGTH_LONG).show();
            if (listener != null) {
                listener.onFail();
            }
        }
    }
    /**
     * Reached when the background step throws. A generic service-error string is shown, not any
     * server message, and then the listener gets onFail.
     */
    @Override
    protected void onFailed(Throwable e) {
        super.onFailed(e);
        SogouMapToast.makeText(mTaskContext,
                SysUtils.getString(R.string.sogounav_error_service),
                Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onFail();
        }
    }
}
