/*
 * Band requests with codes 0 to 4 and a lookup from code back to constant.
 */
package com.welbetro.luxgen.generic.enumer;

public enum RadioAMFMReq {
	No_Request(0),
	AM(1),
	FM1(2),
	FM2(3),
	FM3(4);
	
	private int value;
	
	RadioAMFMReq(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Scans values() in declaration order and returns null for unmatched codes such as 5 or -1.
	 */
	static public RadioAMFMReq byValue(int value) {
		for(RadioAMFMReq mode : RadioAMFMReq.values())
			if (mode.getValue() == value)
				return mode;
		return null;
	}
}
