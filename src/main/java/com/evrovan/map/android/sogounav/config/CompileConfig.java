/*
 * Holds build-time switches for navigation mode, mock GPS, traffic and debug display, and init
 * copies them into the shared Global fields. init must run before any code that reads those Global
 * flags.
 */
package com.evrovan.map.android.sogounav.config;

import android.content.Context;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class CompileConfig {

    public static final boolean COMPILE_CONFIG_DEBUG = false;

    public static final Global.NavMode NAV_MODE = Global.NavMode.release;
	
	public static final boolean MOCK_GPS = false;

    public static final boolean TRAFFIC_DEBUG = false;

    public static final boolean RECORD_MOCK_NAV_DIS = false;

    public static final int DEFAULT_MAP_FPS = 15;

    public static final boolean BETA=false;
    public static final String BETA_LABEL="beta8";
    public static final String BETA_GIT="_f646b0b";
    /**
     * Unlike the final flags above, these can be changed at runtime, but init copies only the
     * values they hold when it runs, so later changes do not reach Global.
     */
    public static boolean COLLECT_SENSOR_DATA = false;
    public static boolean SHOW_MAPVIEW_DEBUG=false;
    public static boolean SHOW_CITYPACK_DEBUG=false;
    public static boolean NAV_TTS_FEEDBACK_SWITCH = false;
    public static boolean NAV_ROADSWITCH_ON = false;

    /**
     * init does not copy these mock navigation values into Global.
     */
    public static int MOCK_NAV_SPEED = 60;

    public static int MOCK_NAV_POINTS_COUNT = 50;

    public static final int MOCK_NAV_INTERVAL = 800;

    /**
     * Logging and Global.DEBUG are switched off here whatever COMPILE_CONFIG_DEBUG holds; each
     * other flag is copied across one to one.
     */
    public static void init(Context context) {
        SogouMapLog.setOpen(false);
        Global.DEBUG = false;
        Global.NAV_MODE = NAV_MODE;
		Global.MOCK_GPS = MOCK_GPS;
        Global.TRAFFIC_DEBUG = TRAFFIC_DEBUG;
        Global.RECORD_MOCK_NAV_DIS = RECORD_MOCK_NAV_DIS;
        Global.SHOW_MAPVIEW_DEBUG = SHOW_MAPVIEW_DEBUG;
        Global.SHOW_CITYPACK_DEBUG = SHOW_CITYPACK_DEBUG;
        Global.SHOW_CITYPACK_INFO_VERSION="";
        Global.NAV_TTS_FEEDBACK_SWITCH = NAV_TTS_FEEDBACK_SWITCH;
        Global.COLLECT_SENSOR_DATA = COLLECT_SENSOR_DATA;
        Global.NAV_ROADSWITCH_ON = NAV_ROADSWITCH_ON;
    }

}
