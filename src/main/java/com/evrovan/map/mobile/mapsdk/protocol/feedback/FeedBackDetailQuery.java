/*
 * Fetches and parses the detail of one feedback entry. fetch hands off to requestDetail, which
 * reads the URL body via config, parses it with parseDetailResult and attaches a clone of the
 * FeedBackDetailParams. The parser branches on fbtype: type 2 builds a single FeedBackResult2
 * report entity from the report object, and every other type builds a list of FeedBackMessage
 * items from the messages array. JSON errors inside the parser are caught there, so a partly
 * filled result can come back.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackDetailQuery extends AbstractQuery {

    
    /**
     * JSON field names read from the detail response. The first group covers every entry and each
     * message, the second the report object, and the third the extra report details.
     */
    private static String statusKey = "status";
    private static String fbidKey = "fbid";
    private static String fbtypeKey = "fbtype";
    private static String scoreKey = "score";
    private static String messagesKey = "messages";
    private static String typeKey = "type";
    private static String contentKey = "content";
    private static String pic1Key = "pic1";
    private static String pic2Key = "pic2";
    private static String pic3Key = "pic3";
    private static String timeKey = "time";
    
    private static String reportKey = "report";
    private static String locnameKey = "locname";
    private static String approveKey = "approve";
    private static String reporttypeKey = "reporttype";
    private static String rspcontentKey = "rspcontent";
    
    private static String laneKey = "lane";
    private static String closureReasonKey = "closureReason";
    private static String cameraTypeKey = "cameraType";
    private static String reportPicKey = "reportPic";
    
    

    public FeedBackDetailQuery(String serviceUrl) {
        super(serviceUrl);
    }


    protected FeedBackDetailResult requestDetail(AbstractQueryParams paramsSrc, String url) throws ConnectionException, ParseException {

        Logger.v("Query", "FeedBackDetailImpl url:" + url);

        String ret = config.get(url);

        Logger.v("Query", "FeedBackDetailImpl ret:" + ret);

        try {
        	FeedBackDetailResult result = parseDetailResult(ret);
            // A null result becomes a ParseException only when the params are
            // FeedBackDetailParams; with any other params type a null result is returned as is.
            if (paramsSrc instanceof FeedBackDetailParams) {
            	if (result == null) {
            		throw new ParseException("FeedBackDetail result is empty");
            	}
            	result.setRequest((FeedBackDetailParams) paramsSrc.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Returns null for an empty body or a code other than 0. With code 0 but a response status
     * other than 0, it returns an empty FeedBackDetailResult.
     */
    private FeedBackDetailResult parseDetailResult(String ret) throws JSONException {

        if (EmptyUtils.isEmpty(ret)) {
            return null;
        }

        FeedBackDetailResult result = null;
        try {
            JSONObject root = new JSONObject(ret);

            int code = root.optInt("code", -1);
            
            if(code==0){
                result = new FeedBackDetailResult();
                JSONObject data = root.optJSONObject("response");
                
                if(data.optInt(statusKey, -1)==0){
                    
                    String fbid = data.optString(fbidKey, "");
                    result.setFbid(fbid);
                    int fbtype = data.optInt(fbtypeKey, 0);
                    result.setFbType(fbtype);
                    String score = data.optString(scoreKey, "");
                    result.setScore(score);
                    
                    // fbtype 2 marks a report. Any other value, including the default 0 when
                    // fbtype is missing, is read as a message thread.
                    if(fbtype==2){
                        // getJSONObject throws when report is missing; the catch below then
                        // returns the result with only fbid, type and score set.
                        JSONObject report = data.getJSONObject(reportKey);
                        if (report != null) {
                            
                            int reporttype = report.optInt(reporttypeKey, 0);
                            String locname = report.optString(locnameKey, "");
                            // The approve flag is stored as the entity's status, the time string
                            // as its message and locname as its content.
                            int status = report.optInt(approveKey, 0);
                            String time = report.optString(timeKey, "");
                            
                            String rspcontent = report.optString(rspcontentKey, "");
                            
                            FeedBackResult2 feedbackList = new FeedBackResult2();
                            feedbackList.setFbid(fbid);
                            feedbackList.setType(reporttype);
                            feedbackList.setStatus(status);
                            feedbackList.setMessage(time);
                            feedbackList.setContent(locname);
                            // rspcontent has the form 'time|reply', so 'T|R' sets time T and reply
                            // R. With no '|', rsps[1] throws and is caught, which leaves the time
                            // set and the reply unset.
                            if(EmptyUtils.isNotEmpty(rspcontent)){
                                String[] rsps = rspcontent.split("\\|");
                                if(rsps!=null && rsps.length>0){
                                    try{
                                        feedbackList.setTime(rsps[0]);
                                        feedbackList.setReply(rsps[1]);
                                        
                                    }catch(Exception e){
                                        //do nothing
                                    }
                                }
                            }
                            
                            // score has the form 'add|extra' in integers, so '5|2' sets add score
                            // 5 and extra score 2. A non-numeric first part sets neither, and a
                            // missing second part sets only the add score.
                            if(EmptyUtils.isNotEmpty(score)){
                                String[] scores = score.split("\\|");
                                if(scores!=null && scores.length>0){
                                    try{
                                        feedbackList.setAddScore(Integer.parseInt(scores[0]));
                                        feedbackList.setExtrScore(Integer.parseInt(scores[1]));
                                    }catch(Exception e){
                                        //do nothing
                                    }
                                }
                            }
                            //补充
                            int lane = report.optInt(laneKey, 0);
                            // Lane, closure reason and camera type each default to 0 when the key
                            // is absent.
                            int closureReason = report.optInt(closureReasonKey, 0);
                            int cameraType = report.optInt(cameraTypeKey, 0);
                            JSONArray pics = report.optJSONArray(reportPicKey);
                            List<String> picList = new ArrayList<String>();
                            // Empty picture strings are dropped, and a missing reportPic array
                            // leaves an empty list rather than a null one.
                            if(pics!=null&&pics.length()>0){
                                for(int j=0;j<pics.length();j++){
                                    String pic = pics.getString(j);
                                    if(EmptyUtils.isNotEmpty(pic)){
                                        picList.add(pic);
                                    }
                                }
                            }
                            // Lane, closure reason and camera type are carried in
                            // FeedBackResult2's page-index, total-pages and exceed setters.
                            feedbackList.setPageIndex(lane);
                            feedbackList.setTotalPages(closureReason);
                            feedbackList.setIsExceed(cameraType);
                            feedbackList.setPics(picList);
                            
                            result.setReportEntity(feedbackList);
                         }
                    }else{
                        // A missing or empty messages array leaves the message list null rather
                        // than empty.
                        JSONArray messages = data.optJSONArray(messagesKey);
                        if(messages!=null&&messages.length()>0){
                            
                            List<FeedBackMessage> messageList = new ArrayList<FeedBackMessage>();
                            for (int i = 0; i < messages.length(); i++) {
                                // getJSONObject throws if an element is not an object, and parsing
                                // stops there. Messages already read are then dropped, since the
                                // list is stored only after the loop.
                                JSONObject message = messages.getJSONObject(i);
                                if (message != null) {
                                    // Missing values fall back to -1 for type and to empty strings
                                    // for the text and picture fields.
                                    int type = message.optInt(typeKey, -1);
                                    String content = message.optString(contentKey, "");
                                    String pic1 = message.optString(pic1Key, "");
                                    String pic2 = message.optString(pic2Key, "");
                                    String pic3 = message.optString(pic3Key, "");
                                    String time = message.optString(timeKey, "");
                                    
                                    FeedBackMessage entity = new FeedBackMessage(type, content, pic1, pic2, pic3, time);
                                    messageList.add(entity);
                                }
                            }
                            result.setMessageList(messageList);
                        }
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
        // Each call goes through requestDetail, so the returned object is a FeedBackDetailResult
        // or null.
        return requestDetail(paramsSrc, url);
    }

}
