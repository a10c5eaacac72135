package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryResult;

/**
 * 路况 对外提供查询路况详情服务
 */
public interface DriveTrafficService {

	/**
	 * 请求路线简单色块
	 */
	public TrafficInfo updateTraffic(String id, long timeStamp);

	/**
	 * 请求路线详细色块
	 */
	public TrafficQueryResult updateTrafficWhenNav(String id, long timeStamp, LocationInfo locationInfo, int curSegId);
}
