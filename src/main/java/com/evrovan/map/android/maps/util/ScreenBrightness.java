/*
 * Reads and writes the system screen-brightness mode and level, and overrides the brightness of
 * the main activity's window only. Each method catches its own exceptions and prints them, so a
 * failed call leaves things as they were and returns a default: false or 0 for the readers,
 * nothing for the writers. The window methods need MapUtils.getMainActivity() to return an
 * activity; if it doesn't, the exception is swallowed too.
 */
package com.evrovan.map.android.maps.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightness {
	
	/**
	 * 判断是否开启了自动亮度调节
	 */
	public static boolean isAutoBrightness(Context aContext) {
		// Stays false when the mode setting can't be found.
		boolean automicBrightness = false;
		try {
			ContentResolver aContentResolver = aContext.getContentResolver();
			automicBrightness = Settings.System.getInt(
					aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}
	
	/**
	 * 获取屏幕的亮度
	 */
	public static int getSystemBrightness(Context aContext) {
		// Returns 0 when the setting can't be read.
		int systemBrightness = 0;
		ContentResolver aContentResolver = aContext.getContentResolver();
		try {
			systemBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return systemBrightness;
	}
	
	/**
	 * 设置当前窗口的亮度值,系统亮度不变，等到切换窗口时系统亮度仍起作用
	 */
	public static void setWindowBrightness(int brightness) {
		try {
			Window mWindow = MapUtils.getMainActivity().getWindow();
			WindowManager.LayoutParams mParams = mWindow.getAttributes();
			// Maps the 0–255 system scale onto the window's 0–1 scale, so 128 becomes about 0.502.
			float f = Float.valueOf(brightness) * (1.0f / 255.0f);
			mParams.screenBrightness = f;
			mWindow.setAttributes(mParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *回复当前窗口的亮度到默认状态
	 */
	public static void resetWindowBrightness() {
		try {
			Window mWindow = MapUtils.getMainActivity().getWindow();
			WindowManager.LayoutParams mParams = mWindow.getAttributes();
			// -1 removes the window override, so the system brightness applies again.
			mParams.screenBrightness = -1;
			mWindow.setAttributes(mParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 停用系统亮度调节
	 */
	public static void disableAutoBrightness(Context aContext) {
		// This writes a system-wide setting, unlike the window methods, and the change outlasts
		// the app.
		try {
			ContentResolver aContentResolver = aContext.getContentResolver();
			Settings.System.putInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启用系统亮度调节
	 */
	public static void enableAutoBrightness(Context aContext) {
		try {
			ContentResolver aContentResolver = aContext.getContentResolver();
			Settings.System.putInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
