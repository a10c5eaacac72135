/*
 * Two-valued flag that says whether an AV device is present.
 */
package com.welbetro.luxgen.generic.enumer;

public enum AVState {
	without_av_device, with_av_device
}
