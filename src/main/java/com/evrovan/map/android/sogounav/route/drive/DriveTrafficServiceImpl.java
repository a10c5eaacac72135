/*
 * Queries traffic over the network for one route id through TrafficQueryImpl, using URLs from
 * MapConfig. getInstance returns one lazily created instance. updateTraffic requests the summary
 * and returns the entry for that route. updateTrafficWhenNav adds the timestamp, current link,
 * current position and avoid-jam setting, and returns the whole result. Query exceptions are
 * printed and produce a null result.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryResult;

import java.util.ArrayList;
import java.util.List;

public class DriveTrafficServiceImpl implements DriveTrafficService {

	private static DriveTrafficServiceImpl mInstance;

	private DriveTrafficServiceImpl() {
	}

	/**
	 * The lock is taken only while no instance exists, and the second check stops two threads from
	 * each creating one.
	 */
	public static DriveTrafficService getInstance() {
		if (mInstance == null) {
			synchronized (DriveTrafficServiceImpl.class) {
				if (mInstance == null) {
					mInstance = new DriveTrafficServiceImpl();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 查询指定路线的路况摘要
	 * 
	 * @param id
	 *            路线的id
	 * @return 与该路线id对应的路况信息，没有则返回null
	 */
	@Override
	public TrafficInfo updateTraffic(String id ,long timeStamp) {

		// A null id returns null without sending a request.
		if (id == null) {
			return null;
		}
		TrafficQueryResult queryResult = null;
		try {
			TrafficQueryParams queryParams = new TrafficQueryParams();

			List<String> rids = new ArrayList<String>(1);
			rids.add(id);
			queryParams.setRouteIds(rids);

			String url = MapConfig.getInstance().getDriveQueryInfo().getTrafficSummaryQueryUrl();
			
			queryParams.setUpdateMode(1);//交通摘要
			queryResult = new TrafficQueryImpl(url).query(queryParams);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A failed query leaves queryResult null, which ends in null. Otherwise only the entry
		// whose route id equals id is returned.
		if (queryResult != null && queryResult.getTraffics() != null) {

			for (TrafficInfo info : queryResult.getTraffics()) {
				if (info != null && id.equals(info.getRouteId())) {
					return info;
				}
			}
		}
		return null;
	}

	@Override
	public TrafficQueryResult updateTrafficWhenNav(String id, long timeStamp, LocationInfo locationInfo,int curSegId) {
		
		TrafficQueryResult trafficInfo = null;

		try {
			TrafficQueryParams queryParams = new TrafficQueryParams();
			queryParams.setTimeStamp(timeStamp);
			// Non-positive segment ids are not sent.
			if(curSegId > 0){
				queryParams.setLinkID(curSegId);
			}
			if(locationInfo != null && locationInfo.getLocation()!=null){
				queryParams.setStartPoi(new Poi((float)locationInfo.getLocation().getX(), (float)locationInfo.getLocation().getY()));
			}

			List<String> rids = new ArrayList<String>(1);
			rids.add(id);
			queryParams.setRouteIds(rids);
			
			MainActivity activity = SysUtils.getMainActivity();
			// Without a main activity the setting defaults to 2, which turns jam avoidance on;
			// only a setting of 3 turns it off.
			int jam = 2;
			if(activity!=null){
				jam = Settings.getInstance(activity).getNaviRoadAvoidjam();
			}
			queryParams.setAvoidAjm(jam!= 3);

			queryParams.setUpdateMode(1);//改变内容只发路况摘要
			String url = MapConfig.getInstance().getDriveQueryInfo().getTrafficDetailQueryUrl();

			trafficInfo = new TrafficQueryImpl(url).query(queryParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(trafficInfo!= null ){
			return trafficInfo;
		}
		return null;
	}
}
