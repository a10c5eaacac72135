/*
 * Loudness request codes: 0 for no request, 1 for ON and 2 for OFF, so OFF is not 0.
 */
package com.welbetro.luxgen.generic.enumer;

public enum LoudnessSetReq {

	/** 無 */
	NO_REQUEST(0x00),

	ON(0x01),

	OFF(0x02);

	private final int value;

	private LoudnessSetReq(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
