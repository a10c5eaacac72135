/*
 * Wraps strings in a small JSON envelope with "type" and "content" keys and unwraps them again.
 * encodeWithType encodes with DataIdUtils for "SGET0" or RotateCodec for "SGET1". decodeIfEncoded
 * uses isTypedJson to spot an envelope and decodeTypedContent to undo the matching codec, so plain
 * strings pass through both ways unchanged.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DbEncryptUtils {

    public static String encodeWithType(String content, String type) {
        if(EmptyUtils.isEmpty(content)) {
            return content;
        }
        String retJson = "";
        // type must not be null. An unknown type returns the content without an envelope, so a
        // later decodeIfEncoded leaves it as it is.
        if(type.equals("SGET0")) {
            retJson = DataIdUtils.encode(content);
        } else if(type.equals("SGET1")) {
            retJson = RotateCodec.encode(content);
        } else {
            return content;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("content", retJson);
            return json.toString();
        } catch (Exception e) {
            return content;
        }
    }

    public static String decodeIfEncoded(String content) {
        if(EmptyUtils.isEmpty(content)) {
            return content;
        }
        if(!isTypedJson(content)) {
            return content;
        }
        return decodeTypedContent(content);
    }

    /**
     * 包含标识的json
     */
    public static boolean isTypedJson(String result) {
        boolean ret = false;
        try {
            if(EmptyUtils.isNotEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // Any JSON object with a "type" key counts, whatever its value; text that does not
                // parse as a JSON object gives false.
                if(EmptyUtils.isNotEmpty(jsonObject) && jsonObject.has("type")) {
                    ret = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 解码json
     */
    public static String decodeTypedContent(String json) {
        String encodeString = "";
        try {
            JSONObject encodeJson = new JSONObject(json);
            String type = "";
            if(encodeJson.has("type")) {
                type = encodeJson.optString("type", "");
            }

            if(encodeJson.has("content")) {
                encodeString = encodeJson.optString("content", "");
            }
            String decodeStr = "";
            // A missing or unknown type returns the stored content as is. If decoding throws, the
            // catch returns the still-encoded content, while RotateCodec.decode itself returns
            // null on failure.
            if(type.equals("SGET0")) {
                decodeStr = DataIdUtils.decode(encodeString);
            } else if(type.equals("SGET1")) {
                decodeStr = RotateCodec.decode(encodeString);
            } else {
                decodeStr = encodeString;
            }
            return decodeStr;
        } catch (Exception e) {
            return encodeString;
        }
    }

    /**
     * startTime must come from System.currentTimeMillis; a start 250 ms ago logs "stage time:250".
     */
    public static void logElapsed(String stage, long startTime) {
        long elapsed = System.currentTimeMillis() - startTime;
        Logger2.verbose("DbEncryptUtils", stage + " time:" + elapsed);
    }
}
