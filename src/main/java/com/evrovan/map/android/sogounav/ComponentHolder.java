/*
 * Acts as a process-wide registry of lazily created network query objects and helpers. Each one
 * lives in a static field and is built on first request, mostly from URLs read out of MapConfig
 * sections. Most getters use double-checked locking on a lock object of their own, so concurrent
 * callers end up sharing a single instance. Objects routed through checkInitDispose have doInit
 * run at once and, if disposable, are remembered in a shared set that dispose() later drains. init
 * must supply a Context before the log collector is first requested, and clearAll drops most
 * cached references so the next getter call rebuilds them from the current configuration.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.Preference;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchService;
import com.evrovan.map.android.sogounav.user.UserConst;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.DisposableComponent;
import com.evrovan.map.mobile.common.InitializingComponent;
import com.evrovan.map.mobile.datacollect.weblognew.LogInfoProvider;
import com.evrovan.map.mobile.datacollect.weblognew.LogCollector;
import com.evrovan.map.mobile.datacollect.weblognew.LogUploadManager;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlBackQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.ContiLoginInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.MemberInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.SynchronizePersonalScoreQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissionHaveDoneQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissonUpoadQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.ParkLeftQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteMatchQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TaxiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncCheckUpdateQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackCheckNewImpl;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackDetailImpl;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackImpl;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackListImpl;
import com.evrovan.map.mobile.mapsdk.protocol.line.LimitCityListQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.location.LocationQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.mapstyle.CheckMapStyleFileImpl;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.resetpw.PhoneUpdateQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyURLFeatureDetailInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater.TinyUrlQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrandQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModelQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficCityInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLoginQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterConfirmQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserAvatarModifyImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserNameModifyImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserUpdatePhoneImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.CheckBindPhoneNumImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeImpl;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryImpl;
import com.evrovan.map.mobile.utils.SimpleThreadPool;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.util.HashSet;

/**
 * Every member is static, so one set of cached instances is shared by the whole process. A field
 * keeps its first instance until clearAll sets it back to null.
 */
public class ComponentHolder {

    private static UserRegisterQueryImpl sUserRegisterService;

    private static UserRegisterConfirmQueryImpl sUserRegisterConfirmService;
    private static UserLoginQueryImpl sUserLoginService;

    private static UserLogoutQueryImpl sUserLogoutService;

    /**
     * This is the only cached component field declared volatile. A thread taking the unlocked fast
     * path in getRouteMatchQuery therefore reads the reference written inside the lock under Java
     * memory-model visibility rules.
     */
    private static volatile RouteMatchQueryImpl sRouteMatchQueryImpl;

    private static CheckMapStyleFileImpl sCheckMapStyleFileImpl;

    private static LocationQueryImpl sLocationQueryImpl;

    private static TaxiQueryImpl sDriveTaxiQuery;

    private static DriveQueryImpl sDriveSchemeQuery;

    private static LimitCityListQueryImpl sLimitQueryImpl;

    private static CityByBoundQueryImpl sCityByBoundQueryService;

    private static PoiQueryImpl sPoiSearch;

    private static ReGeocodeQueryImpl sAddressRecodeQueryImpl;

    private static FeedBackImpl sPostFeedbackService;

    private static FeedBackCheckNewImpl sFeedBackCheckNewImpl;

    private static FeedBackListImpl sFeedBackListImpl;

    private static FeedBackDetailImpl sFeedBackDetailImpl;

    private static Preference sPref;

    private static SimpleThreadPool sSmallPointLoadExecutor;

    private static SmallPoiQueryImpl sSmallPoiSearch;

    private static TipsQueryImpl sTipsQueryImpl;

    private static ContiLoginInfoQueryImpl sContiLoginCheckService;

    private static WeatherQueryImpl sWeatherQueryImpl;

    private static FavorSyncQueryImpl sFavorQueryImpl;

    private static FavorSyncCheckUpdateQueryImpl sFavorUpdateQueryImpl;

    private static SearchService sSearchService;

    private static UpdateChecker sUpdateChecker;

    private static FavoritesModel sFavoritesModel;

    private static SearchResultManager sSearchREsultMgr;

    private static SocialNavInfoQueryImpl sSocialNavInfoQueryService;

    private static TinyUrlQueryImpl mTinyUrlQueryImpl;

    private static TinyURLFeatureDetailInfoQueryImpl mDetailInfoQueryImpl;

    /**
     * Collects every DisposableComponent seen by checkInitDispose so that dispose() can reach them
     * later. Access is guarded by synchronizing on the set itself, and being a HashSet, an object
     * registered twice is held once.
     */
    private static HashSet<Object> sDisposableSet = new HashSet<Object>();

    /**
     * Set only through init and read by the log collector's provider. It stays null until init
     * runs.
     */
    private static Context sContext;

    private static LogUploadManager sLogUploadManager;

    private static LogCollector sLogController;

    private static CarBrandQueryImpl sGetCarBrandService;

    private static CarModelQueryImpl sGetCarModelService;

    private static UserCarInfoQueryImpl sUserCarInfoService;

    private static TrafficViolationsQueryImpl sGetTrafficViolationsService;

    private static TrafficCityInfoQueryImpl sTrafficCityInfoQueryImpl;

    private static ParkLeftQueryImpl sParkLeftQueryImpl;

    private static UserMissonUpoadQueryImpl sUserMissonUpoadQueryImpl;

    private static UserMissionHaveDoneQueryImpl sUserMissionHaveDoneQueryImpl;

    private static SynchronizePersonalScoreQueryImpl sSynchronizePersonalScoreQueryImpl;

    private static CdnControlQueryImpl sCdnControlQueryImpl;

    private static CdnControlBackQueryImpl sCdnControlBaclQueryImpl;

    private static FileDownloadQueryImpl sFileDownloadQueryImplService;

    private static PhoneUpdateQueryImpl phoneUpdateQueryImpl;

    private static AppUpdateQueryImpl appUpdateQueryImpl;

    /**
     * Gives a freshly built component its lifecycle hooks. Initialization runs immediately on the
     * caller's thread, and disposal is deferred until dispose() is called. Getters call it while
     * still holding their own lock, so a slow doInit delays other callers of that getter.
     */
    public static void checkInitDispose(Object obj) {
        // A null argument is ignored, so getters whose construction fails to produce an object do
        // not register anything.
        if (obj == null) {
            return;
        }

        // An object implementing both interfaces gets doInit now and is also queued for disposal
        // below.
        if (obj instanceof InitializingComponent) {
            ((InitializingComponent) obj).doInit();
        }

        if (obj instanceof DisposableComponent) {
            // The lock is shared with dispose(), so a registration cannot interleave with the
            // iteration and clearing there.
            synchronized (sDisposableSet) {
                sDisposableSet.add(obj);
            }
        }
    }

    /**
     * Must run before getLogController is first called, because the log collector receives
     * sContext at that point. A later init changes what the provider's getContext returns, but not
     * the value already passed to LogCollector.init.
     */
    public static void init(Context context) {
        setContext(context);
    }

    /**
     * Calls doDispose on every registered component and then forgets them. The cached static
     * fields keep their references, so getters keep returning the disposed objects until clearAll
     * nulls those fields.
     */
    public static void dispose() {
        synchronized (sDisposableSet) {
            for (Object obj : sDisposableSet) {
                // The set only ever receives DisposableComponent instances, so this check passes
                // for every element added through checkInitDispose.
                if (obj instanceof DisposableComponent) {
                    ((DisposableComponent) obj).doDispose();
                }
            }

            // After clearing, a second dispose() call finds nothing and does no work, and a
            // component is disposed at most once per registration.
            sDisposableSet.clear();
        }
    }

    private static void setContext(Context context) {
        sContext = context;
    }

    /**
     * Each cached component has its own lock object. Building one component therefore never blocks
     * callers waiting on a different one.
     */
    private static Object sDriveLock = new Object();

    /**
     * Uses double-checked locking. The outer null test skips synchronization once the instance
     * exists, and the inner test stops a second thread that was waiting on the lock from building
     * a duplicate.
     */
    public static RouteMatchQueryImpl getRouteMatchQuery() {
        if (sRouteMatchQueryImpl == null) {
            synchronized (sDriveLock) {
                if (sRouteMatchQueryImpl == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.DriveQueryInfo di = mc.getDriveQueryInfo();
                    // The route-match endpoint comes from the drive section of the configuration
                    // that is current at first call. Later configuration changes only take effect
                    // after clearAll nulls this field.
                    RouteMatchQueryImpl obj = new RouteMatchQueryImpl(di.getRoutematchUrl());
                    sRouteMatchQueryImpl = obj;
                    // The field is assigned before doInit runs, and both happen inside the lock. A
                    // second caller blocked on the lock therefore finds the instance already
                    // present and does not build another.
                    checkInitDispose(obj);
                }
            }
        }
        return sRouteMatchQueryImpl;
    }

    private static Object sDriveTaxiLock = new Object();

    public static TaxiQueryImpl getDriveTaxiQuery() {
        if (sDriveTaxiQuery == null) {
            synchronized (sDriveTaxiLock) {
                if (sDriveTaxiQuery == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.DriveQueryInfo di = mc.getDriveQueryInfo();
                    // clearAll never resets this field, so the taxi query keeps its first URL for
                    // the life of the process.
                    TaxiQueryImpl obj = new TaxiQueryImpl(di.getTaxiDetailUrl());
                    sDriveTaxiQuery = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sDriveTaxiQuery;
    }

    private static Object sDriveSchemeLock = new Object();

    public static DriveQueryImpl getDriveSchemeQuery() {
        if (sDriveSchemeQuery == null) {
            synchronized (sDriveSchemeLock) {
                if (sDriveSchemeQuery == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.DriveQueryInfo di = mc.getDriveQueryInfo();
                    String schemeUrl = di.getUrl();
                    String iconUrl = di.getDriveStartEndPoiUrl();
                    String updateUrl = di.getRouteUrl();
                    String queryNavTraffic = di.getNaviTrafficQueryUrl();
                    // One query object covers four drive endpoints: the scheme URL, the start/end
                    // POI icon URL, the route update URL and the navigation traffic URL. All are
                    // read from the same DriveQueryInfo in one pass.
                    DriveQueryImpl obj = new DriveQueryImpl(schemeUrl, iconUrl, updateUrl, queryNavTraffic);
                    sDriveSchemeQuery = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sDriveSchemeQuery;
    }

    private static Object sPoiLock = new Object();

    public static PoiQueryImpl getPoiSearch() {
        if (sPoiSearch == null) {
            synchronized (sPoiLock) {
                if (sPoiSearch == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.PoiSearchInfo psi = mc.getPoiSearchInfo();
                    // The POI search endpoint comes from the POI search section and is registered
                    // for init and dispose like the drive queries.
                    PoiQueryImpl obj = new PoiQueryImpl(psi.getUrl());
                    sPoiSearch = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sPoiSearch;
    }

    private static Object sSmallPoiLock = new Object();

    /**
     * Unlike getPoiSearch, this getter does not pass its instance through checkInitDispose.
     * Neither doInit nor dispose() ever reaches it.
     */
    public static SmallPoiQueryImpl getSmallPoiSearch() {
        if (sSmallPoiSearch == null) {
            synchronized (sSmallPoiLock) {
                if (sSmallPoiSearch == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.SmallPointLoadInfo spli = mc.getSmallPointLoadInfo();
                    SmallPoiQueryImpl obj = new SmallPoiQueryImpl(spli.getUrl());
                    sSmallPoiSearch = obj;
                }
            }
        }
        return sSmallPoiSearch;
    }

    private static Object sAddressRecodeImplLock = new Object();

    /**
     * The reverse-geocoding URL is read once. The instance is registered for init and dispose, and
     * clearAll resets it.
     */
    public static ReGeocodeQueryImpl getAddressRecodeQueryImpl() {
        if (sAddressRecodeQueryImpl == null) {
            synchronized (sAddressRecodeImplLock) {
                if (sAddressRecodeQueryImpl == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.ReGeocodeInfo si = mc.getReGeocodeInfo();
                    ReGeocodeQueryImpl obj = new ReGeocodeQueryImpl(si.getReGeocoeUrl());
                    sAddressRecodeQueryImpl = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sAddressRecodeQueryImpl;
    }

    private static Object sPostFeedbackLock = new Object();

    /**
     * Returns the posting service built from the feedback URL. It is not registered through
     * checkInitDispose.
     */
    public static FeedBackImpl getPostFeedbackService() {
        if (sPostFeedbackService == null) {
            synchronized (sPostFeedbackLock) {
                if (sPostFeedbackService == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.FeedbackServiceInfo psi = mc.getFeedbackServiceInfo();
                    String uurl = psi.getFeedbackUrl();
                    sPostFeedbackService = new FeedBackImpl(uurl);
                }
            }
        }
        return sPostFeedbackService;
    }

    private static Object sFeedBackCheckNewLock = new Object();

    public static FeedBackCheckNewImpl getFeedBackCheckNewImpl() {
        if (sFeedBackCheckNewImpl == null) {
            synchronized (sFeedBackCheckNewLock) {
                if (sFeedBackCheckNewImpl == null) {
                    // Built with a null base URL first, then given one only when the feedback
                    // section exists. If that section is missing, the cached object keeps the null
                    // base URL and is still stored, so later calls never retry.
                    FeedBackCheckNewImpl checkNewQuery = new FeedBackCheckNewImpl(null);
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.FeedbackServiceInfo searchInfo = MapConfig.getConfig().getFeedbackServiceInfo();
                    // The configured address goes through URLEscape.unescape before becoming the
                    // base URL. The list and detail getters below apply the same null check and
                    // unescape.
                    if (searchInfo != null) {
                        checkNewQuery.setBaseUrl(URLEscape.unescape(searchInfo.getFeedbackCheckNewUrl()));
                    }

                    sFeedBackCheckNewImpl = checkNewQuery;
                }
            }
        }
        return sFeedBackCheckNewImpl;
    }

    private static Object sFeedBackListLock = new Object();

    public static FeedBackListImpl getFeedBackListImpl() {
        if (sFeedBackListImpl == null) {
            synchronized (sFeedBackListLock) {
                if (sFeedBackListImpl == null) {
                    FeedBackListImpl checkNewQuery = new FeedBackListImpl(null);
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.FeedbackServiceInfo searchInfo = MapConfig.getConfig().getFeedbackServiceInfo();
                    if (searchInfo != null) {
                        checkNewQuery.setBaseUrl(URLEscape.unescape(searchInfo.getFeedbackListUrl()));
                    }

                    sFeedBackListImpl = checkNewQuery;
                }
            }
        }
        return sFeedBackListImpl;
    }

    private static Object sFeedBackDetailLock = new Object();

    public static FeedBackDetailImpl getFeedBackDetailImpl() {
        if (sFeedBackDetailImpl == null) {
            synchronized (sFeedBackDetailLock) {
                if (sFeedBackDetailImpl == null) {
                    FeedBackDetailImpl checkNewQuery = new FeedBackDetailImpl(null);
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.FeedbackServiceInfo searchInfo = MapConfig.getConfig().getFeedbackServiceInfo();
                    if (searchInfo != null) {
                        checkNewQuery.setBaseUrl(URLEscape.unescape(searchInfo.getFeedbackDetailUrl()));
                    }

                    sFeedBackDetailImpl = checkNewQuery;
                }
            }
        }
        return sFeedBackDetailImpl;
    }

    private static Object sPrefLock = new Object();

    /**
     * The shared Preference is created with no arguments and is the only non-query object here
     * that is registered through checkInitDispose.
     */
    public static Preference getPreference() {
        if (sPref == null) {
            synchronized (sPrefLock) {
                if (sPref == null) {
                    Preference obj = new Preference();
                    sPref = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sPref;
    }

    private static Object sSmallPointExecutorLock = new Object();

    /**
     * Returns one shared SimpleThreadPool for small-point loading, sized from the same
     * configuration section as the small POI query.
     */
    public static SimpleThreadPool getSmallPointLoadExecutor() {
        if (sSmallPointLoadExecutor == null) {
            synchronized (sSmallPointExecutorLock) {
                if (sSmallPointLoadExecutor == null) {
                    SimpleThreadPool obj = new SimpleThreadPool();
                    // 设置相关参数
                    MapConfig config = MapConfig.getConfig();
                    MapConfig.SmallPointLoadInfo spload = config.getSmallPointLoadInfo();
                    // When the section is absent, the pool is still cached, with whatever sizes
                    // SimpleThreadPool starts with. The three setters run before the pool is
                    // published or initialised.
                    if (spload != null) {
                        obj.setCorePoolSize(spload.getCorePoolSize());
                        obj.setKeepAliveTime(spload.getKeepAliveTime());
                        obj.setMaxPoolSize(spload.getMaxPoolSize());
                    }

                    sSmallPointLoadExecutor = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sSmallPointLoadExecutor;
    }

    private static Object sTipsQueryLock = new Object();

    /**
     * Follows the same pattern as the feedback helpers: null base URL, then an unescaped tips URL
     * if the section exists, and the object is cached either way.
     */
    public static TipsQueryImpl getTipsQueryImpl() {
        if (sTipsQueryImpl == null) {
            synchronized (sTipsQueryLock) {
                if (sTipsQueryImpl == null) {
                    TipsQueryImpl tipsQuery = new TipsQueryImpl(null);
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.TipsQueryInfo tipsQueryInfo = MapConfig.getConfig().getTipsQueryInfo();
                    if (tipsQueryInfo != null) {
                        tipsQuery.setBaseUrl(URLEscape.unescape(tipsQueryInfo.getUrl()));
                    }

                    sTipsQueryImpl = tipsQuery;
                }
            }
        }
        return sTipsQueryImpl;
    }

    /**
     * Checks and assigns without any lock. The URL chain is read with no null checks on the
     * intermediate configuration objects.
     */
    public static PhoneUpdateQueryImpl getPhoneUpdateQueryImpl() {
        if (phoneUpdateQueryImpl == null) {
            String url = MapConfig.getConfig().getPhoneUpdateInfo().getPhoneUpdateQueryUrl();
            PhoneUpdateQueryImpl query = new PhoneUpdateQueryImpl(url);
            phoneUpdateQueryImpl = query;
        }

        return phoneUpdateQueryImpl;
    }

    /**
     * Builds the version-check query from the version info URL on first call with no lock, and
     * clearAll resets it.
     */
    public static AppUpdateQueryImpl getAppUpdateQueryImpl() {
        if (appUpdateQueryImpl == null) {
            String url = MapConfig.getConfig().getVersionInfo().getVersionInfoUrl();
            AppUpdateQueryImpl query = new AppUpdateQueryImpl(url);
            appUpdateQueryImpl = query;
        }

        return appUpdateQueryImpl;
    }

    private static Object sSearchServiceLock = new Object();

    /**
     * The search service takes no configuration. clearAll does not reset it, so one instance lasts
     * for the process.
     */
    public static SearchService getSearchService() {
        if (sSearchService == null) {
            synchronized (sSearchServiceLock) {
                if (sSearchService == null) {
                    sSearchService = new SearchService();
                }
            }
        }
        return sSearchService;
    }

    private static Object sUpdateCheckerLock = new Object();

    /**
     * Captures whatever SysUtils.getMainActivity returns on the first call. Later calls reuse that
     * checker even if the main activity has since changed, because clearAll does not reset this
     * field.
     */
    public static UpdateChecker getUpdateChecker() {
        if (sUpdateChecker == null) {
            synchronized (sUpdateCheckerLock) {
                if (sUpdateChecker == null) {
                    sUpdateChecker = new UpdateChecker(SysUtils.getMainActivity());
                }
            }
        }
        return sUpdateChecker;
    }

    private static Object sFavoritesModelLock = new Object();

    public static FavoritesModel getFavoritesModel() {
        if (sFavoritesModel == null) {
            synchronized (sFavoritesModelLock) {
                if (sFavoritesModel == null) {
                    // The login listener is registered before the model is stored, so any caller
                    // that sees the model gets one that is already listening.
                    FavoritesModel model = new FavoritesModel();
                    model.registerLoginListener();
                    sFavoritesModel = model;
                }
            }
        }
        return sFavoritesModel;
    }

    private static Object sSearchResultMgrLock = new Object();

    public static SearchResultManager getSearchResultManager() {
        if (sSearchREsultMgr == null) {
            synchronized (sSearchResultMgrLock) {
                if (sSearchREsultMgr == null) {
                    sSearchREsultMgr = new SearchResultManager();
                }
            }
        }
        return sSearchREsultMgr;
    }

    private static Object sContiLoginCheckLock = new Object();

    public static ContiLoginInfoQueryImpl getContiLoginInfoCheckService() {
        if (sContiLoginCheckService == null) {
            synchronized (sContiLoginCheckLock) {
                if (sContiLoginCheckService == null) {
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.ContiLoginQueryInfo contiLoginInfo = MapConfig.getConfig().getContiLoginQueryInfo();
                    // If the configuration lacks this section, the field stays null and the getter
                    // returns null. Each later call then retries inside the lock until the section
                    // appears. The same null-propagating pattern is used by the social navigation,
                    // traffic record, park, mission and map style getters.
                    sContiLoginCheckService = contiLoginInfo != null ? new ContiLoginInfoQueryImpl(contiLoginInfo
                            .getContiLoginUrl()) : null;
                }
            }
        }
        return sContiLoginCheckService;
    }

    private static Object sSocialNavInfoQueryLock = new Object();

    public static SocialNavInfoQueryImpl getSocialNavInfoQueryService() {
        if (sSocialNavInfoQueryService == null) {
            synchronized (sSocialNavInfoQueryLock) {
                if (sSocialNavInfoQueryService == null) {
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.SocialNavQueryInfo SocialNavInfo = MapConfig.getConfig().getSocialNavQueryInfo();
                    sSocialNavInfoQueryService = SocialNavInfo != null ? new SocialNavInfoQueryImpl(SocialNavInfo
                            .getUrl()) : null;
                }
            }
        }
        return sSocialNavInfoQueryService;
    }

    private static Object sUserLoginLock = new Object();

    /**
     * The login URL comes from UserConst rather than from a MapConfig section, as do the logout
     * and register URLs below.
     */
    public static UserLoginQueryImpl getUserLoginService() {
        if (sUserLoginService == null) {
            synchronized (sUserLoginLock) {
                if (sUserLoginService == null) {
                    MapConfig mapConfig = MapConfig.getInstance();
                    String url = UserConst.getLoginUrl();
                    sUserLoginService = new UserLoginQueryImpl(url);
                }
            }
        }
        return sUserLoginService;
    }

    private static Object sUserLogoutLock = new Object();

    public static UserLogoutQueryImpl getUserLogoutService() {
        if (sUserLogoutService == null) {
            synchronized (sUserLogoutLock) {
                if (sUserLogoutService == null) {
                    MapConfig mapConfig = MapConfig.getInstance();
                    String url = UserConst.getLogoutUrl();
                    sUserLogoutService = new UserLogoutQueryImpl(url);
                }
            }
        }
        return sUserLogoutService;
    }

    private static Object sUserRegisterLock = new Object();

    public static UserRegisterQueryImpl getUserRegisterService() {
        if (sUserRegisterService == null) {
            synchronized (sUserRegisterLock) {
                if (sUserRegisterService == null) {
                    MapConfig mapConfig = MapConfig.getInstance();
                    String url = UserConst.getRegRequestUrl();
                    sUserRegisterService = new UserRegisterQueryImpl(url);
                }
            }
        }
        return sUserRegisterService;
    }

    private static Object sUserRegisterConfirmLock = new Object();

    public static UserRegisterConfirmQueryImpl getUserRegisterConfirmService() {
        if (sUserRegisterConfirmService == null) {
            synchronized (sUserRegisterConfirmLock) {
                if (sUserRegisterConfirmService == null) {
                    MapConfig mapConfig = MapConfig.getInstance();
                    String url = UserConst.getRegConfirmUrl();
                    sUserRegisterConfirmService = new UserRegisterConfirmQueryImpl(url);
                }
            }
        }
        return sUserRegisterConfirmService;
    }

    private static Object sFileDownloadCheck = new Object();

    /**
     * Needs no URL, and is reset by clearAll.
     */
    public static FileDownloadQueryImpl getFileDownloadQueryImplService() {
        if (sFileDownloadQueryImplService == null) {
            synchronized (sFileDownloadCheck) {
                if (sFileDownloadQueryImplService == null) {
                    sFileDownloadQueryImplService = new FileDownloadQueryImpl();
                }
            }
        }
        return sFileDownloadQueryImplService;
    }

    private static Object sLimitQueryLock = new Object();

    public static LimitCityListQueryImpl getLimitCityListQueryImpl() {
        if (sLimitQueryImpl == null) {
            synchronized (sLimitQueryLock) {
                if (sLimitQueryImpl == null) {
                    MapConfig mc = MapConfig.getInstance();
                    final MapConfig.LimitCitiesInfo li = MapConfig.getConfig().getLimitCitiesInfo();
                    // Reads the query URL from the limit-cities section without a null check, and
                    // the object is not registered through checkInitDispose.
                    final LimitCityListQueryImpl obj = new LimitCityListQueryImpl(li.getQueryUrl());
                    sLimitQueryImpl = obj;
                }
            }
        }
        return sLimitQueryImpl;
    }

    private static Object sWeatherLock = new Object();

    /**
     * The weather query is registered for init and dispose, but clearAll does not reset it, so it
     * keeps its first URL.
     */
    public static WeatherQueryImpl getWeatherQueryImpl() {
        if (sWeatherQueryImpl == null) {
            synchronized (sWeatherLock) {
                if (sWeatherQueryImpl == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.WeatherInfo we = mc.getWeatherInfo();
                    WeatherQueryImpl obj = new WeatherQueryImpl(we.getWeatherUrl());
                    sWeatherQueryImpl = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sWeatherQueryImpl;
    }

    private static Object sFavorQueryLock = new Object();

    public static FavorSyncQueryImpl getFavorQueryImpl() {
        if (sFavorQueryImpl == null) {
            synchronized (sFavorQueryLock) {
                if (sFavorQueryImpl == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.SynchronizationInfo info = mc.getSynchronizationInfo();
                    // One sync query holds both the favorites upload URL and the download URL from
                    // the synchronization section.
                    FavorSyncQueryImpl obj = new FavorSyncQueryImpl(info.getUploadUrl(), info.getDownloadUrl());
                    sFavorQueryImpl = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sFavorQueryImpl;
    }

    private static Object sFavorUpdateQueryLock = new Object();

    public static FavorSyncCheckUpdateQueryImpl getFavorUpdateQueryImpl() {
        if (sFavorUpdateQueryImpl == null) {
            synchronized (sFavorUpdateQueryLock) {
                if (sFavorUpdateQueryImpl == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.SynchronizationInfo info = mc.getSynchronizationInfo();
                    // The update-check query shares the synchronization section with
                    // getFavorQueryImpl but uses its own update URL and lock.
                    FavorSyncCheckUpdateQueryImpl obj = new FavorSyncCheckUpdateQueryImpl(info.getUpdateUrl());
                    sFavorUpdateQueryImpl = obj;
                    checkInitDispose(obj);
                }
            }
        }
        return sFavorUpdateQueryImpl;
    }

    private static Object sCityByBoundLock = new Object();

    public static CityByBoundQueryImpl getCityByBoundQueryService() {
        if (sCityByBoundQueryService == null) {
            synchronized (sCityByBoundLock) {
                if (sCityByBoundQueryService == null) {
                    MapConfig mapConfig = MapConfig.getConfig();
                    // The city lookup URL is read from the city query section, and the object is
                    // not registered for init or dispose.
                    String url = mapConfig.getCityQueryInfo().getUrl();

                    CityByBoundQueryImpl obj = new CityByBoundQueryImpl(url);
                    sCityByBoundQueryService = obj;

                }
            }
        }

        return sCityByBoundQueryService;
    }

    private static Object sUploadLock = new Object();

    /**
     * Caches whatever LogUploadManager.getInstance returns. clearAll stops that manager and nulls
     * the field, so the next call asks getInstance again.
     */
    public static LogUploadManager getLogUploadManager() {
        if (sLogUploadManager == null) {
            synchronized (sUploadLock) {
                if (sLogUploadManager == null) {
                    LogUploadManager obj = LogUploadManager.getInstance();
                    sLogUploadManager = obj;
                }
            }
        }

        return sLogUploadManager;
    }

    /**
     * Built without reading MapConfig and without a lock. It is reset by clearAll.
     */
    public static TinyUrlQueryImpl getTinyUrlQueryImpl() {
        if (mTinyUrlQueryImpl == null) {
            mTinyUrlQueryImpl = new TinyUrlQueryImpl("");
        }

        return mTinyUrlQueryImpl;
    }

    public static TinyURLFeatureDetailInfoQueryImpl getTinyURLFeatureDetailInfoQueryImpl() {
        if (mDetailInfoQueryImpl == null) {
            // The detail URL comes from the tiny-URL section. clearAll does not reset this field.
            mDetailInfoQueryImpl = new TinyURLFeatureDetailInfoQueryImpl(MapConfig.getConfig().getTinyUrlInfo()
                    .getDetailInfoUrl());
        }

        return mDetailInfoQueryImpl;
    }

    private static Object sLogLock = new Object();

    /**
     * Initialises the shared LogCollector once, with the web-log URL, the HTTP-failure log URL and
     * a provider that pulls account, location and map data at logging time. It then caches the
     * collector's singleton.
     */
    public static LogCollector getLogController() {
        if (sLogController == null) {
            synchronized (sLogLock) {
                if (sLogController == null) {
                    MapConfig mc = MapConfig.getConfig();
                    MapConfig.WebLogInfo se = mc.getWebLogInfo();
                    MapConfig.HttpFailLogInfo httpFailLogInfo = mc.getHttpFailLogInfo();
                    // sContext is passed by value here, so init must have been called first for
                    // the collector to receive a non-null context.
                    LogCollector.init(sContext, se.getUrl(), httpFailLogInfo.getUrl(), new LogInfoProvider() {

                        public String getAppName() {
                            return SysUtils.getAccount();
                        }

                        public String getAppType() {
                            // The account type is looked up by field name each time the collector
                            // asks, so it follows login changes without rebuilding the collector.
                            return UserManager.getUserField("account_type");
                        }

                        // Returns null when there is no current location info or it has no
                        // location. Otherwise it builds a geometry Coordinate from the current
                        // location.
                        public com.evrovan.map.mobile.geometry.Coordinate getLocation() {
                            LocationInfo li = LocationController.getCurrentLocationInfo();
                            if (li != null && li.location != null) {
                                // The engine location's x and y are narrowed to float for the
                                // geometry Coordinate.
                                com.evrovan.map.mobile.geometry.Coordinate cor = new com.evrovan.map.mobile.geometry.Coordinate(
                                        (float) li.location.getX(), (float) li.location.getY());
                                return cor;
                            }
                            return null;
                        }

                        // Returns null when no map controller is available or it reports no screen
                        // center.
                        public String getMapCenter() {
                            MapWrapperController ctrl = SysUtils.getMapCtrl();
                            if (ctrl != null) {
                                Coordinate co = ctrl.getMapScreenCenter();
                                if (co == null) {
                                    return null;
                                }
                                // Formats the center as x and y joined by a comma. For example, x
                                // 116.3 and y 39.9 give the string "116.3,39.9".
                                return co.getX() + "," + co.getY();
                            }
                            return null;
                        }

                        public Context getContext() {
                            return sContext;
                        }

                        // Always reports the footmark feature as off to the collector.
                        public boolean isFootmarkOn() {
                            return false;
                        }
                    });
                    // LogCollector.init above is what prepares the instance returned here, so the
                    // two calls must stay in this order.
                    LogCollector obj = LogCollector.getInstance();
                    sLogController = obj;
                    // Sets the collector's static discard flag to false each time this branch
                    // builds the controller. clearAll nulls the cached field, so the branch can
                    // run again.
                    LogCollector.discardEnabled = false;
                }
            }
        }
        return sLogController;
    }

    private static Object sGetCarBrandLock = new Object();

    public static CarBrandQueryImpl getCarBrandService() {
        if (sGetCarBrandService == null) {
            synchronized (sGetCarBrandLock) {
                if (sGetCarBrandService == null) {
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.TrafficRecordInfo searchInfo = mConfig.getConfig().getTrafficRecordInfo();
                    // Uses the brand URL from the traffic record section and returns null when
                    // that section is missing. The model, user car, violation and city getters
                    // read the same section for their own URLs.
                    sGetCarBrandService = searchInfo != null ? new CarBrandQueryImpl(searchInfo.getBrandUrl()) : null;
                }
            }
        }
        return sGetCarBrandService;
    }

    private static Object sCheckMapStyleFileImplLock = new Object();

    public static CheckMapStyleFileImpl getMapStyleFileCheck() {
        if (sCheckMapStyleFileImpl == null) {
            synchronized (sCheckMapStyleFileImplLock) {
                if (sCheckMapStyleFileImpl == null) {
                    MapConfig.MapStyleFileInfo searchInfo = MapConfig.getConfig().getMapStyleFileInfo();
                    // Reads the map style check URL. A missing section leaves the result null, so
                    // the lookup is retried on the next call.
                    sCheckMapStyleFileImpl = searchInfo != null ? new CheckMapStyleFileImpl(searchInfo.getCheckUrl())
                            : null;
                }
            }
        }
        return sCheckMapStyleFileImpl;
    }

    private static Object sGetCarModelLock = new Object();

    public static CarModelQueryImpl getCarModelService() {
        if (sGetCarModelService == null) {
            synchronized (sGetCarModelLock) {
                if (sGetCarModelService == null) {
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.TrafficRecordInfo searchInfo = mConfig.getConfig().getTrafficRecordInfo();
                    sGetCarModelService = searchInfo != null ? new CarModelQueryImpl(searchInfo.getModelUrl()) : null;
                }
            }
        }
        return sGetCarModelService;
    }

    private static Object sUserCarInfoLock = new Object();

    public static UserCarInfoQueryImpl getUserCarInfoService() {
        if (sUserCarInfoService == null) {
            synchronized (sUserCarInfoLock) {
                if (sUserCarInfoService == null) {
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.TrafficRecordInfo searchInfo = mConfig.getConfig().getTrafficRecordInfo();
                    sUserCarInfoService = searchInfo != null ? new UserCarInfoQueryImpl(searchInfo.getUploadUrl())
                            : null;
                }
            }
        }
        return sUserCarInfoService;
    }

    private static Object sGetTrafficViolationsLock = new Object();

    public static TrafficViolationsQueryImpl getTrafficViolationsService() {
        if (sGetTrafficViolationsService == null) {
            synchronized (sGetTrafficViolationsLock) {
                if (sGetTrafficViolationsService == null) {
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.TrafficRecordInfo searchInfo = mConfig.getConfig().getTrafficRecordInfo();
                    sGetTrafficViolationsService = searchInfo != null ? new TrafficViolationsQueryImpl(searchInfo
                            .getViolationUrl()) : null;
                }
            }
        }
        return sGetTrafficViolationsService;
    }

    private static Object sGetTrafficCityInfoLock = new Object();

    public static TrafficCityInfoQueryImpl getTrafficCityInfoQueryImpl() {
        if (sTrafficCityInfoQueryImpl == null) {
            synchronized (sGetTrafficCityInfoLock) {
                if (sTrafficCityInfoQueryImpl == null) {
                    MapConfig.TrafficRecordInfo searchInfo = MapConfig.getConfig().getTrafficRecordInfo();
                    sTrafficCityInfoQueryImpl = searchInfo != null ? new TrafficCityInfoQueryImpl(searchInfo
                            .getTrafficCityInfoUrl()) : null;
                }
            }
        }
        return sTrafficCityInfoQueryImpl;
    }

    private static ViolationTokenQueryImpl sViolationTokenImpl;

    private static Object sViolationTokenLock = new Object();

    public static ViolationTokenQueryImpl getViolationTokenImpl() {
        if (sViolationTokenImpl == null) {
            synchronized (sViolationTokenLock) {
                if (sViolationTokenImpl == null) {
                    // Reads the traffic record section through MapConfig.getInstance rather than
                    // getConfig, with no null check. clearAll resets this field.
                    String tokenUrl = MapConfig.getInstance().getTrafficRecordInfo().getTokenUrl();
                    sViolationTokenImpl = new ViolationTokenQueryImpl(tokenUrl);
                }
            }
        }
        return sViolationTokenImpl;
    }

    private static Object sParkLeftInfoQueryLock = new Object();

    public static ParkLeftQueryImpl getParkLeftQueryImpl() {
        if (sParkLeftQueryImpl == null) {
            synchronized (sParkLeftInfoQueryLock) {
                if (sParkLeftQueryImpl == null) {
                    MapConfig.ParkLeftInfo searchInfo = MapConfig.getConfig().getParkLeftInfo();
                    sParkLeftQueryImpl = searchInfo != null ? new ParkLeftQueryImpl(searchInfo.getParkLeftQueryUrl())
                            : null;
                }
            }
        }
        return sParkLeftQueryImpl;
    }

    private static Object sUserMissonUpoadQueryLock = new Object();

    public static UserMissonUpoadQueryImpl getUserMissonUpoadQueryImpl() {
        if (sUserMissonUpoadQueryImpl == null) {
            synchronized (sUserMissonUpoadQueryLock) {
                if (sUserMissonUpoadQueryImpl == null) {
                    MapConfig.UserMissonUpoadScoreInfo searchInfo = MapConfig.getConfig().getUserMissonUpoadScoreInfo();
                    sUserMissonUpoadQueryImpl = searchInfo != null ? new UserMissonUpoadQueryImpl(searchInfo.getUrl())
                            : null;
                }
            }
        }
        return sUserMissonUpoadQueryImpl;
    }

    private static Object sUserMissionHaveDoneQueryLock = new Object();

    public static UserMissionHaveDoneQueryImpl getUserMissionHaveDoneQueryImpl() {
        if (sUserMissionHaveDoneQueryImpl == null) {
            synchronized (sUserMissionHaveDoneQueryLock) {
                if (sUserMissionHaveDoneQueryImpl == null) {
                    MapConfig.UserMissonHaveDoneInfo searchInfo = MapConfig.getConfig().getUserMissonHaveDoneInfo();
                    sUserMissionHaveDoneQueryImpl = searchInfo != null ? new UserMissionHaveDoneQueryImpl(searchInfo
                            .getUrl()) : null;
                }
            }
        }
        return sUserMissionHaveDoneQueryImpl;
    }

    private static Object sSynchronizePersonalScoreQueryLock = new Object();

    public static SynchronizePersonalScoreQueryImpl getSynchronizePersonalScoreQueryImpl() {
        if (sSynchronizePersonalScoreQueryImpl == null) {
            synchronized (sSynchronizePersonalScoreQueryLock) {
                if (sSynchronizePersonalScoreQueryImpl == null) {
                    MapConfig.UserMissonSyncScoreInfo searchInfo = MapConfig.getConfig().getUserMissonSyncScoreInfo();
                    sSynchronizePersonalScoreQueryImpl = searchInfo != null ? new SynchronizePersonalScoreQueryImpl(
                            searchInfo.getUrl()) : null;
                }
            }
        }
        return sSynchronizePersonalScoreQueryImpl;
    }

    private static Object PersonalDetailScoreQueryLock = new Object();

    private static MemberInfoQueryImpl memberInfoQueryService;

    private static Object sMemberInfoLock = new Object();

    /**
     * Reads the member-info URL from the same continuous-login section that backs
     * getContiLoginInfoCheckService.
     */
    public static MemberInfoQueryImpl getMemberInfoQueryService() {
        if (memberInfoQueryService == null) {
            synchronized (sMemberInfoLock) {
                if (memberInfoQueryService == null) {
                    memberInfoQueryService = new MemberInfoQueryImpl(MapConfig.getConfig().getContiLoginQueryInfo()
                            .getMemberInfoUrl());
                }
            }
        }
        return memberInfoQueryService;
    }

    private static Object sCdnControlQueryLock = new Object();

    public static CdnControlQueryImpl getCdnControlQueryImpl() {
        if (sCdnControlQueryImpl == null) {
            synchronized (sCdnControlQueryLock) {
                if (sCdnControlQueryImpl == null) {
                    // Uses the same null-then-setBaseUrl pattern as the feedback helpers, with the
                    // CDN control URL. getCdnControlBaclQueryImpl and getLocationQueryImpl below
                    // follow it too, with their own sections.
                    CdnControlQueryImpl cdcQuery = new CdnControlQueryImpl(null);
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.CdnDownloadControlInfo cdcInfo = MapConfig.getConfig().getCdnControlInfo();
                    if (cdcInfo != null) {
                        cdcQuery.setBaseUrl(URLEscape.unescape(cdcInfo.getUrl()));
                    }

                    sCdnControlQueryImpl = cdcQuery;
                }
            }
        }
        return sCdnControlQueryImpl;
    }

    private static Object sCdnControlBackQueryLock = new Object();

    public static CdnControlBackQueryImpl getCdnControlBaclQueryImpl() {
        if (sCdnControlBaclQueryImpl == null) {
            synchronized (sCdnControlBackQueryLock) {
                if (sCdnControlBaclQueryImpl == null) {
                    CdnControlBackQueryImpl cdcQuery = new CdnControlBackQueryImpl(null);
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.CdnDownloadControlBackInfo cdcBackInfo = MapConfig.getConfig().getCdnControlBackInfo();
                    if (cdcBackInfo != null) {
                        cdcQuery.setBaseUrl(URLEscape.unescape(cdcBackInfo.getUrl()));
                    }
                    sCdnControlBaclQueryImpl = cdcQuery;
                }
            }
        }
        return sCdnControlBaclQueryImpl;
    }

    private static Object sLocationQueryLock = new Object();

    public static LocationQueryImpl getLocationQueryImpl() {
        if (sLocationQueryImpl == null) {
            synchronized (sLocationQueryLock) {
                if (sLocationQueryImpl == null) {
                    LocationQueryImpl locationQuery = new LocationQueryImpl(null);
                    MapConfig mConfig = MapConfig.getInstance();
                    MapConfig.LocationInfo cdcLocation = MapConfig.getConfig().getLocationInfo();
                    if (cdcLocation != null) {
                        locationQuery.setBaseUrl(URLEscape.unescape(cdcLocation.getUrl()));
                    }
                    sLocationQueryImpl = locationQuery;
                }
            }
        }
        return sLocationQueryImpl;
    }

    private static BindPhoneNumImpl mBindPhoneNumImpl;

    private static CheckBindPhoneNumImpl mCheckBindPhoneNumImpl;

    private static Object mCheckPhoneNumBindStatusLock = new Object();

    private static Object mBindPhoneNum = new Object();

    /**
     * When the user center section is missing, nothing is built and null is returned, so the next
     * call tries again. The other user-center getters further down behave the same way.
     */
    public static CheckBindPhoneNumImpl getCheckBindPhoneNumIml() {
        if (mCheckBindPhoneNumImpl == null) {
            synchronized (mCheckPhoneNumBindStatusLock) {
                if (mCheckBindPhoneNumImpl == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        mCheckBindPhoneNumImpl = new CheckBindPhoneNumImpl(userCenter.getCheckPhoneBindStatus());
                    }
                }
            }
        }
        return mCheckBindPhoneNumImpl;
    }

    public static BindPhoneNumImpl getBindPhoneNumImpl() {
        if (mBindPhoneNumImpl == null) {
            synchronized (mBindPhoneNum) {
                if (mBindPhoneNumImpl == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        mBindPhoneNumImpl = new BindPhoneNumImpl(userCenter.getBindPhoneNumUrl());
                    }
                }
            }
        }
        return mBindPhoneNumImpl;
    }

    /**
     * Drops cached instances so the next getter call rebuilds them from the current configuration.
     * It takes none of the getter locks and does not touch sDisposableSet. Fields not listed here
     * keep their instances, for example the taxi, weather, favorites sync, search, update checker,
     * preference and city queries.
     */
    public static void clearAll() {

        // The upload manager is the only component actively stopped here. Every other entry is
        // simply dereferenced.
        if (sLogUploadManager != null) {
            sLogUploadManager.stop();
            sLogUploadManager = null;
        }
        // Fields declared further down the class can be reset here because Java resolves static
        // field names class-wide regardless of declaration order.
        memberInfoQueryService = null;
        sViolationTokenImpl = null;
        mUserInfoImpl = null;
        mUserAvatarModifyImpl = null;
        mUserNameModifyImpl = null;
        mUserUpdatePhoneImpl = null;
        mVerifCodeImpl = null;
        mBindPhoneNumImpl = null;
        mCheckBindPhoneNumImpl = null;

        sUserRegisterService = null;

        sUserRegisterConfirmService = null;
        sUserLoginService = null;

        sUserLogoutService = null;

        sDriveSchemeQuery = null;

        sLogController = null;

        sRouteMatchQueryImpl = null;

        sPoiSearch = null;

        sSmallPoiSearch = null;

        sAddressRecodeQueryImpl = null;

        sPostFeedbackService = null;

        sSmallPointLoadExecutor = null;

        sTipsQueryImpl = null;

        phoneUpdateQueryImpl = null;

        appUpdateQueryImpl = null;

        sFileDownloadQueryImplService = null;

        sContiLoginCheckService = null;

        sUserLoginService = null;

        sUserLogoutService = null;

        sUserRegisterConfirmService = null;

        sUserRegisterService = null;
        sContiLoginCheckService = null;

        mTinyUrlQueryImpl = null;

        sGetCarModelService = null;
        sGetCarBrandService = null;
        sGetTrafficViolationsService = null;
        sTrafficCityInfoQueryImpl = null;
        sUserCarInfoService = null;

        sParkLeftQueryImpl = null;

        sCdnControlQueryImpl = null;

        sCdnControlBaclQueryImpl = null;

        sLocationQueryImpl = null;

        sCheckMapStyleFileImpl = null;

        // After this reset, getMessageueryService reads all four message URLs from the
        // configuration again.
        sMessageQueryService = null;
    }

    private static Object mUserInfoLock = new Object();

    private static UserInfoQueryImpl mUserInfoImpl;

    public static UserInfoQueryImpl getUserInfoImpl() {
        if (mUserInfoImpl == null) {
            synchronized (mUserInfoLock) {
                if (mUserInfoImpl == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        mUserInfoImpl = new UserInfoQueryImpl(userCenter.getUserBaseInfo());
                    }
                }
            }
        }
        return mUserInfoImpl;
    }

    private static UserNameModifyImpl mUserNameModifyImpl;

    private static Object mUserNameModifyLock = new Object();

    public static UserNameModifyImpl getUserNameModifyImpl() {
        if (mUserNameModifyImpl == null) {
            synchronized (mUserNameModifyLock) {
                if (mUserNameModifyImpl == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        mUserNameModifyImpl = new UserNameModifyImpl(userCenter.getModifyNickname());
                    }
                }
            }
        }
        return mUserNameModifyImpl;
    }

    private static UserAvatarModifyImpl mUserAvatarModifyImpl;

    private static Object mUserAvatarModifyLock = new Object();

    public static UserAvatarModifyImpl getUserAvatarModifyImpl() {
        if (mUserAvatarModifyImpl == null) {
            synchronized (mUserAvatarModifyLock) {
                if (mUserAvatarModifyImpl == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        mUserAvatarModifyImpl = new UserAvatarModifyImpl(userCenter.getModifyHeadPhoto());
                    }
                }
            }
        }
        return mUserAvatarModifyImpl;
    }

    private static UserUpdatePhoneImpl mUserUpdatePhoneImpl;

    private static Object mUserUpdatePhoneLock = new Object();

    public static UserUpdatePhoneImpl getUserUpdatePhoneImpl() {
        if (mUserUpdatePhoneImpl == null) {
            synchronized (mUserUpdatePhoneLock) {
                if (mUserUpdatePhoneImpl == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        // A missing user center section still blocks construction, but the URL
                        // itself comes from a static method on MapConfig.UserCenter rather than
                        // from that instance.
                        mUserUpdatePhoneImpl = new UserUpdatePhoneImpl(MapConfig.UserCenter.getUpdatePhoneNum());
                    }
                }
            }
        }
        return mUserUpdatePhoneImpl;
    }

    private static VerifCodeImpl mVerifCodeImpl;

    private static Object mSendVerfiCodeLock = new Object();

    public static VerifCodeImpl getVerifCodeImpl() {
        if (mVerifCodeImpl == null) {
            synchronized (mSendVerfiCodeLock) {
                if (mVerifCodeImpl == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    if (userCenter != null) {
                        mVerifCodeImpl = new VerifCodeImpl(userCenter.getSendVerifCodeUrl());
                    }
                }
            }
        }
        return mVerifCodeImpl;
    }

    private static MessageQueryImpl sMessageQueryService;

    private static Object sMessageQqueryLock = new Object();

    /**
     * Reads all four message URLs through four separate getConfig calls. They are passed to the
     * constructor in request, delete, update and version order.
     */
    public static MessageQueryImpl getMessageueryService() {
        if (sMessageQueryService == null) {
            synchronized (sMessageQqueryLock) {
                if (sMessageQueryService == null) {
                    String reqMesUrl = MapConfig.getConfig().getMessageInfo().getReqMsgUrl();
                    String deleteMesUrl = MapConfig.getConfig().getMessageInfo().getDeleteMsgUrl();
                    String updateMsgUrl = MapConfig.getConfig().getMessageInfo().getUpdateMsgUrl();
                    String msgVersionUrl = MapConfig.getConfig().getMessageInfo().getMsgVersionUrl();
                    sMessageQueryService = new MessageQueryImpl(reqMesUrl, deleteMesUrl, updateMsgUrl, msgVersionUrl);
                }
            }
        }

        return sMessageQueryService;
    }
}
