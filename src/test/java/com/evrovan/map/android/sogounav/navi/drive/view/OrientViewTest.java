package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.RadioButton;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.SettingsPageView;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.app.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orientation panel of the settings page: a choice is stored, applied and shown. */
@RunWith(RobolectricTestRunner.class)
public class OrientViewTest {

    @Test
    public void portraitChoiceIsStoredAppliedAndShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsPageView settings = new SettingsPageView(activity, new Page(), null);

        settings.showContentView(2);
        settings.findViewById(R.id.sogounav_settings_port).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                SettingsStore.getInstance(activity).getScreenOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(((RadioButton) settings.findViewById(R.id.sogounav_open_v)).isChecked());
    }
}
