/*
 * Runs the check-new request. fetch hands off to requestCheckNew, which reads the URL body through
 * the inherited config, logs the URL and the body, and parses the JSON into a
 * FeedBackCheckNewResult holding feedback and report counts. A parsed result also gets a clone of
 * the params that produced it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackCheckNewQuery extends AbstractQuery {

    private static String feedbackKey = "feedback";
    private static String reportKey = "report";
    private static String statusKey = "status";
    private static String countKey = "count";
    
    public FeedBackCheckNewQuery(String serviceUrl) {
        super(serviceUrl);
    }


    /**
     * A JSONException that escapes parsing becomes a ParseException carrying the same message;
     * ConnectionException comes through the config.get call.
     */
    protected FeedBackCheckNewResult requestCheckNew(AbstractQueryParams paramsSrc, String url) throws ConnectionException, ParseException {

        Logger.v("Query", "FeedBackCheckNewImpl url:" + url);

        String ret = config.get(url);

        Logger.v("Query", "FeedBackCheckNewImpl ret:" + ret);

        try {
        	FeedBackCheckNewResult result = parseCheckNewResult(ret);
            // A null result, from an empty body or a nonzero code, is returned without a request
            // attached.
            if (result != null && paramsSrc instanceof FeedBackCheckNewParams) {
            	result.setRequest((FeedBackCheckNewParams) paramsSrc.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Returns null for an empty body and also for any code other than 0. With code 0 but a
     * response status other than 0, it returns a result whose counts were never set.
     */
    private FeedBackCheckNewResult parseCheckNewResult(String ret) throws JSONException {

        if (EmptyUtils.isEmpty(ret)) {
            return null;
        }

        FeedBackCheckNewResult result = null;
        try {
            JSONObject root = new JSONObject(ret);

            int code = root.optInt("code", -1);
            
            if(code==0){
                result = new FeedBackCheckNewResult();
                JSONObject response = root.optJSONObject("response");
                if(response.optInt(statusKey, -1)==0){
                    
                    // getJSONObject throws when the key is absent. That is caught below, so a
                    // missing feedback object also skips the report count.
                    JSONObject feedYes = response.getJSONObject(feedbackKey);
                    if(feedYes!=null){
                        result.setFeedbackCount(feedYes.optInt(countKey, 0));
                    }
                    
                    JSONObject reportYes = response.getJSONObject(reportKey);
                    if(reportYes!=null){
                        // A report object without count stores 0, the optInt default.
                        result.setReportCount(reportYes.optInt(countKey, 0));
                    }
                }
            }
        } catch (JSONException e) {
            // what was parsed before the error is still returned
        }
        return result;
    }

    @Override
    protected Object fetch(AbstractQueryParams paramsSrc, String url) throws ConnectionException, ParseException {
        return requestCheckNew(paramsSrc, url);
    }

}
