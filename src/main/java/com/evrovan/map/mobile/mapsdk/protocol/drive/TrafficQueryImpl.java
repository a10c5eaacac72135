/*
 * Fetches road traffic as a protobuf stream over HTTP GET, parses it into
 * TrafficProtoc.TrafficResult and converts it with DriveDataConverter into the query's result
 * type, attaching a copy of the request parameters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.naviservice.protoc.TrafficProtoc;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

/**
 * 
 * 路况查询接口
 * 
 *
 */
public class TrafficQueryImpl extends AbstractQuery<TrafficQueryResult> {

	/**
	 * 
	 * 默认构造函数
	 * 
	 * @param url 地址
	 * 
	 */
	public TrafficQueryImpl(String url) {
		super(url);

		// An empty URL is first passed to the superclass, then replaced by the built-in default
		// base URL.
		if (TextUtils.isEmpty(url)) {
			url = "http://api.example/navi/traffic/detail/pb";
			setBaseUrl(url);
		}
	}

	@Override
	protected String getFunName() {
		return "Traffic";
	}

	@Override
	protected String getModName() {
		return "Drive";
	}

	@Override
	protected TrafficQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
		SogouMapLog.v("Query", "TrafficQueryImpl url:" + url);
		
		SogouMapLog.e("NaviLogCallback", "event: 839 TrafficQueryImpl url----" + url);

		try {
			InputStream in = null;
			TrafficQueryResult result = null;
			in = mNetUtil.httpGetInputStream(url);
	        TrafficProtoc.TrafficResult r = TrafficProtoc.TrafficResult.parseFrom(in);
			result = DriveDataConverter.parseTrafficResult(r);

			// Other parameter types leave the result without a copy of the request.
			if (params instanceof TrafficQueryParams) {
				result.setRequest((TrafficQueryParams)params.clone());
			}

			return result;
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

}
