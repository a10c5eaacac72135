/*
 * Confirms a phone-number registration by sending the number and a registration code through an
 * async task, then passes the returned status to the caller's UserRegisterConfirmQueryListener.
 * The constructor parses the number and creates the task, doUserRegisterConfirmQuery builds the
 * parameters and starts it, and the inner task listener checks the code in onPreExecute and maps
 * each status to a callback. On status 0 it also tells each registered UserStatusListener about
 * the registration.
 */
package com.evrovan.map.android.sogounav.user;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.UserRegisterConfirmQueryTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterConfirmQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterConfirmQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.List;

public class UserRegisterConfirmQueryService {
    private static final String TAG = "sogou-user-regconfrimservice";

    /**
     * Parsed from the mobile string; -1 marks a number that could not be parsed.
     */
    private long phoneNumber;
    private String regCode;
    private UserRegisterConfirmQueryListener mUserRegisterConfirmQueryListener;
    private UserRegisterConfirmQueryTask mUserRegisterConfirmQueryTask;
    private UserRegisterConfirmQueryTaskListener mUserRegisterConfirmQueryTaskListener;
    /**
     * Optional observers of a successful registration; when null, no one is notified.
     */
    private List<UserStatusListener> mUserStatusListenerList;

    public UserRegisterConfirmQueryService(String mobile, String regCode,
            UserRegisterConfirmQueryListener listener, boolean loading,
            List<UserStatusListener> list) {
    	long phone;
    	try {
    		// Any parse failure, including a null or non-numeric string such as 138abc, becomes -1
    		// instead of an exception. The request is still built with that value.
    		phone = Long.parseLong(mobile);
        } catch (Exception e) {
        	phone = -1;
        }
    	
        this.phoneNumber = phone;
        this.regCode = regCode;
        this.mUserRegisterConfirmQueryListener = listener;
        this.mUserStatusListenerList = list;

		final MainActivity mainActivity = SysUtils.getMainActivity();
		// Without a main activity the task and its listener stay null.
		if (mainActivity == null) {
			return;
		}

		mUserRegisterConfirmQueryTask = new UserRegisterConfirmQueryTask(mainActivity, loading);
		mUserRegisterConfirmQueryTaskListener = new UserRegisterConfirmQueryTaskListener();

    }

    /**
     * A false from onPreQuery here only returns without cancelling the task. onPreExecute asks
     * onPreQuery again, and a false there does cancel. Exceptions are reported to the
     * listener's onFailed.
     */
    public void doUserRegisterConfirmQuery() {
        try {
            // 1. 组织参数
            UserRegisterConfirmQueryParams params = makeQueryParams();

            if (params == null) {
                // A null here goes through the task listener, so it is logged and reaches the
                // caller's onFailed.
                mUserRegisterConfirmQueryTaskListener.onFailed("UserRegisterConfirmQueryTask", new Throwable("参数为空"));
                return;
            }// if

            // 启动检索前回调，用户可根据参数做特殊处理
            if ((mUserRegisterConfirmQueryListener != null) && !mUserRegisterConfirmQueryListener.onPreQuery(params)) {               
                return;
            }
            // 3. 启动检索
            mUserRegisterConfirmQueryTask.setTaskListener(mUserRegisterConfirmQueryTaskListener).execute(params);
        } catch (Exception e) {
            if (mUserRegisterConfirmQueryListener != null) {
                mUserRegisterConfirmQueryListener.onFailed("UserRegisterConfirmQueryTask", e);
            }
        }
    }

    private UserRegisterConfirmQueryParams makeQueryParams() {
        return new UserRegisterConfirmQueryParams(phoneNumber, regCode);
    }

    private class UserRegisterConfirmQueryTaskListener extends SogouMapTask.TaskListener<UserRegisterConfirmQueryResult> {

        @Override
        protected void onSuccess(String taskKey, UserRegisterConfirmQueryResult result) {
            super.onSuccess(taskKey, result);
            // 空结果
            if (result == null) {
                onFailed(taskKey, new Throwable("http return null"));
                return;
            }

            int status = result.getStatus();
            
            // onSuccess is sent for every non-null result, before the status picks which specific
            // callback follows.
            if(mUserRegisterConfirmQueryListener!=null){
                mUserRegisterConfirmQueryListener.onSuccess(taskKey, result);
            }
            // Status 0 calls onRegSuccess and informs the status listeners. Codes 115, 118 and 113
            // each go to one callback, and any other code, such as 200, ends in onFailed with the
            // message unknow code.
            switch (status) {
            case 0:
                if(mUserRegisterConfirmQueryListener!=null){
                    mUserRegisterConfirmQueryListener.onRegSuccess(taskKey, result);
                }

                // 用户状态监听器
                if (mUserStatusListenerList != null) {
                    for (UserStatusListener listener : mUserStatusListenerList) {
                        // The number is passed as text, so 13800000000 becomes "13800000000", and
                        // a number that could not be parsed arrives as "-1".
                        listener.onRegister(phoneNumber + "");
                    }
                }
                
                break;
            case 115:
                SogouMapLog.e(TAG, result.getStatus() + ":" + result.getMsg());
                if(mUserRegisterConfirmQueryListener!=null){
                    mUserRegisterConfirmQueryListener.onRegcodeWrong(result.getStatus(),result.getMsg());
                }
                break;
            case 118:
                SogouMapLog.e(TAG, result.getStatus() + ":" + result.getMsg());
                if(mUserRegisterConfirmQueryListener!=null){
                    mUserRegisterConfirmQueryListener.onRegcodeInvalid(result.getStatus(),result.getMsg());
                }
                break;
            case 113:
                SogouMapLog.e(TAG, result.getStatus() + ":" + result.getMsg());
                if(mUserRegisterConfirmQueryListener!=null){
                    mUserRegisterConfirmQueryListener.onRegFail(result.getStatus(),result.getMsg());
                }
                break;
            default:
                SogouMapLog.e(TAG, "unknow code");
                if(mUserRegisterConfirmQueryListener!=null){
                    mUserRegisterConfirmQueryListener.onFailed(taskKey, new Throwable("unknow code"));
                }
                break;
            }
        }

        @Override
        protected void onFailed(String taskKey, Throwable error) {
            super.onFailed(taskKey, error);
            // The message is logged only when present, but the caller is notified either way.
            if(error!=null&&error.getMessage()!=null){
                SogouMapLog.e(TAG, error.getMessage());
            }
            if(mUserRegisterConfirmQueryListener!=null){
                mUserRegisterConfirmQueryListener.onFailed(taskKey, error);
            }
        }

        @Override
        protected void onPreExecute() {
            // A missing code shows a toast and cancels the task before onPreQuery is asked. The
            // phone number is not checked here, so -1 gets through.
            if(NullUtils.isNull(regCode)){
                SogouMapToast.makeText( R.string.sogounav_pls_input_regcode, 1).show();
                mUserRegisterConfirmQueryTask.cancel(true);
                return;
            }
            if (mUserRegisterConfirmQueryListener != null && !mUserRegisterConfirmQueryListener.onPreQuery(new UserRegisterConfirmQueryParams(phoneNumber,regCode))) {
                mUserRegisterConfirmQueryTask.cancel(true);
                return;
            }
            super.onPreExecute();
        }

        @Override
        protected void onCancel(String taskKey) {
            super.onCancel(taskKey);
        }
    }

    /**
     * Only onRegSuccess with a task key is abstract. This service never calls the overload that
     * takes UserData, and onPreQuery defaults to true.
     */
    public static abstract class UserRegisterConfirmQueryListener{
        public void onSuccess(String taskKey,UserRegisterConfirmQueryResult userRegisterConfirmQueryResult){return ;};
        public abstract void onRegSuccess(String taskKey,UserRegisterConfirmQueryResult userRegisterConfirmQueryResult);
        public void onRegSuccess(UserData userData){return ;};
        public void onFailed(String taskKey, Throwable ex) {return ;}
        public void onRegFail(int status,String msg){return ;};
        public void onRegcodeWrong(int status,String msg){return ;};
        public void onRegcodeInvalid(int status,String msg){return ;};
        public boolean onPreQuery(UserRegisterConfirmQueryParams params){return true;};
    };
}
