/*
 * DVD folder-up request, with each constant carrying its code 0 or 1 through getValue().
 */
package com.welbetro.luxgen.generic.enumer;

public enum DVDFolderUpReq {

	/** 無請求 */
	NO_REQUEST(0x00),

	UP_REQUEST(0x01);

	private final int value;

	private DVDFolderUpReq(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
