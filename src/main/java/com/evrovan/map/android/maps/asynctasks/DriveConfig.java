/*
 * Holds the drive and navigation settings. The static fields are the path-assumption flag and the
 * offline delay and online timeout values in milliseconds. The instance fields are per-query
 * options such as the dialog, navigation mode and offline fallback. applyConfig attaches a shared
 * log listener and then, on the background handler, sets the path-assumption flag from the synced
 * config and opens the path data engine if it has not yet been opened. The two path helpers
 * resolve pack folders from the map config, adding a trailing separator or returning null.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.datacollect.config.ConfigSyncManager;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.DataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.drive.DriveQueryCallback;

/**
 * 驾车离线配置
 *
 */
public class DriveConfig {
    /**
     * Overwritten by applyConfig from config.isNaviCollectEnabled on the background handler.
     */
    public static boolean usePathAssumption = false;	// 是否使用路径估计

    //线路离线计算请求延迟时间
    public static long offlineDriveDelayTime = 5000;
    //线路在线计算请求超时时间
    public static long onlineDriveTimeout = 10000;

    //导航离线计算请求延迟时间
    public static long offlineNavDelayTime = 5000;
    //导航在线计算请求超时时间
    public static long onlineNavTimeout = 10000;


    /**
     * Sends log messages from the path data engine and from city pack unpacking to the navigation
     * location log.
     */
    private static DataEngineManager.LogListener locationListener = new DataEngineManager.LogListener() {
        @Override
        public void log(String msg) {
            NavLocationLog.getInstance().log(msg);
        }
    };

    /**
     * Read once, when this config object is created.
     */
    public MainActivity activity = MapUtils.getMainActivity();
    //驾车查询回调
    public DriveQueryCallback<DriveQueryResult> listener;
    //驾车查询中显示对话框
    public boolean showDialog = true;
    public boolean isStatic = false;
    //是否为导航界面
    public boolean isNaviMode = false;
    //当在线驾车计算失败后的回调中是否需要进行离线驾车计算
    public boolean shouldRequestOffline = true;



    /**
     * 配置离线路径计算
     */
    public static void applyConfig(final ConfigSyncManager config) {
        // The loggers are attached right away on the calling thread. Only the flag update and
        // engine opening are posted to the background handler.
        DataEngineManager.setLogger(locationListener);
        CityPackUnPackUtils.setLogListener(locationListener);
        BackgroundHandler.post(new Runnable() {
            public void run() {
                if(config != null) {
                    usePathAssumption = config.isNaviCollectEnabled();
                    // The engine is opened only when getOpenTime is below 1, so repeated
                    // applyConfig calls do not reopen it. It uses the navigation city packs path.
                    if(usePathAssumption && DataEngineManager.getOpenTime() < 1 ) {
                        DataEngineManager.openSafe(getNavCityPacksPath(), 1);
                    }
                }
            }
        });

    }




    @Override
    public String toString() {
        // Mixes the static timing values with this instance's options, so two instances differ
        // only in the instance part.
        return "isUsePathAssum:" + DriveConfig.usePathAssumption +
        " offlineDriveDelayTime: " + DriveConfig.offlineDriveDelayTime +
        "  onlineDriveTimeOutTIme :" + DriveConfig.onlineDriveTimeout +
        " offlinenavingdelaytime " + DriveConfig.offlineNavDelayTime + "  onlinenavingtimeout : " + DriveConfig.onlineNavTimeout +
        " mShowDialog: " + showDialog + " mIsSetTatic :" + isStatic + "  mListener:" + listener + " mIsNaviMode: " + isNaviMode +
        "  mShouldRequestOffLine :" + shouldRequestOffline;
    }

    /**
     * Returns the resolved navigation pack folder with a separator appended, for example "packs"
     * becomes "packs" plus File.separator. It returns null when the service info is missing or the
     * resolved path is empty.
     */
    public static String getNavCityPacksPath() {
        MapConfig.CityPackServiceInfo packInfo = MapConfig.getConfig().getCityPackServiceInfo();
        String path = null;
        if (packInfo != null) {
            path = StoragePathHelper.resolvePath(packInfo.getNavCityPacksFolde());
        }
        if (!EmptyUtils.isEmpty(path)) {
            return (path + java.io.File.separator);
        } else {
            return null;
        }
    }

    /**
     * Works like getNavCityPacksPath but for the offline search pack folder.
     */
    public static String getOffSearchPacksPath() {
        MapConfig.CityPackServiceInfo packInfo = MapConfig.getConfig().getCityPackServiceInfo();
        String path = null;
        if (packInfo != null) {
            path = StoragePathHelper.resolvePath(packInfo.getOffSearchPacksFolde());
        }
        if (!EmptyUtils.isEmpty(path)) {
            return (path + java.io.File.separator);
        } else {
            return null;
        }
    }

}
