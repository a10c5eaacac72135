package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class CarMachineLicenceQueryTest {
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
    public void theExpiryCheckGrantsNoTimeLeft() {
        CarMachineExpireQueryParams params = new CarMachineExpireQueryParams();
        params.setCarVin("VIN1");
        params.setDeviceId("DEV1");
        params.setRequestTime(1000L);
        CarMachineExpireQueryResult result = new CarMachineExpireQueryImpl(server.baseUrl() + "/carmachine/expire")
                .query(params);
        assertEquals(CarMachineExpireQueryResult.STATUS_CODE_OK, result.getStatus());
        assertEquals(0L, result.getExpireTime());
        assertFalse(result.getExpireHintText().isEmpty());
    }

    @Test
    public void theActivationIsRefusedWithTheServersMessage() {
        CarMachineActiveQueryParams params = new CarMachineActiveQueryParams();
        params.setCarVin("VIN1");
        params.setDeviceId("DEV1");
        CarMachineActiveQueryResult result = (CarMachineActiveQueryResult) new CarMachineActiveQuery(
                server.baseUrl() + "/carmachine/activate").execute(params);
        assertEquals(CarMachineActiveQueryResult.STATUS_CODE_OK, result.getStatus());
        assertFalse(result.isActSuccess());
        assertTrue(result.getMsg().length() > 0);
    }
}
