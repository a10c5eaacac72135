/*
 * Lazily builds and caches process-wide service objects in static fields: a database store, three
 * local favorite stores, data-collection configuration, three thread pools, and several protocol
 * query objects. Each getter checks its field, takes that field's lock, checks again, and builds
 * the object once, mostly from URLs or pool sizes read from MapConfig. init records the Context
 * that later builds hand to the store, favorites and DataCollConfig, so it should run before those
 * getters. checkInitDispose initializes new components and registers disposable ones, which
 * dispose later tears down together; the collector and city-pack getters delegate to AppServices.
 */
package com.evrovan.map.android.maps;

import android.content.Context;

import com.evrovan.map.android.sogounav.citypack.CityPackManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.config.MapConfig.CityPackDownloadThreadPoolInfo;
import com.evrovan.map.android.sogounav.config.MapConfig.CityPackPersistenceThreadPoolInfo;
import com.evrovan.map.android.sogounav.config.MapConfig.HistorySyncInfo;
import com.evrovan.map.android.sogounav.config.MapConfig.RoadRemindChangeQueryInfo;
import com.evrovan.map.android.sogounav.config.MapConfig.RoadRemindGetAndSyncQueryInfo;
import com.evrovan.map.android.sogounav.config.MapConfig.WebLoggerThreadPoolInfo;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.common.DisposableComponent;
import com.evrovan.map.mobile.common.InitializingComponent;
import com.evrovan.map.mobile.datacollect.CollectorManager;
import com.evrovan.map.mobile.datacollect.config.DataCollConfig;
import com.evrovan.map.mobile.favorite.GroupLocalFavoriteImpl;
import com.evrovan.map.mobile.favorite.LineLocalFavoriteImpl;
import com.evrovan.map.mobile.favorite.PoiLocalFavoriteImpl;
import com.evrovan.map.mobile.mapsdk.protocol.datacoll.DataCollConfigImpl;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistoryCheckUpdateImpl;
import com.evrovan.map.mobile.mapsdk.protocol.historysync.HistorySyncQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadImpl;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingUploadImpl;
import com.evrovan.map.mobile.navispeech.NaviSpeechManager;
import com.evrovan.map.mobile.store.DBStore;
import com.evrovan.map.mobile.utils.SimpleThreadPool;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 类似于spring之类的服务
 * 
 * 
 */
public class ComponentHolderMerge {

    /**
     * Shared by all three favorites; getStoreService replaces it when it was built without a
     * context and a context has since been set.
     */
    private static DBStore sStoreService;
    private static PoiLocalFavoriteImpl sPoiLocalFavorite;
    private static LineLocalFavoriteImpl sLineLocalFavorite;
    private static GroupLocalFavoriteImpl sGroupLocalFavorite;
    private static DataCollConfig sDataCollConfig;
    private static DataCollConfigImpl dataCollConfigImpl;
    private static SimpleThreadPool sWebLoggerExecutor;
    /**
     * Null until init runs; objects built before that receive a null context.
     */
    private static Context sContext;
    
    /**
     * Filled only by checkInitDispose; being a set, a component registered twice is disposed only
     * once. Access is guarded by synchronizing on the set itself.
     */
    private static HashSet<Object> sDisposableSet = new HashSet<Object>();
    private static Object sStoreLock = new Object();
    /**
     * One lock for all three favorite getters, so building any favorite blocks the other two while
     * it runs.
     */
    private static Object sFavoriteLock = new Object();
    /**
     * Guards both getDataCollConfig and getDataCollConfigImpl.
     */
    private static Object sDataCollConLock = new Object();
    private static Object sWebLoggerExecutorLock = new Object();
    private static Object sCityPackDownloadExecutorLock = new Object();
    private static SimpleThreadPool sCityPackDonwloadExecutor;
    private static Object sCityPackPersistenceExecutorLock = new Object();
    private static SimpleThreadPool sCityPackPersistenceExecutor;
    
    private static Object sRoadRemindGetAndSyncQueryLock = new Object();
    private static RoadRemindGetAndSyncQueryImpl sRoadRemindGetAndSyncQueryImpl;
    
    private static Object sRoadRemindChangeQueryLock = new Object();
    private static RoadRemindChangeQueryImpl sRoadRemindChangeQueryImpl;
    
    private static Object sSettingDownloadImplLock = new Object();
    private static SettingDownloadImpl sSettingDownloadImpl;
    
    private static Object sSettingUploadImplLock = new Object();
    private static SettingUploadImpl sSettingUploadImpl;
    
    private static Object sHistorySyncQueryLock = new Object();
    private static HistorySyncQueryImpl sHistorySyncQueryImpl;
    
    private static Object sHistoryCheckUpdateLock = new Object();
    private static HistoryCheckUpdateImpl sHistoryCheckUpdateImpl;

    /**
     * Null is ignored. doInit runs on every call, so passing the same object twice initializes it
     * twice, though it is registered only once.
     */
    public static void checkInitDispose(Object component) {
        if (component == null) {
            return;
        }
        if (component instanceof InitializingComponent) {
            ((InitializingComponent) component).doInit();
        }
        if (component instanceof DisposableComponent) {
            // Getters holding different locks can reach this concurrently, so the set needs its
            // own lock.
            synchronized (sDisposableSet) {
                sDisposableSet.add(component);
            }
        }
    }

    public static void init(Context context) {
        setContext(context);
    }

    /**
     * Only the registered components are disposed; the static fields still hold them, so the
     * getters return the same disposed instances afterward.
     */
    public static void dispose() {
        synchronized (sDisposableSet) {
            Iterator<Object> iter = sDisposableSet.iterator();
            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof DisposableComponent) {
                    ((DisposableComponent) obj).doDispose();
                }
            }

            // Cleared after the loop rather than during it, so a second dispose call finds nothing
            // to do.
            sDisposableSet.clear();
        }
    }

    /**
     * @param context
     *            the context to set
     */
    private static void setContext(Context context) {
        sContext = context;
    }

    public static DBStore getStoreService() {
        // Example: a call before init builds a store with a null context; after init(ctx), the
        // next call sees getContext() == null with sContext set, builds a second store with ctx
        // and registers it too. The first store stays in the disposable set.
        if (sStoreService == null || (sStoreService.getContext() == null && sContext != null)) {
            synchronized (sStoreLock) {
                // Re-checked under the lock so callers racing past the first test build only one
                // store.
                if (sStoreService == null || (sStoreService.getContext() == null && sContext != null)) {
                    DBStore store = new DBStore();
                    store.setContext(sContext);
                    sStoreService = store;
                    checkInitDispose(sStoreService);
                }
            }
        }

        return sStoreService;
    }

    public static PoiLocalFavoriteImpl getPoiLocalFavorite() {
        if (sPoiLocalFavorite == null) {
            synchronized (sFavoriteLock) {
                if (sPoiLocalFavorite == null) {
                    PoiLocalFavoriteImpl favorite = new PoiLocalFavoriteImpl();
                    favorite.setContext(sContext);
                    // Runs while sFavoriteLock is held, so sStoreLock is taken inside it; the lock
                    // order is favorite, then store.
                    favorite.setStoreService(getStoreService());
                    sPoiLocalFavorite = favorite;
                    checkInitDispose(sPoiLocalFavorite);
                }
            }
        }

        return sPoiLocalFavorite;
    }

    public static LineLocalFavoriteImpl getLineLocalFavorite() {
        if (sLineLocalFavorite == null) {
            synchronized (sFavoriteLock) {
                if (sLineLocalFavorite == null) {
                    LineLocalFavoriteImpl favorite = new LineLocalFavoriteImpl();
                    favorite.setContext(sContext);
                    favorite.setStoreService(getStoreService());
                    sLineLocalFavorite = favorite;
                    checkInitDispose(sLineLocalFavorite);
                }
            }
        }

        return sLineLocalFavorite;
    }

    public static GroupLocalFavoriteImpl getGroupLocalFavorite() {
        if (sGroupLocalFavorite == null) {
            synchronized (sFavoriteLock) {
                if (sGroupLocalFavorite == null) {
                    GroupLocalFavoriteImpl favorite = new GroupLocalFavoriteImpl();
                    favorite.setContext(sContext);
                    favorite.setStoreService(getStoreService());
                    sGroupLocalFavorite = favorite;
                    checkInitDispose(sGroupLocalFavorite);
                }
            }
        }

        return sGroupLocalFavorite;
    }

    /**
     * The one data collector of the app: AppServices builds and wires it.
     */
    public static CollectorManager getCollectorManager() {
        return AppServices.getDataCollector();
    }

    /**
     * Never passed to checkInitDispose, so it gets no doInit call and dispose does not reach it.
     */
    public static DataCollConfig getDataCollConfig() {
        if (sDataCollConfig == null) {
            synchronized (sDataCollConLock) {
                if (sDataCollConfig == null) {
                    DataCollConfig dataCollConfig = new DataCollConfig(getStoreService());
                    dataCollConfig.setContext(sContext);
                    // The URL is read once at build time; the cached object keeps it.
                    dataCollConfig.setUrl(MapConfig.getConfig().getDataCollConfigInfo().getUrl());
                    sDataCollConfig = dataCollConfig;
                }
            }
        }

        return sDataCollConfig;
    }
    
    public static DataCollConfigImpl getDataCollConfigImpl() {
        if (dataCollConfigImpl == null) {
            synchronized (sDataCollConLock) {
                if (dataCollConfigImpl == null) {
                    // Uses the same configured URL as getDataCollConfig, but only this field is
                    // reset by clearAll.
                    dataCollConfigImpl = new DataCollConfigImpl(MapConfig.getConfig().getDataCollConfigInfo().getUrl());
                }
            }
        }
        return dataCollConfigImpl;
    }
    

    public static SimpleThreadPool getWebLoggerExecutor() {
        if (sWebLoggerExecutor == null) {
            synchronized (sWebLoggerExecutorLock) {
                if (sWebLoggerExecutor == null) {
                    SimpleThreadPool sp = new SimpleThreadPool();
                    // When the config has no pool section, the pool keeps whatever defaults
                    // SimpleThreadPool starts with.
                    WebLoggerThreadPoolInfo info = MapConfig.getConfig().getWebLoggerThreadPoolInfo();
                    if (info != null) {
                        sp.setCorePoolSize(info.getCorePoolSize());
                        sp.setKeepAliveTime(info.getKeepAliveTime());
                        sp.setMaxPoolSize(info.getMaxPoolSize());
                    }
                    sWebLoggerExecutor = sp;
                    checkInitDispose(sWebLoggerExecutor);
                }
            }
        }

        return sWebLoggerExecutor;
    }
    
    
    /**
     * The one city-pack service of the app: AppServices builds and configures it.
     */
    public static CityPackService getCityPackService() {
        return AppServices.getCityPackManager();
    }

    /**
     * A separate navigation city-pack service, also obtained from AppServices.
     */
    public static CityPackService getNavCityPackService() {
        return AppServices.getNavCityPackManager();
    }

    /**
     * Only drops the cached references; the next getters build new services.
     */
    public static void clearCityPackService() {
        AppServices.resetCityPacks();
    }

    public static SimpleThreadPool getCityPackDownloadExecutor() {
        if (sCityPackDonwloadExecutor == null) {
            synchronized (sCityPackDownloadExecutorLock) {
                if (sCityPackDonwloadExecutor == null) {
                    SimpleThreadPool sp = new SimpleThreadPool();

                    // Sized independently of the persistence pool below, each from its own config
                    // section.
                    CityPackDownloadThreadPoolInfo info = MapConfig.getConfig().getCityPackDownloadThreadPoolInfo();
                    if (info != null) {
                        sp.setCorePoolSize(info.getCorePoolSize());
                        sp.setKeepAliveTime(info.getKeepAliveTime());
                        sp.setMaxPoolSize(info.getMaxPoolSize());
                    }

                    sCityPackDonwloadExecutor = sp;
                    checkInitDispose(sCityPackDonwloadExecutor);
                }
            }
        }

        return sCityPackDonwloadExecutor;
    }

    public static SimpleThreadPool getCityPackPersistenceExecutor() {
        if (sCityPackPersistenceExecutor == null) {
            synchronized (sCityPackPersistenceExecutorLock) {
                if (sCityPackPersistenceExecutor == null) {
                    SimpleThreadPool sp = new SimpleThreadPool();

                    CityPackPersistenceThreadPoolInfo info = MapConfig.getConfig().getCityPackPersistenceThreadPoolInfo();
                    if (info != null) {
                        sp.setCorePoolSize(info.getCorePoolSize());
                        sp.setKeepAliveTime(info.getKeepAliveTime());
                        sp.setMaxPoolSize(info.getMaxPoolSize());
                    }

                    sCityPackPersistenceExecutor = sp;
                    checkInitDispose(sCityPackPersistenceExecutor);
                }
            }
        }

        return sCityPackPersistenceExecutor;
    }

    public static void loadCurrentCityName() {
        // Nothing is cached here; the call goes straight to the CityPackManager singleton.
        CityPackManager.getInstance().locateCurrentCity();
    }

    public static RoadRemindGetAndSyncQueryImpl getRoadRemindGetAndSyncQueryImpl() {
        if(sRoadRemindGetAndSyncQueryImpl == null){
            synchronized(sRoadRemindGetAndSyncQueryLock){
                if(sRoadRemindGetAndSyncQueryImpl==null){
                    // Built with a null argument; the base URL is set afterward, and only when the
                    // config supplies road-remind info.
                    RoadRemindGetAndSyncQueryImpl instance =  new RoadRemindGetAndSyncQueryImpl(null);
                    MapConfig.getInstance();
                    RoadRemindGetAndSyncQueryInfo info = MapConfig.getConfig().getRoadRemindGetAndSyncQueryInfo();
                    if(info!=null)
                        instance.setBaseUrl(info.getUrl());
                    
                    sRoadRemindGetAndSyncQueryImpl = instance;
                }
            }
        }
        return sRoadRemindGetAndSyncQueryImpl;
    }

    public static RoadRemindChangeQueryImpl getRoadRemindChangeQueryImpl() {
        if(sRoadRemindChangeQueryImpl == null){
            synchronized(sRoadRemindChangeQueryLock){
                if(sRoadRemindChangeQueryImpl==null){
                    // Same pattern as the get-and-sync query: a null constructor argument, then
                    // the URL if configured.
                    RoadRemindChangeQueryImpl instance =  new RoadRemindChangeQueryImpl(null);
                    MapConfig.getInstance();
                    RoadRemindChangeQueryInfo info = MapConfig.getConfig().getRoadRemindChangeQueryInfo();
                    if(info!=null)
                        instance.setBaseUrl(info.getUrl());
                    
                    sRoadRemindChangeQueryImpl = instance;
                }
            }
        }
        return sRoadRemindChangeQueryImpl;
    }
    
    public static SettingDownloadImpl getSettingDownloadImpl(){
        if(sSettingDownloadImpl == null){
            synchronized(sSettingDownloadImplLock){
                if(sSettingDownloadImpl==null){
                    // Both setting getters read the same setting-sync section, taking the download
                    // and upload URLs respectively.
                    String url = MapConfig.getConfig().getSettingSyncInfo().getDownloadUrl();
                    SettingDownloadImpl instance = new SettingDownloadImpl(url);
                    sSettingDownloadImpl = instance;
                }
            }
        }
        return sSettingDownloadImpl;
    }
    
    public static SettingUploadImpl getSettingUploadImpl(){
        if(sSettingUploadImpl == null){
            synchronized(sSettingUploadImplLock){
                if(sSettingUploadImpl==null){
                    String url = MapConfig.getConfig().getSettingSyncInfo().getSettingUploadUrl();
                    SettingUploadImpl instance = new SettingUploadImpl(url);
                    sSettingUploadImpl = instance;
                }
            }
        }
        return sSettingUploadImpl;
    }

    public static HistorySyncQueryImpl getHistorySyncQueryImpl(){
        if(sHistorySyncQueryImpl == null){
            synchronized(sHistorySyncQueryLock){
                if(sHistorySyncQueryImpl==null){
                    HistorySyncInfo historySyncInfo = MapConfig.getConfig().getHistorySyncInfo();
                    // A single config section supplies both URLs; getHistoryCheckUpdateImpl reads
                    // its update URL from that same section.
                    HistorySyncQueryImpl instance = new HistorySyncQueryImpl(historySyncInfo.getUploadUrl(), historySyncInfo.getDownloadUrl());
                    sHistorySyncQueryImpl = instance;
                    // Unlike the setting and road-remind objects, the history objects are
                    // registered for init and dispose.
                    checkInitDispose(sHistorySyncQueryImpl);
                }
            }
        }
        return sHistorySyncQueryImpl;
    }
    
    public static HistoryCheckUpdateImpl getHistoryCheckUpdateImpl(){
        if(sHistoryCheckUpdateImpl == null){
            synchronized(sHistoryCheckUpdateLock){
                if(sHistoryCheckUpdateImpl==null){
                    HistorySyncInfo historySyncInfo = MapConfig.getConfig().getHistorySyncInfo();
                    HistoryCheckUpdateImpl instance = new HistoryCheckUpdateImpl(historySyncInfo.getUpdateUrl());
                    sHistoryCheckUpdateImpl = instance;
                    checkInitDispose(sHistoryCheckUpdateImpl);
                }
            }
        }
        return sHistoryCheckUpdateImpl;
    }
    
    /**
     * Nulls eight references without locking and without disposing them. The store, favorites,
     * DataCollConfig, history objects and sContext stay cached, and the dropped executors remain
     * in the disposable set, so dispose still reaches them.
     */
    public static void clearAll() {

        sCityPackDonwloadExecutor = null;
        sCityPackPersistenceExecutor = null;
        sWebLoggerExecutor = null;
        dataCollConfigImpl = null;
        sRoadRemindGetAndSyncQueryImpl = null;
        sRoadRemindChangeQueryImpl = null;
        sSettingDownloadImpl = null;
        sSettingUploadImpl = null;
    }

    public static NaviSpeechManager getNaviSpeechService() {
        // Always returns null, so callers must handle a null result.
        return null;
    }
}
