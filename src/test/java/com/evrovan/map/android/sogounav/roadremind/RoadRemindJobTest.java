package com.evrovan.map.android.sogounav.roadremind;

import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Commute road reminder settings: with nothing set, going home is reminded in the evening and going to work in the morning, on workdays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class RoadRemindJobTest {
    @Test
    public void theReminderPageShowsTheDefaultCommuteTimesOnWorkdays() {
        MainActivity main = AppStart.toMap();
        // As the navigation settings open it.
        MapUtils.openPage(RoadRemindSettingsPage.class, null);
        assertTrue(AppStart.waitForPage(main, RoadRemindSettingsPage.class, 3000) instanceof RoadRemindSettingsPage);
        AppStart.idle(1500);

        assertEquals("17:00~20:00", text(main, R.id.sogounav_go_home_time));
        assertEquals("工作日", text(main, R.id.sogounav_go_home_remind_way));
        assertEquals("7:00~10:00", text(main, R.id.sogounav_to_company_time));
        assertEquals("工作日", text(main, R.id.sogounav_to_company_remind_way));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.getPageManager().getTopPage().getView().findViewById(id)).getText().toString();
    }
}
