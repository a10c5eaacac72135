/*
 * Result of a home/work delete request, holding a change-success flag and the params that produced
 * it. clone and getRequest both hand back clones of the stored params, while setRequest keeps the
 * passed object itself.
 */
package com.evrovan.map.mobile.mapsdk.protocol.unloginsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class DeleteHomeAndWorkQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/** 请求参数 */
	private DeleteHomeAndWorkQueryParams mRequest;

	private boolean isChangeSuccess;

	public DeleteHomeAndWorkQueryResult(int errorCode, String msg) {
		super(errorCode, msg);
	}

	@Override
	public AbstractQueryResult clone() {
		DeleteHomeAndWorkQueryResult result = (DeleteHomeAndWorkQueryResult) super.clone();
		if (mRequest != null) {
			result.mRequest = (DeleteHomeAndWorkQueryParams) mRequest.clone();
		}
		return result;
	}

	public DeleteHomeAndWorkQueryParams getRequest() {
		// Each call returns a new clone, so two calls give two distinct objects, and edits to them
		// never reach the stored request.
		return mRequest == null ? null : (DeleteHomeAndWorkQueryParams) mRequest.clone();
	}

	public void setRequest(DeleteHomeAndWorkQueryParams mRequest) {
		this.mRequest = mRequest;
	}

	public boolean isChangeSuccess() {
		return isChangeSuccess;
	}

	public void setChangeSuccess(boolean isChangeSuccess) {
		this.isChangeSuccess = isChangeSuccess;
	}

}
