package com.evrovan.speech.authentication;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Checks the local licence (LicenseVerifier) and reports the result to the listener.
 */
public class AuthenticationManager {
    public static final int ERR_KEY_IS_INVALID = -304;
    public static final int ERR_EMPTY_CONTEXT = -309;

    private static AuthenticationManager sInstance;

    private IAuthenticationUserListener mListener;

    private AuthenticationManager() {
    }

    public static synchronized AuthenticationManager getInstance(IAuthenticationUserListener listener, Context context) {
        if (sInstance == null) {
            sInstance = new AuthenticationManager();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public boolean isAuthenticated(Context context) {
        if (context == null) {
            mListener.onAuthenticationError(ERR_EMPTY_CONTEXT, "ERR_CONTEXT_NOT_INITIALIZED");
            return false;
        }
        ArrayList<String> info;
        try {
            info = LicenseVerifier.getManifestInfo(context);
        } catch (PackageManager.NameNotFoundException e) {
            info = new ArrayList<String>();
        }
        if (info.size() < 2) {
            AuthLogUtil.loge("appid or package name missing in manifest");
            mListener.onAuthenticationError(ERR_KEY_IS_INVALID, "ERR_KEY_IS_INVALID");
            return false;
        }
        if (LicenseVerifier.verifyLicense(context, info)) {
            mListener.onAuthenticationSucceed();
            return true;
        }
        mListener.onAuthenticationError(ERR_KEY_IS_INVALID, "ERR_KEY_IS_INVALID");
        return false;
    }
}
