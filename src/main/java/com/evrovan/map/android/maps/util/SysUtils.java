package com.evrovan.map.android.maps.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.sogounav.config.DBKeys;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared access points for pages and services: the application and the main activity,
 * the page stack, the map, resources, the key-value stores, the screen, and the connections to a
 * car (SDL or mySPIN). Most of it goes through MapUtils.
 */
public class SysUtils {

	/** Two taps closer than this (ms) count as one. */
	private static final long FAST_CLICK_INTERVAL = 500;

	private static long sLastClickTime;

	/** Whether this instance's time task holds the screen on. */
	private boolean mTimeTaskRunning;

	public static SogouMapApplication getApp() {
		return MapUtils.getApplication();
	}

	public static Context getContext() {
		return MapUtils.getApplication();
	}

	public static MainActivity getMainActivity() {
		return MapUtils.getMainActivity();
	}

	/** The main map, or null before the main activity exists. */
	public static MapWrapperController getMapCtrl() {
		return MapUtils.getMapController2();
	}

	public static MapWrapper getMapView() {
		return MapUtils.getMapController2();
	}

	public static Page getCurrentPage() {
		return MapUtils.getCurrentPage();
	}

	/** The page below the current one, or null. */
	public static Page getLastPage() {
		return MapUtils.getPreviousPage();
	}

	public static ArrayList<Page> getAllPageList() {
		return MapUtils.getAllPages();
	}

	public static void startPage(Class<? extends Page> cls, Bundle args) {
		MapUtils.openPage(cls, args);
	}

	/** Opens the page and closes the one that was on top. */
	public static void startPageAndFinishBefore(Class<? extends Page> cls, Bundle args) {
		Page before = getCurrentPage();
		MapUtils.openPage(cls, args);
		if (before != null) {
			before.finish();
		}
	}

	public static boolean isLandscape() {
		return MapUtils.isLandscape();
	}

	public static String getString(int resId) {
		return MapUtils.getStringById(resId);
	}

	public static String getString(int resId, Object... args) {
		return MapUtils.getFormattedString(resId, args);
	}

	public static Drawable getDrawable(int resId) {
		return MapUtils.getSkinDrawable(resId);
	}

	public static int getColor(int resId) {
		return MapUtils.getSkinInt(resId);
	}

	public static ColorStateList getColorStateList(int resId) {
		return MapUtils.getSkinColorStateList(resId);
	}

	public static float getDimension(int resId) {
		return MapUtils.getDimension2(resId);
	}

	public static int getDimensionPixelSize(int resId) {
		return MapUtils.getDimensionPixelSize2(resId);
	}

	public static Bitmap drawableToBitmap(int resId) {
		return MapUtils.drawableToBitmap(getDrawable(resId));
	}

	public static Bitmap getImageFromAssetsFile(String fileName) {
		return MapUtils.loadAssetBitmap(fileName);
	}

	public static String loadJsonStringFormAssertsFile(String fileName, String encode) {
		return MapUtils.readAssetText(fileName, encode);
	}

	/** Writes the text to a file in the app's data folder; true when it was written. */
	public static boolean saveJsonStringFormSogoumapFile(String fileName, String content) {
		return MapUtils.writeFileText(fileName, content);
	}

	public static String getImgDirPath() {
		return MapUtils.getImageCacheDir();
	}

	public static DisplayMetrics getMetrics(Context context) {
		return DeviceInfo2.getDisplayMetrics(context);
	}

	public static int getScreenWidth() {
		return MapUtils.getScreenWidth();
	}

	public static int getScreenHeight() {
		return MapUtils.getScreenHeight();
	}

	/** The width the layout has: the car's screen while SDL runs, else the device's. */
	public static int getAdaptScreenWidth() {
		return MapUtils.getMapWidth();
	}

	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** Whether the device is fast enough for the animations. */
	public static boolean getAnimBasePerfromance() {
		return DeviceInfo2.getPerformanceLevel() > 1;
	}

	/** Whether the system status bar shows above the app. */
	public static boolean isStatusBarSwitchOn() {
		Activity activity = getMainActivity();
		if (activity == null) {
			return false;
		}
		Window window = activity.getWindow();
		return window != null
				&& (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
	}

	public static void hideKeyboard() {
		MapUtils.hideKeyboard();
	}

	public static void showInputMethod(EditText view, boolean delay, int delayTime) {
		MapUtils.showKeyboard(view, delay, delayTime);
	}

	/** True when called again within FAST_CLICK_INTERVAL of the last call. */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - sLastClickTime < FAST_CLICK_INTERVAL;
		sLastClickTime = now;
		return fast;
	}

	public static void placeACall(Activity activity, String phone) {
		MapUtils.dialPhone(activity, phone);
	}

	public static boolean isAppRunning() {
		return MapUtils.isAppInForeground();
	}

	public static String getUvid() {
		return MapUtils.getDeviceId();
	}

	public static String getBsns() {
		return MapUtils.getBsns();
	}

	public static String getBsnsEdt() {
		return MapUtils.getBsnsEdt2();
	}

	public static String getDzid() {
		return MapUtils.getDzid2();
	}

	/** The signed-in account's token, or "". */
	public static String getAccount() {
		String token = UserManager.getUserField("account_token");
		return token == null ? "" : token;
	}

	/** The signed-in account's display name, or "". */
	public static String getAccountName() {
		String name = UserManager.getUserField("account_display_name");
		return name == null ? "" : name;
	}

	/** Writes the code and the current stack to the log (MainActivity.sendLogStack). */
	public static void sendLogStack(String code) {
		MapUtils.sendLog(code);
	}

	// Key-value settings (KvStore, falling back to the common store).

	public static String getDbProp(String key) {
		return MapUtils.getStoredValue(key);
	}

	public static void setDbProp(String key, String value) {
		MapUtils.putStoredValue(key, value);
	}

	public static void removeDbProp(String key) {
		MapUtils.removeStoredValue(key);
	}

	public static String getPref(String key) {
		return MapUtils.getStoredValue(key);
	}

	public static void setPref(String key, String value) {
		MapUtils.putStoredValue(key, value);
	}

	// Values in the common store.

	public static String getDb(String key) {
		return MapUtils.getPersistentValue(key);
	}

	public static void saveOrUpdateDb(String key, String value) {
		MapUtils.resetStoredValue(key, value);
	}

	/** Log lines kept under a key in the common store, oldest first. */
	public static List<String> getLogsInDB(String key) {
		return MapUtils.getPersistentList(key);
	}

	public static void saveLogToDB(String key, String log) {
		MapUtils.putPersistentValue(key, log);
	}

	public static void removeLogsInDB(String key) {
		MapUtils.removePersistentValue(key);
	}

	/** The scale of the map's labels, 1.0 by default. */
	public static float getMapviewFontScale() {
		String value = getDbProp(DBKeys.DB_KEY_SETTINGS_MAPVIEW_FONTSCALE);
		if (!EmptyUtils.isEmpty(value)) {
			try {
				return Float.parseFloat(value);
			} catch (NumberFormatException e) {
				// fall through to the default
			}
		}
		return 1.0f;
	}

	public static void setMapviewFontScale(float scale) {
		setDbProp(DBKeys.DB_KEY_SETTINGS_MAPVIEW_FONTSCALE, String.valueOf(scale));
	}

	// Connections to the car.

	/** Whether a Ford SYNC head unit is connected over SDL. */
	public static boolean getFordConnection() {
		return MapUtils.isSdlActive();
	}

	/** Whether a mySPIN head unit is connected. */
	public static boolean getMySpinConnection() {
		try {
			return MySpinServerSDK.sharedInstance().isConnected();
		} catch (Throwable e) {
			return false;
		}
	}

	/** Whether the connected mySPIN head unit gives positions. */
	public static boolean getIsAvailableMySpinGps() {
		try {
			return getMySpinConnection() && MySpinServerSDK.sharedInstance().hasPositionInformationCapability();
		} catch (Throwable e) {
			return false;
		}
	}

	/** Whether the app runs on a car's screen (SDL or mySPIN). */
	public static boolean isVehicleConnection() {
		return getFordConnection() || getMySpinConnection();
	}

	/**
	 * Keeps the main activity's screen on while the task runs (the speech view is shown), until
	 * removeTimeTask.
	 */
	public void startTimeTask() {
		mTimeTaskRunning = true;
		setKeepScreenOn(true);
	}

	public void removeTimeTask() {
		if (mTimeTaskRunning) {
			mTimeTaskRunning = false;
			setKeepScreenOn(false);
		}
	}

	private static void setKeepScreenOn(final boolean on) {
		final Activity activity = getMainActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
				if (decor != null) {
					decor.setKeepScreenOn(on);
				}
			}
		});
	}
}
