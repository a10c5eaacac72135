package com.welbetro.luxgen.generic.enumer;

public enum EVSModeState {

	/**
	 * Off 0d
	 */
	MOD_OFF(0x00),

	/**
	 * ON 1d
	 */
	MOD_ON(0x01),

	/**
	 * ARG_ERR 2d
	 */
	ARG_ERR(0x02);

	/**
	 * The codes equal the ordinals: MOD_OFF 0, MOD_ON 1, ARG_ERR 2.
	 */
	private final int value;

	private EVSModeState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
