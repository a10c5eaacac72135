/*
 * Fetches the list of map style files over HTTP GET and parses the JSON reply. fetch passes
 * through fetchCheckResult, which logs the URL and the raw reply, hands the text to
 * parseCheckResult and turns a JSONException into ParseException. The result's status is the
 * reply's code, and style entries are read only when that code is 0.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mapstyle;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新地图样式协议请求类。
 */
public class CheckMapStyleFileQuery extends AbstractQuery {

    private static String codeKey = "code";
    private static String listKey = "list";
    private static String idKey = "id";
    private static String nameKey = "name";
    private static String md5Key = "md5";

    public CheckMapStyleFileQuery(String urlTag) {
        super(urlTag);
    }

    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return fetchCheckResult(params, url);
    }

    protected CheckMapStyleFileResult fetchCheckResult(AbstractQueryParams params, String url) {

        Logger2.verbose("Query", "CheckMapStyleFileImpl url:" + url);

        String ret = config.httpGet(url);
        Logger2.verbose("Query", "CheckMapStyleFileImpl ret:" + ret);

        CheckMapStyleFileResult result = null;

        try {
            result = parseCheckResult(ret);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        return result;
    }

    private CheckMapStyleFileResult parseCheckResult(String jsonStr) throws JSONException {

        JSONObject json = new JSONObject(jsonStr);
        // getInt throws JSONException when code is missing or not a number, so such a reply fails
        // as ParseException instead of giving a result.
        int code = json.getInt(codeKey);
        CheckMapStyleFileResult result = new CheckMapStyleFileResult(code, "");
        if (code == 0) {
            // A missing or empty list, or any nonzero code, leaves setInfos uncalled.
            JSONArray array = json.optJSONArray(listKey);
            if (array != null && array.length() > 0) {
                ArrayList<MapStyleInfo> infos = new ArrayList<MapStyleInfo>();
                JSONObject temp;
                for (int i = 0; i < array.length(); i++) {
                    // Entries that are not JSON objects are skipped; inside an object, a missing
                    // id reads as 0 and a missing name or md5 as an empty string. Example: the
                    // list [{"id":3,"name":"a"}, 5] yields one info with id 3, name "a" and md5
                    // "".
                    temp = array.optJSONObject(i);
                    if (temp != null) {
                        MapStyleInfo info = new MapStyleInfo();
                        int id = temp.optInt(idKey);
                        String name = temp.optString(nameKey);
                        String md5 = temp.optString(md5Key);
                        info.setId(id);
                        info.setName(name);
                        info.setMd5(md5);
                        infos.add(info);
                    }
                }
                result.setInfos(infos);
            }
        }

        return result;
    }
}
