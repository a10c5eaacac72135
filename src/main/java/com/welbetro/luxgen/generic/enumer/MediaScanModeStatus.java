/*
 * Scan states NORMAL and SCAN_ON, with INVALID as the last ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaScanModeStatus {
    NORMAL, SCAN_ON, INVALID
}
