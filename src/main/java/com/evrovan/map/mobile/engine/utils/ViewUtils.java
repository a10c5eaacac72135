package com.evrovan.map.mobile.engine.utils;

import android.content.Context;

/**
 * Unit and colour helpers for views drawn over the map.
 */
public class ViewUtils {

    /**
     * dp to whole pixels, rounded: 2 dp on a 1.5 density screen gives 3.
     */
    public static int getPixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp to whole pixels, rounded, following the user's font scale.
     */
    public static int getSpPixel(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Replaces the alpha of an ARGB colour; alpha is 0 (clear) to 255 (opaque).
     */
    public static int mergeColor(int color, int alpha) {
        return ((alpha & 0xFF) << 24) | (color & 0x00FFFFFF);
    }
}
