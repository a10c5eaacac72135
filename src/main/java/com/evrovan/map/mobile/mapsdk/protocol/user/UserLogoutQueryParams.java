/*
 * Logout params built from a user's data. The token is read out once, at construction, and
 * validation requires only that token. getQueryParams adds nothing to the URL.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public final class UserLogoutQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	/** 用户基本信息 */
	private UserData mUserData;

	/** 用户Token */
	private String mUserToken;

	/**
	 * Constructor. Create a UserLogoutQueryParams instance.
	 * 
	 * @param userData
	 *            用户基本信息
	 */
	public UserLogoutQueryParams(UserData userData) {
		this.mUserData = userData;
		// A null userData leaves the token null, which checkParamsValid then rejects. Later
		// changes to the token inside userData are not picked up.
		if (userData != null)
			this.mUserToken = userData.getUserToken();
	}

	@Override
	protected String getQueryParams() {
		return "";
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(mUserToken, "UserToken");
		return true;
	}

	/**
	 * Get用户基本信息.
	 * 
	 * @return 用户基本信息
	 */
	public UserData getUserData() {
		return mUserData;
	}

	String getUserToken() {
		return mUserToken;
	}
}
