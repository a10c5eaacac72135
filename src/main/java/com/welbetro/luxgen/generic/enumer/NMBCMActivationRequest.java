/*
 * Activation request states carrying codes 0 and 1.
 */
package com.welbetro.luxgen.generic.enumer;

public enum NMBCMActivationRequest {
	NO_ACTIVATION_REQUEST(0),
	ACTIVATION_REQUEST(1);

	private final int value;
	
	NMBCMActivationRequest(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
    /**
     * Only the low bit is read, so every int maps to a constant: 2 gives NO_ACTIVATION_REQUEST and
     * 3 gives ACTIVATION_REQUEST.
     */
    public static NMBCMActivationRequest forValue(int value) {
        switch (value & 0x01) {
            case 0:  return NO_ACTIVATION_REQUEST;
            case 1:  return ACTIVATION_REQUEST;
            default: return NO_ACTIVATION_REQUEST;
        }
    }


}
