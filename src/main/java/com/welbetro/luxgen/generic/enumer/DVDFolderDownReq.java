/*
 * DVD folder-down request, with each constant carrying its code 0 or 1 through getValue().
 */
package com.welbetro.luxgen.generic.enumer;

public enum DVDFolderDownReq {
	/** 無請求 */
	NO_REQUEST(0x00),

	DOWN_REQUEST(0x01);

	private final int value;

	private DVDFolderDownReq(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
