/*
 * Fetches a bus-stop detail by HTTP GET as a protobuf stream and parses it into a ServiceResult.
 * BusStopResultMapper then maps that into a BusStopQueryResult. A clone of the params is attached
 * when they are BusStopQueryParams. An IOException from parsing becomes ParseException, and
 * getModName reports "Stop" to the base query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.busstop;

import com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

public class BusStopQueryImpl extends AbstractQuery<BusStopQueryResult> {

	public BusStopQueryImpl(String url) {
		super(url);
	}


	@Override
	protected BusStopQueryResult doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		BusStopQueryResult result;
		SogouMapLog.v("Query","BusStopQueryImpl url:"+url);
		
		InputStream is = mNetUtil.httpGetInputStream(url);
		try {
			// parseFrom reads the stream to its end as one ServiceResult message. Malformed bytes
			// raise an IOException subclass, which the catch below converts.
			BusStopDetailMessage.ServiceResult res= BusStopDetailMessage.ServiceResult.parseFrom(is);
			result =BusStopResultMapper.buildQueryResult(res);
			if(params instanceof BusStopQueryParams){
				result.setRequest((BusStopQueryParams) params.clone());
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		return result;
	}

	@Override
	protected String getModName() {
		return "Stop";
	}
}
