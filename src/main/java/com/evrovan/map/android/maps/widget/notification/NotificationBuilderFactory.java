package com.evrovan.map.android.maps.widget.notification;

/**
 * NotificationHelper (createNotificationBuilder) under the name some callers use.
 */
public class NotificationBuilderFactory extends NotificationHelper {
}
