/*
 * Keeps one shared, lazily built instance of each network query client and helper the app uses,
 * each cached in a static field and usually constructed from URLs read out of MapConfig on the
 * first call to its getter. Most getters use double-checked locking on a lock object of their own,
 * so concurrent first calls build a single instance; the reset-password, app-update and
 * car-machine getters check without a lock. Some getters pass their new instance to
 * registerReleasable, which refreshes Refreshable objects at once and keeps Releasable ones in a
 * shared set until releaseAll releases and empties it. init stores the application Context that
 * the web log service hands to LogCollector, so it should run before getWebLogService. Several
 * getters return null while their MapConfig section is absent, so callers of those must check the
 * result.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.AppPreferences;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.search.service.SearchLauncher;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.user.UserConst;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Refreshable;
import com.evrovan.map.mobile.common.Releasable;
import com.evrovan.map.mobile.datacollect.weblognew.LogCollector;
import com.evrovan.map.mobile.datacollect.weblognew.LogInfoProvider;
import com.evrovan.map.mobile.datacollect.weblognew.LogUploadManager;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.SimpleThreadPool;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQuery;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQuery;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlBackQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQuery;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissonUpoadQuery;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteMatchQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncCheckUpdateQuery;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackCheckNewQuery;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackDetailQuery;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackListQuery;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackSubmitQuery;
import com.evrovan.map.mobile.mapsdk.protocol.line.LimitCityListQuery;
import com.evrovan.map.mobile.mapsdk.protocol.mapstyle.CheckMapStyleFileQuery;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQuery;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQuery;
import com.evrovan.map.mobile.mapsdk.protocol.resetpw.PhoneUpdateQuery;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQuery;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrandQuery;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModelQuery;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficCityInfoQuery;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsQuery;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoQuery;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQuery;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQuery;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQuery;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumQuery;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeQuery;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryImpl;

import java.util.HashSet;
import java.util.Iterator;

public class ServiceLocator {

    /**
     * Objects queued by registerReleasable and waiting for releaseAll. All access is under a lock
     * on this set. Because it is a HashSet, registering an equal object twice keeps one entry, so
     * it is released once.
     */
    private static HashSet<Object> pendingObjects = new HashSet<Object>();

    /**
     * 将要释放的服务添加到队列，调用
     * {@link #releaseAll()}的时候会释放队列中的服务对象
     */
    public static void registerReleasable(Object obj) {
        // A null argument is ignored, so getters may register without checking.
        if (obj == null) {
            return;
        }
        // Refresh happens at registration time, before and independent of queueing; an object that
        // is only Refreshable is refreshed here and then forgotten.
        if (obj instanceof Refreshable) {
            ((Refreshable) obj).refresh();
        }
        // Only Releasable objects are kept, which is why releaseAll can cast every entry.
        if (obj instanceof Releasable) {
            synchronized (pendingObjects) {
                pendingObjects.add(obj);
            }
        }
    }

    /**
     * Stores the context used by the web log provider; getWebLogService reads it when building
     * LogCollector.
     */
    public static void init(Context context) {
        setAppContext(context);
    }

    /**
     * 释放队列中所有已注册的服务，每个要释放的服务都应该实现{@link Releasable}
     */
    public static void releaseAll() {
        // The lock is held for the whole loop, so a registerReleasable from another thread waits
        // until releasing ends. A release() that registers a new object on this same thread would
        // change the set mid-iteration, which HashSet's iterator rejects with
        // ConcurrentModificationException.
        synchronized (pendingObjects) {
            Iterator<Object> iter = pendingObjects.iterator();
            Object obj;
            while (iter.hasNext()) {
                obj = iter.next();
                if (obj instanceof Releasable) {
                    ((Releasable) obj).release();
                }
            }
            // Emptying the set means a second releaseAll releases nothing. The cached static
            // fields are not reset, so getters keep returning the same instances after this call.
            pendingObjects.clear();
        }
    }

    /**
     * Null until init runs; both the LogCollector.init call and the provider's getContext read it.
     */
    private static Context appContext;

    private static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Route matching client, built from the drive query section's route-match URL.
     */
    private static volatile RouteMatchQueryImpl routeMatchService;

    private static Object routeMatchLock = new Object();

    /**
     * Double-checked locking: the outer test skips the lock once the field is set; the inner test
     * matters when two threads both see null, as the second one to get the lock finds the instance
     * the first built and returns it instead of building another. If the constructor throws, the
     * field stays null and the next call tries again.
     */
    public static RouteMatchQueryImpl getRouteMatchService() {
        if (routeMatchService == null) {
            synchronized (routeMatchLock) {
                if (routeMatchService == null) {
                    MapConfig.DriveQueryInfo queryInfo = MapConfig.getConfig().getDriveQueryInfo();
                    routeMatchService = new RouteMatchQueryImpl(queryInfo.getRoutematchUrl());
                    // Registered so releaseAll releases it; it is also refreshed here if it is
                    // Refreshable.
                    registerReleasable(routeMatchService);
                }
            }
        }
        return routeMatchService;
    }

    private static Object spareLockE = new Object();

    private static DriveQueryImpl driveQueryService;

    private static Object driveQueryLock = new Object();

    /**
     * Builds the drive query client from four URLs of the drive query section, passed in this
     * order: query, start/end POI, route and navigation traffic. Swapping two arguments would send
     * requests to the wrong endpoint with no compile error, since all four are Strings.
     */
    public static DriveQueryImpl getDriveQueryService() {
        if (driveQueryService == null) {
            synchronized (driveQueryLock) {
                if (driveQueryService == null) {
                    // The config is fetched anew for each URL; a null drive query section would
                    // throw NullPointerException here and leave the field null for a retry.
                    String driveQueryUrl = MapConfig.getConfig().getDriveQueryInfo().getUrl();
                    String driveStartEndPoiUrl = MapConfig.getConfig().getDriveQueryInfo().getDriveStartEndPoiUrl();
                    String routeUrlChanged = MapConfig.getConfig().getDriveQueryInfo().getRouteUrl();
                    String naviTrafficQueryUrl = MapConfig.getConfig().getDriveQueryInfo().getNaviTrafficQueryUrl();
                    driveQueryService = new DriveQueryImpl(driveQueryUrl, driveStartEndPoiUrl, routeUrlChanged, naviTrafficQueryUrl);
                    registerReleasable(driveQueryService);
                }
            }
        }
        return driveQueryService;
    }

    private static com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryImpl poiSearchService;

    private static Object poiSearchLock = new Object();

    /**
     * POI search client built from the POI search URL and registered for releaseAll.
     */
    public static com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryImpl getPoiSearchService() {
        if (poiSearchService == null) {
            synchronized (poiSearchLock) {
                if (poiSearchService == null) {
                    String serverUrl = MapConfig.getConfig().getPoiSearchInfo().getUrl();
                    poiSearchService = new PoiQueryImpl(serverUrl);
                    registerReleasable(poiSearchService);
                }
            }
        }
        return poiSearchService;
    }

    private static SmallPoiQueryImpl smallPointService;

    private static Object smallPointLock = new Object();

    /**
     * Small-point loader built from the same config section that sizes the thread pool. It is not
     * registered, so releaseAll never releases it.
     */
    public static SmallPoiQueryImpl getSmallPointService() {
        if (smallPointService == null) {
            synchronized (smallPointLock) {
                if (smallPointService == null) {
                    String smallPointUrl = MapConfig.getConfig().getSmallPointLoadInfo().getUrl();
                    smallPointService = new SmallPoiQueryImpl(smallPointUrl);
                }
            }
        }
        return smallPointService;
    }

    private static ReGeocodeQuery reGeocodeService;

    private static Object reGeocodeLock = new Object();

    /**
     * Reverse-geocoding client, registered for releaseAll.
     */
    public static ReGeocodeQuery getReGeocodeService() {
        if (reGeocodeService == null) {
            synchronized (reGeocodeLock) {
                if (reGeocodeService == null) {
                    String serverUrl = MapConfig.getConfig().getReGeocodeInfo().getReGeocoeUrl();
                    reGeocodeService = new ReGeocodeQuery(serverUrl);
                    registerReleasable(reGeocodeService);
                }
            }
        }
        return reGeocodeService;
    }

    private static FeedBackSubmitQuery feedbackService;

    private static Object feedbackLock = new Object();

    /**
     * Feedback submission client; not registered for release.
     */
    public static FeedBackSubmitQuery getFeedbackService() {
        if (feedbackService == null) {
            synchronized (feedbackLock) {
                if (feedbackService == null) {
                    String serverUrl = MapConfig.getConfig().getFeedbackServiceInfo().getFeedbackUrl();
                    feedbackService = new FeedBackSubmitQuery(serverUrl);
                }
            }
        }
        return feedbackService;
    }

    private static FeedBackCheckNewQuery feedbackCheckService;

    private static Object feedbackCheckLock = new Object();

    /**
     * Unlike the getters above, the client is built with a null URL and gets its base URL
     * afterwards. When the feedback section is null the client is still cached and returned, but
     * with no base URL set. The URL passes through CharsetConverter.convert before use.
     */
    public static FeedBackCheckNewQuery getFeedbackCheckService() {
        if (feedbackCheckService == null) {
            synchronized (feedbackCheckLock) {
                if (feedbackCheckService == null) {
                    FeedBackCheckNewQuery service = new FeedBackCheckNewQuery(null);
                    MapConfig.getInstance();
                    MapConfig.FeedbackServiceInfo info = MapConfig.getConfig().getFeedbackServiceInfo();
                    if (info != null) {
                        service.setBaseUrl(CharsetConverter
                                .convert(info.getFeedbackCheckNewUrl()));
                    }
                    // The field is assigned only after the base URL step, so the cached object is
                    // the configured one.
                    feedbackCheckService = service;
                }
            }
        }
        return feedbackCheckService;
    }

    private static FeedBackListQuery feedbackListService;

    private static Object feedbackListLock = new Object();

    /**
     * Same build steps as the feedback check client, using the feedback list URL; a null feedback
     * section yields a client with no base URL.
     */
    public static FeedBackListQuery getFeedbackListService() {
        if (feedbackListService == null) {
            synchronized (feedbackListLock) {
                if (feedbackListService == null) {
                    FeedBackListQuery service = new FeedBackListQuery(null);
                    MapConfig.getInstance();
                    MapConfig.FeedbackServiceInfo info = MapConfig.getConfig().getFeedbackServiceInfo();
                    if (info != null) {
                        service.setBaseUrl(CharsetConverter
                                .convert(info.getFeedbackListUrl()));
                    }
                    feedbackListService = service;
                }
            }
        }
        return feedbackListService;
    }

    private static FeedBackDetailQuery feedbackDetailService;

    private static Object feedbackDetailLock = new Object();

    /**
     * Same build steps again, using the feedback detail URL.
     */
    public static FeedBackDetailQuery getFeedbackDetailService() {
        if (feedbackDetailService == null) {
            synchronized (feedbackDetailLock) {
                if (feedbackDetailService == null) {
                    FeedBackDetailQuery service = new FeedBackDetailQuery(null);
                    MapConfig.getInstance();
                    MapConfig.FeedbackServiceInfo info = MapConfig.getConfig().getFeedbackServiceInfo();
                    if (info != null) {
                        service.setBaseUrl(CharsetConverter
                                .convert(info.getFeedbackDetailUrl()));
                    }
                    feedbackDetailService = service;
                }
            }
        }
        return feedbackDetailService;
    }

    private static AppPreferences mapHelper;

    private static Object mapHelperLock = new Object();

    /**
     * Shared AppPreferences instance, created without config and registered so releaseAll reaches
     * it.
     */
    public static AppPreferences getMapHelper() {
        if (mapHelper == null) {
            synchronized (mapHelperLock) {
                if (mapHelper == null) {
                    mapHelper = new AppPreferences();
                    registerReleasable(mapHelper);
                }
            }
        }
        return mapHelper;
    }

    private static SimpleThreadPool threadPool;

    private static Object threadPoolLock = new Object();

    /**
     * Thread pool sized from the small-point section: core size, keep-alive time and maximum size
     * are copied from it. When that section is null the pool keeps its own defaults. It is
     * registered for releaseAll like the other pooled resources.
     */
    public static SimpleThreadPool getThreadPool() {
        if (threadPool == null) {
            synchronized (threadPoolLock) {
                if (threadPool == null) {
                    SimpleThreadPool mThreadPool = new SimpleThreadPool();
                    MapConfig.SmallPointLoadInfo info = MapConfig.getConfig().getSmallPointLoadInfo();
                    if (info != null) {
                        mThreadPool.setCorePoolSize(info.getCorePoolSize());
                        mThreadPool.setKeepAliveTime(info.getKeepAliveTime());
                        mThreadPool.setMaximumPoolSize(info.getMaxPoolSize());
                    }
                    threadPool = mThreadPool;
                    registerReleasable(threadPool);
                }
            }
        }
        return threadPool;
    }

    private static TipsQuery tipsService;

    private static Object tipsLock = new Object();

    /**
     * Tips client built like the feedback clients: null URL first, then the converted tips URL if
     * the tips section exists.
     */
    public static TipsQuery getTipsService() {
        if (tipsService == null) {
            synchronized (tipsLock) {
                if (tipsService == null) {
                    TipsQuery service = new TipsQuery(null);
                    MapConfig.getInstance();
                    MapConfig.TipsQueryInfo info = MapConfig.getConfig().getTipsQueryInfo();
                    if (info != null) {
                        service.setBaseUrl(CharsetConverter
                                .convert(info.getUrl()));
                    }
                    tipsService = service;
                }
            }
        }
        return tipsService;
    }

    private static PhoneUpdateQuery resetPwService;

    /**
     * No synchronized block here, so concurrent first calls may each build a client and the field
     * keeps the one written last; callers that need a single instance must not race on the first
     * call.
     */
    public static PhoneUpdateQuery getResetPwService() {
        if (resetPwService == null) {
            String updatePwUrl = MapConfig.getConfig().getPhoneUpdateInfo().getPhoneUpdateQueryUrl();
            resetPwService = new PhoneUpdateQuery(updatePwUrl);
        }
        return resetPwService;
    }


    private static AppUpdateQuery appUpdateService;

    /**
     * Built from the version-info URL, with the same unlocked first-call check as the
     * reset-password getter.
     */
    public static AppUpdateQuery getAppUpdateService() {
        if (appUpdateService == null) {
            String updateUrl = MapConfig.getConfig().getVersionInfo().getVersionInfoUrl();
            appUpdateService = new AppUpdateQuery(updateUrl);
        }
        return appUpdateService;
    }


    private static SearchLauncher searchService;

    private static Object searchLock = new Object();

    /**
     * Search launcher needs no config; one instance is cached for the process.
     */
    public static SearchLauncher getSearchService() {
        if (searchService == null) {
            synchronized (searchLock) {
                if (searchService == null) {
                    searchService = new SearchLauncher();
                }
            }
        }
        return searchService;
    }

    private static UpdateChecker updateChecker;

    private static Object updateCheckerLock = new Object();

    /**
     * Caches the checker that ComponentHolder provides, so later calls do not go back to
     * ComponentHolder.
     */
    public static UpdateChecker getUpdateChecker() {
        if (updateChecker == null) {
            synchronized (updateCheckerLock) {
                if (updateChecker == null) {
                    // The one checker, shared with ComponentHolder, so update flags set through
                    // either are read by both.
                    updateChecker = ComponentHolder.getUpdateChecker();
                }
            }
        }
        return updateChecker;
    }

    private static FavoritesModel favoriteStore;

    private static Object favoriteLock = new Object();

    /**
     * Caches the favourites model taken from ComponentHolder; syncLogin reaches it through this
     * getter.
     */
    public static FavoritesModel getFavoriteStore() {
        if (favoriteStore == null) {
            synchronized (favoriteLock) {
                if (favoriteStore == null) {
                    // The one model, shared with ComponentHolder, which registers its login listener.
                    FavoritesModel store = ComponentHolder.getFavoritesModel();
                    favoriteStore = store;
                }
            }
        }
        return favoriteStore;
    }

    /**
     * A push message can tell of changes the user made elsewhere: while signed in, the favourites
     * are synced again, as after a login.
     */
    public static void syncLogin() {
        // While logged out nothing happens. Because the call goes through getFavoriteStore, the
        // first sync also fetches the shared model. The string argument marks the sync as
        // automatic.
        if (UserManager.isLoggedIn()) {
            getFavoriteStore().syncFavorites("favor_sync_type_auto");
        }
    }

    /**
     * Built eagerly at class load and final, so its getter needs no null test or lock.
     */
    private static final CenterPoiService centerPoiService = new CenterPoiService();

    public static CenterPoiService getCenterPoiService() {
        return centerPoiService;
    }

    private static SearchResultManager searchHelper;

    private static Object searchHelperLock = new Object();

    /**
     * Caches the result manager that ComponentHolder provides.
     */
    public static SearchResultManager getSearchHelper() {
        if (searchHelper == null) {
            synchronized (searchHelperLock) {
                if (searchHelper == null) {
                    // The one result store, shared with ComponentHolder, so results added through
                    // either are read by both.
                    searchHelper = ComponentHolder.getSearchResultManager();
                }
            }
        }
        return searchHelper;
    }

    private static Object spareLockL = new Object();

    private static SocialNavInfoQueryImpl socialNavService;

    private static Object socialNavLock = new Object();

    /**
     * When the social navigation section is null, null is cached, which leaves the field null;
     * every later call reads the config again until it yields a section.
     */
    public static SocialNavInfoQueryImpl getSocialNavService() {
        if (socialNavService == null) {
            synchronized (socialNavLock) {
                if (socialNavService == null) {
                    MapConfig.getInstance();
                    MapConfig.SocialNavQueryInfo info = MapConfig.getConfig().getSocialNavQueryInfo();
                    socialNavService = info != null ? new SocialNavInfoQueryImpl(info.getUrl()) : null;
                }
            }
        }
        return socialNavService;
    }

    private static Object spareLockO = new Object();

    private static UserLogoutQuery userService;

    private static Object userLock = new Object();

    /**
     * The logout URL comes from UserConst rather than from a MapConfig section.
     */
    public static UserLogoutQuery getUserService() {
        if (userService == null) {
            synchronized (userLock) {
                if (userService == null) {
                    MapConfig.getInstance();
                    String outloginUrl = UserConst.getLogoutUrl();
                    userService = new UserLogoutQuery(outloginUrl);
                }
            }
        }
        return userService;
    }

    private static Object spareLockR = new Object();

    private static Object spareLockS = new Object();

    private static FileDownloadQuery downloadService;

    private static Object downloadLock = new Object();

    /**
     * File download client, built without a URL and never registered for release.
     */
    public static FileDownloadQuery getDownloadService() {
        if (downloadService == null) {
            synchronized (downloadLock) {
                if (downloadService == null) {
                    downloadService = new FileDownloadQuery();
                }
            }
        }
        return downloadService;
    }

    private static LimitCityListQuery lineService;

    private static Object lineLock = new Object();

    /**
     * Built from the query URL of the limit-cities section.
     */
    public static LimitCityListQuery getLineService() {
        if (lineService == null) {
            synchronized (lineLock) {
                if (lineService == null) {
                    MapConfig.getInstance();
                    String serverUrl = MapConfig.getConfig().getLimitCitiesInfo().getQueryUrl();
                    lineService = new LimitCityListQuery(serverUrl);
                }
            }
        }
        return lineService;
    }

    private static WeatherQueryImpl weatherService;

    private static Object weatherLock = new Object();

    /**
     * Weather client built from the weather URL and registered for releaseAll; a null weather
     * section throws NullPointerException and leaves the field null.
     */
    public static WeatherQueryImpl getWeatherService() {
        if (weatherService == null) {
            synchronized (weatherLock) {
                if (weatherService == null) {
                    MapConfig.WeatherInfo weatherInfo = MapConfig.getConfig().getWeatherInfo();
                    String weatherUrl = weatherInfo.getWeatherUrl();
                    weatherService = new WeatherQueryImpl(weatherUrl);
                    registerReleasable(weatherService);
                }
            }
        }
        return weatherService;
    }

    private static Object favorSyncLock = new Object();

    private static FavorSyncQueryImpl favorSyncService;

    /**
     * Favourite sync client taking the upload URL and then the download URL of the synchronization
     * section, registered for releaseAll.
     */
    public static FavorSyncQueryImpl getFavorSyncService() {
        if (favorSyncService == null) {
            synchronized (favorSyncLock) {
                if (favorSyncService == null) {
                    MapConfig.SynchronizationInfo synchronizationInfo = MapConfig.getConfig().getSynchronizationInfo();
                    String favorSyncUploadUrl = synchronizationInfo.getUploadUrl();
                    String favorSyncDownloadUrl = synchronizationInfo.getDownloadUrl();
                    favorSyncService = new FavorSyncQueryImpl(favorSyncUploadUrl, favorSyncDownloadUrl);
                    registerReleasable(favorSyncService);
                }
            }
        }
        return favorSyncService;
    }

    private static Object favorSyncUpdateLock = new Object();

    private static FavorSyncCheckUpdateQuery favorSyncUpdateService;

    /**
     * Checks for favourite changes using the update URL of the same synchronization section; also
     * registered for release.
     */
    public static FavorSyncCheckUpdateQuery getFavorSyncUpdateService() {
        if (favorSyncUpdateService == null) {
            synchronized (favorSyncUpdateLock) {
                if (favorSyncUpdateService == null) {
                    MapConfig.SynchronizationInfo synchronizationInfo = MapConfig.getConfig().getSynchronizationInfo();
                    String favorSyncUpdateUrl = synchronizationInfo.getUpdateUrl();
                    favorSyncUpdateService = new FavorSyncCheckUpdateQuery(favorSyncUpdateUrl);
                    registerReleasable(favorSyncUpdateService);
                }
            }
        }
        return favorSyncUpdateService;
    }

    private static Object cityLock = new Object();

    private static CityByBoundQuery cityService;

    /**
     * 获取城市查询服务
     */
    public static CityByBoundQuery getCityService() {
        // Built from the URL of the city query section.
        if (cityService == null) {
            synchronized (cityLock) {
                if (cityService == null) {
                    String url = MapConfig.getConfig().getCityQueryInfo().getUrl();
                    cityService = new CityByBoundQuery(url);
                }
            }
        }
        return cityService;
    }

    private static Object logUploadLock = new Object();

    private static LogUploadManager logUploadManager;

    /**
     * 获得日志上传服务
     */
    public static LogUploadManager getLogUploadManager() {
        // Caches LogUploadManager's own instance; the lock only guards this field.
        if (logUploadManager == null) {
            synchronized (logUploadLock) {
                if (logUploadManager == null) {
                    logUploadManager = LogUploadManager.getInstance();
                }
            }
        }
        return logUploadManager;
    }

    private static Object webLogLock = new Object();

    private static LogCollector webLogService;

    /**
     * 用户日志收发服务
     */
    public static LogCollector getWebLogService() {
        // The collector is set up once per process: LogCollector.init receives the context, the
        // web log URL, the HTTP-failure log URL and a provider, and only after that is getInstance
        // read. Call init on this class first, otherwise the context passed here is null.
        if (webLogService == null) {
            synchronized (webLogLock) {
                if (webLogService == null) {

                    MapConfig.WebLogInfo webLogInfo = MapConfig.getConfig().getWebLogInfo();
                    MapConfig.HttpFailLogInfo httpFailLogInfo = MapConfig.getConfig().getHttpFailLogInfo();
                    // The provider's methods are called back by LogCollector, so each answer is
                    // computed at call time, not captured here.
                    LogCollector.init(appContext, webLogInfo.getUrl(), httpFailLogInfo.getUrl(), new LogInfoProvider() {

                        @Override
                        public boolean isFootmarkOn() {
                            // Footmark logging is reported as always off.
                            return false;
                        }

                        @Override
                        public String getAppType() {
                            // 当前登录账户类型
                            String userType = UserManager.getUserField("account_type");
                            return userType;
                        }

                        @Override
                        public String getAppName() {
                            // Reports the account from SysUtils as the app name.
                            return SysUtils.getAccount();
                        }

                        @Override
                        public com.evrovan.map.mobile.geometry.Coordinate getLocation() {
                            // Uses the last known fix and narrows each axis to float; if getX
                            // yields a double, 12958175.37 becomes 12958175.0, as floats are
                            // spaced 1 apart at that size. Null when there is no fix or the fix
                            // has no location.
                            LocationInfo loc = LocationController.getLastLocation();
                            if (loc != null && loc.location != null) {
                                return new com.evrovan.map.mobile.geometry.Coordinate((float) loc.location.getX(),
                                        (float) loc.location.getY());
                            }
                            return null;
                        }

                        @Override
                        public String getMapCenter() {
                            // Formats the screen centre as x then y joined by a comma, for example
                            // 1.5 and 2.5 give "1.5,2.5". Null when no map controller exists yet
                            // or it has no centre.
                            MapWrapper mapCon = MapUtils.getMapController2();
                            if (mapCon != null) {
                                Coordinate mapCenter = mapCon.getScreenCenter2();
                                if (mapCenter == null) {
                                    return null;
                                }
                                return mapCenter.getX() + "," + mapCenter.getY();
                            }
                            return null;
                        }

                        @Override
                        public Context getContext() {
                            // Reads the static field on each call, so it reflects the context
                            // stored by init.
                            return appContext;
                        }

                    });
                    webLogService = LogCollector.getInstance();
                    // Set after init, on the collector this getter returns.
                    LogCollector.discardEnabled = false;
                }
            }
        }
        return webLogService;
    }

    private static Object trafficBrandLock = new Object();

    private static CarBrandQuery trafficBrandService;

    /**
     * Car brand client from the traffic record section; null is returned, and retried on the next
     * call, while that section is null.
     */
    public static CarBrandQuery getTrafficBrandService() {
        if (trafficBrandService == null) {
            synchronized (trafficBrandLock) {
                if (trafficBrandService == null) {
                    MapConfig.getInstance();
                    MapConfig.TrafficRecordInfo info = MapConfig.getConfig().getTrafficRecordInfo();
                    trafficBrandService = info != null ? new CarBrandQuery(info.getBrandUrl()) : null;
                }
            }
        }
        return trafficBrandService;
    }

    private static Object mapStyleLock = new Object();

    private static CheckMapStyleFileQuery mapStyleService;

    /**
     * Map style file check client; returns null and retries while the map style section is null.
     */
    public static CheckMapStyleFileQuery getMapStyleService() {
        if (mapStyleService == null) {
            synchronized (mapStyleLock) {
                if (mapStyleService == null) {
                    MapConfig.MapStyleFileInfo info = MapConfig.getConfig().getMapStyleFileInfo();
                    mapStyleService = info != null ? new CheckMapStyleFileQuery(info.getCheckUrl()) : null;
                }
            }
        }
        return mapStyleService;
    }

    private static Object trafficModelLock = new Object();

    private static CarModelQuery trafficModelService;

    /**
     * Car model client from the same traffic record section, with the same null handling.
     */
    public static CarModelQuery getTrafficModelService() {
        if (trafficModelService == null) {
            synchronized (trafficModelLock) {
                if (trafficModelService == null) {
                    MapConfig.getInstance();
                    MapConfig.TrafficRecordInfo info = MapConfig.getConfig().getTrafficRecordInfo();
                    trafficModelService = info != null ? new CarModelQuery(info.getModelUrl()) : null;
                }
            }
        }
        return trafficModelService;
    }

    private static Object trafficUploadLock = new Object();

    private static UserCarInfoQuery trafficUploadService;

    /**
     * Uploads the user's car info to the traffic record section's upload URL; null while that
     * section is null.
     */
    public static UserCarInfoQuery getTrafficUploadService() {
        if (trafficUploadService == null) {
            synchronized (trafficUploadLock) {
                if (trafficUploadService == null) {
                    MapConfig.getInstance();
                    MapConfig.TrafficRecordInfo info = MapConfig.getConfig().getTrafficRecordInfo();
                    trafficUploadService = info != null ? new UserCarInfoQuery(info.getUploadUrl()) : null;
                }
            }
        }
        return trafficUploadService;
    }

    private static Object violationLock = new Object();

    private static TrafficViolationsQuery violationService;

    /**
     * Violation query client from the traffic record section's violation URL; null while that
     * section is null.
     */
    public static TrafficViolationsQuery getViolationService() {
        if (violationService == null) {
            synchronized (violationLock) {
                if (violationService == null) {
                    MapConfig.getInstance();
                    MapConfig.TrafficRecordInfo info = MapConfig.getConfig().getTrafficRecordInfo();
                    violationService = info != null ? new TrafficViolationsQuery(info.getViolationUrl()) : null;
                }
            }
        }
        return violationService;
    }

    private static Object trafficCityLock = new Object();

    private static TrafficCityInfoQuery trafficCityService;

    /**
     * Traffic city info client, same section and same null handling.
     */
    public static TrafficCityInfoQuery getTrafficCityService() {
        if (trafficCityService == null) {
            synchronized (trafficCityLock) {
                if (trafficCityService == null) {
                    MapConfig.TrafficRecordInfo info = MapConfig.getConfig().getTrafficRecordInfo();
                    trafficCityService = info != null ? new TrafficCityInfoQuery(info.getTrafficCityInfoUrl()) : null;
                }
            }
        }
        return trafficCityService;
    }

    private static Object spareLockAv = new Object();

    private static UserMissonUpoadQuery userMissionService;

    private static Object userMissionLock = new Object();

    /**
     * Mission score upload client; null while its config section is null.
     */
    public static UserMissonUpoadQuery getUserMissionService() {
        if (userMissionService == null) {
            synchronized (userMissionLock) {
                if (userMissionService == null) {
                    MapConfig.UserMissonUpoadScoreInfo info = MapConfig.getConfig().getUserMissonUpoadScoreInfo();
                    userMissionService = info != null ? new UserMissonUpoadQuery(info.getUrl()) : null;
                }
            }
        }
        return userMissionService;
    }

    private static Object spareLockAy = new Object();

    private static Object spareLockAz = new Object();

    private static Object spareLockAA = new Object();

    private static Object cdnControlLock = new Object();

    private static CdnControlQueryImpl cdnControlService;

    /**
     * Built like the feedback clients: null URL first, then the converted CDN control URL when
     * that section exists, otherwise cached with no base URL.
     */
    public static CdnControlQueryImpl getCdnControlService() {
        if (cdnControlService == null) {
            synchronized (cdnControlLock) {
                if (cdnControlService == null) {
                    CdnControlQueryImpl service = new CdnControlQueryImpl(null);
                    MapConfig.getInstance();
                    MapConfig.CdnDownloadControlInfo info = MapConfig.getConfig().getCdnControlInfo();
                    if (info != null) {
                        service.setBaseUrl(CharsetConverter
                                .convert(info.getUrl()));
                    }
                    cdnControlService = service;
                }
            }
        }
        return cdnControlService;
    }

    private static Object cdnControlBackLock = new Object();

    private static CdnControlBackQueryImpl cdnControlBackService;

    /**
     * Same steps with the CDN control-back section.
     */
    public static CdnControlBackQueryImpl getCdnControlBackService() {
        if (cdnControlBackService == null) {
            synchronized (cdnControlBackLock) {
                if (cdnControlBackService == null) {
                    CdnControlBackQueryImpl service = new CdnControlBackQueryImpl(null);
                    MapConfig.getInstance();
                    MapConfig.CdnDownloadControlBackInfo info = MapConfig.getConfig().getCdnControlBackInfo();
                    if (info != null) {
                        service.setBaseUrl(CharsetConverter
                                .convert(info.getUrl()));
                    }
                    cdnControlBackService = service;
                }
            }
        }
        return cdnControlBackService;
    }

    private static Object spareLockAF = new Object();

    private static Object bindPhoneLock = new Object();

    private static BindPhoneNumQuery bindPhoneService;

    /**
     * Phone binding client from the user-center section. When that section is null nothing is
     * assigned, null is returned, and the next call tries again.
     */
    public static BindPhoneNumQuery getBindPhoneService() {
        if (bindPhoneService == null) {
            synchronized (bindPhoneLock) {
                if (bindPhoneService == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        bindPhoneService = new BindPhoneNumQuery(userCenter.getBindPhoneNumUrl());
                    }
                }
            }
        }
        return bindPhoneService;
    }

    private static Object sendVerifCodeLock = new Object();

    private static VerifCodeQuery sendVerifCodeService;

    /**
     * Verification code sender from the user-center section, with the same null handling.
     */
    public static VerifCodeQuery getSendVerifCodeService() {
        if (sendVerifCodeService == null) {
            synchronized (sendVerifCodeLock) {
                if (sendVerifCodeService == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        sendVerifCodeService = new VerifCodeQuery(userCenter.getSendVerifCodeUrl());
                    }
                }
            }
        }
        return sendVerifCodeService;
    }

    private static Object userInfoLock = new Object();

    private static UserInfoQuery userInfoService;

    /**
     * User info client from the user-center section's base-info URL, with the same null handling.
     */
    public static UserInfoQuery getUserInfoService() {
        if (userInfoService == null) {
            synchronized (userInfoLock) {
                if (userInfoService == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        userInfoService = new UserInfoQuery(userCenter.getUserBaseInfo());
                    }
                }
            }
        }
        return userInfoService;
    }

    private static Object spareLockAM = new Object();

    private static Object spareLockAN = new Object();

    private static Object spareLockAO = new Object();

    private static Object trafficTokenLock = new Object();

    private static ViolationTokenQuery trafficTokenService;

    /**
     * Reads the traffic record section through MapConfig.getInstance() and has no null check, so a
     * null section throws NullPointerException here rather than yielding null.
     */
    public static ViolationTokenQuery getTrafficTokenService() {
        if (trafficTokenService == null) {
            synchronized (trafficTokenLock) {
                if (trafficTokenService == null) {
                    String tokenUrl = MapConfig.getInstance().getTrafficRecordInfo().getTokenUrl();
                    trafficTokenService = new ViolationTokenQuery(tokenUrl);
                }
            }
        }
        return trafficTokenService;
    }

    private static Object spareLockAR = new Object();

    private static MessageQuery messageService;

    private static Object messageLock = new Object();

    /**
     * Message client taking four URLs of the message section in this order: request, delete,
     * mark-read and version.
     */
    public static MessageQuery getMessageService() {
        if (messageService == null) {
            synchronized (messageLock) {
                if (messageService == null) {
                    String reqMsgUrl  = MapConfig.getConfig().getMessageInfo().getReqMsgUrl();
                    String delMsgUrl  = MapConfig.getConfig().getMessageInfo().getDeleteMsgUrl();
                    String msgReadUrl  = MapConfig.getConfig().getMessageInfo().getUpdateMsgUrl();
                    String msgVersionUrl  = MapConfig.getConfig().getMessageInfo().getMsgVersionUrl();
                    messageService = new MessageQuery(reqMsgUrl, delMsgUrl, msgReadUrl, msgVersionUrl);
                }
            }
        }
        return messageService;
    }

    private static CarMachineGetWeatherQuery carMachineService;

    /**
     * Car machine weather client, built with the same unlocked first-call check as the
     * reset-password getter.
     */
    public static CarMachineGetWeatherQuery getCarMachineService() {
        if (carMachineService == null) {
            String carMachineUrl = MapConfig.getConfig().getCarMachineInfo().getMachineGetPoiWeatherUrl();
            carMachineService = new CarMachineGetWeatherQuery(carMachineUrl);
        }
        return carMachineService;

    }

}
