/*
 * Turns a coordinate into a POI with RxJava Flowables, racing an online reverse-geocode service
 * against an offline search of local data packs. The online query runs first and falls back to the
 * offline query on any error. After five seconds the offline query is merged in as well, and its
 * failure becomes a marker POI that the filter drops. The first POI to pass the filter is emitted,
 * and the chain errors if none arrives within twenty seconds. A static block sets the global
 * RxJava error handler.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.DataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.poi.convert.PoiResultConverter;
import com.evrovan.map.navi.poi.convert.PoiSearchHelper;
import com.evrovan.map.navi.poisearch.PoiLogUploader;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReverseGeocoder {
	private static final String TAG = ReverseGeocoder.class.getSimpleName();
	static {
		RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {

			@Override
			public void accept(Throwable t) throws Exception {
				logError(t);
			}

			private void logError(Throwable e) {
				// 如果是中断则不处理.
				if (e instanceof InterruptedException) {
					Logger2.debug(TAG, "Thread interrupted");
				} else if (e instanceof InterruptedIOException) {
					Logger2.debug(TAG, "Io interrupted");
				} else if (e instanceof SocketException) {
					Logger2.debug(TAG, "Socket error");
				} else {
					Logger2.errorWithCause(TAG, "RxJavaPlugins.setErrorHandler", e);
				}
			}
		});
	}

	/**
	 * Nothing is queried until subscription, and each failure case becomes an error signal so that
	 * reGeocode can fall back to offline.
	 */
	private static Flowable<Poi> onlineReGeocode(Coordinate coordinate) {
		return Flowable.just(coordinate).map(new Function<Coordinate, Poi>() {
			@Override
			public Poi apply(Coordinate coordinate) throws Exception {
				return queryOnline(coordinate);
			}

			private Poi queryOnline(Coordinate coordinate) throws Exception {
				Logger2.debug(TAG, "Observable onlineReGeoCode start");
				// Without a network, the online branch errors at once, which sends reGeocode
				// straight to the offline query.
				if (!NetworkUtil.isNetworkConnected()) {
					throw new Exception("Observable network not connected end");
				}
				long start = System.currentTimeMillis();
				ReGeocodeQueryParams params = new ReGeocodeQueryParams();
				params.setCoord(coordinate);
				ReGeocodeQueryResult reGeocodeResult = (ReGeocodeQueryResult) ServiceLocator.getReGeocodeService().query(params);
				long time = System.currentTimeMillis() - start;
				Logger2.debug(TAG, "Observable onlineReGeoCode end cost :" + time);
				if (reGeocodeResult == null) {
					throw new Exception("Observable online result is null");
				} else {
					Poi poi = reGeocodeResult.getPoi();
					Logger2.debug(TAG, "Observable onlineReGeoCode poi :" + poi);
					if (poi == null) {
						throw new Exception("Observable online poi is null");
					}
					return poi;
				}
			}
		});
	}

    /**
     * Opens the data engine for the city packs, searches near the coordinate for POIs and keeps
     * the first, then closes the engine again, even if the search throws.
     */
    private static Flowable<Poi> offlineReGeocode(Coordinate coordinate) {
        return Flowable.just(coordinate).map(new Function<Coordinate, Poi>() {
            @Override
            public Poi apply(Coordinate coordinate) throws Exception {
                return queryOffline(coordinate);
            }

            private Poi queryOffline(Coordinate coordinate) throws Exception {
                Logger2.debug(TAG, "Observable offlineReGeoCode start");
                long start = System.currentTimeMillis();
                Poi poi = null;
                String datapath = DriveConfig.getNavCityPacksPath();
                long reason = System.currentTimeMillis();
                try {
                // Only a return of 0 from openSafe leads to a search; otherwise poi stays null and
                // the query ends in an error after the close.
                if (DataEngineManager.openSafe(datapath, reason) == 0) {
                    PoiSearchHelper poiSearchHelper = new PoiSearchHelper();

                    PoiSearchConfigure configure = new PoiSearchConfigure();
                    // Each offline search log is forwarded to SessionLog as a map of return code,
                    // mode and request text.
                    configure.uploader = new PoiLogUploader() {
                        @Override
                        public void onLog(int ret, int mode, String request) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("e", String.valueOf(ret));
                            params.put("activity", String.valueOf(mode));
                            params.put("message", String.valueOf(request));
                            SessionLog.logMap(params);

                        }
                    };
                    MapWrapper mapWrapper = MapUtils.getMapController2();
                    PoiQueryParams queryParams = null;
                    // Without a map controller no parameters are built and the search is skipped,
                    // so the query ends in the null-POI error.
                    if (mapWrapper != null) {
                        queryParams = PoiQueryBuilder.createCoordinateParams("", coordinate, 1, 10, mapWrapper.getZoom(), true, true);
                    }
                    if (queryParams != null) {
                        queryParams.setLastSearchType(-1);
                        queryParams.setGetLine(false);
                        queryParams.setGetArroundEntrance(false);
                        queryParams.setRange(coordinate, 500, false);
                        queryParams.setIsLoadMore(false);
                        queryParams.setSearchAllCategory(false);
                        queryParams.setMapSelectPoi(true);
                    int level = queryParams.getLevel();
                    // A level of zero or below is replaced by the current map zoom.
                    queryParams.setLevel(level <= 0 ? MapUtils.getMapController2().getZoom() : level);
                    PoiSearchRequest searchRequest = PoiResultConverter.toSearchRequest(queryParams, true);
                    searchRequest.mode = 5;
                    PoiSearchResult result = poiSearchHelper.search(searchRequest,DriveConfig.getOffSearchPacksPath(),  configure);
                    if (result == null) {
                        throw new Exception("Observable offline result is null");
                    } else {
                        // Only a result with ret 0 is read, and only the first POI of the
                        // converted list is kept.
                        if (result.ret == 0) {
                            List<Poi> poiDatas = PoiResultConverter.toQueryResult(result).getPoiResults().getPoiDatas();
                            if (poiDatas != null && !poiDatas.isEmpty()) {
                                poi = poiDatas.get(0);
                            }
                        }
                    }
                    }
                }
                } finally {
                // Runs on every path, exceptions included, with the same reason value that was
                // passed to openSafe.
                DataEngineManager.closeOrRelease(reason, true);
                }
                long time = System.currentTimeMillis() - start;
                Logger2.debug(TAG, "Observable offlineReGeoCode end cost : " + time + " poi : " + poi);
                if (poi == null) {
                    throw new Exception("Observable offline poi is null");
                }
                return poi;
            }
        });
    }


    /**
     * For example, if the online call fails after one second, the fallback offline POI comes first
     * and take(1) ends the chain. If online is still waiting at five seconds, the timer starts the
     * offline query alongside it, and whichever POI arrives first is emitted. If both online and
     * fallback fail, merge errors at once.
     */
    public static Flowable<Poi> reGeocode(Coordinate coordinate) {
        // The fallback and the timed branch share this cold Flowable, so each subscription runs
        // its own offline query on a new thread.
        final Flowable<Poi> offline = offlineReGeocode(coordinate).subscribeOn(Schedulers.newThread());
        return onlineReGeocode(coordinate)
                //借助onErrorResumeNext组件将多种类型的错误结果都归类到离线获取上去.
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends Poi>>() {
                    @Override
                    public Publisher<? extends Poi> apply(final Throwable throwable) {
                        Logger2.debug(TAG, String.format("Observable onErrorResumeNext throwable:%s", throwable.getMessage()));
                        return offline;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .mergeWith(Flowable.timer(5L, TimeUnit.SECONDS).flatMap(new Function<Long, Publisher<? extends Poi>>() {

                    @Override
                    public Publisher<? extends Poi> apply(Long aLong) throws Exception {
                        Logger2.debug(TAG, "Observable mergeWith offline");
                        return offline;
                    }
                }).onErrorReturn(new Function<Throwable, Poi>() {
                    @Override
                    public Poi apply(Throwable throwable) throws Exception {
                        Logger2.debug(TAG, "Observable onErrorReturn offline");
                        Poi defaultPoi = new Poi();
                        defaultPoi.setDis(String.valueOf(-2.0));
                        return defaultPoi;
                    }
                }))
                    .filter(new Predicate<Poi>() {
                        @Override
                        public boolean test(Poi poi) throws Exception {
                            Logger2.debug(TAG, String.format("Observable filter:%s", poi));
                            // Drops only the -2 marker made by the timed branch's error path.
                            float diff = Float.valueOf(poi.getDis()).floatValue();
                            return diff != -2;
                        }
                    }).timeout(20L, TimeUnit.SECONDS).take(1L).subscribeOn(Schedulers.io());
	}

}
