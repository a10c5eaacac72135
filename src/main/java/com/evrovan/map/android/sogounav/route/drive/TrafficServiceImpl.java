/*
 * Queries route traffic through TrafficQuery, taking the URLs from MapConfig's drive query info.
 * getTrafficSummary sends a single route id in update mode 2 and returns the TrafficInfo whose
 * route id matches. getTrafficDetail also sends the timestamp, an optional link id, the start
 * position and the user's jam-avoidance setting, uses update mode 1, and returns the whole result.
 * Both methods catch any exception and return null, so null is the only failure signal a caller
 * sees.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryResult;

import java.util.ArrayList;
import java.util.List;

public class TrafficServiceImpl implements TrafficService {

    private static TrafficServiceImpl sInstance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static TrafficService getInstance() {
        if (sInstance == null) {
            synchronized (TrafficServiceImpl.class) {
                if (sInstance == null)
                    sInstance = new TrafficServiceImpl();
            }
        }
        return sInstance;
    }

    private TrafficServiceImpl() {

    }

    /**
     * 获取路线的路况信息
     *
     * @param routeId 路线ID
     * @param timestamp 时间戳 //未使用
     * @return 返回路线路况信息, 返回 null 表示获取失败。
     */
    @Override
    public TrafficInfo getTrafficSummary(String routeId, long timestamp) {
        // The timestamp is not sent by this method.
        if (routeId == null)
            return null;
        TrafficQueryResult trafficResult = null;
        try {
            TrafficQueryParams params = new TrafficQueryParams();
            List<String> routeIds = new ArrayList<String>(1);
            routeIds.add(routeId);
            params.setRouteIds(routeIds);

            String trafficQueryUrl = MapConfig.getInstance().getDriveQueryInfo().getTrafficSummaryQueryUrl();

            params.setUpdateMode(2);
            TrafficQuery query = new TrafficQuery(trafficQueryUrl);
            trafficResult = (TrafficQueryResult) query.execute(params);
        } catch (Exception e) {
            // 此处不检测网络信息
            e.printStackTrace();
            trafficResult = null;
        }

        // The result may hold several TrafficInfo entries. Only the one whose route id equals the
        // requested id is returned; if none matches, or the query failed, the method returns null.
        if (trafficResult != null && (trafficResult.getTraffics() != null)) {
            for (TrafficInfo tmp : trafficResult.getTraffics()) {
                if (tmp != null && (routeId.equals(tmp.getRouteId()))) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * 获取路线路况信息
     *
     * @param routeId routeId 路线Id
     * @param timestamp 时间戳
     * @param location 当前位置，作为查询的起点
     * @param swLinkID swLinkID 如果 >0 则设置到查询参数中。
     * @return 返回路线路况信息, 返回 null 表示获取失败。
     */
    @Override
    public TrafficQueryResult getTrafficDetail(String routeId, long timestamp, LocationInfo location,
            int swLinkID) {
        try {
            TrafficQueryResult trafficResult = null;
            TrafficQueryParams params = new TrafficQueryParams();
            params.setTimeStamp(timestamp);
            if (swLinkID > 0) {
                params.setLinkID(swLinkID);
            }
            if (location != null && location.getLocation() != null)
                params.setStartPoi(new Poi((float) location.getLocation().getX(), (float) location.getLocation().getY()));
            // 设置routeId
            List<String> routeIds = new ArrayList<String>(1);
            routeIds.add(routeId);
            params.setRouteIds(routeIds);

            MainActivity mainActivity = MapUtils.getMainActivity();
            // Defaults to 2 when there is no main activity. Since only 3 disables jam avoidance,
            // avoidance is on by default.
            int avoidPrefer = 2;
            if (mainActivity != null) {
                avoidPrefer = SettingsStore.getInstance(mainActivity).getNaviRoadAvoidJam();
            }
            // 3 表示不躲避拥堵
            params.setAvoidAjm(avoidPrefer != 3);
            params.setUpdateMode(1);

            String trafficQueryUrl = MapConfig.getInstance().getDriveQueryInfo().getTrafficDetailQueryUrl();

            TrafficQuery query = new TrafficQuery(trafficQueryUrl);

            // Exceptions from building the parameters, reading the config or running the query all
            // fall through to the catch and produce null.
            trafficResult = (TrafficQueryResult) query.execute(params);

            if (trafficResult != null) {
                return trafficResult;
            }

        } catch (Exception e) {
            // 此处不检测网络信息
            e.printStackTrace();
        }
        return null;
    }
}
