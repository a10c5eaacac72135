/*
 * Speed volume request codes: 0 for no request and 1 for speed control.
 */
package com.welbetro.luxgen.generic.enumer;

public enum SpeedVolumeReq {
	NO_REQUEST(0),
	SPEED_CONTROL(1);
	
	private final int value;
	
	private SpeedVolumeReq(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}

}
