/*
 * Runs the bus-line detail query: doQuery fetches the URL as a byte stream, parses it as a
 * protobuf ServiceResult, converts it with BusLineDataConverter and reports under the Line module.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.bus.view.pb.BusLineDetailMessage;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

public class BusLineQueryImpl extends AbstractQuery<BusLineQueryResult> {

    public BusLineQueryImpl(String actionUrl) {
        super(actionUrl);
    }

    @Override
    protected BusLineQueryResult doQuery(AbstractQueryParams params,
            String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "BusLineQueryImpl url:" + url);
        InputStream is = mNetUtil.httpGetInputStream(url);
        try {
            // Read and parse failures arrive as IOException and are rethrown as ParseException, so
            // callers see one error type for bad replies.
            BusLineQueryResult result = BusLineDataConverter.convertPB2DetailResult(BusLineDetailMessage.ServiceResult.parseFrom(is));
            // A copy of the request is attached only when params are BusLineQueryParams; other
            // params leave the result without one.
            if(params instanceof BusLineQueryParams){
                result.setRequest(((BusLineQueryParams)params).clone());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    @Override
    protected String getModName() {
        return "Line";
    }

}
