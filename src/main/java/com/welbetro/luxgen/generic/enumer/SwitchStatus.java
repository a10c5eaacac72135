/*
 * Switch off and on states plus INVALID, as ordinals 0 to 2.
 */
package com.welbetro.luxgen.generic.enumer;

public enum SwitchStatus {
	OFF,
	ON,
	INVALID,
	;
}
