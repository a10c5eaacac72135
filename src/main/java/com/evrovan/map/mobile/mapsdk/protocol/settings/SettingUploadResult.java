package com.evrovan.map.mobile.mapsdk.protocol.settings;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to a settings upload: the version the server now holds.
 */
public class SettingUploadResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;
	private SettingUploadParams mRequest;
	private long mVersion;

	public void setRequest(SettingUploadParams request) {
		this.mRequest = request;
	}

	public SettingUploadParams getRequest() {
		return (mRequest == null ? null : (SettingUploadParams) mRequest.clone());
	}

	public long getVersion() {
		return mVersion;
	}

	public void setVersion(long version) {
		this.mVersion = version;
	}
}
