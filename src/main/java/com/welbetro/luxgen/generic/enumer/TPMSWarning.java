/*
 * TPMS warning indicator modes: off, on, flashing, or INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TPMSWarning {
	OFF,
	ON,
	FLASH,
	INVALID,
	;
}
