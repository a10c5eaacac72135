/*
 * Uploads saved-place or navigation-end points for a device and returns the server's result code.
 * fetch delegates to requestPoiUpload, which posts device id, IMEI, a type string and the joined
 * points as a GBK form. It returns the reply's "code" as an Integer. It returns -1 when the params
 * are the wrong type or the reply has no "code", and rethrows JSON or encoding errors as
 * ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechLocalPoiUploadQuery extends AbstractQuery {
	
	/**
	 * 上传语音app收藏点或导航终点地址相关信息
	 * @param url		完整的查询URL
	 */
	public SpeechLocalPoiUploadQuery(String url) {
		super(url);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return requestPoiUpload(params,url);
	}

	/**
	 * 上传返回值
	 * @param url	完整的查询URL
	 * @return<Integer> 0 成功 其他 失败。
	 * @throws ParseException 
	 */
	protected Integer requestPoiUpload(AbstractQueryParams params, String url)throws ParseException {
		
		Logger2.verbose("Query", "SpeechLocalPoiUploadQuery url:" + url);
		// Wrong or null params give -1 at once, with no request sent.
		if(params == null
				|| (!(params instanceof SpeechLocalPoiUploadParams) )
				){
			return -1;
		}
		
		List<NameValuePair> reqParams = new ArrayList<NameValuePair>();
		try {
			reqParams.add(new BasicNameValuePair("deviceId", ((SpeechLocalPoiUploadParams)params).getDeviceId()));
			reqParams.add(new BasicNameValuePair("imei", ((SpeechLocalPoiUploadParams)params).getImeiId()));
			reqParams.add(new BasicNameValuePair("type", ((SpeechLocalPoiUploadParams)params).getType()));
			// The points list is joined with the same DataIdUtils.joinDataIds helper the check
			// queries use for their id lists.
			reqParams.add(new BasicNameValuePair("points", DataIdUtils.joinDataIds(((SpeechLocalPoiUploadParams)params).getPoints())));
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParams, "GBK");
			httpClient.setContentType("application/x-www-form-urlencoded");
			String entity = httpClient.post(url,reqEntity);
			try {
				JSONObject jObject = new JSONObject(entity);
				// Unlike the check queries, no "response" field is needed, and any code is passed
				// back unchanged, so callers must treat only 0 as success.
				if(jObject.has("code") ){
					// A non-numeric "code" makes getInt throw, which surfaces as ParseException.
					return jObject.getInt("code");
				}
				return -1;
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			} 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		
	}
}
