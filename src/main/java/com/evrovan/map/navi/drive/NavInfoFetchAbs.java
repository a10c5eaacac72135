/*
 * Abstract contract through which navigation code reaches its host. It covers location and city
 * lookup, user and session settings, drive and traffic queries, and file downloads. It also covers
 * callbacks for errors, tips, guidance templates, path segments, navigation data and events. The
 * class holds no state or code of its own; every member is abstract, so a subclass supplies all
 * behaviour, including how queryDrive reports back through its latch and callback.
 */
package com.evrovan.map.navi.drive;

import android.content.Context;

import com.evrovan.map.mobile.datacollect.config.ConfigSyncManager;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.locationnavidata.NaviData;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.ad.ADItem;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.naviengine.NaviConfigure;
import com.evrovan.map.navi.NaviMessageListener;
import com.evrovan.naviservice.protoc.GuidanceProtoc;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class NavInfoFetchAbs {

	public abstract String getCityCode();

	public abstract LocationInfo getLocation();

	public abstract int getAdminCode(String cityCode);

	public abstract void setUserId(String userId);

	public abstract void setUserAgent(String userAgent);

	public abstract void setToken(String token);

	public abstract void setRouteId(String routeId);

	public abstract void applyConfigure(NaviConfigure config);

	/**
	 * The CountDownLatch is handed in so the caller can wait on it; when and whether it is counted
	 * down is left to the implementation.
	 */
	public abstract void queryDrive(CountDownLatch doneSignal,
			boolean syncTraffic, boolean hasFirstPath, boolean checkChange,
			DriveQueryCallback<DriveQueryResult> callback,
			DriveQueryParams params);

	public abstract void downloadFile(FileDownloadQueryParams params,
			AbstractQuery.QueryListener listener);

	public abstract TrafficQueryResult queryTraffic(String path, long millis,
			LocationInfo fromLocation, int sourceType);

	public abstract Context getContext();

	public abstract void onError(Throwable ex);

	public abstract void showTip(String text);

	public abstract void onGuidanceTemplate(GuidanceProtoc.GuidanceTemplate guidanceTemplate);

	public abstract ConfigSyncManager getCollector();

	public abstract DriveQueryImpl getDriveOptions();

	/**
	 * segStartIdx and segEndIdx come with pathLine and the list of segment points; their meaning
	 * is fixed by the implementation.
	 */
	public abstract void onPathSegment(PreparedLineString pathLine,
			int segStartIdx, int segEndIdx,
                                           List<Coordinate> segPts);

	public abstract int checkStatus(String p2, int requestStatus, int naviMode);

	public abstract int getNetworkType();

	public abstract String getToken();

	public abstract boolean isVoiceEnabled();

	public abstract String getNaviText(NAVI_STRING tag);

	public abstract ADItem getAd();

	public abstract UserData getUserData();

	public abstract long getStartTime();

	public abstract boolean isOffline();

	public abstract boolean isReady();

	public abstract GuidanceProtoc.GuidanceTemplate getGuidanceTemplate();

	public abstract void notifyEvent(int enumType, int errorCode, String errMsg);

	public abstract void setNaviCallback(NaviMessageListener naviCallback);

	public abstract int getNaviMode();

	public abstract void onNaviData(NaviData naviData2, boolean isOffline);

	public abstract void stop();

	/**
	 * Tags passed to getNaviText, each naming one piece of text the host is asked to supply.
	 */
	public static enum NAVI_STRING {
		navi_tts_gps_lost, navi_tts_get_gps, navi_tts_gps_refetch, navi_in_background, navi_success_reroute_end, path_assum_success, navi_bypass_fail, navi_bypass_success, navi_bypass_success_turnback, navi_success_reroute_via, navi_success_reroute_reset
	}

}
