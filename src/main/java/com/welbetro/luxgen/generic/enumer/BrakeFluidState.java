/*
 * Brake fluid reading: NORMAL or LOW, plus UNDEFINED and INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

public enum BrakeFluidState {
    NORMAL, LOW, UNDEFINED, INVALID;
}
