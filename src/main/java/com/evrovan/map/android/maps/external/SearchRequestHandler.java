/*
 * Carries out an external search request. `handleSearch` first applies the requested zoom. It then
 * chooses in fixed order between a uid lookup, a bubble on a given coordinate, starting location
 * tracking and a keyword search. `doSearch` opens the search page through `ExternalNavigator` and,
 * before that, may move the map to `where` or fit it to the request's bound. Bubbles go through
 * the base class with the map moved to the point.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geometry.Coordinate;

public class SearchRequestHandler extends ExternalRequestHandler {
    public SearchRequestHandler(MainActivity ctx) {
        super(ctx);
    }

    public void handle(final RequestParams params) {
        if ((params != null) && (params instanceof RequestParamsSearch)) {
            handleSearch((RequestParamsSearch) params);
        }
    }

    /**
     * A null map controller aborts the whole request, including the search.
     */
    private void handleSearch(RequestParamsSearch p) {
        int zoom = p.getZoom();
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper == null) {
            return;
        }
        mapWrapper.zoomToLevel(zoom, mapWrapper.getCenterPixel(), false, 0L, -1, null);

        PointInfo what = p.getWhat();
        PointInfo where = p.getWhere();

        // $What是uid，优先做uid检索
        if (PointInfo.isUidValid(what)) {
            doSearch(p);
        } else if (PointInfo.isUidValid(where)) {
            // $Where是uid，直接去获取结果
            doSearch(p);
        } else if (PointInfo.isCoordValid(what)) {
            // $What是point，定位到该点并显示泡泡
            if (where != null) {
                showPointWithMark(what, where.getMarkName(), where.getMarkAddr());
            } else {
                showPointWithMark(what, null, null);
            }
        } else if (!PointInfo.isPointValid(what) && PointInfo.isCoordValid(where)) {
            // $Where是point，定位到该点并显示泡泡
            if (what != null) {
                showPointWithMark(where, what.getMarkName(), what.getMarkAddr());
            } else {
                showPointWithMark(where, null, null);
            }
        } else if (!PointInfo.isKeywordValid(what) && !PointInfo.isKeywordValid(where)) {
            // need to locate
            stopLocating();
            MapLocationManager.getInstance().startNavigation();
        } else {
            doSearch(p);
        }
    }

    /**
     * Both uid and non-uid paths end by opening the search page with the same action string. For a
     * valid coordinate on `where`, the map is first moved there with animation. If neither what
     * nor where has a coordinate and the bound is valid, the map is also fitted to the bound's
     * Mercator form after the page is opened.
     */
    private void doSearch(RequestParamsSearch p) {
        //开始检索，停止定位
        stopLocating();

        // 检查uid
        if (PointInfo.isUidValid(p.getWhat()) || PointInfo.isUidValid(p.getWhere())) {
            ExternalNavigator.getInstance().openSearchPage(mainActivity, "sogoumap.action.normal", p);
        } else {
            // 检查point，有效时移动地图到该点
            if (PointInfo.isCoordValid(p.getWhere())) {
                MapWrapper mapWrapper = MapUtils.getMapController2();
                if (mapWrapper != null) {
                    Coordinate c1 = MapPointUtils.toCoordinate(p.getWhere());
                    mapWrapper.moveTo(c1, mapWrapper.getCenterPixel(), true, com.evrovan.map.mapview.MapWrapper.animDuration, -1, null);
                }
            }

            if (!PointInfo.isCoordValid(p.mWhat) && !PointInfo.isCoordValid(p.mWhere)) {
                // 检查bound，有效时按bound调整地图范围
                if (BoundInfo.isValid(p.getBound())) {
                    ExternalNavigator.getInstance().openSearchPage(mainActivity, "sogoumap.action.normal", p);
                    MapWrapper mapWrapper = MapUtils.getMapController2();
                    if (mapWrapper != null) {
                        com.evrovan.map.mobile.geometry.Bound mcbound = p.getBound().getMercatorBound();
                        mapWrapper.zoomToBound(mcbound, mapWrapper.getViewWidth(), mapWrapper.getViewHeight(), 0, 0, 0, 0, 0, true);
                    }
                } else {
                    ExternalNavigator.getInstance().openSearchPage(mainActivity, "sogoumap.action.normal", p);
                }
            } else {
                ExternalNavigator.getInstance().openSearchPage(mainActivity, "sogoumap.action.normal", p);
            }
        }
    }

    /**
     * 显示该点的泡泡，并把地图移动到该点
     */
    private void showPointWithMark(PointInfo p, String markName, String markAddress) {
        showPointInfo(p, markName, markAddress, true);
    }
}
