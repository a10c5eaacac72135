/*
 * Coolant temperature status: normal, too low, too high, or INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

public enum EngineCoolantTempStatus {
	Normal, CoolantLowTemp, CoolantHightTemp, INVALID;
}
