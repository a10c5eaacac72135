/*
 * Phone states with codes 0 to 5 equal to their ordinals; nothing here maps a code back to a
 * constant.
 */
package com.welbetro.luxgen.generic.enumer;

public enum PhoneStatus {

    NO_PHONE(0),
    RINGING(1),
    CALLING(2),
    TALKING(3),
    HANGUP(4),
    DISCONNECTED(5);

    private final int value;

    PhoneStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
