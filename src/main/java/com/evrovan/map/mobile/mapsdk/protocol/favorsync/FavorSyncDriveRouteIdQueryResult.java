/*
 * Result of a route id query. It holds the returned route id and the params that produced it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class FavorSyncDriveRouteIdQueryResult extends
		AbstractQueryResult {

	private static final long serialVersionUID = 1L;
	
	protected FavorSyncDriveRouteIdQueryResult(int mStatus,
			String mCacheUrl) {
		super(mStatus, mCacheUrl);
	}

	public String getRouteId() {
		return mRouteId;
	}

	protected void setRouteId(String routeId) {
		this.mRouteId = routeId;
	}

	private String mRouteId;
	
	
	@Override
	public FavorSyncDriveRouteIdQueryResult clone(){
		FavorSyncDriveRouteIdQueryResult mImpl = (FavorSyncDriveRouteIdQueryResult) super.clone();
		// The params are cloned so that the copy and the original do not share them.
		if(mRequest != null) {
			mImpl.mRequest = mRequest.clone();
		}
		return mImpl;
	}


	protected void setRequest(FavorSyncDriveRouteIdQueryParams request) {
		mRequest = request;
	}
	public FavorSyncDriveRouteIdQueryParams getRequest(){
		
		// Each call returns a new clone, so changes a caller makes never reach the stored params.
		if(mRequest == null)
			return null;else return mRequest.clone();
	}

	private FavorSyncDriveRouteIdQueryParams mRequest;

}
