/*
 * Request parameters for the list of missions a user has done, made only of the inherited user
 * parameters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class UserMissionHaveDoneQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;

	@Override
	protected String getQueryParams() {
		// Returns the parent's user-parameter string unchanged.
		return getQueryUserParams();
	}

	@Override
	public UserMissionHaveDoneQueryParams clone() {
		return (UserMissionHaveDoneQueryParams) super.clone();
	}
}
