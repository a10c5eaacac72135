/*
 * Turns POI search requests into query parameters and starts an asynchronous SearchPoiQueryTask
 * for each. The keyword-based SearchPoi overloads put the keyword and one locating hint
 * (coordinate, city, bound or data id) into a Bundle. The first doSearchPoi wraps that Bundle in a
 * SearchDescribeBox, and buildSearchParam turns it into PoiQueryParams. The PoiQueryParams
 * overloads skip that step and pass the caller's params to the second doSearchPoi. Both
 * doSearchPoi variants run under one lock, attach and then clear the static log map set through
 * setUrlExtra, and wrap the listener in PoiListenerCallback so that task reports reach it together
 * with the box. Results arrive later through the listener, not through the boolean return.
 */
package com.evrovan.map.android.sogounav.search.service;

import android.os.Bundle;
import android.util.SparseArray;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.PageArguments;
import com.evrovan.map.android.maps.asynctasks.SearchPoiQueryTask;
import com.evrovan.map.android.maps.external.BoundInfo;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.search.service.SearchDescribeBox;
import com.evrovan.map.android.maps.search.service.SearchPoiListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.PointUtils;

import java.util.Map;

/**
 * 搜索服务
 *
 */
public class SearchService {

    /**
     * Guards the build-and-start sequence in both doSearchPoi variants, so that reading and
     * clearing mUrlExtra and replacing mSearchPoiTask happen together for concurrent callers of
     * this instance.
     */
    private Object mLock = new Object();

    private int mPoiRequestCount = 0;

    /**
     * Holds the most recently started task; each doSearchPoi call overwrites it.
     */
    private SearchPoiQueryTask mSearchPoiTask;

    private Coordinate mAroundCenter = null;

    /**
     * The map controller of the main activity, taken at construction. The overloads read its
     * screen center for around searches, and buildSearchParam reads its bound for the fallback
     * search.
     */
    private MapWrapperController mMapCtrl;

    private SparseArray<SearchPoiListener> mPoiListener;

    private static final String TAG = "SearchService";

    /**
     * Log entries for the next search only. Each doSearchPoi call passes this map to setLogs and
     * then nulls it, so a value set through setUrlExtra is used once. It is static, so every
     * SearchService instance shares it.
     */
    private static Map mUrlExtra;

    public static final int Type_None = -1;
    public static final int Type_NewSearch = 0;
    public static final int Type_MoreSearch = 1;

    public SearchService() {
        super();
        // The main activity must already exist when an instance is created, because the map
        // controller is fetched from it here.
        mMapCtrl = SysUtils.getMainActivity().getMapController();
        mPoiListener = new SparseArray<SearchPoiListener>();
    }
    /**
     *
     * 上下文搜索POI
     *
     * @param action 上下文
     * @param keyword 关键字
     * @param page 当前页码
     * @param poiNum 每页数量
     * @param listener 回调
     * @param center 中心点
     * @param zoomLevel 地图层级
     * @param isCached 结果是否缓存
     * @param useLoadingView 是否显示Loading
     * @param willFitMap 是否要将结果添加到地图上
     *
     **/
    public boolean SearchPoi(String action, String keyword, int page, int poiNum, SearchPoiListener listener,
                             Coordinate center, int zoomLevel, boolean isCached, boolean useLoadingView, boolean willFitMap) {
        // Returns false without starting anything when the keyword, listener or center is missing.
        // A true return only means that a task was started.
        if (keyword == null || listener == null)
            return false;
        if (center == null)
            return false;
        // Records the center in the shared SearchContext before the request is built.
        SearchContext.getInstance().setCenter(center);
        Bundle extras = new Bundle();
        extras.putString("query", keyword);
        extras.putSerializable("extra.coordinate", center);
        // A zoom level of 0 or below is left out, so buildSearchParam reads its default of -1 for
        // map_level. For example, zoomLevel 0 reaches the builders as -1.
        if (zoomLevel > 0)
            extras.putInt("map_level", zoomLevel);
        return doSearchPoi(action, extras, page, poiNum, listener, isCached, useLoadingView, willFitMap);
    }

    /**
     *
     * 上下文搜索POI
     *
     * @param action 上下文
     * @param keyword 关键字
     * @param page 当前页码
     * @param poiNum 每页数量
     * @param listener 回调
     * @param cityName 城市名称
     * @param isCached 结果是否缓存
     * @param useLoadingView 是否显示Loading
     * @param willFitMap 是否要将结果添加到地图上
     *
     **/
    public boolean SearchPoi(String action, String keyword, int page, int poiNum, SearchPoiListener listener,
                             String cityName, boolean isCached, boolean useLoadingView, boolean willFitMap) {
        if (keyword == null || listener == null)
            return false;
        if (cityName == null)
            return false;
        Bundle extras = new Bundle();
        extras.putString("query", keyword);
        extras.putString("search_city", cityName);
        // For the around action, the current screen center is added, because buildSearchParam's
        // around branch searches around the coordinate in extras and does not pass the city. For
        // any other action only the city is set here, so the city branch is taken.
        if ("sogoumap.action.around".equals(action)) {
            // The screen center comes in engine coordinates and is converted to the geometry
            // Coordinate type before it is stored.
            Coordinate center = PointUtils.transEngineCoordToGeometryCoord(mMapCtrl.getMapScreenCenter());
            if (center != null) {
                extras.putSerializable("extra.coordinate", center);
            }
        }
        return doSearchPoi(action, extras, page, poiNum, listener, isCached, useLoadingView, willFitMap);
    }

    /**
     * 上下文搜索POI
     *
     * @param action 上下文
     * @param keyword 关键字
     * @param page 当前页码
     * @param poiNum 每页数量
     * @param listener 回调
     * @param boundInfo 边界
     * @param isCached 结果是否缓存
     * @param useLoadingView 是否显示Loading
     * @param willFitMap 是否要将结果添加到地图上
     *
     */
    public boolean SearchPoi(String action, String keyword, int page, int poiNum, SearchPoiListener listener,
                             BoundInfo boundInfo, boolean isCached, boolean useLoadingView, boolean willFitMap) {
        if (keyword == null || listener == null)
            return false;
        if (boundInfo == null)
            return false;
        Bundle extras = new Bundle();
        extras.putString("query", keyword);
        // For any action other than around, this makes buildSearchParam take its BoundInfo branch
        // and search within the BoundInfo's Mercator bound.
        extras.putSerializable("map_boundinfo", boundInfo);
        if ("sogoumap.action.around".equals(action)) {
            Coordinate center = PointUtils.transEngineCoordToGeometryCoord(mMapCtrl.getMapScreenCenter());
            if (center != null) {
                extras.putSerializable("extra.coordinate", center);
            }
        }
        return doSearchPoi(action, extras, page, poiNum, listener, isCached, useLoadingView, willFitMap);
    }

    /**
     * 上下文搜索POI
     *
     * @param action 上下文
     * @param keyword 关键字
     * @param dataPoi 数据编号
     * @param page 当前页码
     * @param poiNum 每页数量
     * @param listener 回调
     * @param isCached 结果是否缓存
     * @param useLoadingView 是否显示Loading
     * @param willFitMap 是否要将结果添加到地图上
     *
     */
    public boolean SearchPoi(String action, String keyword, String dataPoi, int page, int poiNum, SearchPoiListener listener,
                             boolean isCached, boolean useLoadingView, boolean willFitMap) {
        if (keyword == null || listener == null)
            return false;
        if (dataPoi == null)
            return false;
        Bundle extras = new Bundle();
        extras.putString("query", keyword);
        // In buildSearchParam's non-around path, a data id that NullUtils does not treat as null
        // is checked first, ahead of bounds, center and city.
        extras.putString("extra.data.poi", dataPoi);
        if ("sogoumap.action.around".equals(action)) {
            Coordinate center = PointUtils.transEngineCoordToGeometryCoord(mMapCtrl.getMapScreenCenter());
            if (center != null) {
                extras.putSerializable("extra.coordinate", center);
            }
        }
        return doSearchPoi(action, extras, page, poiNum, listener, isCached, useLoadingView, willFitMap);
    }

    /**
     * 上下文搜索POI
     *
     * @param action 上下文
     * @param param 搜索参数
     * @param listener 回调
     * @param isCached 结果是否缓存
     * @param useLoadingView 是否显示Loading
     * @param willFitMap 是否要将结果添加到地图上
     *
     */
    public boolean SearchPoi(String action, PoiQueryParams param, SearchPoiListener listener,
                             boolean isCached, boolean useLoadingView, boolean willFitMap, boolean searchOffLine) {
        // Takes ready PoiQueryParams. The extras built here carry the screen center only for an
        // around search whose params have no center. The extras are kept in the describe box that
        // reaches the listener; the params are not rebuilt from them.
        if (param == null || listener == null)
            return false;
        Bundle extras = new Bundle();
        if ("sogoumap.action.around".equals(action) && param.getCenter() == null) {
            Coordinate center = PointUtils.transEngineCoordToGeometryCoord(mMapCtrl.getMapScreenCenter());
            if (center != null) {
                extras.putSerializable("extra.coordinate", center);
            }
        }
        int level = param.getLevel();
        // A level of 0 or below is replaced by the main map's current zoom, written into the
        // caller's params object. For example, level 0 with zoom 15 becomes 15.
        param.setLevel(level > 0 ? level : (SysUtils.getMapCtrl().getZoom()));
        // searchOffLine is combined with the config flag in doSearchPoi, so passing false turns
        // off offline search for this request.
        return doSearchPoi(action, extras, param, listener, isCached, useLoadingView, willFitMap, searchOffLine);
    }

    /**
     * Same as the overload above with searchOffLine fixed to true, so offline use depends only on
     * the isOffLineSearchValid config value.
     */
    public boolean SearchPoi(String action, PoiQueryParams param, SearchPoiListener listener,
                             boolean isCached, boolean useLoadingView, boolean willFitMap) {
        if (param == null || listener == null)
            return false;
        Bundle extras = new Bundle();
        if ("sogoumap.action.around".equals(action) && param.getCenter() == null) {
            Coordinate center = PointUtils.transEngineCoordToGeometryCoord(mMapCtrl.getMapScreenCenter());
            if (center != null) {
                extras.putSerializable("extra.coordinate", center);
            }
        }
        int level = param.getLevel();
        param.setLevel(level > 0 ? level : (SysUtils.getMapCtrl().getZoom()));
        return doSearchPoi(action, extras, param, listener, isCached, useLoadingView, willFitMap, true);
    }

    /**
     * Builds a describe box from the bundle, derives PoiQueryParams from it and starts the query
     * task. A page below 1 falls back to 1 and a page size below 1 falls back to 10; for example,
     * page 0 with poiNum -1 requests page 1 of 10 results. Returns true whenever it finishes
     * without throwing.
     */
    private boolean doSearchPoi(String action, Bundle extras, int page, int poiNum,
                                SearchPoiListener listener, boolean isCached,
                                boolean useLoadingView, boolean willFitMap) {
        synchronized (mLock) {
            SearchDescribeBox searchBox = new SearchDescribeBox();
            // A null action falls back to the main intent action, which buildSearchParam handles
            // as a non-around search.
            searchBox.action = action == null ? "android.intent.action.MAIN" : action;
            searchBox.extras = extras == null ? new Bundle() : extras;
            searchBox.page = page > 0 ? page : 1;
            searchBox.resultSize = poiNum > 0 ? poiNum : 10;
            PoiQueryParams param = buildSearchParam(searchBox);
            // If setLogs throws, the exception is dropped and mUrlExtra is not cleared, so the
            // same map is offered again to the next search.
            try{
                param.setLogs(mUrlExtra);
                mUrlExtra = null;
            }catch(Exception ex) {}
            // On this path, offline search follows the config alone; there is no per-call switch.
            boolean isOffLineSearchValid = ComponentHolderMerge.getDataCollConfig().isOffLineSearchValid();
            // The callback's SearchEvent is pre-filled with the page, page size and extras, and is
            // handed to the task along with the callback.
            PoiListenerCallback callback = new PoiListenerCallback(listener, searchBox);
            mSearchPoiTask = new SearchPoiQueryTask(SysUtils.getMainActivity(), callback, param, callback.event, isCached,
                    useLoadingView, willFitMap, isOffLineSearchValid);
            mSearchPoiTask.startTask(param);
        }
        return true;
    }

    /**
     * Variant for prebuilt params. The page comes from the param's page number, or 1 if that is
     * not positive. resultSize is not set here, so the event's page size is whatever
     * SearchDescribeBox starts with.
     */
    private boolean doSearchPoi(String action, Bundle extras, PoiQueryParams param,
                                SearchPoiListener listener, boolean isCached,
                                boolean useLoadingView, boolean willFitMap, boolean searchOffLine) {
        synchronized (mLock) {
            SearchDescribeBox searchBox = new SearchDescribeBox();
            searchBox.action = action == null ? "android.intent.action.MAIN" : action;
            searchBox.extras = extras == null ? new Bundle() : extras;
            searchBox.page = param.getPageNum() > 0 ? param.getPageNum()
                    : 1;
            try{
                param.setLogs(mUrlExtra);
                mUrlExtra = null;
            }catch(Exception ex) {}
            // Offline search runs only if both the caller's flag and the config allow it.
            boolean isOffLineSearchValid = (searchOffLine && ComponentHolderMerge.getDataCollConfig().isOffLineSearchValid());
            PoiListenerCallback callback = new PoiListenerCallback(listener, searchBox);
            mSearchPoiTask = new SearchPoiQueryTask(SysUtils.getMainActivity(), callback, param, callback.event, isCached,
                    useLoadingView, willFitMap, isOffLineSearchValid);
            mSearchPoiTask.startTask(param);
        }
        return true;
    }

    /**
     * This method Build parameter for search
     *
     * @param searchBox Describe search instructions
     * @return Complete parameter
     */
    private PoiQueryParams buildSearchParam(SearchDescribeBox searchBox) {
        final String action = searchBox.action;
        final Bundle extras = searchBox.extras;
        String keyword = extras.getString("query");
        // sort_key is used only by the float-array branch; the fallback branch passes null
        // instead.
        final PoiResults.Sort sortKey = (PoiResults.Sort) extras.getSerializable("sort_key");
        PoiQueryParams param;
        // A missing map_level reads as -1, and that value is passed on as the zoom level.
        int zoomLevel = extras.getInt("map_level", -1);
        // The around action uses only the coordinate in extras, whatever other hints are present.
        // Every other action takes the first hint present, in this order: data id, BoundInfo,
        // Bound, float bound array, coordinate, city, and finally the current map bound.
        if ("sogoumap.action.around".equals(action)) {
            Coordinate center = PageArguments.getCoordinate(extras);
            param = PoiQueryParamBuilder.buildSearchAroundParam(keyword, center, searchBox.page, searchBox.resultSize, zoomLevel, false, true);
        } else {
            final Coordinate center = PageArguments.getCoordinate(extras);
            final String city = extras.getString("search_city");
            final BoundInfo bd = (BoundInfo) extras.getSerializable("map_boundinfo");
            final Bound bound = (Bound) extras.getSerializable("map_bound");
            final String strDataId = extras.getString("extra.data.poi");// 数据编号
            float[] bnds = extras.getFloatArray("map_bound_array");
            if (!NullUtils.isNull(strDataId)) {// 按数据编号查找
                param = PoiQueryParamBuilder.buildParamByDataId(extras.getString("extra.data.poi"), keyword, searchBox.page, searchBox.resultSize,
                                zoomLevel, false, true);
            } else if (bd != null) {// 边界查找
                param = PoiQueryParamBuilder.buildParamByKeyword(keyword,
                        bd.getMercatorBound(), searchBox.page, searchBox.resultSize, zoomLevel, false);

            } else if (bound != null) {// 边界查找
                param = PoiQueryParamBuilder.buildParamByKeyword(keyword, bound, searchBox.page, searchBox.resultSize, zoomLevel, false);
            } else if (null != bnds) {// 边界查找
                param = PoiQueryParamBuilder.buildParamByKeyword(keyword, bnds, searchBox.page, searchBox.resultSize, zoomLevel,
                        false, true, sortKey, 0);
            } else if (center != null) {// 上下文查找
                param = PoiQueryParamBuilder.buildSearchAroundParam(keyword, center, searchBox.page, searchBox.resultSize, zoomLevel, false, true);
            } else if (!NullUtils.isNull(city)) {// 指定城市查找
                // The city name is trimmed, so leading and trailing spaces do not reach the query.
                param = PoiQueryParamBuilder.buildCitySearchParam(keyword, city.trim(),
                        searchBox.page, searchBox.resultSize, zoomLevel, false, true);
            } else {// 全局查找
                // With no hint at all, the keyword is searched within the map's current bound,
                // converted to a float array.
                param = PoiQueryParamBuilder.buildParamByKeyword(keyword, PoiQueryParamBuilder.getBoundParamArray(mMapCtrl.getBound()),
                        searchBox.page, searchBox.resultSize, zoomLevel, false, true, null, 0);
            }
        }
        return param;
    }

    /**
     * Stores log entries for the next search started by any instance. A second call before that
     * search replaces the first map.
     */
    public static void setUrlExtra(Map extra){
        mUrlExtra = extra;
    }

    public void setAroundCenter(Coordinate coord) {
        mAroundCenter = coord;
    }

    public Coordinate getAroundCenter() {
        return mAroundCenter;
    }

    /**
     * SearchPoiQueryTask reports through a SearchCallbackListener and a SearchEvent. This hands each
     * report to the caller's SearchPoiListener with the search's describe box, which takes the
     * event's result code and offline flag first.
     */
    private static class PoiListenerCallback implements SearchCallbackListener {
        private final SearchPoiListener listener;
        private final SearchDescribeBox box;
        /**
         * Created with the callback and given to the task. The constructor pre-fills it with the
         * box's page, page size and extras.
         */
        final SearchEvent event = new SearchEvent();

        PoiListenerCallback(SearchPoiListener listener, SearchDescribeBox box) {
            this.listener = listener;
            this.box = box;
            event.page = box.page;
            event.pageSize = box.resultSize;
            event.extras = box.extras;
        }

        /**
         * A null event leaves resultCode and offLineSearch as they were. The same box object is
         * handed over on every report, so a listener that keeps a reference to it sees later
         * updates.
         */
        private SearchDescribeBox describe(SearchEvent e) {
            if (e != null) {
                box.resultCode = e.errorCode;
                box.offLineSearch = e.offline;
            }
            return box;
        }

        /**
         * Start notifications are not forwarded to the listener.
         */
        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchResult(SearchEvent e, boolean flag) {
            listener.onSearchResult(describe(e), flag);
        }

        @Override
        public void onSearchError(SearchEvent e, Throwable throwable) {
            // Errors reach onSearchFail with the throwable passed through unchanged.
            listener.onSearchFail(describe(e), throwable);
        }

        @Override
        public void onSearchCancel() {
            listener.onCanceled();
        }

        @Override
        public void onSearchEnd() {
            // End notifications are forwarded as onSearchComplete, without the box.
            listener.onSearchComplete();
        }
    }
}
