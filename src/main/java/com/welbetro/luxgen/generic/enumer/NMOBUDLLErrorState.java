/*
 * Error states with codes 0 to 3 equal to their ordinals; nothing here maps a code back.
 */
package com.welbetro.luxgen.generic.enumer;

public enum NMOBUDLLErrorState {
	ERROR_ACTIVE(0),
	ERROR_PASSIVE_WARNING(1),
	BUS_OFF(2),
	NOT_USED(3);
	
	private final int value;
	
	NMOBUDLLErrorState(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
