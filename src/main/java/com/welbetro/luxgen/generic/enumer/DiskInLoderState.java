/*
 * Disc presence in the loader: without a disc, with a disc, or INVALID.
 */
package com.welbetro.luxgen.generic.enumer;

public enum DiskInLoderState {
	Without_Disc, With_Disc, INVALID;
}
