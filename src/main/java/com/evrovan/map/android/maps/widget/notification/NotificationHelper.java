/*
 * Builds a notification builder pre-filled with ticker text, default sound, small icon and an
 * optional large icon, leaving building and posting to the caller. On Android 8.0 and later it
 * first registers the channel that ChannelFactory returns for the id, when there is one, and ties
 * the builder to that id. Earlier releases get a builder without a channel.
 */
package com.evrovan.map.android.maps.widget.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.evrovan.map.android.maps.notification.ChannelFactory;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class NotificationHelper {

    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationCompat.Builder createNotificationBuilder(
            Context context, int iconId, @Nullable Bitmap iconBitmap, String hint, @NonNull String channelId) {
        NotificationCompat.Builder builder;
        //8.0及以上需要通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = ChannelFactory.createChannel(channelId);
            //创建消息通知管理器
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A null channel skips registration, but the builder still uses channelId, so on 8.0
            // and later that id must already be registered for the notification to appear.
            if (notificationChannel != null) {//渠道不为空则创建
                notificationManager.createNotificationChannel(notificationChannel);
            }
            //创建builder
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            //创建builder
            builder = new NotificationCompat.Builder(context);
        }
        builder.setTicker(hint);
        //默认提示音
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        //添加通知图标
        builder.setSmallIcon(iconId);
        //添加大图标
        if (iconBitmap != null) {
            try {
                builder.setLargeIcon(iconBitmap);
            } catch (Exception e) {
                Logger2.debug("Notifications", "setLargeIcon failed" + e.getMessage());
            }
        }
        return builder;
    }
}
