/*
 * Encrypts and decrypts query strings with the scheme named by
 * AbstractQueryParams.getEncryptType(). An empty value or an empty tag passes through unchanged.
 * encryptWith runs encryptValue and, when ciphertext is true, wraps the result with
 * DataIdUtils.encode. decryptWith reverses these steps in the opposite order. Only the tag
 * "SGET0001" transforms text, through RotateCodec. Any other tag, or an exception, returns the
 * input as it came.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import androidx.annotation.NonNull;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

import java.io.UnsupportedEncodingException;

public class QueryCipher {
    public static String encryptQuery(String value) {
        if (EmptyUtils.isEmpty(value))
            return value;
        String tag = AbstractQueryParams.getEncryptType();
        if (EmptyUtils.isEmpty(tag))
            return value;
        return encryptWith(value, tag, true);
    }

    public static String decryptQuery(String value) {
        if (EmptyUtils.isEmpty(value))
            return value;
        String tag = AbstractQueryParams.getEncryptType();
        if (EmptyUtils.isEmpty(tag))
            return value;
        return decryptWith(value, tag, true);
    }


    public static String encryptWith(@NonNull String value, String tag, boolean ciphertext) {
        if (value == null) return value;
        if (ciphertext)
            return DataIdUtils.encode(encryptValue(value, tag));
        return encryptValue(value, tag);
    }

    public static String decryptWith(@NonNull String value, String tag, boolean ciphertext) {
        if (EmptyUtils.isEmpty(value))
            return value;
        String prefix = QueryCipher.keyPrefix(tag);
        // Cuts the value at the first "_" + tag marker. Example: with tag "SGET0001",
        // "abc_SGET0001xyz" becomes "abc".
        if (EmptyUtils.isNotEmpty(prefix) && value.contains(prefix)) {
            int c = value.indexOf(prefix);
            value = value.substring(0, c);
        }
        if (ciphertext)
            return QueryCipher.decryptValue(DataIdUtils.decode(value.trim()), tag);
        return QueryCipher.decryptValue(value, tag);
    }


    private static String encryptValue(String value, String tag) {
        if (EmptyUtils.isEmpty(value)) return value;
        String result = value;
        try {
            switch (tag) {
                case "SGET0001":
                    result = RotateCodec.bytesToString(value.getBytes("utf-8"));
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String decryptValue(String value, String tag) {
        if (EmptyUtils.isEmpty(value)) return value;
        String result = value;
        try {
            switch (tag) {
                case "SGET0001":
                    // Decodes only when RotateCodec.isRoundTrip accepts the value; otherwise the
                    // input is returned as given.
                    if (RotateCodec.isRoundTrip(value, "utf-8"))
                        result = new String(RotateCodec.stringToBytes(value), "utf-8");
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Any non-empty tag yields "_" followed by the tag, because the named case and default share
     * one return.
     */
    public static String keyPrefix(String tag) {
        if (EmptyUtils.isEmpty(tag))
            return "";
        String pre = '_' + tag;
        switch (tag) {
            case "SGET0001":
            default:
                return pre;
        }
    }

}
