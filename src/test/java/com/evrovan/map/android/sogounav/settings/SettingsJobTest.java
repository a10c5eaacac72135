package com.evrovan.map.android.sogounav.settings;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.AboutPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.debug.DebugPage;
import com.evrovan.map.android.sogounav.debug.DebugSettings;
import com.evrovan.map.mobile.common.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings: a switch on the settings page is kept; about, and holding its logo, opens the debug page; help opens with its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SettingsJobTest {

    @Test
    public void aSwitchIsKeptAndAboutLeadsToDebug() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_item).performClick();
        SettingsPage settings = (SettingsPage) AppStart.waitForPage(main, SettingsPage.class, 3000);
        boolean before = Settings.getInstance(main).isMapShowSocialPoi();
        settings.getView().findViewById(R.id.sogounav_settingsShowSocial).performClick();
        assertEquals(!before, Settings.getInstance(main).isMapShowSocialPoi());
        // the form is laid out on screen; the night and day choices switch the running app's mode
        View night = settings.getView().findViewById(R.id.sogounav_skin_night);
        for (int i = 0; i < 30 && night.getHeight() == 0; i++) {
            AppStart.idle(100);
        }
        assertTrue(night.getHeight() > 0);
        night.performClick();
        for (int i = 0; i < 30 && !UiModeController.getInstance().isNightMode(); i++) {
            AppStart.idle(100);
        }
        assertTrue(UiModeController.getInstance().isNightMode());
        settings.getView().findViewById(R.id.sogounav_skin_day).performClick();
        for (int i = 0; i < 30 && UiModeController.getInstance().isNightMode(); i++) {
            AppStart.idle(100);
        }
        assertFalse(UiModeController.getInstance().isNightMode());

        settings.getView().findViewById(R.id.sogounav_setting_about_layout).performClick();
        AboutPage about = (AboutPage) AppStart.waitForPage(main, AboutPage.class, 3000);
        View logo = about.getView().findViewById(R.id.sogounav_Logo);
        long t = SystemClock.uptimeMillis();
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Held for three seconds.
        assertTrue(AppStart.waitForPage(main, DebugPage.class, 5000) instanceof DebugPage);
    }

    @Test
    public void aCancelledPressOnTheAboutLogoOpensNoDebugPage() {
        MainActivity main = AppStart.toMap();
        MapUtils.openPage(AboutPage.class, null);
        AboutPage about = (AboutPage) AppStart.waitForPage(main, AboutPage.class, 3000);
        View logo = about.getView().findViewById(R.id.sogounav_Logo);
        long t = SystemClock.uptimeMillis();
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The page takes the gesture over (a scroll): the press is cancelled, not released.
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue(AppStart.waitForPage(main, DebugPage.class, 5000) instanceof AboutPage);
    }

    @Test
    public void theHelpTileOpensTheHelpPage() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_help).performClick();
        PersonalCenterHelpPage help = (PersonalCenterHelpPage) AppStart.waitForPage(main, PersonalCenterHelpPage.class, 3000);
        TextView title = (TextView) help.getView().findViewById(R.id.sogounav_ThirdPartWebTitleTxt);
        assertEquals(main.getString(R.string.sogounav_use_help), title.getText().toString());
    }

    @Test
    public void debugPageSwitchesTheSpeechServerAndShowsItAgain() {
        MainActivity main = AppStart.toMap();
        MapUtils.openPage(DebugPage.class, null);
        DebugPage debug = (DebugPage) AppStart.waitForPage(main, DebugPage.class, 3000);
        debug.getView().findViewById(R.id.DebuginnerTestAddress).performClick();
        assertEquals(2, MapConfig.getInstance().getSpeechServerConfigInfo().getUseRealAddress());

        main.onBackPressed();
        MapUtils.openPage(DebugPage.class, null);
        debug = (DebugPage) AppStart.waitForPage(main, DebugPage.class, 3000);
        assertTrue(((RadioButton) debug.getView().findViewById(R.id.DebuginnerTestAddress)).isChecked());
    }

    /** The VIP level the debug page stored is set again on the next start. */
    @Test
    public void theStoredDebugVipLevelIsSetAgainOnTheNextStart() {
        AppStart.toMap();
        MapUtils.putStoredValue("debug_config", "{\"debugMode\":true,\"vipLevel\":2}");
        DebugSettings.config = null;
        DebugSettings.load(RuntimeEnvironment.getApplication(), false);
        int vipLevel = Global.vipLevel;
        MapUtils.removeStoredValue("debug_config");
        DebugSettings.config = null;
        Global.vipLevel = 0;
        assertEquals(2, vipLevel);
    }
}
