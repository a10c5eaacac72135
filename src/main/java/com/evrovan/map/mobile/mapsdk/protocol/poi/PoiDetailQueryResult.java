/*
 * Pairs a poi detail response string with the request that produced it. The result counts as null
 * exactly when that string is empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class PoiDetailQueryResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;

	private PoiDeatilQueryParams mRequest;

	private String mPoiDetailSimpleStr;

	public PoiDetailQueryResult() {
	}

	public PoiDetailQueryResult(int error, String msg) {
		super(error, msg);
	}

	@Override
	public PoiDetailQueryResult clone() {
		PoiDetailQueryResult c = (PoiDetailQueryResult) super.clone();
		// Gives the copy its own clone of the request, so the two results do not share it.
		if (mRequest != null) {
			c.mRequest = mRequest.clone();
		}
		return c;
	}

	public PoiDeatilQueryParams getRequest() {
		// Hands out a clone so callers cannot change the stored request, while setRequest keeps
		// the exact reference it is given.
		return mRequest == null ? null : mRequest.clone();
	}

	public void setRequest(PoiDeatilQueryParams request) {
		mRequest = request;
	}

	public String getPoiDetailSimpleStretail() {
		return mPoiDetailSimpleStr;
	}

	public void setPoiDetailSimpleStretail(String pois) {
		mPoiDetailSimpleStr = pois;
	}

	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(mPoiDetailSimpleStr);
	}
}
