/*
 * Renders small map icons into bitmaps by measuring and laying out a custom view off screen and
 * copying its drawing cache. Once setCachedBitmap has decoded an arrow bitmap, every arrow request
 * returns it instead of drawing one, for as long as it is not recycled.
 */
package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * Creates overlay bitmaps from custom views; holds an optional cached arrow bitmap
 * 
 */
public class OverlayBitmaps {
    /**
     * Shared by all callers. While it is set, the colour and width arguments of
     * createArrowBitmapWithFly have no effect.
     */
    private static Bitmap cachedBitmap;

    public static void setCachedBitmap(Context context, int defArrowResId) {
        cachedBitmap = BitmapFactory.decodeResource(context.getResources(), defArrowResId);
    }

    /**
     * The view is measured with UNSPECIFIED, so it takes its own wanted size, and is then laid out
     * at that size. A measuring or layout error is printed and drawing still goes ahead. The
     * result is an immutable copy independent of the view's cache; when no cache bitmap exists,
     * the cache is destroyed and null is returned.
     */
    public static Bitmap captureView(View content) {
        if (content==null) {
            return null;
        }

        Bitmap bitmap;
        content.setDrawingCacheEnabled(true);
        try {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            content.setLayoutParams(layoutParams);
            content.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        content.buildDrawingCache();
        bitmap = content.getDrawingCache();

        if (bitmap != null) {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        content.destroyDrawingCache();

        return null;
    }

    /**
     * 获取圆点小箭头图标
     *
     * @param context
     * @param color           图标槽颜色
     * @param arrowColor      圆点小箭头的颜色
     * @param arrowOutlining  箭头描边颜色
     * @return 圆点小箭头图标
     */
    public static Bitmap createArrowBitmap(Context context, int color, int arrowColor, int arrowOutlining) {
        return createArrowBitmapWithFly(context, color, arrowColor, arrowOutlining, 0);
    }

    /**
     * 获取圆点小箭头图标
     *
     * @param context
     * @param color           图标槽颜色
     * @param arrowColor      圆点小箭头的颜色
     * @param arrowOutlining  箭头描边颜色
     * @param iconWidth       大于10时作为箭头的fly宽度
     * @return 圆点小箭头图标
     */
    public static Bitmap createArrowBitmapWithFly(Context context, int color, int arrowColor, int arrowOutlining, int iconWidth)
    {
        if (cachedBitmap!=null && !cachedBitmap.isRecycled()) {
            return cachedBitmap;
        }

        ArrowView content = new ArrowView(context, color, arrowColor, arrowOutlining);
        // Widths of 10 or less keep the view's default, so 8 changes nothing and 24 sets the fly
        // width.
        if (iconWidth>10) {
            content.setFlyWidth(iconWidth);
        }
        return captureView(content);
    }

    public static Bitmap createSquareBitmap(Context context, int color, int bgColor, int arrowOutlining, int iconWidth) {
        SquareView content = new SquareView(context, color, bgColor, arrowOutlining, iconWidth);

        return captureView(content);
    }

    public static Bitmap createTiltedBitmap(Context context, int color, int bgColor, int arrowOutlining) {
        TiltedView content = new TiltedView(context, color, bgColor, arrowOutlining);

        return captureView(content);
    }
}
