package com.welbetro.luxgen.generic.enumer;

/**
 * 控制整體亮度的設定值
 */
public enum BrightnessMode {

    /* 日間模式 */
    DAY,
    /* 夜間模式 */
    NIGHT;

}
