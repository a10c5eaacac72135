/*
 * Connects the AuthenticationManager listener to a Handler. startAuthenticating registers this
 * object with the manager and asks it to check; the outcome reaches the handler only through the
 * two callbacks, posted as message what.
 */
package com.evrovan.speech.wakeupkws.auth;

import android.content.Context;
import android.os.Handler;

import com.evrovan.speech.authentication.AuthenticationManager;
import com.evrovan.speech.authentication.IAuthenticationUserListener;
import com.evrovan.speech.wakeupkws.util.ISettingsUtils;

/**
 * 鉴权模块
 */
public class Authentication implements IAuthenticationUserListener, ISettingsUtils {

    public static boolean DEBUG;
    public final String TAG = "Authentication";

    private Handler cHandler;
    private Context mContext;
    private AuthenticationManager mAuthenticationManager;

    public Authentication(Handler handler, Context context) {
        this.cHandler = handler;
        this.mContext = context;
    }

    @Override
    public void onAuthenticationError(int errorCode, String errorString) {
        //鉴权失败
        cHandler.obtainMessage(errorCode).sendToTarget();
    }

    public void startAuthenticating() {
        mAuthenticationManager = AuthenticationManager.getInstance(this, mContext);
        mAuthenticationManager.isAuthenticated(mContext);
    }

    @Override
    public void onAuthenticationSucceed() {
        //鉴权成功
        cHandler.obtainMessage(0).sendToTarget();
    }
}
