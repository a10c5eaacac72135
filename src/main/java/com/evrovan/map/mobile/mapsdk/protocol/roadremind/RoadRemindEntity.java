/*
 * Holds one road-remind setting as four strings (type, way, time and switch state) and derives
 * from the switch code whether the remind is on.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class RoadRemindEntity {
	
	private String mRemindType;
	private String mRemindWay;
	private String mRemindTime;
	/**
	 * The constructor always overwrites this initial "0", so the stored state is whatever
	 * switchState the caller passes, null included.
	 */
	private String mSwitchState = SwitchState.SWITCH_STATE_DEFAULT_TURN_OFF;
	
	public static class RemindType{
		public static String REMIND_TYPE_HOME = "home";
		public static String REMIND_TYPE_WORK = "work";
		public static String REMIND_TYPE_ALL = "all";
	}
	public static class SwitchState{
		public static String SWITCH_STATE_DEFAULT_TURN_OFF = "0";
		public static String SWITCH_STATE_USER_TURN_ON = "1";
		public static String SWITCH_STATE_DEFAULT_TURN_ON = "2";
		public static String SWITCH_STATE_USER_TURN_OFF = "3";
	}

	public RoadRemindEntity(String remindType, String remindWay,
			String remindTime, String switchState) {
		mRemindType = remindType;
		mRemindWay = remindWay;
		mRemindTime = remindTime;
		mSwitchState = switchState;
	}

	/*
	 * 提醒类型，有home，work，all
	 */
	public String getRemindType() {
		return mRemindType;
	}
	
	/*
	 * 提醒方式
	 */
	public String getRemindWay() {
		return mRemindWay;
	}
	
	/*
	 * 提醒时间
	 */
	public String getRemindTime() {
		return mRemindTime;
	}
	
	/*
	 * 提醒开关，0表示默认关，1表示用户开，2表示默认开，3表示用户关
	 */
	public String getSwitchState(){
		return mSwitchState;
	}
	
	/*
	 * 提醒开关是否打开（用户开或默认开）
	 */
	public boolean isSwitchOpened(){
		// Open only for "1" (user on) or "2" (default on); "0", "3", any other text, and values
		// NullUtils.isNull flags all give false, the last before equals is tried.
		return NullUtils.isNull(mSwitchState) ? false : (mSwitchState.equals(SwitchState.SWITCH_STATE_USER_TURN_ON) || mSwitchState.equals(SwitchState.SWITCH_STATE_DEFAULT_TURN_ON));
	}
}
