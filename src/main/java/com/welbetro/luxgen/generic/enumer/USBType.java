/*
 * USB device types whose codes start at 1, so getValue is always the ordinal plus one.
 */
package com.welbetro.luxgen.generic.enumer;

public enum USBType {

	DISK(1),
		
	MOBILE(2),
	
	MODEM(3),
	
	;

    private final int value;

    private USBType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
