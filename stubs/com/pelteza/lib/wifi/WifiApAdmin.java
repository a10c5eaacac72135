// Stand-in for the HUD device SDK's Wi-Fi hotspot control (the head unit's hotspot is not
// rebuilt): it reads whether the hotspot is on, and cannot turn it on, so a start only ends in the
// time-out message (0x224).
package com.pelteza.lib.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.lang.reflect.Method;

public class WifiApAdmin {
    private static final int MSG_AP_TIMEOUT = 0x224;

    private final Context context;
    private final Handler handler;

    public WifiApAdmin(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public boolean isWifiApEnabled() {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            Method method = wifi.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wifi);
        } catch (Exception e) {
            return false;
        }
    }

    public void startWifiApReally() {
        handler.sendEmptyMessage(MSG_AP_TIMEOUT);
    }
}
