/*
 * Runs the traffic-dog query on the AbstractQuery framework with two endpoints. Params that ask
 * only whether traffic exists go to the city-traffic URL, and all other TrafficDogQueryParams go
 * to the traffic-dog URL. The response is parsed as a protobuf ServiceResult, converted by
 * TrafficDogConverter, and returned with the params attached through setRequest.
 */
package com.evrovan.map.mobile.mapsdk.protocal.trafficdog;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.trafficservice.protoc.TrafficDogProtoc;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

/**
 * trafficdog 查询
 *
 */
public class TrafficDogQueryImpl extends AbstractQuery<TrafficDogQueryResult> {

    private static final String PARS_EXCEPTION = "param incorrect..";
    
    private String TrafficDogUrl;
    
    private String cityTrafficUrl;

    public TrafficDogQueryImpl(String trafficDogUrl, String cityTrafficUrl) {
        super(trafficDogUrl);
        this.TrafficDogUrl = trafficDogUrl;
        this.cityTrafficUrl = cityTrafficUrl;
    }

    /**
     * Records the fetched URL on params before attaching them to the result. A protobuf error or
     * other IOException during parsing becomes a ParseException with the same message.
     */
    private TrafficDogQueryResult queryTrafficDog(TrafficDogQueryParams params, String url) throws HttpException, ParseException {
    	SogouMapLog.v("Query", "TrafficDogQueryResult url:" + url);
    	InputStream input = mNetUtil.httpGetInputStream(url);

		try {
			TrafficDogProtoc.ServiceResult serviceResult = TrafficDogProtoc.ServiceResult.parseFrom(input);
			TrafficDogQueryResult result = TrafficDogConverter.parseTrafficResult(serviceResult);
			params.setRequestUrl(url);
			result.setRequest(params);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
    }

	@Override
	protected String getRequestBaseUrl(AbstractQueryParams params) {
		if (params instanceof TrafficDogQueryParams) {
			// isOnlyQueryHasTraffic selects cityTrafficUrl; otherwise TrafficDogUrl is used. Any
			// other params type gets the superclass choice.
			if (((TrafficDogQueryParams)params).isOnlyQueryHasTraffic()) {
				return this.cityTrafficUrl;
			} else { 
				return this.TrafficDogUrl;
			}
		} else {
			return super.getRequestBaseUrl(params);
		}
	}
    
    @Override
    protected TrafficDogQueryResult doQuery(AbstractQueryParams params, String url) throws AbstractQuery.ParseException, HttpException {
        // Null params, or any type other than TrafficDogQueryParams, fail with ParseException.
        if (params == null) {
            throw new ParseException(PARS_EXCEPTION);
        }

        if (params instanceof TrafficDogQueryParams) {
            TrafficDogQueryParams tParams = (TrafficDogQueryParams) params;
            return queryTrafficDog(tParams, url);
        } else {
            throw new ParseException(PARS_EXCEPTION);
        }
    }

	@Override
	protected String getModName() {
		return "trafficdog";
	}

}
