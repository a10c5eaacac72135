/*
 * Checks which missions a user has finished. doQuery issues an HTTP GET and logs both the address
 * and the raw reply. parseResult then turns the JSON into a UserMissionHaveDoneQueryResult with a
 * code, a message and, on success, a list of UserMissionInfo ids and finished flags. JSON errors
 * become ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查用户任务状态。
 */
public class UserMissionHaveDoneQueryImpl extends AbstractQuery<UserMissionHaveDoneQueryResult>{

    private static String S_KEY_MISSIONS = "missions";
    private static String S_KEY_ID = "id";
    private static String S_KEY_HAS_FINISHED = "hasFinished";
    public UserMissionHaveDoneQueryImpl(String rid) {
        super(rid);
    }

    @Override
    protected UserMissionHaveDoneQueryResult doQuery(AbstractQueryParams params,
            String rid) throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserMissionHaveDoneQueryImpl url:" + rid);
        String retJson = mNetUtil.httpGet(rid);
        SogouMapLog.v("Query", "UserMissionHaveDoneQueryImpl ret:" + retJson);
        try {
            return parseResult(retJson);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private UserMissionHaveDoneQueryResult parseResult(String retJson) throws JSONException {
        // A null or empty body yields null instead of a result object.
        if(NullUtils.isNull(retJson)) {
            return null;
        }
        JSONObject rootObject = new JSONObject(retJson);
        int code = rootObject.getInt("code");
        UserMissionHaveDoneQueryResult result = new UserMissionHaveDoneQueryResult(code, rootObject.optString("msg"));
        // Non-zero codes skip the response object entirely, so such a result never gets a mission
        // list.
        if(code!=0) {
            return result;
        }
        // With code 0, getJSONObject requires a response object and throws if it is missing.
        JSONObject resObject = rootObject.getJSONObject("response");
        JSONArray array = resObject.optJSONArray(S_KEY_MISSIONS);
        // When missions is absent or empty, setMissonLst is never called and the result keeps
        // whatever default its class gives the list.
        if(array!=null&&array.length()>0){
            List<UserMissionInfo> missionLst = new ArrayList<UserMissionInfo>();
            int size = array.length();
            for(int i=0;i<size;i++){
                UserMissionInfo missionInfo = new UserMissionInfo();
                // Each array element must be a JSON object; any other value throws and aborts the
                // whole parse. A missing id becomes an empty string.
                JSONObject obj = array.getJSONObject(i);
                missionInfo.setMissionId(obj.optString(S_KEY_ID));
                missionInfo.setHasFinished(obj.optBoolean(S_KEY_HAS_FINISHED, false));//默认false
                missionLst.add(missionInfo);
            }
            result.setMissonLst(missionLst);
        }
        return result;
    }
}
