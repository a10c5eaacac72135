/*
 * Seat belt lamp off and on states plus an INVALID marker.
 */
package com.welbetro.luxgen.generic.enumer;

public enum SeatBeltLamp {
	LAMP_OFF, 
	LAMP_ON,
	INVALID,
 }
