/*
 * Fetches social navigation info as JSON through HttpHelper.getString and turns it into a
 * SocialNavInfoQueryResult. The result carries the response code and message. Only when the code
 * is 0 are the fields of the "response" object copied in. A clone of the params is attached when
 * they are SocialNavInfoQueryParams. Any JSON error is rethrown as ParseException through
 * SneakyThrows.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialNavInfoQueryImpl extends AbstractQuery {
    /**
     * JSON key names in the "response" object; the begin and end time keys are written inline in
     * parseResponse.
     */
    private final String type="type";
    private final String reason="reason";
    private final String locNameKey ="loc_name";
    private final String bypassSchemeKey = "bypass_scheme";
    private final String locPeriodKey="loc_period";
    private final String locCycleKey="loc_cycle";
    private final String weatherKey = "weather";
    private final String descriptionKey = "description";
    private final String sourceKey = "source";
    private final String updateTimeKey = "update_time";

    public SocialNavInfoQueryImpl(String url){
        super( url );
    }

    @Override
    protected Object fetch(AbstractQueryParams params , String url) {
        return this.fetchSocialNavInfo( params , url );
    }

    @SneakyThrows
    protected SocialNavInfoQueryResult fetchSocialNavInfo(AbstractQueryParams params , String url) {
        Logger2.verbose("Query", "SocialNavInfoQueryResult url:"+url);
        String ret = HttpHelper.getString( url ); //传入统一的url链接，进行接容供底层请求
        // Logs the raw response body before parsing.
        Logger2.verbose("Query", "SocialNavInfoQueryResult ret:"+ret);
        try {
            SocialNavInfoQueryResult result = parseResponse( ret );
            // Other params types leave the result without a request.
            if( params instanceof SocialNavInfoQueryParams ){
                result.setRequest( (SocialNavInfoQueryParams)params.clone() );
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException( e.getMessage() );
        }
    }

    private SocialNavInfoQueryResult parseResponse(String ret) throws JSONException {
        JSONObject js = new JSONObject(ret);
        // Unlike the opt reads below, getInt throws JSONException when "code" is missing, so that
        // body fails as ParseException.
        int code = js.getInt("code");
        SocialNavInfoQueryResult result = new SocialNavInfoQueryResult( code , js.optString( "msg" ) );
        if ( code == 0) { //请求成功
            // With code 0, a missing "response" object throws; fields absent inside it default to
            // 0 or "" through the opt reads.
            JSONObject response = js.getJSONObject("response");
            result.setType( response.optInt( type ));
            result.setReason(response.optInt(reason));
            result.setRoadName(response.optString( locNameKey));
            result.setLoc_period(response.optString( locPeriodKey));
            result.setLoc_cycle(response.optString( locCycleKey));
            result.setBypassStr( response.optString( bypassSchemeKey));
            result.setWeather(response.optInt( weatherKey));
            result.setDescription(response.optString( descriptionKey));
            result.setSource(response.optString( sourceKey));
            result.setUpdateTime( response.optLong( updateTimeKey));
            // Three begin/end time pairs are read as longs; an absent pair stays 0.
            result.setBeginTime1(response.optLong( "begin_time1" ));
            result.setBeginTime2(response.optLong("begin_time2"));
            result.setBeginTime3(response.optLong("begin_time3"));
            result.setEndTime1(response.optLong("end_time1"));
            result.setEndTime2(response.optLong("end_time2"));
            result.setEndTime3(response.optLong("end_time3"));
        }
        return result;
    }
}
