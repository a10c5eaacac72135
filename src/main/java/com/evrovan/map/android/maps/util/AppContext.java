package com.evrovan.map.android.maps.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;

/**
 * Access for views to the app: its context and main activity, the page stack, the map, the
 * signed-in user, resources and the map's label scale. It answers through SysUtils.
 */
public class AppContext {

	public static Context getContext() {
		return SysUtils.getContext();
	}

	public static MainActivity getMainActivity() {
		return SysUtils.getMainActivity();
	}

	public static MapWrapper getMapController() {
		return SysUtils.getMapView();
	}

	public static Page getCurrentPage() {
		return SysUtils.getCurrentPage();
	}

	public static void startPage(Class<? extends Page> cls, Bundle args) {
		SysUtils.startPage(cls, args);
	}

	public static UserData getCurrentUser() {
		return UserManager.getUserData();
	}

	public static boolean isLandscape() {
		return SysUtils.isLandscape();
	}

	public static String getString(int resId) {
		return SysUtils.getString(resId);
	}

	public static String getString(int resId, Object... args) {
		return SysUtils.getString(resId, args);
	}

	public static Drawable getDrawable(int resId) {
		return SysUtils.getDrawable(resId);
	}

	public static int getColor(int resId) {
		return SysUtils.getColor(resId);
	}

	public static ColorStateList getColorStateList(int resId) {
		return SysUtils.getColorStateList(resId);
	}

	public static float getDimension(int resId) {
		return SysUtils.getDimension(resId);
	}

	public static int getDimensionPixelSize(int resId) {
		return SysUtils.getDimensionPixelSize(resId);
	}

	public static float getMapFontScale() {
		return SysUtils.getMapviewFontScale();
	}

	public static void setMapFontScale(float scale) {
		SysUtils.setMapviewFontScale(scale);
	}
}
