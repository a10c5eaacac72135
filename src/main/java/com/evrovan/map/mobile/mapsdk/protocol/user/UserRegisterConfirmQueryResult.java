/*
 * Result of confirming a registration by phone number and verification code, holding the params
 * and the returned user data. Package code sets both. isNull reports whether the confirmation
 * produced a user with an id and a token.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class UserRegisterConfirmQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/** 请求参数 */
	private UserRegisterConfirmQueryParams mRequest;

	/** 用户基本信息 */
	private UserData mUserData;

	UserRegisterConfirmQueryResult(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}

	/**
	 * CloneThe Object.
	 * 
	 * @return clone后的对象
	 */
	@Override
	public UserRegisterConfirmQueryResult clone() {
		// Only the request is cloned explicitly; the user data is left as super.clone produced it.
		UserRegisterConfirmQueryResult result = (UserRegisterConfirmQueryResult) super
				.clone();
		if (mRequest != null) {
			result.mRequest = (UserRegisterConfirmQueryParams) mRequest
					.clone();
		}
		return result;
	}

	/**
	 * Get查询参数.
	 * 
	 * @return 查询参数
	 */
	public UserRegisterConfirmQueryParams getRequest() {
		// Each call returns a new clone of the stored params, or null when none was set.
		return mRequest == null ? null : (UserRegisterConfirmQueryParams) mRequest.clone();
	}

	void setRequest(UserRegisterConfirmQueryParams request) {
		this.mRequest = request;
	}

	/**
	 * Get用户基本信息.
	 * 
	 * @return 用户基本信息
	 */
	public UserData getUserData() {
		return mUserData;
	}

	void setUserData(UserData data) {
		this.mUserData = data;
	}

	/**
	 * Check if the result is null.
	 * 
	 * @return true null
	 */
	@Override
	public boolean isNull() {
		// True when the user data is missing, or when its user id or token is empty.
		return (mUserData == null)
				|| (EmptyUtils.isEmpty(mUserData.getUserId())) || (EmptyUtils.isEmpty(mUserData.getUserToken()));
	}
}
