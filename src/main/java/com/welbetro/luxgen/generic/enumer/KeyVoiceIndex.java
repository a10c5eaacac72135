/*
 * Key tone volume levels NEGATIVE_SIX to SIX after NO_REQUEST; each level's code is its ordinal,
 * so ZERO is 7.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * 按鍵音量等級
 * 
 */
public enum KeyVoiceIndex {
    NO_REQUEST,

    NEGATIVE_SIX,

    NEGATIVE_FIVE,

    NEGATIVE_FOUR,

    NEGATIVE_THREE,

    NEGATIVE_TWO,

    NEGATIVE_ONE,

    ZERO,

    ONE,

    TWO,

    THREE,

    FOUR,

    FIVE,

    SIX;

    public static KeyVoiceIndex byValue(int value) {
        final KeyVoiceIndex[] items = values();
        // The range check turns codes such as 14 or -1 into null instead of throwing.
        if (value >= 0 && value < items.length) return items[value];
        return null;
    }

    public int getValue() {
        return this.ordinal();
    }

}
