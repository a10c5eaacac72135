/*
 * Query params carrying an optional version string, which is sent encoded with DataIdUtils.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class UserResearchInfoQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;
	private String mVersion;
	private static final String S_KEY_VERSION = "version";

	@Override
	protected String getQueryParams() {
		StringBuffer buffer = new StringBuffer();
		// A null or empty version leaves the query text empty; otherwise the text is "&version="
		// followed by the encoded value.
		if (!EmptyUtils.isEmpty(mVersion)) {
			buffer.append("&" + S_KEY_VERSION + "="
					+ DataIdUtils.encode(mVersion));
		}
		return buffer.toString();
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}

}
