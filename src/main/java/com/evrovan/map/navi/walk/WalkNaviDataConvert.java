/*
 * Builds navigation data for one walking route chosen by index from a query result. convertBase
 * fills the route summary: time in milliseconds, length, link keys set to zero, route type 1, and
 * the polyline as junction points. convert pairs that summary with the per-point features from
 * WalkNaviConvertTool.ProcessNaviPoint.
 */
package com.evrovan.map.navi.walk;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.walk.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkQueryResult;
import com.evrovan.map.mobile.navidata.BroadcastTemplate;
import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviLinkKey;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.mobile.navidata.NaviRouteBasic;
import com.evrovan.map.mobile.navidata.NaviRouteJunction;

import java.util.ArrayList;

public class WalkNaviDataConvert {
    public static final String TAG = "swalknavi";

    /**
     * Returns null for null info. Time is multiplied by 60,000, which treats it as minutes, e.g.
     * 12 becomes 720000 ms.
     */
    public static NaviRouteBasic convertBase(RouteInfo info) throws Exception {
        if (info == null) {
            return null;
        }
        NaviRouteBasic basic = new NaviRouteBasic();
        basic.mTimeCost = info.getTime() * 60 * 1000;
        basic.mDistance = info.getLength();
        basic.mIsFirstBothWay = false;
        basic.mLinks = null;
        // Both link keys get all-zero coordinates and no links are attached.
        basic.mFirstLinkKey = new NaviLinkKey();
        basic.mFirstLinkKey.mStartX = 0;
        basic.mFirstLinkKey.mStartY = 0;
        basic.mFirstLinkKey.mEndX = 0;;
        basic.mFirstLinkKey.mEndY = 0;
        basic.mLastLinkKey = new NaviLinkKey();
        basic.mLastLinkKey.mStartX = 0;
        basic.mLastLinkKey.mStartY = 0;
        basic.mLastLinkKey.mEndX = 0;
        basic.mLastLinkKey.mEndY = 0;
        basic.mRouteType = 1;

        ArrayList<NaviRouteJunction> pointList = new ArrayList<NaviRouteJunction>();
        // A missing line string gives an empty points array, not null.
        if (info != null && info.getLineString() != null) {
            int count = info.getLineString().size();
            for (int i = 0; i < count; ++i) {
                Coordinate c = info.getLineString().getCoordinate(i);
                NaviRouteJunction p = new NaviRouteJunction();
                p.x = c.getX();
                p.y = c.getY();
                pointList.add(p);
            }
        }
        basic.mPoints = pointList.toArray(new NaviRouteJunction[0]);
        return basic;
    }

    /**
     * Throws when there are no route results. The index must be within the result list, or the
     * list lookup throws.
     */
    public static NaviData convert(WalkQueryResult result, int index, BroadcastTemplate template) throws Exception {
        if (result == null || result.getRouteResults() == null || result.getRouteResults().size() <= 0) {
            throw new Exception("convert: result is null");
        }

        RouteInfo info = result.getRouteResults().get(index);
        NaviData data = new NaviData();
        data.mRouteBasic = convertBase(info);
        ArrayList<NaviPointFeature> data1 = WalkNaviConvertTool.ProcessNaviPoint(info, template);

        // Logs how many point features were produced before they are copied into an array.
        SogouMapLog.i(TAG, String.format("Java process NaviPoint success(%d)", data1.size()));
        data.mNaviPoints = data1.toArray(new NaviPointFeature[0]);
        return data;
    }
}
