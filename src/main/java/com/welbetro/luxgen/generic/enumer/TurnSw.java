/*
 * TurnSw positions OFF, LEFT and RIGHT, plus INVALID, as ordinals 0 to 3.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TurnSw {

	OFF,
	LEFT,
	RIGHT,
	INVALID,
	;
}
