/*
 * Fetches the list of cities with subway data as JSON and parses it into a SubwayListQueryResult.
 * doQuery downloads the text, parseResult reads each city's names, version, size and two download
 * descriptors, and doQuery then attaches a copy of the request. Any failure in parsing is rethrown
 * as ParseException. The query reports itself under the Line module and the Subway function.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.mapsdk.data.DownloadInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubwayListQueryImpl extends AbstractQuery<SubwayListQueryResult> {

    public SubwayListQueryImpl(String actionUrl) {
        super(actionUrl);
    }

    @Override
    protected SubwayListQueryResult doQuery(AbstractQueryParams params,
            String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "SubwayListQueryImpl url:" + url);
        String json = mNetUtil.httpGet(url);
        try {
            SubwayListQueryResult result = parseResult(json);
            // The request copy is attached only for SubwayListQueryParams.
            if(params instanceof SubwayListQueryParams){
                result.setRequest(((SubwayListQueryParams)params).clone());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
    
    private static String S_KEY_CITIES = "cities";
    private static String S_KEY_CITY = "city";
    private static String S_KEY_PINYIN = "pinyin";
    private static String S_KEY_PROVINCE = "province";
    private static String S_KEY_SUBWAYURL = "subwayUrl";
    private static String S_KEY_CHECKMD5 = "checkMD5";
    private static String S_KEY_ICONURL = "iconUrl";
    private static String S_KEY_VERSION = "version";
    private static String S_KEY_SIZE = "size";
    private static String S_KEY_ICON_VERSION = "iconVersion";

    private SubwayListQueryResult parseResult(String json) throws JSONException, java.text.ParseException{
        SubwayListQueryResult result = null;

        JSONObject jobj = new JSONObject(json);
        // Same envelope as the limit-city query: code is required, msg defaults to an empty
        // string, and a non-zero code returns a result with no city list.
        int ret = jobj.getInt("code");
        String msg = jobj.optString("msg");
        result = new SubwayListQueryResult(ret, msg);
        if(ret != 0){
            return result;
        }

        // With code 0 the response object is required; its cities array is optional, and without
        // it no list is set.
        JSONObject content = jobj.getJSONObject("response");

        //get cities
        JSONArray cities = content.optJSONArray(S_KEY_CITIES);
        if(cities != null){
            List<SubwayListQueryResult.SubwayCityInfo> subwayCityList = new ArrayList<SubwayListQueryResult.SubwayCityInfo>();
            for(int i=0; i<cities.length(); i++){
                JSONObject city = cities.getJSONObject(i);
                SubwayListQueryResult.SubwayCityInfo subwayCityListItem = new SubwayListQueryResult.SubwayCityInfo();
                // city, pinyin, version, size, subwayUrl, checkMD5 and iconUrl are read with
                // getters that throw when the key is missing or of the wrong type, so one
                // incomplete entry fails the whole query; province and iconVersion use optString
                // and become empty strings instead.
                subwayCityListItem.setCity(city.getString(S_KEY_CITY));
                subwayCityListItem.setCityPinYin(city.getString(S_KEY_PINYIN));
                subwayCityListItem.setProvince(city.optString(S_KEY_PROVINCE));
                subwayCityListItem.setVersion(city.getString(S_KEY_VERSION));
                subwayCityListItem.setSize(city.getInt(S_KEY_SIZE));
                
                // The subway package descriptor carries its checksum, while the icon descriptor is
                // built from the URL alone.
                DownloadInfo subwayDL = new DownloadInfo(city.getString(S_KEY_SUBWAYURL), city.getString(S_KEY_CHECKMD5));
                subwayCityListItem.setSubwayDownloadInfo(subwayDL);
                DownloadInfo iconDL = new DownloadInfo(city.getString(S_KEY_ICONURL));
                subwayCityListItem.setIconDownloadInfo(iconDL);
                subwayCityListItem.setIconVersion(city.optString(S_KEY_ICON_VERSION));
                // Cities keep the order of the JSON array.
                subwayCityList.add(subwayCityListItem);
            }
            result.setSubwayCities(subwayCityList);
        }
        
        return result;
    }

    @Override
    protected String getModName() {
        return "Line";
    }

    @Override
    protected String getFunName() {
        return "Subway";
    }
}
