package com.welbetro.luxgen.generic.enumer;

/**
 * 安全帶狀態
 */
public enum DriverSeatBelt {

	/** 未繫 */
    OFF,
    
    /** 繫上 */
	ON,

	/**
	 * UNDEFINED and INVALID follow OFF and ON, as in the other status enums.
	 */
	UNDEFINED,

	INVALID;
}
