package com.evrovan.map.mobile.mapsdk.protocol.transfer;

/**
 * The kind of a bus line: an ordinary line or a special one.
 */
public enum BusLineType {
    NORMAL,
    SPECIAL_Line
}
