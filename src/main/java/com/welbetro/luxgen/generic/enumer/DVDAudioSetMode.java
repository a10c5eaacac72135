package com.welbetro.luxgen.generic.enumer;

/**
 * 控制DVD&USB
 * 
 */
public enum DVDAudioSetMode {

	/** 無 */
	NONE(0x00),

	/** 低音 中音 高音 */
	TREBLE_MIDDLE_BASS(0x01),

	/** front rear左 右 */
	FADER_BALANCE(0x02),

	/** 座位音場 */
	SEAT_SPEAKER(0x03),

	/** 響度 */
	LOUDNESS(0x04),

	/** recovery */
	RTN_DEFAULT(0x05);

	/**
	 * The codes 0x00 to 0x05 match the ordinals, from NONE up to RTN_DEFAULT.
	 */
	private int value;

	private DVDAudioSetMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
