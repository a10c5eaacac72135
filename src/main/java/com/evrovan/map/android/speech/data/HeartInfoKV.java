/*
 * Builds a heartbeat message from the map state in SpeechMapInfo plus session id, map bound and
 * wake type, as a JSON string with a ptp token. An app id is included only when
 * Constant.isHasVoiceAssistant is true.
 */
package com.evrovan.map.android.speech.data;

import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.android.speech.utils.SpeechUtils;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartInfoKV extends BaseInfoKv{
    private SpeechMapInfo mSpeechMapInfo;
    private String mSessionId;
    private int mWakeType;
    // 传递地图范围
    private String mMapBound;

    /**
     * mapinfo must not be null. getJsonKV catches only JSONException, so a null here ends in a
     * NullPointerException to the caller.
     */
    public HeartInfoKV(final SpeechMapInfo mapinfo, final String sessionId,
                       final String mapBound, final int wakeType) {
        mSpeechMapInfo = mapinfo;
        mSessionId = sessionId;
        mMapBound = mapBound;
        mWakeType = wakeType;
    }

    /**
     * Null values, such as a null session id or bound, are dropped by org.json rather than sent. A
     * JSONException returns null.
     */
    public String getJsonKV() {
        try {
            JSONObject object = new JSONObject();
            object.put("moblog",
                    mSpeechMapInfo.moblog);
            object.put("deviceId",
                    mSpeechMapInfo.deviceId);
            object.put("userId",
                    mSpeechMapInfo.userId);
            // displayName falls back in order: displayName, then userId, then deviceId, each tested
            // with SpeechUtils.isNull.
            String displayName = mSpeechMapInfo.displayName;
            if (SpeechUtils.isNull(displayName)) {
                displayName = mSpeechMapInfo.userId;
            }

            if (SpeechUtils.isNull(displayName)) {
                displayName = mSpeechMapInfo.deviceId;
            }

            object.put("displayName", displayName);
            object.put("volume",
                    mSpeechMapInfo.volume);
            // Sent as a boolean that is true only when naviMode is 1.
            object.put("isNavi",
                    mSpeechMapInfo.naviMode == 1);
            object.put("tactics",
                    mSpeechMapInfo.tactics);
            object.put("x",
                    mSpeechMapInfo.x);
            object.put("y",
                    mSpeechMapInfo.y);
            object.put("location",
                    mSpeechMapInfo.location);
            object.put("sessionId", mSessionId);
            object.put("bound", mMapBound);
            object.put("wakeType", mWakeType);
            // The appId key is absent entirely when the flag is false.
            if (Constant.isHasVoiceAssistant) {
                object.put("appId","YOUR_APP_ID");
            }
            object.put(PTP_KEY, getPtpContent());
            return object.toString();
        } catch (JSONException jSONException) {
            System.out.println(jSONException);
            jSONException.printStackTrace();
            return null;
        }
    }
}
