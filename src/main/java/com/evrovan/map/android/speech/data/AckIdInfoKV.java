/*
 * Holds the identifiers for one acknowledgement and writes them as a JSON string that also carries
 * a fresh ptp token from BaseInfoKv.
 */
package com.evrovan.map.android.speech.data;

import org.json.JSONException;
import org.json.JSONObject;

public class AckIdInfoKV extends BaseInfoKv{
    //uvid
    private String mDeviceId;
    //sessionid
    private String mSessionId;
    //ack
    private String mAckId;
    private String mServiceId;

    /**
     * The argument order differs from the field order; uvid becomes the deviceId key.
     */
    public AckIdInfoKV(final String sessionid, final String ackid, final String uvid, final String serviceId){
        mDeviceId = uvid;
        mSessionId = sessionid;
        mAckId = ackid;
        mServiceId = serviceId;
    }

    /**
     * org.json drops a key whose value is null, so any null field is left out. A JSONException
     * gives null instead of a string.
     */
    public String getJsonKV(){
        try {
            JSONObject object = new JSONObject();
            object.put("deviceId", mDeviceId);
            object.put("ackId", mAckId);
            object.put("sessionId", mSessionId);
            object.put("serviceId", mServiceId);
            object.put(PTP_KEY, getPtpContent());
            return object.toString();
        }catch(JSONException ex){
            System.out.println(ex);
            ex.printStackTrace();
        }

        return null;
    }
}
