/*
 * Serializes a device id and session id, plus the ptp content from getPtpContent, into a JSON
 * string. org.json leaves out a null id, and any JSONException makes getJsonKV return null.
 */
package com.evrovan.map.android.speech.data;

import org.json.JSONException;
import org.json.JSONObject;

public class VoipRequestInfoKV extends BaseInfoKv {
    private String mDeviceId;
    private String mSessionId;

    public VoipRequestInfoKV(String deviceId, String sessionId) {
        mDeviceId = deviceId;
        mSessionId = sessionId;
    }

    @Override
    public String getJsonKV() {
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", mDeviceId);
            json.put("sessionId", mSessionId);
            json.put("ptp", getPtpContent());
            return json.toString();
        } catch (JSONException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }

}
