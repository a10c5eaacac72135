/*
 * Display states OFF, FOREGROUND, BACKGROUND and INVALID, by ordinal only.
 */
package com.welbetro.luxgen.generic.enumer;

public enum NaviDisPlayStatus {
	OFF, FOREGROUND, BACKGROUND, INVALID
}
