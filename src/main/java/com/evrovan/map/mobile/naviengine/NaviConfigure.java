/*
 * Mutable settings handed to the NavigationManager constructor: data and cache paths, log and TTS
 * callbacks, a guide mode defaulting to 0x7ffff, and an optional custom mode.
 */
package com.evrovan.map.mobile.naviengine;

public class NaviConfigure {

	public static final String NAVIENGINE_SDKVERSION = "NaviSDK_4.10.4_beta2_r231965";
	/**
	 * 引擎数据地址
	 */
	public String mRoadDataPath = null;
	/**
	 * 引擎缓存数据地址
	 */
	public String mCachePath = null;
	/**
	 * 引擎日志回调
	 */
	public LogImpListener mLogImgListener = null;
	/**
	 * TTS回调
	 */
	public TTSImpListener mTTSImgListener = null;
	/**
	 * 引擎播报提示类型
	 */
	public int mGuideMode = 0x7ffff;
	public CustomNaviMode mCustomMode = null;

}
