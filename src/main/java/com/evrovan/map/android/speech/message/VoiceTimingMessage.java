/*
 * Serializes timing data for one voice exchange: ids, four long timestamps and a type, plus a ptp
 * token. A user close type is included only for type 5.
 */
package com.evrovan.map.android.speech.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音分时消息
 *
 */
public class VoiceTimingMessage extends BaseMessage {

    private String voiceId;
    private String deviceId;
    private String sessionId;
    private long firstVoiceSendTime;
    private long lastVoiceSendTime;
    private long voiceRecvTime;
    private long sementicRecvTime;
    private int type;
    private int userCloseType;

    /**
     * The voideId argument fills voiceId. The timestamps are stored and sent as the long values
     * given.
     */
    public VoiceTimingMessage(String deviceId, String sessionId, String voideId, long firstVoiceSendTime,
                              long lastVoiceSendTime, long voiceRecvTime, long sementicRecvTime, int type, int userCloseType) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.voiceId = voideId;
        this.firstVoiceSendTime = firstVoiceSendTime;
        this.lastVoiceSendTime = lastVoiceSendTime;
        this.voiceRecvTime = voiceRecvTime;
        this.sementicRecvTime = sementicRecvTime;
        this.type = type;
        this.userCloseType = userCloseType;
    }

    /**
     * 转换为json字符串
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();

            obj.put("deviceId", this.deviceId);
            obj.put("sessionId", this.sessionId);
            obj.put("voiceId", this.voiceId);
            obj.put("firstVoiceSendTime", this.firstVoiceSendTime);
            obj.put("lastVoiceSendTime", this.lastVoiceSendTime);
            // Key names, including the capitalised VoiceRecvTime, are sent exactly as written, so
            // the receiver must use the same names.
            obj.put("VoiceRecvTime", this.voiceRecvTime);
            obj.put("sementicRecvTime", this.sementicRecvTime);
            obj.put("type", this.type);
            // For any type other than 5, the stored userCloseType is left out.
            if (type == 5)
                obj.put("userCloseType", this.userCloseType);
            obj.put("ptp", buildPtpToken());

            return obj.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }

}
