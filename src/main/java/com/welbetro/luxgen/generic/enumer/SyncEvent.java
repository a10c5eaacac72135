/*
 * Two sync events, START then STOP, with no attached data.
 */
package com.welbetro.luxgen.generic.enumer;

public enum SyncEvent {
	START,
	STOP;
}
