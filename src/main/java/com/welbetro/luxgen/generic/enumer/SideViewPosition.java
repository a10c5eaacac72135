/*
 * LEFT or RIGHT side view position, as ordinals 0 and 1.
 */
package com.welbetro.luxgen.generic.enumer;

public enum SideViewPosition {
	LEFT,
	RIGHT;
}
