/*
 * Result of a login by name and password, holding the request params and the returned UserData.
 * Only package code builds it and sets either field. Callers read both, and use isNull to tell
 * whether the login gave back both a user id and a token.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class UserLoginQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/** 请求参数 */
	private UserLoginQueryParams mRequest;

	/** 用户基本信息 */
	private UserData mUserData;

	UserLoginQueryResult(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}

	/**
	 * CloneThe Object.
	 * 
	 * @return clone后的对象
	 */
	@Override
	public UserLoginQueryResult clone() {
		UserLoginQueryResult result = (UserLoginQueryResult) super
				.clone();
		if (mRequest != null) {
			result.mRequest = (UserLoginQueryParams) mRequest.clone();
		}
		return result;
	}

	/**
	 * Get查询参数.
	 * 
	 * @return 用户名、密码
	 */
	public UserLoginQueryParams getRequest() {
		// Hands out a clone, so callers cannot change the stored name and password through it.
		return mRequest == null ? null : (UserLoginQueryParams) mRequest.clone();
	}

	void setRequest(UserLoginQueryParams request) {
		this.mRequest = request;
	}

	/**
	 * Get用户基本信息.
	 * 
	 * @return 用户基本信息
	 */
	public UserData getUserData() {
		// Unlike the request, the user data is returned without cloning.
		return mUserData;
	}

	void setUserData(UserData userData) {
		this.mUserData = userData;
	}

	/**
	 * Check if the result is null.
	 * 
	 * @return true null
	 */
	@Override
	public boolean isNull() {
		// True when there is no user data, or when its user id or token is empty.
		if (EmptyUtils.isEmpty(mUserData)) {
			return true;
		} else {
			return (EmptyUtils.isEmpty(mUserData.getUserId())) || 
			(EmptyUtils.isEmpty(mUserData.getUserToken()));
		}
	}
}
