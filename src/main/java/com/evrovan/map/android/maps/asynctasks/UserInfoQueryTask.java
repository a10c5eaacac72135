/*
 * Fetches the user's profile in the background. When the server returns ret 0, it stores any
 * returned user data through UserManager and then notifies the listener passed to the constructor.
 * Ret 1 shows the server's message if there is one and calls onFail, while a null result or a
 * thrown error calls onFail with no toast.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class UserInfoQueryTask extends SogouMapTask<UserInfoQueryParams, Void, UserInfoQueryResult> {
    private Listener listener;

    public UserInfoQueryTask(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected UserInfoQueryResult executeInBackground(UserInfoQueryParams... params) throws Throwable {
        // Only the first params element is used, and an empty array makes this line throw.
        UserInfoQueryParams param = params[0];
        return ComponentHolder.getUserInfoImpl().query(param);
    }

    @Override
    protected void onSuccess(UserInfoQueryResult result) {
        super.onSuccess(result);
        if (result != null) {
            // Ret values other than 0 and 1 match no case and make no listener call, so a caller
            // waiting on the listener is never told.
            switch (result.getRet()) {
            case 0:
                if (result.getUserData() != null) {
                    // 更新用户信息
                    UserManager.updateUserData(result.getUserData());
                }
                if (listener != null) {
                    listener.onSucess(result);
                }
                break;
            case 1:
                // There is no fallback text here, so an empty message means no toast at all.
                if (NullUtils.isNotNull(result.getMsg())) {
                    SogouMapToast.makeText(mTaskContext, result.getMsg(), Toast.LENGTH_LONG).show();
                }
                if (listener != null) {
                    listener.onFail();
                }
                break;
            }
        } else {
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    @Override
    protected void onFailed(Throwable paramThrowable) {
        super.onFailed(paramThrowable);
        if (listener != null) {
            listener.onFail();
        }
    }

    public interface Listener {
        public void onSucess(UserInfoQueryResult result);

        public void onFail();
    }
}
