/*
 * TPMS temperature states NORMAL, OVERHEATED and ARG_ERR, as ordinals 0 to 2.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TPMSTemperatureState {
	NORMAL,
	OVERHEATED,
	ARG_ERR;
}
