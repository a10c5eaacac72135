/*
 * Runs a reverse-geocode request. The URL is fetched as a byte stream, parsed as a protobuf
 * ReGeocodeMessage.ServiceResult, and converted by ReGeocodeDataConverter into a
 * ReGeocodeQueryResult. When the params are ReGeocodeQueryParams, a clone is attached as the
 * request. An IOException while parsing the stream is rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.regeocode;

import com.evrovan.map.mobile.bus.view.pb.ReGeocodeMessage;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

public class ReGeocodeQueryImpl extends AbstractQuery<ReGeocodeQueryResult> {

    public ReGeocodeQueryImpl(String server) {
        super(server);
    }

    @Override
    protected ReGeocodeQueryResult doQuery(AbstractQueryParams aQueryParams,
            String aUrlStr) throws HttpException, ParseException {

        SogouMapLog.v("Query", "ReGeocodeQueryImpl url:" + aUrlStr);

        InputStream response = mNetUtil.httpGetInputStream(aUrlStr);
        
        ReGeocodeMessage.ServiceResult result;
        try {
            // parseFrom reads the whole stream as one binary message; a truncated or non-protobuf
            // body raises an IOException (InvalidProtocolBufferException is a subclass), which
            // becomes ParseException.
            result = ReGeocodeMessage.ServiceResult.parseFrom(response);
            ReGeocodeQueryResult ret = ReGeocodeDataConverter.convertPBResult(result);
        
            if(aQueryParams instanceof ReGeocodeQueryParams){
                // A clone of the params is stored on the result, not the caller's object.
                ret.setRequest((ReGeocodeQueryParams)aQueryParams.clone());
            }
            
            return ret;
    }
        catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    @Override
    protected String getFunName() {
        return "ReGeocode";
    }

}
