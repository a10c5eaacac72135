/*
 * Fetches one user's member information with an HTTP GET and builds a MemberInfoQueryResult.
 * parseResult keeps the code and msg. When code is 0, it also reads ret and converts the response
 * object through MemberInfoConverter. doQuery then attaches the request params and overwrites
 * userId, sgid and token in the member data with the values from the request. JSON errors are
 * rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取指定用户的会员信息
 * 
 */
public class MemberInfoQueryImpl extends AbstractQuery<MemberInfoQueryResult> {

    static final String S_KEY_USER_ID = "userid";
    static final String S_KEY_SGID = "sgid";
    static final String S_KEY_TOKEN = "token";
    static final String S_KEY_NAME = "memberName";
    static final String S_KEY_ALERT = "alert";
    static final String S_KEY_LEVEL = "memberLevel";
    static final String S_KEY_XP = "memberXp";
    static final String S_KEY_RIGHTS = "rights";
    static final String S_KEY_RIGHTS_NAME = "name";
    static final String S_KEY_RIGHTS_DESC = "desc";
    static final String S_KEY_AVAILABEL = "available";

    public MemberInfoQueryImpl(String url) {
        super(url);
    }

    @Override
    protected MemberInfoQueryResult doQuery(AbstractQueryParams queryParams, String url)
            throws HttpException, ParseException {
        SogouMapLog.v("Query", "MemberInfoQueryImpl url:" + url);
        // An HttpException from the GET propagates to the caller unchanged.
        String ret = mNetUtil.httpGet(url);
        SogouMapLog.v("Query", "ContiLoginQuery ret:" + ret);
        try {
            MemberInfoQueryResult result = parseResult(ret);
            if (result != null && queryParams instanceof MemberInfoQueryParams) {
                MemberInfoQueryParams params = (MemberInfoQueryParams) queryParams;
                result.setRequest(params);
                // Identity fields come from the request, not the reply, and replace whatever the
                // server's response held. This step is skipped when no member data was parsed.
                if (result.getMemberInfoData() != null) {
                    result.getMemberInfoData().setUserId(params.getUserId());
                    result.getMemberInfoData().setSgid(params.getSgid());
                    result.getMemberInfoData().setUserToken(params.getUserToken());
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private MemberInfoQueryResult parseResult(String data) throws JSONException {
        JSONObject obj = new JSONObject(data);
        // code is required. If it is absent, a JSONException is thrown, which doQuery turns into a
        // ParseException.
        int code = obj.getInt("code");
        MemberInfoQueryResult result = new MemberInfoQueryResult(code, obj.optString("msg"));

        // Success here is code 0, not 200. For any other code only code and msg are kept, and no
        // member data is set.
        if (code == 0) {
            result.setRet(obj.optInt("ret"));
            // A missing response object passes null to the converter, which then returns null
            // member data.
            result.setMemberInfoData(MemberInfoConverter.convertJsonObject2MemberInfoData(obj.optJSONObject("response")));
        }

        return result;
    }

}
