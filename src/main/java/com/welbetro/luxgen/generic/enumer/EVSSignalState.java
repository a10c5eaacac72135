/*
 * EVS signal validity flag; INVALID has ordinal 0 and VALID has ordinal 1.
 */
package com.welbetro.luxgen.generic.enumer;

public enum EVSSignalState {

    INVALID,

    VALID

}
