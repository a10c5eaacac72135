/*
 * Builds share text around a short URL. getUrlWithText joins getPreText, getTinyUrl and
 * getFollowText, and subclasses supply getUrl to fetch the short URL. The URL is cached in mUrl,
 * so setUrl can preset it and skip the lookup. The async methods pass this object to TinyUrlTask,
 * with true when the text should be added and false for the URL alone.
 */
package com.evrovan.map.android.maps.tiny;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.TinyUrlTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import org.apache.http.HttpException;
import org.json.JSONException;

public abstract class TinyUrlBase {
	protected Context mContext;
	protected String mUrl = null;
	
	public TinyUrlBase(Context c) {
		mContext = c;
	}
	
	public String getUrlWithText(String url) {
		setUrl(url);
		return getUrlWithText();
	}
	
	public String getUrlWithText() {
		String result = "";
		try {
			String pre = getPreText();
	        String follow = getFollowText();
	        
	        result = pre != null ? pre : "";
        	// If getTinyUrl throws either checked exception, the prefix already built is dropped
        	// and the whole result becomes an empty string.
        	result += getTinyUrl();
        	if (follow != null) {
        		result += follow;
        	}
		} catch (HttpException e) {
        	result = "";
        } catch (JSONException e) {
        	result = "";
        }
        return result;
	}
	public void getUrlWithTextAsyn(String url, boolean needAlert, boolean canCancel, SogouMapTask.TaskListener<String> listener) {
		setUrl(url);
		getUrlWithTextAsyn(needAlert, canCancel, listener);
	}
	
	public void getUrlWithTextAsyn(boolean needAlert, boolean canCancel, SogouMapTask.TaskListener<String> listener) {
        new TinyUrlTask(mContext, needAlert, canCancel, true, listener).safeExecute(this);
	}
	public void getUrlAsync(boolean needAlert, boolean canCancel, SogouMapTask.TaskListener<String> listener) {
        new TinyUrlTask(mContext, needAlert, canCancel, false, listener).safeExecute(this);
	}
	
	public TinyUrlBase setUrl(String u) {
		mUrl = u;
		return this;
	}
	
	public String getTinyUrl() throws HttpException, JSONException {
		// getUrl runs only while NullUtils reports mUrl as null; its result is stored, so later
		// calls reuse it instead of querying again.
		if (NullUtils.isNull(mUrl)) {
			mUrl = getUrl();
		}
		return mUrl;
	}
	
	protected abstract String getUrl() throws HttpException, JSONException;
	
	protected String getPreText() {
		return "";
	}
	
	protected String getFollowText() {
		return "  [" + mContext.getString(R.string.sogounav_common_app_name) + "]";
	}
    
}
