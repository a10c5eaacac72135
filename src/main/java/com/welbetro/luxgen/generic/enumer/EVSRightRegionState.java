/*
 * EVS right-region view codes 0x00 to 0x06, read through getValue(); code order matches
 * declaration order.
 */
package com.welbetro.luxgen.generic.enumer;

public enum EVSRightRegionState {

	/**
	 * 左前視角
	 */
	LEFT_FRONT(0x00),

	/**
	 * 右前視角
	 */
	RIGHT_FRONT(0x01),

	/**
	 * 左後視角
	 */
	LEFT_REAR(0x02),

	/**
	 * 右後視角
	 */
	RIGHT_REAR(0x03),

	/* 鳥眼含有車門預警 */
	BRIDVIEW_WITH_DOOR_MARK(0x04),

	/* 純鳥眼 */
	BIRD_VIEW(0x05),

	/**
	 * 錯誤
	 */
	ARG_ERR(0x06),

	/**
	 * This lone semicolon ends the constant list after the trailing comma following ARG_ERR.
	 */
	;

	private final int value;

	private EVSRightRegionState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
