package com.evrovan.map.mobile.mapsdk.protocol.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.mapsdk.protocol.FixedCommonParams;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.data.SignServiceData;

import java.lang.reflect.Method;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TipsQueryImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        TipsQueryParams.setConmmonParamsGetter(null);
    }

    @Test
    public void suggestionsComeNearestFirstWithTheirDataIdAndCity() {
        // as the app does at start (SogouQueryParams there): the tips sign their moblog with these
        TipsQueryParams.setConmmonParamsGetter(new FixedCommonParams());
        TipsQueryParams params = new TipsQueryParams();
        params.setKeyword("加油");
        params.setCity("北京");
        params.setBound(new SearchBound(new Bound(12940000f, 4810000f, 12980000f, 4840000f)));
        SignServiceData sign = new SignServiceData();
        sign.setAppId("1");
        sign.setAppKey("k");
        params.setSign(sign);
        params.setLevel(12);
        params.setCurPosition(new Coordinate(12949860f, 4861700f));
        TipsQueryResult result = (TipsQueryResult) new TipsQueryImpl(server.baseUrl() + "/tips/tip").execute(params);
        assertEquals(3, result.getTips().size());
        Poi first = (Poi) result.getTips().get(0).getData();
        assertEquals("中石化加油站(中关村)", first.getName());
        assertEquals("p010", first.getDataId());
        assertEquals("北京", first.getAddress().getCity());
    }

    @Test
    public void anEmptyReplyGivesNoSuggestions() {
        TipsQueryParams.setConmmonParamsGetter(new FixedCommonParams());
        TipsQueryParams params = new TipsQueryParams();
        params.setKeyword("加油");
        params.setBound(new SearchBound(new Bound(12940000f, 4810000f, 12980000f, 4840000f)));
        SignServiceData sign = new SignServiceData();
        sign.setAppId("1");
        sign.setAppKey("k");
        params.setSign(sign);
        params.setLevel(12);
        // the stat path answers 200 with an empty body
        assertNull(new TipsQueryImpl(server.baseUrl() + "/stat").execute(params));
    }

    @Test
    public void aDriveTipWithoutBothEndsIsLeftOutAndTheOtherSuggestionsStay() throws Exception {
        Method parse = TipsQueryImpl.class.getDeclaredMethod("parseResult", String.class, boolean.class);
        parse.setAccessible(true);
        String reply = "{\"code\":0,\"msg\":\"\",\"response\":{\"results\":[\"d,家,p1\",\"p,中关村\"]}}";
        TipsQueryResult result = (TipsQueryResult) parse.invoke(new TipsQueryImpl(server.baseUrl()), reply, false);
        assertEquals(1, result.getTips().size());
        assertEquals("中关村", result.getTips().get(0).getData().getName());
    }
}
