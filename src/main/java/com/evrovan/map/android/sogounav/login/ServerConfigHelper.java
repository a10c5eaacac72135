/*
 * Reads the normal login server address from app config, keeps it in a static field and hands it
 * to UserConst as the base URL.
 */
package com.evrovan.map.android.sogounav.login;

import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.user.UserConst;

public class ServerConfigHelper {

    private static String serverAddress;

    public static void loadServerAddress() {
        serverAddress = MapConfig.getConfig().getLoginInfo().getServerNormal();
        UserConst.setBaseUrl(serverAddress);
    }
}
