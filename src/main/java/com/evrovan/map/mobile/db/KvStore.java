/*
 * Keeps a process-wide singleton over the SharedPreferences file kv_pref. Each string is written
 * through DbEncryptUtils and read through EncryptedPrefs. getInstance sets up the shared prefs and
 * editor only when it creates the instance with a non-null context, and reset clears the instance
 * but not prefs or editor.
 */
package com.evrovan.map.mobile.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EncryptedPrefs;

import java.lang.reflect.Field;

public class KvStore {
    public static KvStore instance;

    private static SharedPreferences prefs;

    private static SharedPreferences.Editor editor;

    // value of Context.MODE_MULTI_PROCESS
    private static int mode = 4;

    EncryptedPrefs prefAccessor;

    /**
     * Creates the instance once, using a double check under the class lock. The mode is read from
     * Context by reflection and keeps its default if the lookup fails. If the first call passes a
     * null context, prefs stays null; later calls return at once because the instance exists, so
     * getString returns defaults and putString returns false until reset.
     */
    public static KvStore getInstance(Context context) {
        if (instance == null) {
            synchronized (KvStore.class) {
                if (instance == null) {
                    try {
                        Class<?> c = Class.forName("android.content.Context");
                        Field field = c.getField("MODE_MULTI_PROCESS");
                        mode = field.getInt(context);
                        Log.e("KVStore", "MODE_MULTI_PROCESS---" + mode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    instance = new KvStore();
                }
                if (context != null) {
                    // Below Honeycomb the reflected mode is not used and the file is opened with
                    // MODE_PRIVATE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        prefs = context.getSharedPreferences("kv_pref",mode);
                    }else {
                        prefs = context.getSharedPreferences("kv_pref", Context.MODE_PRIVATE);
                    }
                    editor = prefs.edit();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        // Returns defValue when no preferences are set up; otherwise EncryptedPrefs reads the
        // stored value through the shared prefs and editor.
        prefAccessor = EncryptedPrefs.getInstance();
        return prefs != null ? prefAccessor.getStoredValue(key,defValue,prefs,editor):defValue;
    }

    /**
     * Returns false without writing when no editor was created; otherwise it commits synchronously
     * and returns the commit result.
     */
    public boolean putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, DbEncryptUtils.encodeWithType(value, "SGET1"));
            return editor.commit();
        }
        return false;
    }

    public void remove(String key) {
        if (editor != null) {
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * Clears only the instance. prefs and editor stay, and the next getInstance call with a
     * context replaces them.
     */
    public static void reset(){
        instance = null;
    }
}
