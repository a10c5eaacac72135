/*
 * Handles any broadcast it receives without checking the action. It names the thread and installs
 * the crash handler. Then, unless the app has fully exited, and only after user confirmation on a
 * preloaded build, it schedules a repeating alarm once per process and starts RemoteServices. That
 * alarm fires AlarmReceiver every five minutes, which starts the service again.
 */
package com.evrovan.map.android.maps.remote.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.evrovan.map.android.maps.CustomConfig;
import com.evrovan.map.android.maps.util.CrashHandler;
import com.evrovan.map.android.maps.util.MapUtils;

/**
 * 启动远程服务的Receiver
 */
public class LaunchReceiver extends BroadcastReceiver {
    /**
     * 已注册过闹钟
     */
    private static boolean alarmScheduled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Thread.currentThread().setName("com.evrovan.map.android.sogounav:push_service");
        CrashHandler.installCrashHandler(context);

        /**注册闹钟 */
        if ((!CustomConfig.preloaded || MapUtils.isUserServiceConfirmed())
                && !CustomConfig.exitCompletely) {
            // On a preloaded build nothing starts until MapUtils.isUserServiceConfirmed is true,
            // and once CustomConfig.exitCompletely is set nothing starts at all.
            scheduleAlarm(context);
            Intent serviceIntent = new Intent(context, RemoteServices.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(serviceIntent);
            } else {
                context.startForegroundService(serviceIntent);
            }
        }
    }

    /**
     * 注册闹钟，时间间隔5分钟
     *
     * @param context
     */
    private void scheduleAlarm(Context context) {
        // alarmScheduled is static, so scheduling happens at most once per process. A new process
        // schedules again, and the equal PendingIntent with request code 0 replaces the earlier
        // alarm rather than adding a second one.
        if (!alarmScheduled) {
            alarmScheduled = true;
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction("sogounav.action.reveiver.ALARM");
            PendingIntent sender = PendingIntent.getBroadcast(context, 0,
                    intent, 0);
            long firstime = SystemClock.elapsedRealtime();
            AlarmManager am = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            // ELAPSED_REALTIME counts from boot and does not wake the device, so an alarm due
            // during sleep is delivered at the next wake. The first alarm fires at once, then
            // every 300000 ms, which is five minutes.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME, firstime,
                    300000L, sender);
        }
    }

}
