/*
 * Gives display values for a drive route. getTollPrice adds up the prices of a RouteInfo's toll
 * stations. getRouteDescription joins a start name and an end name with an arrow. For each name it
 * uses the passed InputPoi when that POI is complete, and otherwise falls back to the route's
 * alias and then to the route stop's name.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TollStationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class DriveRouteHelper {

	// 累加路线上所有收费站的费用
	public float getTollPrice(RouteInfo mRouteInfo) {
		// Starts at 0, so a null route or a null station list returns 0 instead of failing.
		float price = 0F;
		if (mRouteInfo != null && mRouteInfo.getTollStations() != null) {
			for (TollStationInfo station : mRouteInfo.getTollStations()) {
				price += station.getPrice();
			}
		}
		return price;
	}

	// 获取路线的描述：起点 → 终点
	public String getRouteDescription(RouteInfo route, InputPoi start, InputPoi end) {
		StringBuffer name = new StringBuffer();
		String mypos = MapUtils.getStringById(R.string.sogounav_common_my_position);
		// 获取起点
		if (start != null && !start.isIncomplete()) {

			String tmp = start.getName();
			// A name equal to the localized "my position" string is replaced by the input-history
			// name string.
			if (!EmptyUtils.isEmpty(tmp) && mypos.equals(tmp)) {
				tmp = MapUtils.getStringById(R.string.sogounav_input_history_name);
			}
			name.append(tmp);
		} else {
			// This branch reads route, so route must be non-null when start is null or incomplete.
			// An empty alias falls back to the start stop's name; if both are missing, tmp stays
			// null and StringBuffer appends the text "null".
			String tmp = route.getStartAlias();
			if (tmp == null || tmp.length() < 1) {
				if (route.getStart() != null) {
					tmp = route.getStart().getName();
				}
			}
			if (!EmptyUtils.isEmpty(tmp) && mypos.equals(tmp)) {
				tmp = MapUtils.getStringById(R.string.sogounav_input_history_name);
			}
			name.append(tmp);
		}
		// For example, start "A" and end "B" give "A → B".
		name.append(" \u2192 ");// 箭头
		// 获取终点
		if (end != null && !end.isIncomplete()) {

			String tmp = end.getName();
			if (!EmptyUtils.isEmpty(tmp) && mypos.equals(tmp)) {
				tmp = MapUtils.getStringById(R.string.sogounav_input_history_name);
			}
			name.append(tmp);
		} else {
			// Same fallback as the start side: the alias first, then the end stop's name.
			String tmp = route.getEndAlias();
			if (tmp == null || tmp.length() < 1) {
				if (route.getEnd() != null) {
					tmp = route.getEnd().getName();
				}
			}
			if (!EmptyUtils.isEmpty(tmp) && mypos.equals(tmp)) {
				tmp = MapUtils.getStringById(R.string.sogounav_input_history_name);
			}
			name.append(tmp);
		}

		return name.toString();
	}

}
