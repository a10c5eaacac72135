/*
 * Makes the app's resources use a scaled density on large screens. applyScaledDensity reads the
 * real display metrics, checks the diagonal from pixels and dpi with isLargeScreen, and on a large
 * screen swaps in a copy whose density comes from a 1080x1920, 6.5-inch reference. It then writes
 * the density into the Configuration and fixes the font scale at 1.0.
 */
package com.evrovan.map.android.maps.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 按屏幕尺寸调整资源的density
 */
public final class DensityAdjuster {

    /**
     * For example, 1080x1920 pixels at 440 dpi on both axes gives about 2.45 by 4.36 inches, a
     * 5.0-inch diagonal, which is not large.
     */
    private static boolean isLargeScreen(final DisplayMetrics metrics) {
        double screenDiagonalInches = getScreenDiagonalInches(metrics);
        // 屏幕尺寸大于等于7.4寸
        if (screenDiagonalInches >= 7.4f) return true;
        // 屏幕尺寸大于等于6.4寸 && densityDpi不超过320
        if (screenDiagonalInches >= 6.4f && metrics.densityDpi <= 320) return true;
        return false;
    }

    /**
     * The reference density is about 2202.9 / 6.5 / 160 ≈ 2.118. It is scaled by the short side,
     * so 1200x1920 gives 2.118 × 1200/1080 ≈ 2.353. When that exceeds the device density of 2.0,
     * only 0.618 of the excess is added: 2.218, or 354 dpi after truncation. A lower computed
     * density is used as it is.
     */
    private static DisplayMetrics copyScaledMetrics(@NonNull final DisplayMetrics metrics) {
        // 以1080x1920、6.5寸屏幕为基准计算density, 再按短边比例缩放
        final float baseScreenWidth = 1080;
        final float baseScreenHeight = 1920;
        final float baseDensity = (float) Math.sqrt(baseScreenWidth * baseScreenWidth + baseScreenHeight * baseScreenHeight) / 6.5f / 160.0f;
        final DisplayMetrics myMetrics = new DisplayMetrics();
        // Works on a copy so the caller's metrics stay untouched.
        myMetrics.setTo(metrics);
        final float scale = Math.min(myMetrics.widthPixels, myMetrics.heightPixels) / Math.min(baseScreenWidth, baseScreenHeight);
        float density = baseDensity * scale;
        if (density > metrics.density) {
            final float add = density - metrics.density;
            density = metrics.density + add * 0.618f;
        }
        myMetrics.density = density;
        myMetrics.densityDpi = (int)(160 *density);
        // Setting scaledDensity equal to density makes sp and dp scale alike.
        myMetrics.scaledDensity = myMetrics.density;
        return myMetrics;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void applyScaledDensity(@NonNull final Context context, @Nullable Configuration config) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }

        if (isLargeScreen(metrics)) {
            metrics = copyScaledMetrics(metrics);
        }

        Resources resources = context.getResources();
        // With no configuration passed in, the resources' own configuration object is changed in
        // place.
        if (config == null) {
            config = resources.getConfiguration();
        }
        config.densityDpi = metrics.densityDpi;
        config.fontScale = 1.0f;
        resources.updateConfiguration(config, metrics);
    }

    /**
     * Null metrics give a diagonal of 0, so such a screen is never treated as large.
     */
    public static double getScreenDiagonalInches(DisplayMetrics metrics) {
        double wi = 0;
        double hi = 0;
        double di = 0;

        if (metrics != null) {
            wi = (double)metrics.widthPixels / (double)metrics.xdpi;
            hi = (double)metrics.heightPixels / (double)metrics.ydpi;
            di = Math.sqrt(Math.pow(wi, 2) + Math.pow(hi, 2));
        }

        return di;
    }

}
