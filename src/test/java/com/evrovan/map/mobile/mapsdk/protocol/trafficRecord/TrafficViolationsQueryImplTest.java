package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrafficViolationsQueryImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private TrafficViolationsQueryResult query(String plate) {
        TrafficViolationsParams params = new TrafficViolationsParams();
        params.setCity_name("北京");
        params.setLicense_plate_num(plate);
        return (TrafficViolationsQueryResult) new TrafficViolationsQueryImpl(server.baseUrl() + "/violation/query").execute(params);
    }

    @Test
    public void aCarsViolationsAreListedWithTheirFines() {
        TrafficViolationsQueryResult result = query("A12");
        assertEquals(2, result.getViolationInfos().size());
        assertEquals("50", result.getViolationInfos().get(0).getFine());
        assertEquals("success", result.getViolationCityInfos().get(0).getStatus());
    }

    @Test
    public void aPlateTheCityCannotFindIsAFailedCity() {
        TrafficViolationsQueryResult result = query("ABC");
        assertEquals(0, result.getViolationInfos().size());
        assertEquals("fail", result.getViolationCityInfos().get(0).getStatus());
    }

    /** A token reply with no body is a failed query, not a null token result. */
    @Test(expected = AbstractQuery.ParseException.class)
    public void aTokenReplyWithNoBodyFailsTheQuery() {
        // the server's /stat answers 200 with an empty body
        new ViolationTokenQuery(server.baseUrl() + "/stat").execute(new ViolationTokenQueryParam());
    }
}
