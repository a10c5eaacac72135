package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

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
public class CarBrandQueryTest {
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
    public void aBrandPickedFromTheListGivesItsModels() {
        CarBrandParams brandParams = new CarBrandParams();
        brandParams.setWidth(800);
        brandParams.setHeight(480);
        CarBrandQueryResult brands = (CarBrandQueryResult) new CarBrandQuery(server.baseUrl() + "/car/brand").execute(brandParams);
        CarBrand toyota = brands.getCarBrand().get(3);
        assertEquals("F 丰田", toyota.getName());
        assertEquals("800x480", toyota.getImgSizes().get(0));

        CarModelParams modelParams = new CarModelParams();
        modelParams.setBrandId(toyota.getId());
        modelParams.setWidth(800);
        modelParams.setHeight(480);
        CarModelQueryResult models = (CarModelQueryResult) new CarModelQuery(server.baseUrl() + "/car/model").execute(modelParams);
        assertEquals(2, models.getSum());
        assertEquals("卡罗拉", models.getCarModel().get(1).getName());
    }
}
