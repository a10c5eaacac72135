/*
 * Callbacks for a favorites sync: start, a FavorSyncMyPlaceInfo result, an error, and done.
 */
package com.evrovan.map.android.maps.b;

import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;

/**
 * 提供信息同步的监听,通过实现这个接口来实现对同步结果的处理
 */
public interface FavorSyncListener {
	public void onSyncStart();

	public void onSyncResult(FavorSyncMyPlaceInfo result);

	public void onSyncError();

	public void onSyncDone();
}
