/*
 * Request states NO_REQ, SWUPGRADE_REQ and INVALID with codes 0 to 2 equal to their ordinals.
 */
package com.welbetro.luxgen.generic.enumer;

public enum NaviSWReq {
	NO_REQ(0),
	SWUPGRADE_REQ(1),
	INVALID(2);
	
	private final int value;
	
	NaviSWReq(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
