/*
 * Holds notification id and type constants and a helper that returns a partly filled
 * Notification.Builder for callers to finish and post.
 */
package com.evrovan.map.android.maps.widget.notification;

import android.app.Notification;
import android.content.Context;

public class Notifications {
    public static final int TYPE_AUTO_CANCEL = 0x00000010; // click cancel
    public static final int TYPE_ONGOING = 0x00000022; // continue

    /**
     * The values 201 and 202 are each given to more than one constant below.
     */
    public static final int TRAFFICDOG = 201;

    public static final int NAVING = 201;
    public static final int RUNNING = 202;

    public static final int DOWNLOADING_APK = 201;
    public static final int DOWNLOAD_COMPLETE = 202;
    public static final int DOWNLOAD_FAILED = 203;
    
    public static final int IMPORTING_CITYPACK = 401;

    private Notifications() {

    }

    /**
     * Sets only the ticker, the default sound and the small icon; content and flags are left for
     * the caller to add before build().
     */
    public static Notification.Builder create(Context context, int iconRawId, String ticker) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setTicker(ticker);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setSmallIcon(iconRawId);
        return builder;
    }
}
