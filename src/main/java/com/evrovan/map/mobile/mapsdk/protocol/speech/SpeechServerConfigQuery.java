/*
 * Fetches the speech assistant's resource configuration with a plain GET and returns it as decoded
 * text. On "code" 0 the "response" string goes through decodeConfig, and otherwise an empty string
 * is returned.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechServerConfigQuery extends AbstractQuery {

	/*
	 * 语音助手获取资源配置的接口
	 */
	public SpeechServerConfigQuery(String url) {
		super(url);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return requestServerConfig(params, url);
	}

	/**
	 * 获取资源配置
	 * @param params 未使用
	 * @param url	完整的查询URL
	 * @return 解码后的配置，失败时为空字符串
	 * @throws ParseException 
	 */
	protected String requestServerConfig(AbstractQueryParams params, String url)throws ParseException {
		Logger2.verbose("Query", "SpeechServerConfigQuery url:" + url);
		// params is ignored, and the request carries nothing beyond the URL.
		String entity = httpClient.get(url);
		try {
			JSONObject jObject = new JSONObject(entity);
			if(jObject.has("code") 
				&& jObject.has("response")){
				int code = jObject.getInt("code");
				if(code == 0){
					return decodeConfig(jObject.getString("response"));
				}
			}
			return "";
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} 
	}
	
	// 每个字符减1后倒序拼接
	private String decodeConfig(String encodeStr){
		int len = encodeStr.length();
		byte[] bytes = new byte[len];
		for(int i=0;i<=len-1;i++){
			// The byte cast keeps only the low eight bits of each character, and casting a
			// negative byte back to char sign-extends it.
			bytes[i] = (byte) (encodeStr.charAt(i) - 1);
		}
		String result = "";
		 for(int i = bytes.length - 1; i >= 0; i--){
			 result+=String.valueOf((char)bytes[i]);
		 }
		 return result;
	}

}
