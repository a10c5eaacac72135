/*
 * Derives a short signature from three strings and reversibly scrambles an integer time.
 * generateSign hashes their concatenation with MD5, keeps ten hex digits, shifts each character
 * and reverses them. encryptTimes applies two Base64 passes, each followed by fixed byte swaps and
 * a reversal. decryptTimes undoes these steps in the opposite order, so
 * decryptTimes(encryptTimes(t)) returns t. The methods share no state.
 */
package com.evrovan.speech.wakeupkws.auth;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密解密
 */

public class EncryptDecrypt {
    /**
     * 生成签名
     *
     * @return 签名，参数为空时返回null
     */
    public String generateSign(String a, String b, String c) {
        String r = null;
        // Null or empty input in any of the three strings returns null; the hash covers a+b+c
        // encoded as UTF-8.
        if (a != null && b != null && c != null && a.length() != 0
                && b.length() != 0 && c.length() != 0) {
            String s = a + b + c;
            try {

                MessageDigest md = MessageDigest.getInstance("MD5");
                md.reset();
                md.update(s.getBytes("UTF-8"));
                byte[] hash = md.digest();
                byte[] hh = new byte[10];
                {
                    // ----
                    // rh is to store MD5 to HEX STRING
                    // ----
                    StringBuffer rh = new StringBuffer();
                    for (int i = 0; i < hash.length; i++) {
                        // Adding 256 maps a signed byte to 0..255, and the padding zero keeps two
                        // digits per byte, so the hex string is always 32 characters: byte -1
                        // gives ff, byte 10 gives 0a.
                        int version = hash[i];
                        if (version < 0) {
                            version += 256;
                        }
                        if (version < 16) {
                            rh.append("0");
                        }
                        rh.append(Integer.toHexString(version));
                    }
                    byte[] hashs = rh.toString().getBytes();
                    // Only hex positions 6 to 15 are used. Digits 0-5 move up four, 6-9 down six,
                    // and letters a-v up four, so 3 becomes 7, 8 becomes 2 and c becomes g.
                    for (int i = 6; i < 16; i++) {
                        if (hashs[i] >= 'A' && hashs[i] <= 'Z') {
                            hashs[i] = (byte) (hashs[i] + 32);
                        }
                        if (hashs[i] >= 'a' && hashs[i] <= 'v') {
                            hashs[i] = (byte) (4 + hashs[i]);
                        } else if (hashs[i] >= 'w' && hashs[i] <= 'z') {
                            hashs[i] = (byte) (hashs[i] - 22);
                        } else if (hashs[i] >= '0' && hashs[i] <= '5') {
                            hashs[i] = (byte) (hashs[i] + 4);
                        } else if (hashs[i] >= '6' && hashs[i] <= '9') {
                            hashs[i] = (byte) (hashs[i] - 6);
                        }
                        hh[i - 6] = hashs[i];

                    }
                    // The result is the ten shifted characters in reverse order, so a signature is
                    // always ten characters.
                    StringBuffer reversedHash = new StringBuffer(new String(hh));
                    r = reversedHash.reverse().toString();
                }

            } catch (NoSuchAlgorithmException e) {
                // If MD5 or UTF-8 is unavailable, r is still null and null is returned.
                e.printStackTrace();
            }catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return r;
        }
        return r;

    }

    /**
     * 使用base64加密时间戳
     *
     * @param time
     * @return
     */
    public String encryptTimes(int time) {

        // A one-digit time is four Base64 characters after the first pass and eight after the
        // second, so the swapped indices 2, 4 and 6 always exist.
        String timeStamp = String.valueOf(time);

        byte[] timeByte;

        timeByte = Base64.encode(timeStamp.getBytes(), Base64.NO_WRAP);

        byte tmp1;
        tmp1 = timeByte[0];
        timeByte[0] = timeByte[2];
        timeByte[2] = tmp1;

        timeStamp = new String(timeByte);

        StringBuffer timeCacheBuf = new StringBuffer(timeStamp);

        timeStamp = timeCacheBuf.reverse().toString();
        timeByte = timeStamp.getBytes();

        timeByte = Base64.encode(timeByte, Base64.NO_WRAP);

        // These swaps are their own inverse; decryptTimes repeats them to undo them.
        tmp1 = timeByte[0];
        timeByte[0] = timeByte[4];
        timeByte[4] = tmp1;

        tmp1 = timeByte[1];
        timeByte[1] = timeByte[6];
        timeByte[6] = tmp1;

        timeStamp = new String(timeByte);
        timeCacheBuf = new StringBuffer(timeStamp);
        timeStamp = timeCacheBuf.reverse().toString();
        return timeStamp;
    }

    /**
     * 解密时间戳
     *
     * @param timeCache
     * @return
     */
    public int decryptTimes(String timeCache) {
        // -1 comes back for null or empty input and when the decoded text is not a valid int.
        int t = -1;
        if (timeCache == null || timeCache.length() == 0)
            return t;
        byte[] timeCacheStr;

        // The steps mirror encryptTimes backwards: reverse, undo the 0/4 and 1/6 swaps, decode,
        // reverse, undo the 0/2 swap, decode. The input needs at least seven bytes for the swaps,
        // as every encryptTimes output has.
        timeCacheStr = new StringBuffer(timeCache).reverse().toString().getBytes();
        byte tmp1 = timeCacheStr[0];
        timeCacheStr[0] = timeCacheStr[4];
        timeCacheStr[4] = tmp1;
        tmp1 = timeCacheStr[1];
        timeCacheStr[1] = timeCacheStr[6];
        timeCacheStr[6] = tmp1;

        timeCacheStr = Base64.decode(timeCacheStr, Base64.NO_WRAP);

        timeCache = new String(timeCacheStr);

        StringBuffer timeCacheBuf = new StringBuffer(timeCache);

        timeCache = timeCacheBuf.reverse().toString();

        timeCacheStr = timeCache.getBytes();

        tmp1 = timeCacheStr[0];
        timeCacheStr[0] = timeCacheStr[2];
        timeCacheStr[2] = tmp1;

        timeCacheStr = Base64.decode(timeCacheStr, Base64.NO_WRAP);

        timeCache = new String(timeCacheStr);

        try {

            t = Integer.parseInt(timeCache);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;

    }

}
