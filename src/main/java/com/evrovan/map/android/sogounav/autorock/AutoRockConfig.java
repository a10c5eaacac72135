package com.evrovan.map.android.sogounav.autorock;

public class AutoRockConfig {
	/**
	 * Default target size; setPeltezaSize overwrites both when the head unit reports a resolution.
	 */
	public static int AutoRockWidth = 1920;
	public static int AutoRockHeight = 720;

	/**
	 * Reference dpi used to scale the recorder size to the device density.
	 */
	public static final int DENSITY = 320;
}
