/*
 * Keeps the app in the foreground service state by showing an ongoing notification; the service is
 * started but never bound. The static startService builds that notification from the main activity
 * and sends it with id 201 in the start intent. onStartCommand then promotes the service with it,
 * or with a generic running notification when the intent or the extra is missing. stopService
 * stops the service, and onDestroy cancels the notification under the stored id.
 */
package com.evrovan.map.android.maps;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.notification.NotificationHelper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;

public class ForegroundService extends Service {

    private static final String TAG = "sogou-map-foreground-service";
    private int mId; //Notification的id，可以通过这个id对特定的Notification进行更新或清除
    private Notification mNF;
    private NotificationManager mNM;

    @Override
    public void onCreate() {
        super.onCreate();
        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any failure in this block, including in startForeground, is logged, and the service
        // still returns START_NOT_STICKY.
        try {
            int superRtn = super.onStartCommand(intent, flags, startId);
            Logger2.debug(TAG,"ForeGroundService->onstartCommand: superRtn:" + superRtn + " flags:" + flags);
            // The fallback still calls startForeground because a service launched through
            // startForegroundService must enter the foreground promptly, or the system raises an
            // error against the app.
            if (intent == null) {
                Logger2.error(TAG,"Error: ForeGroundService restarted with NULL intent");
                makeToForegroundDefault();
                return START_NOT_STICKY;
            }
            // Without the extra, the current time is narrowed to its low 32 bits and used as the
            // id, which may be negative; startService always sends 201.
            mId = intent.getIntExtra("id", (int)System.currentTimeMillis());
            mNF = intent.getParcelableExtra("notification");
            if (mNF == null) {
                Logger2.error(TAG,"Error: ForeGroundService started without notification extra");
                makeToForegroundDefault();
            } else {
                startForeground(mId, mNF);
            }
        }catch(Throwable t){
            Logger2.error(TAG,"Error: ForeGroundService failed to enter foreground: " + t);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels the notification under the id stored by the last onStartCommand that read one. A
        // start that went through the fallback leaves mId unchanged.
        if (mNM != null) {
            mNM.cancel(mId);
        }
        super.onDestroy();
    }

    @Deprecated
    private void makeToForegroundDefault() {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra.from.navi.notif", true);
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        final String title = MapUtils.getStringById(R.string.sogounav_ticker_running);
        final String text = MapUtils.getStringById(R.string.sogounav_ticker_running);
        NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(context, com.evrovan.udp.push.R.drawable.sg_push_default_small_icon, null, title,"sogoumap_normal_notify");
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(pi);
        Notification notification = builder.build();
        // The ongoing and no-clear flags keep the user from swiping or clearing the notification
        // away; defaults of 0 turn off the default sound, vibration and lights.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notification.defaults = 0;
        // The fixed id 201 matches the one startService sends, so both paths share one
        // notification id.
        startForeground(201, notification);
    }

    /**
     * A null or empty title falls back to the navigating ticker string, and a missing text becomes
     * an empty string. Nothing happens when MapUtils.getMainActivity returns null, because the
     * activity is the context for the intent and PendingIntent.
     */
    public static void startService(String title, String text){
        MainActivity activity = MapUtils.getMainActivity();
        if(activity == null) {
            return;
        }

        if(EmptyUtils.isEmpty(title)){
            title = MapUtils.getStringById(R.string.sogounav_ticker_naving);
        }
        if(EmptyUtils.isEmpty(text)){
            text = "";
        }

        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("extra.from.navi.notif", true);
        PendingIntent pi = PendingIntent.getActivity(activity, 0, intent, 0);
        // The ticker is always the default navigating string, whatever title the caller passed,
        // and this path uses a different channel id from the fallback.
        NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(MapUtils.getApplication(), com.evrovan.udp.push.R.drawable.sg_push_default_small_icon, null, MapUtils.getStringById(R.string.sogounav_ticker_naving),"sogoumap_nav_notify");

        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(pi);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notification.defaults = 0;

        Context app = MapUtils.getApplication();
        Intent foregroundIntent = new Intent(app, ForegroundService.class);
        foregroundIntent.putExtra("id", 201);
        foregroundIntent.putExtra("notification", notification);
        // Before API 26 a plain startService suffices. From 26 on, startForegroundService is used,
        // and it obliges onStartCommand to call startForeground.
        if(Build.VERSION.SDK_INT < 26) {
            app.startService(foregroundIntent);
        } else {
            app.startForegroundService(foregroundIntent);
        }
    }

    public static void stopService(){
        Context app = MapUtils.getApplication();
        Intent foregroundIntent = new Intent(app, ForegroundService.class);
        app.stopService(foregroundIntent);
    }

}
