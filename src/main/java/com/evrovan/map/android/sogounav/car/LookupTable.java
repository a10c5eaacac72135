package com.evrovan.map.android.sogounav.car;

import java.util.HashMap;
import java.util.Map;

public class LookupTable {
	private static Map<Integer, Integer> table = new HashMap<Integer, Integer>();
	
	/**
	 * A carDirection absent from the table gives 0, which SysUtils.getDrawable takes as no drawable.
	 */
	public static int lookup(int carDirection){
		Integer value = table.get(carDirection);
		return value == null ? 0 : value;
	}
	

}
