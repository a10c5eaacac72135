/*
 * Holds the outcome of a get-and-sync call: the base code, the parsed reminder list, and the
 * params of the request that produced it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

public class RoadRemindGetAndSyncQueryResult extends AbstractQueryResult{

	private static final long serialVersionUID = 1L;
	private RoadRemindGetAndSyncQueryParams mRequest;
	
	private List<RoadRemindItem> mRoadRemindList;

	public RoadRemindGetAndSyncQueryResult(int returnCode, String basemsg) {
		super(returnCode, basemsg);
	}

	@Override
	public AbstractQueryResult clone() {
		RoadRemindGetAndSyncQueryResult newObj = (RoadRemindGetAndSyncQueryResult)super.clone();
		if (mRequest != null) {
			newObj.mRequest = (RoadRemindGetAndSyncQueryParams)mRequest.clone();
		}
		return newObj;
	}

	public RoadRemindGetAndSyncQueryParams getRequest() {
		return mRequest == null ? null : (RoadRemindGetAndSyncQueryParams) mRequest.clone();
	}
	
	public void setRequest(RoadRemindGetAndSyncQueryParams request) {
		this.mRequest = request;
	}

	public List<RoadRemindItem> getRoadRemindList() {
		// Returns the stored list itself, so changes made through it alter this result; null when
		// reading the items failed.
		return mRoadRemindList;
	}

	public void setRoadRemindList(List<RoadRemindItem> roadRemindList) {
		this.mRoadRemindList = roadRemindList;
	}

	@Override
	public boolean isNull() {
		return super.isNull();
	}

}
