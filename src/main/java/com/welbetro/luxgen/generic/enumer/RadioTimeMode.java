/*
 * Lists three time modes, each carrying a fixed int code from 0 to 2 through getValue.
 */
package com.welbetro.luxgen.generic.enumer;

public enum RadioTimeMode {
	DAYOFNINE(0),
	NIGHTOFFIVE(1),
	DEFAULT(2);
	
	private final int value;
	
	private RadioTimeMode(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}
	
}
