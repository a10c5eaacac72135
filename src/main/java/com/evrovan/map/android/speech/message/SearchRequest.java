/*
 * Assembles the JSON body of a search request. The constructor sets the trace id, history, city,
 * ids, last flag, plain cookie and session. Optional setters fill in location, prior context,
 * favorite flag, search content, bound, voice id and runtime info, each starting from the defaults
 * declared on its field. toJson copies everything and adds three reply settings read from
 * SpeechConfig at that moment, plus a ptp token.
 */
package com.evrovan.map.android.speech.message;

import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends BaseMessage {

    private String sTraceId;
    /**
     * The defaults below are what toJson sends when the matching setter is never called, for
     * example network "UNKNOW" and speed 0.
     */
    private String acceptCharset = "GBK";
    private String lonlat = "";
    private String history;
    private String city;
    private String deviceId;
    private String userId = "";
    private String sCookiePlainText;
    private String sessionId;
    private String extraInfo = "";
    private float speed = 0f;
    private String network = "UNKNOW";
    private String bound = "";
    private String preHistory = "";
    private String preText = "";
    // 标识一组上下文的串联语音ID
    private String voiceId = "";
    private boolean isLast;
    private boolean isFavorite = false;
    private String searchContent = "";

    private boolean enabled;
    private int wakeType;

    public SearchRequest(String sTraceId, String history,
                         String city, String deviceId, String userId, boolean isLast,
                         String sCookiePlainText, String sessionId) {
        this.sTraceId = sTraceId;
        this.history = history;
        this.city = city;
        this.deviceId = deviceId;
        this.userId = userId;
        this.isLast = isLast;
        this.sCookiePlainText = sCookiePlainText;
        this.sessionId = sessionId;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * These values are sent under the keys pre_history and pre_text, and stay empty strings until
     * this is called.
     */
    public void setPreContext(String history, String results) {
        this.preHistory = history;
        this.preText = results;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    /**
     * Coordinates are accepted only when both are non-zero and TextUtils.isWithinChinaBounds
     * agrees; otherwise the previous value is kept, and it starts empty. Example: 116.4 and 39.9
     * give "116.4,39.9".
     */
    public void setLonlat(float lon, float lat) {
        if (lon != 0 && lat != 0 && TextUtils.isWithinChinaBounds(lon, lat)) {
            this.lonlat = lon + "," + lat;
        }
    }

    /**
     * wakeType is set only here. A speed of NaN or infinity makes org.json throw, so toJson would
     * then return null.
     */
    public void setRequestInfo(String extraInfo, float speed, String network, int wakeType) {
        this.extraInfo = extraInfo;
        this.speed = speed;
        this.network = network;
        this.wakeType = wakeType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBound(String bound) {
        this.bound = bound;
    }

    /**
     * 转换为json字符串
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();

            // The trace id goes out under the key S-COOKIE, next to its plain form in
            // sCookiePlainText.
            obj.put("S-COOKIE", this.sTraceId);
            // 编码
            obj.put("acceptCharset", this.acceptCharset);
            // 经纬度
            obj.put("lonlat", this.lonlat);
            obj.put("history", this.history);
            // 城市名称
            obj.put("city", this.city);
            // 设备ID
            obj.put("deviceId", this.deviceId);
            // 用户ID
            obj.put("userId", this.userId);


            obj.put("isLast", this.isLast);
            // 加密前的S-cookie
            obj.put("sCookiePlainText", this.sCookiePlainText);
            // 会话ID
            obj.put("sessionId", this.sessionId);

            obj.put("extra_info", this.extraInfo);
            obj.put("speed", this.speed);
            obj.put("network", this.network);

            obj.put("bound", this.bound);
            // 上文history
            obj.put("pre_history", this.preHistory);
            obj.put("pre_text", this.preText);
            // These three values are read from SpeechConfig when toJson runs, not when the request
            // is built.
            obj.put("bsns", SpeechConfig.greetingReply);
            obj.put("pf", SpeechConfig.goodbyeReply);
            obj.put("mf", SpeechConfig.noticeReply);
            // 标识一组上下文的串联语音ID
            obj.put("voiceId", this.voiceId);
            obj.put("isFavorite", this.isFavorite);
            obj.put("search_content", this.searchContent);

            obj.put("wakeType", this.wakeType);

            // appId is added only while speech logging is enabled.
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
