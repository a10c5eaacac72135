/*
 * Builds an uppercase hex MD5 signature from a key, a client id, the current time and a secret.
 * The four strings are sorted, reversed into descending order, concatenated and hashed.
 */
package com.evrovan.map.android.sogounav.car;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignUtil {

    private static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    private static String toHex(byte[] hash) {

        // Each byte gives two hex characters; & 0xFF turns byte -1 into 255, which gives "FF".
        char[] chars = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            chars[i * 2] = HEX_DIGITS[(hash[i] & 0xFF) >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[(hash[i] & 0xFF) & 0x0F];
        }

        return new String(chars);
    }




    private static String digest(String str, String alg) {
        String output = null;
        // getBytes uses the platform default charset, so non-ASCII input can hash differently on
        // different platforms.
        byte[] input = str.getBytes();
        try {
            // A null or empty algorithm name falls back to MD5.
            if (alg == null || alg.equals("")) {
                alg = "MD5";
            }
            MessageDigest mesgDigest = MessageDigest.getInstance(alg);
            mesgDigest.update(input);
            byte hash[] = mesgDigest.digest();
            output = toHex(hash);
        } catch (NoSuchAlgorithmException e) {
            System.err.println("Invalid algorithm: " + alg);
        }
        return output;
    }

    public static String sign(String key,String clientid,String timestamp,long currentTime,String secret) {
        String value = String.valueOf(currentTime);
        String sign=null;
        // A null key or client id returns null; value comes from a long, so it is never null.
        if(key==null||value==null||clientid==null){
            return sign;
        }else {
            List<String> params = new ArrayList<String>();
            params.add(value);
            params.add(clientid);
            params.add(key);
            params.add(secret);
            // Example: time 5, client id "c1", key "k" and secret "s" sort to 5, c1, k, s, reverse
            // to s, k, c1, 5, and "skc15" is then hashed.
            Collections.sort(params);
            Collections.reverse(params);

            StringBuilder sCode = new StringBuilder();
            for (int i = 0; i < params.size(); i++) {
                sCode.append(params.get(i));
            }
            sign = digest(sCode.toString(), "MD5");

            params.clear();
        }
        return sign;
    }
}
