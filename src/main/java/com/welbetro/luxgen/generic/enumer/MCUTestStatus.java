package com.welbetro.luxgen.generic.enumer;

/**
 * {@link #NG}：非測試模式<br/>
 * {@link #PASS}：測試通過<br/>
 * {@link #Empty}：未回覆
 * 
 */
public enum MCUTestStatus {
    /**
     * The ordinals are NG 0, PASS 1, Empty 2, and valueOf() needs the mixed-case "Empty".
     */
    NG,
    PASS,
    Empty;
}
