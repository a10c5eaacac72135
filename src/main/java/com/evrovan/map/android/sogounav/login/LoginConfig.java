/*
 * Copies the normal login server address from MapConfig into a static field and hands it to
 * UserConst as the base URL.
 */
package com.evrovan.map.android.sogounav.login;

import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.user.UserConst;

public class LoginConfig {

    /**
     * 正式服地址
     */
    private static String URL_SERVER_NORMAL;

    /**
     * 加载配置信息
     */
    public static void loadConfig() {
        URL_SERVER_NORMAL = MapConfig.getConfig().getLoginInfo().getServerNormal();
        UserConst.setBaseUrl(URL_SERVER_NORMAL);
    }

}
