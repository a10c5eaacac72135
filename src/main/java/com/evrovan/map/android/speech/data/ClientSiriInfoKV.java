/*
 * Carries one client's device, user, session, app, network and voice identifiers and writes them
 * as a JSON string with a ptp token.
 */
package com.evrovan.map.android.speech.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientSiriInfoKV extends BaseInfoKv{
    //uvid
    private String mDeviceId;
    //userid
    private String mUserId;
    //sessionid
    private String mSessionId;
    private String mAppId;
    private String mIp;
    private String mUuid;
    private String mVoiceId;

    /**
     * uvid is the first argument and is sent as deviceId; the remaining arguments map one-to-one
     * onto JSON keys.
     */
    public ClientSiriInfoKV(final String uvid, final String userId, final String sessionId,
                            final String appId, final String ip, final String uuid,
                            final String voiceid){
        mDeviceId = uvid;
        mUserId = userId;
        mSessionId = sessionId;
        mAppId = appId;
        mIp = ip;
        mUuid = uuid;
        mVoiceId = voiceid;
    }

    /**
     * Null fields are omitted, because org.json removes a key put with null. The ptp value is
     * regenerated on each call, so two calls give different strings. A JSONException returns null.
     */
    public String getJsonKV(){
        try {
            JSONObject object = new JSONObject();
            object.put("deviceId", mDeviceId);
            object.put("userId", mUserId);
            object.put("sessionId", mSessionId);
            object.put("appId", mAppId);
            object.put("ip", mIp);
            object.put("uuid", mUuid);
            object.put("voiceId", mVoiceId);
            object.put(PTP_KEY, getPtpContent());
            return object.toString();
        }catch(JSONException ex){
            System.out.println(ex);
            ex.printStackTrace();
        }

        return null;
    }
}
