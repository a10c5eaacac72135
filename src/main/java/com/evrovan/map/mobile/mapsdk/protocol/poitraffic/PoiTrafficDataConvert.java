/*
 * Parses a traffic JSON response into a PoiTrafficQueryResult: transferTrafficData reads the map
 * center, bounds and expiry time and, when both are present, hands the sections and coordinate
 * groups to transferPoiTrafficInfoList. That method decodes every coordinate group first with
 * PolylineEncoder, then builds one PoiTrafficInfo per section with width ratios, traffic segments
 * and a line string cut from each group. Sections are handled in order and share running point
 * indices, so one section's traffic ranges are read relative to where the previous section ended.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poitraffic;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LineStringUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiTrafficDataConvert {
	
	public static PoiTrafficQueryResult transferTrafficData(String str) throws JSONException {
		// Input that NullUtils.isNull flags returns null; malformed JSON throws JSONException from
		// the constructor.
		if (NullUtils.isNull(str)){
			return null;
		}
		JSONObject obj = new JSONObject(str);
		if (obj == null || !obj.has("result")) {
			return null;
		}
		// Created before any field is read, so an empty result object still returns a result with
		// none of the fields set.
		PoiTrafficQueryResult result = new PoiTrafficQueryResult(0, "");
		JSONObject resultObj = obj.optJSONObject("result");
		if (resultObj.has("center")) {
			String centerStr = resultObj.optString("center");
			// The center is an "x,y" string and only the first two parts are used, e.g.
			// "116.3,39.9" gives x 116.3 and y 39.9; a non-numeric part throws
			// NumberFormatException.
			if(NullUtils.isNotNull(centerStr) && centerStr.contains(",")) {
				String strs[] = centerStr.split(",");
				float x = Float.valueOf(strs[0]);
				float y = Float.valueOf(strs[1]);
				Coordinate c = new Coordinate(x, y);
				result.setMapCenter(c);
			}
		}
		if (resultObj.has("bounds")) {
			JSONObject boundsobj = resultObj.optJSONObject("bounds");
			// All four keys must hold numbers: a missing key gives an empty string, and
			// Float.valueOf then throws NumberFormatException.
			float minx = Float.valueOf(boundsobj.optString("minx"));
			float miny = Float.valueOf(boundsobj.optString("miny"));
			float maxx = Float.valueOf(boundsobj.optString("maxx"));
			float maxy = Float.valueOf(boundsobj.optString("maxy"));
			Bound b = new Bound(minx, miny, maxx, maxy);
			result.setBound(b);
		}
		if (resultObj.has("expiredtime")) {
			result.setExpiredTime(resultObj.getLong("expiredtime"));
		}
		// Sections are converted only when both arrays exist, because each section's geometry is
		// cut from the coordinate groups.
		if (resultObj.has("section") && resultObj.has("coords_group")) {
			List<PoiTrafficInfo> infos = transferPoiTrafficInfoList(resultObj.optJSONArray("section"), resultObj.optJSONArray("coords_group"));
			result.setPoiTrfficInfos(infos);
		}
		return result;
	}
	
	private static List<PoiTrafficInfo> transferPoiTrafficInfoList(JSONArray sectionArray, JSONArray coordsgroup) throws JSONException {
		// Returns null when either array is missing or empty.
		if (sectionArray == null || coordsgroup == null || coordsgroup.length() <= 0 || sectionArray.length() <= 0) {
			return null;
		}
		int coorsgroupCount = coordsgroup.length();
		List<List<Coordinate>> coordinates = new ArrayList<List<Coordinate>>(coorsgroupCount);
		List<List<Integer>> levels = new ArrayList<List<Integer>>(coorsgroupCount);
		List<String> showlevels = new ArrayList<String>(coorsgroupCount);

		// Decodes each group once, keeping coordinates, levels and show key at the same index so
		// the section loop can pair them by position.
		for (int i = 0; i < coorsgroupCount; i++) {
			JSONObject obj = coordsgroup.getJSONObject(i);
			String levelStr = obj.optString("levels");
			String corsStr = obj.optString("coords");
			String showStr = obj.optString("showl_evel");
			List<Coordinate> lisCoordinates = PolylineEncoder.decodePoints(corsStr, 0);
			List<Integer> list = PolylineEncoder.decodeNumbers(levelStr);
			coordinates.add(lisCoordinates);
			levels.add(list);
			showlevels.add(showStr);
		}
		int sectionArrayCount = sectionArray.length();
		List<PoiTrafficInfo> infos = new ArrayList<PoiTrafficInfo>(sectionArrayCount);
		
		// Absolute point indices shared across sections: they keep the first begin and last end of
		// the latest section with traffic, and the next section's segment indices are made
		// relative to endPoiIndex.
		int startPoiIndex = 0;
		int endPoiIndex = 0;
		for (int i = 0; i < sectionArrayCount; i++) {
			JSONObject obj = sectionArray.getJSONObject(i);
			if (obj != null) {
				PoiTrafficInfo info = new PoiTrafficInfo();
				info.setPathLevel(obj.optInt("pathclass"));
				// Nineteen width slots filled from the end: with 3 entries diff is 16, and entry j
				// is read under key j+17 and stored at slot j+16, so keys "17" to "19" fill slots
				// 16 to 18.
				float widthsFloats[] = new float[19];
				if (obj.has("width")) {
					JSONArray widthArray = obj.getJSONArray("width");
					int count = widthArray.length();
					int diff = 19 - count;
					int lastIndex = count - 1;
					float width = 0;
					// Walks backwards so the last entry's value becomes the base width before any
					// division; each slot holds its value over that base, so slot 18 is 1.
					for (int j = lastIndex; j >= 0; j--) {
						JSONObject widthObj = widthArray.getJSONObject(j);
						float value = (float)widthObj.getDouble(String.valueOf(j + diff + 1));
						if (j == lastIndex) {
							width = value;
						}
						widthsFloats[j + diff] = value / width;
						if (j == 0) {
							// After the first entry is stored, earlier slots copy its ratio, so
							// slots 0 to 15 repeat slot 16 in the example; an empty width array
							// leaves width 0 and every slot 0.
							for (int n = 0; n < diff; n++) {
								widthsFloats[n] = widthsFloats[diff];
							}
						}
					}
					info.setLineWidth(width);
					info.setLevelsWidth(widthsFloats);
					if (obj.has("traffic")) {
						JSONArray trafficArray = obj.optJSONArray("traffic");
						int trafficCount = trafficArray.length();
						List<PoiTrafficInfo.TrafficInfoSegment> segementlist = new ArrayList<PoiTrafficInfo.TrafficInfoSegment>(trafficCount);
						for (int j = 0; j < trafficCount; j++) {
							JSONObject ojb1 = trafficArray.getJSONObject(j);
							int begin = ojb1.optInt("begin");
							int end = ojb1.optInt("end");
							int value =ojb1.optInt("trafficvalue");
							PoiTrafficInfo.TrafficInfoSegment segemnt = new PoiTrafficInfo.TrafficInfoSegment();
							segemnt.mTrafficValue = value;
							segementlist.add(segemnt);
							// Indices are relative to the previous section's end: with endPoiIndex
							// 10, begin 11 and end 15 give start 0 and end 4.
							segemnt.mStartPointIndex = begin - endPoiIndex - 1;
							if (segemnt.mStartPointIndex < 0) {
								segemnt.mStartPointIndex = 0;
							}
							segemnt.mEndPointIndex = end - endPoiIndex - 1;
							// In the first section endPoiIndex is still 0, so begin 0 and end 5
							// give start -1, clamped to 0, and end 4, raised here to 5.
							if (i == 0) {
								segemnt.mEndPointIndex += 1;
							}
							if (j == 0) {
								startPoiIndex = begin;
							}
							// Set only after the last segment's indices are computed, so every
							// segment of this section is measured from the previous section's end.
							if ( j == trafficCount - 1) {
								endPoiIndex = end;
							}
						}
						info.setTrafficInfoSegmentList(segementlist);
					}
					// One line string per coordinate group, keyed by its show level string; a
					// repeated key keeps the later group.
					HashMap<String, PreparedLineString> prepareLineStringMaps = new HashMap<String, PreparedLineString>(coorsgroupCount);
					for (int j1 = 0; j1 < coorsgroupCount; j1++) {
						List<Coordinate> coordinateList = coordinates.get(j1);
						List<Integer> levelList = levels.get(j1);
						String keyString = showlevels.get(j1);
						int levelSize = levelList.size();
						int coorSize = coordinateList.size();
						// Groups whose level and point counts differ, or that are too short for
						// the range, are left out; the sublist takes the absolute range start to
						// end inclusive, and a section without traffic reuses the previous
						// section's range.
						if (levelSize == coorSize && startPoiIndex < coorSize && endPoiIndex < coorSize) {
							PreparedLineString pavedLineString = LineStringUtil.getLineString(coordinateList.subList(startPoiIndex, endPoiIndex + 1), levelList.subList(startPoiIndex, endPoiIndex + 1));
							prepareLineStringMaps.put(keyString, pavedLineString);
						}
					}
					info.setPrepareLineString(prepareLineStringMaps);
				}
				infos.add(info);
			}
		}
		// Clearing the outer lists only drops their references to the decoded groups; the inner
		// lists are not cleared.
		coordinates.clear();
		levels.clear();
		showlevels.clear();
		return infos;
	}

}
