package com.evrovan.map.mobile.naviengine;

import java.io.Serializable;

/**
 * The custom broadcast mode: which groups of guidance the engine speaks.
 */
public class CustomNaviMode implements Serializable {

	/**
	 * 基础引导
	 */
	public boolean mIsBaseOn = true;
	/**
	 * 路况播报
	 */
	public boolean mIsTrafficOn = true;
	/**
	 * 电子眼播报
	 */
	public boolean mIsCameraOn = true;
	/**
	 * 安全提示
	 */
	public boolean mIsSafeOn = true;
}
