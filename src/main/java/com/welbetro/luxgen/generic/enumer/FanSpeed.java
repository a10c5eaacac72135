/*
 * Fan speed steps whose ordinal equals their number, 0 to 6, followed by INVALID at ordinal 7.
 */
package com.welbetro.luxgen.generic.enumer;

public enum FanSpeed {

	SPEED_0,

	SPEED_1,

	SPEED_2,

	SPEED_3,

	SPEED_4,

	SPEED_5,

	SPEED_6,

	/** 無效 */
	INVALID

}
