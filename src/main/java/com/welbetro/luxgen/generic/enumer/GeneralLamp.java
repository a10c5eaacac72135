package com.welbetro.luxgen.generic.enumer;

/**
 * ARG_ERR is a third result beside OFF and ON, at ordinal 2.
 */
public enum GeneralLamp {

    /** 熄滅 */
    OFF,

    /** 點亮 */
    ON,

    /** 錯誤 */
    ARG_ERR

}
