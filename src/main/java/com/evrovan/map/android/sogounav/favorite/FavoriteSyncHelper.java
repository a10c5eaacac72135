/*
 * Keeps two per-account favorites timestamps, last sync and last download, in the "favorite_pref"
 * shared preferences, keyed by account uid plus a suffix so each logged-in account has its own
 * values. Every method first requires a logged-in user and a uid that NullUtils.isNull accepts;
 * otherwise saves do nothing and reads return a fallback.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.SharedPreferences;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class FavoriteSyncHelper {
	private static final String FAVOR_PREF = "favorite_pref";
	/**
	 * Appended to the uid, e.g. uid "abc" gives key "abc_favorite_pref_last_sync_time".
	 */
	private static final String FAVOR_PREF_LAST_SYNC_TIME = "_favorite_pref_last_sync_time";
	private static final String FAVOR_PREF_LAST_DOWNLOAD_TIME = "_favorite_pref_last_download_time";

	public static void saveLastSyncTime(long lastSyncTime) {
		if (UserManager.isLoggedIn()) {
			String accountUid = UserManager.getUserField("account_uid");
			if (!NullUtils.isNull(accountUid)) {
				// Mode 0 is MODE_PRIVATE.
				SharedPreferences pref = SysUtils.getApp().getSharedPreferences(FAVOR_PREF, 0);
				SharedPreferences.Editor editor = pref.edit();
				editor.putLong(accountUid + FAVOR_PREF_LAST_SYNC_TIME, lastSyncTime);
				// commit writes synchronously, so the value is stored before the method returns.
				editor.commit();
			}
		}
	}

	public static long getLastSyncTime() {
		if (UserManager.isLoggedIn()) {
			String accountUid = UserManager.getUserField("account_uid");
			if (!NullUtils.isNull(accountUid)) {
				SharedPreferences pref = SysUtils.getApp().getSharedPreferences(FAVOR_PREF, 0);
				return pref.getLong(accountUid + FAVOR_PREF_LAST_SYNC_TIME, 0);
			}
		}
		// -1 separates "no usable account" from 0, which means the account has no saved sync time.
		return -1;
	}

	public static void saveLastDownloadTime(long lastDownloadTime) {
		if (UserManager.isLoggedIn()) {
			String accountUid = UserManager.getUserField("account_uid");
			if (!NullUtils.isNull(accountUid)) {
				SharedPreferences pref = SysUtils.getApp().getSharedPreferences(FAVOR_PREF, 0);
				SharedPreferences.Editor editor = pref.edit();
				editor.putLong(accountUid + FAVOR_PREF_LAST_DOWNLOAD_TIME, lastDownloadTime);
				editor.commit();
			}
		}
	}

	public static long getLastDownloadTime() {
		if (UserManager.isLoggedIn()) {
			String accountUid = UserManager.getUserField("account_uid");
			if (!NullUtils.isNull(accountUid)) {
				SharedPreferences pref = SysUtils.getApp().getSharedPreferences(FAVOR_PREF, 0);
				return pref.getLong(accountUid + FAVOR_PREF_LAST_DOWNLOAD_TIME, 0);
			}
		}
		// Unlike getLastSyncTime, this returns 0 here too, so callers cannot tell no account from
		// never downloaded.
		return 0;
	}

}
