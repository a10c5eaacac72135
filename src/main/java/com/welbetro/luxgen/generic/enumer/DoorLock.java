/*
 * Beyond LOCK and UNLOCK, the type also carries UNDEFINED and INVALID readings.
 */
package com.welbetro.luxgen.generic.enumer;

/** 
 * 車門狀態，代表鎖或開啟。
 * */
public enum DoorLock {
    UNLOCK,
    LOCK,
    UNDEFINED,
    INVALID;
}
