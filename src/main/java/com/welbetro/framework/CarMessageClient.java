/*
 * Forwards byte-array commands through a CarMessageChannel and offers static helpers that decode
 * reply bytes as UTF-8 text or as a big-endian int.
 */
package com.welbetro.framework;

import androidx.annotation.Nullable;

public class CarMessageClient extends BaseClient {
    public interface ResultCallback {
    }

    private CarMessageChannel commandChannel = null;

    /**
     * Any exception raised while sending is printed and swallowed, so a null result means either a
     * failed call or a null reply.
     */
    public byte[] sendCommand(int code, @Nullable byte[] data) {
        try {
            return commandChannel.sendCommand(code, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Null input returns errMsg; a decoding failure leaves the result as an empty string.
     */
    public static String bytesToString(byte[] bts, String errMsg) {
        String res = "";

        if (bts != null) {
            try {
                res = new String(bts, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            res = errMsg;

        return res;
    }

    /**
     * Reads at most the first four bytes, big-endian: {0x01, 0x02} gives 258, {0xFF, 0xFF, 0xFF,
     * 0xFF} wraps to -1, an empty array gives 0, and only null returns defValue.
     */
    public static int bytesToInt(byte[] bts, int defValue) {
        int result = defValue;

        if (bts != null) {
            result = 0;
            for (int i = 0; i < Math.min(bts.length, 4); i++) {
                result <<= 8;
                result += bts[i] & 0xFF;
            }
        }

        return result;
    }
}
