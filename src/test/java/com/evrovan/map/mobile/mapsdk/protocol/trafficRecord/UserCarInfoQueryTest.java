package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCarInfoQueryTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private UserCarInfoQueryResult sync(UserCarInfoParam.ECarSyncActionType action, UserCarInfoParam.StatusType status, String carId) {
        UserCarInfoParam param = new UserCarInfoParam();
        param.setSgid("sgid-1");
        param.setDeviceId("device-1");
        param.setAction(action);
        param.setStatus(status);
        param.setCarId(carId);
        param.setCitys("北京");
        // as CarViolationManager sends it
        param.setLicensePlate(URLEscape.escapeTwice("京A12345"));
        return (UserCarInfoQueryResult) new UserCarInfoQueryImpl(server.baseUrl() + "/car/upload").execute(param);
    }

    @Test
    public void anAddedCarGetsAnIdAndIsDownloadedUntilDeleted() {
        UserCarInfo added = sync(UserCarInfoParam.ECarSyncActionType.UPLOAD, UserCarInfoParam.StatusType.ADD, "").getLstCarInfo().get(0);

        UserCarInfo downloaded = sync(UserCarInfoParam.ECarSyncActionType.DOWNLOAD, null, null).getLstCarInfo().get(0);
        assertEquals(added.getCarId(), downloaded.getCarId());
        assertEquals("京A12345", downloaded.getLicensePlate());
        assertEquals("北京", downloaded.getCitys());

        sync(UserCarInfoParam.ECarSyncActionType.UPLOAD, UserCarInfoParam.StatusType.DETELE, added.getCarId());
        assertEquals(0, sync(UserCarInfoParam.ECarSyncActionType.DOWNLOAD, null, null).getLstCarInfo().size());
    }
}
