/*
 * Commands with codes 0 to 3, which forValue reads back from an int's low two bits.
 */
package com.welbetro.luxgen.generic.enumer;

public enum NMSystemCommand {
	WU(0),
	NOUSED1(1),
	SA(2),
	NOUSED2(3);
	
	private final int value;
	
	NMSystemCommand(int value) {
		this.value = value;
	}
	
    /**
     * Each constant's code matches its case, so forValue(c.getValue()) returns c; e.g. 7 gives 3
     * and NOUSED2.
     */
    public static NMSystemCommand forValue(int value) {
    	switch (value & 0x03) {
            case 0x00: return WU;
            case 0x01: return NOUSED1;
            case 0x02: return SA;
            case 0x03: return NOUSED2;
            default:   return NOUSED1;
        }
    }
    
    public int getValue() {
    	return value;
    }
}
