/*
 * Decodes WebP bytes into an ARGB_8888 Bitmap through the native libwebp binding, returning null
 * on failure.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.graphics.Bitmap;

import com.google.webp.libwebp;

import java.nio.ByteBuffer;

public class WebpDecoder {

    static {
        System.loadLibrary("webp");
    }
    public static Bitmap decodeWebp(byte[] data) {
        int[] width = new int[1];
        int[] height = new int[1];
        byte[] outData = libwebp.WebPDecodeARGB(data, data.length, width, height);
        if (outData == null) {
            return null;
        }
        // Each pixel is four bytes, so 2x2 pixels give 16 bytes and 4 ints. ByteBuffer reads
        // big-endian by default, which packs bytes A,R,G,B into 0xAARRGGBB.
        int ret[] = new int[outData.length / 4];
        ByteBuffer.wrap(outData).asIntBuffer().get(ret);

        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(ret, width[0], height[0], Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;

    }
}
