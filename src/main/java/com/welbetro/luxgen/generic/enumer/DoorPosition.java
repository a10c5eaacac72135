package com.welbetro.luxgen.generic.enumer;

/**
 * 車門位置
 */
public enum DoorPosition {

    /** 主駕駛門 */
    DRIVER,

    /** 副駕駛門 */
    PASSENGER,

    /** 右後三分之一門 */
    RIGHT_REAR,

    /** 左後三分之一門 */
    LEFT_REAR,

    /** 後掀 */
    TAIL,
    
    /** 全部 */
    ALL;

}
