/*
 * Fetches a bus transfer detail over HTTP and turns it into a TransferDetailQueryResult. fetch
 * hands off to queryTransferDetail. That method opens a stream on the given URL, parses it with
 * ServiceResult.parseFrom and converts the parsed message. When the params are
 * TransferDetailQueryParams, it writes the parsed start and end back into them and then stores a
 * clone on the result. A read failure comes out as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.bus.view.pb.BusTransferDetailMessage;
import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.IOException;
import java.io.InputStream;

public final class TransferDetailQuery extends AbstractQuery {

	public TransferDetailQuery(String host) {
		super(host);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return queryTransferDetail(params, url);
	}

	protected TransferDetailQueryResult queryTransferDetail(AbstractQueryParams params, String url) {
		Logger2.v("Query", "TransferDetailQueryImpl url:" + url);
		InputStream is = HttpHelper.openStream(url);
		try {
			BusTransferDetailMessage.ServiceResult sr = BusTransferDetailMessage.ServiceResult.parseFrom(is);
			TransferDetailQueryResult dqr = TransferResultConverter
					.fromDetailMessage(sr);
			// The caller's params object is changed here: its start and end are replaced by the
			// values from the response, so the clone stored on the result carries them too.
			if(params instanceof TransferDetailQueryParams) {
				((TransferDetailQueryParams) params).setStart(dqr.getStart());
				((TransferDetailQueryParams) params).setEnd(dqr.getEnd());
				dqr.setRequest(((TransferDetailQueryParams) params)
						.clone());
			}
			return dqr;
		} catch (IOException e) {
			e.printStackTrace();
			// The checked IOException is rethrown as ParseException, keeping only its message and
			// losing the original cause.
			throw new ParseException(e.getMessage());
		}
	}
}
