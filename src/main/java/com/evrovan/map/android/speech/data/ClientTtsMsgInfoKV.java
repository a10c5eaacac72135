/*
 * Wraps one piece of text content with its session, user and device identifiers and writes them as
 * a JSON string with a ptp token.
 */
package com.evrovan.map.android.speech.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientTtsMsgInfoKV extends BaseInfoKv{
    private String mContent;
    private String mUserid;
    private String mDeviceId;
    private String mSessionId;

    /**
     * Arguments come in the order content, sessionid, userid, uvid; uvid is sent as deviceId.
     */
    public ClientTtsMsgInfoKV(final String content, final String sessionid, final String userid,
                              final String uvid){
        mContent = content;
        mUserid = userid;
        mDeviceId = uvid;
        mSessionId = sessionid;
    }

    public String getJsonKV(){
        try {
            JSONObject object = new JSONObject();
            object.put("deviceId", mDeviceId);
            object.put("userId", mUserid);
            object.put("content", mContent);
            object.put("sessionId", mSessionId);
            object.put(PTP_KEY, getPtpContent());
            return object.toString();
        }catch(JSONException ex){
            System.out.println(ex);
            ex.printStackTrace();
        }

        return null;
    }
}
