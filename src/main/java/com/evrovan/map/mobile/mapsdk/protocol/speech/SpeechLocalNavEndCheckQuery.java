/*
 * Asks the server which of a device's navigation-end data ids it has not received yet, returning
 * them as a list. fetch delegates to requestNavEndCheck, which posts the device id, the IMEI and
 * the joined ids as a GBK form. On a JSON reply with "code" 0 it passes the "response" object to
 * parseUnUploadIds, which reads its "unUploadDataIds" array. Null means wrong params, a nonzero
 * code, a missing field or no ids to report, and JSON or encoding errors become ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechLocalNavEndCheckQuery extends AbstractQuery {
	
	/**
	 * 查询语音app导航终点地址校验数据
	 * @param url		完整的查询URL
	 */
	public SpeechLocalNavEndCheckQuery(String url) {
		super(url);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return requestNavEndCheck(params,url);
	}

	/**
	 * 语音传入id,返回尚未上传的导航终点数据
	 * @param url	完整的查询URL
	 * @return 未上传的dataid列表
	 * @throws ParseException 
	 */
	protected LinkedList<String> requestNavEndCheck(AbstractQueryParams params, String url)throws ParseException {
		
		Logger2.verbose("Query", "SpeechLocalNavEndCheckQuery url:" + url);
		// Any params other than SpeechLocalNavEndPoiCheckParams, including null, return null
		// before any request is made.
		if(params == null
				|| (!(params instanceof SpeechLocalNavEndPoiCheckParams) )
				){
			return null;
		}
		
		List<NameValuePair> reqParams = new ArrayList<NameValuePair>();
		try {
			reqParams.add(new BasicNameValuePair("deviceId", ((SpeechLocalNavEndPoiCheckParams)params).getDeviceId()));
			reqParams.add(new BasicNameValuePair("imei", ((SpeechLocalNavEndPoiCheckParams)params).getImeiId()));
			// This request names the id field "dataIds", while the saved-place check uses "datas".
			reqParams.add(new BasicNameValuePair("dataIds", DataIdUtils.joinDataIds(((SpeechLocalNavEndPoiCheckParams)params).getDataIds())));
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParams, "GBK");
			httpClient.setContentType("application/x-www-form-urlencoded");
			String entity = httpClient.post(url,reqEntity);
			try {
				JSONObject jObject = new JSONObject(entity);
				if(jObject.has("code") 
						&& jObject.has("response")){
					int code = jObject.getInt("code");
					if(code == 0){
						// Here "response" must be a JSON object, so getJSONObject throws, and a
						// ParseException follows, if it is an array or a string.
						return parseUnUploadIds(jObject.getJSONObject("response"));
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
	
	private LinkedList<String> parseUnUploadIds(JSONObject response)throws JSONException{
		if(response == null
				|| !response.has("unUploadDataIds") ) return null;
		
		
		// optJSONArray gives null when the value is not an array, so a non-array or empty value
		// returns null rather than an empty list.
		JSONArray jsArr = response.optJSONArray("unUploadDataIds");
		LinkedList<String> unUploadDataIds = null;
		if(jsArr != null
				&& jsArr.length() > 0){
			int size = jsArr.length();
			unUploadDataIds = new LinkedList<String>();
			for(int i=0; i<size; i++){
				// Ids are added in reply order, each passed through DataIdUtils.normalizeDataId,
				// so callers can compare them with ids normalized the same way.
				unUploadDataIds.add(DataIdUtils.normalizeDataId(DataIdUtils.normalizeDataId(jsArr.getString(i))));
			}
		}
		
		return unUploadDataIds;
	}
	
}
