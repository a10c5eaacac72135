package com.evrovan.map.mobile.mapsdk.protocol.appupdate;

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
public class AppUpdateQueryImplTest {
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
    public void theVersionCheckOffersTheNewestRelease() {
        AppUpdateQueryParams params = new AppUpdateQueryParams();
        params.setAppId("nav");
        AppUpdateQueryResult result = (AppUpdateQueryResult) new AppUpdateQueryImpl(server.baseUrl() + "/update/check").execute(params);
        assertEquals(0, result.getStatus());
        assertEquals(40200000, result.getAppInfo().getVersionCode());
        assertEquals("4.2.0", result.getAppInfo().getVersionName());
        assertEquals(2, result.getAppInfo().getChangeLog().size());
    }
}
