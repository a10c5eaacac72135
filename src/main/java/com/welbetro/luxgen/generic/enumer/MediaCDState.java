/*
 * CD state codes 0 to 3; byValue scans the constants and returns null for an unmatched code such
 * as 4.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * cd state 值
 */
public enum MediaCDState {
	
    NONE(0x00),

    INSERTDISC(0x01),

    LOADING(0x02),

    EJECTDISC(0x03);
    
	private final int value;

	private MediaCDState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
    public static MediaCDState byValue(int state) {
        for (MediaCDState mediaCDState : MediaCDState.values()) {
            if (mediaCDState.getValue() == state) {
                return mediaCDState;
            }
        }
        return null;
    }

}
