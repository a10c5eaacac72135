/*
 * Represents one road reminder as four strings read from a sync reply. It also defines constants
 * for reminder scopes and switch states, and a check for whether the switch counts as active.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RoadRemindItem {
	private String remindType;
	private String remindWay;
	private String remindTime;
	/**
	 * The constructor always overwrites this default, even with null.
	 */
	private String switchState = ItemStatus.STATE_OFF;
	
	public static class RemindScope {		
		public static String SCOPE_ALL = "all";
		public static String SCOPE_HOME = "home";
		public static String SCOPE_WORK = "work";
	}
	
	public static class ItemStatus {
		public static String STATE_OFF = "0";
		public static String STATE_ON = "1";
		public static String STATE_SCHEDULED = "2";
		public static String STATE_PAUSED = "3";
	}
	
	public RoadRemindItem (String remindType, String remindWay, String remindTime, String switchState){
		this.remindType = remindType;
		this.remindWay = remindWay;
		this.remindTime = remindTime;
		this.switchState = switchState;
	}

	public String getRemindType() {
		return remindType;
	}

	public String getRemindWay() {
		return remindWay;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public String getSwitchState() {
		return switchState;
	}
	
	/**
	 * Both on ("1") and scheduled ("2") count as active; "0", "3", any other value, empty, or null
	 * count as off.
	 */
	public boolean isSwitchOn(){
		 return (!EmptyUtils.isEmpty(switchState) && (switchState.equals(ItemStatus.STATE_ON) ||
				 switchState.equals(ItemStatus.STATE_SCHEDULED)));
	}
}
