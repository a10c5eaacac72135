/*
 * Sets up process-wide state when the application starts and tears part of it down on termination.
 * The constructor publishes the instance for getInstance. onCreate installs the crash handler and
 * starts counting started activities for isAppForeground. doInit then configures defaults,
 * density, SDK settings, device info, query parameters, networking and image loading in a fixed
 * order. A weak-reference map keyed by string lets other code look up a current Context without
 * keeping it alive. SdlManager registration and memory logging run only in the process named
 * com.evrovan.map.android.sogounav.
 */
package com.evrovan.map.android.maps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.evrovan.map.android.maps.sdl.SdlLogger;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.CrashHandler;
import com.evrovan.map.android.maps.util.DensityAdjuster;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.config.NavDefaults;
import com.evrovan.map.android.sogounav.AppEnvironmentManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.http.HttpClientBase;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.dataengine.DataEngine;
import com.evrovan.plus.Configs;
import com.evrovan.plus.SogouPlus;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SogouMapApplication extends Application {

    private static final String TAG = "SogouMapApplication";
    /**
     * Set in the constructor, so getInstance returns non-null as soon as the system has created
     * the application object, even before attachBaseContext.
     */
    private static SogouMapApplication sInstance;

    public SogouMapApplication() {
        super();
        sInstance = this;
    }

    public static SogouMapApplication getInstance() {
        return sInstance;
    }

    static {
        // Enabled in a static block, so the setting is in effect before any activity inflates
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can load during initialization.
        MultiDex.install(this);
    }

    /**
     * Contexts are held weakly, so a registered activity can still be garbage-collected. All three
     * accessors are synchronized on the application instance.
     */
    private HashMap<String, WeakReference<Context>> contextObjects = new HashMap<String, WeakReference<Context>>();

    public synchronized Context getActiveContext(String key) {
        WeakReference<Context> wc = contextObjects.get(key);
        if (wc == null) {
            return null;
        }
        Context result = wc.get();
        // A cleared reference is pruned on lookup, and the caller gets null, just as for an
        // unknown key.
        if (result == null) {
            contextObjects.remove(key);
        }
        return result;
    }

    public synchronized void setActiveContext(String key, Context context) {
        WeakReference<Context> wc = new WeakReference<Context>(context);
        // A second call with the same key replaces the earlier context.
        contextObjects.put(key, wc);
    }

    public synchronized void resetActiveContext(String key) {
        contextObjects.remove(key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before lifecycle registration and doInit, so it is in place while they execute;
        // doInit calls it a second time.
        CrashHandler.installCrashHandler(this);
        registLifeCycleCallback();
        doInit();
    }

    private boolean shouldInit() {
        String processName = MapUtils.getCurrentProcessName(this);
        return getPackageName().equals(processName);
    }

    private void doInit() {
        NavDefaults.applyGlobalDefaults(this);
        DensityAdjuster.applyScaledDensity(this, null);
        CrashHandler.installCrashHandler(this);
        Logger2.error(TAG,"SogouMapApplication-onCreate client id:" + MapConfig.getClientId() + " package name:" + getPackageName());
        SogouPlus.init(this, new Configs.Builder()
                .setAppId(MapConfig.getClientId())
                .setChannel(MapUtils.getBsns())
                .setIsEncrypt(true)
                .setUseHttps(true)
                .build());
        // Only the process with this exact name registers with SdlManager, and only on KitKat or
        // later; every other process skips it.
        if ("com.evrovan.map.android.sogounav".equals(MapUtils.getCurrentProcessName(this))) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SdlManager.getInstance().register(this);
            }
        }
        preLoadSomeClass();

        DataEngine.getSingle();


        Logger2.info(TAG, "onCreate()...begin");
        // sgAppInfo answers DeviceInfo2's queries for context, channel id, storage directory and
        // app name.
        DeviceInfo2.setProvider(sgAppInfo);
        NetworkUtil.setAppContext(this);
        AppEnvironmentManager.getInstance().init(this);
        com.evrovan.map.android.sogounav.SogouNavAppStateProcessor.getInstance().doInit(this);
        SogouQueryParams.init(this, MapUtils.getBsns(), MapUtils.getDzid2(), MapConfig.getProductId());
        AbstractQueryParams.setConmmonParamsGetter(SogouQueryParams.getInstance());
        Logger2.info(TAG, "onCreate()...after get MapConfig instance");
        HttpClientBase.setEnabled(false);
        setDomainHostReplace();//app启动设置域名host

        // HTTP client setup and style path initialization are handed to HandlerThreads.postNow as
        // a Runnable instead of being called inline. HttpClientBase.setEnabled(false) has already
        // run by then.
        HandlerThreads.postNow(new Runnable() {

            @Override
            public void run() {
                HttpClientBase.init(MapUtils.getApplication());
                UiModeController.getInstance().initStylePaths();
            }
        });

        // 发广播
        BroadcastSender.getInstance().sendDriveState(0);
        // setSingletonInstance must come before any Picasso.get call, because get creates a
        // default singleton and this call then throws.
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        //Picasso log
        if (Global.logEnabled) {
            // Indicators mark each loaded image with its source, memory, disk or network; both
            // settings apply only when Global.logEnabled is true.
            Picasso.get().setLoggingEnabled(true);
            Picasso.get().setIndicatorsEnabled(true);
        }
    }

    private void preLoadSomeClass() {
        // load these classes ahead of their first use
        try {
            // Class.forName loads and initializes each class now, running its static initializers
            // on this thread; any failure, including a missing class, is swallowed.
            Class.forName("android.os.AsyncTask");
            Class.forName("com.evrovan.map.android.maps.async.a");
            Class.forName("com.evrovan.map.android.maps.async.b");
        } catch (Throwable ignored) {
        }
    }

    private DeviceInfo2.SogouAppEnvironment sgAppInfo = new DeviceInfo2.SogouAppEnvironment() {

        @Override
        public Context getContext() {
            return getApplication();
        }

        @Override
        public String getChannelId() {
            try{
                // Returns "2" only while MapUtils.isSdlActive is true; both the inactive case and
                // any exception give null.
                if(MapUtils.isSdlActive()){
                    return "2";
                }else {
                    return null;
                }

            }catch (Exception e){
                Logger2.errorWithCause(TAG, "getSyncMode", e);
            }

            return null;
        }

        @Override
        public File getStorageDir() {
            final String p = StoragePathHelper.getStoredPath();
            // A null or empty stored path gives null instead of a File.
            if (!EmptyUtils.isEmpty(p)) {
                return new File(p);
            } else {
                return null;
            }
        }

        // Not an override; getContext reaches the application through this method and
        // MapUtils.getApplication.
        public Application getApplication() {
            return MapUtils.getApplication();
        }

        @Override
        public String getAppName() {
            return StoragePathHelper.getAppDirName();
        }
    };

    @Override
    public void onLowMemory() {
        // The memory callbacks only log, and only in the process with this name, before deferring
        // to the framework.
        if("com.evrovan.map.android.sogounav".equals(MapUtils.getCurrentProcessName(this))){
            SdlLogger.log("SogouMapApplication onLowMemory");
        }

        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        if("com.evrovan.map.android.sogounav".equals(MapUtils.getCurrentProcessName(this))){
            SdlLogger.log("SogouMapApplication onTrimMemory " + level);
        }
        super.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        // The framework calls onTerminate only in emulated environments, never on production
        // devices, so this teardown does not run on real hardware.
        SdlLogger.log("SogouMapApplication onTerminate");
        if ("com.evrovan.map.android.sogounav".equals(MapUtils.getCurrentProcessName(this))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SdlManager.getInstance().unregister(this);
            }
        }

        AppEnvironmentManager.getInstance().unregisterConnectivityReceiver();
        AppEnvironmentManager.getInstance().unregisterMediaReceiver();
        super.onTerminate();
        ServiceLocator.releaseAll();
    }

    public boolean clearCache() {
        File cacheDir = getCacheDir();
        boolean sucess = false;
        if (cacheDir != null) {
            try {
                // The shell expands the glob, so only entries directly in the cache directory are
                // removed, and rm without -r leaves subdirectories. A true result means only that
                // the process was launched, since exec neither waits for rm nor checks its exit
                // status.
                Runtime.getRuntime().exec(new String[]{"sh", "-c", "rm " + cacheDir.getAbsolutePath() + "/*"});
                sucess = true;
            } catch (IOException e) {
            }
        }
        return sucess;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The scaled density is reapplied with the new configuration on every change; doInit
        // applies it with null at start-up.
        DensityAdjuster.applyScaledDensity(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    private void registLifeCycleCallback() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts the started activities, as the next one starts before the last one stops.
                mStartedCount++;
                mIsForeground = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrement, then compare. With two started activities, the first stop leaves 1
                // and keeps the app in the foreground; the second leaves 0 and marks it as in the
                // background.
                mIsForeground = --mStartedCount > 0;
            }

        });
    }

    /**
     * Both fields are written only by the callbacks registered in registLifeCycleCallback.
     */
    private boolean mIsForeground;
    private int mStartedCount;

    public boolean isAppForeground() {
        return mIsForeground;
    }

    public void setDomainHostReplace() {
        // Delegates to the static MainActivity.setDomainHostReplace. doInit calls it before
        // posting the HTTP client setup.
        MainActivity.setDomainHostReplace();
    }


}
