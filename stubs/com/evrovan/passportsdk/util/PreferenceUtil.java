// Stand-in for the sign-in SDK (no registry serves it). The signed-in user's stored values.
package com.evrovan.passportsdk.util;

import android.content.Context;

public class PreferenceUtil {
    static final String FILE = "passport";

    public static void setSgid(Context context, String sgid) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("sgid", sgid).apply();
    }

    public static void setUserinfo(Context context, String userinfo, String provider) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString("userinfo", userinfo).putString("provider", provider).apply();
    }
}
