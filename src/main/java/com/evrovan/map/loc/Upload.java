package com.evrovan.map.loc;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.evrovan.map.loc.LogUtil.ExecContext;

/**
 * What the collector keeps for upload: its record lines are encrypted, and the network state it
 * saw is remembered.
 */
public class Upload {

    /**
     * AES/CBC/PKCS5 with a zero IV, as hex; the key is the MD5 of the app key (LocConfig.appKey).
     */
    public static class Crypto {
        public static String encrypt(String data) throws Exception {
            byte[] key = MessageDigest.getInstance("MD5").digest(LocConfig.appKey.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            byte[] out = cipher.doFinal(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        }
    }

    /** Remembers in the SDK's preferences whether wifi is connected. */
    public static class LocCache {
        private final SharedPreferences prefs;

        public LocCache(ExecContext ctx) {
            prefs = ctx.getContext().getSharedPreferences("SGLocSDK", Context.MODE_PRIVATE);
        }

        public void setWifiConnected(boolean connected) {
            prefs.edit().putBoolean("wifiConnected", connected).apply();
        }

        public boolean isWifiConnected() {
            return prefs.getBoolean("wifiConnected", false);
        }
    }
}
