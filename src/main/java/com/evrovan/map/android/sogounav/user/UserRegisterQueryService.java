/*
 * Registers a phone number and password with a remote service and turns the service's reply into
 * listener callbacks. The constructor parses the phone number, keeps the caller's listeners and
 * builds one UserRegisterQueryTask bound to the main activity. doUserRegisterQuery then executes
 * that same task instance with a UserRegisterQueryParams built from the stored fields. The inner
 * task listener receives the task's outcome and calls onSuccess for every non-null reply. It then
 * picks one more callback by the reply's status code, and on status 0 it also notifies each
 * UserStatusListener through onRegister.
 */
package com.evrovan.map.android.sogounav.user;

import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.UserRegisterQueryTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.Iterator;
import java.util.List;

public class UserRegisterQueryService {
    private final static String TAG = "sogou-user-regservice";

    private String passwd;
    /**
     * Parsed from the constructor's string and set to -1 when the string is not a valid long; for
     * example "13800" gives 13800 and "abc" gives -1. It goes into every query and is passed as
     * text to onRegister.
     */
    private long phoneNumber;

    /**
     * Created in the constructor only when a main activity exists; otherwise it and
     * mUserRegisterQueryTaskListener stay null.
     */
    private UserRegisterQueryTask mUserRegisterQueryTask;
    private UserRegisterQueryTaskListener mUserRegisterQueryTaskListener;
    private UserRegisterQueryListener mUserRegisterQueryListener;
    /**
     * May be null; when it is set, every entry gets onRegister after a status-0 reply.
     */
    private List<UserStatusListener> mUserStatusListenerList;

    public UserRegisterQueryService(String phoneNumber, String passwd, UserRegisterQueryListener mUserRegisterQueryListener, boolean showProgressDialog, List<UserStatusListener> listeners) {
        // Any parse failure, including a null string, leaves this sentinel of -1 in place instead
        // of throwing.
        long phone=-1;
        try {
            phone=Long.parseLong(phoneNumber);
        }catch (Exception ex){
        }
        this.phoneNumber = phone;
        this.passwd = passwd;
        this.mUserRegisterQueryListener = mUserRegisterQueryListener;
        this.mUserStatusListenerList = listeners;

        // Without a main activity the constructor returns early. A later doUserRegisterQuery then
        // throws inside its try block, and that exception reaches the listener's onFailed.
        MainActivity mainActivity = SysUtils.getMainActivity();
        if (null == mainActivity) {
            return;
        }
        mUserRegisterQueryTask = new UserRegisterQueryTask(mainActivity,showProgressDialog);
        mUserRegisterQueryTaskListener = new UserRegisterQueryTaskListener();
    }


    /**
     * Starts the query. onPreQuery is asked here and again in the task's onPreExecute, so a
     * listener sees it twice per run and a false from either stops the task. Exceptions thrown
     * here are passed to the listener's onFailed.
     */
    public void doUserRegisterQuery() {
        try {
            UserRegisterQueryParams params = makeQueryParams();
            if (params == null) {
                // Goes through the task listener's onFailed, which logs the message and forwards
                // it to the caller's listener.
                mUserRegisterQueryTaskListener.onFailed(UserRegisterQueryTask.class.getSimpleName(), new Throwable("参数为空"));
                return;
            }
            if (null != mUserRegisterQueryListener) {
                if ( !mUserRegisterQueryListener.onPreQuery(params)) {
                    // A false from onPreQuery cancels the task before it is ever executed and
                    // returns.
                    mUserRegisterQueryTask.cancel(true);
                    return;
                }
            }
            // setTaskListener returns the task, so execute can be chained. The task reports back
            // through UserRegisterQueryTaskListener, whose onPreExecute checks the password before
            // the query goes out.
            mUserRegisterQueryTask.setTaskListener(mUserRegisterQueryTaskListener).execute(params);
        } catch (Exception e) {
            if (mUserRegisterQueryListener != null)
                mUserRegisterQueryListener.onFailed(UserRegisterQueryTask.class.getSimpleName(), e);
        }
    }

    /**
     * Builds params straight from the stored phone number and password without checking either
     * value.
     */
    private UserRegisterQueryParams makeQueryParams() {
        UserRegisterQueryParams params = new UserRegisterQueryParams(phoneNumber, passwd);
        return params;
    }

    /**
     * Callbacks for one registration query. Every hook except the two onSendSmsSuccess overloads
     * defaults to a no-op, and onPreQuery defaults to true. This class calls only the overload
     * that takes a result.
     */
    public abstract static class UserRegisterQueryListener {
        public boolean onPreQuery(UserRegisterQueryParams params) {
            return true;
        }

        public void onSuccess(String tag, UserRegisterQueryResult result) {

        }

        public abstract void onSendSmsSuccess(String tag, String phoneNum);
        public abstract void onSendSmsSuccess(String tag, UserRegisterQueryResult result);

        public void onReged(String tag, int code, String msg) {
        }

        public void onPhoneFormatWrong(int code, String msg) {
        }

        public void onIdCodeSendFailed(int code, String msg) {
        }

        public void onPasswdFormatWrong(int code, String msg) {
        }

        public void onUnknownFailed(String tag, String msg, Throwable ex) {
        }

        public void onFailed(String tag, Throwable ex) {
        }
    }

    /**
     * Passes the task's callbacks on to the service's listener and status listeners. As an inner
     * class it reads the service's passwd, phoneNumber and task fields.
     */
    private class UserRegisterQueryTaskListener extends SogouMapTask.TaskListener<UserRegisterQueryResult> {
        @Override
        protected void onSuccess(String tag, final UserRegisterQueryResult result) {
            super.onSuccess(tag, result);
            // A null reply is turned into a failure, so the code below never works on a null
            // result.
            if (result == null) {
                onFailed(tag, new Throwable("http return null"));
                return;
            }

            int status = result.getStatus();
            // Called before the switch, so the listener gets onSuccess for error statuses too,
            // followed by the callback for that status.
            if (mUserRegisterQueryListener != null)
                mUserRegisterQueryListener.onSuccess(tag, result);

            switch (status) {
                case 0:

                    if (mUserRegisterQueryListener != null)
                        mUserRegisterQueryListener.onSendSmsSuccess(tag, result);

                    if (mUserStatusListenerList != null) {
                        for (Iterator<UserStatusListener> iter = mUserStatusListenerList.iterator(); iter.hasNext(); ) {
                            UserStatusListener userStatusListener = iter.next();
                            // phoneNumber + "" turns the long into text, so an unparsable number
                            // reaches listeners as "-1".
                            userStatusListener.onRegister(phoneNumber + "");
                        }
                    }

                    break;

                case 111:
                    SogouMapLog.e(TAG, "111:" + result.getMsg());
                    if (mUserRegisterQueryListener != null)
                        mUserRegisterQueryListener.onReged("", status, result.getMsg());
                    break;

                case 112:
                    SogouMapLog.e(TAG, "112:" + result.getMsg());
                    if (mUserRegisterQueryListener != null)
                        mUserRegisterQueryListener.onPhoneFormatWrong(status, result.getMsg());
                    break;

                case 116:
                    SogouMapLog.e(TAG, "116:" + result.getMsg());
                    if (mUserRegisterQueryListener != null)
                        mUserRegisterQueryListener.onIdCodeSendFailed(status, result.getMsg());
                    break;

                case 117:
                    SogouMapLog.e(TAG, "117:" + result.getMsg());
                    if (mUserRegisterQueryListener != null)
                        mUserRegisterQueryListener.onPasswdFormatWrong(status, result.getMsg());
                    break;

                // Statuses 117, 119 and 120 all lead to onPasswdFormatWrong with the status code,
                // so the listener must read the code to tell them apart.
                case 119:
                    SogouMapLog.e(TAG, "119:" + result.getMsg());
                    if (mUserRegisterQueryListener != null)
                        mUserRegisterQueryListener.onPasswdFormatWrong(status, result.getMsg());
                    break;

                case 120:
                    SogouMapLog.e(TAG, "120:" + result.getMsg());
                    if (mUserRegisterQueryListener != null)
                        mUserRegisterQueryListener.onPasswdFormatWrong(status, result.getMsg());
                    break;

                default:
                    SogouMapLog.e(TAG, "unknow code");
                    if (mUserRegisterQueryListener != null) {
                        // An unlisted status that carries a message goes to onUnknownFailed with
                        // that message; one without a message becomes a generic onFailed.
                        if (NullUtils.isNotNull(result.getMsg()))
                            mUserRegisterQueryListener.onUnknownFailed(tag, result.getMsg(), new Throwable(result.getMsg()));
                        else
                            mUserRegisterQueryListener.onFailed(tag, new Throwable("unknow code"));
                    }
                    break;
            }
        }


        @Override
        protected void onFailed(String tag, Throwable e) {
            super.onFailed(tag, e);
            // Logs only when a message exists, but the listener still receives e even when it is
            // null.
            if (e != null && e.getMessage() != null) {
                SogouMapLog.e(TAG, e.getMessage());
            }
            if (mUserRegisterQueryListener != null)
                mUserRegisterQueryListener.onFailed(tag, e);
        }

        @Override
        protected void onPreExecute() {
            // Runs before the query. A password that NullUtils.isNull rejects shows a toast and
            // cancels the task, and onPreQuery is never asked.
            if (NullUtils.isNull(passwd)) {
                SogouMapToast.makeText(R.string.sogounav_pls_input_passwd, Toast.LENGTH_LONG).show();
                mUserRegisterQueryTask.cancel(true);
                return;
            }
            if (null != mUserRegisterQueryListener) {
                // The listener gets a fresh params object here rather than the one given to
                // execute, though both hold the same phone number and password.
                if ( !mUserRegisterQueryListener.onPreQuery(new UserRegisterQueryParams(phoneNumber,passwd))) {
                    mUserRegisterQueryTask.cancel(true);
                    return;
                }
            }
            // Reached only when neither check cancelled the task.
            super.onPreExecute();
        }

        @Override
        protected void onCancel(String tag) {
            super.onCancel(tag);
        }

    }
}
