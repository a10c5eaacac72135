package com.evrovan.map.mobile.naviengine;

/**
 * A text that the app asks the engine to speak in its guidance queue.
 */
public class TTSGuide {

	public String mGuidence = null;
	public int mGuidanceType = 0;
	/**
	 * 延时播报（毫秒）
	 */
	public int mDelay = 0;
	/**
	 * 有效时长（毫秒），超过则不再播报
	 */
	public int mValidDuration = 0;
}
