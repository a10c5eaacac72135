/*
 * Keeps the single shared DebugConfig and syncs it with Global. load builds the config from the
 * stored "debug_config" JSON, or clears that stored value first. It then makes Global and the
 * config agree, and finally applies the resulting log flag to every logging component.
 */
package com.evrovan.map.android.sogounav.debug;

import android.content.Context;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.loc.LocFacade;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class DebugSettings {

    public static DebugConfig config;

    public static void load(Context context, boolean forceClear) {
        String json = null;
        if (forceClear) {
            MapUtils.removeStoredValue("debug_config");
        } else {
            json = MapUtils.getStoredValue("debug_config");
        }
        // When forceClear is set, or nothing is stored, and a config already exists from an
        // earlier load, the existing config is kept and its values are pushed into Global again.
        if (json != null) {
            config = new DebugConfig(json);
        }
        if (config != null) {
            Global.logEnabled = config.isDebugMode();
            Global.vipLevel = config.getVipLevel();
            Global.indoorMapEnabled = config.isCitypackDebug();
            Global.weatherText = config.getCitypackInfoVersion();
        }else {
            // The no-arg constructor already copies Global.vipLevel, so only the debug-mode and
            // citypack values need seeding here.
            config = new DebugConfig();
            config.setDebugMode(Global.logEnabled);
            config.setCitypack(Global.indoorMapEnabled, Global.weatherText);
        }
        //设置debug log相关内容状态
        applyDebugMode(Global.logEnabled);
    }

    /**
     * One flag drives Global logging, Logger2, Global.mockLocation, the LocFacade debug upload
     * switch and LocationClient logging. Global.mockLocation also gates the raw-sensor logging in
     * LocationSimulator.
     */
    public static void applyDebugMode(final boolean mode) {
        Global.logEnabled = mode;
        Logger2.setEnabled(mode);
        Global.mockLocation = mode;
        LocFacade.setEnableUpDebug(mode);
        LocationClient.setLogEnabled(mode);
    }
}
