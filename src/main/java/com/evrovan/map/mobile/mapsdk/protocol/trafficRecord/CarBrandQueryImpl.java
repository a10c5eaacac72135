/*
 * Fetches a car-brand list with an HTTP GET and parses it into a CarBrandQueryResult carrying a
 * status code, a message, a total count and the brand entries. doQuery hands the body to
 * parseResult and attaches a copy of the request when it is a CarBrandParams. Required keys are
 * read with strict getters, so a missing or mistyped key raises a JSONException, which doQuery
 * rethrows as a ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandQueryImpl extends AbstractQuery<CarBrandQueryResult> {

    private static String S_KEY_ID = "id";
    private static String S_KEY_NAME = "name";
    private static String S_KEY_SIZE = "size";
    private static String S_KEY_URL = "url";
    private static String S_KEY_BRANDLST = "brandList";
    private static String S_KEY_SUM = "sum";

    public CarBrandQueryImpl(String url) {
        super(url);
    }

    /**
     * A JSONException becomes a ParseException with the same message. Params of any other type
     * leave the request unset on the result.
     */
    protected CarBrandQueryResult doQuery(AbstractQueryParams params,String requestUrl) throws HttpException, ParseException {
        SogouMapLog.v("Query", "CarBrandQueryImpl url:" + requestUrl);
        String responseStr = mNetUtil.httpGet(requestUrl);

        try {
            CarBrandQueryResult result = parseResult(responseStr);
            if (params instanceof CarBrandParams) {
                result.setRequest((CarBrandParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * code and msg are set on every result: "code" is required, while "msg" defaults to empty
     * through optString. Only code 0 reads "response", where "sum" and "brandList" are both
     * required.
     */
    private CarBrandQueryResult parseResult(String responseStr) throws JSONException {
        JSONObject root = new JSONObject(responseStr);
        int code = root.getInt("code");
        String msg = root.optString("msg");
        CarBrandQueryResult ret = new CarBrandQueryResult(code, msg);

        if (code == 0) {
            JSONObject response = root.getJSONObject("response");
            int sum = response.getInt(S_KEY_SUM);
            ret.setSum(sum);
            JSONArray brandList = response.getJSONArray(S_KEY_BRANDLST);
            // An empty brandList leaves the brand list unset on the result rather than setting an
            // empty list.
            if (null != brandList && brandList.length() > 0) {
                List<CarBrand> pbList = new ArrayList<CarBrand>();
                for (int i = 0; i < brandList.length(); i++) {
                    CarBrand pb = new CarBrand();
                    JSONObject pbJson = brandList.getJSONObject(i);
                    String id = pbJson.getString(S_KEY_ID);
                    String name = pbJson.getString(S_KEY_NAME);
                    pb.setId(id);
                    pb.setName(name);

                    // Each brand must have "size" and "url" arrays. An empty array leaves the
                    // matching image list unset.
                    JSONArray size = pbJson.getJSONArray(S_KEY_SIZE);
                    if (null != size && size.length() > 0) {
                        List<String> sizeList = new ArrayList<String>();
                        for (int j = 0; j < size.length(); j++) {
                            sizeList.add(size.getString(j));
                        }
                        pb.setImgSizes(sizeList);
                    }

                    JSONArray urls = pbJson.getJSONArray(S_KEY_URL);
                    if (null != urls && urls.length() > 0) {
                        List<String> list = new ArrayList<String>();
                        for (int j = 0; j < urls.length(); j++) {
                            list.add(urls.getString(j));
                        }
                        pb.setImgUrls(list);
                    }

                    // Brands keep the order of the JSON array.
                    pbList.add(pb);
                }
                ret.setCarBrand(pbList);
            }
        }
        return ret;
    }
}
