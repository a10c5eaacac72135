package com.synedex.ecarvideocall.call.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.synedex.ecarvideocall.call.common.AppInfo;

/** Settings of the call module, in the shared preferences of AppInfo's context (none without one). */
public class PrefsStore {
    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AppInfo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("ecarvideocall", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }
}
