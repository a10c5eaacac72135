/*
 * Uploads finished missions or reported scores with a GBK form-encoded HTTP POST and parses the
 * reply into a UserMissonUpoadQueryResult. The overridden doQuery forwards only
 * UserMissonUpoadQueryParams to the private overload, which builds the form, posts it and calls
 * parseResult. parseResult reads the total score and a per-mission list. Unlike the GET queries,
 * it swallows JSON errors and returns null, and it also returns null for any non-zero code.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传已完成的任务，或用户上报积分。
 */
public class UserMissonUpoadQueryImpl extends AbstractQuery<UserMissonUpoadQueryResult>{

    private static String S_KEY_TOTAL_SCORE = "totalScore";
    private static String S_KEY_MISSIONS = "missions";
    private static String S_KEY_ID = "id";
    private static String S_KEY_SCORE = "score";
    private static String S_KEY_HAS_FINISHED = "hasFinished";

    public UserMissonUpoadQueryImpl(String rid) {
        super(rid);
    }

    @Override
    protected UserMissonUpoadQueryResult doQuery(AbstractQueryParams params,
            String rid) throws HttpException, ParseException {
        // Any other params type, null included, gives a null result without a network call.
        if(params instanceof UserMissonUpoadQueryParams) {
            return doQuery((UserMissonUpoadQueryParams)params, rid);
        }
        return  null;

    }

    private UserMissonUpoadQueryResult doQuery(
            UserMissonUpoadQueryParams params, String rid) throws HttpException, ParseException {
        if(params==null) {
            return null;
        }
        UserMissonUpoadQueryResult result = null;
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        try {
            list.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
            list.add(new BasicNameValuePair("userId", params.getUserId()));
            list.add(new BasicNameValuePair("missionIds", params.getMissionIds()));
            // String.valueOf turns whatever getScores returns into its text form for the form
            // field.
            list.add(new BasicNameValuePair("scores", String.valueOf(params.getScores())));

            // The four fields are encoded as GBK; an UnsupportedEncodingException from this
            // constructor is rethrown as ParseException.
            HttpEntity httpEntity = new UrlEncodedFormEntity(list, "GBK");
            String retJosn = mNetUtil.httpPost(rid, httpEntity);

            result = parseResult(retJosn);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }

    /**
     * Returns null for an empty body, for a non-zero code and for any JSONException, so callers
     * cannot tell these cases apart from the return value alone.
     */
    private UserMissonUpoadQueryResult parseResult(String retJson) {
        if(NullUtils.isNull(retJson)) {
            return null;
        }
        UserMissonUpoadQueryResult result = null;
        try {
            JSONObject root = new JSONObject(retJson);
            int code = root.getInt("code");
            String msg = root.optString("msg");
            // A result is only created for code 0, so the msg sent with a failed upload is
            // dropped.
            if(code==0){
                JSONObject response = root.getJSONObject("response");
                result = new UserMissonUpoadQueryResult(code, msg);
                // A missing totalScore reads as 0.
                int totalScrore = response.optInt(S_KEY_TOTAL_SCORE);
                result.setTotalScrore(totalScrore);
                JSONArray missionArray = response.optJSONArray(S_KEY_MISSIONS);
                if(missionArray!=null&&missionArray.length()>0){
                    List<UserMissionInfo> missionLst = new ArrayList<UserMissionInfo>();
                    int length = missionArray.length();
                    for(int i=0;i<length;i++){
                        UserMissionInfo missionInfo = new UserMissionInfo();
                        JSONObject obj = missionArray.getJSONObject(i);
                        missionInfo.setMissionId(obj.optString(S_KEY_ID));
                        // The score is stored as text: 15 becomes "15", and a missing or
                        // non-numeric score becomes "0".
                        missionInfo.setScore(obj.optInt(S_KEY_SCORE, 0)+"");
                        // optBoolean gives false when hasFinished is missing.
                        missionInfo.setHasFinished(obj.optBoolean(S_KEY_HAS_FINISHED));
                        missionLst.add(missionInfo);
                    }
                    result.setMissonLst(missionLst);
                }
            }
        } catch (JSONException e) {
            // Parse failures are printed and end as a null result instead of a ParseException.
            e.printStackTrace();
            result = null;
        }
        return result;
    }

}
