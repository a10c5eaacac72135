/*
 * Result of the month track list query: the trips as a list of lists, a flag saying whether more
 * pages exist, and the params that produced it, all filled in through setters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

/**
 * 轨迹列表查询结果
 * 
 */
public class DriveTrackByMonthQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setDatas runs; getDatas returns this same list object, not a copy.
	 */
	private List<List<DriveTrackEntity>> mDatas;	//导航行程列表
	
	private DriveTrackByMonthQueryParams mRequest;

	public DriveTrackByMonthQueryResult(int errCode, String errMsg) {
		super(errCode, errMsg);
	}
	public List<List<DriveTrackEntity>> getDatas() {
		return mDatas;
	}

	public void setDatas(List<List<DriveTrackEntity>> mDatas) {
		this.mDatas = mDatas;
	}
		
	public boolean isHasmore() {
		return hasmore;
	}

	public void setHasmore(boolean hasmore) {
		this.hasmore = hasmore;
	}

	private boolean hasmore;

	public DriveTrackByMonthQueryParams getRequest() {
		return mRequest;
	}

	public void setRequest(DriveTrackByMonthQueryParams mRequest) {
		this.mRequest = mRequest;
	}

}
