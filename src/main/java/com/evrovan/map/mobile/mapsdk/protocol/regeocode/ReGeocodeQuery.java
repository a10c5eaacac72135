/*
 * Runs a reverse-geocoding request. It opens the URL through HttpHelper, parses the body as a
 * protobuf ServiceResult, converts it with ReGeocodeParser and attaches a copy of the request
 * parameters. fetch is the AbstractQuery hook and simply delegates to fetchResult, which has a
 * typed return.
 */
package com.evrovan.map.mobile.mapsdk.protocol.regeocode;

import com.evrovan.map.mobile.bus.view.pb.ReGeocodeMessage;
import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.IOException;
import java.io.InputStream;

public class ReGeocodeQuery extends AbstractQuery {
	public ReGeocodeQuery(String url) {
		super(url);
	}
	
	@Override
	protected Object fetch(final AbstractQueryParams params, final String url) {
		return fetchResult(params, url);
	}
	
	protected ReGeocodeQueryResult fetchResult(final AbstractQueryParams params, final String url) {
		Logger2.v("Query", "ReGeocodeQueryImpl url:" + url);
		InputStream is = HttpHelper.openStream(url);
		try {
			ReGeocodeMessage.ServiceResult data = ReGeocodeMessage.ServiceResult.parseFrom(is);
			ReGeocodeQueryResult result = ReGeocodeParser.toQueryResult(data);
			// Only ReGeocodeQueryParams are attached, as a copy; any other parameter type leaves
			// the result's request null.
			if(params instanceof ReGeocodeQueryParams) {
				//有部分返回没有请求过来的数据
				result.setRequest((ReGeocodeQueryParams) params.clone());
			}
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			// The stack trace is printed, then only the message is carried into the
			// ParseException.
			throw new ParseException(e.getMessage());
		}
	}
}
