/*
 * Runs the main-branch traffic-dog query on the AbstractQuery framework. It accepts only
 * TrafficDogMainBranchQueryParams, fetches the given URL with HTTP GET, reads the body as a
 * protobuf ServiceResult and converts it with TrafficDogConverter. The result is returned with the
 * params attached and the URL recorded on them.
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
 * trafficdog 主辅路查询
 *
 */
public class TrafficDogMainBranchQueryImpl extends AbstractQuery<TrafficDogQueryResult> {

    private static final String PARS_EXCEPTION = "param incorrect..";
    
    private String TrafficDogMainBranchUrl;

    public TrafficDogMainBranchQueryImpl(String trafficDogMainBranchUrl) {
        super(trafficDogMainBranchUrl);
        this.TrafficDogMainBranchUrl = trafficDogMainBranchUrl;
    }

    /**
     * parseFrom either returns a message or throws, so the converter result is never null here.
     * Any IOException from parsing, including a protobuf format error, is rethrown as
     * ParseException with the same message.
     */
    private TrafficDogQueryResult queryTrafficDog(TrafficDogMainBranchQueryParams params, String url) throws HttpException, ParseException {
    	SogouMapLog.v("Query", "TrafficDogQueryResult url:" + url);
    	InputStream input = mNetUtil.httpGetInputStream(url);

		try {
			TrafficDogProtoc.ServiceResult serviceResult = TrafficDogProtoc.ServiceResult.parseFrom(input);
			TrafficDogQueryResult result = TrafficDogConverter.parseTrafficResult(serviceResult);
			params.setRequestUrl(url);
			result.setTrafficDogMainBranchQueryParams(params);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
    }

	@Override
	protected String getRequestBaseUrl(AbstractQueryParams params) {
		// Returns the constructor URL only for this class's params; any other type falls back to
		// the superclass choice.
		if (params instanceof TrafficDogMainBranchQueryParams) {
			return this.TrafficDogMainBranchUrl;
		} else {
			return super.getRequestBaseUrl(params);
		}
	}
    
    @Override
    protected TrafficDogQueryResult doQuery(AbstractQueryParams params, String url) throws AbstractQuery.ParseException, HttpException {
        // Null or wrongly typed params fail with the same ParseException message.
        if (params == null) {
            throw new ParseException(PARS_EXCEPTION);
        }

        if (params instanceof TrafficDogMainBranchQueryParams) {
            TrafficDogMainBranchQueryParams tParams = (TrafficDogMainBranchQueryParams) params;
            return queryTrafficDog(tParams, url);
        } else {
            throw new ParseException(PARS_EXCEPTION);
        }
    }

	@Override
	protected String getModName() {
		return "trafficdogMainBranch";
	}

}
