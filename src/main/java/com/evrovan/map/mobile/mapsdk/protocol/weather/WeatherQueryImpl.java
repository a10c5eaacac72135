/*
 * Runs a weather query over HTTP and turns the reply into a WeatherQueryResult, choosing the
 * decoder from the request. When the params are WeatherQueryParams with the alarm-only flag set,
 * the body is read as text and parsed as JSON into a result that carries only an AlarmInfo. In
 * every other case, including params of another type, the body is decoded as a protobuf message
 * and converted by WeatherQueryResultMapper. On both paths a clone of WeatherQueryParams is
 * attached to the result, and decoding failures are rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.weather;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.InputStream;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherQueryImpl extends AbstractQuery {
    
    public WeatherQueryImpl(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return query(params, url);
    }

    protected WeatherQueryResult query(AbstractQueryParams mQueryParams, String url) {
        Logger2.verbose("Query", "WeatherQueryImpl url:" + url);
        boolean isJsonFormat = false;
        // Params of any other type leave the flag false, so they always take the protobuf path.
        if(mQueryParams instanceof WeatherQueryParams) {
            isJsonFormat = ((WeatherQueryParams)mQueryParams).isAlarmonly();
        }
        
        if(!isJsonFormat) {//只查询预警信息时，返回结果按json数据处理
            InputStream is = HttpHelper.openStream(url);
            try {
                com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult result = 
                        com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.parseFrom(is);
                // The mapper rewrites a 200 status to 0 and fills only weather info, so alarm info
                // stays null on this path.
                WeatherQueryResult queryResult = WeatherQueryResultMapper.fromProto(result);
                if(mQueryParams instanceof WeatherQueryParams) {
                    // A clone is stored so later changes to the caller's params do not alter the
                    // request recorded in the result.
                    queryResult.setRequest((WeatherQueryParams) mQueryParams.clone());
                }
                return queryResult;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while decoding, mapping or cloning is printed and rethrown as
                // ParseException with the same message, not only protobuf errors.
                throw new ParseException(e.getMessage());
            }
        } else {
            String result = HttpHelper.getString(url);  
            Logger2.verbose("WeatherAlarmView", "doQuery result=" + result);
            WeatherQueryResult qr = null;
            try {
                // parseJson always returns a result object when it does not throw, so setRequest
                // on the next line cannot hit null.
                qr = parseJson(result);
                if(mQueryParams instanceof WeatherQueryParams) {
                    qr.setRequest((WeatherQueryParams) mQueryParams.clone());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage());
            }
            return qr;
        }
    }
    
    /**
     * JSON keys read from the response object of an alarm-only reply.
     */
    private static String alarmKey = "alarm";
    private static String contentKey = "content";
    private static String distCodeKey = "distCode";
    private static String districtKey = "district";
    private static String levelKey = "level";
    private static String releaseTimeKey = "releaseTime";
    private static String careKey = "care";
    /**
     * A missing ret reads as 0 through optInt and the message is always empty. Alarm info is set
     * only when ret is 0 and a response object exists, so in any other case the result's alarm
     * info stays null.
     */
    private WeatherQueryResult parseJson(String jsonStr) throws JSONException {
        
        JSONObject jRoot = new JSONObject(jsonStr);
        int ret = jRoot.optInt("ret");
        WeatherQueryResult result = new WeatherQueryResult(ret, "");
        if (ret == 0) {
            JSONObject response = jRoot.optJSONObject("response");
            if (response != null) {
                WeatherQueryResult.AlarmInfo alarmInfo = new WeatherQueryResult.AlarmInfo();
                alarmInfo.setContent(response.optString(contentKey));
                alarmInfo.setCare(response.optString(careKey));
                alarmInfo.setDistCode(response.optString(distCodeKey));
                alarmInfo.setDistrict(response.optString(districtKey));
                // Alarm codes 0 to 4 are kept and anything else becomes -1. Because optInt returns
                // 0 for a missing key, a reply without alarm is stored as type 0, not -1.
                switch(response.optInt(alarmKey)) {
                    case 0:
                        alarmInfo.setType((byte) 0);
                        break;
                    case 1:
                        alarmInfo.setType((byte) 1);
                        break;
                    case 2:
                        alarmInfo.setType((byte) 2);
                        break;
                    case 3:
                        alarmInfo.setType((byte) 3);
                        break;
                    case 4:
                        alarmInfo.setType((byte) 4);
                        break;
                    default:
                        alarmInfo.setType((byte) -1);
                }
                // Levels 0 to 3 are kept and others become -1; as above, a missing level reads as
                // 0.
                switch(response.optInt(levelKey)) {    
                    case 0:
                    	alarmInfo.setLevel((byte) 0);
                    	break;
                    case 1:
                    	alarmInfo.setLevel((byte) 1);
                    	break;
                    case 2:
                    	alarmInfo.setLevel((byte) 2);
                    	break;
                    case 3:
                    	alarmInfo.setLevel((byte) 3);
                    	break;
                    default:
                    	alarmInfo.setLevel((byte) -1);
                    	break;
                }
                String date = response.optString(releaseTimeKey);
                try{
                    // The time is read as month-day-year with a 24-hour clock in the default time
                    // zone. A missing key gives an empty string, which fails to parse, and any
                    // failure stores 0 instead of aborting the result.
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                    alarmInfo.setReleaseTime(format.parse(date).getTime());
                }catch (Exception e) {
                    alarmInfo.setReleaseTime(0);
                }
                result.setAlarmInfo(alarmInfo);
            }
        }
        return result;
    }
}
