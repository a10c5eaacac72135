/*
 * CD text request codes; byValue turns a received code back into its constant by a linear scan.
 */
package com.welbetro.luxgen.generic.enumer;

public enum  MCUCDTextReq {

    PING_COM(0x01),

    TITLE_INFO(0x11),

    TAG_INFO(0x12),

    TOTAL_FOLDER(0x31),

    DIRECT_FOLDER_TOTAL_FILE(0x32),

    /**
     * Codes do not ascend here, because 0x22 and 0x23 come after 0x31 and 0x32, so ordinals do not
     * follow code order.
     */
    FOLDER_LIST(0x22),

    FILE_LIST(0x23),

    FOLDER_LIST_ONE(0xE2),

    FILE_LIST_ONE(0xE3);

    private final int value;

    private MCUCDTextReq(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MCUCDTextReq byValue(int value) {
        final MCUCDTextReq[] items = MCUCDTextReq.values();
        for (MCUCDTextReq item : items) {
            if (item.getValue() == value) return item;
        }
        // An unlisted code returns null.
        return null;
    }

}
