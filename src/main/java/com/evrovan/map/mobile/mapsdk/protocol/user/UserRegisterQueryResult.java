/*
 * Result of a register request, holding only the params that produced it. Unlike the other user
 * results it has no user data, and isNull looks only at the request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class UserRegisterQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/** 请求参数 */
	private UserRegisterQueryParams mRequest;

	protected UserRegisterQueryResult(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}

	/**
	 * CloneThe Object.
	 * 
	 * @return clone后的对象
	 */
	@Override
	public UserRegisterQueryResult clone() {
		UserRegisterQueryResult result = (UserRegisterQueryResult) super
				.clone();
		if (mRequest != null) {
			result.mRequest = (UserRegisterQueryParams) mRequest
					.clone();
		}
		return result;
	}

	/**
	 * Get查询参数.
	 * 
	 * @return 查询参数
	 */
	public UserRegisterQueryParams getRequest() {
		return mRequest == null ? null : (UserRegisterQueryParams) mRequest.clone();
	}

	void setRequest(UserRegisterQueryParams request) {
		this.mRequest = request;
	}

	/**
	 * Check if the result is null.
	 * 
	 * @return true null
	 */
	@Override
	public boolean isNull() {
		// Null when no request was set or its phone number is negative. A phone number of 0 still
		// counts as non-null here, although UserRegisterQueryParams.checkParamsValid rejects it.
		return (mRequest == null) || (mRequest.getPhoneNumber() < 0);
	}
}
