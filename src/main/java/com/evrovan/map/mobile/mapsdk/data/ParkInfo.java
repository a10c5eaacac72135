package com.evrovan.map.mobile.mapsdk.data;

/**
 * The free spaces of one car park, as the park-left service reports them.
 */
public class ParkInfo {
	private String mCcid;
	private String mDataid;
	private String mFrom;
	private int mRemainingSpace;
	private String mStatus;
	private int mTotalSpace;
	private String mUpdateTime;

	public void setCcid(String ccid) {
		mCcid = ccid;
	}

	public void setDataid(String dataid) {
		mDataid = dataid;
	}

	public void setFrom(String from) {
		mFrom = from;
	}

	public void setRemainingSpace(int remainingSpace) {
		mRemainingSpace = remainingSpace;
	}

	public void setStatus(String status) {
		mStatus = status;
	}

	public void setTotalSpace(int totalSpace) {
		mTotalSpace = totalSpace;
	}

	public void setUpdateTime(String updateTime) {
		mUpdateTime = updateTime;
	}
}
