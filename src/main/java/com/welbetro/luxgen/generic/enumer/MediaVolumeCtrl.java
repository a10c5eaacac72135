/*
 * Volume control requests NO_REQ, ON, OFF and INVALID, identified by ordinal alone.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaVolumeCtrl {
	NO_REQ, ON, OFF, INVALID
}
