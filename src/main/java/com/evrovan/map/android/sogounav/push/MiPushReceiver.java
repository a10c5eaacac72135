/*
 * Receives Xiaomi push callbacks and forwards their payloads to PushController. Pass-through
 * messages go to handleMessage and tapped notifications go to onMessageClick; notifications that
 * arrive are only logged. Each message callback first records its topic, alias or user account.
 * Successful command results update the registration id, alias, topic and accept-time fields. A
 * register command result with exactly one argument is reported to onBindOk with 1 as its last
 * argument, where PushReceiver and PushReceiveService pass 0.
 */
package com.evrovan.map.android.sogounav.push;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.map.android.maps.push.PushController;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.net.URLDecoder;
import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    private long lastReceiveTime = -1;

    private String regId;
    private String content;
    private String topic;
    private String alias;
    private String userAccount;
    private String acceptStartTime;
    private String acceptEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        content = message.getContent();
        // Only the first non-empty value of topic, alias and user account is recorded. The other
        // two fields keep their earlier values.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        String msg = message.getContent();
        // The single-argument URLDecoder.decode uses the platform default charset, and it runs
        // before logging and dispatch.
        msg = URLDecoder.decode(msg);
        Logger2.error("PushCtrl", "onReceivePassThroughMessage 透传消息:" + msg);
        if (!TextUtils.isEmpty(msg)) {
            // true is the same flag PushReceiver passes for a fresh message; PushReceiver uses
            // false for resends.
            PushController.getInstance().handleMessage(context, msg, true);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        String msg = message.getContent();
        msg = URLDecoder.decode(msg);
        Logger2.error("PushCtrl", "onNotificationMessageClicked msg:" + msg);
        if (!TextUtils.isEmpty(msg)) {
            PushController.getInstance().onMessageClick(context, msg);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        String msg = message.getContent();
        msg = URLDecoder.decode(msg);
        // Arrived notifications are logged but not dispatched. Dispatch happens only in
        // onNotificationMessageClicked.
        Logger2.error("PushCtrl", "onNotificationMessageArrived 通知:"+msg);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A missing or short argument list gives null for cmdArg1 or cmdArg2 instead of an index
        // error.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 is the success test for every command. On any other code the stored
            // fields keep their earlier values.
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time carries two arguments, the start and the end of the accepted period.
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
            }
        }

        Logger2.error("PushCtrl", "onCommandResult command:" + command);
        // Reads as: arguments are present, the command is register, and there is exactly one
        // argument. This step does not look at the result code.
        if (!(arguments == null || !"register".equals(command) || arguments.size() != 1)) {
            String clientid = arguments.get(0);
            PushController.getInstance().onBindOk(context, clientid, 1);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Only records regId on success; unlike onCommandResult, this method never calls
                // onBindOk.
                regId = cmdArg1;
            }
        }
        Logger2.error("PushCtrl", "onReceiveRegisterResult:" + message.toString());
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // super runs first, then each requested permission is logged.
        super.onRequirePermissions(context, permissions);
        if (permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                Logger2.error("PushCtrl", "onRequirePermissions:" + permissions[i]);
            }
        }
    }
}
