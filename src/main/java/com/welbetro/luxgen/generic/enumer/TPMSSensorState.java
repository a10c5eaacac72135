/*
 * TPMS sensor states NORMAL, FAILED and ARG_ERR, as ordinals 0 to 2.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TPMSSensorState {
	NORMAL,
	FAILED,
	ARG_ERR;
}
