/*
 * Holds process-wide switches, read once during class initialization from a raw properties
 * resource. Each key has a default, and a missing key keeps that default. If reading the resource
 * fails, the error is logged and every field keeps its declared value. largeScreenChannel is not
 * read from the file.
 */
package com.evrovan.map.android.maps;

import android.content.res.Resources;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;

import java.io.InputStream;
import java.util.Properties;

public final class CustomConfig {
    public static boolean needPushNotify = true;
    public static boolean preloaded = false;
    public static boolean exitCompletely = false;
    public static boolean xiaomiChannel = false;// 是否是小米渠道包 默认false
    public static boolean largeScreenChannel = false;

    static {
        try {
            Resources res = SogouMapApplication.getInstance().getResources();
            InputStream is = res.openRawResource(R.raw.custom);
            Properties properties = new Properties();
            try {
                properties.load(is);
            } finally {
                // The stream is closed even if load throws. The exception then goes to the outer
                // catch, so no flag is changed.
                is.close();
            }
            // parseBoolean yields true only for "true" in any letter case. For example, "yes" or
            // "1" gives false, which turns push notifications off.
            needPushNotify = Boolean.parseBoolean(properties.getProperty("need_push_notify", Boolean.toString(true)));
            String preloadedStr = properties.getProperty("is_preloaded", Boolean.toString(false));
            String exitCompletelyStr = properties.getProperty("exit_completely", Boolean.toString(false));
            String xiaomiChannelStr = properties.getProperty("is_xiaomi_channel", Boolean.toString(false));
            preloaded = Boolean.parseBoolean(preloadedStr);
            exitCompletely = Boolean.parseBoolean(exitCompletelyStr);
            xiaomiChannel = Boolean.parseBoolean(xiaomiChannelStr);
        } catch (Exception e) {
            Logger2.error("sogou-map-custom", e.toString());
        }
    }
}
