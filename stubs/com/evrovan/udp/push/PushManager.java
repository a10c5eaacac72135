// Stand-in for the push SDK's entry point (the push service and its server are not rebuilt). It binds
// to no push service and never connects, so no client id or message is ever delivered.
package com.evrovan.udp.push;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PushManager {
    private static final MutableLiveData<Boolean> connected = new MutableLiveData<Boolean>(false);

    public static void initialize(Context context, String businessId) {
    }

    public static void active(Context context) {
    }

    public static void inActive(Context context) {
    }

    public static void bindPushService(Context context) {
    }

    public static void setPushServiceEnabled(Context context, boolean enabled) {
    }

    public static void setNotificationDisplay(Context context, boolean display) {
    }

    public static void clickPayload(Context context, String appId, String msgId) {
    }

    public static String getPushSDKVersion() {
        return "0";
    }

    /** Never connected: no push service runs. */
    public static LiveData<Boolean> isPushConnected(Context context) {
        return connected;
    }
}
