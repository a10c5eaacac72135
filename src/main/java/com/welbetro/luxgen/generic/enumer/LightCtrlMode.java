/*
 * Light control mode codes 0 to 4, where 0 means no request and 4 means invalid.
 */
package com.welbetro.luxgen.generic.enumer;

public enum LightCtrlMode {
	NO_REQUEST(0x00),

	ROTATION(0x01),

	FRONT_REAR(0x02),

	UNIFORM(0x03),

	INVALID(0x04);

	private final int value;

	private LightCtrlMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
