/*
 * Routes an external search request after first applying its zoom. A request with a uid or a
 * keyword opens the search result page. A request that gives only a usable coordinate opens a
 * popup there and moves the map to it. A request with nothing usable hands the location button
 * from browse to navigation.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mapview.MapWrapperController;

public class HandlerSearch extends HandlerBase {

    public HandlerSearch(MainActivity activity) {
        super(activity);
    }


    @Override
    public void handleParams(RequestParams search) {
        if (search != null && search instanceof RequestParamsSearch) {
            handleSearch((RequestParamsSearch) search);
        }
    }

    private void handleSearch(RequestParamsSearch search) {
        int zoom = search.getZoom();
        MapWrapperController ctrl = SysUtils.getMapCtrl();
        if (ctrl == null) {
            return;
        }
        ctrl.zoomTo(zoom, ctrl.getCenterPix(), false, 0, -1, null);

        PointInfo what = search.getWhat();
        PointInfo where = search.getWhere();
        // The order sets precedence. A uid on what or where wins, then a coordinate on what, then
        // a coordinate on where when what is not a valid point, then keywords. When both carry
        // coordinates, what is shown and where only supplies a fallback name and address.
        if (PointInfo.isUidValid(what)) {
            gotoSearchPage(search);
        } else if (PointInfo.isUidValid(where)) {
            gotoSearchPage(search);
        } else if (PointInfo.isCoordValid(what)) {
            if (where != null) {
                showPoint(what, where.getMarkName(), where.getMarkAddr());
            } else {
                showPoint(what, null, null);
            }
        } else if (!PointInfo.isPointValid(what) && PointInfo.isCoordValid(where)) {// what为无效的坐标点
            if (what != null) {
                showPoint(where, what.getMarkName(), what.getMarkAddr());
            } else {
                showPoint(where, null, null);
            }
        } else if (PointInfo.isKeywordValid(what) || PointInfo.isKeywordValid(where)) {// 检索词
            gotoSearchPage(search);
        } else {
            stopAutoMove();
            LocBtnManager.getInstance().browsToNav();
        }
    }

    /**
     * Every branch opens the same result action. The branches differ only in the map change made
     * around it: an animated move to where's coordinate, or a zoom to the request's Mercator
     * bound.
     */
    private void gotoSearchPage(RequestParamsSearch search) {
        stopAutoMove();
        if (PointInfo.isUidValid(search.getWhat()) || PointInfo.isUidValid(search.getWhere())) {
            ExternalHelper.getInstace().startSearchResultPage(mActivity, "sogoumap.action.normal", search);
            return;
        }
        if (PointInfo.isCoordValid(search.getWhere())) {
            MapWrapperController ctrl = SysUtils.getMapCtrl();
            if (ctrl != null) {
                ctrl.moveTo(ExternalDataUtil.getCoordinate(search.getWhere()), ctrl.getCenterPix(), true, MapWrapperController.ANIM_TIME, -1,
                        null);
            }
        }
        // The bound is applied only when neither what nor where has a coordinate. The zoom to the
        // bound runs after the result page is started.
        if (!PointInfo.isCoordValid(search.mWhat) && !PointInfo.isCoordValid(search.mWhere)) {
            if (BoundInfo.isValid(search.getBound())) {// 如果有范围,去搜结果，并且将范围定位到地图视野范围
                ExternalHelper.getInstace().startSearchResultPage(mActivity, "sogoumap.action.normal", search);
                MapWrapperController ctrl = SysUtils.getMapCtrl();
                if (ctrl != null)
                    ctrl.zoomToBound(search.getBound().getMercatorBound(), ctrl.getMapW(), ctrl.getMapH(), 0, 0, 0, 0, 0, true);
            } else {
                ExternalHelper.getInstace().startSearchResultPage(mActivity, "sogoumap.action.normal", search);
            }
        } else {// 有what或where坐标，去搜结果
            ExternalHelper.getInstace().startSearchResultPage(mActivity, "sogoumap.action.normal", search);
        }
    }

    /**
     * Always moves the map to the point, unlike the marker taps in the points handler.
     */
    private void showPoint(PointInfo point, String oriName, String oriAddr) {
        showPop(point, oriName, oriAddr, true);

    }

}
