/*
 * Wraps a content string and the user, device and session ids into JSON with a ptp token.
 */
package com.evrovan.map.android.speech.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本消息
 *
 */
public class TextMessage extends BaseMessage {

    private String content;
    private String userId;
    private String deviceId;
    private String sessionId;

    /**
     * The argument order is content, sessionId, userId, deviceId, which differs from the field
     * order. Swapping ids compiles without complaint, since all of them are strings.
     */
    public TextMessage(String content, String sessionId, String userId, String deviceId) {
        this.content = content;
        this.userId = userId;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
    }

    /**
     * 转换为json字符串
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();

            obj.put("deviceId", this.deviceId);
            obj.put("userId", this.userId);
            obj.put("content", this.content);
            obj.put("sessionId", this.sessionId);
            obj.put("ptp", buildPtpToken());

            return obj.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }

}
