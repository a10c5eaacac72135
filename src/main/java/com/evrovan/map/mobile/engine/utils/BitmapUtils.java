/*
 * Normalises any bitmap to ARGB_8888 and exports its pixels as a raw byte array. The export always
 * runs the conversion first, so the array layout is fixed at four bytes per pixel.
 */
package com.evrovan.map.mobile.engine.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.ByteBuffer;

public class BitmapUtils {
    /**
     * 将ARGB_8888之外的格式转换为ARGB_8888
     */
    public static Bitmap convertToARGB8888(Bitmap src) {
        if (src == null) {
            return null;
        }

        if (src.getConfig() == Bitmap.Config.ARGB_8888) {
            return src;
        }

        Bitmap newBmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);
        canvas.drawBitmap(src, 0, 0, null);

        return newBmp;
    }

    /**
     * 将Bitmap转换为byte数组，并对格式做了特殊处理
     */
    public static final byte[] convertToByteArray(Bitmap src) {
        Bitmap bmp = convertToARGB8888(src);
        // The buffer holds width times height times four bytes, so a 10x10 bitmap gives 400 bytes.
        // A null input fails here, because the conversion returns null.
        ByteBuffer buffer = ByteBuffer.allocate(bmp.getWidth() * bmp.getHeight() * 4);
        bmp.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
