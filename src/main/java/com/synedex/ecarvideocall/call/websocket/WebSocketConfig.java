/*
 * Keeps the socket.io endpoint URL and builds the client Socket for it. setWebSocketConfig fills
 * websocketUrl from a config bean and persists it in PrefsStore, or restores the persisted value.
 * getSocket runs that restore whenever the URL is empty, then creates a new Socket into the shared
 * static mSocket.
 */
package com.synedex.ecarvideocall.call.websocket;

import android.text.TextUtils;

import com.synedex.ecarvideocall.call.common.AppInfo;
import com.synedex.ecarvideocall.call.util.PrefsStore;
import com.synedex.ecarvideocall.call.util.VersionUtil;
import com.synedex.ecarvideocall.call.data.config.EnvConfig;
import com.synedex.ecarvideocall.call.data.local.bean.ws.WSConfigBean;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.apache.commons.lang3.StringUtils;

public class WebSocketConfig {
    public static final String TAG = "WebSocketConfig";

    public static Socket mSocket;
    public static String websocketUrl = "";

    public static int SOCKET_CODE_CONNECT = 1;
    public static int SOCKET_CODE_CONNECT_ERROR = 2;


    public static Socket getSocket() {

        try {
            if (TextUtils.isEmpty(websocketUrl)) {
                setWebSocketConfig(null);
            }
            IO.Options mOptions = new IO.Options();
            // Identity query parameters are attached only when AppInfo has a user; otherwise the
            // socket is built with no query.
            if (AppInfo.getInstance().getUser() != null) {
                String idCode = AppInfo.getIdCode();
                String params =
                        "mobile=&idCode=" + idCode + "&appName=" + AppInfo.getAppName() + "&osType=" + AppInfo.getOsType() + "&version=" + AppInfo.getVersion() + "&appVersion=" + VersionUtil.formatVersion(AppInfo.getInstance().getAppVersion());
                mOptions.query = params;
            }
            mSocket = IO.socket(websocketUrl, mOptions);
        } catch (Exception e) {
            e.printStackTrace();
            mSocket = null;
        }
        return mSocket;
    }

    public static void setWebSocketConfig(WSConfigBean WsConfigBean) {
        //测试,pro
        if (WsConfigBean != null) {
            String websocketIp = WsConfigBean.getIp();
            websocketUrl = "http://" + websocketIp + ":" + WsConfigBean.getPort() + "/iPhoneSpace";
            // An empty IP replaces the URL just built with a fixed host on port 28080, chosen by
            // EnvConfig.IS_TEST, so the bean's port is ignored in that case.
            if (StringUtils.isEmpty(websocketIp)) {
                websocketUrl = EnvConfig.IS_TEST ? "http://" + "203.0.113.10" + ":" + 28080 + "/iPhoneSpace" : "http://" + "203.0.113.20" + ":" + 28080 + "/iPhoneSpace";
            }
            PrefsStore.getInstance().putString("websocketUrl", websocketUrl);
        } else {
            // With no bean, the last persisted URL is reused, or an empty string if none was ever
            // saved.
            websocketUrl = PrefsStore.getInstance().getString("websocketUrl", "");
        }

    }
}
