/*
 * Shows app notifications through one shared helper instance. Public show methods build a
 * notification on a named channel and queue it as a Handler message, and the handler later cancels
 * any notification with the same id and posts the new one. The notification manager is fetched
 * lazily from the first context given and then cached. Notifications marked cancelable also add
 * one to a persisted launcher badge count.
 */
package com.evrovan.map.android.maps.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.evrovan.map.android.maps.util.LauncherBadgeUtil;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.notification.NotificationBuilderFactory;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.udp.push.R;

public class NotificationHelper {
    public final static String TAG = "b";

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the singleton, so the
     * first getInstance call must happen on a thread with a Looper, and every queued notification
     * is shown on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // sendNotification packs the id into arg1 and a PendingNotification into obj; messages
            // with any other obj are ignored.
            int notificationId = msg.arg1;
            if (msg.obj != null && msg.obj instanceof PendingNotification) {
                PendingNotification pendingNotification = (PendingNotification) msg.obj;
                showNotification(pendingNotification.context, notificationId, pendingNotification.notification, pendingNotification.cancelable);
            }
        }
    };

    private NotificationManager notificationManager;

    /**
     * The holder class is loaded on the first getInstance call, giving lazy, thread-safe creation
     * of the single instance.
     */
    private static class SingletonHolder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();
    }

    public static NotificationHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private NotificationHelper() {
    }

    private void showNotification(Context context, int notificationId, Notification notification, boolean cancelable) {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (this.notificationManager != null) {
            // Cancelling first removes any notification already shown under this id before the new
            // one is posted under it.
            this.notificationManager.cancel(notificationId);
            this.notificationManager.notify(notificationId, notification);

            // Only cancelable notifications count toward the badge, so the ongoing upgrade
            // notification leaves the count unchanged.
            if (cancelable) {
                updateIconBadge(context, 1);
            }

        }
    }

    /** Drops the notifications still waiting to be shown and cancels the shown ones. */
    public void clearNotification() {
        // A null token removes every queued message, so notifications sent but not yet handled are
        // dropped.
        handler.removeCallbacksAndMessages(null);
        if (notificationManager != null) {
            // If no notification has been shown yet the manager is still null, and nothing is
            // cancelled.
            notificationManager.cancelAll();
        }
    }

    /**
     * 删除自定义NotificationChannel，仅在Android 8.0及以上版本可用
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void deleteChannel(Context context, String channelId) {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (this.notificationManager != null) {
            this.notificationManager.deleteNotificationChannel(channelId);
        }
    }

    /**
     * Adds incrementN to the stored badge count and pushes the total to the launcher. With nothing
     * stored and incrementN 1, it stores "1"; with "2" stored it stores "3" and shows 3. A stored
     * value that is not a decimal integer makes parseInt throw.
     */
    public void updateIconBadge(Context context, int incrementN) {
        String num = MapUtils.getPersistentValue("store.key.icon.num");
        if (EmptyUtils.isEmpty(num)) {
            MapUtils.putStoredValue("store.key.icon.num", incrementN + "");
            LauncherBadgeUtil.updateBadgeCount(context, incrementN);
        } else {
            int n = Integer.parseInt(num) + incrementN;
            MapUtils.putStoredValue("store.key.icon.num", n + "");
            LauncherBadgeUtil.updateBadgeCount(context, n);
        }
    }

    /**
     * Posting to the handler instead of notifying directly keeps every show on the handler's
     * thread and in send order.
     */
    private void sendNotification(Context context, Notification notification, int notificationId, boolean cancelable) {
        Message msg = new Message();
        msg.arg1 = notificationId;
        PendingNotification pendingNotification = new PendingNotification(notification, context);
        pendingNotification.cancelable = cancelable;
        msg.obj = pendingNotification;
        handler.sendMessage(msg);
    }

    public void showNormalNotification(Context context, PendingIntent contentIntent, String header, String title, int notificationId) {
        //构造Notification
        NotificationCompat.Builder builder = NotificationBuilderFactory.createNotificationBuilder(context, R.drawable.sg_push_default_small_icon, null, header, "sogoumap_normal_notify");
        builder.setContentTitle(header);
        builder.setContentText(title);
        builder.setContentIntent(contentIntent);
        Notification normalNotification = builder.build();
        // The OR keeps the flags build() set and adds auto-cancel, so a tap dismisses the
        // notification.
        normalNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        sendNotification(context, normalNotification, notificationId, true);
    }

    public void showUpgradeNotification(Context context, PendingIntent mBaseIntent, String header, String title, int notificationId) {
        //构造Notification
        NotificationCompat.Builder builder = NotificationBuilderFactory.createNotificationBuilder(context, R.drawable.sg_push_default_small_icon, null, header, "sogoumap_upgrade_notify");
        builder.setContentTitle(header);
        builder.setContentText(title);
        builder.setContentIntent(mBaseIntent);
        Notification upgradeNotification = builder.build();
        // Plain assignment replaces the flags build() set; ongoing and no-clear keep it on screen
        // until it is cancelled by id or by clearNotification.
        upgradeNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Passing false keeps this notification out of the badge count.
        sendNotification(context, upgradeNotification, notificationId, false);
    }
}
