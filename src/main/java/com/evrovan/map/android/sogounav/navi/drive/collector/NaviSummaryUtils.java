/*
 * Builds the JSON payloads reported after a navigation session and keeps the travelled track
 * between calls. During navigation, UpdatePolyLineInDb appends each newly covered route slice to a
 * JSON array stored under the property "nav.info.polyline". Each slice is stored as an encoded
 * polyline string. Later, getNavTracePolyLine decodes every stored segment, adds a final slice,
 * re-encodes the whole track as one string and empties that property. getNavTraceStartAndEnd fills
 * the start and end entities, which getNaviSummaryJsonObj combines with the track string into the
 * summary object. getNaviSumRankJsonObj wraps driving-score figures in a separate object.
 */
package com.evrovan.map.android.sogounav.navi.drive.collector;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.navsum.NavSumPageInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Base64Utils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NaviSummaryUtils {
	
	private static final String TAG = "NaviSummaryUtils";
	
    /**
     * Holds one trip endpoint as strings. getNavTraceStartAndEnd fills it, and
     * getNaviSummaryJsonObj copies each non-empty field into the summary.
     */
    public static class NavTraceEntity {
        public String mName;//起终点名称
        public String mPoint;//格式为："lng,lat"
        public String mPoiId;
    }
    
	/**
	 * Each optional field is written only when non-empty, so the receiving side must accept
	 * missing start, end, track, home or work keys. navType is "1" for walking and "0" otherwise.
	 */
	public static JSONObject getNaviSummaryJsonObj(String dataId, long uploadTime, int totalDistance,
            long naviTime, String navigateId, String trackPoints,
            NavTraceEntity start, NavTraceEntity end, boolean isWalkNav) throws Exception {
		JSONObject json = new JSONObject();

		int vaildTime = (int) naviTime;
		// When no positive duration is given but a distance is, the time is estimated as the
		// distance divided by 20, so 1000 gives 50. A non-positive time with zero distance passes
		// through unchanged.
		if (vaildTime <= 0 && totalDistance > 0) {
			// 没有有效时长时按距离估算
			vaildTime = totalDistance / (10 * 2);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("e", "-1234");
			map.put("navid", NavStateConstant.navId);
			map.put("isWalkNav", "" + isWalkNav);
			map.put("validTime", "" + vaildTime);
			map.put("validDistance", "" + totalDistance);
			map.put("newvalidTime", "" + vaildTime);
		}

		String uuid = SystemUtil.getUvid(SysUtils.getApp());
		// Without a dataId, the upload time is replaced by the current time and the id becomes
		// uvid_time. That new time then also feeds the fallback navigate id, the uploadTime field
		// and the checksum below.
		if (NullUtils.isNull(dataId)) {
			uploadTime = System.currentTimeMillis();
			dataId = uuid + "_" + uploadTime;
		}
		json.put("ucNavigateId", NullUtils.isNull(navigateId) ? (uuid + "_" + uploadTime) : navigateId);
		json.put("dataId", dataId);
		json.put("uploadTime", "" + uploadTime);
		json.put("distance",  String.valueOf(totalDistance));
		json.put("time", String.valueOf(vaildTime));
		// The checksum binds distance and upload time through their plain concatenation, so
		// distance 1200 and upload time 5 hash the string "12005".
		json.put("encryptDistance", encrypt(String.valueOf(totalDistance) + uploadTime));
		
		if(!NullUtils.isNull(trackPoints)){
			json.put("trackPoints", trackPoints);
		} 

		if(start != null) {
			if(!NullUtils.isNull(start.mName)) {
				json.put("startName", start.mName);
			}
			if(!NullUtils.isNull(start.mPoint)) {
				json.put("startPoint", start.mPoint);
			}
			if(!NullUtils.isNull(start.mPoiId)) {
				json.put("startPoiId",start.mPoiId);
			}
		}
		
		if(end != null) {
			if(!NullUtils.isNull(end.mName)) {
				json.put("endName", end.mName);
			}
			if(!NullUtils.isNull(end.mPoint)) {
				json.put("endPoint", end.mPoint);
			}
			if(!NullUtils.isNull(end.mPoiId)) {
				json.put("endPoiId",end.mPoiId);
			}
		}
		
		// Home and work coordinates are added only when the favorites component exists and the
		// stored place has a coordinate. Like the endpoint points, they are written x first.
		if(ComponentHolder.getFavoritesModel() != null) {

			FavorSyncPoiBase poiInfo = FavoritesModel.getHomePlace();

			if(poiInfo != null && poiInfo.getPoi() != null && poiInfo.getPoi().getCoord() != null) {
				
				json.put("homePoint",poiInfo.getPoi().getCoord().getX() + "," + poiInfo.getPoi().getCoord().getY());
			}
			

			poiInfo = FavoritesModel.getWorkPlace();

			if(poiInfo != null && poiInfo.getPoi() != null && poiInfo.getPoi().getCoord() != null) {
				json.put("workPoint",poiInfo.getPoi().getCoord().getX() + "," + poiInfo.getPoi().getCoord().getY());
			}

		}

		if(isWalkNav) {
			json.put("navType", "1");
		} else {
			json.put("navType", "0");
		}
		
		SogouMapLog.e(TAG, "getNaviSummaryJsonObj----final str:  " + json.toString());

		return json;
	}

	// MD5十六进制串再做Base64，作为距离的校验值
	private static String encrypt(String val) throws Exception {
		// A NoSuchMethodError from the encoder leaves the result empty instead of failing. Any
		// other failure, such as a missing MD5 algorithm or UTF-8 charset, is rethrown as a
		// generic sign-failure exception.
		String encryptedStr = "";
		try {
			byte[] encMD5 = getMD5(val);
			try {
				encryptedStr = Base64Utils.encode(new String(encodeHex(encMD5)).getBytes("UTF-8"));
			} catch (NoSuchMethodError e) {
			}
			SogouMapLog.e("NavSummaryInfo", "sign---->" + encryptedStr);
		} catch (Exception e) {
			throw new Exception("[ sign failure ]");
		}
		return encryptedStr;
	}

	public static byte[] getMD5(String srcString) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// getBytes() uses the platform default charset, so the digest of non-ASCII input depends
		// on that charset. The summary only passes digits here.
		md.update(srcString.getBytes());
		return md.digest();
	}

	/**
	 * Converts each byte to two lowercase hex digits. The mask makes negative bytes unsigned, so
	 * -1 becomes 255 and yields "ff", while 10 gets a leading zero and yields "0a".
	 */
	public static String encodeHex(byte hex[]) {
		StringBuffer sb = new StringBuffer(hex.length * 2);
		for (int i = 0; i < hex.length; i++) {
			if ((hex[i] & 255) < 16) {
				sb.append("0");
			}
			sb.append(Long.toString(hex[i] & 0xFF, 16));
		}
		return sb.toString();
	}
	
	/**
	 * Returns the whole travelled track as one encoded polyline, or an empty string if anything
	 * throws. The stored segments are cleared in every case, so a second call without new updates
	 * sees only the slice passed in.
	 */
	public static String getNavTracePolyLine(PreparedLineString geo, int beginIndex, int endIndex, boolean isWalkNav) {

		String polyLineStr = "";

		try {
			// 第一步：从db中取lastPolyLine
			String mLastPolyLineStr = "";
			mLastPolyLineStr = SysUtils.getDbProp("nav.info.polyline");

			SogouMapLog.e(TAG, "getNavTracePolyLine----mLastPolyLineStr:  " + mLastPolyLineStr);

			// 将geo的点和db中的合并，都是double类型的经纬度
			ArrayList<Coordinate> finalList = new ArrayList<Coordinate>();

			// 先跟进db中取出来的polyline串
			if(!NullUtils.isNull(mLastPolyLineStr)) {

				ArrayList<Coordinate> polyLineList = getCoordListInDb(mLastPolyLineStr);
				if(polyLineList != null) {

					finalList.addAll(polyLineList);

				}

			}

			// The slice includes both ends and needs beginIndex strictly below endIndex, so 3 to 5
			// adds three points. A single-point or out-of-range slice adds nothing, but any stored
			// points are still encoded.
			if(geo != null && beginIndex < endIndex && beginIndex >= 0 && endIndex < geo.size()) {

				SogouMapLog.e(TAG, "getNavTracePolyLine----before size:  " + finalList.size());

				int index;
				for(index = beginIndex; index <= endIndex; index++) {

					finalList.add(geo.getCoordinate(index));

				}

			}

			// 生成polyLine串
			final int size = finalList.size();

			SogouMapLog.e(TAG, "getNavTracePolyLine----final size:  " + size);

			// Coordinates are flattened into x,y pairs, so point i lands at positions 2i and 2i+1.
			// An empty list gives a zero-length array.
			double[] coords = new double[2 * size];
			int index;
			for(index = 0; index < coords.length; index += 2) {

				coords[index] = finalList.get(index / 2).getX();
				coords[index + 1] = finalList.get(index / 2).getY();

			}

			polyLineStr = PolylineEncoder.encodePoints(coords, 0, false);

			finalList.clear();

			SogouMapLog.e(TAG, "getNavTracePolyLine----return polyLineStr:  " + polyLineStr);

		} catch (Throwable e) {

			e.printStackTrace();

		}

		// 生成完polyLine的话将mLastPolyLineStr置为空
		SysUtils.setDbProp("nav.info.polyline", "");

		return polyLineStr;
	}

	/**
	 * Decodes every encoded segment in the stored JSON array and joins them in stored order.
	 * Malformed JSON returns null, which the caller treats as having no stored points.
	 */
	private static ArrayList<Coordinate> getCoordListInDb(String mLastPolyLineStr) {

		ArrayList<Coordinate> polyLineList = new ArrayList<Coordinate>();

		try {
			JSONArray jsonArray = new JSONArray(mLastPolyLineStr);

			final int size = jsonArray.length();
			int index;
			for(index = 0; index < size; index++) {

				polyLineList.addAll(PolylineEncoder.decodePoints(jsonArray.getString(index), 0));

			}

			return polyLineList;

		} catch (JSONException e) {

			e.printStackTrace();

		}

		return null;
	}

	/**
	 * Appends one encoded segment per call, so repeated calls during a session build an ordered
	 * list that getNavTracePolyLine later merges. Only OutOfMemoryError is caught here, so
	 * malformed stored JSON propagates as a JSONException.
	 */
	public static void UpdatePolyLineInDb(PreparedLineString geo, int beginIndex, int endIndex, List<Coordinate> dynamicCoordList, boolean isWalkNav) throws JSONException {

		// 第一步：从db中取lastPolyLine
		String mLastPolyLineStr = "";
		try {
			mLastPolyLineStr = SysUtils.getDbProp("nav.info.polyline");

			SogouMapLog.e(TAG, "UpdatePolyLineInDb----mLastPolyLineStr:  " + mLastPolyLineStr);

			JSONArray jsonArray;
			if(!NullUtils.isNull(mLastPolyLineStr)) {

				jsonArray = new JSONArray(mLastPolyLineStr);   //取json对象

			} else {

				jsonArray = new JSONArray();
			}

			// Nothing is stored when geo is null, even if dynamic coordinates are given. When geo
			// is present, the dynamic coordinates follow any valid route slice. If both are empty,
			// the encoded empty result is still appended.
			if(geo != null) {

				// 将geo的点和dynamicList合并，都是double类型的经纬度
				ArrayList<Coordinate> finalList = new ArrayList<Coordinate>();

				if(beginIndex < endIndex && beginIndex >= 0 && endIndex < geo.size()) {

					int index;
					for(index = beginIndex; index <= endIndex; index++) {

						finalList.add(geo.getCoordinate(index));
					}

				}
				if(dynamicCoordList != null) {

					finalList.addAll(dynamicCoordList);

				}

				// 生成polyLine串
				final int size = finalList.size();
				double[] coords = new double[2 * size];
				int index;
				for(index = 0; index < coords.length; index += 2) {

					coords[index] = finalList.get(index / 2).getX();
					coords[index + 1] = finalList.get(index / 2).getY();

				}

				final String polyLineStr = PolylineEncoder.encodePoints(coords, 0, false);

				//将最新的polyLine追加到json数组对象，并将数组写入数据库，后续生成naviSummary用到
				jsonArray.put(polyLineStr);

				SysUtils.setDbProp("nav.info.polyline", jsonArray.toString());

				SogouMapLog.e(TAG, "UpdatePolyLineInDb----final str:  " + jsonArray.toString());

				finalList.clear();

			}

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Prefers the start and end points of the current drive route state. The given Poi objects are
	 * used only when that point lacks a name or coordinate. If there is no main activity, the
	 * entities are left as they were.
	 */
	public static void getNavTraceStartAndEnd(NavTraceEntity start, NavTraceEntity end, Poi fromPoi, Poi toPoi,
			boolean isWalkNav) {

		if(start == null) {
			start = new NavTraceEntity();
		}
		if(end == null) {
			end = new NavTraceEntity();
		}

		if(SysUtils.getMainActivity() == null) {
			return;
		}
		
        DriveRouteState dc = RouteManager.getInstance().getDriveRouteState();
        
        InputPoi fromPoint = dc.getStartPoi();
        InputPoi toPoint = dc.getEndPoi();

		if(fromPoint != null && !NullUtils.isNull(fromPoint.getName()) && fromPoint.getCoord() != null) {
			start.mName = fromPoint.getName();
			start.mPoint = fromPoint.getCoord().getX() + "," + fromPoint.getCoord().getY();
			// The poi id prefers the data id and falls back to the uid. If both are empty, the
			// field keeps its previous value.
			if (!NullUtils.isNull(fromPoint.getDataId())) {
				start.mPoiId = fromPoint.getDataId();
			} else if (!NullUtils.isNull(fromPoint.getUid())) {
				start.mPoiId = fromPoint.getUid();
			}
		} else {
			// In the fallback, the name and data id are copied as they are, even when empty, as
			// long as a coordinate exists.
			if(fromPoi != null && fromPoi.getCoord() != null) {
				start.mName = fromPoi.getName();
				start.mPoiId = fromPoi.getDataId();
				start.mPoint = fromPoi.getCoord().getX() + "," + fromPoi.getCoord().getY();
			}
		}

		if(toPoint != null && !NullUtils.isNull(toPoint.getName()) && toPoint.getCoord() != null) {
			end.mName = toPoint.getName();
			end.mPoint = toPoint.getCoord().getX() + "," + toPoint.getCoord().getY();
			if (!NullUtils.isNull(toPoint.getDataId())) {
				end.mPoiId = toPoint.getDataId();
			} else if (!NullUtils.isNull(toPoint.getUid())) {
				end.mPoiId = toPoint.getUid();
			}
		} else {
			if(toPoi != null && toPoi.getCoord() != null) {
				end.mName = toPoi.getName();
				end.mPoiId = toPoi.getDataId();
				end.mPoint = toPoi.getCoord().getX() + "," + toPoi.getCoord().getY();
			}
		}

	}
	
	/**
	 * Wraps driving-score figures under "data". Unlike the summary, dataId is always a fresh uvid
	 * plus the current time, and the fallback navigate id uses that same time. info must not be
	 * null.
	 */
	public static JSONObject getNaviSumRankJsonObj(String navId, NavSumPageInfo info) throws Exception {

		JSONObject json = new JSONObject();

		String uvid = SystemUtil.getUvid(SysUtils.getApp());
		long curTime = System.currentTimeMillis();

		json.put("ucNavigateId", NullUtils.isNull(navId) ? (uvid + "_" + curTime) : navId);
		json.put("dataId", uvid + "_" + curTime);

		JSONObject data = new JSONObject();

		data.put("aveSpeed",info.averageSpped);
		data.put("avoidJam",info.avoidDis);
		data.put("amble",info.slowDis);
		data.put("jam",info.jamDis);
		data.put("braking",info.deceleration);
		data.put("fatigueDriving",info.tiredCount);
		data.put("highSpeed",info.highestSpeed);
		data.put("overspeed",info.exceedSpeedCount);
		data.put("redLight",info.totalLightCount);
		data.put("speedup",info.accelerationCount);
		data.put("waitRedLight",info.waitLightCount);
		data.put("totalDis",info.totalDis);
		data.put("totaltime",info.totaltime);
		data.put("tiqianTime", info.tiqianTime);
		data.put("feature", info.type);


		// typesInfo lists three score entries tagged 1 for speed, 2 for safety and 3 for route.
		// Each entry has a rank, a raw score and a display score.
		JSONArray object = new JSONArray();

		JSONObject speedObject = new JSONObject();
		speedObject.put("type",1);
		speedObject.put("rank",info.speedRank);
		speedObject.put("score",info.speedOriScore);
		speedObject.put("displayScore",info.speedFinalScore);

		JSONObject safeObject = new JSONObject();
		safeObject.put("type",2);
		safeObject.put("rank",info.safeRank);
		safeObject.put("displayScore",info.safeFinalScore);
		safeObject.put("score",info.safeOriScore);

		JSONObject routeObject = new JSONObject();
		routeObject.put("type",3);
		routeObject.put("rank",info.routeRank);
		routeObject.put("displayScore",info.routeFinalScore);
		routeObject.put("score",info.routeOriScore);

		object.put(speedObject);
		object.put(safeObject);
		object.put(routeObject);

		data.put("typesInfo", object);
		json.put("data", data);

		SogouMapLog.e(TAG, "getNaviSumRankJsonObj----final str:  " + json.toString());

		return json;
	}

}
