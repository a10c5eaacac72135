package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryResult;

/**
 * Both queries report failure by returning null instead of throwing, so every caller must check
 * the result for null.
 */
public interface TrafficService {
    /**
     * 获取路线的路况信息
     *
     * @param routeId 路线ID
     * @param timestamp 时间戳
     * @return 返回 null 表示获取失败
     */
    public TrafficInfo getTrafficSummary(String routeId, long timestamp);

    /**
     * 获取路线的路况信息，包含详细的更新信息。
     *
     * @param routeId routeId 路线ID
     * @param timestamp 时间戳
     * @param location 当前位置，作为查询的起点
     * @param swLinkID  swLinkID 如果 >0 则设置到查询参数中。
     * @return 返回 null 表示获取失败。
     */
    public TrafficQueryResult getTrafficDetail(String routeId, long timestamp, LocationInfo location, int swLinkID);
}
