/*
 * Stores favorite sync timestamps per account in the private "favorite_pref" SharedPreferences.
 * Each key starts with the logged-in user's account_uid, so every account keeps its own times; for
 * example, uid "u1" gives "u1_favorite_pref_last_download_time". When nobody is logged in or the
 * uid is empty, writes are skipped and the read returns 0.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.Context;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class FavoriteSyncPrefs {
    public static void saveLastSyncTime(long lastSyncTime) {
        if(UserManager.isLoggedIn()){
            String uid = UserManager.getUserField("account_uid");
            if(EmptyUtils.isEmpty(uid)){
                return;
            }
            android.content.SharedPreferences sp = MapUtils.getApplication().getSharedPreferences("favorite_pref", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = sp.edit();
            editor.putLong(uid + "_favorite_pref_last_sync_time", lastSyncTime);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after a save already sees the new value.
            editor.apply();
        }
    }

    public static void saveLastDownloadTime(long lastDownloadTime) {
        if(UserManager.isLoggedIn()){
            String uid = UserManager.getUserField("account_uid");
            if(EmptyUtils.isEmpty(uid)){
                return;
            }
            android.content.SharedPreferences sp = MapUtils.getApplication().getSharedPreferences("favorite_pref", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = sp.edit();
            editor.putLong(uid + "_favorite_pref_last_download_time", lastDownloadTime);
            editor.apply();
        }
    }

    public static long getLastDownloadTime(){
        if(UserManager.isLoggedIn()){
            String uid = UserManager.getUserField("account_uid");
            if(EmptyUtils.isEmpty(uid)){
                return 0;
            }
            android.content.SharedPreferences sp = MapUtils.getApplication().getSharedPreferences("favorite_pref", Context.MODE_PRIVATE);
            // 0 is also returned when this uid never stored a download time, so callers cannot
            // tell that case apart from a logged-out user.
            long lastDownloadTime = sp.getLong(uid + "_favorite_pref_last_download_time", 0);
            return lastDownloadTime;
        }
        return 0;
    }
}
