/*
 * Six preset channels stored zero-based, so CHANNEL_1 gives 0 and CHANNEL_6 gives 5.
 */
package com.welbetro.luxgen.generic.enumer;

public enum RadioChannel {

    CHANNEL_1(0),
    CHANNEL_2(1),
    CHANNEL_3(2),
    CHANNEL_4(3),
    CHANNEL_5(4),
    CHANNEL_6(5),
    /**
     * INVALID alone is negative, so a test for a value below 0 finds it.
     */
    INVALID(-1);
    
    private int value;
    
    private RadioChannel(int value) {
        this.value = value;
    }


    public int toInteger() {
        return this.value;
    }

}
