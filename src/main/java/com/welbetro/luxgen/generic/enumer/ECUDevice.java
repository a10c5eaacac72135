/*
 * Numbers device types from 0x00 to 0x0A, in the same order as their ordinals. There are two
 * lookups: byValue matches the numeric code and byName matches the exact constant name. Both do a
 * linear scan and return null when nothing matches.
 */
package com.welbetro.luxgen.generic.enumer;

public enum  ECUDevice {

    AUX_AVIN(0x00),

    USB_2(0x01),

    EagleView(0x02),

    GPS(0x03),

    DVD(0x04),

    AMP(0x05),

    HMI(0x06),

    SoundPlus(0x07),

    TPMS(0x08),

    BCM(0x09),

    DAS_Plus(0x0A);

    private final int value;

    private ECUDevice(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ECUDevice byValue(int value) {
        final ECUDevice[] items = values();
        for (ECUDevice item : items) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return null;
    }

    public static ECUDevice byName(String name) {
        final ECUDevice[] items = values();
        for (ECUDevice item : items) {
            // toString() is not overridden, so this compares against the constant name,
            // case-sensitively; "gps" finds nothing, and a null name also ends in null.
            if (item.toString().equals(name)) {
                return item;
            }
        }
        return null;
    }

}
