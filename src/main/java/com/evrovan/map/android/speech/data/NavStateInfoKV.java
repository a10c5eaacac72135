/*
 * Reports the outcome of a navigation step for a session and device as a JSON string with a ptp
 * token. The close reason is attached only for one type value.
 */
package com.evrovan.map.android.speech.data;

import org.json.JSONException;
import org.json.JSONObject;

public class NavStateInfoKV extends BaseInfoKv{
    private String mSessionId;
    private boolean mIsSuccess;
    private int mType;
    private String mDeviceid;
    private int mCloseType;

    public NavStateInfoKV(final String sessionId,final boolean isSuccess,
                          final int type,final String deviceid,final int closetype
    ){
        mSessionId = sessionId;
        mIsSuccess = isSuccess;
        mType = type;
        mDeviceid = deviceid;
        mCloseType = closetype;
    }

    /**
     * isSuccess and type are always present. deviceId and sessionId are dropped when null. A
     * JSONException returns null.
     */
    public String getJsonKV(){
        try {
            JSONObject object = new JSONObject();
            object.put("deviceId", mDeviceid);
            object.put("sessionId", mSessionId);
            object.put("isSuccess", mIsSuccess);
            object.put("type", mType);
            // userCloseType is written only when type is -1; ClientVoiceLogMsgInfoKV uses 5 for
            // the same key.
            if(mType == -1){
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
