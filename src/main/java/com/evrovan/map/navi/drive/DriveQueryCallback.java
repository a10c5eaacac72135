/*
 * Holds overridable no-op hooks for the start, success and failure of a route query; enabled
 * starts false.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;

/**
 * 路线查询请求回调
 * 
 */
public class DriveQueryCallback<Result> {
	public Boolean enabled = false;

	public void onStart() {
	}

	public void onSuccess(Result result) {
	}

	public void onFailure(Throwable error, DriveQueryResult tempResult) {
	}
}
