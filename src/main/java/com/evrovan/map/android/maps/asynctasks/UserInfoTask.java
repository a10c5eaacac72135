/*
 * Fetches the user's profile through the user-info service. On a successful reply it stores the
 * returned user data in UserManager before telling an optional UserInfoCallback. ret 0 means
 * success, and ret 1 means failure with an optional toast of the server message. A null reply or a
 * thrown error also calls onFailure.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 *
 * 获取用户信息相关异步任务
 *
 */
public class UserInfoTask extends DialogAsyncTask<UserInfoQueryParams, Void, UserInfoQueryResult> {

    private UserInfoCallback listener;

    /**
     * Uses the base constructor that takes only a context, so the dialog and cancel settings are
     * whatever that constructor applies.
     */
    public UserInfoTask(Context context, UserInfoCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected UserInfoQueryResult runQuery(UserInfoQueryParams... params) {
        // Only the first parameter is sent.
        UserInfoQueryParams param = params[0];
        return (UserInfoQueryResult) ServiceLocator.getUserInfoService().execute(param);
    }

    @Override
    protected void onResultReady(UserInfoQueryResult result) {
        super.onResultReady(result);
        if (result != null) {
            // Only ret 0 and 1 are handled; any other value calls neither callback method.
            switch (result.getRet()) {
                case 0://成功
                    // The listener still gets onSuccess when user data is null; UserManager is
                    // then left unchanged.
                    if (result.getUserData() != null) {
                        UserManager.updateUserData(result.getUserData());
                    }
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                    break;
                case 1://失败
                    if (EmptyUtils.isNotEmpty(result.getMsg())) {
                        CustomToast.showTextInContext(context, result.getMsg(), Toast.LENGTH_LONG).show();
                    }
                    if (listener != null) {
                        listener.onFailure();
                    }
                    break;
            }
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    @Override
    protected void onErrorReceived(Throwable th) {
        // No error toast is shown here, unlike the phone-binding and verification-code tasks.
        super.onErrorReceived(th);
        if (listener != null) {
            listener.onFailure();
        }
    }

    public interface UserInfoCallback {
        public void onSuccess(UserInfoQueryResult result);
        public void onFailure();
    }
}
