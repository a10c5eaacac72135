/*
 * Holds the outcome of a road reminder change: the base code, a success flag set from whether that
 * code was 0, and the params of the request that produced it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class RoadRemindChangeQueryResult extends AbstractQueryResult{
	private static final long serialVersionUID = 1L;

	private RoadRemindChangeQueryParams mRequest;
	private boolean isChangeSuccess;

	protected RoadRemindChangeQueryResult(int returnCode, String basemsg) {
		super(returnCode, basemsg);
	}

	@Override
	public boolean isNull() {
		return false;
	}

	public RoadRemindChangeQueryParams getRequest() {
		// Returns a clone() rather than the stored params; null when none was attached.
		return mRequest == null? null : (RoadRemindChangeQueryParams) mRequest.clone();
	}

	/**
	 * Package-private, so the change query in this package can attach the params while outside
	 * callers cannot.
	 */
	void setRequest(RoadRemindChangeQueryParams mRequest) {
		this.mRequest = mRequest;
	}

	@Override
	public RoadRemindChangeQueryResult clone() {
		RoadRemindChangeQueryResult result = (RoadRemindChangeQueryResult) super.clone();
		if (mRequest != null) {
			// In the copy, mRequest is set to its clone() instead of keeping the reference
			// super.clone() carried over.
			result.mRequest = (RoadRemindChangeQueryParams) mRequest.clone();
		}
		return result;
	}

	public boolean isChangeSuccess() {
		return isChangeSuccess;
	}

	public void setChangeSuccess(boolean isChangeSuccess) {
		this.isChangeSuccess = isChangeSuccess;
	}

}
