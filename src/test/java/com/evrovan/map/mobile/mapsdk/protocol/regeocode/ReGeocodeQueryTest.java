package com.evrovan.map.mobile.mapsdk.protocol.regeocode;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.geometry.Coordinate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReGeocodeQueryTest {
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
    public void aPointIsNamedByItsAddressAndThePlacesAroundIt() {
        ReGeocodeQueryParams params = new ReGeocodeQueryParams();
        params.setCoord(new Coordinate(12960260f, 4853270f));
        ReGeocodeQueryResult result = (ReGeocodeQueryResult) new ReGeocodeQuery(server.baseUrl() + "/geo/regeocode").execute(params);
        assertEquals("北京站附近", result.getPoi().getName());
        assertEquals("东城区", result.getPoi().getAddress().getDistrict());
        assertEquals("北京站", result.getRecentFamousPois().get(0).getName());
        assertEquals(2, result.getRecentFamousPois().size());
    }
}
