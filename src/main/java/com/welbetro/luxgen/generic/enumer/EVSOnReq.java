/*
 * EVS on-request signal codes 0 to 2, read back through getValue().
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * EVS開啟訊號
 * 
 */
public enum EVSOnReq {

	/**
	 * 無
	 */
	NO_REQ(0x00),

	/**
	 * 請求
	 */
	EVS_ON_REQ(0x01),

	/**
	 * 無效
	 */
	INVALID(0x02);

	private final int value;

	private EVSOnReq(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
