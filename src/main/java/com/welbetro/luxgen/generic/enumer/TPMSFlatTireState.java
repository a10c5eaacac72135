/*
 * TPMS flat tire states NORMAL and FLAT_TIRE, plus an INVALID marker.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TPMSFlatTireState {
	NORMAL,
	FLAT_TIRE,
	INVALID,
	;
}
