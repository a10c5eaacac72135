package com.evrovan.map.mobile.mapsdk.data;

/**
 * Where to download a file and, when known, the MD5 it must have.
 */
public class DownloadInfo {
	private final String mUrl;
	private final String mMd5;

	public DownloadInfo(String url) {
		this(url, null);
	}

	public DownloadInfo(String url, String md5) {
		mUrl = url;
		mMd5 = md5;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getMd5() {
		return mMd5;
	}
}
