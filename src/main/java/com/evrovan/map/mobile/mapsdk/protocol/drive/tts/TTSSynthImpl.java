/*
 * Requests speech synthesis and stores the audio bytes on the result object that the params carry.
 * doQuery goes through queryStream, which reads the raw response body as bytes. queryJson and
 * parseResult handle a JSON reply, decoding its base64 "synthetize" field into the same result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.tts;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.domain.Base64Decoder;

import java.io.IOException;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音合成
 */
public class TTSSynthImpl extends AbstractQuery<TTSSynthResult> {
	
	/**
	 * Holds the text of the current request; queryJson sets it before parsing, and it is used only
	 * to tag log lines.
	 */
	private String ttsTxt;
	
	/**
     * 构造函数
     * 传递查询url地址
     * 
     * @parameter  query 查询URI
     */
	public TTSSynthImpl(String query) {
		super(query);
	}
	
	/**
     * 查询实现函数
     * 
     * @parameter AbstractQueryParams  查询参数  
     * @parameter query  查询URL
     */
	@Override
	protected TTSSynthResult doQuery(AbstractQueryParams requestData,
			String query) throws HttpException, ParseException {
		
		return queryStream(requestData, query);
	}
	
	private TTSSynthResult queryStream(AbstractQueryParams requestData, String query)
			throws HttpException, ParseException {
		
		// Any other params type returns null before any request.
		if (!(requestData instanceof TTSSynthParams)) {
			return null;
		}
		
		SogouMapLog.v("Query", "TTSSynthImpl url:" + query);
		
		byte[] ret = mNetUtil.httpGetByteArray(query);
		SogouMapLog.v("Query", "TTSSynthImpl ret byte:" + ret.length);

		// The result is not created here but taken from the params, so the bytes land on the
		// object the caller already holds.
		TTSSynthResult result = ((TTSSynthParams) requestData).getResult();
		
		result.setSynthetize(ret);
		return result;
	}
	
	//json 格式
	@SuppressWarnings("unused")
	private TTSSynthResult queryJson(AbstractQueryParams requestData,
			String query) throws HttpException, ParseException {
		
		if (!(requestData instanceof TTSSynthParams)) {
			return null;
		}
		
		SogouMapLog.v("Query", "TTSSynthImpl url:" + query);
		
		String ret = mNetUtil.httpGet(query);
		SogouMapLog.v("Query", "TTSSynthImpl ret:" + ret);
		
		TTSSynthResult result = ((TTSSynthParams) requestData).getResult();

		try {
			ttsTxt = ((TTSSynthParams)requestData).getText();
			return parseResult(result, ret);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	/**
	 * Returns null unless "code" is 0 and a "response" object exists. A missing "code" throws
	 * JSONException, which queryJson rethrows as ParseException.
	 */
	private TTSSynthResult parseResult(TTSSynthResult result, String ret) throws JSONException {
		JSONObject json = new JSONObject(ret);
		int code = json.getInt("code");
		
		if (code == 0) {
			JSONObject re = json.optJSONObject("response");
			if (re != null) {
				result.setTtsStatus(re.optInt("status"));
		
				//设置合成的二进制文件
				String text = re.optString("synthetize");
				SogouMapLog.e("hyw", this.ttsTxt + "  content length:" + text.length());
				
				if (NullUtils.isNotNull(text)) {
					// A decode IOException is only printed, so the result keeps whatever
					// synthetize bytes it had; empty decode output is likewise not stored.
					Base64Decoder decoder = new Base64Decoder();
					byte[] img ;
					try {
						img = decoder.decode(text);
						if (img != null && img.length > 0) {
							SogouMapLog.e("hyw", this.ttsTxt + "  bytes length:" + img.length);
							result.setSynthetize(img);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}
				
				//文件名
				String fileName = re.optString("fileName");
				// fileName is set only when NullUtils.isNotNull accepts it; otherwise any earlier
				// value stays.
				if (NullUtils.isNotNull(fileName)) {
					result.setFileName(fileName);
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
		return result;
	}
}
