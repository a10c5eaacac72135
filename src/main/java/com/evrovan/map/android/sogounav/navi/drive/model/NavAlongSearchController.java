/*
 * Runs "along the route" POI searches during navigation and draws the results on the map and in
 * the shared NavSpeechResultPanel. In searchAlong a category number from 1 to 10 becomes a
 * keyword, and searchAlongRoute passes the route and the current projected point index to
 * searchPoiAlongRoute. That method encodes the route shape ahead of the car and starts a
 * SearchPoiQueryTask. AlongSearchCallback, or GasSearchCallback for the plain nearby search in
 * searchFuelStations, reads the current search result, sorts it by distance, adds markers to layer
 * 11, fills the panel and zooms to the route bound widened by the results. Selection markers drawn
 * for the panel live apart in markers, on layers 11 and 12. gasBrand, noResultPending and keyword
 * carry state between a brand-specific gas search that finds nothing and its automatic retry for
 * all gas stations.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.asynctasks.SearchPoiQueryTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PoiMarkerContainer;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geo.DrawableBitmapUtils;
import com.evrovan.map.mobile.geo.MergeSort;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 导航沿途搜索
 */
public class NavAlongSearchController{
    /**
     * Used to resolve the brand and bank name strings, both in the gas type listener and in calls
     * to getGasName and getAtmName.
     */
    private Context context;
    private NavPage navPage;
    /**
     * Markers placed by the two search callbacks, all on layer 11; clearOverlays removes each one
     * from the map and then empties the vector while holding its lock.
     */
    private final Vector<MarkerHolder> overlays;
    private final Vector<MarkerHolder> clickOverlays;
    /**
     * clearHighlight removes this point from layer 12 and sets it back to null; a null value means
     * there is nothing to remove.
     */
    OverPoint highlightedPoint;
    /**
     * clearOverlays and clearHighlight use the literals 11 and 12 rather than these fields, so
     * changing a layer number here means changing those calls too.
     */
    final int normalLayer = 11;
    final int selectedLayer = 12;   // 选中poi marker layer


    // 沿途搜索加油站
    private int gasBrand = -1;  // 油站具体类型

    /**
     * Given to the panel on every show4 call; each time the panel reports a page of POIs and its
     * focused index, the markers are redrawn for that page.
     */
    private NavSpeechResultPanel.PoiSelectListener speechResultListener;

    /**
     * Panel selection markers made by showPoiMarkers, kept apart from overlays so that a page
     * change removes only these. The focused one sits on selectedLayer and the rest on
     * normalLayer.
     */
    private List<OverPoint> markers;

    private List<Poi> currentPois;  // 当前界面上显示的POI列表
    /**
     * Distance-sorted copy of the latest results, set by both callbacks and handed to the panel.
     */
    private List<Poi> sortedPois;   // 排序过后的POI列表

    /**
     * Set only by showFallback, to the brand keyword whose search came back empty, so that the
     * toast in showSpeechList can name it after the retry succeeds.
     */
    private String keyword; // 沿途搜索关键字
    /**
     * Set true by showFallback before the all-stations retry, cleared again by searchAlong and by
     * the toast in showSpeechList, so the "no result" prompt appears at most once per retry.
     */
    private boolean noResultPending;    // 标记是否因沿途搜索无结果而重新搜索加油站


    /**
     * Passes the flag straight to applyTheme on the shared panel singleton; no other state
     * changes.
     */
    public void setSpeechEnabled(boolean yes) {
        NavSpeechResultPanel.getInstance().applyTheme(yes);
    }

    /**
     * The panel wiring runs at construction, so the main activity must already hold the
     * sogounav_navspeech_result stub at that point.
     */
    public NavAlongSearchController(NavPage navPage, Context context) {
        this.context = context;
        this.navPage = navPage;

        overlays = new Vector<MarkerHolder>();
        clickOverlays = new Vector<MarkerHolder>();
        markers = new ArrayList<OverPoint>(10);

        // The stub is looked up on the main activity, not inside the view passed here.
        initSpeechView(this.navPage.pageView);
    }

    //---------------------------------------------------------------------------------------

    private void initSpeechView(View pageView) {
        // speechResultListener
        speechResultListener = new NavSpeechResultPanel.PoiSelectListener() {

            // Redraws the selection markers for the page the panel now shows, with focusedIndex
            // drawn as the large selected pin.
            @Override
            public void onPoiSelected(List<Poi> pois, int focusedIndex, int pageIndex, int totalCount) {
                showPoiMarkers(pois, focusedIndex);
            }
        };

        NavSpeechResultPanel inst = NavSpeechResultPanel.getInstance();
        inst.inflate2((ViewStub) MapUtils.getMainActivity().findViewById(R.id.sogounav_navspeech_result));
        // Hiding the panel removes only the selection markers; the search markers in overlays stay
        // on the map until clearOverlays runs.
        inst.addPanelListener(new NavSpeechResultPanel.PanelVisibilityListener() {
                    @Override
                    public void onPanelShow() {

                    }

                    @Override
                    public void onPanelHide() {
                        clearMarkers();
                    }
                });
        // The brand codes set here match the cases of getGasName: 0 means all stations (null
        // type), 1 CNPC, 2 SINOPEC and 4 SHELL. Any other type leaves key null and gasBrand
        // unchanged.
        inst.setGasTypeListener(new NavSpeechResultPanel.GasTypeListener() {
            @Override
            public void onGasTypeSelected(Poi.CategoryDetailType type) {
                String key = null;
                if (type == null) {
                    gasBrand = 0;
                    key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_oil);
                } else if (type == Poi.CategoryDetailType.CNPC) {
                    gasBrand = 1;
                    key = context.getString(R.string.sogounav_settings_navi_gas_petrochina);
                } else if (type == Poi.CategoryDetailType.SINOPEC) {
                    gasBrand = 2;
                    key = context.getString(R.string.sogounav_settings_navi_gas_sinopec);
                } else if (type == Poi.CategoryDetailType.SHELL) {
                    gasBrand = 4;
                    key = context.getString(R.string.sogounav_settings_navi_gas_shell);
                }

                // An unlisted brand type returns here before anything is cleared, so the current
                // markers and panel stay as they are.
                if (TextUtils.isEmpty(key)) {
                    return;
                }

                // Passing false keeps the panel visible and keeps the gasBrand just chosen;
                // clearAll would hide the panel and reset gasBrand to -1.
                clearOverlays(false);
                // Always category 1 with isPreload true, so the callback treats it as a route
                // search: an empty result for a brand falls back to all stations, while an empty
                // result for all stations stays silent.
                searchAlongRoute(1, true, key);
            }
        });
    }

    /**
     * isPreload suppresses the offline toast and becomes the callback's fromRoute flag, which
     * decides between the spoken "no result" prompt and the gas retry and hides scenic spot
     * results from the panel.
     */
    public void searchAlong(int category, boolean isPreload) {
        // Gives up only when mobile data is off and no network is connected; a user-started search
        // shows an error toast, while a preload search returns silently.
        if (!NetworkUtil.isMobileDataEnabled() && !NetworkUtil.isNetworkConnected()) {
            if (!isPreload) {
                MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_error_http),
                        1).show();
            }
            return;
        }

        // Resets the retry state so that a leftover pending prompt from an earlier gas retry
        // cannot show for this search.
        gasBrand = -1;
        noResultPending = false;

        // Clears before the category is checked, so even an unknown category removes the previous
        // results and hides the panel.
        clearAll();

        String key = null;
        if (category == 1) { // 搜索加油站
            // A setting of 0 uses the generic gas station keyword; any other value goes through
            // getGasName. For example, 4 gives the Shell string and 3 falls to the "other" string.
            int gasType = SettingsStore.getInstance(context).getNaviGasSelectType();
            if (gasType == 0) {
                key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_oil);
            } else {
                key = getGasName(context, gasType);
            }

            // Only category 1 sets gasBrand; every other category keeps -1 from above, which keeps
            // the toast condition in showSpeechList false for them.
            gasBrand = gasType;  // 油站具体类型
        } else if (category == 2) {  // 搜索加气站
            key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_gas);

        } else if (category == 3) { // 搜索充电桩
            key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_charging);
        }  else if (category == 4) {
            key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_repair_keyword);
        } else if (category == 5) {
            key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_rest_area);
        } else if (category == 6) {
            // Same pattern for ATMs: 0 gives the generic ATM keyword and other values go through
            // getAtmName. Unlike gas, no brand state is kept for the retry.
            int atmType = SettingsStore.getInstance(context).getNaviAtmSelectType();
            if (atmType == 0) {
                key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_atm);
            } else {
                key = getAtmName(context, atmType);
            }

        } else if (category == 7) {
            key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_wc);

        } else if (category == 8) {
            key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_spot);

        } else if (category == 9) {
            key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_food);

        } else if(category == 10){
            key = MapUtils.getStringById(R.string.sogounav_settings_navi_along_hotel);
        } else {
            return;
        }

        // The UI log records only the resolved keyword, not the category number.
        HashMap<String, String> map = new HashMap<>();
        map.put("key", key);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_along_click).setExtras(map));

        searchAlongRoute(category, isPreload, key);
    }

    /**
     * Does nothing while navPage has no route. The start index is the car's current projected
     * point on the route, or 0 before any navigation point exists, so only the road ahead is
     * searched.
     */
    private void searchAlongRoute(int category, boolean isPreload, String key) {
        RouteInfo routeInfo = navPage.routeInfo;
        NaviPointInfo naviPointInfo = navPage.naviPointInfo;
        if (routeInfo != null) {
            int index = naviPointInfo == null ? 0 : naviPointInfo.getCurPrjPntIndex();
            searchPoiAlongRoute(
                    key,
                    navPage.routeInfo,
                    index,
                    new AlongSearchCallback(key, category, isPreload),
                    isPreload
            );
        }
    }

    // 清除地图上的点
    public void clearHighlight() {
        // Safe to call repeatedly: the null check makes a second call a no-op.
        if (highlightedPoint != null) {
            MapViewOverLay.getInstance().removeOverlayFromLayer(12, highlightedPoint);
            highlightedPoint = null;
        }
    }

    /**
     * Full clear that also hides the panel and resets gasBrand; used before every new search.
     */
    public void clearAll() {
        clearOverlays(true);
    }

    /**
     * resetGasBrand true hides the panel and forgets the brand; false is used when the panel
     * itself starts a new gas search and must stay open.
     */
    public void clearOverlays(boolean resetGasBrand) {
        clearHighlight();

        if(resetGasBrand) {
            NavSpeechResultPanel.getInstance().hide();
            gasBrand = -1;
        }

        // Removes each holder's marker from layer 11, then empties the list under the same lock.
        synchronized (overlays) {
            for (int i = 0; i < overlays.size(); ++i) {
                MarkerHolder mk = overlays.get(i);
                MapViewOverLay.getInstance().removeOverlayFromLayer(
                        11, mk.marker);
            }
            overlays.clear();
        }
    }

    /**
     * Clears everything, then calls the onCleared hook with false to mark it as not cleared by the
     * user.
     */
    public void reset() {
        clearAll();
        onCleared(false);
    }

    /**
     * Empty hook here; reset calls it after clearing, with the flag saying whether the user did
     * the clearing.
     */
    public void onCleared(boolean isManuallyCleared) {
    }

    /**
     * An empty list does nothing, so no panel and no toast. The panel call is posted with
     * UiThread2.runAtFront because the search callbacks can reach this from outside a view event.
     */
    private void showSpeechList(final List<Poi> pois, final boolean isShowStar, final int focusedIndex) {
        if(pois.size() >0) {
            UiThread2.runAtFront(new Runnable() {
                @Override
                public void run() {
                    NavSpeechResultPanel.getInstance().show4(
                            pois,
                            false,
                            speechResultListener,
                            isShowStar,
                            focusedIndex
                    );

                    // Example: a Shell search on the route finds nothing. showFallback stores the
                    // Shell keyword, sets gasBrand to 0 and searches all stations. When those
                    // results arrive, this branch shows the "no result" prompt naming Shell above
                    // the list of other stations.
                    if (noResultPending && gasBrand >= 0) {
                        noResultPending = false;
                        MessageToastManager.CustomToast.showText(MapUtils.getFormattedString(R.string.sogounav_search_none_result_prompt,
                                new Object[]{keyword}), 0).show();
                    }
                }
            });
        }
    }

    /**
     *  根据搜索结果显示poi到地图上
     *
     * @param pois 搜索得到的pois
     * @param selectedIndex 当前被选中的poi
     */
    private void showPoiMarkers(List<Poi> pois, int selectedIndex) {
        // A null page leaves the current selection markers in place.
        if (pois == null) {
            return;
        }
        // Removes the previous page's pins first, so a page change never piles markers from both
        // pages on the map.
        clearMarkers();
        int size = pois.size();
        for (int i = 0; i < size; i++) {
            Poi poi = pois.get(i);
            PoiMarkerContainer.Type type = null;
            // The selected index wins over the favorite state, and favorites win over the normal
            // style, so a selected favorite still gets the large selected pin.
            if (i == selectedIndex) {
                type = PoiMarkerContainer.Type.SELECT_BIG;
            } else if (SearchUtils.isFavoritePoi(poi)) {
                type = PoiMarkerContainer.Type.GREEN;
            } else {
                type = PoiMarkerContainer.Type.NORMAL;
            }
            // Marker images are numbered by position i. The cast below needs PoiMarkerContainer to
            // return a BitmapDrawable.
            Drawable drawable = PoiMarkerContainer.getInstance().getMarker(type, i, false);
            BitmapDrawable bd = (BitmapDrawable) drawable;
            // The anchor is the bottom centre (half the width, the full height), so the pin's tip
            // sits on the POI coordinate.
            OverPoint mark = MapViewOverLay.getInstance().createBitmapPointAt(
                    poi.getCoord(),
                    bd.getBitmap(),
                    drawable.getIntrinsicWidth()/2,
                    drawable.getIntrinsicHeight()
            );
            final int markerIndex = i;
            // A tap tells the panel to select this index; the panel then reports back through
            // onPoiSelected, which redraws the pins.
            mark.addListener(new Overlay.Listener() {

                @Override
                public void onClick(Overlay overlay, Coordinate coordinate) {
                    NavSpeechResultPanel.getInstance().updateSelection(markerIndex, -1, -1);
                }
            });

            markers.add(mark);
            // The selected pin goes on layer 12, above the others on layer 11; i is passed as the
            // marker's order within its layer.
            MapViewOverLay.getInstance().addPoint(mark, i == selectedIndex ? selectedLayer : normalLayer, i);
        }

        // An index at or past the list size skips the camera move.
        if (selectedIndex < pois.size()) {
            Poi poi = pois.get(selectedIndex);
            MapWrapper mapWrapper = MapUtils.getMapController2();
            // 沿途搜索结果列表中的poi可能没有坐标
            if (mapWrapper != null && poi.getCoord() != null) {
                // Puts the location manager in browse mode before moving the camera, zooms in to
                // at least level 15, then pans over 600 ms. In landscape the POI lands at the
                // centre pixel; in portrait it lands at the upper quarter pixel.
                MapLocationManager.getInstance().browse();
                // 如果当前地图级别小于15，则需要放大到15级
                int zoom = mapWrapper.getZoom();
                if(zoom < 15) {
                    mapWrapper.zoomToLevel(15, mapWrapper.getCenterPixel(), true, 600L, -1, null);
                }
                mapWrapper.moveTo(poi.getCoord(), MapUtils.isLandscape() ? mapWrapper.getCenterPixel() : mapWrapper.getUpperQuarterPixel(), true, 600L, -1, null);
            }
        }
    }

    /**
     * Each mark is removed from both layers because clearMarkers does not know which one the
     * selected pin went to.
     */
    private void clearMarkers() {
        synchronized (markers) {
            int size = markers.size();
            for (int i = 0; i < size; i++) {
                OverPoint mark = markers.get(i);
                MapViewOverLay.getInstance().removeOverlayFromLayer(normalLayer, mark);
                MapViewOverLay.getInstance().removeOverlayFromLayer(selectedLayer, mark);
            }
            markers.clear();
        }
    }


    /**
     * 获取加油站品牌
     * @param context
     * @param gasType 加油站类型
     * @return 加油站品牌
     */
    public static String getGasName(Context context, int gasType) {
        // Codes: 1 PetroChina, 2 Sinopec and 4 Shell; every other value, 0 and 3 included, gives
        // the "other" string. searchAlong handles 0 itself before calling here.
        String key = null;

        switch (gasType) {
            case 2: // 中国石化
                key = context.getString(R.string.sogounav_settings_navi_gas_sinopec);
                break;

            case 1: // 中国石油
                key = context.getString(R.string.sogounav_settings_navi_gas_petrochina);
                break;

            case 4: // 壳牌
                key = context.getString(R.string.sogounav_settings_navi_gas_shell);
                break;

            default: // 其他
                key = context.getString(R.string.sogounav_settings_navi_gas_other);
                break;
        }

        return key;
    }

    /**
     * 获AtmType对应的银行名称
     * @param context
     * @param atmType
     * @return 银行名称
     */
    public static String getAtmName(Context context, int atmType) {
        // Codes 1 to 7 map to seven banks; any other value gives the "all banks" string.
        String key = null;

        switch (atmType) {
            case 6:   // 招商银行
                key = context.getString(R.string.sogounav_settings_navi_atm_cmb);
                break;

            case 2:   // 中国农业银行
                key = context.getString(R.string.sogounav_settings_navi_atm_abc);
                break;

            case 1:  //  中国工商银行
                key = context.getString(R.string.sogounav_settings_navi_atm_icbc);
                break;

            case 4:   // 建设银行
                key = context.getString(R.string.sogounav_settings_navi_atm_ccb);
                break;

            case 7:  // 中国邮政储蓄银行
                key = context.getString(R.string.sogounav_settings_navi_atm_psbc);
                break;

            case 3:   // 中国银行
                key = context.getString(R.string.sogounav_settings_navi_atm_boc);
                break;

            case 5: //交通银行
                key = context.getString(R.string.sogounav_settings_navi_atm_bocom);
                break;

            default:    // 全部银行
                key = context.getString(R.string.sogounav_settings_navi_atm_all);
                break;
        }

        return key;
    }

    /**
     * 沿途搜索
     *
     * @param categoryKey  搜索关键字
     * @param routeInfo    路线
     * @param startIndex   路线打断位置
     * @param callback
     * @param isPreload
     */
    public static void searchPoiAlongRoute(String categoryKey, RouteInfo routeInfo, int startIndex,
                                           SearchCallbackListener callback, boolean isPreload) {
        // An empty keyword returns without touching the callback, so neither a result nor the
        // fallback ever runs.
        if (EmptyUtils.isEmpty(categoryKey)) {
            return;
        }

        MapWrapper map = MapUtils.getMapController2();
        PoiQueryParams params = null;
        // Without a map controller or a route, params stays null and no request is sent.
        if(map != null && routeInfo != null) {
            params = PoiQueryBuilder.createNearbyParams(categoryKey, 1, 10,
                    map.getZoom()
                    , true,  true, null);
        }

        if (null != params) {
            // Adds the encoded route shape from startIndex to the next region boundary; this can
            // be null when no shape point qualifies.
            params.setRoutePoints(encodeLinePoints(startIndex, routeInfo));

            SearchEvent event = new SearchEvent();
            event.extras = new Bundle();
            NavExtras.putAction(event.extras, "sogoumap.action.normal");
            // Uses the page number from params, or 1 when it is zero or negative.
            event.page = params.getPageNum() > 0 ? params.getPageNum() : 1;

            SearchPoiQueryTask task = new SearchPoiQueryTask(MapUtils.getMainActivity(), callback, params, event, !isPreload, false, false, false);
            // Set on the same params object just before startTask receives it.
            params.setOnLinePostRequest(true);
            task.startTask(new PoiQueryParams[]{params});
        }
    }

    /**
     * 按距当前位置排序
     * @param pois
     * @return 距当前位置由近到远排序的列表
     */
    public static ArrayList<Poi> sortByDistance(List<Poi> pois) {
        // Returns a new list, so the caller's list is never reordered. Null input gives null, and
        // without a last known location the copy keeps the server's order.
        ArrayList<Poi> arrayList = null;

        if(pois != null) {
            int size = pois.size();
            arrayList = new ArrayList<Poi>(size);
            for(int i =0; i < size; i++) {
                arrayList.add(pois.get(i));
            }

            // 排序
            LocationController loc = LocationController.getInstance();
            if (loc != null) {
                LocationInfo locInfo = LocationController.getLastLocation();
                if (locInfo != null) {
                    Coordinate cur = locInfo.getLocation();
                    if (cur != null) {
                        // Distances are measured from the last known location, which is narrowed
                        // to float first.
                        final float x = (float) cur.getX();
                        final float y = (float) cur.getY();
                        // The comparator returns 1 when lhs is farther and -1 otherwise, equal
                        // distances included. Every POI here needs a non-null coordinate, or
                        // computeDistanceD's arguments throw.
                        MergeSort.sortList(arrayList, new Comparator() {

                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return compareDistance((Poi) lhs, (Poi) rhs);
                            }

                            public int compareDistance(Poi lhs, Poi rhs) {
                                return MapWrapper.computeDistanceD(x, y,
                                        lhs.getCoord().getX(),
                                        lhs.getCoord().getY())
                                        >
                                        MapWrapper.computeDistanceD(x, y,
                                                rhs.getCoord().getX(),
                                                rhs.getCoord().getY())
                                        ? 1 : -1;
                            }
                        });
                    }
                }
            }

        }

        return arrayList;
    }

    /**
     * Returns the category's default icon, replaced by a brand or subtype icon for categories 1
     * (gas), 6 (ATM) and 8 (scenic spots). Unknown detail types keep the default, and unknown
     * categories get the generic along-route icon.
     */
    public static Drawable getCategoryIcon(int category, Poi.CategoryDetailType detailType) {
        Drawable drawable = null;
        switch (category) {
            case 1:
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_gasstation);
                if(detailType != null) {
                    switch (detailType) {
                        case SINOPEC: // 中国石化
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_sinopecgroup);
                            break;
                        case SHELL: // 壳牌
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_shell);
                            break;
                        case CNPC: // 中国石油
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_cnpc);
                            break;
                        default: // 其他
                            break;
                    }
                }
                break;

            case 2: // 加气站
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_fuelingstation);
                break;

            case 3: // 充电桩
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_chargingpile);
                break;

            case 4: // 修车
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_repairstation);
                break;

            case 5: // 服务区
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_servicearea);
                break;

            case 6: // ATM
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_atm);
                if(detailType != null) {
                    switch (detailType) {
                        case ABC: // 中国农行
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_abc);
                            break;
                        case BC: // 中国银行
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_boc);
                            break;
                        case CEB: // 光大银行
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_ceb);
                            break;
                        case CITIC: // 中信银行
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_cncb);
                            break;
                        case CMB: // 招商银行
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_cmb);
                            break;
                        case ICBC: // 工商银行
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_icbc);
                            break;
                        case PSBC: // 中国邮政储蓄
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_psbc);
                            break;
                        case CBC: // 建设银行
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_ccb);
                            break;

                        case BOC: // 交通银行
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_bcm);
                            break;

                        default: // 其他
                            break;
                    }
                }

                break;

            case 7: // 公厕
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_toilet);
                break;

            case 9: // 美食
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_restaurant);
                break;

            case 10:
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_hotel);
                break;

            case 8: // 景点
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_scenicspot);
                if(detailType != null) {
                    switch (detailType) {
                        case OVIEW: // 名胜风景(默认)
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_scenicspot);
                            break;

                        case CHURCH: // 教堂
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_church);
                            break;

                        case PUBPARK: // 公园
                            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_along_map_park);
                            break;

                        default:
                            break;
                    }
                }
                break;

            default:
                drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_qita_normal_search_along);
                break;
        }

        return drawable;
    }


    // 将路线上从start点到下一个行政区界之间的形点编码
    public static String encodeLinePoints(int start, RouteInfo routeInfo) {
        // Returns null without a route or a line; otherwise the points kept between start and the
        // end of the current region.
        if(routeInfo == null || routeInfo.getLineString() == null) {
            return null;
        }

        // Example: with boundaries at point indices 0, 120 and 300 and start 150, the loop stops
        // at index 2 and retSize becomes 300, so points 150 to 299 are encoded. If no boundary
        // lies after start, retSize stays the full line size.
        List<RouteProtoc.AdminRegion> tmpRegionList = routeInfo.getRegionList();

        PreparedLineString line = routeInfo.getLineString();
        int retSize = line.size();
        int[] displayLevel = line.getDisplayLayer();

        // 从route的start点开始搜索，找到之后的第一个省界
        if (tmpRegionList != null && tmpRegionList.size() > 1) {
            int index = 0;
            for (; index < tmpRegionList.size(); ++index) {
                if (start < tmpRegionList.get(index).getPointIndex()) {
                    break;
                }
            }

            if (index < tmpRegionList.size()) {
                retSize = tmpRegionList.get(index).getPointIndex();
            }
        }

        List<com.evrovan.map.mobile.geometry.Coordinate> list = new ArrayList<com.evrovan.map.mobile.geometry.Coordinate>();
        for (int i = start; i < retSize; i++) {
            int level = 0;
            // Points with no display level entry count as level 0 and are kept; only points with a
            // level above 11 are dropped.
            if (displayLevel != null && i < displayLevel.length) {
                level = (byte) displayLevel[i];
            }
            if (level <= 11) {
                list.add(line.getCoordinate(i));
            }
        }

        int count = list.size();
        if (count > 0) {
            // The array interleaves the coordinates as x0, y0, x1, y1, and so on, for the polyline
            // encoder.
            double[] points = new double[count * 2];
            for (int i = 0; i < points.length; i += 2) {
                points[i] = list.get(i / 2).getX();
                points[i + 1] = list.get(i / 2).getY();
            }
            return PolylineCodec.encodeCoordinates(points, 0, false);
        }

        // Also reached when start is at or past retSize, so that no point was kept.
        return null;
    }

    /**
     * 导航沿途搜索加油站
     */
    public void searchFuelStations() {
        // Fixed keyword and a plain nearby search with no route points, handled by
        // GasSearchCallback rather than AlongSearchCallback.
        String categoryKey = "加油站";
        if (EmptyUtils.isEmpty(categoryKey)) {
            return;
        }

        MapWrapper map = MapUtils.getMapController2();
        PoiQueryParams params = null;
        if(map != null) {
            params = PoiQueryBuilder.createNearbyParams(categoryKey, 1, 10,
                    map.getZoom()
                    , true,  true, null);
        }

        if (null != params) {
            // The old results are cleared only once a query can be built; without a map controller
            // the previous markers stay.
            clearAll();
            ServiceLocator.getSearchService().searchWithParamsDefault("sogoumap.action.normal", params,
                    new GasSearchCallback(),
                    true, false, false);
        }
    }

    /**
     * 加油站沿途搜索回调类
     */
    private class GasSearchCallback implements SearchCallbackListener {

        @Override
        public void onSearchResult(SearchEvent event, boolean exactSearch) {
            // Results that arrive after the page has been detached are dropped without any prompt.
            if (navPage.isPageDetached()) {
                return;
            }
            // Reads the shared current result from SearchResultManager rather than anything
            // carried in the event.
            PoiQueryResult queryResult = SearchResultManager.getCurrentResult();

            if (queryResult != null && SearchResultValidator.hasPoiResults(queryResult)) {
                PoiResults results = queryResult.getPoiResults();
                if (results != null) {
                    List<Poi> list = results.getPoiDatas();
                    sortedPois = sortByDistance(list);

                    if (list != null && list.size() > 0) {

                        // Bounding box of all results, widened point by point in the loop; the
                        // mins start at Integer.MAX_VALUE and the maxes at 0.
                        float minx, miny, maxX, maxY;
                        minx = miny = Integer.MAX_VALUE;
                        maxX = maxY = 0;
                        for (int i = 0; i < list.size(); ++i) {
                            MarkerHolder inidcator = new MarkerHolder();
                            Poi poi = list.get(i);

                            com.evrovan.map.mobile.geometry.Coordinate coor = poi.getCoord();
                            Drawable d = null;
                            if(poi.getCategoryDetailType() != null) {
                                d = SearchUtils.getCategoryDetailIcon(poi.getCategoryDetailType());
                            }
                            if(d == null) {
                                d = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_qita_normal_search_along);
                            }
                            Bitmap bmp = DrawableBitmapUtils.drawableToBitmap(d);
                            // The anchor sits at 3/4 of the width and 4/5 of the height; for
                            // example, a 40×50 icon anchors at (30, 40).
                            OverPoint mark = MapViewOverLay.getInstance().createBitmapPointAt(coor, bmp
                                    , d.getIntrinsicWidth() * 3/4, d.getIntrinsicHeight() * 4/5);
                            inidcator.marker = mark;
                            overlays.add(inidcator);

                            final int markerIndex = i;
                            mark.addListener(new Overlay.Listener() {

                                @Override
                                public void onClick(Overlay overlay, Coordinate coordinate) {
                                    // A tap selects the matching panel entry only when the page is
                                    // not in normal mode.
                                    if (!navPage.isNormalMode()) {
                                        NavSpeechResultPanel.getInstance().updateSelection(markerIndex, -1, -1);
                                    }
                                }
                            });
                            MapViewOverLay.getInstance().addPoint(mark, normalLayer, i);

                            if (poi.getCoord().getX() < minx)
                                minx = poi.getCoord().getX();
                            if (poi.getCoord().getY() < miny)
                                miny = poi.getCoord().getY();

                            if (poi.getCoord().getX() > maxX)
                                maxX = poi.getCoord().getX();
                            if (poi.getCoord().getY() > maxY)
                                maxY = poi.getCoord().getY();
                        }

                        // 显示顶部加油站列表 - speech list
                        showSpeechList(sortedPois, false, -1);

                        // The route bound is widened to include every result. After 500 ms, browse
                        // mode turns off location and heading follow so the zoom to the combined
                        // bound is not pulled back to the car.
                        final Bound bound = navPage.getRouteBound(false);
                        if(bound != null) {
                            bound.setMaxX(Math.max(bound.getMaxX(), maxX));
                            bound.setMinX(Math.min(bound.getMinX(), minx));
                            bound.setMaxY(Math.max(bound.getMaxY(), maxY));
                            bound.setMinY(Math.min(bound.getMinY(), miny));

                            UiThread2.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MapLocationManager.getInstance().browse();
                                            MapUtils.getMapController2().setLocationMode(false, null, -1);
                                            MapUtils.getMapController2().setHeadingFollow(false, null, -1);
                                            navPage.zoomToBound(bound, true, 18);
                                        }
                                    }, 500L);
                        }
                        return;
                    }
                }
            }

            // Reached when nothing was found.
            tellNoGasStation();
        }

        /**
         * The tip is both shown and spoken.
         */
        private void tellNoGasStation() {
            // The same text is shown as a toast and spoken through playGuide, with guide type 26.
            MessageToastManager.CustomToast.showText("附近未找到加油站", 1).show();

            // 附近无加油站，则播报
            navPage.getNaviController().playGuide("附近未找到加油站", 26, 0, 0);
        }

        @Override
        public void onSearchStart() {

        }

        @Override
        public void onSearchError(SearchEvent event, Throwable e) {
            if (navPage.isPageDetached()) {
                return;
            }
            // A failed search gets the same prompt as an empty one, but only while the page is
            // attached.
            tellNoGasStation();
        }

        @Override
        public void onSearchCancel() {

        }

        @Override
        public void onSearchEnd() {

        }
    }

    /**
     * 路线沿途搜索回调
     */
    private class AlongSearchCallback implements SearchCallbackListener {
        /**
         * The keyword this search used, copied to the outer field if the gas retry runs.
         */
        private String keyword; // 搜索关键字
        private int category;   // 搜索分类
        /**
         * Holds the caller's isPreload flag; true means a route search that stays silent when
         * empty.
         */
        private boolean fromRoute;  // 沿途搜索

        AlongSearchCallback(String keyword, int category, boolean fromRoute) {
            this.keyword = keyword;
            this.category = category;
            this.fromRoute = fromRoute;
        }

        @Override
        public void onSearchResult(SearchEvent event, boolean exactSearch) {
            if (navPage.isPageDetached()) {
                return;
            }
            // Like the gas callback, this reads the shared current result, not the event.
            PoiQueryResult queryResult = SearchResultManager.getCurrentResult();

            if (queryResult != null && SearchResultValidator.hasPoiResults(queryResult)) {
                PoiResults data = queryResult.getPoiResults();

                List<Poi> list = data.getPoiDatas();
                // Sorting makes a new list, so the markers, their tap indexes and the panel all
                // use the same nearest-first order here.
                list = sortByDistance(list);
                sortedPois = list;

                if (list != null && list.size() > 0) {

                    float minx, miny, maxX, maxY;
                    minx = miny = Integer.MAX_VALUE;
                    maxX = maxY = 0;

                    for (int i = 0; i < list.size(); ++i) {
                        MarkerHolder inidcator = new MarkerHolder();
                        Poi poi = list.get(i);

                        // Centre-anchored (half width, half height), unlike the bottom-weighted
                        // anchor in GasSearchCallback.
                        Drawable d = getCategoryIcon(category, poi.getCategoryDetailType());
                        Bitmap bmp = DrawableBitmapUtils.drawableToBitmap(d);
                        OverPoint mark = MapViewOverLay.getInstance().createBitmapPointAt(
                                poi.getCoord(), bmp, d.getIntrinsicWidth()/2, d.getIntrinsicHeight()/2
                        );
                        inidcator.marker = mark;
                        overlays.add(inidcator);

                        final int markerIndex = i;
                        mark.addListener(new Overlay.Listener() {
                            @Override
                            public void onClick(Overlay overlay, Coordinate coordinate) {
                                if (!navPage.isNormalMode()) {
                                    NavSpeechResultPanel.getInstance().updateSelection(markerIndex, -1, -1);
                                }
                            }
                        });
                        MapViewOverLay.getInstance().addPoint(mark, normalLayer, i);


                        if (poi.getCoord().getX() < minx)
                            minx = poi.getCoord().getX();
                        if (poi.getCoord().getY() < miny)
                            miny = poi.getCoord().getY();
                        if (poi.getCoord().getX() > maxX)
                            maxX = poi.getCoord().getX();
                        if (poi.getCoord().getY() > maxY)
                            maxY = poi.getCoord().getY();
                    }

                    // 静默搜索景点时不显示搜索结果列表
                    if(!fromRoute || category != 8) {
                        // 显示顶部搜索结果列表 - speech list
                        showSpeechList(sortedPois, false, gasBrand);

                        final Bound bound = navPage.getRouteBound(false);
                        if(bound != null) {
                            bound.setMaxX(Math.max(bound.getMaxX(), maxX));
                            bound.setMinX(Math.min(bound.getMinX(), minx));
                            bound.setMaxY(Math.max(bound.getMaxY(), maxY));
                            bound.setMinY(Math.min(bound.getMinY(), miny));

                            UiThread2.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MapLocationManager.getInstance().browse();
                                            MapUtils.getMapController2().setLocationMode(false, null, -1);
                                            MapUtils.getMapController2().setHeadingFollow(false, null, -1);
                                            // Same delayed zoom as the gas callback, but with the
                                            // extra trailing argument 0 for zoomToBound.
                                            navPage.zoomToBound(bound, true, 18, 0);
                                        }
                                    }, 500L);
                        }
                    }
                    return;
                }
            }

            // Reached on no results.
            showFallback();
        }

        @Override
        public void onSearchError(SearchEvent event, Throwable e) {
            // Errors go to the same fallback as an empty result; there is no detached-page check
            // on this path.
            showFallback();
        }


        /**
         * A user-started search gets the toast and spoken prompt. Among route searches only gas
         * with a specific brand retries. Because the retry sets gasBrand to 0, an empty result for
         * all stations stops here and cannot loop.
         */
        private void showFallback() {
            // 沿途无搜索结果：播报提示
            if(!fromRoute) {
                MessageToastManager.CustomToast.showText("沿途未找到相关结果", 1).show();

                // 沿途无结果播报
                navPage.getNaviController().playGuide("沿途未找到相关结果", 26, 0, 0);
            } else {
                // 油站无结果时，改为搜索全部加油站
                if(category == 1 && gasBrand != 0) {
                    noResultPending = true;
                    // Copies this search's keyword to the outer field so that showSpeechList can
                    // name the brand that had no stations.
                    NavAlongSearchController.this.keyword = keyword;
                    gasBrand = 0;
                    // Retries with isPreload true, so the retry is again a route search and an
                    // empty result ends silently.
                    searchAlongRoute(category, true, "加油站");
                }
            }
        }

        @Override
        public void onSearchStart() {

        }

        @Override
        public void onSearchCancel() {

        }

        @Override
        public void onSearchEnd() {

        }
    }

    /**
     * Wraps one search result marker so that clearOverlays can remove it from layer 11.
     */
    class MarkerHolder {
        OverPoint marker;
    }

}
