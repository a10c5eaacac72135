/*
 * CD info identifiers; byValue maps an int code back to its constant by a linear scan.
 */
package com.welbetro.luxgen.generic.enumer;

/** cd info id. */
public enum MCUCDInfoId {

    TEXT_INFO(0x01),

    LIST_INFO(0x02),

    PING(0xB1);

    private final int value;

    private MCUCDInfoId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MCUCDInfoId byValue(int value) {
        final MCUCDInfoId[] items = MCUCDInfoId.values();
        for (MCUCDInfoId item : items) {
            if (item.getValue() == value) return item;
        }
        // An unlisted code such as 0x03 returns null.
        return null;
    }
}
