// Stand-in for the HUD device SDK's settings store (no registry serves the SDK): keeps the paired
// device's uuid in the app's shared preferences.
package com.pelteza.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtil {
    private static final String KEY_UUID = "uuid";
    private final SharedPreferences prefs;

    public SharedPreUtil(Context context) {
        prefs = context.getSharedPreferences("pelteza", Context.MODE_PRIVATE);
    }

    public boolean hasUuid() {
        return prefs.getString(KEY_UUID, null) != null;
    }

    public void putUuid(String uuid) {
        prefs.edit().putString(KEY_UUID, uuid).apply();
    }
}
