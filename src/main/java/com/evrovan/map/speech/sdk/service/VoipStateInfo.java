/*
 * Plain holder of a VoipStateInfo state code with its tts, spoken and display texts, route type
 * and poi data; voipState and viaPoiIndex start at -1 rather than 0, and toString shows only the
 * state and two texts.
 */
package com.evrovan.map.speech.sdk.service;

import java.util.List;

public class VoipStateInfo {
    public int voipState = -1;
    public String ttsStr;
    public String speakStr;
    public int routeType;
    public SpeechPoi poi;
    public List<SpeechPoi> poiList;
    public String displayStr;
    // 途经点index
    public int viaPoiIndex = -1;

    @Override
    public String toString() {
        return "VoipStateInfo [voipState=" + voipState + ",mTtsStr=" + ttsStr
                + ",mSpeakStr=" + speakStr +  "]";
    }

}
