/*
 * Mute states in ordinal order MUTE_OFF, MUTE_ON, then INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaMuteStatus {
	MUTE_OFF, MUTE_ON, INVALID
}
