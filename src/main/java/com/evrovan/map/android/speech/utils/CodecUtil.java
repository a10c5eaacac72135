/*
 * Byte helpers for outgoing data. encodeRotated rotates every byte left by 3 bits and passes the
 * result to a Base64Encoder for text. gzipCompress gzips the UTF-8 bytes of a string.
 */
package com.evrovan.map.android.speech.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class CodecUtil {

    public static String encodeRotated(byte[] data) {
        byte[] rotateBytes = null;
        if (data == null) {
            return null;
        }
        try{
            // If this throws, rotateBytes stays null and toBase64String returns null.
            rotateBytes = rotateBytes(data, 3);
        }catch(Exception e){
            e.printStackTrace();
        }
        String result = toBase64String(rotateBytes);
        return result;
    }

    public static String toBase64String(byte[] data) {
        if (data == null)
            return null;
        return new Base64Encoder().encode(data);
    }

    private static byte[] rotateBytes(byte[] inbytes, int spin) {

        byte[] outbytes = new byte[inbytes.length];

        for (int i = 0; i < inbytes.length; i++) {

            byte inbyte = inbytes[i];
            byte out = 0;
            out = rotateByte(inbyte, spin);
            outbytes[i] = out;
        }
        return outbytes;
    }

    // 按位循环左移 spin 位
    private static byte rotateByte(byte inbyte, int spin) {
        // Masking first stops a negative byte from sign-extending; otherwise the unsigned right
        // shift would pull 1 bits into the low byte.
        int inbyte2 = inbyte & 0xff;
        // With spin 3, 0x81 gives 0x408 | 0x04 = 0x40C, and the cast keeps 0x0C.
        byte out = (byte) ((inbyte2 << spin) | (inbyte2 >>> (8 - spin)));
        return out;
    }

    public static byte[] gzipCompress(String data) throws IOException{
        // Null or empty input returns null, not an empty gzip stream.
        if(data == null || data.length() == 0){
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzipOS = new GZIPOutputStream(bos);
        gzipOS.write(data.getBytes("utf-8"));
        // close() finishes the gzip data and its trailer before the buffer is read; reading
        // earlier would give a truncated stream.
        gzipOS.close();
        byte[] result = bos.toByteArray();
        return result;
    }

}
