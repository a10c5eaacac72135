/*
 * Logs the current user out by sending the stored token through an async task, and clears the
 * local user data once the task reports success. doUserLogoutQuery builds the parameters and
 * starts the task, and the inner task listener forwards success and failure to the caller's
 * UserLogoutQueryListener.
 */
package com.evrovan.map.android.sogounav.user;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.UserLogoutQueryTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class UserLogoutQueryService {
    private static final String TAG = "sogou-user-logoutservice";

    private String token;
    private UserLogoutQueryListener mUserLogoutQueryListener;
    private UserLogoutQueryTask mUserLogoutQueryTask;
    private UserLogoutQueryTaskListener mUserLogoutQueryTaskListener;

    public UserLogoutQueryService(String token, UserLogoutQueryListener listener, boolean loading) {
		
    	this.token = token;
    	this.mUserLogoutQueryListener = listener;
    	
    	final MainActivity mainActivity = SysUtils.getMainActivity();
		// Without a main activity, neither the task nor its listener is created, and both stay
		// null.
		if (mainActivity == null) {
			return;
		}
    	
    	this.mUserLogoutQueryTask = new UserLogoutQueryTask(mainActivity, loading);
        this.mUserLogoutQueryTaskListener = new UserLogoutQueryTaskListener();
 
	}

	/**
	 * onPreQuery is called, but its return value does not stop the logout. Exceptions are
	 * reported to the listener's onFailed.
	 */
	public void doUserLogoutQuery() {
		try {
			// 1. 组织参数
			UserLogoutQueryParams params = makeQueryParams();

			if (params == null) {
				// A null here goes through the task listener, so it is logged and reaches the
				// caller's onFailed under the key UserLogoutQueryTask.
				mUserLogoutQueryTaskListener.onFailed(
						"UserLogoutQueryTask",
						new Throwable("参数为空"));
				return;
			}// if

			// 启动检索前回调，其返回值不影响检索
			if (mUserLogoutQueryListener != null) {
				mUserLogoutQueryListener.onPreQuery(params);
			}
			// 3. 启动检索
			mUserLogoutQueryTask.setTaskListener(mUserLogoutQueryTaskListener)
					.execute(params);
		} catch (Exception e) {
			if (mUserLogoutQueryListener != null) {
				mUserLogoutQueryListener.onFailed("UserLogoutQueryTask", e);
			}
		}
    }
    
    /**
     * Only the token is set on a fresh UserData; no other user fields are sent.
     */
    private UserLogoutQueryParams makeQueryParams() {
    	UserData userData = new UserData();
		userData.setUserToken(token);
		return new UserLogoutQueryParams(userData);
    }
    
    private class UserLogoutQueryTaskListener extends SogouMapTask.TaskListener<UserLogoutQueryResult> {

		@Override
		protected void onSuccess(String taskKey, UserLogoutQueryResult result) {
			super.onSuccess(taskKey, result);
			
			// User data is cleared on any success callback, before the caller is notified and
			// without reading the result, which may be null.
			UserManager.clearUserData();	

			if (mUserLogoutQueryListener != null) {
				mUserLogoutQueryListener.onSuccess(taskKey, result);
			}

		}

		@Override
		protected void onFailed(String taskKey, Throwable error) {
			super.onFailed(taskKey, error);
			// The message is logged only when present, but the caller is notified either way.
			if (error != null && error.getMessage() != null) {
				SogouMapLog.e(TAG, error.getMessage());
			}
			if (mUserLogoutQueryListener != null) {
				mUserLogoutQueryListener.onFailed(taskKey, error);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onCancel(String taskKey) {
			super.onCancel(taskKey);
		}
    }

    /**
     * No method is abstract, so a subclass overrides only the callbacks it needs.
     */
    public abstract static class UserLogoutQueryListener {
		public void onSuccess(String taskKey, UserLogoutQueryResult result) {
			return;
		};

		public void onFailed(String taskKey, Throwable ex) {
			return;
		}

		public boolean onPreQuery(UserLogoutQueryParams param) {
			return true;
		};
	}
    
    
}
