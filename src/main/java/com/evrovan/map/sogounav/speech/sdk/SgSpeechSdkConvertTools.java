package com.evrovan.map.sogounav.speech.sdk;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class SgSpeechSdkConvertTools {

	private static final String STRING_2_BYTES_TYPE = "utf-8";

	/**
	 * Boolean to byte[]
	 * 
	 * @param val
	 *            value should be transformed
	 * @return byte[]
	 */
	public static byte[] Boolean2ByteArray(boolean val) {
		int flag = val ? 1 : 0;
		return ByteBuffer.allocate(4).putInt(flag).array();
	}

	/**
	 * byte[] to Boolean
	 * 
	 * @param byte[] data: value should be transformed<br/>
	 *            it will return true if the first 4 bytes are not all 0<br/>
	 * 			  it will return false if the first 4 bytes are all 0
	 * @return boolean, when parse data is null or length small than 4 ,it will return false
	 */
	public static boolean ByteArray2Boolean(byte[] data) {
		int tmp = 0;
		if (data != null && data.length >= 4)
			tmp = ByteBuffer.allocate(4).put(data, 0, 4).getInt(0);
		else
			return false;
		if (tmp == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Int to byte[]
	 * 
	 * @param val
	 *            int value
	 * @return byte[] bytes
	 */
	public static byte[] Int2ByteArray(int val) {
		return ByteBuffer.allocate(4).putInt(val).array();
	}

	/**
	 * byte[] to Int
	 * 
	 * @param byte[]
	 *            data
	 * @return int value of data<br/> 
	 * 			if data cant't be transform to int,it will return -1
	 */
	public static int ByteArray2Int(byte[] data) {
		int tmp = -1;
		if (data != null && data.length >= 4)
			tmp = ByteBuffer.allocate(4).put(data, 0, 4).getInt(0);
		else
			return -1;
		return tmp;
	}

	/**
	 * Float to byte[]
	 * 
	 * @param val
	 *            float value
	 * @return byte[] data
	 */
	public static byte[] Float2ByteArray(float val) {
		return ByteBuffer.allocate(4).putFloat(val).array();
	}

	/**
	 * byte[] to Float
	 * 
	 * @param byte[]
	 *            data
	 * @return float value of data<br/> 
	 * 			if data cant't be transform to float,it will return -1
	 */
	public static float ByteArray2Float(byte[] data) {
		float val = -1;
		if (data != null && data.length >= 4)
			val = ByteBuffer.wrap(data).getFloat();
		else
			return -1;
		return val;
	}

	/**
	 * String to byte[]
	 * 
	 * @param String
	 *            str
	 * @return byte[]
	 */
	public static byte[] String2ByteArray(String str) {
		if (NullUtils.isNull(str)) {
			return null;
		}
		try {
			return str.getBytes(STRING_2_BYTES_TYPE);
		} catch (UnsupportedEncodingException e) {
		}
		return str.getBytes();
	}

	/**
	 * byte[] to String
	 * 
	 * @param byte[]
	 *            bytes:value should be transformed
	 * @return String
	 */
	public static String ByteArray2String(byte[] bytes) {
		String result = null;
		if (bytes != null && bytes.length > 0) {
			try {
				result = new String(bytes, STRING_2_BYTES_TYPE);
			} catch (UnsupportedEncodingException e) {
				result = new String(bytes);
			}
		}
		return result;
	}

	/**
	 * Generater JSon Value
	 * 
	 * @param vals
	 *            , {key1,key1Value,key2,key2Value }
	 * @return JSonString
	 */

	public static String String2JsonString(String... vals) {
		String jsonStr = null;
		if (vals != null && vals.length > 0) {
			int n = vals.length;
			if (n % 2 == 0) {
				JSONObject json = new JSONObject();
				try {
					for (int i = 0; i < n; i = i + 2) {
						json.put(vals[i], vals[(i + 1)]);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				jsonStr = json.toString();
			}
		}
		return jsonStr;
	}

	/**
	 * json string 2 json object
	 * 
	 * @param str
	 *            : value should be transformed
	 * @return JsonObject ,return null if str can't be transform to JSONObject
	 */
	public static JSONObject String2JsonObject(String str) {
		if (NullUtils.isNotNull(str)) {
			try {
				return new JSONObject(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * json string 2 SpeechPoi object
	 * 
	 * @param str
	 *            : value should be transformed
	 * @return SpeechPoi,return null if str can't be transform to SpeechPoi
	 */
	public static SpeechPoi String2SpeechPoi(String str) {
		if (NullUtils.isNotNull(str)) {
			try {
				JSONObject json = new JSONObject(str);
				SpeechPoi poi = new SpeechPoi();
				poi.name = json.optString("name");
				poi.longitude = (float) json.optDouble("longitude");
				poi.latitude = (float) json.optDouble("latitude");
				poi.endFlag = json.optInt("endFlag");
				return poi;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
