/*
 * Tel power states, each with an explicit int code from 0 to 4 that equals its ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TelState {
	OFF(0),
	ON(1),
	CALIBRATION(2),
	POWER_DELAY_OFF(3),
	ARG_ERR(4),
	;

	private final int value;

	private TelState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
