/*
 * Holds the outcome of a settings download: the settings text and version read from the server
 * reply, plus a copy of the request that produced it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.settings;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class SettingDownloadResult extends AbstractQueryResult {
	
	private static final long serialVersionUID = 1L;
	private SettingDownloadParams mRequest;
	private String mSettings;//设置项
	private long mVersion;//版本号
	
	
	public void setRequest(SettingDownloadParams request) {
		this.mRequest = request;
	}
	
	public SettingDownloadParams getRequest() {
		// Returns a fresh clone on each call, or null if no request was attached.
		return (mRequest == null ? null : (SettingDownloadParams)mRequest.clone());
	}
	public String getSettings() {
		return mSettings;
	}
	public void setSettings(String settings) {
		this.mSettings = settings;
	}
	public long getVersion() {
		return mVersion;
	}
	public void setVersion(long version) {
		this.mVersion = version;
	}
	
	
}
