// Stand-in for the Xiaomi push SDK's receiver base (not served by any registry). It hands a message
// delivered in an intent to the callbacks: EXTRA_MESSAGE with EXTRA_EVENT (EVENT_ARRIVED,
// EVENT_CLICKED, or none for a pass-through message), or EXTRA_COMMAND for a command result.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "mipush.message";
    public static final String EXTRA_COMMAND = "mipush.command";
    public static final String EXTRA_EVENT = "mipush.event";
    public static final String EVENT_ARRIVED = "arrived";
    public static final String EVENT_CLICKED = "clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message != null) {
            String event = intent.getStringExtra(EXTRA_EVENT);
            if (EVENT_ARRIVED.equals(event)) {
                onNotificationMessageArrived(context, message);
            } else if (EVENT_CLICKED.equals(event)) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        if (command != null) {
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
