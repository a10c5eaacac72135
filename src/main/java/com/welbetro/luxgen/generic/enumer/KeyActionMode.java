/*
 * Groups codes by signal, and many constants share a value (OFF, RELEASE, NO_REQUEST and others
 * are all 0). getValue() alone therefore cannot identify a constant, and the type has no reverse
 * lookup.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * 此訊號為DVD或USB之模式選擇
 * 
 */
public enum KeyActionMode {

  
    /* media小板brightness or audio 模式時之訊號 */

    OFF(0x00),

    ON(0x01),

    /**
     * RELEASE and PRESS reuse the codes 0 and 1 of OFF and ON; the caller must pick the constant
     * that belongs to its signal group.
     */
    RELEASE(0x00),

    PRESS(0x01),

    /** 無效 */
    INVALID(0x02),


    /* startup menu之訊號 */

    NO_REQUEST(0x00),

    POWER_ON_REQUEST(0x01),

    REQUEST(0x01),


    /* warning去反求中間軌處理之訊號 */

    NO_WARNNING_REQUEST(0x00),

    WARNNING_REQUEST(0x01),


    /* rec之訊號 */

    RETURN_TO_DEFAULT(0x01),


    /* dvd之訊號 */

    USB_REQUEST(0x01),

    SEEK_MANUAL(0x00),

    SEEK_AUTO(0x01),


    /* usb之訊號 */

    NONE(0x00),

    ACTIVE(0x01);

    private final int value;

    private KeyActionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
