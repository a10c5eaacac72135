package com.evrovan.map.android.sogounav.webclient;

import org.json.JSONObject;

/** A message from a page's script to BaseWebPage: its action and its parameters. */
public class JsMessage {
	public String action;
	public JSONObject params;
}
