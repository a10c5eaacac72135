/*
 * Holds the token, sgid and new nickname for a nickname change and turns them into a query-string
 * fragment. getQueryParams appends each non-empty value with a leading "&", and only the nickname
 * passes through DataIdUtils.encode. For example, token "t", sgid "s" and nickname "n" give
 * "&token=t&sgid=s&nickname=" followed by the encoded "n".
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class UserNameModifyParams extends AbstractQueryParams {

	private String mUserToken = "";
	private String mUserSgid = "";
	private String mNickName = "";

	static final String S_KEY_NAME = "nickname";
	static final String S_KEY_TOKEN = "token";
	static final String S_KEY_SGID = "sgid";

	public UserNameModifyParams(String userToken, String userSgid, String nickName) {
		mNickName = nickName;
		mUserSgid = userSgid;
		mUserToken = userToken;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer param = new StringBuffer();
		if (EmptyUtils.isNotEmpty(mUserToken)) {
			param.append("&token=" + mUserToken);
		}
		if (EmptyUtils.isNotEmpty(mUserSgid)) {
			param.append("&sgid=" + mUserSgid);
		}
		if (EmptyUtils.isNotEmpty(mNickName)) {
			param.append("&nickname=" + DataIdUtils.encode(mNickName));
		}
		return param.toString();
	}

}
