package com.evrovan.map.mobile.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Keeps collected log texts out of plain sight in the local store (Base64 of the UTF-8 bytes).
 */
public class SimpleEnryptUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    /** The text back; a text that was not stored encoded comes back as it is. */
    public static String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), UTF8);
        } catch (IllegalArgumentException e) {
            return stored;
        }
    }
}
