/*
 * Warning states, with helpers that convert between a boolean flag and NORMAL or WARNING.
 */
package com.welbetro.luxgen.generic.enumer;

public enum WarningStatus {
	NORMAL,
	WARNING,
	UNDEFINE,
	INVALID,
	;

	/**
	 * Only WARNING counts, so UNDEFINE, INVALID and null all give false.
	 */
	public static boolean isWarning(WarningStatus wStatus) {
		return wStatus == WARNING;
	}

	public static WarningStatus set(boolean showWarning) {
		if (showWarning) {
			return WARNING;
		} else {
			return NORMAL;
		}
	}
}
