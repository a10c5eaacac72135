// Stand-in for the sign-in SDK (no registry serves it). This installation's id, made once and kept.
package com.evrovan.passportsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MobileUtil {
    public static synchronized String getInstanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceUtil.FILE, Context.MODE_PRIVATE);
        String id = prefs.getString("instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("instance_id", id).apply();
        }
        return id;
    }
}
