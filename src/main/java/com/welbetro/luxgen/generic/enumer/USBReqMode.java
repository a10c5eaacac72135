/*
 * USB request modes NO_REQ, USB_REQ and INVALID, as ordinals 0 to 2.
 */
package com.welbetro.luxgen.generic.enumer;

public enum USBReqMode {
	NO_REQ,
	USB_REQ,
	INVALID,
}
