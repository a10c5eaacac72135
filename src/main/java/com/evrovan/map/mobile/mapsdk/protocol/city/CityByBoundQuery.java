/*
 * Fetches the province and city that a map bound falls in, with an HTTP GET on the given url. The
 * reply is expected as a callback-wrapped body, "name(json)": parseResult splits off the name,
 * reads the status and the optional "prov" and "city" objects, and fills a CityByBoundQueryResult.
 * fetch is the AbstractQuery hook and only delegates to fetchResult. That method attaches a clone
 * of the params to the result. Every exception, checked or not, is passed through sneakyThrow, so
 * the original throwable reaches the caller unwrapped.
 */
package com.evrovan.map.mobile.mapsdk.protocol.city;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CityByBoundQuery
 *
 */
public class CityByBoundQuery extends AbstractQuery{

    public CityByBoundQuery(String url) {
        super(url);
    }

    /**
     * 获取行政区划查询结果
     * @param params
     * @return
     * @throws ParseException
     */
    @Override
	protected Object fetch(AbstractQueryParams params, String url){
		return fetchResult(params, url);
	}

    protected CityByBoundQueryResult fetchResult(AbstractQueryParams params, String url){
        try {
            Logger2.verbose("Query", "CityByBoundQueryImpl url:" + url);
            // urlHttpConfig is inherited from AbstractQuery and performs the request; its
            // exceptions go straight to the outer catch.
            String ret = urlHttpConfig.get(url);
            try {
                CityByBoundQueryResult result = parseResult(ret);
                if (params instanceof CityByBoundQueryParams) {
                    // The request is only attached when params is the city type, because clone
                    // returns the base type and must be cast back; for any other params type the
                    // request stays null.
                    result.setRequest((CityByBoundQueryParams)params.clone());
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
                // JSON errors become a ParseException, which the outer catch then rethrows
                // unchanged.
                throw new ParseException(e.getMessage());
            }
        } catch (Throwable e) {
            // 原样抛出请求过程中的异常
            throw sneakyThrow(e);
        }
	}

    private CityByBoundQueryResult parseResult(String ret)throws JSONException{
        // Example: for "cb1({...})", start is 3 and end is the index of the final ')'. The
        // callback name is "cb1" and the JSON is the text between them. Without a '(' that comes
        // before a later ')', no parsing happens and an empty result is returned, with error still
        // null.
        int start = ret.indexOf('(');
        int end = ret.lastIndexOf(')');
        CityByBoundQueryResult result = new CityByBoundQueryResult();
        if(start >= 0 && start < end &&  end < ret.length()){
            String json = ret.substring(start+1,end);
            result.setCb(ret.substring(0,start));

            JSONObject jsonobj = new JSONObject(json);
            // getString throws JSONException when the "error" key is missing, which surfaces as a
            // ParseException.
            String error = jsonobj.getString(errorKey);
            // A reply without "traffic_data" counts as having traffic data.
            if (jsonobj.has("traffic_data")) {
                result.setHasTrafficData(jsonobj.getBoolean("traffic_data"));
            } else {
                result.setHasTrafficData(true);
            }
            result.setError(error);
            if(CityByBoundQueryResult.STATUS_OK.equals(error)){
                // optString gives the value's text, which is also the text of a nested object, and
                // it is parsed again below. A missing key gives an empty string and skips the
                // province block.
                String provStr = jsonobj.optString("prov");
                if (!EmptyUtils.isEmpty(provStr)) {
                    JSONObject proObj = new JSONObject(provStr);
                    result.setProvName(proObj.optString("name"));

                    JSONArray carr = proObj.optJSONArray("c");
                    if (carr != null && carr.length() > 0) {
                        // Element 0 of "c" is x, 1 is y and 2 is the level; any further elements
                        // are ignored. Example: [116.4, 39.9] gives coordinate (116.4, 39.9) and
                        // keeps the default level 7. When "c" is absent or empty, neither the
                        // coordinate nor the level is set.
                        int level = 7;
                        float x = 0f;
                        float y = 0f;
                        for (int i = 0; i < carr.length(); i++) {
                            if (i == 0) {
                                x = (float)carr.optDouble(i);
                            } else if (i == 1) {
                                y = (float)carr.optDouble(i);
                            } else if (i == 2) {
                                level = carr.optInt(i);
                            }
                        }
                        result.setProvCoordinate(new Coordinate(x,y));
                        result.setProvLevel(level);
                    }
                }

                // The city block reads the same layout as the province block and is independent of
                // it, so either one can be present alone.
                String cityStr = jsonobj.optString("city");
                if (!EmptyUtils.isEmpty(cityStr)) {
                    JSONObject cityObj = new JSONObject(cityStr);
                    result.setCityName(cityObj.optString("name"));

                    JSONArray carr = cityObj.optJSONArray("c");
                    if (carr!=null&&carr.length()>0) {
                        int level = 7;
                        float x = 0f;
                        float y = 0f;
                        for (int i = 0; i < carr.length(); i++) {
                            if (i == 0) {
                                x = (float)carr.optDouble(i);
                            } else if (i == 1) {
                                y = (float)carr.optDouble(i);
                            } else if (i == 2) {
                                level = carr.optInt(i);
                            }
                        }
                        result.setCityCoordinate(new Coordinate(x,y));
                        result.setCityLevel(level);
                    }
                }
            } else {
                // Any status other than STATUS_OK gets this fixed message, and the names,
                // coordinates and levels stay unset.
                result.setErrorMsg("\u8fd4\u56de\u7ed3\u679c\u6709\u8bef");
            }
        }
        return result;
    }

    /**
     * T is inferred as an unchecked type at the call site, and the cast is erased, so the original
     * throwable propagates without being declared. The method never returns normally; its return
     * type only lets callers write "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * JSON key holding the status code that is compared with STATUS_OK.
     */
    private static String errorKey = "error";
}
