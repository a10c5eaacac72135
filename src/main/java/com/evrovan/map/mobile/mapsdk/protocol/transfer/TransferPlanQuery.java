/*
 * Produces a TransferQueryResult for a transfer plan along one of two paths. When the params are
 * tiny-url params, the route is rebuilt from the JSON string they hold, and the request is filled
 * from the parsed start, end and city. Otherwise the URL is opened over HTTP and parsed as a plan
 * message. Either path turns failures into ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.bus.view.pb.BusTransferPlanMessage;
import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.IOException;
import java.io.InputStream;

public final class TransferPlanQuery extends AbstractQuery {

	public TransferPlanQuery(String host) {
		super(host);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return queryTransferPlan(params, url);
	}

	protected TransferQueryResult queryTransferPlan(AbstractQueryParams params, String url) {
		Logger2.v("Query", "TransferQueryImpl url:" + url);
		// Tiny-url params already hold the route JSON, so on this branch the url argument is only
		// logged and no stream is opened.
		if(params instanceof TinyParseQueryImpl.TinyTransferQueryParams) {
			String jsonStr = ((TinyParseQueryImpl.TinyTransferQueryParams)params).getJsonStr();
			TransferQueryResult tqr;
			try {
				tqr = TransferResultConverter.parseRouteJson(jsonStr);
				TransferQueryParams request = tqr.getRequest();
				// The parsed JSON may carry no request, so a fresh TransferQueryParams is made to
				// receive the start, end and city.
				if(request == null) {
					request = new TransferQueryParams();
				}
				request.setStart(tqr.getStart());
				request.setEnd(tqr.getEnd());
				if(tqr.getAddress() != null) {
					request.setCity(tqr.getAddress().getCity());
				}
				tqr.setRequest(request);
				// Only this JSON branch sets the type to FINAL; the HTTP branch leaves it as the
				// converter returned it.
				tqr.setType(AbstractQueryResult.Type.FINAL);
				return tqr;
			} catch (Exception e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			}
			
		} else {
			InputStream is = HttpHelper.openStream(url);
			try {
				BusTransferPlanMessage.ServiceResult sr = BusTransferPlanMessage.ServiceResult.parseFrom(is);
				TransferQueryResult dqr = TransferResultConverter
						.fromPlanMessage(sr);
				// Unlike the detail query, the caller's params are only cloned here; their start
				// and end are not updated from the response.
				if(params instanceof TransferQueryParams) {
					dqr.setRequest(((TransferQueryParams) params)
							.clone());
				}
				return dqr;
			} catch (IOException e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			}
		}
	}
}
