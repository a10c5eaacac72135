/*
 * Holder for the track query result: car and walking totals, an overall rank, a track list for
 * each mode and the request params, set field by field through its setters. Nothing here computes
 * a value; each getter returns what its setter stored.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

/**
 * 轨迹查询结果
 * 
 */
public class DriveTrackQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/**
	 * The two distance totals are int and the two time totals are long, matching the types their
	 * setters accept.
	 */
	private int mCarAllDistance;
	
	private long mCarAllTime;
	
	private int mWalkAllDistance;

	private long mWalkAllTime;
	
	private int mAllRank;
	

	private List<DriveTrackInfo> mCarDistanceList;
	
	private List<DriveTrackInfo> mWalkDistanceList;
	
	/**
	 * Stays null until setRequest is called, so callers of getRequest must allow for null.
	 */
	private DriveTrackQueryParams mRequest = null;

	public DriveTrackQueryResult(int errCode, String errMsg) {
		super(errCode, errMsg);
	}

	public DriveTrackQueryParams getRequest() {
		return mRequest;
	}

	public void setRequest(DriveTrackQueryParams mRequest) {
		this.mRequest = mRequest;
	}
	
	public int getCarAllDistance() {
		return mCarAllDistance;
	}

	public void setCarAllDistance(int carAllDistance) {
		mCarAllDistance = carAllDistance;
	}

	public long getCarAllTime() {
		return mCarAllTime;
	}

	public void setCarAllTime(long carAllTime) {
		mCarAllTime = carAllTime;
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

	public int getAllRank() {
		return mAllRank;
	}

	public void setAllRank(int allRank) {
		mAllRank = allRank;
	}
	public List<DriveTrackInfo> getCarDistanceList() {
		return mCarDistanceList;
	}

	/**
	 * This is the setter that pairs with getCarDistanceList despite its name: it stores into
	 * mCarDistanceList, and the class has no method named setCarDistanceList.
	 */
	public void setNavDistanceList(List<DriveTrackInfo> carDistanceList) {
		mCarDistanceList = carDistanceList;
	}
	
	public List<DriveTrackInfo> getWalkDistanceList() {
		return mWalkDistanceList;
	}

	public void setWalkDistanceList(List<DriveTrackInfo> walkDistanceList) {
		mWalkDistanceList = walkDistanceList;
	}
}
