/*
 * Converts values to and from the byte arrays and JSON strings carried over the speech link.
 * Numbers and booleans use the 4-byte big-endian ByteBuffer layout, and strings use UTF-8. The
 * JSON helpers build flat string objects or parse payloads into a JSONObject or a SpeechPoi. On
 * missing or short input, decoders return null, false or -1 rather than throwing.
 */
package com.evrovan.map.android.sogounav.speech.sdk;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         类型转化工具类
 */
public class SgSpeechSdkConvertTools {
    
    private static final String STRING_2_BYTES_TYPE = "utf-8";

    /**
     * 读取boolean
     */
    public static byte[] Boolean2ByteArray(final boolean value) {
        // true becomes 00 00 00 01 and false becomes 00 00 00 00, in ByteBuffer's default
        // big-endian order.
        return ByteBuffer.allocate(4).putInt((value ? 1 : 0)).array();
    }

    public static boolean ByteArray2Boolean(final byte[] value) {
        // Null input or fewer than 4 bytes gives false; only the first 4 bytes are read, and any
        // non-zero int is true.
        if (value == null || value.length < 4) {
            return false;
        }

        return ByteBuffer.wrap(value, 0, 4).getInt() != 0;
    }
    
    /**
     * 读取int
     */
    public static byte[] Int2ByteArray(final int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }
    
    public static int ByteArray2Int(final byte[] value) {
        // Returns -1 for null or short input; e.g. 00 00 01 00 decodes to 256.
        if (value == null || value.length < 4) {
            return -1;
        }
        
        return ByteBuffer.wrap(value, 0, 4).getInt();
    }
    
    /**
     * 读取float
     */
    public static byte[] Float2ByteArray(final float value) {
        return ByteBuffer.allocate(4).putFloat(value).array();
    }
    
    public static float ByteArray2Float(final byte[] value) {
        if (value == null || value.length < 4) {
            return -1;
        }
        
        // Reads the first 4 bytes as a float; longer arrays are accepted.
        return ByteBuffer.wrap(value).getFloat();
    }

    /**
     * 读取string
     */
    public static byte[] String2ByteArray(final String value) {
        // Returns null for a value that NullUtils treats as null. If UTF-8 is unavailable, the
        // platform default charset is used.
        if (NullUtils.isNull(value)) {
            return null;
        }
        try {
            return value.getBytes(STRING_2_BYTES_TYPE);
        } catch (UnsupportedEncodingException e) {
            return value.getBytes();
        }
    }
    
    public static String ByteArray2String(final byte[] value) {
        // Null or empty arrays give null; decoding falls back to the default charset.
        if (value != null && value.length > 0) {
            try {
                return new String(value, STRING_2_BYTES_TYPE);
            } catch (UnsupportedEncodingException e) {
            }
            return new String(value);
        }

        return null;
    }
    
    /**
     * 读取json string
     */
    public static String String2JsonString(String...param) {
        // Arguments are key, value pairs, and no arguments or an odd count give null. E.g.
        // ("home","true") gives {"home":"true"}. A repeated key keeps the later value, and a
        // failed put returns the object built so far.
        if (param != null && param.length > 0 ) {
            if (param.length % 2 != 0) {
                return null;
            }
            
            final JSONObject jsonObject = new JSONObject();
            final int  length = param.length;
            try {
                for (int i = 0; i < length; ) {
                    final String key = param[i++];
                    final String value = param[i++];
                    jsonObject.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            return jsonObject.toString();
        }
        
        return null;
    }
    
    /**
     * 读取json object
     */
    public static JSONObject String2JsonObject(final String data) {
        // Returns null for empty input or unparsable JSON.
        if (NullUtils.isNotNull(data)) {
            try {
                final JSONObject jsonObject = new JSONObject(data);
                
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }
    
    /**
     * 读取SpeechPoi object
     */
    public static SpeechPoi String2SpeechPoi(final String data) {
        // Missing fields take the opt defaults: an empty name, NaN coordinates and endFlag 0. uid
        // and dataid are not read here.
        if (NullUtils.isNotNull(data)) {
            try {
                final JSONObject jsonObject = new JSONObject(data);
                final SpeechPoi speechPoi = new SpeechPoi();
                speechPoi.name = jsonObject.optString("name");
                speechPoi.longitude = (float) jsonObject.optDouble("longitude");
                speechPoi.latitude = (float) jsonObject.optDouble("latitude");
                speechPoi.endFlag = jsonObject.optInt("endFlag");
                
                return speechPoi;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }
}
