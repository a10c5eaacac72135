/*
 * Four commands whose ordinals match the two-bit code forValue reads.
 */
package com.welbetro.luxgen.generic.enumer;

public enum NMBCMSystemCommand {

    WU,
    NOT_USED,
    SA,
    S;


    /**
     * Masking keeps the low two bits, e.g. 6 gives 2 and returns SA.
     */
    public static NMBCMSystemCommand forValue(int value) {
    	switch (value & 0x03) {
    		case 0x00:  	 return WU;
    		case 0x01:  	 return NOT_USED;
    		case 0x02:  	 return SA;
    		case 0x03:  	 return S;
    		default:  		 return NOT_USED;
    	}
    }
}
