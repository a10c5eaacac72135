/*
 * Result of a home/work sync request, carrying whether the change succeeded and the params that
 * produced it. clone and getRequest both return clones of the stored params, while setRequest
 * stores the given object as is.
 */
package com.evrovan.map.mobile.mapsdk.protocol.unloginsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class SyncHomeAndWorkQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/** 请求参数 */
	private SyncHomeAndWorkQueryParams mRequest;

	private boolean isChangeSuccess;

	public SyncHomeAndWorkQueryResult(int errorCode, String msg) {
		super(errorCode, msg);
	}

	@Override
	public AbstractQueryResult clone() {
		SyncHomeAndWorkQueryResult result = (SyncHomeAndWorkQueryResult) super
				.clone();
		if (mRequest != null) {
			result.mRequest = (SyncHomeAndWorkQueryParams) mRequest
					.clone();
		}
		return result;
	}

	public SyncHomeAndWorkQueryParams getRequest() {
		// Returns a new clone on each call, or null when no request was set.
		return mRequest == null ? null : (SyncHomeAndWorkQueryParams) mRequest
				.clone();
	}

	public void setRequest(SyncHomeAndWorkQueryParams mRequest) {
		this.mRequest = mRequest;
	}

	public boolean isChangeSuccess() {
		return isChangeSuccess;
	}

	public void setChangeSuccess(boolean isChangeSuccess) {
		this.isChangeSuccess = isChangeSuccess;
	}

}
