/*
 * Declares no constants, so values() is empty and no instance can exist.
 */
package com.welbetro.luxgen.generic.enumer;

public enum ButtonStateTypeToggle {
	;

}
