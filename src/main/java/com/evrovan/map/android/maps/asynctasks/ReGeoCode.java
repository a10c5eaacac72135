/*
 * Turns a coordinate into a nearby Poi by racing an online reverse geocode against an offline POI
 * search on local map data. getReGeoCodeFlowable tries online first and switches to offline on any
 * error. Separately, after five seconds it also starts the offline search, and the first usable
 * Poi from either path wins. Each helper reports failure by throwing, which the combined stream
 * turns into a fallback or a filtered marker. A process-wide RxJava error handler is installed
 * when the class loads, so errors delivered after a stream is disposed are logged.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.search.service.PoiQueryParamBuilder;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.NavDataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.NetworkUtils;
import com.evrovan.map.navi.poisearch.PoiLogUploader;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;
import com.evrovan.map.navi.poi.convert.PoiResultConverter;
import com.evrovan.map.navi.poisearchengine.offline.OffLinePoisearchQueryImpl;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class ReGeoCode {

    private static final String TAG = "ReGeoCode";

    static {
        // This is set in a static block, so it takes effect for all of RxJava once this class
        // loads and replaces any earlier global handler. Interrupts and socket errors, as raised
        // when take(1) cancels a branch mid-request, are logged at debug level; anything else is
        // logged as an error.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof InterruptedException) {// fine, some blocking code was interrupted by a dispose call
                    SogouMapLog.d(TAG, "Thread interrupted");
                } else if(throwable instanceof InterruptedIOException){// fine, some blocking code was interrupted by a dispose call
                    SogouMapLog.d(TAG, "Io interrupted");
                } else if(throwable instanceof SocketException){
                    SogouMapLog.d(TAG, "Socket error");
                } else {
                    SogouMapLog.e(TAG, "RxJavaPlugins.setErrorHandler",throwable);
                }
            }
        });
    }

    /**
     * The blocking query runs on the subscribing thread. No network, a null result and a null poi
     * all become errors, which getReGeoCodeFlowable answers by switching to the offline stream.
     */
    private static Flowable<Poi> getOnlineReGeoCode(final Coordinate coordinate){
        return Flowable.just(coordinate).map(new Function<Coordinate, Poi>() {
            @Override
            public Poi apply(@NonNull Coordinate coordinate) throws Exception {
                SogouMapLog.d(TAG, "Observable onlineReGeoCode start");
                if(!NetworkUtils.isNetworkConnected()){
                    throw new Exception("Observable network not connected end");
                }
                long time = System.currentTimeMillis();
                ReGeocodeQueryParams queryParams = new ReGeocodeQueryParams();
                queryParams.setCoord(coordinate);
                ReGeocodeQueryResult gnerResult = ComponentHolder.getAddressRecodeQueryImpl().query(queryParams);
                time = System.currentTimeMillis()-time;
                SogouMapLog.d(TAG, "Observable onlineReGeoCode end cost :"+time);
                if(gnerResult == null){
                    throw new Exception("Observable online result is null");
                }
                Poi poi = gnerResult.getPoi();
                SogouMapLog.d(TAG, "Observable onlineReGeoCode poi :"+poi);
                if(poi == null){
                    throw new Exception("Observable online poi is null");
                }
                return poi;
            }
        });
    }

    /**
     * Opens the offline data engine and searches around the coordinate for the nearest POI. The
     * Flowable errors when the engine fails to open, there is no map controller, or the search
     * gives a non-zero ret or an empty list.
     */
    private static Flowable<Poi> getOfflineReGeoCode(final Coordinate coordinate){
        return Flowable.just(coordinate).map(new Function<Coordinate, Poi>() {
            @Override
            public Poi apply(@NonNull Coordinate coordinate) throws Exception {
                SogouMapLog.d(TAG, "Observable offlineReGeoCode start");
                long time = System.currentTimeMillis();
                //首先初始化一下离线数据资源
                Poi poi = null;
                // A non-zero code skips the search, leaving poi null so the method throws below.
                int code = NavDataEngineManager.OpenSafeDataEngine(DriveQueryConfigure.getNavMapPath(), System.currentTimeMillis());
                if (code == 0) {
                    OffLinePoisearchQueryImpl offPoisearchQuery = new OffLinePoisearchQueryImpl();

                    //设置configure
                    PoiSearchConfigure mutilConfig = new PoiSearchConfigure();
                    // Each offline search log is forwarded as a user log carrying the return code,
                    // the mode and the request text.
                    mutilConfig.uploader = new PoiLogUploader() {
                        @Override
                        public void onLog(int ret, int mode, String reqStr) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("e", String.valueOf(ret));
                            params.put("activity", String.valueOf(mode));
                            params.put("message", String.valueOf(reqStr));
                            LogUtils.sendUserLog(params);
                        }
                    };

                    // 地图上选点接近的poi
                    MapWrapperController ctrl = SysUtils.getMapCtrl();
                    PoiQueryParams onlineParams = null;
                    if (ctrl != null) {
                        // This is an around search with an empty keyword at the coordinate, page 1
                        // with 10 results, at the current zoom. Without a controller, onlineParams
                        // stays null and no search runs.
                        onlineParams = PoiQueryParamBuilder.buildSearchAroundParam("", coordinate, 1, 10, ctrl.getZoom(), true, true);
                    }
                    if (onlineParams != null) {
                        onlineParams.setLastSearchType(-1);
                        onlineParams.setGetLine(false);
                        onlineParams.setGetArroundEntrance(false);
                        // The search is limited to a range of 500 around the chosen point, and
                        // lines, entrances, paging and all-category search are switched off.
                        onlineParams.setRange(coordinate, 500, false);
                        onlineParams.setIsLoadMore(false);
                        onlineParams.setSearchAllCategory(false);
                        onlineParams.setMapSelectPoi(true);

                    //level未设置时使用地图当前的缩放级别
                    int level = onlineParams.getLevel();
                    // A level of 0 or less counts as unset and is replaced by the current map
                    // zoom; a positive level is written back unchanged.
                    if (level <= 0) {
                        onlineParams.setLevel(SysUtils.getMapCtrl().getZoom());
                    } else {
                        onlineParams.setLevel(level);
                    }
                    PoiSearchRequest offParams = PoiResultConverter.toSearchRequest(onlineParams, true);
                    offParams.mode = 5;

                    //执行搜索
                    PoiSearchResult offlineResult = offPoisearchQuery.doQuery(offParams,DriveQueryConfigure.getOffSearchPacksFolde() ,mutilConfig);
                    if (offlineResult == null) {
                        throw new Exception("Observable offline result is null");
                    }

                    //检查返回结果是否正确
                    if (offlineResult.ret == 0) {
                        List<Poi> poiDatas = PoiResultConverter.toQueryResult(offlineResult).getPoiResults().getPoiDatas();
                        if(poiDatas!=null && !poiDatas.isEmpty()){
                            poi = poiDatas.get(0);
                        }
                    }
                    }
                }
                time = System.currentTimeMillis()-time;
                SogouMapLog.d(TAG, "Observable offlineReGeoCode end cost : "+time+" poi : " + poi);
                if(poi == null){
                    throw new Exception("Observable offline poi is null");
                }
                return poi;
            }
        });
    }

    /**
     * The online branch starts on a new thread and falls back to offline if it errors. After 5
     * seconds a timer branch also subscribes to the same offline Flowable, so the offline search
     * can run twice. take(1) keeps the first Poi that passes the filter and cancels the rest. If
     * nothing passes within 20 seconds, timeout errors the stream. An error in the online branch
     * whose offline fallback also fails still ends the whole merged stream.
     */
    public static Flowable<Poi> getReGeoCodeFlowable(Coordinate coordinate){
        // The offline stream gets its own new thread, so its blocking engine work does not run on
        // the online branch's thread.
        final Flowable<Poi> offline = getOfflineReGeoCode(coordinate).subscribeOn(Schedulers.newThread());
        return getOnlineReGeoCode(coordinate).onErrorResumeNext(new Function<Throwable, Publisher<? extends Poi>> () {
            @Override
            public Publisher<? extends Poi> apply(Throwable throwable) throws Exception {
                SogouMapLog.d(TAG, String.format("Observable onErrorResumeNext throwable:%s", throwable.getMessage()));
                return offline;
            }
        }).subscribeOn(Schedulers.newThread()).mergeWith(Flowable.timer(5, TimeUnit.SECONDS).flatMap(new Function<Long, Flowable<Poi>>() {
            @Override
            public Flowable<Poi> apply(Long aLong) throws Exception {
                SogouMapLog.d(TAG, "Observable mergeWith offline");
                return offline;
            }
        }).onErrorReturn(new Function<Throwable, Poi>() {
            @Override
            public Poi apply(@NonNull Throwable throwable) throws Exception {
                SogouMapLog.d(TAG, "Observable onErrorReturn offline");
                // A Poi with dis -2 acts as a marker that the filter below drops. A failed timer
                // branch therefore emits nothing usable instead of ending the merged stream.
                Poi poi = new Poi();
                poi.setDis(String.valueOf(-2D));
                return poi;
            }
        })).filter(new Predicate<Poi>() {
            @Override
            public boolean test(@NonNull Poi poi) throws Exception {
                SogouMapLog.d(TAG, String.format("Observable filter:%s", poi));
                // Every Poi whose dis is anything other than -2 passes.
                return Float.valueOf(poi.getDis()) != -2D;
            }
        }).timeout(20, TimeUnit.SECONDS).take(1).subscribeOn(Schedulers.io());
    }
}
