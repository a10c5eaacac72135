/*
 * Builds the query string for a history-sync update check from a user token, an sgid and a version
 * number. All three are optional, so checkParamsValid accepts any state. Each pair is added only
 * when its value is present. The package-private getters let the matching result judge whether any
 * user identity was sent.
 */
package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class HistoryCheckUpdateParams extends AbstractQueryParams {
	private static final String S_KEY_VERSION = "version";
	private static final String S_KEY_SGID = "sgid";
	private static final String S_KEY_TOKEN = "token";
	private String mUserToken;
	private String mUserSgid = "";
	private long mVersion;

	public HistoryCheckUpdateParams(String userToken, String userSgid,
			long version) {
		mUserToken = userToken;
		mUserSgid = userSgid;
		mVersion = version;
	}

	@Override
	protected boolean checkParamsValid() {
		return true;
	}

	@Override
	protected String getQueryParams() {
		// The pairs always come in the order token, sgid, version. For example, token "t", an
		// empty sgid and version 5 give "&token=t&version=5".
		StringBuilder builder = new StringBuilder();

		if (EmptyUtils.isNotEmpty(mUserToken)) {
			builder.append("&").append(S_KEY_TOKEN).append("=")
					.append(mUserToken);
		}

		if (EmptyUtils.isNotEmpty(mUserSgid)) {
			builder.append("&").append(S_KEY_SGID).append("=")
					.append(mUserSgid);
		}

		// A version of zero or below is treated as absent and left out of the query.
		if (mVersion > 0) {
			builder.append("&").append(S_KEY_VERSION).append("=")
					.append(mVersion);
		}
		return builder.toString();
	}

	String getUserToken() {
		return mUserToken;
	}

	String getUserSgID() {
		return mUserSgid;
	}

}
