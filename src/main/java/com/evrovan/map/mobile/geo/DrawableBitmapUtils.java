/*
 * Turns drawable resources into bitmaps and bitmaps into size-limited JPEG bytes. loadBitmap feeds
 * loadDrawable into drawableToBitmap, and a null drawable falls through to a null bitmap, so any
 * load failure reaches the caller as null. compressBitmap uses getBitmapSize to decide whether to
 * shrink and getSampleRatio to pick an integer downscale factor.
 */
package com.evrovan.map.mobile.geo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.ByteArrayOutputStream;

public class DrawableBitmapUtils {
    /**
     * 对AppCompatResources.getDrawable的封装，处理之前的context为null的异常，返回null
     */
    public static Drawable loadDrawable(@NonNull Context context, int resourceId){
        Drawable drawable = null;
        try {
            drawable = AppCompatResources.getDrawable(context , resourceId);
        }catch (Exception e){
            e.printStackTrace();
        }catch (Throwable t){
            // ignored, returns null
        }
        return drawable;
    }

    /**
     * 从 resource加载bitmap
     */
    public static Bitmap loadBitmap(@NonNull Context context, int resourceId){
        return  drawableToBitmap(loadDrawable(context, resourceId));
    }

    /**
     * drawable转为bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();

        } else if (drawable instanceof NinePatchDrawable
                || drawable instanceof VectorDrawableCompat
                || drawable instanceof VectorDrawable) {
            // Renders at the drawable's intrinsic size; anything not fully opaque keeps alpha in
            // ARGB_8888, and opaque content uses RGB_565. Other drawable types, such as a plain
            // colour, give null.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    // 压缩图片
    public static byte[] compressBitmap(Bitmap bmp, int limitKB) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("bitmap before size : %s\nwidth : %s\nheight : %s\n",
                getBitmapSize(bmp) / 1024, bmp.getWidth(), bmp.getHeight()));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The decision uses the in-memory pixel size, not the encoded size. A 1920x1080 ARGB_8888
        // bitmap is 8,294,400 bytes, or 8100 KB, and gets a ratio of 2, so it is redrawn at
        // 960x540.
        if (getBitmapSize(bmp) / 1024 > limitKB) {
            int scale = getSampleRatio(bmp.getWidth(), bmp.getHeight());
            Bitmap result = Bitmap.createBitmap(bmp.getWidth() / scale, bmp.getHeight() / scale,
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bmp, null, new Rect(0, 0, bmp.getWidth() / scale, bmp.getHeight() / scale), null);

            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
            int options = 100;
            // Lowers the quality by 10 on each pass, with at most ten retries. The last pass runs
            // at quality 0 and is kept even if it is still over the limit.
            while (out.toByteArray().length / 1024 > limitKB && options > 0) {
                out.reset();
                options -= 10;
                result.compress(Bitmap.CompressFormat.JPEG, options, out);
            }
            sb.append(String.format("options : %s\nratio : %s\n", options, scale));
            sb.append(String.format("bitmap after size : %s\nwidth : %s\nheight : %s\n",
                    getBitmapSize(result) / 1024, result.getWidth(), result.getHeight()));
        } else {
            // At or below the limit, the original is encoded once at full quality, with no size
            // check on the output.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        byte[] bs = out.toByteArray();
        sb.append(String.format("--size : %s\n", bs.length / 1024));
        return bs;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Prefers the allocation size, which can exceed the pixel byte count for a reused bitmap,
        // then the byte count, then row bytes times height.
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static int getSampleRatio(int w, int h) {
        int x = 1;
        // Only a strictly wider image is judged by its width against 960; square and tall images
        // use their height against 1280. Integer division floors, so a width of 1900 gives 1 and a
        // width of 1920 gives 2.
        if (w > h) {
            if (w > 960) {
                x = w / 960;
            }
        } else {
            if (h > 1280) {
                x = h / 1280;
            }
        }
        if (x <= 0)
            x = 1;

        return x;
    }

}
