/*
 * Gathers the fields of one voice request and turns them into the two key-value forms BaseInfoKv
 * asks for: a URL query string and a JSON string. The constructor sets the identity, history,
 * session and text fields. The other setters fill the optional state, which keeps its defaults
 * until they run, so call them before getUrlKV or getJsonKV. Both serializers only read the
 * fields, so either may be called any number of times. The JSON form carries more than the URL
 * form, and the two treat null values differently.
 */
package com.evrovan.map.android.speech.data;

import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.android.speech.utils.SpeechUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音KV数据
 */
public class VoiceKV extends BaseInfoKv {
    private String s_cookie;
    private String history;
    /**
     * Starts empty and only SetLocInfo fills it, so a request with no accepted fix sends an empty
     * lonlat.
     */
    private String lonlat = "";
    private String city;
    private String deviceId;
    private String userId;
    private String acceptCharset = "GBK";
    //用户输入的原始文本
    private String mOrginText;
    //一次语音交互的会话标识
    private String mSessionId;
    private String mExtra_info = "";
    private float mCurrentSpeed = 0;
    private String mCurrentNetWorkType = "UNKNOW";
    private String mMapBound = "";

    private String mPreHistoryId = "";
    private String mPreQuickResult = "";
    private String mVoiceId = "";
    private boolean mIsFavorite = false;
    private String mCurrentSearchContent = "";
    /**
     * Stays 0 unless setExtraInfo runs, and only getJsonKV sends it.
     */
    private int mWakeType;

    public VoiceKV(String s_cookie, String history, String city, String deviceId, String userId, boolean islast, String orginText, String sessionId) {
        this.s_cookie = s_cookie;
        this.history = history;
        this.city = city;
        this.deviceId = deviceId;
        this.userId = userId;
        this.isLast = islast;
        mOrginText = orginText;
        mSessionId = sessionId;
    }

    public void setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    public void setCurrentSearchContent(String searchContent) {
        mCurrentSearchContent = searchContent;
    }

    public void setPreResultInfo(String historyId, String preQuickResult) {
        mPreHistoryId = historyId;
        mPreQuickResult = preQuickResult;
    }

    public void setVoiceId(String id) {
        mVoiceId = id;
    }

    /**
     * If either coordinate is exactly zero or SpeechUtils rejects the pair, lonlat is left
     * unchanged, including any value accepted earlier. An accepted x=116.4f, y=39.9f gives
     * "116.4,39.9" through float-to-string conversion.
     */
    public void SetLocInfo(float x, float y) {
        if (x != 0 && y != 0 && SpeechUtils.isValidLocation(x, y))
            lonlat = x + "," + y;
    }

    public void setExtraInfo(String extraInfo, float speed, String network, int wakeType) {
        mExtra_info = extraInfo;
        mCurrentSpeed = speed;
        mCurrentNetWorkType = network;
        mWakeType = wakeType;

    }

    public void SetIsNav(boolean isnav) {
        isNav = isnav;
    }

    private boolean isNav;
    private boolean isLast;

    public void setMapBound(String mapBound) {
        mMapBound = mapBound;
    }

    /**
     * Every Java runtime must support UTF-8, so the catch branch that returns the raw text is not
     * reached in practice. URLEncoder uses form encoding, so a space becomes "+".
     */
    private static String enc(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public String getUrlKV() {
        // Values are URL-encoded, and a null field becomes the text "null". The URL form carries
        // no wakeType, ptp or log constants.
        StringBuffer sb = new StringBuffer();
        sb.append("S-COOKIE=" + enc(s_cookie));
        // acceptCharset, speed and the two booleans are appended as plain Java text, such as GBK,
        // 12.5 or true, without going through enc.
        sb.append("&acceptCharset=" + acceptCharset);
        sb.append("&lonlat=" + enc(lonlat));
        sb.append("&history=" + enc(history));
        sb.append("&city=" + enc(city));
        sb.append("&deviceId=" + enc(deviceId));
        sb.append("&userId=" + enc(userId));
        sb.append("&isLast=" + isLast);
        sb.append("&sCookiePlainText=" + enc(mOrginText));
        sb.append("&sessionId=" + enc(mSessionId));
        sb.append("&extra_info="+ enc(mExtra_info));
        sb.append("&speed="+ mCurrentSpeed);
        sb.append("&network=" + enc(mCurrentNetWorkType));
        sb.append("&bound=" + enc(mMapBound));
        sb.append("&pre_history=" + enc(mPreHistoryId));
        sb.append("&pre_text=" + enc(mPreQuickResult));
        sb.append("&voiceId=" + enc(mVoiceId));
        sb.append("&isFavorite=" + mIsFavorite);
        sb.append("&search_content=" + enc(mCurrentSearchContent));
        // appId is added only when Constant.isHasVoiceAssistant is true, and getJsonKV checks the
        // same flag.
        if (Constant.isHasVoiceAssistant) {
            sb.append("&appId=YOUR_APP_ID");
        }
        return sb.toString();
    }

    @Override
    public String getJsonKV() {
        try {
            JSONObject json = new JSONObject();
            // org.json removes a key whose value is null, so unset string fields are left out of
            // the JSON entirely. The URL form writes them as "null" instead.
            json.put("S-COOKIE", s_cookie);
            json.put("acceptCharset", acceptCharset);
            json.put("lonlat", lonlat);
            json.put("history", history);
            json.put("city", city);
            json.put("deviceId", deviceId);
            json.put("userId", userId);
            json.put("isLast", isLast);
            json.put("sCookiePlainText", mOrginText);
            json.put("sessionId", mSessionId);
            json.put("extra_info", mExtra_info);
            // The float widens to double. A NaN or infinite speed makes put throw JSONException,
            // so the whole method returns null.
            json.put("speed", mCurrentSpeed);
            json.put("network", mCurrentNetWorkType);
            json.put("bound", mMapBound);
            json.put("pre_history", mPreHistoryId);
            json.put("pre_text", mPreQuickResult);
            json.put("bsns", Constant.LOG_BSNS);
            json.put("pf", Constant.LOG_PF);
            json.put("mf", Constant.LOG_MF);
            json.put("voiceId", mVoiceId);
            json.put("isFavorite", mIsFavorite);
            json.put("search_content", mCurrentSearchContent);
            json.put("wakeType", mWakeType);
            if (Constant.isHasVoiceAssistant) {
                json.put("appId", "YOUR_APP_ID");
            }
            json.put("ptp", getPtpContent());
            return json.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }


}
