package com.welbetro.luxgen.generic.enumer;

/**
 * 類型：
 * <li>DialogIcon.GENERAL：一般性
 * <li>DialogIcon.INFO：訊息
 * <li>DialogIcon.ERROR：錯誤
 * <li>DialogIcon.WARNING：警告
 * <li>DialogIcon.SECURITY：安全
 * <li>DialogIcon.BLUETOOTH：藍芽
 * <li>DialogIcon.WIFI：網路
 * <li>DialogIcon.USB：USB裝置
 */
public enum DialogIcon {

	/** 一般 */
	GENERAL,

	/** 訊息 */
	INFO,

	/** 錯誤 */
	ERROR,

	/** 警告 */
	WARNING,

	/** 安全 */
	SECURITY,

	/** 藍芽 */
	BLUETOOTH,

	/**
	 * The declaration order matches the list in the type comment, so WIFI has ordinal 6.
	 */
	WIFI,

	/** USB */
	USB;

}
