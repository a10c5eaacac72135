package com.evrovan.map.android.sogounav.car;

import java.util.HashMap;
import java.util.Map;

public class LookupTable {
	private static Map<Integer, Integer> table = new HashMap<Integer, Integer>();
	
	/**
	 * The stored value is unboxed, so carDirection must be present in the table.
	 */
	public static int lookup(int carDirection){
		return table.get(carDirection);
	}
	

}
