package com.evrovan.map.android.sogounav.roadremind;

import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.route.RouteModeStore;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** A later remind answer with the reminder switched off starts no route home, though an earlier answer had it on. */
    @Test
    public void aReminderSwitchedOffInTheLaterAnswerIsNotShown() {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.gpsAt(116.39, 39.91);
        MainPage page = (MainPage) RouteDriveTest.settledTopPage(main);
        SysUtils.setDbProp("strore.key.has.shown.guide.view", "true");
        double[] at = CoordConverter.projectForward(116.30, 39.98);
        Poi home = new Poi();
        home.setName("家");
        home.setAddress(new Address());
        home.getAddress().setCity("北京");
        home.setCoord(new Coordinate((float) at[0], (float) at[1]));
        FavoriteAgent.updateMyPlace("MY_HOME", home, true);
        for (int i = 0; i < 50 && FavoritesModel.getHomePlace() == null; i++) AppStart.idle(100);
        // the first answer comes while the last route was planned in another mode, so no reminder yet
        RouteModeStore.getInstance().setRouteMode(1);
        page.showSceneRemind(remind("1"));
        AppStart.idle(300);
        RouteModeStore.getInstance().setRouteMode(2);
        page.showSceneRemind(remind("0"));
        AppStart.idle(1000);
        assertFalse(page.isSceneRemindActive());
    }

    /** A remind answer with one going-home reminder, all day every day, in the given switch state. */
    private static RoadRemindGetAndSyncQueryResult remind(String switchState) {
        RoadRemindGetAndSyncQueryResult result = new RoadRemindGetAndSyncQueryResult(0, "");
        result.setRoadRemindList(Collections.singletonList(new RoadRemindItem(RoadRemindItem.RemindScope.SCOPE_HOME, "1_2_3_4_5_6_7", "0:00_23:59", switchState)));
        return result;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.getPageManager().getTopPage().getView().findViewById(id)).getText().toString();
    }
}
