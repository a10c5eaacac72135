package com.evrovan.map.mobile.common;

import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;

/**
 * Process-wide mutable settings. The fields are plain statics, so a write on one thread has no
 * visibility guarantee on another.
 */
public final class Global {

	/**
	 * AppLog and FileLogger.log check this flag. FileLogger.logForced ignores it.
	 */
	public static boolean logEnabled = true;
	public static boolean cacheEnabled = true;
	public static boolean debugMode = false;
	public static boolean mockLocation = false;
	public static int threadCount = 8;
	public static int retryCount = 0;

	public static enum NavMode {
		release, mock_nav, mock_playback;
	}

	public static NavMode navMode = NavMode.release;
	public static boolean voiceEnabled = false;
	public static boolean nightMode = false;

	/**
	 * The city id is a string, and it starts as "0" rather than empty.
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
	 * This stays null until a weather type is assigned.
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
}
