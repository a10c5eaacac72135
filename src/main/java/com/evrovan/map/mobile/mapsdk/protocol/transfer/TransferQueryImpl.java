/*
 * Builds a transfer-plan result from one of two sources. One is a JSON string already held by
 * TinyParseQueryImpl.TinyTransferQueryParams, which needs no network call. The other is a
 * protocol-buffer stream fetched by HTTP GET from the url. Both paths convert through
 * TransferDataConverter and attach request params to the result. The JSON path rebuilds those
 * params from the parsed start, end and city and marks the result FINAL.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.bus.view.pb.BusTransferPlanMessage;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

public final class TransferQueryImpl extends AbstractQuery<TransferQueryResult> {

    public TransferQueryImpl(String url) {
		super(url);
	}

	@Override
	protected String getModName() {
		return "Bus";
	}

	@Override
	protected String getFunName() {
		return "Transfer";
	}

	@Override
	protected TransferQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "TransferQueryImpl url:" + url);
        // This branch returns before any network access, so the url is only logged for tiny-url
        // params.
        if(params instanceof TinyParseQueryImpl.TinyTransferQueryParams) {
        	TinyParseQueryImpl.TinyTransferQueryParams p = (TinyParseQueryImpl.TinyTransferQueryParams) params;
        	TransferQueryResult tResult = null;
        	try {
				tResult = TransferDataConverter.convertJson2TransferResult(p.getJsonStr());
	        	TransferQueryParams request = tResult.getRequest();
	        	// If the parsed JSON carried no request, a fresh TransferQueryParams is made so
	        	// that start, end and city can still be recorded on the result.
	        	if(request == null) {
	        		request =  new TransferQueryParams();
		        }
		        request.setStart(tResult.getStart());
		        request.setEnd(tResult.getEnd());
		        // City is copied only when an address was parsed; otherwise the request keeps
		        // whatever city it already had.
		        if(tResult.getAddress() != null) {
		        	request.setCity(tResult.getAddress().getCity());
		        }
		        tResult.setRequest(request);
		        tResult.setType(AbstractQueryResult.Type.FINAL);
		        return tResult;
			} catch (Exception e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			}
        }
        InputStream is = mNetUtil.httpGetInputStream(url);
        TransferQueryResult result = null;
        try {
        	BusTransferPlanMessage.ServiceResult res = BusTransferPlanMessage.ServiceResult.parseFrom(is);
        	result = TransferDataConverter.convertPB2TransferResult(res);
            // On the network path the request is a clone of the caller's params, and only when
            // they are TransferQueryParams; any other type leaves the request unset.
            if (params instanceof TransferQueryParams) {
            	result.setRequest((TransferQueryParams)params.clone());
            }
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
        return result;
	}
}
