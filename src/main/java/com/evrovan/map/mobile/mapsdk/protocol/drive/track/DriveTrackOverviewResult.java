/*
 * Holder for the track overview result: separate totals for navigation and walking, a list of
 * overview entries and the request params. All of it is set and read through plain accessors, and
 * no value is derived.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

/**
 * 轨迹汇总结果
 * 
 */
public class DriveTrackOverviewResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Distance totals are stored as int and time totals as long, so a distance total above
	 * Integer.MAX_VALUE cannot be held here.
	 */
	private int mNavAllDistance;
	
	private long mNavAllTime;
	
	private int mWalkAllDistance;

	private long mWalkAllTime;

	/**
	 * Null until setDatas runs; getDatas hands back the same list that was set.
	 */
	private List<DriveTrackOverviewEntity> mDatas;
	
	/**
	 * Null until setRequest runs; nothing in this class fills it.
	 */
	private DriveTrackOverviewParams mRequest;

	public DriveTrackOverviewResult(int errCode, String errMsg) {
		super(errCode, errMsg);
	}

	public DriveTrackOverviewParams getRequest() {
		return mRequest;
	}

	public void setRequest(DriveTrackOverviewParams mRequest) {
		this.mRequest = mRequest;
	}
	
	public List<DriveTrackOverviewEntity> getDatas() {
		return mDatas;
	}

	public void setDatas(List<DriveTrackOverviewEntity> mDatas) {
		this.mDatas = mDatas;
	}
	
	public int getNavAllDistance() {
		return mNavAllDistance;
	}

	public void setNavAllDistance(int navAllDistance) {
		mNavAllDistance = navAllDistance;
	}
	
	public long getNavAllTime() {
		return mNavAllTime;
	}

	public void setNavAllTime(long navAllTime) {
		mNavAllTime = navAllTime;
	}
	
	public int getWalkAllDistance() {
		return mWalkAllDistance;
	}

	public void setWalkAllDistance(int walkAllDistance) {
		mWalkAllDistance = walkAllDistance;
	}

	public long getWalkAllTime() {
		return mWalkAllTime;
	}

	public void setWalkAllTime(long walkAllTime) {
		mWalkAllTime = walkAllTime;
	}
	
}
