/*
 * States for an ABS signal, with separate UNDEFINED and INVALID readings beside NORMAL and FAILED.
 */
package com.welbetro.luxgen.generic.enumer;

public enum ABSState {
	NORMAL, FAILED, UNDEFINED, INVALID;

}
