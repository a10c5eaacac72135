/*
 * Logs a user in with an account and password through an async task, then checks whether the
 * account has a bound phone number before the login counts as complete. doUserLoginQuery builds
 * the parameters and starts the task, and the inner task listener checks the input in onPreExecute
 * and passes the returned status to the caller's UserLoginQueryListener. A status of 0 starts a
 * second task that checks the phone binding, and either that check or a later phone verification
 * page ends in doOnLoginSuccess. doOnLoginSuccess saves the user data, notifies the caller and the
 * registered UserStatusListeners, then requests one location report.
 */
package com.evrovan.map.android.sogounav.user;

import android.os.Bundle;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.LocationTask;
import com.evrovan.map.android.maps.asynctasks.UCCheckPhoneNumBindTask;
import com.evrovan.map.android.maps.asynctasks.UserLoginQueryTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.pages.LoginPage;
import com.evrovan.map.android.sogounav.login.pages.UCVerifPhonePage;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLoginQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLoginQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.CheckBindPhoneNumParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.CheckBindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.List;

public class UserLoginQueryService {
    private static final String TAG = "sogou-user-loginservice";

    /**
     * Account and password as given by the caller. They are checked in onPreExecute and sent
     * unchanged in the query parameters, and uid is also the value each UserStatusListener
     * receives in onLogin.
     */
    private String uid;
    private String passwd;
    private UserLoginQueryListener mUserLoginQueryListener;
    private UserLoginQueryTask mUserLoginQueryTask;
    private UserLoginQueryTaskListener mUserLoginQueryTaskListener;
    /**
     * Optional observers of a successful login; when null, doOnLoginSuccess skips notifying them.
     */
    private List<UserStatusListener> mUserStatusListenerList;

    public UserLoginQueryService(String uid, String passwd,
            UserLoginQueryListener listener, boolean loading,
            List<UserStatusListener> list) {

        this.uid = uid;
        this.passwd = passwd;

        mUserLoginQueryListener = listener;
        mUserStatusListenerList = list;
        final MainActivity mainActivity = SysUtils.getMainActivity();
        // Without a main activity the constructor stops here, so the task and its listener stay
        // null.
        if (mainActivity == null) {
            return;
        }

        mUserLoginQueryTask = new UserLoginQueryTask(mainActivity, loading);
        mUserLoginQueryTask.setMessage("登录中");
        mUserLoginQueryTaskListener = new UserLoginQueryTaskListener();

    }

    /**
     * onPreQuery is asked here and again in onPreExecute, so a listener may see it twice for one
     * login. A false here cancels the task and returns before execute.
     */
    public void doUserLoginQuery() {
        try {
            // 1. 组织参数
            UserLoginQueryParams params = makeQueryParams();

            // A null here goes through the task listener's onFailed, which logs it and forwards it
            // to the caller under the key UserLoginQueryTask.
            if (params == null) {
                mUserLoginQueryTaskListener.onFailed(
                        "UserLoginQueryTask", new Throwable(
                                "参数为空"));
                return;
            }// if

            // 启动检索前回调，用户可根据参数做特殊处理
            if ((mUserLoginQueryListener != null)
                    && !mUserLoginQueryListener.onPreQuery(params)) {
                mUserLoginQueryTask.cancel(true);
                return;
            }

            // 3. 启动检索
            mUserLoginQueryTask.setTaskListener(mUserLoginQueryTaskListener)
                    .execute(params);
        } catch (Exception e) {
        }
    }

    private UserLoginQueryParams makeQueryParams() {
        return new UserLoginQueryParams(uid, passwd);
    }

    private class UserLoginQueryTaskListener extends
            SogouMapTask.TaskListener<UserLoginQueryResult> {

        @Override
        protected void onSuccess(String taskKey, UserLoginQueryResult result) {
            super.onSuccess(taskKey, result);
            // 空结果
            if (result == null) {
                onFailed(taskKey, new Throwable("http return null"));
                return;
            }

            int status = result.getStatus();

            // onSuccess is sent for every non-null result before the status is examined, so the
            // caller hears it even for an error status such as 101.
            if (mUserLoginQueryListener != null) {
                mUserLoginQueryListener.onSuccess(taskKey, result);
            }
            // Status 0 does not finish the login yet; it moves on to the phone binding check.
            // Codes 101 to 104 each map to one listener callback, and any other code, for example
            // 500, reaches onFailed with the message unknow code.
            switch (status) {
            case 0:
                checkBindPhoneNum(taskKey, result);
                break;
            case 101:
                SogouMapLog.e(TAG, result.getStatus() + ":" + result.getMsg());
                if (mUserLoginQueryListener != null) {
                    mUserLoginQueryListener.onAccountPasswdWrong(
                            result.getStatus(), result.getMsg());
                }
                break;

            case 102:
                SogouMapLog.e(TAG, result.getStatus() + ":" + result.getMsg());
                if (mUserLoginQueryListener != null) {
                    mUserLoginQueryListener.onUnReg(result.getStatus(),
                            result.getMsg());
                }
                break;
            case 103:
                SogouMapLog.e(TAG, result.getStatus() + ":" + result.getMsg());
                if (mUserLoginQueryListener != null) {
                    mUserLoginQueryListener.onAccountFormatWrong(
                            result.getStatus(), result.getMsg());
                }
                break;
            case 104:
                SogouMapLog.e(TAG, result.getStatus() + ":" + result.getMsg());
                if (mUserLoginQueryListener != null) {
                    mUserLoginQueryListener.onPasswdFormatWrong(
                            result.getStatus(), result.getMsg());
                }
                break;

            default:
                SogouMapLog.e(TAG, "unknow code");
                if (mUserLoginQueryListener != null) {
                    mUserLoginQueryListener.onFailed(taskKey, new Throwable(
                            "unknow code"));
                }
                break;
            }
        }

        @Override
        protected void onFailed(String taskKey, Throwable error) {
            super.onFailed(taskKey, error);
            if (error != null && error.getMessage() != null) {
                SogouMapLog.e(TAG, error.getMessage());
            }
            if (mUserLoginQueryListener != null) {
                mUserLoginQueryListener.onFailed(taskKey, error);
            }
        }

        @Override
        protected void onPreExecute() {
            if (NullUtils.isNull(uid)) {
                SogouMapToast.makeText(
                        R.string.sogounav_pls_input_account,
                        1).show();
                mUserLoginQueryTask.cancel(true);
                return;
            }
            if (NullUtils.isNull(passwd)) {
                SogouMapToast.makeText(R.string.sogounav_pls_input_passwd,
                        1).show();
                mUserLoginQueryTask.cancel(true);
                return;
            }
            if (passwd.toString().length() < 6) {
                SogouMapToast.makeText(
                        R.string.sogounav_error_account_passwd_not_match,
                        1).show();
                mUserLoginQueryTask.cancel(true);
                return;
            }
            // 启动检索前回调，用户可根据参数做特殊处理
            if ((mUserLoginQueryListener != null)
                    && !mUserLoginQueryListener
                            .onPreQuery(new UserLoginQueryParams(uid, passwd))) {
                mUserLoginQueryTask.cancel(true);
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
     * Asks whether the account has a bound phone number, using the sgid and token from the login
     * result's user data. If the main activity is gone it returns early, and the caller then
     * receives neither onLogin nor onFailed.
     */
    private void checkBindPhoneNum(final String taskKey,
            final UserLoginQueryResult loginQueryResult) {

        final MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        CheckBindPhoneNumParams params = new CheckBindPhoneNumParams();
        params.setUserSgid(loginQueryResult.getUserData().getSgid());
        params.setUserTocken(loginQueryResult.getUserData().getUserToken());

        new UCCheckPhoneNumBindTask(mainActivity, false, false,
                new UCCheckPhoneNumBindTask.Listener() {

                    @Override
                    public void onFail() {
                        if (mUserLoginQueryListener != null) {
                            mUserLoginQueryListener.onFailed(taskKey, new Throwable("登录失败"));
                        }
                    }

                    @Override
                    public void onSuccess(CheckBindPhoneNumResult result) {

                        // A ret of 0 completes the login at once. Any other ret registers a
                        // verification listener and opens the phone verification page with the
                        // sgid and token, so completion waits for that page.
                        if (result.getRet() == 0) {
                            doOnLoginSuccess(taskKey,loginQueryResult);
                        } else {
                            // 检查绑定的手机号码
                            UCVerifPhoneManger
                                    .addBindLisenter(new VerifPhoneLisenter(taskKey,loginQueryResult));
                            Bundle param = new Bundle();
                            param.putString("account_sgid", loginQueryResult
                                    .getUserData().getSgid());
                            param.putString("account_token", loginQueryResult
                                    .getUserData().getUserToken());
                            SysUtils.startPage(UCVerifPhonePage.class, param);
                        }
                    }
                }).execute(params);  
    }

    /**
     * Carries the task key and login result across the verification page so that doOnLoginSuccess
     * can run once binding succeeds. onCancel and onFail are empty, so in those cases the caller
     * gets no further callback for this login.
     */
    private class VerifPhoneLisenter implements UCVerifPhoneManger.UCBindPhoneManagerLisenter {
        private String taskKey;
        private UserLoginQueryResult loginQueryResult;

        public VerifPhoneLisenter(String taskKey,
                UserLoginQueryResult loginQueryResult) {
            super();
            this.taskKey = taskKey;
            this.loginQueryResult = loginQueryResult;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess(BindPhoneNumResult result) {
            // 检验绑定手机号成功,登陆成功回调
            doOnLoginSuccess(taskKey,loginQueryResult);
        }

        @Override
        public void onFail() {
        }

    }

    /**
     * The result is stored and the caller's onLogin runs before the main-activity check. The
     * UserStatusListener calls and the location report run only when a main activity exists.
     */
    private void doOnLoginSuccess(final String taskKey,final UserLoginQueryResult loginQueryResult) {
        UserManager.saveUserData(loginQueryResult);
        if (mUserLoginQueryListener != null) {
            mUserLoginQueryListener.onLogin(taskKey, loginQueryResult);
        }

        final MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }

        if (mUserStatusListenerList != null) {
            for (UserStatusListener listener : mUserStatusListenerList) {
                // Observers receive the uid the user typed, not the sgid from the result.
                listener.onLogin(uid);
            }
        }

        // 登录成功获取一次位置
        final LocationController locCtrl = LocationController.getInstance();
        LocationInfo lastInfo = LocationController.getCurrentLocationInfo();
        // With a known last location the report is sent at once, with getX and getY cast to float
        // and the main activity's current city.
        if(lastInfo!=null && lastInfo.getLocation()!=null){
            new LocationTask(mainActivity, "login", (float)lastInfo.getLocation().getX(), (float)lastInfo.getLocation().getY(), mainActivity.getCurrentCity()).execute();
        }else{
            // Otherwise a one-shot listener is added and the controller is started. The listener
            // removes itself after its first callback even if that callback has no location, and
            // in that case no report is sent.
            locCtrl.addListener(new SgLocationListener.AbsLocationListener() {
                @Override
                public void onLocationChanged(LocationInfo info) { 
                    if (info != null && info.getLocation() != null) {
                        new LocationTask(mainActivity, "login",
                                (float) info.getLocation().getX(), (float) info
                                        .getLocation().getY(),
                                        mainActivity.getCurrentCity()).execute();
                    }
                    locCtrl.removeListener(this);
                }
            });
            locCtrl.start();
        }
    }

    /**
     * Only onLogin must be implemented; the status callbacks default to doing nothing, and
     * onPreQuery defaults to true so the login goes ahead.
     */
    public static abstract class UserLoginQueryListener extends
            LoginPage.LoginListenerBase {
        public abstract void onLogin(String taskKey,
                UserLoginQueryResult userLoginQueryResult);

        public void onSuccess(String taskKey,
                UserLoginQueryResult userLoginQueryResult) {
            return;
        };

        public void onAccountPasswdWrong(int status, String msg) {
            return;
        };

        public void onAccountFormatWrong(int status, String msg) {
            return;
        };

        public void onPasswdFormatWrong(int status, String msg) {
            return;
        };

        public void onUnReg(int status, String msg) {
            return;
        };

        public boolean onPreQuery(UserLoginQueryParams param) {
            return true;
        };
    };
}
