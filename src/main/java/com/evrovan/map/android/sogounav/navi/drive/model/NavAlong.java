/*
 * Shows search results along or around the current navigation route as map markers with a
 * swipeable pop-up card. onAlongClick turns a category type into a keyword, using brand settings
 * for fuel and ATM. searchClassifiedWord then sends that keyword as an online search, together
 * with the route ahead encoded by getDecodeLineString; searchGasStationAround instead runs a plain
 * keyword search. Both result listeners read the current result, store its list in mPoiList, add
 * one marker per POI on layer 10, open the card at the first POI, widen the route bound to cover
 * the POIs and zoom there after a delay. Swiping the card draws one highlight marker on layer 11,
 * and removeAlong clears both layers; both search entry points call removeAlong first so old
 * markers do not pile up.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.evrovan.map.android.maps.asynctasks.SearchPoiQueryTask;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.search.service.SearchDescribeBox;
import com.evrovan.map.android.maps.search.service.SearchPoiListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.poplayer.PopLayerNavViewHolder;
import com.evrovan.map.android.sogounav.poplayer.PopLayerNavViewPagerHolder;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.search.service.PoiQueryParamBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;
import com.evrovan.map.mobile.utils.NetworkUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Works for one NavPage: it reads the page's route, navigation info and map controller, and calls
 * back into the page for navigation, zooming, hiding the card and spoken messages.
 */
public class NavAlong {

    /**
     * Overlay layer id for the result markers; removeAlong removes stored markers from this layer
     * only.
     */
    final int LAYER_ALONG = 10;
    /**
     * Separate layer id for the single highlight marker, so the highlight can be removed without
     * touching the result markers.
     */
    final int LAYER_ALONG_HIGH = 11;
    /**
     * Latest result list, replaced by each listener even when it is empty; marker click handlers
     * and the card pager read this field when the event fires, not when they were created.
     */
    private List<Poi> mPoiList;
    private Context mContext;
    private NavPage mPage;
    /**
     * Current highlight marker or null; drawHigh and removeHigh keep at most one on the map.
     */
    OverPoint highFeature;
    /**
     * Markers added by the listeners, kept so removeAlong can take them off the map; Vector
     * methods lock the vector itself, the same monitor removeAlong holds during its pass.
     */
    private final Vector<AlongEntity> mAlongEntityList;

    /**
     * The context is used for the settings lookup and for the brand strings in onAlongClick.
     */
    public NavAlong(NavPage page, Context context) {
        mContext = context;
        mPage = page;
        mAlongEntityList = new Vector<AlongEntity>();
    }

    /**
     * Fallback marker icon for a search type, used when the POI's own category gives no icon.
     * Types 5 and 11, type 8 and any other unlisted value all get the generic icon; for example 6
     * gives the ATM icon and 8 falls to default.
     */
    private Drawable getAlongDrawableBySearchType(int searchType) {
        Drawable result;
        switch (searchType) {
        case 1:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_along_map_gasstation);
            break;
        case 2:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_along_map_fuelingstation);
            break;
        case 3:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_along_map_chargingpile);
            break;
        case 4:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_along_map_repairstation);
            break;

        case 5:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_map_qita_normal_search_along);
            break;
        case 6:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_along_map_atm);
            break;
        case 7:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_along_map_toilet);
            break;
        case 9:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_along_map_scenicspot);
            break;
        case 10:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_along_map_restaurant);
            break;

        case 11:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_map_qita_normal_search_along);
            break;
        default:
            result = SysUtils.getDrawable(R.drawable.sogounav_ico_search_map_qita_normal_search_along);
        }

        return result;
    }

    /**
     * 将路线从startIndex起（至下一个行政区边界为止）的点编码为折线字符串
     */
    public static String getDecodeLineString(int startIndex, RouteInfo routeInfo) {
        // Returns null when there is no route or no geometry, and also when no point in the range
        // survives the filter, so callers must accept a null route string.
        if (routeInfo == null || routeInfo.getLineString() == null) {
            return null;
        }

        int routeIndex = startIndex;
        List<RouteProtoc.AdminRegion> regionList = routeInfo.getRegionList();

        PreparedLineString lineString = null;
        lineString = routeInfo.getLineString();
        int len = lineString.size();

        // Per-point display layer; it may be null or shorter than the route, and points with no
        // entry count as layer 0 and are kept.
        int[] displayLayerInt = lineString.getDisplayLayer();

        Coordinate pCoord;
        List<Coordinate> coortmp = new ArrayList<Coordinate>();

        // The range is cut only when there are two or more regions. The scan stops at the first
        // region whose point index is at or after startIndex, and that index becomes the exclusive
        // end. Example: with region indexes 0, 120 and 300 and startIndex 50, region 0 is passed
        // and the scan stops at 120, so points 50 to 119 are used. With startIndex 400 every
        // region is passed and the route's full size stays the end. A startIndex of exactly 120
        // gives an empty range and null.
        if (regionList != null && regionList.size() > 1) {
            int regionIndex = 0;
            while (regionIndex < regionList.size()) {
                if (routeIndex > regionList.get(regionIndex).getPointIndex()) {
                    regionIndex++;
                } else {
                    break;
                }
            }
            if (regionIndex < regionList.size()) {
                len = regionList.get(regionIndex).getPointIndex();
            }
        }

        byte displayLayer = 0;
        // The end is exclusive; when startIndex is at or past it, the loop does not run and the
        // method returns null.
        for (int m = routeIndex; m < len; m++) {
            if (displayLayerInt != null && m < displayLayerInt.length) {
                displayLayer = (byte) displayLayerInt[m];
            } else {
                displayLayer = 0;
            }

            // Points whose display layer is above 11 are left out of the encoded line.
            if (displayLayer > 11) {
                continue;
            }
            pCoord = lineString.getCoordinate(m);
            coortmp.add(pCoord);
        }

        int size = coortmp.size();
        if (size > 0) {
            // Coordinates are flattened into x, y pairs: point i goes to slots 2i and 2i+1, so
            // three points fill six slots before encoding.
            double[] p = new double[size * 2];
            for (int n = 0; n < size * 2; n = n + 2) {
                int i = n / 2;
                p[n] = coortmp.get(i).getX();
                p[n + 1] = coortmp.get(i).getY();
            }
            return PolylineEncoder.encodePoints(p, 0, false);
        } else {
            return null;
        }
    }

    /**
     * Searches the fixed gas-station keyword through the shared search service without route
     * points, unlike onAlongClick, and sends the results to SearchAroundListener.
     */
    public void searchGasStationAround() {
        String keyword = "加油站";
        if (NullUtils.isNull(keyword))
            return;
        PoiQueryParams params = null;
        MapWrapperController ctrl = SysUtils.getMapCtrl();
        if (ctrl != null) {
            params = PoiQueryParamBuilder.buildParamByKeyword(keyword, 1, 10, ctrl.getZoom(), true, true, null);
        }
        if (params != null) {
            // Old markers are removed only once the request parameters exist, so when there is no
            // map controller the previous results stay on the map.
            removeAlong();
            ComponentHolder.getSearchService().SearchPoi("sogoumap.action.normal", params, new SearchAroundListener(), true, false, false);
        }
    }

    /**
     * Handles the result of searchGasStationAround; only onSearchResult acts, so a failed or
     * cancelled search shows nothing here.
     */
    private class SearchAroundListener implements SearchPoiListener {

        @Override
        public void onSearchComplete() {

        }

        @Override
        public void onSearchResult(SearchDescribeBox currentBox, boolean hasNext) {
            // The page may have been detached while the search ran; in that case no markers or
            // card are drawn.
            if (mPage.isDetached()) {
                return;
            }
            // POIs are read from SearchResultManager's current result, not from currentBox, so the
            // callback uses whatever result is current when it runs.
            PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result != null) {
                if (SearchResultParser.resultPoiAvailable(result)) {
                    PoiResults poiResults = result.getPoiResults();

                    if (poiResults != null) {
                        List<Poi> poiList = poiResults.getPoiDatas();
                        // Stored before the empty check, so an empty result still replaces the
                        // list that the card pager and the marker clicks read.
                        mPoiList = poiList;
                        if (poiList != null && poiList.size() > 0) {
                            // Bounding box of the POIs: the minima start at Integer.MAX_VALUE and
                            // the maxima at 0, and each POI then widens them.
                            float routeMinX = Integer.MAX_VALUE;
                            float routeMinY = Integer.MAX_VALUE;

                            float routeMaxX = 0;
                            float routeMaxY = 0;
                            for (int i = 0; i < poiList.size(); ++i) {
                                AlongEntity data = new AlongEntity();
                                Poi poi = poiList.get(i);
                                Coordinate coord = poi.getCoord();

                                final Drawable drawable;
                                // The icon comes from the POI's detail category; without a
                                // category, or when that lookup returns null, the generic along
                                // icon is used.
                                if (poi.getCategoryDetailType() != null) {
                                    drawable = SearchUtils.getPoiDetailTypeDrawable(poi.getCategoryDetailType());
                                } else {
                                    drawable = null;
                                }
                                Drawable finalDrawable;

                                if (drawable == null) {
                                    finalDrawable = SysUtils.getDrawable(R.drawable.sogounav_ico_search_map_qita_normal_search_along);
                                } else {
                                    finalDrawable = drawable;
                                }
                                // The icon is cast to BitmapDrawable, so every icon resource
                                // reaching this point must be a bitmap. The anchor is three
                                // quarters of the width and four fifths of the height: a 48 by 48
                                // icon gives 36 and 38 with integer division.
                                BitmapDrawable bd = (BitmapDrawable) finalDrawable;
                                OverPoint overPoint = MapViewOverLay.getInstance().createOverPoint(coord, bd.getBitmap(), finalDrawable.getIntrinsicWidth() * 3 / 4,
                                        finalDrawable.getIntrinsicHeight() * 4 / 5);

                                data.overPoint = overPoint;
                                mAlongEntityList.add(data);
                                // The loop index is copied into a final local so that each click
                                // handler opens the card at its own POI.
                                final int index = i;
                                overPoint.addListener(new Overlay.Listener() {
                                    @Override
                                    public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate coord) {
                                        PopLayerHelper.getInstance().showNavAlongSelectView(SysUtils.getMainActivity(),
                                                mPoiList, index, PopLayerHelper.getInstance().getLayoutParams(0, 0, 0, 1),
                                                mNavPopClickListener, mParkSelectListener);
                                    }
                                });
                                MapViewOverLay.getInstance().addPoint(overPoint, LAYER_ALONG, i);

                                if (poi.getCoord().getX() < routeMinX) {
                                    routeMinX = poi.getCoord().getX();
                                }
                                if (poi.getCoord().getY() < routeMinY) {
                                    routeMinY = poi.getCoord().getY();
                                }
                                if (poi.getCoord().getX() > routeMaxX) {
                                    routeMaxX = poi.getCoord().getX();
                                }
                                if (poi.getCoord().getY() > routeMaxY) {
                                    routeMaxY = poi.getCoord().getY();
                                }
                            }

                            // Once all markers are added, the card opens at the first POI; later
                            // page changes go to mParkSelectListener, which moves the highlight.
                            PopLayerHelper.getInstance().showNavAlongSelectView(SysUtils.getMainActivity(),
                                    mPoiList, 0, PopLayerHelper.getInstance().getLayoutParams(0, 0, 0, 1),
                                    mNavPopClickListener, mParkSelectListener);

                            // The route bound is widened to also cover every POI, so the later
                            // zoom shows both the route and the results. Example: a bound with
                            // maxX 100 and a POI at x 130 ends with maxX 130.
                            final Bound routeBound = mPage.getRouteBound(false);
                            if (routeBound != null) {
                                routeBound.setMaxX(Math.max(routeBound.getMaxX(), routeMaxX));
                                routeBound.setMinX(Math.min(routeBound.getMinX(), routeMinX));
                                routeBound.setMaxY(Math.max(routeBound.getMaxY(), routeMaxY));
                                routeBound.setMinY(Math.min(routeBound.getMinY(), routeMinY));

                                // Posted to the main thread with a 500 ms delay. It switches the
                                // location button to browse mode, turns off the skew, resets the
                                // map to 2D and then zooms to the widened bound, passing 18 to
                                // zoomToBound.
                                MainHandler.post2Main(new Runnable() {

                                    @Override
                                    public void run() {
                                        LocBtnManager.getInstance().gotoBrows();
                                        NavPage page = (NavPage) mPage;

                                        page.mMapCtrl.skewMap(false);
                                        page.mMapCtrl.resetTo2DMap(false);
                                        mPage.zoomToBound(routeBound, true, 18);
                                    }
                                }, 500L);
                            }
                            // This return is the only way to skip the not-found message. A
                            // null result, unavailable data or an empty list all fall through
                            // to it.
                            return;
                        }
                    }
                }
            }

            // Reached when the page is attached but no usable POIs came back; the message is shown
            // as a toast and also handed to the page controller's play call.
            String keyword = "加油站";
            SogouMapToast.makeText("附近未找到" + keyword, 1).show();
            mPage.getController().play("附近未找到" + keyword, 26, 0, 0);
        }

        @Override
        public void onSearchFail(SearchDescribeBox currentBox, Throwable e) {
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onSearchFilter() {
        }
    }

    /**
     * Entry point for a category button during navigation. It stops with an error toast when
     * neither mobile data nor a network connection is reported. Old markers are cleared before the
     * type is checked, so even an unsupported type removes the previous results.
     */
    public void onAlongClick(int searchType) {
        // 判断是否有网络
        boolean isNetworkAvailable = NetworkUtils.isMobileDataEnabled() || NetworkUtils.isNetworkConnected();
        if (!isNetworkAvailable) {
            SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_error_http), 1).show();
            return;
        }

        removeAlong();

        String keyword = null;
        // Types 1 and 6 read a brand setting: 0 means the generic keyword, and any other value is
        // turned into a brand keyword by the tip-text helpers. Type 8, negative values and values
        // above 11 have no keyword and return at the final else.
        if (searchType == 1) {
            // 加油站
            Settings settings = Settings.getInstance(mContext);
            int nGasType = settings.getNaviGasType();
            if (nGasType == 0) {
                keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_oil);
            } else {
                keyword = getRefuelTipText(mContext, nGasType);
            }
        } else if (searchType == 2) {
            // 充气站
            keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_gas);
        } else if (searchType == 3) {
            // 充电站
            keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_charging);
        } else if (searchType == 4) {
            // 维修
            keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_repair_keyword);
        } else if (searchType == 5) {
            // 服务区
            keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_rest_area);
        } else if (searchType == 6) {
            // ATM
            Settings settings = Settings.getInstance(mContext);
            int nAtmType = settings.getNaviAtmType();
            if (nAtmType == 0) {
                keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_atm);
            } else {
                keyword = getATMTipText(mContext, nAtmType);
            }
        } else if (searchType == 7) {
            // 厕所
            keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_wc);
        } else if (searchType == 9) {
            keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_spot);
        } else if (searchType == 10) {
            keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_food);
        } else if (searchType == 11) {
            keyword = SysUtils.getString(R.string.sogounav_settings_navi_along_hotel);
        } else {
            return;
        }

        // The click is logged with the chosen keyword before the route is checked, so a click with
        // no route is still logged.
        HashMap<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("key", keyword);
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_along_click).setInfo(infoMap));

        RouteInfo routeInfo = mPage.mRoute;
        NaviPointInfo naviPointInfo = mPage.mNavInfo;

        // Without a route there is nothing to search along; the markers removed earlier stay
        // removed.
        if (routeInfo == null)
            return;

        // The search starts at the current projected point on the route, or at point 0 when there
        // is no navigation info yet, so only the route ahead is sent.
        int curIndex = naviPointInfo == null ? 0 : naviPointInfo.getCurPrjPntIndex();

        searchClassifiedWord(keyword, mPage.mRoute, curIndex, new SearchAlongPoiListener(keyword, searchType));
    }

    // 获取沿途加油站品牌提示文字
    public static String getRefuelTipText(Context context, int nGasType) {
        // Values 1, 2 and 4 each pick a brand string; 3, 5 and any other value give the same
        // "other" string. For example, 3 falls to default.
        String github_bubble_refuel = null;
        switch (nGasType) {
        case 1:
            github_bubble_refuel = context.getString(R.string.sogounav_settings_navi_gas_petrochina);
            break;
        case 2:
            github_bubble_refuel = context.getString(R.string.sogounav_settings_navi_gas_sinopec);
            break;
        case 4:
            github_bubble_refuel = context.getString(R.string.sogounav_settings_navi_gas_shell);
            break;
        case 5:
            github_bubble_refuel = context.getString(R.string.sogounav_settings_navi_gas_other);
            break;
        default:
            github_bubble_refuel = context.getString(R.string.sogounav_settings_navi_gas_other);
            break;
        }
        return github_bubble_refuel;
    }

    /**
     * Maps the ATM setting values 1 to 7 to bank keywords; any other value, such as 0 or 8, gives
     * the all-banks string. onAlongClick calls it only for non-zero settings.
     */
    public static String getATMTipText(Context context, int nAtmType) {
        String github_bubble_atm = null;
        switch (nAtmType) {
        case 1:
            github_bubble_atm = context.getString(R.string.sogounav_settings_navi_atm_icbc);
            break;
        case 2:
            github_bubble_atm = context.getString(R.string.sogounav_settings_navi_atm_abc);
            break;
        case 3:
            github_bubble_atm = context.getString(R.string.sogounav_settings_navi_atm_boc);
            break;
        case 4:
            github_bubble_atm = context.getString(R.string.sogounav_settings_navi_atm_ccb);
            break;
        case 5:
            github_bubble_atm = context.getString(R.string.sogounav_settings_navi_atm_bocom);
            break;
        case 6:
            github_bubble_atm = context.getString(R.string.sogounav_settings_navi_atm_cmb);
            break;
        case 7:
            github_bubble_atm = context.getString(R.string.sogounav_settings_navi_atm_psbc);
            break;
        default:
            github_bubble_atm = context.getString(R.string.sogounav_settings_navi_atm_all);
            break;
        }
        return github_bubble_atm;
    }

    /**
     * 检索分类词接口
     */
    public static void searchClassifiedWord(String keyword, RouteInfo routeInfo, int startIndex, SearchPoiListener searchPoiListener) {
        // Static, so it needs no NavAlong instance. It returns without searching when NullUtils
        // reports the keyword as null, when there is no map controller, or when the route is null.
        if (NullUtils.isNull(keyword)) {
            return;
        }

        PoiQueryParams params = null;
        MapWrapperController ctrl = SysUtils.getMapCtrl();
        if (ctrl != null && routeInfo != null) {
            params = PoiQueryParamBuilder.buildParamByKeyword(keyword, 1, 10, ctrl.getZoom(), true, true, null);
        }

        if (params != null) {
            //设置路线参数传给搜索
            params.setRoutePoints(NavAlong.getDecodeLineString(startIndex, routeInfo));

            SearchDescribeBox searchDescribeBox = new SearchDescribeBox();
            searchDescribeBox.action = "sogoumap.action.normal";
            searchDescribeBox.extras = new Bundle();
            // The describe box asks for the params' page number, or for page 1 when that number is
            // zero or less.
            searchDescribeBox.page = params.getPageNum() > 0 ? params.getPageNum() :
                                     1;
            SearchPoiQueryTask task =
                new SearchPoiQueryTask(SysUtils.getMainActivity(), searchPoiListener,
                                       params, searchDescribeBox,
                                       true, false, false, false);
            // Sent as an online POST request; both results and failures go to the given listener.
            task.setOnLinePostRequest(true);
            task.safeExecute(params);
        }
    }

    /**
     * Handles along-route results for onAlongClick; keyword and searchType are kept for the
     * fallback icon and for the not-found messages.
     */
    private class SearchAlongPoiListener implements SearchPoiListener {

        private String keyword;
        private int searchType;

        SearchAlongPoiListener(String keyword, int searchType) {
            this.keyword = keyword;
            this.searchType = searchType;
        }

        @Override
        public void onSearchComplete() {

        }

        @Override
        public void onSearchResult(SearchDescribeBox currentBox, boolean hasNext) {
            // Uses the same detached-page guard and current-result lookup as SearchAroundListener.
            if (mPage.isDetached())
                return;

            PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result != null) {
                if (SearchResultParser.resultPoiAvailable(result)) {
                    PoiResults poiResults = result.getPoiResults();

                    if (poiResults != null) {
                        List<Poi> poiList = poiResults.getPoiDatas();
                        mPoiList = poiList;
                        if (poiList != null && poiList.size() > 0) {
                            float routeMinX = Integer.MAX_VALUE;
                            float routeMinY = Integer.MAX_VALUE;

                            float routeMaxX = 0;
                            float routeMaxY = 0;
                            for (int i = 0; i < poiList.size(); ++i) {
                                AlongEntity data = new AlongEntity();
                                Poi poi = poiList.get(i);

                                final Drawable drawable;
                                // The icon is chosen from the POI's category type, read from its
                                // extra info when present, and from its detail type. The search
                                // type's icon is used only when that gives nothing, so a POI of
                                // another category keeps its own icon.
                                Poi.ExtraInfo extraInfo = poi.getExtraInfo();
                                Poi.CategoryType categoryType = null;
                                if (extraInfo != null) {
                                    categoryType = extraInfo.getCategoryType();
                                }

                                Drawable along = SearchUtils.getSearchAlongPoiDrawable(categoryType, poi.getCategoryDetailType());
                                if (along != null) {
                                    drawable = along;
                                } else {
                                    drawable = getAlongDrawableBySearchType(searchType);
                                }

                                // Same BitmapDrawable cast and anchor rule as the around search:
                                // three quarters of the width and four fifths of the height.
                                BitmapDrawable bd = (BitmapDrawable) drawable;
                                OverPoint overPoint = MapViewOverLay.getInstance().createOverPoint(poi.getCoord(), bd.getBitmap(), drawable.getIntrinsicWidth() * 3 / 4,
                                        drawable.getIntrinsicHeight() * 4 / 5);

                                data.overPoint = overPoint;
                                mAlongEntityList.add(data);

                                final int index = i;
                                overPoint.addListener(new Overlay.Listener() {
                                    @Override
                                    public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate coord) {
                                        PopLayerHelper.getInstance().showNavAlongSelectView(SysUtils.getMainActivity(),
                                                mPoiList, index, PopLayerHelper.getInstance().getLayoutParams(0, 0, 0, 1),
                                                mNavPopClickListener, mParkSelectListener);
                                    }
                                });
                                MapViewOverLay.getInstance().addPoint(overPoint, LAYER_ALONG, i);

                                if (poi.getCoord().getX() < routeMinX) {
                                    routeMinX = poi.getCoord().getX();
                                }
                                if (poi.getCoord().getY() < routeMinY) {
                                    routeMinY = poi.getCoord().getY();
                                }
                                if (poi.getCoord().getX() > routeMaxX) {
                                    routeMaxX = poi.getCoord().getX();
                                }
                                if (poi.getCoord().getY() > routeMaxY) {
                                    routeMaxY = poi.getCoord().getY();
                                }
                            }

                            PopLayerHelper.getInstance().showNavAlongSelectView(SysUtils.getMainActivity(),
                                    mPoiList, 0, PopLayerHelper.getInstance().getLayoutParams(0, 0, 0, 1),
                                    mNavPopClickListener, mParkSelectListener);

                            // Widens the route bound to the POIs and zooms after 500 ms, in the
                            // same way as SearchAroundListener.
                            final Bound routeBound = mPage.getRouteBound(false);
                            if (routeBound != null) {
                                routeBound.setMaxX(Math.max(routeBound.getMaxX(), routeMaxX));
                                routeBound.setMinX(Math.min(routeBound.getMinX(), routeMinX));
                                routeBound.setMaxY(Math.max(routeBound.getMaxY(), routeMaxY));
                                routeBound.setMinY(Math.min(routeBound.getMinY(), routeMinY));

                                MainHandler.post2Main(new Runnable() {

                                    @Override
                                    public void run() {
                                        LocBtnManager.getInstance().gotoBrows();
                                        NavPage page = (NavPage) mPage;

                                        page.mMapCtrl.skewMap(false);
                                        page.mMapCtrl.resetTo2DMap(false);
                                        mPage.zoomToBound(routeBound, true, 18);
                                    }
                                }, 500L);
                                return;
                            }
                        }
                    }
                }
            }

            // The keyword is quoted in the toast but not in the text passed to play.
            SogouMapToast.makeText("沿途未找到\"" + keyword + "\"", 1).show();
            mPage.getController().play("沿途未找到" + keyword, 26, 0, 0);
        }

        @Override
        public void onSearchFail(SearchDescribeBox currentBox, Throwable e) {
            // A failed along-route search shows the same not-found message as an empty result.
            SogouMapToast.makeText("沿途未找到\"" + keyword + "\"", 1).show();
            mPage.getController().play("沿途未找到" + keyword, 26, 0, 0);
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onSearchFilter() {
        }
    }

    /**
     * Wrapper for one result marker held in mAlongEntityList.
     */
    class AlongEntity {
        OverPoint overPoint;
        String name;
    }

    /**
     * Removing the highlight leaves the result markers on layer 10 in place.
     */
    public void removeHigh() {
        if (highFeature != null) {
            MapViewOverLay.getInstance().removeOverlay(LAYER_ALONG_HIGH, highFeature);
            highFeature = null;
        }

    }

    /**
     * Replaces any existing highlight with a large selected marker at the POI, so at most one
     * highlight is shown. The anchor is 7/12 of the width and 6/5 of the height: a 48 by 48 icon
     * gives 28 and 57 with integer division.
     */
    public void drawHigh(int index, Poi poi) {
        removeHigh();
        Drawable drawable = SysUtils.getDrawable(R.drawable.sogounav_ic_poi_marker_big_selected);
        BitmapDrawable bd = (BitmapDrawable) drawable;

        highFeature = MapViewOverLay.getInstance().createOverPoint(poi.getCoord(), bd.getBitmap(),
                drawable.getIntrinsicWidth() * 7 / 12, drawable.getIntrinsicHeight() * 6 / 5);
        MapViewOverLay.getInstance().addPoint(highFeature, LAYER_ALONG_HIGH, 0);
    }

    /**
     * Clears the highlight first, because it is on its own layer, then removes every stored marker
     * from layer 10 and empties the list. The whole pass holds the Vector's lock, so an add from
     * another thread waits until the removal and the clear are both done.
     */
    public void removeAlong() {
        removeHigh();

        synchronized (mAlongEntityList) {
            for (int i = 0; i < mAlongEntityList.size(); i++) {
                AlongEntity along = mAlongEntityList.get(i);
                MapViewOverLay.getInstance().removeOverlay(LAYER_ALONG, along.overPoint);
            }
            mAlongEntityList.clear();
        }
    }

    /**
     * 销毁沿途
     */
    public void destroy() {
        // Only markers and the highlight are removed; mPoiList and the page reference are kept.
        removeAlong();
    }

    /**
     * Card button handler. onGoClick passes the card's POI, type and point index to the page's
     * startNavEndOrViaClick, hides the card and logs the index; taps on the card body do nothing.
     */
    private PopLayerNavViewHolder.ItemClickListener mNavPopClickListener = new PopLayerNavViewHolder.ItemClickListener() {

        @Override
        public void onLayoutClick(PopLayerNavViewHolder holder) {
        }

        @Override
        public void onGoClick(PopLayerNavViewHolder holder) {
            mPage.startNavEndOrViaClick(holder.getPoi(), holder.getType(), holder.getPointIndex(), null);
            mPage.hidePopLayer();

            HashMap<String, String> infoMap = new HashMap<String, String>();
            infoMap.put("idx", holder.getPointIndex() + "");
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_poplayer_nav_along).setInfo(infoMap));
        }
    };

    /**
     * Called when the card pager changes page; it highlights the POI at that position and ignores
     * a null list or a position at or past the end of the current list.
     */
    private PopLayerNavViewPagerHolder.PageSelectListener mParkSelectListener = new PopLayerNavViewPagerHolder.PageSelectListener() {
        @Override
        public void onPageSelected(int position) {
            if ((mPoiList != null) && (position < mPoiList.size())) {
                drawHigh(position, mPoiList.get(position));
            }
        }
    };
};
