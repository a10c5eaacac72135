/*
 * Volume control requests NO_REQ and SPEED_CONTROL, then INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaSpeedVolumeCtrl {
	NO_REQ, SPEED_CONTROL, INVALID
}
