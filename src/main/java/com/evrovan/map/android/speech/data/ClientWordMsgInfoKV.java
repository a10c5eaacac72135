/*
 * Builds a keyword request in two steps. The constructor takes location, history, city, identity,
 * keyword, bound, uuid, ip and wake type. setSearchExtraInfo optionally adds extra info, voice id,
 * network and speed. getJsonKV then writes everything as JSON with a ptp token.
 */
package com.evrovan.map.android.speech.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientWordMsgInfoKV extends BaseInfoKv{
    private boolean mIsNav;
    private String mLonlat;
    private String mHistory;
    private String mCity;
    private String mDeviceId;
    private String mUserid;
    private String mSessionId;
    private String mKeyword;
    private String mExtraInfo;
    private String mBound;

    private String mVoiceId;
    private String mNetType;
    private String mSpeed;

    private String uuid;
    private String ip;

    private int mWakeType;

    public ClientWordMsgInfoKV(final boolean isnav, final String lonlat,
                               final String history,
                               final String city, final String deviceid, final String userid, final String sessionid,
                               final String keyword,
                               final String bound,final String uuid, final String ip, final int wakeType){
        mIsNav = isnav;
        mLonlat = lonlat;
        mHistory = history;
        mCity = city;
        mDeviceId = deviceid;
        mUserid = userid;
        mSessionId = sessionid;
        mKeyword = keyword;
        mBound = bound;
        this.uuid = uuid;
        this.ip = ip;
        mWakeType = wakeType;
    }

    /**
     * If this is never called, its four fields stay null and their keys (extra_info, voiceId,
     * network, speed) are missing from the JSON.
     */
    public void setSearchExtraInfo(final String extraInfo,final String voiceid,
                                   final String nettype, final String speed){
        mExtraInfo = extraInfo;

        mVoiceId = voiceid;
        mNetType = nettype;
        mSpeed = speed;
    }

    /**
     * Any null string field is omitted by org.json, while an empty string is sent as "". wakeType,
     * being an int, is always present. A JSONException returns null.
     */
    public String getJsonKV(){
        try {
            JSONObject object = new JSONObject();
            object.put("lonlat", mLonlat);
            object.put("history", mHistory);
            object.put("city", mCity);
            object.put("deviceId", mDeviceId);
            object.put("userId", mUserid);
            object.put("sessionId", mSessionId);
            object.put("keyword", mKeyword);
            object.put("extra_info", mExtraInfo);
            object.put("bound", mBound);
            object.put("voiceId", mVoiceId);
            object.put("network", mNetType);
            object.put("speed", mSpeed);
            object.put("wakeType", mWakeType);
            // uuid and ip, unlike the other strings, are skipped when empty as well as when null.
            if (uuid != null && !"".equals(uuid)) {
                object.put("uuid", uuid);
            }
            if (ip != null && !"".equals(ip)) {
                object.put("ip", ip);
            }
            object.put(PTP_KEY, getPtpContent());
            return object.toString();
        }catch(JSONException ex){
            System.out.println(ex);
            ex.printStackTrace();
        }

        return null;
    }
}
