package com.evrovan.map.android.sogounav.webclient;

import org.json.JSONObject;

/** A message from a page's script to WebPage: its action and the whole JSON it came in. */
public class JSMsg {
	public String mJSAction;
	public JSONObject mJSMsg;
}
