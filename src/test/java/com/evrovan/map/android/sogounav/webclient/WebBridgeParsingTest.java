package com.evrovan.map.android.sogounav.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

/** A web page's script message, read by the two bridges (WebPage's and BaseWebPage's). */
public class WebBridgeParsingTest {

    private static JSONObject openWebMessage() throws Exception {
        return new JSONObject("{\"action\":\"openWeb\",\"webInfo\":{\"url\":\"http%3A%2F%2F127.0.0.1%2Fhelp%3Fa%3D1\","
                + "\"title\":\"Help\",\"type\":2,\"backBtnStyle\":1,\"pageType\":\"activity\"}}");
    }

    @Test
    public void bothBridgesReadTheOpenWebMessageAlike() throws Exception {
        JSONObject msg = openWebMessage();
        assertEquals(JSMsgKey.ActionKey.sAction_OpenWeb, msg.getString(JSMsgKey.sWTON_Action));

        JSWebInfo a = WebParseTools.parseJSWebInfo(msg);
        JSWebInfo b = JsInfoParser.parseWebInfo(msg);
        assertEquals("http://127.0.0.1/help?a=1", a.mURL);
        assertEquals(a.mURL, b.mURL);
        assertEquals(2, a.mType);
        assertEquals(a.mType, b.mType);
        assertEquals(1, b.mBackBtnStyle);
        // JsWebFragment and WebThemplatePage pick the page kind by these constants.
        assertEquals(WebKeys.PageTypeKeys.activityKey, b.mPageType);
        assertEquals(JSMsgKey.TypeKey.sType_Activity, a.mPageType);
    }

    @Test
    public void messageWithoutWebInfoGivesEmptyInfoNotNull() throws Exception {
        JSWebInfo info = JsInfoParser.parseWebInfo(new JSONObject("{\"action\":\"openWeb\"}"));
        assertNotNull(info);
        assertNull(info.mURL);
        assertEquals(0, info.mType);
    }

    @Test
    public void multiPoiSkipsEntriesThatAreNotObjects() throws Exception {
        JSONObject json = new JSONObject("{\"title\":\"Gas\",\"highlightpoiuid\":\"u2\",\"pois\":["
                + "{\"name\":\"A\",\"uid\":\"u1\",\"lat\":\"39.9\",\"lon\":\"116.3\"},7,"
                + "{\"name\":\"B\",\"uid\":\"u2\",\"lat\":\"40.0\",\"lon\":\"116.4\"}]}");
        JsMultiPoiInfo multi = JsInfoParser.parseMultiPoiInfo(json);
        assertEquals(2, multi.poiInfos.size());
        assertEquals("u2", multi.poiInfos.get(1).uid);
        assertEquals(multi.poiInfos.size(), WebParseTools.parserJsMultiPoiInfo(json).poiInfos.size());
        assertNull(JsInfoParser.parseMultiPoiInfo(null));
    }
}
