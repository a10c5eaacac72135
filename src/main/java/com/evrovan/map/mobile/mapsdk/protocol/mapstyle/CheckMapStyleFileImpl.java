/*
 * Asks the server which map style files exist and parses the JSON reply into a
 * CheckMapStyleFileResult holding MapStyleInfo entries with id, name and md5. doQuery performs a
 * GET through mNetUtil and logs both the URL and the raw reply. It then passes the body to
 * parseResult. JSON errors become ParseException, and no request copy is attached to the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mapstyle;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckMapStyleFileImpl extends AbstractQuery<CheckMapStyleFileResult> {
    public CheckMapStyleFileImpl(String host) {
        super(host);
    }

    @Override
    protected CheckMapStyleFileResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "CheckMapStyleFileImpl url:" + url);
        String result = mNetUtil.httpGet(url);
        SogouMapLog.v("Query", "CheckMapStyleFileImpl ret:" + result);
        try {
            return parseResult(result);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
    /**
     * Only code is read with a throwing getter; list and the per-item keys are all read with opt
     * getters and tolerate absence.
     */
    private static String S_KEY_CODE = "code";
    private static String S_KEY_LIST = "list";
    private static String S_KEY_ID = "id";
    private static String S_KEY_NAME = "name";
    private static String S_KEY_MD5 = "md5";

    private CheckMapStyleFileResult parseResult(String result) throws JSONException {

        // The body is parsed with no emptiness check; a reply without an integer code throws
        // JSONException, which doQuery turns into ParseException.
        JSONObject obj = new JSONObject(result);
        int code = obj.getInt(S_KEY_CODE);
        CheckMapStyleFileResult ret = new CheckMapStyleFileResult(code, "");
        // The list is read only for code 0; any other code gives a result with that code, an empty
        // message and no infos set.
        if (code == 0) {
            JSONArray array = obj.optJSONArray(S_KEY_LIST);
            // A missing or empty list leaves infos unset rather than setting an empty list.
            if (array != null && array.length() > 0) {
                ArrayList<MapStyleInfo> list = new ArrayList<MapStyleInfo>();
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject item = array.optJSONObject(i);
                    // Elements that are not JSON objects are skipped, and absent fields default to
                    // 0 for id and "" for name and md5; e.g. a list of three elements where one is
                    // a plain number yields two infos.
                    if(item != null){
                        MapStyleInfo info = new MapStyleInfo();
                        int id = item.optInt(S_KEY_ID);
                        String name = item.optString(S_KEY_NAME);
                        String md5 = item.optString(S_KEY_MD5);
                        info.setId(id);
                        info.setName(name);
                        info.setMd5(md5);
                        list.add(info);
                    }
                }
                ret.setInfos(list);
            }
        }
        return ret;
    }
}
