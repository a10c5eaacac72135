/*
 * Memory channel states NONE, NOT_OK, OK and INVALID, by ordinal only.
 */
package com.welbetro.luxgen.generic.enumer;

public enum RadioMemoryChannelStatus {
	NONE,
	NOT_OK,
	OK,
	INVALID;
}
