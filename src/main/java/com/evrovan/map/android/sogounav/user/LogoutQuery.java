/*
 * Sends a logout request for one user id through a UserLogoutTask bound to the main activity, and
 * reports the outcome to an optional LogoutListener. The constructor builds the task and an inner
 * callback. execute builds the params, lets the listener veto the request, and then starts the
 * task with the callback attached. On a successful result the inner callback clears the stored
 * user data through UserManager before it notifies the listener. On an error it logs the message
 * and calls onFailure.
 */
package com.evrovan.map.android.sogounav.user;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.UserLogoutTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class LogoutQuery {

    private UserLogoutTask task;
    private LogoutQueryCallback callback;
    private String userId;
    private LogoutListener listener;

    /**
     * When no main activity is available, the constructor returns early and task and callback stay
     * null. A later execute then fails on them inside its try block, and the listener gets
     * onFailure.
     */
    public LogoutQuery(String userId, LogoutListener listener, boolean canCancel) {
        this.userId = userId;
        this.listener = listener;
        final MainActivity context = MapUtils.getMainActivity();
        if (context == null) {
            return;
        }
        task = new UserLogoutTask(context, canCancel);
        callback = new LogoutQueryCallback();
    }

    /**
     * 执行查询
     */
    public void execute() {
        // Every exception is caught, so execute never throws. A failure before the task starts
        // is reported to the listener's onFailure.
        try {
            UserLogoutQueryParams params = buildParams();
            if (params == null) {
                callback.onError("UserLogoutQueryTask", new Throwable("参数为空"));
            } else {

                // The listener sees the params before the request is sent. Returning false stops
                // the request.
                if (null != listener && !listener.shouldQuery(params)) {
                    return;
                }
                // The callback is set on the task in the same chain, before startTask, so the
                // task's results reach LogoutQueryCallback.
                task.setCallback(callback).startTask(params);
            }
        } catch (Exception e) {
            if (null != listener) {
                listener.onFailure("UserLogoutQueryTask", e);
            }
        }
    }

    private UserLogoutQueryParams buildParams() {
        UserData userData = new UserData();
        userData.setUserId(userId);
        return new UserLogoutQueryParams(userData);
    }

    /**
     * Each override calls super first, so DialogAsyncTask's own handling runs before the listener
     * is told.
     */
    private class LogoutQueryCallback extends DialogAsyncTask.Callback2<UserLogoutQueryResult> {

        @Override
        protected void onResult2(String queryId, UserLogoutQueryResult result) {
            super.onResult2(queryId, result);
            // User data is cleared before onSuccess, so a listener that reads UserManager in
            // onSuccess already finds it cleared.
            UserManager.clearUserData();//更新状态
            if(null!=listener) {listener.onSuccess(queryId, result);};
        }


        @Override
        protected void onError(String queryId, Throwable throwable) {
            super.onError(queryId, throwable);
            // Logging is skipped when the throwable or its message is null, but the listener is
            // still told.
            if (throwable != null && throwable.getMessage() != null)
                Logger2.error("sogou-user-logoutservice", throwable.getMessage());
            if(null!=listener) {listener.onFailure(queryId, throwable);};
        }

        @Override
        protected void onEnd() {
            super.onEnd();
        }

        @Override
        protected void onSuccess(String queryId) {
            super.onSuccess(queryId);
        }
    }


    /**
     * Every hook has a default, and shouldQuery returns true, so a subclass overrides only what it
     * needs.
     */
    public static abstract class LogoutListener {

        public boolean shouldQuery(UserLogoutQueryParams params){
            return true;
        }

        public void onSuccess(String queryId, UserLogoutQueryResult result) {

        }
        public void onFailure(String queryId, Throwable throwable) {

        }
    }
}
