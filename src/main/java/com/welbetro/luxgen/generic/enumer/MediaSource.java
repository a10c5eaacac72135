/*
 * Ten media sources with no stored codes, so ordinal order is their only number.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaSource {

	DVD,
	USB,
	AV_IN,
	AUX_IN,
	DVBT,
	HDMI,
	DLNA,
	RADIO,
	A2DP,
	MANUAL
}
