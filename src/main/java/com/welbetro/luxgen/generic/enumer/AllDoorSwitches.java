/*
 * Combined door-switch reading: all closed, any open, or ARG_ERR.
 */
package com.welbetro.luxgen.generic.enumer;

public enum AllDoorSwitches {
	ALL_DOORS_CLOSED, ANY_DOOR_OPENS,ARG_ERR;
}
