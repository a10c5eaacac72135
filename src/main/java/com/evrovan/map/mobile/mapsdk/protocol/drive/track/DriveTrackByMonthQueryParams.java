/*
 * Parameters for a paged track list scoped to a month. Callers set month, page count and fromDate,
 * getQueryParams appends them after the inherited user parameters, and checkParamsValid names the
 * fields the request needs.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 轨迹列表查询参数
 * 
 */
public class DriveTrackByMonthQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	
	private static final String S_KEY_MONTH = "month";
	private long mMonth = 0;
	
	private static final String S_KEY_PAGE_COUNT = "pgcount";
	private int mPgCount = 0;
	
	private static final String S_KEY_PAGE_NUM = "fromDate";
	private long mFromDate = 0;

	public long getMonth() {
		return mMonth;
	}
	
	public void setMonth(long month) {
		mMonth = month;
	}

	public int getPgCount() {
		return mPgCount;
	}

	public void setPgCount(int pgCount) {
		mPgCount = pgCount;
	}

	public long getFromDate() {
		return mFromDate;
	}

	public void setFromDate(long startDate) {
		mFromDate = startDate;
	}

	/**
	 * Starts from whatever getQueryUserParams returns. It then adds month, pgcount and fromDate as
	 * "&key=value", each only when EmptyUtils.isEmpty reports the value as non-empty; fromDate
	 * goes out under the key "fromDate".
	 */
	@Override
	protected String getQueryParams() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getQueryUserParams());
		if (!EmptyUtils.isEmpty(mMonth)) {
			sb.append("&" + S_KEY_MONTH + "=" + mMonth);
		}
		if(!EmptyUtils.isEmpty(mPgCount)){
			sb.append("&" + S_KEY_PAGE_COUNT + "=" + mPgCount);
		}
		if(!EmptyUtils.isEmpty(mFromDate)){
			sb.append("&" + S_KEY_PAGE_NUM + "=" + mFromDate);
		}
		return sb.toString();
	}
	
	/**
	 * Requires deviceId, month and fromDate but not pgCount. The result is always true, so any
	 * failure has to surface from unNullCheck itself.
	 */
	@Override
	protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		unNullCheck(mMonth, "month");
		unNullCheck(mFromDate, "fromDate");
		return true;
	}
	

	@Override
	public DriveTrackByMonthQueryParams clone() {
		return (DriveTrackByMonthQueryParams) super.clone();
	}
	
}
