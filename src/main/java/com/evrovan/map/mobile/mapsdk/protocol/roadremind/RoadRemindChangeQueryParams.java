/*
 * Holds the fields of a road reminder change: the inherited deviceId and userId, plus type, weekly
 * way, times, switch state, source, and operation type. getQueryParams renders the non-null fields
 * as "&key=value" pairs in a fixed order. checkParamsValid marks which fields are required. The
 * public key constants are shared with the change query's form body and with the get-and-sync
 * parser.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RoadRemindChangeQueryParams extends AbstractUserInfoQueryParams{

	private static final long serialVersionUID = 1L;

	/**
	 * Public so that RoadRemindChangeQuery's form fields and RoadRemindGetAndSyncQuery's item keys
	 * use the same names as this query string.
	 */
	public static final String S_KEY_REMIND_TYPE = "remindType";
	public static final String S_KEY_REMIND_WAY = "remindWayWeek";
	public static final String S_KEY_REMIND_TIME = "remindTimes";
	public static final String S_KEY_SWITCH = "switch";
	public static final String S_KEY_FROM = "from";
	public static final String S_KEY_OPERATE_TYPE = "operateType";

	private String mRemindType;
	private String mRemindWay;
	private String mRemindTime;
	private String mSwitchState;
	private String mFrom;
	private String mOperateType;
	
	@Override
	public AbstractQueryParams clone() {
		// The declared return type is AbstractQueryParams, so callers such as the change query and
		// its result cast it back to this type.
		return (RoadRemindChangeQueryParams) super.clone();
	}
	
	@Override
	protected String getQueryParams() {
		// A null field is skipped, but an empty string still appends "&key=". Example: type "a"
		// and switch "0" with everything else null give "&remindType=a&switch=0".
		StringBuffer queryParams = new StringBuffer();
		if (deviceId != null) {
			queryParams.append("&deviceId="+deviceId);
		}
		if (userId != null) {
			queryParams.append("&userId="+userId);
		}
		if (mRemindType != null) {
			queryParams.append("&remindType="+mRemindType);
		}
		if (mRemindWay != null) {
			queryParams.append("&remindWayWeek="+ mRemindWay);
		}
		if (mRemindTime != null) {
			queryParams.append("&remindTimes="+ mRemindTime);
		}
		if (mSwitchState != null) {
			queryParams.append("&switch=" + mSwitchState);
		}
		if (mFrom != null) {
			queryParams.append("&from="+ mFrom);
		}
		if (mOperateType != null) {
			queryParams.append("&operateType="+ mOperateType);
		}
		return queryParams.toString();
	}

	@Override
	protected boolean checkParamsValid() {
		// The method itself always returns true, so any rejection has to come from within
		// unNullCheck.
		unNullCheck(deviceId, "deviceId");
		unNullCheck(mRemindType, S_KEY_REMIND_TYPE);
		unNullCheck(mSwitchState, S_KEY_SWITCH);
		unNullCheck(mFrom, S_KEY_FROM);
		unNullCheck(mOperateType, S_KEY_OPERATE_TYPE);
		// Way and times are required only when switch is "1" or "2", the values ItemStatus names
		// on and scheduled; switching off with "0" needs neither.
		if (!EmptyUtils.isEmpty(mSwitchState) && (mSwitchState.equals("1") || mSwitchState.equals("2"))) {
			unNullCheck(mRemindWay, S_KEY_REMIND_WAY);
			unNullCheck(mRemindTime, S_KEY_REMIND_TIME);
		}
		return true;
	}

	public String getRemindType() {
		return mRemindType;
	}

	public void setRemindType(String remindType) {
		this.mRemindType = remindType;
	}

	public String getRemindWay() {
		return mRemindWay;
	}

	public void setRemindWay(String remindway) {
		this.mRemindWay = remindway;
	}

	public String getRemindTime() {
		return mRemindTime;
	}

	public void setRemindTime(String remindtime) {
		this.mRemindTime = remindtime;
	}

	public String getSwitchState() {
		return mSwitchState;
	}

	public void setSwitchState(String switchstate) {
		this.mSwitchState = switchstate;
	}

	public String getFrom() {
		return mFrom;
	}

	public void setFrom(String from) {
		this.mFrom = from;
	}

	public String getOperateType() {
		return mOperateType;
	}

	public void setOperateType(String operatetype) {
		this.mOperateType = operatetype;
	}
}
