/*
 * Serializes an end-of-session report: device and session ids, a success flag and a type, plus a
 * ptp token.
 */
package com.evrovan.map.android.speech.message;

import org.json.JSONException;
import org.json.JSONObject;

public class EndMessage extends BaseMessage {

    private String sessionId;
    private boolean isSuccess;
    private int type;
    private String deviceId;
    private int userCloseType;

    /**
     * userCloseType is stored for every type but only reaches the JSON when type is -1.
     */
    public EndMessage(String sessionId, boolean isSuccess, int type, String deviceId, int userCloseType) {
        this.sessionId = sessionId;
        this.isSuccess = isSuccess;
        this.type = type;
        this.deviceId = deviceId;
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
            obj.put("isSuccess", this.isSuccess);
            obj.put("type", this.type);
            // 类型为-1时传入用户关闭的状态
            if (type == -1)
                obj.put("userCloseType", this.userCloseType);

            obj.put("ptp", buildPtpToken());

            return obj.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // Returned only if org.json throws, so callers must handle null.
        return null;
    }

}
