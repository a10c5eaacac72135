/*
 * Turns JSON carried in page script messages into info objects. Each parse method creates its
 * result first and, except for the multi-POI method, reads a nested object under a fixed key. It
 * URL-unescapes text fields and reads numbers with the opt getters, so missing fields become empty
 * strings, 0 or NaN. Failure handling differs: the web, POI and app parsers catch exceptions and
 * still return the object filled up to the failing field, while the share parser returns null.
 */
package com.evrovan.map.android.sogounav.webclient;

import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebParseTools {

    /**
     * If the web-info object is missing, optJSONObject returns null and the first optString throws
     * NullPointerException. That exception is caught, and a non-null JSWebInfo with every field at
     * its default is returned. mType decides the route in WebPage.openWebPage.
     */
    public static JSWebInfo parseJSWebInfo(JSONObject jsonObject) {
        JSWebInfo web = null;
        try {
            web = new JSWebInfo();
            JSONObject webInfo = jsonObject.optJSONObject(JSMsgKey.sWeb_Info);
            web.mURL = URLEscape.unescape(webInfo.optString(JSMsgKey.WebKey.sWeb_URL));
            web.mTitle = URLEscape.unescape(webInfo.optString(JSMsgKey.WebKey.sWeb_Title));
            web.mType = webInfo.optInt(JSMsgKey.WebKey.sWeb_Type);
            web.mToolBar = webInfo.optInt(JSMsgKey.WebKey.sWeb_ToolBar);
            web.mBackBtnStyle = webInfo.optInt(JSMsgKey.WebKey.sWeb_BackBtnStyle);
            web.mBackBtnText = URLEscape.unescape(webInfo.optString(JSMsgKey.WebKey.sWeb_BackBtnText));
            web.mPageType= URLEscape.unescape(webInfo.optString(JSMsgKey.WebKey.sWeb_PageType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return web;
    }

    /**
     * Coordinates use optDouble, so a missing or non-numeric value becomes NaN rather than 0. A
     * missing POI object leaves a non-null result with default fields, as in parseJSWebInfo.
     */
    public static JSPoiInfo parseJSPoiInfo(JSONObject jsonObject) {
        JSPoiInfo poi = null;
        try {
            poi = new JSPoiInfo();
            JSONObject poiInfo = jsonObject.optJSONObject(JSMsgKey.sPOI_Info);
            poi.mName = URLEscape.unescape(poiInfo.optString(JSMsgKey.PoiKey.sPoi_Name));
            poi.mAddress = URLEscape.unescape(poiInfo.optString(JSMsgKey.PoiKey.sPoi_Address));
            poi.mDataId = URLEscape.unescape(poiInfo.optString(JSMsgKey.PoiKey.sPoi_DataId));
            poi.mCPId = URLEscape.unescape(poiInfo.optString(JSMsgKey.PoiKey.sPoi_Cpid));
            poi.mUid = URLEscape.unescape(poiInfo.optString(JSMsgKey.PoiKey.sPoi_Uid));
            poi.mType = poiInfo.optInt(JSMsgKey.PoiKey.sPoi_Type);
            poi.mPhone = URLEscape.unescape(poiInfo.optString(JSMsgKey.PoiKey.sPoi_Phone));
            poi.mCoor_X = poiInfo.optDouble(JSMsgKey.PoiKey.sPoi_CoorX);
            poi.mCoor_Y = poiInfo.optDouble(JSMsgKey.PoiKey.sPoi_CoorY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poi;
    }

    /**
     * A missing app-info object still yields a non-null result with empty strings and version code
     * 0, which WebPage.downloadApp copies as they are.
     */
    public static JSAppInfo parseJSAppInfo(JSONObject jsonObject) {
        JSAppInfo app = null;
        try {
            app = new JSAppInfo();
            JSONObject appInfo = jsonObject.optJSONObject(JSMsgKey.sApp_Info);
            app.mName = URLEscape.unescape(appInfo.optString(JSMsgKey.AppKey.sApp_Name));
            app.mSize = URLEscape.unescape(appInfo.optString(JSMsgKey.AppKey.sApp_Size));
            app.mUrl = URLEscape.unescape(appInfo.optString(JSMsgKey.AppKey.sApp_Url));
            app.mVersionCode = appInfo.optInt(JSMsgKey.AppKey.sApp_VersionCode);
            app.mVersionName = URLEscape.unescape(appInfo.optString(JSMsgKey.AppKey.sApp_VersionName));
            app.mUpdateTime = URLEscape.unescape(appInfo.optString(JSMsgKey.AppKey.sApp_UpdateTime));
            app.mChangeLog = URLEscape.unescape(appInfo.optString(JSMsgKey.AppKey.sApp_ChangeLog));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app;
    }

    /**
     * Unlike the other nested parsers, any exception, including a missing share-info object, sets
     * the result to null, so callers must check for null.
     */
    public static JSShareInfo parseJSShareInfo(JSONObject jsonObject) {
        JSShareInfo info = null;
        try {
            info = new JSShareInfo();
            JSONObject shareInfo = jsonObject.optJSONObject(JSMsgKey.sShare_Info);
            info.mTitle = URLEscape.unescape(shareInfo.optString(JSMsgKey.ShareKey.sShare_Title));
            info.mURL = URLEscape.unescape(shareInfo.optString(JSMsgKey.ShareKey.sShare_URL));
            info.mImgUrl = URLEscape.unescape(shareInfo.optString(JSMsgKey.ShareKey.sShare_ImgURL));
            info.mDesc = URLEscape.unescape(shareInfo.optString(JSMsgKey.ShareKey.sShare_Desc));
            info.mPreviewImageUrl = URLEscape.unescape(shareInfo.optString(JSMsgKey.ShareKey.sShare_PreviewImgUrl));
            info.mAction = URLEscape.unescape(shareInfo.optString(JSMsgKey.ShareKey.sShare_Action_Name));
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    /**
     * Reads the given object itself rather than a nested key. Null input gives null, and a missing
     * or empty "pois" array gives a result with no POIs. Only the title and the POI names are
     * unescaped; uid, highlight index and coordinates stay raw strings.
     */
    public static JsMultiPoiInfo parserJsMultiPoiInfo(JSONObject json){
        if (json==null) return null;
        JsMultiPoiInfo mulitPoi = null;
        try{
            mulitPoi = new JsMultiPoiInfo();
            mulitPoi.title = URLEscape.unescape(json.optString("title"));
            mulitPoi.highlightpoiuid = json.optString("highlightpoiuid");
            mulitPoi.highlightpoiindex = json.optString("highlightpoiindex");
            
            JSONArray array = json.optJSONArray("pois");
            if (array!=null){
                if (array.length()>0){
                    JSONObject object;
                    for (int i=0;i<array.length();i++){
                        object = array.optJSONObject(i);
                        // Array entries that are not JSON objects are skipped, so the list can be
                        // shorter than the array.
                        if (object!=null){
                            JsMultiPoiInfo.PoiInfo info = new JsMultiPoiInfo.PoiInfo();
                            info.name = URLEscape.unescape(object.optString("name"));
                            info.uid = object.optString("uid");
                            info.lat = object.optString("lat");
                            info.lon = object.optString("lon");
                            mulitPoi.poiInfos.add(info);
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        
        return mulitPoi;
    }
}
