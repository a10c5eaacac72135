/*
 * Serializes a session status update: device id, session id and an integer type, with a ptp token.
 */
package com.evrovan.map.android.speech.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音会话状态消息类
 *
 */
public class SessionStatusMessage extends BaseMessage {

    private String deviceId;
    private String sessionId;
    private int type;

    /**
     * type is sent as given with no range check. A null id is left out of the JSON by org.json.
     */
    public SessionStatusMessage(String deviceId, String sessionId, int type) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.type = type;
    }

    /**
     * 转换为json字符串
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();

            obj.put("deviceId", this.deviceId);
            obj.put("sessionId", this.sessionId);
            obj.put("type", this.type);
            obj.put("ptp", buildPtpToken());

            return obj.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // Returned only when org.json throws.
        return null;
    }

}
