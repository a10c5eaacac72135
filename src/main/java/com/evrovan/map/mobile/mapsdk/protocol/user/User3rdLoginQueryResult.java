/*
 * Result of a third-party login, holding the returned user data; only code in this package can
 * build it or set the data.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class User3rdLoginQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/** 用户基本信息 */
	private UserData mUserData;

	User3rdLoginQueryResult(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}

	@Override
	public User3rdLoginQueryResult clone() {
		User3rdLoginQueryResult result = (User3rdLoginQueryResult) super
				.clone();
		return result;
	}

	public UserData getUserData() {
		return mUserData;
	}

	void setUserData(UserData userData) {
		this.mUserData = userData;
	}

	@Override
	public boolean isNull() {
		// Counts as null unless user data exists with both a non-empty user id and a non-empty
		// token. For example, data with an id but an empty token counts as null.
		return (mUserData == null)
				|| (EmptyUtils.isEmpty(mUserData.getUserId()))
				|| (EmptyUtils.isEmpty(mUserData.getUserToken()));
	}
}
