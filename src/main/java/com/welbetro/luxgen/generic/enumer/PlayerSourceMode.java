/*
 * Fourteen player sources ending in INVALID, identified only by ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum PlayerSourceMode {

	WIFIDISPLAY,
	DLNA,
	BT,
	ALARM,
	NAVI,
	RADIO,
	DVD,
	VCD,
	USB,
	AV_IN,
	AUX_IN,
	DVBT,
	HDMI,
	INVALID
}
