/*
 * Holds one static, process-wide flag that starts false.
 */
package com.evrovan.map.android.sogounav;

public class SogouNavChangeMapSrcUtils {
	public static boolean isUseMapDataSrcEmappgo;

}
