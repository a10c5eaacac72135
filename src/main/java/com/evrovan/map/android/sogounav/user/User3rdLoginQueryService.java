/*
 * Runs a third-party login query against a given url and turns the reply into callbacks. The
 * constructor builds the task and an inner task listener only when the main activity exists, and
 * doGetJson then starts the task. Before the request runs, onPreExecute can cancel it. On success,
 * a status of 0 saves the user data and notifies both the query listener and each user status
 * listener; any other status is reported as a failure.
 */
package com.evrovan.map.android.sogounav.user;

import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.User3rdLoginQueryTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.mobile.mapsdk.protocol.user.User3rdLoginQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.List;

public class User3rdLoginQueryService {
    private static final String TAG = "sogou-user-3rdloginservice";
    

    /**
     * The url and listeners are stored before the main activity check, so they are set even when
     * no task is created.
     */
    public User3rdLoginQueryService(String url, User3rdLoginQueryListener mUser3rdLoginQueryListener,List<UserStatusListener> listeners) {
        this.url = url;
        this.mUser3rdLoginQueryListener = mUser3rdLoginQueryListener;
        this.mUserStatusListenerList = listeners;
        MainActivity activity = SysUtils.getMainActivity();
        if (activity == null) {
            // 任务需要MainActivity作为context,没有时不创建任务
            return;
        }
        mUser3rdLoginQueryTask = new User3rdLoginQueryTask(activity,url);
        mUser3rdLoginQueryTaskListener = new User3rdLoginQueryTaskListener();
    }

    /**
     * A null url is reported as a failure without running the task. Any exception in this method
     * is reported to the listener as a failure.
     */
    public void doGetJson() {
        try {
            if (this.url == null){
                mUser3rdLoginQueryTaskListener.onFailed("UserLoginQueryTask",new Throwable("参数为空"));
            }else{
                mUser3rdLoginQueryTask.setTaskListener(mUser3rdLoginQueryTaskListener).execute();
            }
        } catch (Exception e) {
            if (mUser3rdLoginQueryListener != null) {
                mUser3rdLoginQueryListener.onFailed("UserLoginQueryTask", e);
            }
        }
    }

    private String url;
    private User3rdLoginQueryListener mUser3rdLoginQueryListener;
    private List<UserStatusListener> mUserStatusListenerList;
    private User3rdLoginQueryTask mUser3rdLoginQueryTask;
    private User3rdLoginQueryTaskListener mUser3rdLoginQueryTaskListener;
    private class User3rdLoginQueryTaskListener extends SogouMapTask.TaskListener<User3rdLoginQueryResult> {

        @Override
        protected void onSuccess(String taskName, User3rdLoginQueryResult result) {
            super.onSuccess(taskName, result);
            // A null result is sent to onFailed instead of to the success callbacks.
            if (NullUtils.isNull(result)) {
                onFailed(taskName, new Throwable("http return null"));
                return;
            }

            int status = result.getStatus();
            // onSuccess reaches the query listener for every non-null result before the status is
            // checked, so for a status of 1 the listener gets onSuccess and then onFailed.
            if (mUser3rdLoginQueryListener != null) {
                mUser3rdLoginQueryListener.onSuccess(taskName, result);
            }
            switch (status) {
            case 0:
                //成功获取用户基本信息
                UserManager.saveUserData(result.getUserData());
                if(mUser3rdLoginQueryListener!=null){
                    mUser3rdLoginQueryListener.onLogin(taskName,result);
                }
                if(mUserStatusListenerList != null){
                    // Each status listener gets the user id from the same result, in list order.
                    for (UserStatusListener listener : mUserStatusListenerList) {
                        listener.onLoginThirdPart(result.getUserData().getUserId());
                    }
                }
                break;
            default:
                SogouMapLog.e(TAG, "unknow code");
                if (mUser3rdLoginQueryListener != null) {
                    mUser3rdLoginQueryListener.onFailed(taskName, new Throwable("unknow code"));
                }
                break;
            }

        }

        @Override
        public void onPreExecute() {
            // An empty url shows a toast and cancels the task. Otherwise the query listener can
            // stop the request by returning false from onPreQuery.
            if(NullUtils.isNull(url)){
                SogouMapToast.makeText("url为空",Toast.LENGTH_LONG).show();
                mUser3rdLoginQueryTask.cancel(true);
            }else{
                if(mUser3rdLoginQueryListener != null && !mUser3rdLoginQueryListener.onPreQuery()){
                    mUser3rdLoginQueryTask.cancel(true);
                }
            }
        }

        @Override
        public void onFailed(String taskName, Throwable e) {
            // The message is logged only when present, and the listener is told even when the
            // throwable is null.
            if (e != null && e.getMessage() != null) {
                SogouMapLog.e(TAG, e.getMessage());
            }
            if (mUser3rdLoginQueryListener != null) {
                mUser3rdLoginQueryListener.onFailed(taskName, e);
            }
        }

    }

    public abstract static class User3rdLoginQueryListener {
        /**
         * Returns true by default, so the query runs unless a subclass overrides this.
         */
        public boolean onPreQuery() {
            return true;
        }

        public void onFailed(String taskName, Throwable exception) {
        }
        
        public abstract void onSuccess(String taskName, User3rdLoginQueryResult result);

        public abstract void onLogin(String taskName, User3rdLoginQueryResult result);
    }
}
