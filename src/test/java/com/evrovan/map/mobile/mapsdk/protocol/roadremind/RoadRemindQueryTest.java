package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoadRemindQueryTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private void set(String type, String switchState, String week, String time) {
        RoadRemindChangeQueryParams params = new RoadRemindChangeQueryParams();
        params.setDeviceId("device-remind");
        params.setRemindType(type);
        params.setSwitchState(switchState);
        params.setRemindWay(week);
        params.setRemindTime(time);
        params.setFrom("1");
        params.setOperateType("1");
        new RoadRemindChangeQueryImpl(server.baseUrl() + "/roadremind/change").execute(params);
    }

    @Test
    public void aChangedReminderIsListedOncePerTypeWithItsLastSetting() {
        set("home", "1", "1,2,3,4,5", "08:00");
        set("work", "1", "1,2,3,4,5", "18:00");
        set("home", "3", "6,7", "09:30");
        RoadRemindGetAndSyncQueryParams ask = new RoadRemindGetAndSyncQueryParams();
        ask.setDeviceId("device-remind");
        ask.setRequestType("1");
        RoadRemindGetAndSyncQueryResult result = (RoadRemindGetAndSyncQueryResult)
                new RoadRemindGetAndSyncQueryImpl(server.baseUrl() + "/roadremind/query").execute(ask);
        assertEquals(2, result.getRoadRemindList().size());
        RoadRemindItem home = result.getRoadRemindList().get(1);
        assertEquals("home", home.getRemindType());
        assertEquals("3", home.getSwitchState());
        assertEquals("09:30", home.getRemindTime());
    }
}
