package com.welbetro.luxgen.generic.enumer;

/**
 * 訊息發送源
 * 
 */
public enum CANTransmitter {

    /* BCM Message */
    BCM,

    /* TK Message */
    TK,

    /* DVD Message */
    DVD,

    /* DVBT Message */
    DVBT,

    /* TPMS Message */
    TPMS,

    /* EVS Message */
    EVS,

    /* NAVI Message */
    NAVI;

}
