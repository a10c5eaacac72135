/*
 * Carries a notification, the context to show it with, and whether it counts toward the badge,
 * inside a Handler message's obj field.
 */
package com.evrovan.map.android.maps.notification;

import android.app.Notification;
import android.content.Context;

public class PendingNotification {
    public Notification notification;
    public Context context;
    public boolean cancelable = true;

    public PendingNotification(Notification notification, Context context) {
        this.notification = notification;
        this.context = context;
    }
}
