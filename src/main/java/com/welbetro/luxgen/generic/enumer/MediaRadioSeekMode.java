/*
 * Seek modes MANUAL and AUTO, with INVALID as the third ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaRadioSeekMode {
	MANUAL, AUTO, INVALID
}
