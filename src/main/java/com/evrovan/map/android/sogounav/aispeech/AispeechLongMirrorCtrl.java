/*
 * Lazily created singleton that gives layout sizes as fractions of the screen width, plus the full
 * screen height. Its private helpers measure the physical screen size in inches from display
 * metrics. isLongMirrorDevice() always returns false, independently of the static field with the
 * same name.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evrovan.map.android.maps.util.SysUtils;

public class AispeechLongMirrorCtrl {
    public static boolean isLongMirrorDevice;
    public static final float MAIN_TITLE_BAR_MARGIN_RIGHT_RATE = 0.28f;

    public static final float DRIVE_RESULT_CONTENT_WIDTH_RATE = 0.2f;

    public static final float RESULT_CONTENT_WIDTH_RATE = 0.25f;

    public static final float SEARCH_RESULT_CONTENT_WIDTH_RATE = 0.35f;

    private static AispeechLongMirrorCtrl mInstance;

    /**
     * 唤醒按钮消失的时间
     */
    private final static int MIC_BTN_FADE_OUT_TIME_DURATION = 400;

    /**
     * Double-checked creation: the class lock is taken only while no instance exists yet.
     */
    public static AispeechLongMirrorCtrl getInstance() {
        if (mInstance == null) {
            synchronized (AispeechLongMirrorCtrl.class) {
                if (mInstance == null) {
                    mInstance = new AispeechLongMirrorCtrl();
                }
            }
        }
        return mInstance;
    }

    /**
     * The product is truncated, not rounded: a width of 1920 at 0.28 gives 537.6, which becomes
     * 537.
     */
    public int getWidowsWidthRate(float rate) {
        int screenWidth = SysUtils.getScreenWidth();
        int windowWidth = (int) (screenWidth * rate);
        return windowWidth;
    }


    public int getWindowHeight() {
        return SysUtils.getScreenHeight();
    }

    public static boolean hasCountedScreenSize = false;

    /**
     * Returns the diagonal in inches: each pixel dimension is divided by its dpi, and the square
     * root is taken of the summed squares. For example, 1920/160 = 12 and 720/160 = 4.5 give about
     * 12.8. From API 17, real metrics are used, which include system decoration areas.
     */
    private static double getScreenSizeOfDevice() {
        WindowManager wm = (WindowManager) SysUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }

        double x = 0;
        double y = 0;

        if (dm != null) {
            x = Math.pow((double) dm.widthPixels / dm.xdpi, 2);
            y = Math.pow((double) dm.heightPixels / dm.ydpi, 2);
        }
        double tempScreenSize = Math.sqrt(x + y);
        return tempScreenSize;
    }

    /**
     * Returns only the screen width in inches, as pixels divided by xdpi.
     */
    private static double getScreenXSizeOfDevice() {
        WindowManager wm = (WindowManager) SysUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }

        double x = 0;

        if (dm != null) {
            x = (double) dm.widthPixels / dm.xdpi;
        }
        return x;
    }

    public static boolean isLongMirrorDevice() {
        return false;
    }

}
