package com.welbetro.luxgen.generic.enumer;

public enum VideoSource {
    /** NONE */
    NONE(0, "NONE"),

    /** PHONE */
    PHONE(1, "MHL"),

    /** DVBT */
    DVBT(2, "DVBT"),

    /** EAGLE VIEW */
    EAGLE_VIEW(3, "EAGLE VIEW"),

    /** SIDE VIEW RIGHT */
    SIDE_VIEW_RIGHT(4, "SIDE VIEW RIGHT"),

    /** SIDE VIEW LEFT */
    SIDE_VIEW_LEFT(5, "SIDE VIEW LEFT"),

    /** REAR VIEW */
    REAR_VIEW(6, "REAR VIEW"),

    /** NAVI BOX */
    NAVI_BOX(7, "NAVI BOX"),

    /** AV IN */
    AV_IN(8, "AV IN"),

    /** DVD */
    DVD(9, "DVD"),
    
    /** Night Vision */
    NIGHT_VISION(10, "NIGHT VISION"),
    /**
     * Values 0 to 10 equal ordinals.
     */
    ;

    private int value;

    private String title;

    /**
     * Constructor.
     *
     */
    private VideoSource( int value, String title ) {
        this.value = value;
        // Titles need not match constant names: PHONE has the title "MHL". Use getTitle for
        // display text.
        this.title = title;
    }

    /**
     * Return value
     *
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * Return value in byte format.
     *
     * @return byte
     */
    public byte getValueInByte()
    {
        // The cast keeps the low eight bits: values up to 127 pass unchanged, and 128 would become
        // -128.
        return (byte) getValue();
    }

    public String getTitle() {
        return title;
    }
}
