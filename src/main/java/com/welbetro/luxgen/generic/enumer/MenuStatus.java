/*
 * Menu states NOT_IN_MENU and IN_MENU, with INVALID as the third ordinal.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MenuStatus {
	NOT_IN_MENU, IN_MENU, INVALID
}
