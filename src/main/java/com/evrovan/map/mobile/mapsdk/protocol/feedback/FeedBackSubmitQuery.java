/*
 * Submits a feedback or traffic report as a GBK-encoded form POST and parses the JSON reply into a
 * FeedBackResult. fetch goes through execute, which accepts only FeedBackParams. submit then
 * builds the form fields, sets the form content type on the shared config before posting, parses
 * the body and attaches a clone of the params. parseResult builds a result only for a success
 * status or the exceeded-limit status 3.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交信息反馈框查询实现接口
 */
public class FeedBackSubmitQuery extends AbstractQuery {
	
    private static String STATUS_KEY="status";
    private static String SCORE_KEY="score";
    private static String EXTR_SCORE_KEY="extrScore";
    private static String FBID_KEY="fbid";
    private static String TIME_KEY="time";
    private static String MESSAGE_KEY="message";

    @Override
	protected Object fetch(AbstractQueryParams params, String url) {
		
		return execute(params,url);
	}

    public FeedBackSubmitQuery(String url) {
        super(url);
    }

    protected FeedBackResult execute(AbstractQueryParams params, String url){
        Logger2.verbose("Query", "FeedBackImpl url:" + url);

        // Any other params type, or null, yields null without sending a request.
        if(!(params instanceof FeedBackParams))return null;
        FeedBackParams feedBackParams=(FeedBackParams)params;
        return this.submit(feedBackParams,url);
    }


    private FeedBackResult submit(FeedBackParams params,String url){
        if(params==null)return null;

        try {
            List<NameValuePair>nvps = new ArrayList<NameValuePair>();
            // Basic params from the request come first, followed by the feedback fields. Ints are
            // turned into strings by concatenation, so a lane of 0 is sent as 0.
            nvps.addAll(params.getBasicparams());

            nvps.add(new BasicNameValuePair("userId", params.getUserId()));
            nvps.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
            nvps.add(new BasicNameValuePair("type", params.getType()+""));
            nvps.add(new BasicNameValuePair("category", params.getCategory()));
            nvps.add(new BasicNameValuePair("content", params.getContent()));

            nvps.add(new BasicNameValuePair("pics1", params.getPics1()));
            nvps.add(new BasicNameValuePair("pics2", params.getPics2()));
            nvps.add(new BasicNameValuePair("pics3", params.getPics3()));
            nvps.add(new BasicNameValuePair("link", params.getLink()));

            nvps.add(new BasicNameValuePair("nickName", params.getNickName()));    
            nvps.add(new BasicNameValuePair("reporttype", params.getReportType()+""));
            
            nvps.add(new BasicNameValuePair("speed", params.getSpeed()));  //当前速度
            nvps.add(new BasicNameValuePair("points", params.getPoints())); //坐标
            nvps.add(new BasicNameValuePair("linkid", params.getLinkId()));
            nvps.add(new BasicNameValuePair("routeid", params.getRouteId()));
            nvps.add(new BasicNameValuePair("locname", params.getLocName()));
            nvps.add(new BasicNameValuePair("navid", params.getNaviId())); 
            nvps.add(new BasicNameValuePair("lane", params.getLane()+ ""));   
            nvps.add(new BasicNameValuePair("closureReason", params.getClosureReason()+ ""));   
            nvps.add(new BasicNameValuePair("reportPic", params.getReportPic()));   
            nvps.add(new BasicNameValuePair("cameraType", params.getCameraType()+ ""));
                // The form is encoded as GBK; an UnsupportedEncodingException from this is
                // rethrown below as a ParseException carrying its message.
                UrlEncodedFormEntity formEntity=new UrlEncodedFormEntity(nvps, "GBK");

                // The content type is set on config before httpPost, so the request goes out as a
                // URL-encoded form.
                config.setContentType("application/x-www-form-urlencoded");

                String ret=config.httpPost(url,formEntity);
                FeedBackResult result=parseResult(ret);
                if(result!=null){
                    // The clone of the params, not the caller's object, is attached, and only when
                    // parsing produced a result.
                    result.setRequest((FeedBackParams)params.clone());
                }

                Logger2.verbose("Query", "FeedBackImpl ret:" + ret);
                return result;

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage());

            }
    }

    /**
     * Returns null for an empty body, a code other than 0, a status other than 0 or 3, or JSON
     * that fails to parse. Status 0 yields scores, id and time, with zero or empty-string
     * defaults.
     */
    private FeedBackResult parseResult(String ret) {
        if(EmptyUtils.isEmpty(ret))return null;
        FeedBackResult result=null;
        try {

            JSONObject json=new JSONObject(ret);

            int code=json.optInt("code", -1);

            if(code==0){
                JSONObject response=json.optJSONObject("response");
                int status=response.optInt(STATUS_KEY,-1);
                if(status==0) {
                    result=new FeedBackResult(status,null);
                    result.setAddScore(response.optInt(SCORE_KEY,0));
                    result.setExtrScore(response.optInt(EXTR_SCORE_KEY,0));

                    result.setFbid(response.optString(FBID_KEY,""));
                    result.setTime(response.optString(TIME_KEY,""));

                }else if(status==3){//超出提交限制
                    String message=response.optString(MESSAGE_KEY, "");
                    // The message text is passed through DataIdUtils.decode twice. The decoded
                    // text is then given to the result both in the constructor and through
                    // setMessage.
                    message= DataIdUtils.decode(message);
                    message=DataIdUtils.decode(message);
                    result=new FeedBackResult(status,message);
                    result.setIsExceed(true);
                    result.setMessage(message);
                }

            }
        } catch (JSONException e) {
            // A failure to parse the body happens before any result exists, so malformed JSON ends
            // with null.
            e.printStackTrace();
        }

        return result;
    }
}
