/*
 * Left-screen display request codes 0 to 5, from NON_DISPLAY through the view choices to
 * NO_ACTION.
 */
package com.welbetro.luxgen.generic.enumer;

public enum LeftDivScreenReq {
	/** 無畫面 */
	NON_DISPLAY(0x00),

	BV_FRONT_VIEW(0x01),

	BV_REAR_VIEW(0x02),

	ALLEY_VIEW(0x03),

	SV_LEFT(0x04),

	NO_ACTION(0x05);

	private final int value;

	private LeftDivScreenReq(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
