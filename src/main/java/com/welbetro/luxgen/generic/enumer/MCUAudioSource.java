/*
 * Audio source selection codes read through getValue(). The sources run from 0x00 to 0x0E in
 * declaration order, and INVALID jumps to 0x63.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * 聲源
 */
public enum MCUAudioSource {

	No_Request(0x00),

	AVIN(0x01),

	AUXIN(0x02),

	/** Navi box to audio source */
	NAVI_BOX(0x03),

	USB(0x04),

	A2DP(0x05),

	DLNA(0x06),

	/** DVB-TV */
	DVBT(0x07),

	/** 由MOST切到的MHL */
	MHL(0x08),

	HDMI(0x09),

	/** Amplifier */
	AMP(0x0A),

	PHONE(0x0B),

	MIRACAST(0x0C),

	MIRRORLINK(0x0D),

	Recovery(0x0E),

	/**
	 * 0x63 is 99 in decimal, well past the last source code 0x0E.
	 */
	INVALID(0x63);

	private final int value;

	private MCUAudioSource(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
