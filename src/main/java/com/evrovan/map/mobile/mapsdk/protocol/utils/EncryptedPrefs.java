/*
 * Returns a string stored in SharedPreferences and converts it to a typed encoded form on first
 * read. Values not yet in that form are written back encoded and returned as stored, while values
 * already in that form are decoded before they are returned. A shared instance is created lazily
 * by getInstance.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import android.content.SharedPreferences;

public class EncryptedPrefs {
    public EncryptedPrefs() {
    }

    public String getStoredValue(String key, String defaultValue, SharedPreferences prefs, SharedPreferences.Editor editor) {
        String value = defaultValue;
        // A missing key or an empty stored string falls through and returns defaultValue
        // untouched.
        if (prefs.contains(key) && EmptyUtils.isNotEmpty(prefs.getString(key, defaultValue))) {
            value = prefs.getString(key, defaultValue);
            if (EmptyUtils.isNotEmpty(value)) {
                if (!DbEncryptUtils.isTypedJson(value)) {
                    // plain stored value: rewrite it in typed form, return it unchanged
                    editor.putString(key, DbEncryptUtils.encodeWithType(value, cipherVersion));
                    editor.commit();
                } else
                    value = DbEncryptUtils.decodeTypedContent(value);
            }
        }
        return value;
    }

    /**
     * Version tag passed to encodeWithType when a plain value is rewritten.
     */
    private String cipherVersion = "SGET1";

    public static EncryptedPrefs getInstance() {
        if (EmptyUtils.isEmpty(instance))
            instance = new EncryptedPrefs();
        return instance;
    }

    public static EncryptedPrefs instance;
}
