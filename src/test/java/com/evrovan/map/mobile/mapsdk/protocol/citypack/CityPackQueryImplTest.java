package com.evrovan.map.mobile.mapsdk.protocol.citypack;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPackQueryImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theCityPackListQueryGetsTheListAndItsVersion() throws Exception {
        CityPackQueryParams params = new CityPackQueryParams();
        params.setDversion("0");
        params.setLocalVersion("0");
        params.setMsv("1");
        CityPackQueryResult result = (CityPackQueryResult) new CityPackQueryImpl(server.baseUrl() + "/citypack/list").execute(params);
        assertEquals("v20260101", result.getDVersion());
        JSONObject response = new JSONObject(result.getResult()).getJSONObject("response");
        assertEquals(3, response.getJSONArray("city").length());
        assertEquals("河北", response.getJSONArray("province").getJSONObject(0).getString("name"));
    }
}
