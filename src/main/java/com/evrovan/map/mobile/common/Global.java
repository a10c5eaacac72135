/*
 * Process-wide mutable settings held as public static fields, with defaults set here and no
 * accessors or validation, so any class can read or change them at any time. Within the code here,
 * AppLog and FileLogger read logEnabled to decide whether to write. Several flags appear twice
 * under different names, for example DEBUG and isDebug. Each such pair is two independent fields,
 * so changing one leaves the other untouched.
 */
package com.evrovan.map.mobile.common;

import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;

public final class Global {

	/**
	 * Defaults to on; when false, AppLog drops every message and FileLogger drops all writes
	 * except logForced ones.
	 */
	public static boolean logEnabled = true;
	public static boolean cacheEnabled = true;
	public static boolean debugMode = false;
	public static boolean mockLocation = false;
	public static int threadCount = 8;
	public static int retryCount = 0;

	/**
	 * Three modes; navMode, NAV_MODE and CUR_NAV_MODE all start at release, and nothing here ties
	 * these fields together.
	 */
	public static enum NavMode {
		release, mock_nav, mock_playback;
	}

	public static NavMode navMode = NavMode.release;
	public static boolean voiceEnabled = false;
	public static boolean nightMode = false;

	/**
	 * The city id is stored as a string starting at "0", paired with an empty name until something
	 * assigns both.
	 */
	public static String currentCityId = "0";
	public static String currentCityName = "";

	public static boolean trafficEnabled = false;
	public static boolean satelliteEnabled = false;
	public static boolean compassEnabled = false;
	public static boolean indoorMapEnabled = false;

	public static boolean routeHistoryEnabled = false;
	public static boolean updateCheckEnabled = false;
	public static boolean crashReportEnabled = false;
	public static boolean shareEnabled = false;
	public static boolean offlineModeEnabled = false;
	public static boolean locationEnabled = false;

	public static boolean startupAdShown = false;
	public static boolean firstLaunch = false;

	/**
	 * Starts null, so readers must cope with no weather type having been set.
	 */
	public static WeatherQueryResult.EWeatherType weatherType = null;
	public static String weatherText = "";

	public static boolean voiceBroadcastEnabled = false;
	public static boolean networkAvailable = false;

	public static int tileWidth = 800;
	public static int refreshIntervalSec = 60;
	public static int pageSize = 50;

	public static int maxConcurrentRequests = 4;
	public static float scaleFactor = 8.58f;

	public static boolean gpsSimulated = false;
	public static boolean pushEnabled = false;
	public static boolean shortcutCreated = false;

	// Switches set by CompileConfig, NavDefaults and the debug page, under the names their
	// readers use.
	public static boolean DEBUG = false;
	/**
	 * Independent of DEBUG; setting one does not update the other.
	 */
	public static boolean isDebug = false;
	public static NavMode NAV_MODE = NavMode.release;
	/**
	 * CUR_NAV_MODE is a separate copy from NAV_MODE; either can change without the other.
	 */
	public static NavMode CUR_NAV_MODE = NavMode.release;
	public static boolean MOCK_GPS = false;
	public static int MOCK_NAV_INTERVAL = 800;
	public static int MOCK_WALK_NAV_SPEED = 1;
	public static boolean WALK_NAV_MOCK_MODE = false;
	public static boolean START_TRAFFIC_MOCK_MODE = false;
	public static boolean RECORD_MOCK_NAV_DIS = false;
	public static boolean TRAFFIC_DEBUG = false;
	/**
	 * trafficDebug and TRAFFIC_DEBUG are distinct fields with the same default.
	 */
	public static boolean trafficDebug = false;
	public static boolean trafficLog = false;
	public static boolean FORCE_SAVE_LOG = false;
	public static boolean SHOW_MAPVIEW_DEBUG = false;
	public static boolean mapSdkViewDebug = false;
	public static boolean SHOW_CITYPACK_DEBUG = false;
	public static String SHOW_CITYPACK_INFO_VERSION = "";
	public static boolean NAV_TTS_FEEDBACK_SWITCH = false;
	public static boolean ttsFeedback = false;
	public static boolean COLLECT_SENSOR_DATA = false;
	public static boolean NAV_ROADSWITCH_ON = false;
	public static boolean NAV_AVOID_JAM = false;
	public static boolean CLOSE_NAV_CITYPACK = false;
	/**
	 * Separate from CLOSE_NAV_CITYPACK; both default to false and are not linked.
	 */
	public static boolean isNavCityPackDisabled = false;
	public static boolean IMPORT_PACK_NAV_EXT_COMPRESS = false;
	public static WeatherQueryResult.EWeatherType NAV_WEATHER_TYPE = null;
	public static WeatherQueryResult.EWeatherType debugWeatherType = null;
	public static boolean naviAltitude = false;
	public static int vipLevel = 0;
	public static boolean developerMode = false;
	public static boolean testEnvironment = false;
	public static int logLevel = 0;
	public static boolean traceEnabled = false;
	public static boolean mockLocationEnabled = false;
	public static boolean strictModeEnabled = false;
	public static boolean keepScreenOn = false;
	public static boolean offlineMode = false;
	public static boolean msAlwaysOn = false;
	public static String productId = "";
	public static String debugServerUrl = "";
}
