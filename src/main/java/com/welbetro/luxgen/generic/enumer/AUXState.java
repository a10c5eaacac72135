/*
 * Two-valued flag that says whether an aux device is present.
 */
package com.welbetro.luxgen.generic.enumer;

public enum AUXState {
	without_aux_device, with_aux_device
}
