package com.welbetro.luxgen.generic.enumer;

/** 引擎轉速訊號 */
public enum EngineSpeedSignalState {

    /** 正常 */
    OK,

    /** 異常 */
    INVALID;

}
