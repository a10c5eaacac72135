/*
 * Persists string key-value pairs in one shared preferences file. The first getInstance call opens
 * the file, choosing the multi-process flag when the platform allows it, and keeps the preferences
 * object and a single editor in static fields. The instance methods read through the preferences
 * object and write through that shared editor. clear() drops only the singleton, so the next
 * getInstance opens the file again.
 */
package com.evrovan.map.mobile.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class KVStore {
    private static final String COMMON_PREF_NAME = "kv_pref";
    /**
     * Falls back to 0x4 when reading the platform constant by reflection fails.
     */
    private static int MODE_MULTI_PROCESS = 0x4;
    private static SharedPreferences mSharedPreferences = null;
    private static SharedPreferences.Editor mEditer = null;

    public static volatile KVStore mInstance = null;

    public static KVStore getInstance(Context cx) {
        if (mInstance == null) {
            synchronized (KVStore.class) {
                if (mInstance == null) {
                    try {
                        // The field is static, so getInt ignores its argument and works even when
                        // cx is null.
                        MODE_MULTI_PROCESS = Class.forName("android.content.Context").getField("MODE_MULTI_PROCESS").getInt(cx);
                        Log.e("KVStore", "MODE_MULTI_PROCESS---" + MODE_MULTI_PROCESS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With a null context both static fields stay null, so reads return defaults and
                // writes return false.
                if (cx != null) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        mSharedPreferences = cx.getSharedPreferences(COMMON_PREF_NAME, MODE_MULTI_PROCESS);
                    } else {
                        mSharedPreferences = cx.getSharedPreferences(COMMON_PREF_NAME, 0);// MODE_PRIVATE
                    }
                    // Later writes reuse this one editor, so puts from different callers go into
                    // the same pending batch.
                    mEditer = mSharedPreferences.edit();
                }
                if (mInstance == null) {
                    mInstance = new KVStore();
                }
            }
        }
        return mInstance;
    }

    public String getKVString(String key) {
        return getKVString(key, null);
    }

    /**
     * Returns defValue both when the key is absent and when the store was never opened.
     */
    public String getKVString(String key, String defValue) {
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString(key, defValue);
        } else {
            return defValue;
        }
    }

    public boolean setKVString(String key, String value) {
        if (mEditer != null) {
            mEditer.putString(key, value);
            // commit writes synchronously and returns whether the write to disk succeeded.
            return mEditer.commit();
        } else {
            return false;
        }
    }

    /**
     * The result of commit is discarded, so a failed removal goes unnoticed by callers.
     */
    public void removeKVString(String key) {
        if (mEditer != null) {
            mEditer.remove(key);
            mEditer.commit();
        }
    }

    /**
     * Only resets the instance reference; the preferences and editor stay set until the next
     * getInstance replaces them.
     */
    public static void clear() {
        mInstance = null;
    }
}
