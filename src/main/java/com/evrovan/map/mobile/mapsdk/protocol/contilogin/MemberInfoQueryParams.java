/*
 * Carries a user token, an sgid and a user id for a member-info request. checkParamsValid checks
 * userId, while getQueryParams builds the query text from sgid and token only.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class MemberInfoQueryParams extends AbstractQueryParams {

	public String getUserToken() {
		return pUserToken;
	}

	public void setUserToken(String pUserToken) {
		this.pUserToken = pUserToken;
	}

	public String getSgid() {
		return pSgid;
	}

	public void setSgid(String pSgid) {
		this.pSgid = pSgid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private String pUserToken;
	private String pSgid;
	private String userId;

	@Override
	protected String getQueryParams() {
		// Pairs come out in a fixed order, sgid then token, each prefixed with "&". Fields that
		// EmptyUtils treats as empty are skipped, so the result is an empty string when both are
		// empty.
		StringBuffer sb = new StringBuffer();

		if (!EmptyUtils.isEmpty(pSgid)) {
			sb.append("&sgid=" + pSgid);
		}
		if (!EmptyUtils.isEmpty(pUserToken)) {
			sb.append("&token=" + pUserToken);
		}
		return sb.toString();
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(userId, "userId");
		return true;
	}

}
