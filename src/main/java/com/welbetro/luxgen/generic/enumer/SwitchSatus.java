/*
 * Switch release and press states, plus ARG_ERR, as ordinals 0 to 2.
 */
package com.welbetro.luxgen.generic.enumer;

public enum SwitchSatus {
	RELEASE,
	PRESS,
	ARG_ERR,
	;
}
