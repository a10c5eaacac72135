/*
 * Checks a set of saved-place data ids for one device and returns the server's type for each id.
 * It posts a device id, an IMEI and the joined ids as a GBK-encoded form through the inherited
 * httpClient. Only when the JSON reply has "code" 0 and a "response" array is that array handed to
 * parseFavorIds. A missing field, a nonzero code or an empty array gives null, and JSON or
 * encoding failures are rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechLocalFavorCheckQuery extends AbstractQuery {
		
	/**
	 * 查询语音app收藏点地址校验数据
	 * @param url		完整的查询URL
	 */
	public SpeechLocalFavorCheckQuery(String url) {
		super(url);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return requestFavorCheck(params,url);
	}

	/**
	 * 语音传入id,返回需要的收藏点数据
	 * @param url	完整的查询URL
	 * @return 收藏数据，dataid和type值
	 * @throws ParseException 
	 */
	protected HashMap<String, String> requestFavorCheck(AbstractQueryParams params, String url)throws ParseException {
		
		Logger2.verbose("Query", "SpeechLocalFavorCheckQuery url:" + url);
		// Only SpeechLocalFavorPoiCheckParams carries the fields read below, so null or any other
		// params type yields null rather than a failed cast.
		if(params == null
				|| (!(params instanceof SpeechLocalFavorPoiCheckParams) )
				){
			return null;
		}
		
		List<NameValuePair> reqParams = new ArrayList<NameValuePair>();
		try {
			reqParams.add(new BasicNameValuePair("deviceId", ((SpeechLocalFavorPoiCheckParams)params).getDeviceId()));
			reqParams.add(new BasicNameValuePair("imei", ((SpeechLocalFavorPoiCheckParams)params).getImeiId()));
			// All ids travel in the single field "datas", as the one string
			// DataIdUtils.joinDataIds builds from the list.
			reqParams.add(new BasicNameValuePair("datas", DataIdUtils.joinDataIds(((SpeechLocalFavorPoiCheckParams)params).getDataIds())));
			// The form body is URL-encoded as GBK, so any non-ASCII characters in the values are
			// sent as GBK bytes.
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParams, "GBK");
			httpClient.setContentType("application/x-www-form-urlencoded");
			String entity = httpClient.post(url,reqEntity);
			try {
				JSONObject jObject = new JSONObject(entity);
				if(jObject.has("code") 
						&& jObject.has("response")){
					int code = jObject.getInt("code");
					if(code == 0){
						return parseFavorIds(jObject.getJSONArray("response"));
					}
				}
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			} 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		
	}
	
	/**
	 * A non-empty array whose entries all lack "dataid" or "type" gives an empty map rather than
	 * null.
	 */
	private HashMap<String,String> parseFavorIds(JSONArray jsArr)throws JSONException{
		if(jsArr == null
				|| jsArr.length() <= 0) return null;
		
		JSONObject jsObj;
		int size = jsArr.length();
		HashMap<String,String> rets = new HashMap<String,String>(size);
		for(int i=0; i<size; i++){
			jsObj = jsArr.getJSONObject(i);
			// Entries missing either key are skipped, and two entries whose ids normalize alike
			// keep only the later entry's type.
			if(jsObj.has("dataid")
					&& jsObj.has("type")){
				rets.put(DataIdUtils.normalizeDataId(DataIdUtils.normalizeDataId(jsObj.getString("dataid"))), jsObj.getString("type"));
			}
		}
		
		return rets;
	}
	
}
