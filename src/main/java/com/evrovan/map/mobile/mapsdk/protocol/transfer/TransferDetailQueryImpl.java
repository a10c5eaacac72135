/*
 * Fetches a bus transfer detail as a protocol-buffer stream by HTTP GET and converts it with
 * TransferDataConverter into a TransferDetailQueryResult. When the params are
 * TransferDetailQueryParams, the server's start and end are written back into them and a clone is
 * attached to the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.bus.view.pb.BusTransferDetailMessage;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

public final class TransferDetailQueryImpl extends AbstractQuery<TransferDetailQueryResult> {

    public TransferDetailQueryImpl(String url) {
		super(url);
	}

	@Override
	protected String getModName() {
		return "Bus";
	}

	@Override
	protected String getFunName() {
		return "Detail";
	}

	@Override
	protected TransferDetailQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "TransferDetailQueryImpl url:" + url);
        InputStream is = mNetUtil.httpGetInputStream(url);
        TransferDetailQueryResult result = null;
        try {
        	BusTransferDetailMessage.ServiceResult res = BusTransferDetailMessage.ServiceResult.parseFrom(is);
        	result = TransferDataConverter.convertPB2DetailResult(res);
            // Start and end are copied into the caller's params before cloning, so the caller's
            // object and the result's request both hold the endpoints the server returned.
            if (params instanceof TransferDetailQueryParams) {
            	((TransferDetailQueryParams) params).setStart(result.getStart());
            	((TransferDetailQueryParams) params).setEnd(result.getEnd());
            	result.setRequest((TransferDetailQueryParams)params.clone());
            }
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
        return result;
	}
}
