package com.welbetro.luxgen.generic.enumer;

/**
 * Audio 輸入源
 **/
public enum CPLDAudioSource {
	NONE(0x00),

	/* 由MOST切到的MHL */
	MHL(0x01),

	HDMI(0x02),

	/* Navi box to audio source */
	NAVI_BOX(0x03),

	/* AUX to audio source */
	AUX(0x04),

	I2S0(0x05),

	I2S1(0x06);

	/**
	 * The codes run 0x00 to 0x06 in declaration order, so each value equals its ordinal.
	 */
	private final int value;

	private CPLDAudioSource(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
