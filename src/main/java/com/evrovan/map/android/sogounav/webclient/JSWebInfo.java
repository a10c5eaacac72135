package com.evrovan.map.android.sogounav.webclient;

import java.io.Serializable;

/**
 * What a web page asks of the page that shows it: its address, title, kind, toolbar and back button.
 * Handed between pages as the "extra.jsweb.info" argument.
 */
public class JSWebInfo implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String mURL;
	public String mTitle;
	public int mType;
	public int mToolBar;
	public int mBackBtnStyle;
	public String mBackBtnText;
	public String mPageType;
	public String mPageId;
	public int mTitleStyle;

	@Override
	public JSWebInfo clone() {
		try {
			return (JSWebInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
