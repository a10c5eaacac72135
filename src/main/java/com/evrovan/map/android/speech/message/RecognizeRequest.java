/*
 * Builds the JSON for a recognition request. The constructor fixes location, history, city, ids,
 * keyword, bound and wake type. setRuntimeInfo adds extra info, voice id, network and speed, and
 * should run before toJson: unset values are null, and org.json leaves null keys out. uuid and ip
 * are sent only when non-empty.
 */
package com.evrovan.map.android.speech.message;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognizeRequest extends BaseMessage {

    private boolean enabled;
    private String lonlat;
    private String history;
    private String city;
    private String deviceId;
    private String userId;
    private String sessionId;
    private String keyword;
    private String extraInfo;
    private String bound;
    private String voiceId;
    private String network;
    private String speed;
    private String uuid;
    private String ip;
    private int wakeType;

    public RecognizeRequest(boolean enabled, String lonlat, String history,
                            String city, String deviceId, String userId, String sessionId, String keyword, String bound, String uuid, String ip, int wakeType) {
        this.enabled = enabled;
        this.lonlat = lonlat;
        this.history = history;
        this.city = city;
        this.deviceId = deviceId;
        this.userId = userId;
        this.sessionId = sessionId;
        this.keyword = keyword;
        this.bound = bound;
        this.uuid = uuid;
        this.ip = ip;
        this.wakeType = wakeType;
    }

    /**
     * Can be called again to overwrite all four values. Passing null for one of them removes its
     * key from the next toJson output.
     */
    public void setRuntimeInfo(String extraInfo, String voiceId,
                               String network, String speed) {
        this.extraInfo = extraInfo;
        this.voiceId = voiceId;
        this.network = network;
        this.speed = speed;
    }

    /**
     * 转换为json字符串
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();

            obj.put("lonlat", this.lonlat);
            obj.put("history", this.history);

            obj.put("city", this.city);
            obj.put("deviceId", this.deviceId);
            obj.put("userId", this.userId);

            obj.put("sessionId", this.sessionId);
            obj.put("keyword", this.keyword);

            obj.put("extra_info", this.extraInfo);
            obj.put("bound", this.bound);
            obj.put("voiceId", this.voiceId);
            obj.put("network", this.network);
            obj.put("speed", this.speed);
            obj.put("wakeType",this.wakeType);

            // An empty uuid or ip is treated like a missing one, so the key is absent rather than
            // sent as an empty string.
            if (uuid != null && !"".equals(uuid))
                obj.put("uuid", this.uuid);

            if (ip != null && !"".equals(ip))
                obj.put("ip", this.ip);


            // The token is regenerated on every call, so repeated toJson output differs in this
            // key.
            obj.put("ptp", buildPtpToken());

            return obj.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }

}
