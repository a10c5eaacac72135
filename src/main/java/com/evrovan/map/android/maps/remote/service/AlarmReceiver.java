/*
 * Receives the alarm broadcast that LaunchReceiver schedules every five minutes and starts
 * RemoteServices again. From Android O on it uses startForegroundService, which background starts
 * need there.
 */
package com.evrovan.map.android.maps.remote.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 闹钟唤醒Receiver
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception is caught and only printed, so it does not escape onReceive. This includes
        // a NullPointerException from a broadcast with no action.
        try {
            /**拉活Service */
            if (intent.getAction().equals(
                    "sogounav.action.reveiver.ALARM")) {
                Intent serviceIntent = new Intent();
                serviceIntent.setClass(context, RemoteServices.class);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    context.startService(serviceIntent);
                } else {
                    context.startForegroundService(serviceIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
