/*
 * Play states OFF, PLAY, PAUSE and INVALID, with no stored code beyond the ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaPlayStatus {
	OFF, PLAY, PAUSE, INVALID
}
