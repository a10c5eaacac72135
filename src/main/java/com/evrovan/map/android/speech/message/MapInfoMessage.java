/*
 * Serializes the map state sent with a speech session. Fields are copied from a SpeechMapInfo
 * together with the session id, bound and wake type. The display name has a fallback, and a ptp
 * token is added.
 */
package com.evrovan.map.android.speech.message;

import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.utils.TextUtils;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MapInfoMessage extends BaseMessage {
    private SpeechMapInfo mapInfo;
    private String sessionId;
    private String bound;
    private int wakeType;

    public MapInfoMessage(SpeechMapInfo mapInfo, String sessionId, String bound, int wakeType) {
        this.mapInfo = mapInfo;
        this.sessionId = sessionId;
        this.bound = bound;
        this.wakeType = wakeType;
    }

    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            // mapInfo must be non-null. Only JSONException is caught, so a null mapInfo throws out
            // of toJson.
            obj.put("moblog", mapInfo.moblog);
            obj.put("deviceId", mapInfo.deviceId);
            obj.put("userId", mapInfo.userId);

            // When the name is blank, it falls back to userId and then to deviceId. For example,
            // an empty name with userId "u1" sends "u1".
            String displayName = mapInfo.displayName;
            if (TextUtils.isBlank(displayName))
                displayName = mapInfo.userId;
            if (TextUtils.isBlank(displayName))
                displayName = mapInfo.deviceId;
            obj.put("displayName", displayName);

            obj.put("volume", mapInfo.volume);
            // True only when naviMode is exactly 1.
            obj.put("isNavi", mapInfo.naviMode == 1);
            obj.put("tactics", mapInfo.tactics);
            obj.put("x", mapInfo.x);
            obj.put("y", mapInfo.y);
            obj.put("location", mapInfo.location);
            obj.put("sessionId", sessionId);
            obj.put("bound", bound);
            obj.put("wakeType", wakeType);

            // appId is sent only while speech logging is enabled in SpeechConfig.
            if (SpeechConfig.enableSpeechLog) {
                obj.put("appId", "YOUR_APP_ID");
            }

            obj.put("ptp", buildPtpToken());
            return obj.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }
}
