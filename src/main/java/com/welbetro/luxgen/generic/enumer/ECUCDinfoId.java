/*
 * Maps ECU CD info identifier codes to constants; byValue scans every constant in turn.
 */
package com.welbetro.luxgen.generic.enumer;

public enum ECUCDinfoId {

    ECU_HEAD(0x01),

    ECU_DF(0xDF),

    ECU_EA(0xEA),

    ECU_PING(0xFB);

    private final int value;

    ECUCDinfoId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ECUCDinfoId byValue(int value) {
        final ECUCDinfoId[] items = values();
        for (ECUCDinfoId item : items) {
            if (item.getValue() == value) {
                return item;
            }
        }
        // An unlisted code such as 0x02 falls through to null, so callers must check the result.
        return null;
    }
}
