/*
 * Sign-in parameters that send only the user fields the parent formats in getQueryUserParams, and
 * require deviceId.
 */
package com.evrovan.map.mobile.mapsdk.protocol.usercenter.sign_in;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class SignInQueryParams extends AbstractUserInfoQueryParams {
	
	@Override
	protected String getQueryParams() {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(super.getQueryUserParams());
		return strbuf.toString();
	}
	
	@Override
	protected boolean checkParamsValid() {
		// unNullCheck is inherited; true is returned whenever that call returns normally.
		unNullCheck(deviceId, "deviceId");
		return true;
	}
}
