package com.evrovan.map.android.sogounav.webclient;

import java.io.Serializable;

/** An app that a web page offers for download or upgrade. */
public class JSAppInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String mName;
	public String mSize;
	public String mUrl;
	public int mVersionCode;
	public String mVersionName;
	public String mUpdateTime;
	public String mChangeLog;
}
