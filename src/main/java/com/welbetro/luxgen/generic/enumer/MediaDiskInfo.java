/*
 * Disc status values, from NONE and NO_DISK through readable, error and loading states, ending
 * with INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * cd info 值
 */
public enum MediaDiskInfo {
	
    NONE,

    NO_DISK,

    DISK_WITHOUT_MENU,

    DISK_MENU,

    CDMP3,

    DISK_CANT_READ,

    DISK_FORMAT_ERROR,

    AREA_CODE_ERROR,

    NOW_LOADING,

    /** 狀態：碟片進出異常 */
    DISK_INSERT_OR_EJECT_ERROR,
    
    INVALID

}
