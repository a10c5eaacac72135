/*
 * CD and USB error and status values, identified only by ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * cd 資訊
 */
public enum MediaCDErrInfo {

    NONE,

    NO_USB,

    USB_NO_FILES,

    USB_LOADING,

    FILE_FORMAT_ERROR,

    USB_TIMEOUT,

    CHARGING, // 充電中,

    INVALID

}
