/*
 * A started service that handles push intents by action. A bind action reports the client id to
 * PushController once per process. A receive action acknowledges the message through
 * PushManager.clickPayload and then passes the payload to handleMessage. Both click actions go to
 * onMessageClick, and a show-ack updates the app icon badge.
 */
package com.evrovan.map.android.sogounav.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evrovan.map.android.maps.notification.NotificationHelper;
import com.evrovan.map.android.maps.push.PushController;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.udp.push.PushManager;

public class PushReceiveService extends Service {
    /**
     * Static, so the first usable client id is reported once per process however often the service
     * is started. PushReceiver keeps its own separate flag.
     */
    private static boolean bindOk = false;

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped. With START_STICKY, the system may restart the service with a
        // null intent after killing it.
        if (intent != null) {
            String action = intent.getAction();
            String payload = intent.getStringExtra("payload");
            Logger2.error("PushCtrl", "PushReceiveService action:" + action + ",payload:" + payload);
            if (action.equals("com.evrovan.pushservice.action.bind.RECEIVE")) {
                String cid = intent.getStringExtra("clientid");
                // A null or empty id leaves bindOk false, so a later bind intent with a real id
                // can still report.
                if (cid != null) {
                    if (!EmptyUtils.isEmpty(cid)) {
                        if (!bindOk) {
                            bindOk = true;
                            PushController.getInstance().onBindOk(this,cid,0);
                        }
                    }
                }
            } else if (action.equals("com.evrovan.pushservice.action.message.RECEIVE")) {
                String appId = intent.getStringExtra("app_id");
                String msgId = intent.getStringExtra("message_id");
                PushManager.clickPayload(this, appId, msgId);
                PushController.getInstance().handleMessage(this, payload, true);
            } else if (action.equals("com.evrovan.pushservice.action.message.CLICK")) {
                String msg = intent.getStringExtra("payload");
                String url = intent.getStringExtra("url");
                String title = intent.getStringExtra("title");
                String text = intent.getStringExtra("text");
                PushController.getInstance().onMessageClick(this, msg);
            }else if("com.evrovan.map.android.maps.action.message.CLICK".equals(action)){
                PushController.getInstance().onMessageClick(this, payload);
            }else if (action.equals("com.evrovan.pushservice.action.notification.SHOW_ACK")) {
                int msgId_key = intent.getIntExtra("message_key", 0);
                // Each show-ack passes 1 to updateIconBadge.
                NotificationHelper.getInstance().updateIconBadge(this,1);
            }
        }
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }
}
