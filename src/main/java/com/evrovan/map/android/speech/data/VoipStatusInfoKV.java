/*
 * Serializes a device id, session id and an integer status, plus the ptp content, into a JSON
 * string. It returns null if building the object throws.
 */
package com.evrovan.map.android.speech.data;

import org.json.JSONException;
import org.json.JSONObject;

public class VoipStatusInfoKV extends BaseInfoKv {
    private String mDeviceId;
    private String mSessionId;
    private int mStatus;

    public VoipStatusInfoKV(String deviceId, String sessionId, int status) {
        mDeviceId = deviceId;
        mSessionId = sessionId;
        mStatus = status;
    }

    @Override
    public String getJsonKV() {
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", mDeviceId);
            json.put("sessionId", mSessionId);
            // The status is written as a JSON number exactly as given, and no value, including
            // zero or a negative, is checked.
            json.put("status", mStatus);
            json.put("ptp", getPtpContent());
            return json.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }

}
