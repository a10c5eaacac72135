/*
 * Rounds integers toward zero to a multiple of a power of ten, so getDecimalNormal(1234, 2) gives
 * 1200, and counts decimal digits.
 */
package com.evrovan.map.mobile.engine.utils;

public class NumberUtils {
	public static int getDecimalNormal(int num, int multiple){
		int multiplen = 1;
		for(int i=0; i<multiple; i++){
			multiplen *= 10;
		}

		if (multiplen * multiplen == 0){
			return Integer.MAX_VALUE;
		}
		return num/multiplen*multiplen;
	}
	public static int getDecimalDigitCount(int num){
		return (int) Math.log10(num) + 1;
	}
}
