/*
 * TPMS battery states NORMAL, LOW and ARG_ERR, as ordinals 0 to 2.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TPMSBatteryState {
	NORMAL,
	LOW,
	ARG_ERR;
}
