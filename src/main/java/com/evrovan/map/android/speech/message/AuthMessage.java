/*
 * Serializes an authentication request. Seven identifying strings go into one JSON object together
 * with a fresh ptp token, and the result comes back as a string, or null when org.json throws.
 */
package com.evrovan.map.android.speech.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鉴权请求
 *
 */
public class AuthMessage extends BaseMessage {

    private String deviceId;
    private String userId;
    private String sessionId;
    private String appId;
    private String ip;
    private String uuid;
    private String voiceId;

    /**
     * Every argument is stored as given. org.json drops a key whose value is null, so a null
     * argument leaves that key out of the request.
     */
    public AuthMessage(String deviceId, String userId, String sessionId, String appId, String ip, String uuid, String voiceId) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.sessionId = sessionId;
        this.appId = appId;
        this.ip = ip;
        this.uuid = uuid;
        this.voiceId = voiceId;
    }

    /**
     * 转换为json字符串
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();

            // 设备id
            obj.put("deviceId", this.deviceId);

            // 用户id
            obj.put("userId", this.userId);

            // 会话id
            obj.put("sessionId", this.sessionId);

            // appid
            obj.put("appId", this.appId);

            // 用户ip
            obj.put("ip", this.ip);

            // UUID
            obj.put("uuid", this.uuid);

            // 标识一组上下文的串联语音ID
            obj.put("voiceId", this.voiceId);

            // The token is generated at call time, so two toJson calls on the same object can
            // produce different strings.
            obj.put("ptp", buildPtpToken());

            return obj.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }

}
