package com.evrovan.map.mobile.mapsdk.protocol.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.protos.PoiSearchMessage;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiQueryImplTest {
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
    public void aKeywordSearchAroundAPointGetsTheNearestResultsFirst() {
        PoiQueryImpl query = new PoiQueryImpl(server.baseUrl() + "/search/poi");
        PoiQueryParams params = new PoiQueryParams();
        params.setSearchKeyword("加油站");
        params.setRange(new Coordinate(12960380f, 4853350f), 5000, true);
        params.setPageInfo(1, 10);
        PoiQueryResult result = (PoiQueryResult) query.execute(params);
        List<Poi> pois = result.getPoiResults().getPoiDatas();
        assertEquals(2, pois.size());
        assertEquals("中石化加油站(建国门)", pois.get(0).getName());
        assertEquals("中石油加油站(东直门)", pois.get(1).getName());
    }

    @Test
    public void aSearchPagedBySpanStartsAtTheGivenIndex() {
        PoiQueryImpl query = new PoiQueryImpl(server.baseUrl() + "/search/poi");
        PoiQueryParams params = new PoiQueryParams();
        params.setSearchKeyword("加油站");
        params.setRange(new Coordinate(12960380f, 4853350f), 5000, true);
        params.setSpanInfo(1, 1);
        List<Poi> pois = ((PoiQueryResult) query.execute(params)).getPoiResults().getPoiDatas();
        assertEquals(1, pois.size());
        assertEquals("中石油加油站(东直门)", pois.get(0).getName());
    }

    @Test
    public void aCitySearchPagesTheResultsInTheJsonForm() {
        PoiQueryImpl query = new PoiQueryImpl(server.baseUrl() + "/search/poi/json");
        PoiQueryParams params = new PoiQueryParams();
        params.setSearchKeyword("火车站");
        params.setRange("北京");
        params.setPageInfo(2, 1);
        PoiQueryResult result = (PoiQueryResult) query.execute(params);
        assertEquals(2, result.getPoiResults().getResultCnt());
        assertEquals(1, result.getPoiResults().getPoiDatas().size());
        assertTrue(result.getPoiResults().getPoiDatas().get(0).getName().startsWith("北京"));
    }

    @Test
    public void aPoiTheServerMarksAsNotCalculatedStaysARealPoi() {
        Poi poi = DataConverter.poiFromProto(PoiSearchMessage.PoiData.newBuilder().setUid("p1").setDataId("p1")
                .setCaption("中石化加油站(建国门)").setType(PoiSearchMessage.PoiData.PoiType.POINT)
                .setIsCalculatePoi(false).build(), DataConverter.SubPoisType.Top);
        assertTrue(poi.getType() != Poi.PoiType.Virtual_POI);
    }
}
