/*
 * Builds the query-string fragment for a navigation speech request from two optional string
 * values, each emitted as an "&key=value" pair. checkParamsValid passes mTtsVersion and its key to
 * unNullCheck and then returns true without checking anything itself. Values are appended exactly
 * as set.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navispeech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class NaviSpeechQueryParams extends AbstractQueryParams{
	
	private static final long serialVersionUID = 1L;
	
	private static final String S_KEY_TTS_VERSION = "tts_version";
	private static final String S_KEY_DVERSION = "dversion";
	
	private String mTtsVersion;
	
	private String mDversion;
	
	@Override
	public AbstractQueryParams clone() {
		// The cast narrows the copy that the parent's clone produces back to this type.
		return (NaviSpeechQueryParams)super.clone();
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(mTtsVersion, S_KEY_TTS_VERSION);
		return true;
	}

	@Override
	protected String getQueryParams() {
		// Each pair carries its own leading "&", so the result starts with "&" unless both fields
		// are null; for example, mTtsVersion "3" and mDversion null give "&tts_version=3", and
		// both null give an empty string.
		StringBuffer sb = new StringBuffer();
		if(null != mTtsVersion) {
			sb.append("&").append(S_KEY_TTS_VERSION).append("=").append(mTtsVersion);
		}
		if(null != mDversion) {
			sb.append("&").append(S_KEY_DVERSION).append("=").append(mDversion);
		}
		return sb.toString();
	}
	
	public String getTtsVersion() {
		return mTtsVersion;
	}

	public void setTtsVersion(String ttsVersion) {
		this.mTtsVersion = ttsVersion;
	}
	
	public String getDversion() {
		return mDversion;
	}

	public void setDversion(String dversion) {
		this.mDversion = dversion;
	}
}
