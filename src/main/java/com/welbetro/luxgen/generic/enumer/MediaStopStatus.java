/*
 * Stop states; Normal is mixed case, so valueOf("NORMAL") throws IllegalArgumentException.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaStopStatus {
	
	Normal, STOP, INVALID
}
