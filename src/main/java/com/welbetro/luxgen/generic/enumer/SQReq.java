/*
 * Uses ordinals 0 to 7 as int codes, and valueOf(int) maps any code outside that range, such as 8,
 * to DISABLE.
 */
package com.welbetro.luxgen.generic.enumer;

public enum SQReq {
	DISABLE,
	VOCAL,
	POP,
	JAZZ,
	CLASSICAL,
	ROCK,
	DANCE,
	CUSTOM;
	
	public int getValue() {
		return ordinal();
	}
	
	public static SQReq valueOf(int value) {
		SQReq[] arr = SQReq.values();
		if (value < 0 || value >= arr.length) {
			return SQReq.DISABLE;
		}
		
		return arr[value];
	}
}
