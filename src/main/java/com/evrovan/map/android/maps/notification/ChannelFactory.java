/*
 * Builds an Android notification channel for a given channel id, without registering it with the
 * system. A switch on the id picks a user-visible name, an importance level and a description, and
 * an unknown id still gets a channel with default importance and a generic label. Callers are
 * expected to pass the returned channel to the notification manager themselves.
 */
package com.evrovan.map.android.maps.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class ChannelFactory {

    /**
     * NotificationChannel only exists from API 26, so callers must check the SDK level before
     * calling this.
     */
    @TargetApi(26)
    public static NotificationChannel createChannel(String id) {
        Logger2.debug("generateNotificationChannel channel_id:%s", id);
        NotificationChannel channel;
        String description = "";
        switch (id) {
            // Bus arrival and navigation channels use high importance; normal notices use default;
            // both service ids and the upgrade channel use low importance.
            case "sogoumap_bus_notify":
                channel = new NotificationChannel(id, "公交到站提醒", NotificationManager.IMPORTANCE_HIGH);
                // Once a channel is registered, Android lets only the user change its importance,
                // so changing a level here only affects installs where the channel does not exist
                // yet.
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                description = "接受公交到站提醒推送";
                break;
            case "sogoumap_nav_notify":
                channel = new NotificationChannel(id, "导航播报", NotificationManager.IMPORTANCE_HIGH);
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                description = "接受导航信息推送";
                break;
            case "sogoumap_normal_notify":
                channel = new NotificationChannel(id, "一般通知", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                description = "提醒车辆限行以及运营活动推送";
                break;
            case "sogoumap_service_notify":
                channel = new NotificationChannel(id, "普通服务", NotificationManager.IMPORTANCE_LOW);
                channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                description = "普通服务";
                break;
            case "sogoumap_sdl_service_notify":
                channel = new NotificationChannel(id, "普通服务", NotificationManager.IMPORTANCE_LOW);
                channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                description = "普通服务";
                break;
            case "sogoumap_upgrade_notify":
                channel = new NotificationChannel(id, "更新通知(应用和离线数据)", NotificationManager.IMPORTANCE_LOW);
                channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                description = "显示应用和离线地图数据更新进度";
                break;
            // Any id not listed, including null-free but misspelled ids, falls through to here
            // rather than failing.
            default:
                channel = new NotificationChannel(id, "未知设置分类通知", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                description = "描述无";
                break;
        }
        // Applied after the switch so every branch, including the default, gets a description.
        channel.setDescription(description);
        return channel;
    }
}
