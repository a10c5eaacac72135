package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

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
public class CarMachineGetWeatherQueryTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private CarMachineGetWeatherQueryResult weatherAt(float lon, float lat) {
        return (CarMachineGetWeatherQueryResult) new CarMachineGetWeatherQuery(server.baseUrl() + "/carmachine/poiweather")
                .execute(new CarMachineGetWeatherQueryParams("VIN1", lon, lat));
    }

    @Test
    public void theWeatherIsTheSameWithinAHalfDegreeCellAndItsWindIsParsed() {
        CarMachineGetWeatherQueryResult here = weatherAt(116.3f, 39.9f);
        CarMachineGetWeatherQueryResult near = weatherAt(116.4f, 39.8f);
        assertEquals("0", here.getCode());
        // cell 232*31+79 = 7271: weather code 1, wind 7271 % 5 + 1 = 2
        assertEquals(1, here.getWeatherCode());
        assertEquals("4", here.getWindspeed());
        assertEquals("2级", here.getWindpower());
        assertEquals(here.getWeatherCode(), near.getWeatherCode());
        assertEquals("VIN1-7271", here.getReqId());
    }
}
