/*
 * Media kinds from MUSIC to THINK_PLUS_MANUAL, with INVALID as the eighth ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaType {
	MUSIC, PHOTO, VIDEO, FM, AM, DRIVER_MANUAL, THINK_PLUS_MANUAL, INVALID
}
