/*
 * Holds one protocol message, an integer code plus an optional JSON object payload, and converts
 * it to and from text of the form {"code": ..., "data": {...}}. The top four bits of a 16-bit code
 * classify it: 0x2xxx is a send type and 0x3xxx is a reply type.
 */
package com.evrovan.map.connect.message;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolMessage {
    int code;
    JSONObject data;

    public ProtocolMessage(int code){
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }

    public JSONObject getData(){
        return this.data;
    }

    /**
     * Null or malformed JSON leaves the current data unchanged. The parse error is only printed.
     */
    public void parseData(String json){
        if (json == null){
            return;
        }

        try {
            this.data = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData(JSONObject data){
        this.data = data;
    }



    private final static int CORE_PROTOCOL_MAX = 0xF000;
    private final static int SEND_TYPE = 0x2000;
    private final static int REPLY_TYPE = 0x3000;

    public static boolean isSendType(int code){
        // Example: 0x2001 & 0xF000 = 0x2000, so it is a send type. 0x3001 masks to 0x3000, so it
        // is a reply type and not a send type.
        return (code & CORE_PROTOCOL_MAX)==SEND_TYPE;
    }
    public static boolean isReplyType(int code){
        return (code & CORE_PROTOCOL_MAX)==REPLY_TYPE;
    }

    public static String toJson(ProtocolMessage message) throws JSONException{
        JSONObject json = new JSONObject();
        json.put("code", message.getCode());
        json.put("data", message.getData());
        return json.toString();
    }

    /**
     * Returns null when the text is not valid JSON, when code is not an int, or when data is
     * missing or not an object.
     */
    public static ProtocolMessage fromJson(String jsonStr){
        ProtocolMessage m = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            int code = json.getInt("code");
            JSONObject data = json.getJSONObject("data");

            m = new ProtocolMessage(code);
            m.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return m;
    }
}
