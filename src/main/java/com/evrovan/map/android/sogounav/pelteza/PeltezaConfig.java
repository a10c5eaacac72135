/*
 * Static settings: a 320 dpi reference density and the mutable output frame size.
 */
package com.evrovan.map.android.sogounav.pelteza;

public class PeltezaConfig {
	public static boolean settingEnablePelteza;
	public static final int DENSITY = 320;
	public static int peltezaWidth = 700;
	public static int peltezaHeight = 400;
}
