/*
 * Holds a named list of items, each with an id, text and enabled state, plus a boolean flag. name
 * and items have getters but no setters here, and flag is the only field this class assigns.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import java.util.List;

public class CarMachineList {

	@SuppressWarnings("unused")
	private String name;
	
	public String getName() {
		return name;
	}
	@SuppressWarnings("unused")
	private List<CarMachineItem> items;
	
	public List<CarMachineItem> getItems() {
		return items;
	}
	
	@SuppressWarnings("unused")
	public static class CarMachineItem {
		public int id;
		public String text;
		public boolean enabled;
	}
	
	private boolean flag;
	
	public void setFlag(boolean flag){
		this.flag = flag;
	}
	
	public boolean isFlag() {
		return flag;
	}
}
