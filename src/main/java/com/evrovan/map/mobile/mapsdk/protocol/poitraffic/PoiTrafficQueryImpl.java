/*
 * Queries real-time traffic. fetch calls queryPoiTraffic, which GETs the URL while also asking the
 * inherited config for the Cache-Control header. It parses the body JSON with PoiTrafficJsonParser
 * and attaches a clone of PoiTrafficQueryParams to any non-null result. JSON errors become
 * ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poitraffic;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LogUtils;

import org.json.JSONException;

/**
 * 实时交通查询
 */
public class PoiTrafficQueryImpl extends AbstractQuery{

    public PoiTrafficQueryImpl(String baseUrl) {
        super(baseUrl);
    }

    protected PoiTrafficQueryResult queryPoiTraffic(AbstractQueryParams params, String fullUrl) {
        /******print full request url begin ********/
        LogUtils.verbose("Query", "PoiTrafficQueryImpl url:" + fullUrl);
        /******print full request url end ******/

        String[] trafficJson = config.getStringWithHeaders(fullUrl,new String[]{ "Cache-Control" });

        try {
            // by json
            PoiTrafficQueryResult result = parseResult(trafficJson);
            if (result != null && params instanceof PoiTrafficQueryParams) {
                result.setRequest(((PoiTrafficQueryParams) params).clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

    }

    /**
     * strings[0] is read as the JSON body and strings[1], when present, as the Cache-Control
     * value. A null or empty array gives a null result.
     */
    private PoiTrafficQueryResult parseResult(String[] strings) throws JSONException {

        if ( strings != null && strings.length > 0 ) {
            PoiTrafficQueryResult result = PoiTrafficJsonParser.parseQueryResult(strings[0]);

            if(strings.length>= 2){
                try {
                    String strmaxAge = strings[1];
                    // The header value overrides any JSON expiry and is stored in milliseconds:
                    // "max-age=60" becomes "60" and then 60000. Any failure here is printed and
                    // ignored, and the result is still returned.
                    if(strmaxAge.contains("max-age=")){
                        strmaxAge = strmaxAge.replace("max-age=", "");
                    }
                    long maxAge = Long.valueOf(strmaxAge) * 1000;// 单位为秒
                    result.setExpiredTime(maxAge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        return null;
    }

    @Override
    protected Object fetch(AbstractQueryParams qp, String fullUrl) {
        return this.queryPoiTraffic(qp, fullUrl);
    }
     
}
