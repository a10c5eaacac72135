/*
 * Records the timing of one voice exchange, meaning when voice was first and last sent and when
 * the voice and semantic replies arrived. It writes them as a JSON string with a ptp token. The
 * close reason is attached only for one type value.
 */
package com.evrovan.map.android.speech.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientVoiceLogMsgInfoKV extends BaseInfoKv{
    private String mDeviceId;
    private String mSessionId;
    private String mVoiceId;
    private long mFirstVoiceSendTime;
    private long mLlastVoiceSendTime;
    private long mVoiceRecvTime;
    private long mSementicRecvTime;
    private int mType;
    private int mCloseType;

    public ClientVoiceLogMsgInfoKV(String deviceId,
                                   String sessionId,
                                   String voiceId,
                                   long firstVoiceSendTime,
                                   long llastVoiceSendTime,
                                   long voiceRecvTime,
                                   long sementicRecvTime,
                                   int type,
                                   int closeType){
        mDeviceId = deviceId;
        mSessionId = sessionId;
        mVoiceId = voiceId;
        mFirstVoiceSendTime = firstVoiceSendTime;
        mLlastVoiceSendTime = llastVoiceSendTime;
        mVoiceRecvTime = voiceRecvTime;
        mSementicRecvTime = sementicRecvTime;
        mType = type;
        mCloseType = closeType;
    }

    /**
     * The numeric fields are primitives, so their keys are always present. Only the three strings
     * can be dropped, when they are null. A JSONException returns null.
     */
    public String getJsonKV(){
        try {
            JSONObject object = new JSONObject();
            object.put("deviceId", mDeviceId);
            object.put("sessionId", mSessionId);
            object.put("voiceId", mVoiceId);
            object.put("firstVoiceSendTime", mFirstVoiceSendTime);
            object.put("lastVoiceSendTime", mLlastVoiceSendTime);
            // Key spellings such as VoiceRecvTime and sementicRecvTime are what the output
            // carries; renaming the Java fields does not change them.
            object.put("VoiceRecvTime", mVoiceRecvTime);
            object.put("sementicRecvTime", mSementicRecvTime);
            object.put("type", mType);
            // userCloseType is written only when type is 5; for every other type mCloseType is not
            // sent.
            if(mType == 5){
                object.put("userCloseType", mCloseType);
            }
            object.put(PTP_KEY, getPtpContent());
            return object.toString();
        }catch(JSONException ex){
            System.out.println(ex);
            ex.printStackTrace();
        }

        return null;
    }
}
