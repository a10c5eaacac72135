/*
 * Indicator states OFF and ON, with ARG_ERR as the third ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum NightModeIndicatorStatus {
	OFF, ON, ARG_ERR
}
