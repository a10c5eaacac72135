/*
 * Reports network and radio state through the system ConnectivityManager and Settings, reached via
 * the static appContext that setAppContext must set first. Until it is set, connectivity lookups
 * fail inside their try blocks: queryNetworkType gives the empty value, getActiveNetworkInfo2
 * gives null, and the boolean checks give false. isMobileDataEnabled and isAirplaneModeOn instead
 * return true. getCachedNetworkType keeps the first result of queryNetworkType, and each
 * successful query also hands the type string to SogouQueryParams.
 */
package com.evrovan.map.mobile.geo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.lang.reflect.Method;

public class NetworkUtil {

	private static Context appContext = null;

	/**
	 * Returned by queryNetworkType when there is no connected network or the lookup throws.
	 */
	private static String emptyValue = "";

	/**
	 * Holds the last type from queryNetworkType: "wifi" or a subtype number as text.
	 */
	private static String cachedNetworkType = null;

	public static boolean enabled = false;

	public static int mode = 0;

	public synchronized static void setAppContext(Context appCxt) {
		appContext = appCxt;
	}

	public static String getEmptyValue() {
		return emptyValue;
	}

	/**
	 * Queries again only while EmptyUtils.isEmpty reports the cached value empty. Otherwise the
	 * first result is returned and is not refreshed here, even if the network changes later.
	 */
	public static String getCachedNetworkType() {
		if (EmptyUtils.isEmpty(cachedNetworkType)) {
			cachedNetworkType = queryNetworkType();
		}
		return cachedNetworkType;
	}

	/**
	 * A connected Wi-Fi network yields "wifi", and any other connected network yields its numeric
	 * subtype as a string. No network, a disconnected one, or any exception yields emptyValue.
	 */
	private static String queryNetworkType() {
		String networkType = "";
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					networkType = "wifi";
					// Every successful query also passes the type to SogouQueryParams.setUserId.
					SogouQueryParams.getInstance().setUserId(networkType);
					return networkType;
				}
				// For non-Wi-Fi connections the subtype number, not a name, becomes the type
				// string.
				networkType = String.valueOf(networkInfo.getSubtype());
				SogouQueryParams.getInstance().setUserId(networkType);
				return networkType;
			}
		} catch (Exception e) {
		}
		return emptyValue;
	}
	
	/**
	 * Returns null when there is no active network or when the lookup throws, for example because
	 * appContext is null. The stack trace is printed in that case.
	 */
	public static NetworkInfo getActiveNetworkInfo2() {
		NetworkInfo networkInfo = null;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager.getActiveNetworkInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return networkInfo;
	}

	/**
	 * True only when the active network is Wi-Fi and connected.
	 */
	public static boolean isWifiConnected() {
		boolean connected = false;
		NetworkInfo networkInfo = getActiveNetworkInfo2();
		if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
				&& networkInfo.isConnected()) {
			connected = true;
		}
		return connected;
	}

	/**
	 * True only when the active network is of mobile type and connected.
	 */
	public static boolean isMobileConnected() {
		boolean connected = false;
		NetworkInfo networkInfo = getActiveNetworkInfo2();
		if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
				&& networkInfo.isConnected()) {
			connected = true;
		}
		return connected;
	}

	/**
	 * Any connected active network counts, whatever its type.
	 */
	public static boolean isNetworkConnected() {
		boolean connected = false;
		NetworkInfo networkInfo = getActiveNetworkInfo2();
		if (networkInfo != null && networkInfo.isConnected()) {
			connected = true;
		}
		return connected;
	}

	/**
	 * Calls getMobileDataEnabled on the ConnectivityManager by reflection. The default of true is
	 * kept when there is no context or when the call throws anything.
	 */
	public static boolean isMobileDataEnabled() {
		boolean result = true;
		if (appContext == null) {
			return result;
		}
		try {
			ConnectivityManager connectivity = (ConnectivityManager) appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			Class<?> cmClass = connectivity.getClass();
			Method getMobileDataEnabled = cmClass.getMethod("getMobileDataEnabled");
			getMobileDataEnabled.setAccessible(true);
			result = (Boolean) getMobileDataEnabled.invoke(connectivity);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public static boolean isAirplaneModeOn() {
		// With no context the method answers true without reading the setting.
		boolean result = true;
		if (appContext == null) {
			return result;
		}
		// 判断飞行模式只需要判断"airplane_mode_on"是否为1，是则为开启，否则为关闭
		result = android.provider.Settings.System.getInt(appContext.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) == 1 ? true : false;
		return result;
	}


	/**
	 * Same result as getActiveNetworkInfo2.
	 */
	public static NetworkInfo getActiveNetworkInfo() {
		return getActiveNetworkInfo2();
	}

	/**
	 * Same result as isNetworkConnected.
	 */
	public static boolean isNetworkAvailable() {
		return isNetworkConnected();
	}
}
