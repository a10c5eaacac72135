/*
 * Result of a logout, holding only the params that produced it; isNull judges the result entirely
 * from that request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class UserLogoutQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/** 请求参数 */
	private UserLogoutQueryParams mRequest;

	UserLogoutQueryResult(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}

	/**
	 * CloneThe Object.
	 * 
	 * @return clone后的对象
	 */
	@Override
	public UserLogoutQueryResult clone() {
		UserLogoutQueryResult result = (UserLogoutQueryResult) super
				.clone();
		if (mRequest != null) {
			result.mRequest = (UserLogoutQueryParams) mRequest.clone();
		}
		return result;
	}

	/**
	 * Get查询参数.
	 * 
	 * @return 查询参数
	 */
	public UserLogoutQueryParams getRequest() {
		// Returns a new clone, or null when no request was set.
		return mRequest == null ? null : (UserLogoutQueryParams) mRequest.clone();
	}

	void setRequest(UserLogoutQueryParams request) {
		this.mRequest = request;
	}

	/**
	 * Check if the result is null.
	 * 
	 * @return true null
	 */
	@Override
	public boolean isNull() {
		// Null unless a request was set with user data and a non-empty token. The field is read
		// directly, so no clone is made here.
		return (mRequest == null) || 
		(mRequest.getUserData() == null) ||
		(EmptyUtils.isEmpty(mRequest.getUserToken()));
	}
}
