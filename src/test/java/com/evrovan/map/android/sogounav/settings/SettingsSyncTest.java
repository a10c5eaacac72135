package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Settings sync of a signed-in user: a changed setting is uploaded at the next start, and another install downloads and applies it at its start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SettingsSyncTest {

    @Test
    public void aChangedSettingReachesAnotherInstall() {
        Context app = RuntimeEnvironment.getApplication();
        // Signed in earlier: the account as UserManager keeps it.
        UserData user = new UserData();
        user.setUid("u7");
        user.setSgid("sg7");
        user.setToken("t7");
        UserManager.saveUserData(user);
        AppStart.toMap();
        // Another app switches the voice guidance to the short mode.
        app.sendBroadcast(new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 10072).putExtra("EXTRA_BROADTYPE", 2));
        AppStart.idle(300);
        assertEquals(1, SettingsStore.getInstance(app).getNaviBroadcastMode());

        // Next start: the server holds no settings of the user yet, so the local ones are uploaded.
        AppStart.toMap();
        for (int i = 0; i < 100 && SettingsStore.getInstance(app).getSettingVersion() != 1; i++) AppStart.idle(100);
        assertEquals(1, SettingsStore.getInstance(app).getSettingVersion());

        // Another install of the same user: no local settings, and its start downloads and applies them.
        app.getSharedPreferences("setting_pref", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(0, SettingsStore.getInstance(app).getNaviBroadcastMode());
        AppStart.toMap();
        for (int i = 0; i < 100 && (SettingsStore.getInstance(app).getNaviBroadcastMode() != 1 || SettingsStore.getInstance(app).getSettingVersion() != 1); i++) AppStart.idle(100);
        assertEquals(1, SettingsStore.getInstance(app).getNaviBroadcastMode());
        assertEquals(1, SettingsStore.getInstance(app).getSettingVersion());
    }
}
