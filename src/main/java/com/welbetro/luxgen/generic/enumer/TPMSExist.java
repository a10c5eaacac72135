/*
 * Presence flag whose ordinals double as the 0 and 1 codes.
 */
package com.welbetro.luxgen.generic.enumer;

public enum TPMSExist {
	NO,	//0
	YES, //1
	;
}
