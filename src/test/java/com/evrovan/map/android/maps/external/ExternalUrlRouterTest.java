package com.evrovan.map.android.maps.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExternalUrlRouterTest {
    private final ExternalUrlRouter router = new ExternalUrlRouter();

    @Test
    public void driveSchemeUrlGivesDriveParamsWithTheCallersFields() {
        RequestParams params = router.parseRequest("sgmap://map.evrovan.com/map_api?"
                + "from=39.9,116.4&to=31.2,121.5&by=d&tactic=5&appid=demo&allowback=0");
        assertTrue(params instanceof RequestParamsDriveScheme);
        RequestParamsDriveScheme drive = (RequestParamsDriveScheme) params;
        assertEquals(RequestType.REQUEST_DRIVE_SCHEME, drive.getType());
        assertNotNull(drive.getFrom());
        assertNotNull(drive.getTo());
        // An unknown tactic falls back to the fastest route.
        assertEquals(RequestParamsDriveScheme.TACTIC_FASTEST, drive.getTactic());
        assertEquals("demo", drive.getAppSrcId());
        assertFalse(drive.isBack2AppSrc());
    }

    @Test
    public void byDriveAloneStillOpensTheDriveScheme() {
        RequestParams params = router.parseRequest("http://map.evrovan.com/map_api?by=d");
        assertTrue(params instanceof RequestParamsDriveScheme);
        assertNull(((RequestParamsDriveScheme) params).getFrom());
    }

    @Test
    public void cityAndTinyUrlRequests() {
        RequestParams city = router.parseRequest("sgmap://map.evrovan.com/map_api?city=Beijing");
        assertEquals(RequestType.REQUEST_LOC_CITY, city.getType());
        assertEquals("Beijing", city.getCity());

        RequestParams tiny = router.parseRequest("sgmap://map.evrovan.com/map_api?tinyurl=abc");
        assertEquals(RequestType.REQUEST_TINY_URL, tiny.getType());
        assertEquals("abc", tiny.getTinyUrl());
    }

    @Test
    public void geoUriGivesASearchAndUnknownSchemesNothing() {
        RequestParams geo = router.parseRequest("geo:39.9,116.4?z=12");
        assertEquals(RequestType.REQUEST_SEARCH, geo.getType());
        assertNull(router.parseRequest("ftp://map.evrovan.com/map_api?by=d"));
    }

    @Test
    public void geoUriReadsEveryParameterOfItsQuery() {
        RequestParamsSearch search = (RequestParamsSearch) router.parseRequest("geo:39.9,116.4?q=加油站&z=12");
        assertEquals("加油站", search.getWhat().getKeyword());
        assertEquals(12, search.getZoom());
    }
}
