/*
 * Runs a point-of-interest detail request: fetch hands the parameters and URL to queryDetail,
 * which logs the URL, downloads the body through the inherited config, parses it into a
 * PoiDetailQueryResult and attaches a copy of the request parameters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import lombok.SneakyThrows;

import org.json.JSONException;

/**
 * 获取poi详细信息
 */
public class PoiDetailQuery extends AbstractQuery{

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return queryDetail(params, url);
	}
	
	public PoiDetailQuery(String posttype) {
		super(posttype);
	}
	
	/**
	 * Lombok's SneakyThrows lets checked exceptions from the request escape without a throws
	 * clause.
	 */
	@SneakyThrows
	protected PoiDetailQueryResult queryDetail(AbstractQueryParams params, String url) {
		Logger2.error("Query", "PoiDetailQueryImpl url:" + url);
		
		String json = config.request(url);
		try {
			PoiDetailQueryResult result = PoiResultConverter.parsePoiDetailQueryResult(json, "callback_53855");
			// Only detail parameters are attached, and as a clone, so later edits to the caller's
			// object leave the stored request unchanged.
			if(params instanceof PoiDeatilQueryParams) {
				result.setRequest((PoiDeatilQueryParams) params.clone());
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

}
