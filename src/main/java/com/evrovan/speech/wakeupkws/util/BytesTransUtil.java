package com.evrovan.speech.wakeupkws.util;

/**
 * Converts 16-bit PCM samples to little-endian bytes.
 */
public class BytesTransUtil {
    private static final BytesTransUtil sInstance = new BytesTransUtil();

    public static BytesTransUtil getInstance() {
        return sInstance;
    }

    public byte[] Shorts2Bytes(short[] s) {
        byte[] b = new byte[s.length * 2];
        for (int i = 0; i < s.length; i++) {
            b[2 * i] = (byte) (s[i] & 0xff);
            b[2 * i + 1] = (byte) ((s[i] >> 8) & 0xff);
        }
        return b;
    }
}
