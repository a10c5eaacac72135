/*
 * Lazily builds, caches and hands out process-wide service objects from static getters: a database
 * store, favorite stores, a data collector, thread pools, two city pack services, remote query
 * clients and a voice pack manager. Their settings come from MapConfig, and the context set by
 * init. Each getter uses double-checked locking on its own lock object, so the object is created
 * once and then reused. Getters call each other to wire dependencies. The favorite stores, config
 * sync client and collector use getCommonHelper, while the city pack services and the voice
 * manager share getCityPackDownloadPool. Most new objects pass through registerManaged, which
 * refreshes Refreshable ones and keeps ManagedResource ones in a set.
 */
package com.evrovan.map.android.maps;

import android.content.Context;

import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.citypack.CityPackHelper;
import com.evrovan.map.android.sogounav.citypack.CityPackManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.DataSource;
import com.evrovan.map.mobile.citypack.callback.PackInfoCallback;
import com.evrovan.map.mobile.citypack.listener.DownloadExceptionListener;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.ManagedResource;
import com.evrovan.map.mobile.common.Refreshable;
import com.evrovan.map.mobile.datacollect.CollectorManager;
import com.evrovan.map.mobile.datacollect.config.ConfigSyncManager;
import com.evrovan.map.mobile.db.DbStore;
import com.evrovan.map.mobile.favorite.LineFavoriteStore;
import com.evrovan.map.mobile.favorite.PoiLocalFavoriteStore;
import com.evrovan.map.mobile.geo.SimpleThreadPool;
import com.evrovan.map.mobile.mapsdk.protocol.app.LogMobileInfoQuery;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistoryCheckUpdateImpl;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQuery;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQuery;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadQuery;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingUploadQuery;
import com.evrovan.map.mobile.navispeech.NaviSpeechManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

public class AppServices {

    /**
     * Set only through init and passed as is to everything the getters build, so any object built
     * before init receives null.
     */
    private static Context appContext;
    private static PoiLocalFavoriteStore dataHelper;
    private static LineFavoriteStore netHelper;
    private static DbStore commonHelper;
    private static CollectorManager dataCollector;
    private static ConfigSyncManager dataCollConfigClient;
    private static SimpleThreadPool webLoggerPool;
    /**
     * Holds every registered ManagedResource and is guarded by synchronizing on the set itself.
     * This class only adds to it and never removes from it.
     */
    private static HashSet<Object> managedObjects = new HashSet<Object>();
    private static Object commonHelperLock = new Object();
    /**
     * Shared by getDataHelper and getNetHelper, so building one of the two favorite stores blocks
     * the other until it finishes.
     */
    private static Object helperLock = new Object();
    private static Object dataCollectorLock = new Object();
    private static Object dataCollConfigLock = new Object();
    private static Object webLoggerPoolLock = new Object();
    private static CityPackService cityPackManager;
    private static CityPackService navCityPackManager;
    private static Object cityPackLock = new Object();
    private static Object navCityPackLock = new Object();
    private static SimpleThreadPool cityPackDownloadPool;
    private static SimpleThreadPool cityPackPersistencePool;
    private static Object cityPackDownloadPoolLock = new Object();
    private static Object cityPackPersistencePoolLock = new Object();
    private static RoadRemindGetAndSyncQuery roadRemindGetClient;
    private static RoadRemindChangeQuery roadRemindChangeClient;
    private static Object roadRemindGetLock = new Object();
    private static Object roadRemindChangeLock = new Object();
    private static SettingDownloadQuery settingsDownloader;
    private static SettingUploadQuery settingsUploader;
    private static Object settingsDownloadLock = new Object();
    private static Object settingsUploadLock = new Object();
    private static HistorySyncQueryImpl historySyncClient;
    private static HistoryCheckUpdateImpl historyUpdateClient;
    private static Object historySyncLock = new Object();
    private static Object historyUpdateLock = new Object();
    private static final Object userCenterLock = new Object();
    private static LogMobileInfoQuery userCenterClient;
    private static NaviSpeechManager naviSpeechManager;
    private static final Object naviSpeechLock = new Object();

    /**
     * 登记和初始化需要管理的对象
     *
     * @param obj 需要管理的对象
     */
    public static void registerManaged(Object obj) {
        // Null is ignored, so a getter may pass an object through here without checking it first.
        if (obj == null) return;
        // The refresh happens on every registration, before storing, so an object that is both
        // Refreshable and ManagedResource is refreshed first and then kept in the set.
        if (obj instanceof Refreshable) {
            Refreshable ca = (Refreshable) obj;
            ca.refresh();
        }
        if (obj instanceof ManagedResource) {
            synchronized (managedObjects) {
                managedObjects.add(obj);
            }
        }
    }

    /**
     * 应用程序环境，全局初始化参数
     *
     * @param context
     */
    public static void init(Context context) {
        setAppContext(context);
    }

    /**
     * The voice packs live in the navispeech folder of the storage path; their downloads run on
     * the city-pack download pool.
     */
    public static NaviSpeechManager getNaviSpeechManager() {
        // The storage folders and the download pool are resolved only on the first build, so later
        // changes to the storage path do not reach the cached manager.
        if (naviSpeechManager == null) {
            synchronized (naviSpeechLock) {
                if (naviSpeechManager == null) {
                    naviSpeechManager = new NaviSpeechManager(appContext,
                            new File(StoragePathHelper.resolvePath("navispeech")),
                            new File(StoragePathHelper.resolvePath("navispeech/download")),
                            getCityPackDownloadPool());
                }
            }
        }
        return naviSpeechManager;
    }

    private static void setAppContext(Context appContext) {
        AppServices.appContext = appContext;
    }

    public static DbStore getCommonHelper() {
        // The store is rebuilt not only when it is missing but also when it has no database while
        // a context is known. For example, a store made before init (context null) is replaced on
        // the first call after init. While appContext stays null, a store without a database is
        // kept.
        if ((commonHelper == null) || ((commonHelper.getDatabase() == null) && (appContext != null))) {
            synchronized (commonHelperLock) {
                if ((commonHelper == null) || ((commonHelper.getDatabase() == null) && (appContext != null))) {
                    DbStore instance = new DbStore();
                    instance.setContext(appContext);
                    commonHelper = instance;
                    // Registration refreshes the new store if it is Refreshable, so any later
                    // caller gets a store that has already gone through that step.
                    registerManaged(commonHelper);
                }
            }
        }
        return commonHelper;
    }


    public static PoiLocalFavoriteStore getDataHelper() {
        if (dataHelper == null) {
            synchronized (helperLock) {
                if (dataHelper == null) {
                    PoiLocalFavoriteStore instance = new PoiLocalFavoriteStore();
                    instance.setContext(appContext);
                    // Wiring the common store as sync listener means the first call here also
                    // builds the DbStore if it does not exist yet.
                    instance.setSyncListener(getCommonHelper());
                    dataHelper = instance;
                    registerManaged(dataHelper);
                }
            }
        }
        return dataHelper;
    }

    public static LineFavoriteStore getNetHelper() {
        if (netHelper == null) {
            synchronized (helperLock) {
                if (netHelper == null) {
                    LineFavoriteStore instance = new LineFavoriteStore();
                    instance.setContext(appContext);
                    // Uses the same common store as sync listener, so both favorite stores report
                    // to one shared DbStore instance.
                    instance.setSyncListener(getCommonHelper());
                    netHelper = instance;
                    registerManaged(netHelper);
                }
            }
        }
        return netHelper;
    }

    public static CollectorManager getDataCollector() {
        if (dataCollector == null) {
            synchronized (dataCollectorLock) {
                if (dataCollector == null) {
                    // The location source, executor and config sync client are all attached before
                    // initDeviceInfo and createCollector run. Unlike most other getters, the
                    // collector is not passed to registerManaged.
                    CollectorManager cm = new CollectorManager(appContext);
                    cm.setLocation(getCommonHelper());
                    cm.setExecutor(getWebLoggerPool());
                    cm.setConfigSync(getDataCollConfigClient());
                    cm.initDeviceInfo();
                    cm.createCollector();
                    dataCollector = cm;
                }
            }
        }
        return dataCollector;
    }

    public static ConfigSyncManager getDataCollConfigClient() {
        if (dataCollConfigClient == null) {
            synchronized (dataCollConfigLock) {
                if (dataCollConfigClient == null) {
                    // The common store is handed in at construction, and the server address comes
                    // from the data collection part of MapConfig.
                    ConfigSyncManager cmc = new ConfigSyncManager(getCommonHelper());
                    cmc.setContext(appContext);
                    cmc.setServerUrl(MapConfig.getConfig().getDataCollConfigInfo().getUrl());
                    dataCollConfigClient = cmc;
                }
            }
        }
        return dataCollConfigClient;
    }

    public static SimpleThreadPool getWebLoggerPool() {
        if (webLoggerPool == null) {
            synchronized (webLoggerPoolLock) {
                if (webLoggerPool == null) {
                    SimpleThreadPool instance = new SimpleThreadPool();
                    MapConfig.WebLoggerThreadPoolInfo config = MapConfig.getConfig().getWebLoggerThreadPoolInfo();
                    // Without a thread pool entry in the config, the pool keeps whatever sizes
                    // SimpleThreadPool sets itself.
                    if (config != null) {
                        instance.setCorePoolSize(config.getCorePoolSize());
                        instance.setKeepAliveTime(config.getKeepAliveTime());
                        instance.setMaximumPoolSize(config.getMaxPoolSize());
                    }
                    webLoggerPool = instance;
                    registerManaged(webLoggerPool);
                }
            }
        }
        return webLoggerPool;
    }

    public static CityPackService getCityPackManager() {
        if (cityPackManager == null) {
            synchronized (cityPackLock) {
                if (cityPackManager == null) {
                    CityPackService instance = new CityPackService();
                    MapConfig.CityPackServiceInfo config = MapConfig.getConfig().getCityPackServiceInfo();
                    // Without a city pack entry in the config, the service is still cached and
                    // registered, but with no folders, server URL, context, executors or data
                    // source set.
                    if (config != null) {
                        // Nav mode false selects the ordinary offline map packs;
                        // getNavCityPackManager builds the same type with nav mode true.
                        instance.setNavMode(false);
                        instance.setNavDir(StoragePathHelper.resolvePath(config.getCityPacksFolder()));
                        instance.setPackDir(StoragePathHelper.resolvePath(config.getCityPacksMetaFolder()));
                        instance.setServerUrl(config.getProvincePackListUrl());

                        instance.setContext(appContext);

                        // Downloads go through the shared download pool and notifications through
                        // the persistence pool, and both pools are also used by the nav service.
                        instance.setDownloadExecutor(getCityPackDownloadPool());
                        instance.setNotifyExecutor(getCityPackPersistencePool());
                        // The user log listener is attached only if a main activity exists when
                        // the service is first built. The cached instance is never revisited, so a
                        // missing activity at that moment leaves it without the listener.
                        if (MapUtils.getMainActivity() != null) {
                            instance.setSendUserLogListener(MapUtils.getMainActivity().getSendUserLogListener());
                        }

                        instance.setDataSource(new DataSource() {

                            @Override
                            public String getCityPackList(boolean isAssume) {
                                // The flag picks the list file and is passed through unchanged.
                                // True reads the assumed-path list, and false reads the plain
                                // list.
                                return isAssume ? CityPackHelper.chooseCityPackInfo("citypacklistpathassum.txt",
                                        true) : CityPackHelper.chooseCityPackInfo("citypacklist.txt", false);
                            }
                        });
                    }
                    cityPackManager = instance;
                    registerManaged(cityPackManager);
                }
            }
        }

        // This runs on every call, not just the first build, so each call installs a fresh
        // callback bound to the listener CityPackDownloader holds at that moment. setCallback is
        // called through the class name, so the callback is set on CityPackService itself and not
        // on this one instance.
        final DownloadExceptionListener listener = CityPackDownloader.getInstance().getDownloadExceptionListener();
        CityPackService.setCallback(new PackInfoCallback() {

            @Override
            public void onInfo(HashMap<String, String> infoMap) {
                listener.sendInfoLog(infoMap);
            }

            @Override
            public void onError(String message) {
                listener.sendExceptionLog(message);
            }
        });
        return cityPackManager;
    }

    public static CityPackService getNavCityPackManager() {
        if (navCityPackManager == null) {
            synchronized (navCityPackLock) {
                if (navCityPackManager == null) {
                    CityPackService instance = new CityPackService();
                    // Nav mode is set even when nav packs are disabled, so callers always get a
                    // non-null service. When disabled, it has no folders, URL, context or
                    // executors.
                    instance.setNavMode(true);
                    if (!Global.isNavCityPackDisabled) {
                        MapConfig.CityPackServiceInfo config = MapConfig.getConfig().getCityPackServiceInfo();
                        if (config != null) {
                            instance.setNavDir(StoragePathHelper.resolvePath(config.getNavCityPacksFolde()));
                            instance.setPackDir(StoragePathHelper.resolvePath(config.getNavCityPakcsMetaFolder()));

                            instance.setServerUrl(config.getNavMapCityPackListUrl());

                            instance.setContext(appContext);

                            // Only the nav path hands the context to CityPackUnPackUtils, which is
                            // a static call and not a setting on this instance.
                            CityPackUnPackUtils.setAppContext(appContext);
                            instance.setDownloadExecutor(getCityPackDownloadPool());
                            instance.setNotifyExecutor(getCityPackPersistencePool());
                            if (MapUtils.getMainActivity() != null) {
                                instance.setSendUserLogListener(MapUtils.getMainActivity().getSendUserLogListener());
                            }
                            instance.setDataSource(new DataSource() {

                                @Override
                                public String getCityPackList(boolean isAssume) {
                                    return isAssume ? CityPackHelper.chooseCityPackInfo("citypacklistpathassum.txt",
                                            true) : CityPackHelper.chooseCityPackInfo("citypacklist.txt", false);
                                }
                            });
                        }
                    }
                    navCityPackManager = instance;
                    registerManaged(navCityPackManager);
                }
            }
        }
        return navCityPackManager;
    }

    /**
     * Clears both references without taking the locks, so the next getter call builds new
     * services. The old ones stay in managedObjects, and the shared pools are kept.
     */
    public static void resetCityPacks() {
        cityPackManager = null;
        navCityPackManager = null;
    }

    /**
     * One pool shared by both city pack services and the voice pack manager, sized from the city
     * pack download section of the config.
     */
    public static SimpleThreadPool getCityPackDownloadPool() {
        if (cityPackDownloadPool == null) {
            synchronized (cityPackDownloadPoolLock) {
                if (cityPackDownloadPool == null) {
                    SimpleThreadPool instance = new SimpleThreadPool();
                    MapConfig.CityPackDownloadThreadPoolInfo config = MapConfig.getConfig().getCityPackDownloadThreadPoolInfo();
                    if (config != null) {
                        instance.setCorePoolSize(config.getCorePoolSize());
                        instance.setKeepAliveTime(config.getKeepAliveTime());
                        instance.setMaximumPoolSize(config.getMaxPoolSize());
                    }
                    cityPackDownloadPool = instance;
                    registerManaged(cityPackDownloadPool);
                }
            }
        }
        return cityPackDownloadPool;
    }

    /**
     * Used as the notify executor of both city pack services, and sized from its own config
     * section.
     */
    public static SimpleThreadPool getCityPackPersistencePool() {
        if (cityPackPersistencePool == null) {
            synchronized (cityPackPersistencePoolLock) {
                if (cityPackPersistencePool == null) {
                    SimpleThreadPool instance = new SimpleThreadPool();
                    MapConfig.CityPackPersistenceThreadPoolInfo config = MapConfig.getConfig()
                            .getCityPackPersistenceThreadPoolInfo();
                    if (config != null) {
                        instance.setCorePoolSize(config.getCorePoolSize());
                        instance.setKeepAliveTime(config.getKeepAliveTime());
                        instance.setMaximumPoolSize(config.getMaxPoolSize());
                    }
                    cityPackPersistencePool = instance;
                    registerManaged(cityPackPersistencePool);
                }
            }
        }
        return cityPackPersistencePool;
    }

    /**
     * Only asks CityPackManager to locate the current city; it does not touch the pools, services
     * or tasks held here.
     */
    public static void stopCityPackTasks() {
        CityPackManager.getInstance().locateCurrentCity();
    }

    public static RoadRemindGetAndSyncQuery getRoadRemindGetClient() {
        if (roadRemindGetClient == null) {
            synchronized (roadRemindGetLock) {
                if (roadRemindGetClient == null) {
                    // Built with a null argument, and its base URL is set afterwards only when the
                    // config has an entry for it. It is not registered as managed.
                    RoadRemindGetAndSyncQuery instance = new RoadRemindGetAndSyncQuery(null);
                    MapConfig.getInstance();
                    MapConfig.RoadRemindGetAndSyncQueryInfo config = MapConfig.getConfig().getRoadRemindGetAndSyncQueryInfo();
                    if (config != null) {
                        instance.setBaseUrl(config.getUrl());
                    }
                    roadRemindGetClient = instance;
                }
            }
        }
        return roadRemindGetClient;
    }

    public static RoadRemindChangeQuery getRoadRemindChangeClient() {
        if (roadRemindChangeClient == null) {
            synchronized (roadRemindChangeLock) {
                if (roadRemindChangeClient == null) {
                    // Same pattern as the get-and-sync client, with the URL read from the
                    // change-query section of the config.
                    RoadRemindChangeQuery instance = new RoadRemindChangeQuery(null);
                    MapConfig.getInstance();
                    MapConfig.RoadRemindChangeQueryInfo config = MapConfig.getConfig().getRoadRemindChangeQueryInfo();
                    if (config != null) {
                        instance.setBaseUrl(config.getUrl());
                    }
                    roadRemindChangeClient = instance;
                }
            }
        }
        return roadRemindChangeClient;
    }

    public static SettingDownloadQuery getSettingsDownloader() {
        if (settingsDownloader == null) {
            synchronized (settingsDownloadLock) {
                if (settingsDownloader == null) {
                    // The download URL is read from the settings sync section, which is used
                    // without a null check, and the query is built with it directly.
                    String downloadUrl = MapConfig.getConfig().getSettingSyncInfo().getDownloadUrl();
                    settingsDownloader = new SettingDownloadQuery(downloadUrl);
                }
            }
        }
        return settingsDownloader;
    }

    public static SettingUploadQuery getSettingsUploader() {
        if (settingsUploader == null) {
            synchronized (settingsUploadLock) {
                if (settingsUploader == null) {
                    // The upload URL comes from the same settings sync section as the downloader,
                    // so both clients depend on that one entry.
                    String uploadUrl = MapConfig.getConfig().getSettingSyncInfo().getSettingUploadUrl();
                    settingsUploader = new SettingUploadQuery(uploadUrl);
                }
            }
        }
        return settingsUploader;
    }

    public static HistorySyncQueryImpl getHistorySyncClient() {
        if (historySyncClient == null) {
            synchronized (historySyncLock) {
                if (historySyncClient == null) {
                    MapConfig.HistorySyncInfo config = MapConfig.getConfig().getHistorySyncInfo();
                    // One client gets both the upload and download URLs. Unlike the settings
                    // clients, it is passed to registerManaged.
                    historySyncClient = new HistorySyncQueryImpl(config.getUploadUrl(), config.getDownloadUrl());
                    registerManaged(historySyncClient);
                }
            }
        }
        return historySyncClient;
    }

    public static HistoryCheckUpdateImpl getHistoryUpdateClient() {
        if (historyUpdateClient == null) {
            synchronized (historyUpdateLock) {
                if (historyUpdateClient == null) {
                    MapConfig.HistorySyncInfo config = MapConfig.getConfig().getHistorySyncInfo();
                    // Uses the update URL from the same history sync section as
                    // getHistorySyncClient, but builds its own instance under its own lock.
                    historyUpdateClient = new HistoryCheckUpdateImpl(config.getUpdateUrl());
                    registerManaged(historyUpdateClient);
                }
            }
        }
        return historyUpdateClient;
    }

    public static LogMobileInfoQuery getUserCenterClient() {
        if (userCenterClient == null) {
            synchronized (userCenterLock) {
                if (userCenterClient == null) {
                    MapConfig.UserCenter userCenter = MapConfig.getConfig().getUserCenter();
                    // Without a user center entry, the field stays null and null is returned, so
                    // the next call tries to build it again.
                    if (userCenter != null) {
                        userCenterClient = new LogMobileInfoQuery(userCenter.getLogMobileInfo());
                    }
                }
            }
        }
        return userCenterClient;
    }
}
