/*
 * USB playback modes from NORMAL to REPEAT_ALL, plus an INVALID marker.
 */
package com.welbetro.luxgen.generic.enumer;

public enum USBPlayMode {
	NORMAL,
	RANDOM,
	RANDOM_ALL,
	REPEAT_ONCE,
	REPEAT_ALL,
	INVALID,
	;
}
