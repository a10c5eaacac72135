/*
 * Hardware identifier codes in two blocks, 0x01 to 0x08 and 0x81 to 0x84, plus test signals at
 * 0x98 and 0x99. byValue maps a code back to its constant by a linear scan.
 */
package com.welbetro.luxgen.generic.enumer;

/* hardware type */
public enum MCUHardware {

    M3(0x01),

    MB96646(0x02),

    TW8823(0x03),

    TW8809_1(0x04),

    TW8809_2(0x05),

    FIRMWARE(0x06),

    PARROT(0x07),

    HARDWARE(0x08),

    AUXIN(0x81),

    RADIO(0x82),

    EV(0x83),

    DVBT(0x84),

    /** test audio */
    SIGNAL_1(0x98),

    SIGNAL_2(0x99);

    private final int value;

    private MCUHardware(int value) {
        this.value = value;
    }

    public static MCUHardware byValue(int value) {
        final MCUHardware[] items = MCUHardware.values();
        for (MCUHardware item : items) {
            if (item.getValue() == value) {
                return item;
            }
        }
        // A gap code such as 0x09 or 0x80 returns null.
        return null;
    }

    public int getValue() {
        return this.value;
    }

}
