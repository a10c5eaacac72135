/*
 * Gear positions plus FAILURE and INVALID readings, with no numeric codes attached.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * 變速系統的檔位
 */
public enum Gear {

    PARK,

    LOW,

    D2,

    D3,

    NEUTRAL,

    D,

    FAILURE,

    REVERSE,

    INVALID

}
