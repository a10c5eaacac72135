/*
 * TPMS pressure states: normal, too high, too low, or INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TPMSPressureState {
	NORMAL,
	PRESSURE_TOO_HIGH,
	PRESSURE_TOO_LOW,
	INVALID,
	;

}
