/*
 * LED reading: OFF or ON, plus UNDEFINED and INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * Led 燈狀態
 */
public enum LEDState {
	OFF,

	ON,

	UNDEFINED,

	INVALID;

}
