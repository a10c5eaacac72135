package com.evrovan.map.mobile.geo;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.io.File;

/**
 * Device and app facts for request parameters and logs. The figures come from SystemUtil; the app
 * hands in its environment (context, storage folder, channel) with setProvider.
 */
public class DeviceInfo2 {

	/**
	 * What the app tells the SDK about itself.
	 */
	public static abstract class SogouAppEnvironment {

		public abstract Context getContext();

		/** The channel the app runs in, or null. */
		public abstract String getChannelId();

		/** The app's storage folder, or null while none is chosen. */
		public abstract File getStorageDir();

		/** The name of the app's folder on external storage. */
		public abstract String getAppName();

		public String getStorageDirName() {
			return getAppName();
		}
	}

	private static SogouAppEnvironment sProvider;

	/**
	 * Also hands the environment to SystemUtil, which keeps the uvid and activation time in the
	 * storage folder.
	 */
	public static void setProvider(final SogouAppEnvironment provider) {
		sProvider = provider;
		SystemUtil.setAppInfo(new SystemUtil.ISgAppInfo() {
			@Override
			public Context getApp() {
				return provider.getContext();
			}

			@Override
			public File getSdcardDir() {
				File dir = provider.getStorageDir();
				if (dir == null) {
					dir = provider.getContext().getExternalFilesDir(null);
				}
				return dir;
			}

			@Override
			public int getPid() {
				return android.os.Process.myPid();
			}

			@Override
			public String getMapDir() {
				File dir = getSdcardDir();
				return dir == null ? "" : dir.getAbsolutePath();
			}

			@Override
			public String getApn() {
				return provider.getChannelId();
			}
		});
	}

	public static SogouAppEnvironment getProvider() {
		return sProvider;
	}

	public static SogouAppEnvironment getApp() {
		return sProvider;
	}

	private static Context context() {
		return sProvider == null ? null : sProvider.getContext();
	}

	/** The storage folder's path, or "" while there is none. */
	public static String getDataPath() {
		File dir = sProvider == null ? null : sProvider.getStorageDir();
		return dir == null ? "" : dir.getAbsolutePath();
	}

	/**
	 * The id of the city the map is in (Global.currentCityId). Null while it is unknown ("0"), and
	 * callers then do not filter by city.
	 */
	public static String getCurrentCity(Context context) {
		String id = Global.currentCityId;
		return id == null || id.length() == 0 || "0".equals(id) ? null : id;
	}

	public static String getVersionName(Context context) {
		return SystemUtil.getVersionName(context);
	}

	public static int getVersionCode(Context context) {
		return SystemUtil.getVersionCode(context);
	}

	public static int getVersion(Context context) {
		return SystemUtil.getVersionCode(context);
	}

	/** The last two digits of the version code, which number the builds of one release. */
	public static String getVersionCodeSuffix(Context context) {
		int code = context == null ? -1 : SystemUtil.getVersionCode(context);
		if (code < 0) {
			return "";
		}
		return String.valueOf(code % 100);
	}

	public static String getDeviceId(Context context) {
		return SystemUtil.getDeviceId(context);
	}

	public static String getUvid(Context context) {
		return SystemUtil.getUvid(context);
	}

	public static void saveActTime(Context context, String time) {
		SystemUtil.saveCarMachineActStatus(context, time);
	}

	/** 1 in the app's main process, 2 in another of its processes, 0 when unknown. */
	public static int getProcessType(Context context) {
		return SystemUtil.getProcess(context);
	}

	public static float getDensity(Context context) {
		return SystemUtil.getDensity(context);
	}

	public static int getDensityDpi(Context context) {
		return SystemUtil.getDencityDpi(context);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return SystemUtil.getMetrics(context);
	}

	public static Display getDisplay(Context context) {
		return SystemUtil.getDisplay(context);
	}

	public static String getNetworkMcc(Context context) {
		return SystemUtil.getNetworkMcc(context);
	}

	public static String getNetworkMnc(Context context) {
		return SystemUtil.getNetworkMnc(context);
	}

	public static String getManufacturer() {
		return SystemUtil.getManufacture();
	}

	public static String getModel() {
		return SystemUtil.getModel();
	}

	public static String getDevice(Context context) {
		return SystemUtil.getModel();
	}

	public static String getDeviceFingerprint(Context context) {
		return SystemUtil.getModel();
	}

	/** "android-" and the SDK level. */
	public static String getAndroidSdkTag() {
		return SystemUtil.getOsLevel();
	}

	public static String getOsVersionTag() {
		return SystemUtil.getOsLevel();
	}

	/** "Android" and the release, e.g. "Android15". */
	public static String getOsVersion() {
		return SystemUtil.getOs();
	}

	public static String getOsRelease() {
		return Build.VERSION.RELEASE;
	}

	public static int getCpuCount() {
		return SystemUtil.getCpuNumCores();
	}

	/** In kHz. */
	public static long getCpuMaxFreq() {
		return SystemUtil.getCpuFrequence();
	}

	/** In kB. */
	public static long getTotalMemory() {
		return SystemUtil.getRam();
	}

	public static int getPerformanceLevel() {
		return SystemUtil.getPerformanceLevel();
	}

	public static float getPerformanceScore() {
		return SystemUtil.getPerformanceScore();
	}
}
