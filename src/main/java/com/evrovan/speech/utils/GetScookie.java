/*
 * Builds a query-style identity string "im=…&pt=…&pn=…&sv=…" from device and package information.
 * getScookie stores the Context and TelephonyManager in static fields, and the other getters read
 * those fields. getScookie therefore has to run before getVersionName, getIMEI or getAndroidID are
 * called on their own.
 */
package com.evrovan.speech.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.utils.SpeechJsonParser;

import java.lang.reflect.Method;

public class GetScookie {
	private static final String TAG = "GetScookie";
	private static final boolean DEBUG = false;

	private static Context mContext;
	private static TelephonyManager mTelephonyManager;

	private static Class<?> mClassType = null;
	private static Method mGetIntMethod = null;

	public static String getScookie(Context ctx, TelephonyManager tm) {
		mContext = ctx;
		mTelephonyManager = tm;
		StringBuilder scookie = new StringBuilder();
		scookie.append("im=" + getIMEI());

		scookie.append("&pt=" + getPhoneType());
		// The value is null if the package lookup fails, because LOGD discards the message.
		scookie.append("&pn=" + getVersionName());

		/** add sdkVersion to scookie... */
		scookie.append("&sv=" + getSdkVersion());
		return scookie.toString();
	}

	public static String getVersionName() {
		PackageManager manager = mContext.getPackageManager();
		String versionName = null;
		try {
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LOGD(e.toString());
		}

		return versionName;
	}

	public static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			// Parses the legacy string form of the API level and returns 0 if it is not a number.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return sdkVersion;
	}

	public static String getPhoneType() {
		return Build.MODEL;

	}

	public static String getIMEI() {
		// A non-blank SpeechConfig.assistantTitle takes priority over every device identifier.
		if (!SpeechJsonParser.isBlank(SpeechConfig.assistantTitle)) {
			return SpeechConfig.assistantTitle;
		}
		String imei = null;
		// From API 23 on, this path returns ANDROID_ID and never calls the telephony or Wi-Fi
		// sources below.
		if (Build.VERSION.SDK_INT >= 23) {
			return Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} else {
			if (mTelephonyManager != null) {
				imei = mTelephonyManager.getDeviceId();
			}
			if (imei != null) {
				// A device id made only of '0' characters is replaced by ANDROID_ID.
				if (isSameChar(imei, '0')) {
					imei = getAndroidID();
				}
				return imei;
			}
			WifiManager wifi = (WifiManager) mContext
					.getSystemService(Context.WIFI_SERVICE);
			if (wifi != null) {
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null) {
					return info.getMacAddress();
				}
			}
			// This is reached only when there is no device id and no Wi-Fi connection info.
			return getAndroidID();
		}
	}

	/**
	 * Returns true for null and for an empty string, since no character can differ.
	 */
	public static boolean isSameChar(String sField, char c) {
		if (sField == null) {
			return true;
		}
		int length = sField.length();
		for (int i = 0; i < length; i++) {
			if (sField.charAt(i) != c) {
				return false;
			}
		}
		return true;
	}

	public static String getIMSI() {
		// The fixed value is returned on API 23 and above, and whenever getSubscriberId gives
		// null.
		if (Build.VERSION.SDK_INT >= 23) {
			return "310260000000000";
		} else {
			String imsi = "310260000000000";
			if (mTelephonyManager != null) {
				imsi = mTelephonyManager.getSubscriberId();
			}
			if (imsi == null) {
				return "310260000000000";
			}
			return imsi;
		}
	}

	public static String getAndroidID() {
		return Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static void LOGD(String msg) {
	}

}
