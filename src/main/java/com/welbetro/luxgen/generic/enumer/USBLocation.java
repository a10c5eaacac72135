/*
 * FRONT or REAR USB location, as ordinals 0 and 1.
 */
package com.welbetro.luxgen.generic.enumer;

public enum USBLocation {
	FRONT,
	REAR;
}
