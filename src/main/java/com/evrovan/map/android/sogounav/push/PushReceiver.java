/*
 * A broadcast receiver that routes push intents by action to PushController. A bind action reports
 * the client id once per process. Fresh messages go to handleMessage with true and resent ones
 * with false. Upgrade and web pushes pass their delay time on, both click actions go to
 * onMessageClick, and a local send action calls onStart. Connection-state actions are only logged,
 * and exceptions are caught so a malformed intent does not escape onReceive.
 */
package com.evrovan.map.android.sogounav.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.push.PushController;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.udp.push.PushManager;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Static because a receiver object may be created for each broadcast, so an instance field
     * would not remember that binding was reported.
     */
    private static boolean bound = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            String payload = intent.getStringExtra("payload");
            Logger2.error("PushCtrl", "PushReceiver action:" + action + ",payload:" + payload);
            if ("com.evrovan.pushservice.action.bind.RECEIVE".equals(action)) {
                String cid = intent.getStringExtra("clientid");
                // An empty id returns before bound is touched, so a later bind with a real id
                // still reports.
                if (cid == null || EmptyUtils.isEmpty(cid)) {
                    return;
                }
                if (!bound) {
                    bound = true;

                    PushController.getInstance().onBindOk(context, cid, 0);
                }
            } else if ("com.evrovan.pushservice.action.message.RECEIVE".equals(action)) {
                String appId = intent.getStringExtra("app_id");
                String msgId = intent.getStringExtra("message_id");
                // The message is acknowledged with its app and message ids before the payload is
                // handled.
                PushManager.clickPayload(context, appId, msgId);
                PushController.getInstance().handleMessage(context, payload, true);
            } else if ("com.evrovan.pushservice.action.resend.MSG".equals(action)) {
                // Resent messages pass false where fresh messages pass true.
                PushController.getInstance().handleMessage(context, payload, false);
            } else if ("com.evrovan.pushservice.action.upgrade.send.MSG".equals(action)) {
                String delayTime = intent.getStringExtra("delaytime");
                PushController.getInstance().handleUpgradePush(context, payload, false, delayTime);
            } else if ("com.evrovan.pushservice.action.custom.notifatcion.resend.MSG".equals(action)) {
                String delayTime = intent.getStringExtra("delaytime");
            } else if ("com.evrovan.pushservice.action.resend.web.MSG".equals(action)) {
                Logger2.info("PushDev", "PUSH_RESEND_WEB_MSG payload:" + payload);
                String delayTime = intent.getStringExtra("delaytime");
                // Web pushes pass the delay time and a null last argument to handleWebPush.
                PushController.getInstance().handleWebPush(context, payload, false, delayTime, null);
            } else if ("com.evrovan.pushservice.action.sign.up.resend.MSG".equals(action)) {
                Logger2.info("PushDev", "payload:" + payload);
                String delayTime = intent.getStringExtra("delaytime");
            } else if ("com.evrovan.pushservice.action.message.CLICK".equals(action)) {
                PushController.getInstance().onMessageClick(context, payload);
            } else if ("com.evrovan.map.android.maps.action.message.CLICK".equals(action)) {
                // The map app's own click action is handled the same way as the push service's
                // click action.
                PushController.getInstance().onMessageClick(context, payload);
            } else if ("com.evrovan.pushservice.action.local.send.MSG".equals(action)) {
                // This action carries no payload; it only calls PushController.onStart.
                PushController.getInstance().onStart(context);
            } else if ("com.evrovan.pushservice.action.pushstate.conn".equals(action)) {
                Logger2.info("PushCtrl", "PushReceiver state-conn");
            } else if ("com.evrovan.pushservice.action.pushstate.unconn".equals(action)) {
                Logger2.info("PushCtrl", "PushReceiver state-unconn");
            }
        } catch (Exception ex) {
            // An exception from any branch is printed and swallowed, so onReceive returns
            // normally.
            ex.printStackTrace();
        }
    }
}
