/*
 * Builds the JSON body of an acknowledgement carrying session, ack, device and service ids, plus a
 * ptp token from BaseMessage.
 */
package com.evrovan.map.android.speech.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "ack"消息体
 *
 */
public class AckMessage extends BaseMessage {

    private String deviceId;
    private String sessionId;
    private String ackId;
    private String serviceId;

    /**
     * The argument order (session, ack, device, service) differs from the key order that toJson
     * writes.
     */
    public AckMessage(String sessionId, String ackId, String deviceId, String serviceId) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.ackId = ackId;
        this.serviceId = serviceId;
    }

    /**
     * 转换为json字符串
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();

            // 设备id
            obj.put("deviceId", this.deviceId);

            // AckId
            obj.put("ackId", this.ackId);

            // 会话id
            obj.put("sessionId", this.sessionId);

            // 服务id
            obj.put("serviceId", this.serviceId);

            obj.put("ptp", buildPtpToken());
            return obj.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // Reached only when JSONException is thrown, in which case callers get null instead of a
        // string.
        return null;
    }
}
