/*
 * Repeat playback states with ordinals 0 to 3, INVALID last.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaRepeatStatus {
	NORMAL, REPEAT_ONE, REPEAT_FLODER, INVALID
}
