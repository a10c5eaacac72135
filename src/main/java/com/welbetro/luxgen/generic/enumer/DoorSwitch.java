package com.welbetro.luxgen.generic.enumer;

/**
 * The ordinals are CLOSED 0, OPEN 1 and ARG_ERR 2; keep this order if ordinals are stored.
 */
public enum DoorSwitch {

    /** 關閉 */
    CLOSED,

    /** 開啟 */
    OPEN,

    /** 錯誤參數 */
    ARG_ERR;

}
