package com.evrovan.map.android.sogounav.webclient;

import java.io.Serializable;

/** What a web page asks to share. */
public class JSShareInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String mTitle;
	public String mURL;
	public String mImgUrl;
	public String mDesc;
	public String mPreviewImageUrl;
	public String mAction;
}
