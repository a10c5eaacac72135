/*
 * USB file access modes with int codes 0 to 5.
 */
package com.welbetro.luxgen.generic.enumer;

public enum USBAccessMode {
	WRITE_ONLY(0),
	READ_ONLY(1),
	READ_WRITE(2),
	WRITE_APPEND(3),
	NEW_CREATE(4),
    INVALID(5),
	;

    private final int value;

    private USBAccessMode(int value) {
        this.value = value;
    }

    /**
     * Scans values() in order, and any unmatched code, such as 9, yields INVALID rather than null.
     */
    public static USBAccessMode byValue(int value) {
        for (USBAccessMode i: USBAccessMode.values()) {
            if (i.getValue() == value) {
                return i;
            }
        }

        return INVALID;
    }

    public int getValue() {
        return value;
    }
}
