// Stand-in for the libwebp JNI wrapper (no registry serves it): decodes with the platform's bitmap
// decoder instead of the native library, giving pixels as A,R,G,B bytes per pixel.
package com.google.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public class libwebp {

    /** Decodes the first {@code length} bytes of {@code data}; an undecodable image gives no pixels and a 0 x 0 size. */
    public static byte[] WebPDecodeARGB(byte[] data, long length, int[] width, int[] height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, (int) length);
        if (bitmap == null) {
            width[0] = 0;
            height[0] = 0;
            return new byte[0];
        }
        width[0] = bitmap.getWidth();
        height[0] = bitmap.getHeight();
        int[] pixels = new int[width[0] * height[0]];
        bitmap.getPixels(pixels, 0, width[0], 0, 0, width[0], height[0]);
        ByteBuffer out = ByteBuffer.allocate(pixels.length * 4);
        out.asIntBuffer().put(pixels);
        return out.array();
    }
}
