/*
 * Holds process-wide environment state: a lazily created singleton that, after init, keeps the
 * connectivity service, the receivers for network and storage-media broadcasts, and a list of
 * listeners told when storage is mounted or removed. init must run before getActiveNetworkInfo,
 * the connection checks or the listener methods, because they use fields that only init sets.
 * registerConnectivityReceiver also needs init, since it registers the receiver init builds.
 * initInBackground connects the city pack services to live network and storage checks on a
 * low-priority thread. Registering the connectivity receiver also registers the media receiver,
 * and unregistering it removes both, guarded by receiverRegistered.
 */
package com.evrovan.map.android.sogounav;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.CdnControlManager;
import com.evrovan.map.android.maps.b.MapActionListener;
import com.evrovan.map.android.maps.receiver.ConnectivityReceiver;
import com.evrovan.map.android.maps.receiver.MediaMountReceiver;
import com.evrovan.map.android.maps.storage.StorageController;
import com.evrovan.map.android.maps.util.SystemUtil2;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.listener.DeviceListener;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEnvironmentManager {
    private static AppEnvironmentManager instance;
    private boolean initialized;
    private BroadcastReceiver connectivityReceiver;
    private ConnectivityManager connectivityManager;
    private boolean appCreated = false;
    private CopyOnWriteArrayList<MapActionListener> sdCardListeners;
    private boolean receiverRegistered = false;

    /**
     * Runs its body once per instance, so later calls return at once even when given a different
     * context. The result of MapConfig.getInstance is discarded, so that call matters only for its
     * own effects before the service locator and app services are set up.
     */
    public synchronized void init(Context context) {
        if (initialized)
            return;
        connectivityReceiver = new ConnectivityReceiver();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        sdCardListeners = new CopyOnWriteArrayList<MapActionListener>();
        MapConfig.getInstance();
        ServiceLocator.init(context);
        AppServices.init(context);
        initialized = true;
    }
    
    /**
     * Checks for null a second time inside the class lock, so that two threads that both pass the
     * first check still create only one instance.
     */
    public static AppEnvironmentManager getInstance() {
        if (instance == null) {
            synchronized (AppEnvironmentManager.class) {
                if (instance == null) {
                    instance = new AppEnvironmentManager();
                }
            }
        }
        return instance;
    }

    /**
     * appCreated becomes true only after initDataPacks has returned on the new thread, so a call
     * made before that point starts another thread.
     */
    public void initInBackground() {
        if (!appCreated) {
            new Thread("onAppCreatedThread") {
                @Override
                public void run() {
                    // Background priority lets this setup work run behind UI threads.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    initDataPacks();
                    appCreated = true;
                }
            }.start();
            
        }
    }

    /**
     * One DeviceListener is shared by both the city pack service and the nav city pack service.
     * Each of its methods reads the current network or storage state when called, not a saved
     * value, so both services see changes without being set up again.
     */
    private void initDataPacks() {
        CityPackService packService = AppServices.getCityPackManager();
        CityPackService navService = AppServices.getNavCityPackManager();

        DeviceListener callback = new DeviceListener() {

            @Override
            public boolean isWifiAvailable() {
                return NetworkUtil.isWifiConnected();
            }

            @Override
            public boolean isNetAvailable() {
                return NetworkUtil.isNetworkConnected();
            }

            @Override
            public boolean isSDCardAvailable() {
                return StorageController.isSogouDirMounted();
            }
        };
        packService.setDeviceListener(callback);
        navService.setDeviceListener(callback);
        
        // These two steps run only after both services have their device listener.
        CdnControlManager.getInstance().loadMessages();
        CityPackDownloader.getInstance().registerCityPackServiceImplListener();
    }

    /**
     * If the application object is not yet available, nothing is registered and receiverRegistered
     * stays false, so a later call can try again.
     */
    public synchronized void registerConnectivityReceiver() {
        if (!receiverRegistered) {
            if (SystemUtil2.getApplication() != null) {
                SystemUtil2
                        .getApplication()
                        .registerReceiver(connectivityReceiver,
                                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                registerMediaReceiver();
                // Set only after both receivers are registered, so a later unregister call removes
                // both of them.
                receiverRegistered = true;
            }
        }
    } 

    private BroadcastReceiver mediaReceiver;

    /**
     * Reuses any existing media receiver object and registers it for mount, unmount, removal and
     * eject broadcasts.
     */
    private void registerMediaReceiver() {
        if (mediaReceiver == null) {
            mediaReceiver = new MediaMountReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media broadcasts carry the volume path as a file URI, and a filter with no data scheme
        // does not match intents that carry data, so none of these actions would arrive without
        // this line.
        intentFilter.addDataScheme("file");
        SystemUtil2.getApplication().registerReceiver(mediaReceiver, intentFilter);
    }
    
    /**
     * Clears mediaReceiver but not receiverRegistered. Android throws if the receiver is
     * unregistered when it is not registered.
     */
    public synchronized void unregisterMediaReceiver() {
        if (mediaReceiver != null) {
            SystemUtil2.getApplication().unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }
    } 

    /**
     * The receiverRegistered check keeps repeated calls from unregistering receivers that are no
     * longer registered.
     */
    public synchronized void unregisterConnectivityReceiver() {
        if (receiverRegistered) {
            SystemUtil2.getApplication().unregisterReceiver(connectivityReceiver);
            unregisterMediaReceiver();
            receiverRegistered = false;
        }
    }

    /**
     * Returns null when no network is active, and throws NullPointerException if init has not yet
     * set connectivityManager.
     */
    public NetworkInfo getActiveNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * The contains check keeps a listener from being added twice. The copy-on-write list lets
     * onSdCardStateChanged loop over a snapshot while listeners are added or removed.
     */
    public void addSdCardListener(MapActionListener listener) {
        if (!sdCardListeners.contains(listener))
            sdCardListeners.add(listener);
    }

    public void removeSdCardListener(MapActionListener listener) {
        sdCardListeners.remove(listener);
    }

    /**
     * In both branches the city pack downloader is told first, then each listener gets onShow when
     * storage is mounted or onHide when it is not.
     */
    public void onSdCardStateChanged(boolean isMounted) {
        Logger2.info("sdcard", "SD card mounted:" + isMounted + " sdcardlistener size=" + sdCardListeners.size());
        if (isMounted) {
            CityPackDownloader.getInstance().notifySDCardState(isMounted);
            for (MapActionListener listener : sdCardListeners) {
                listener.onShow();
            }
        } else {
            CityPackDownloader.getInstance().notifySDCardState(isMounted);
            for (MapActionListener listener : sdCardListeners) {
                listener.onHide();
            }
        }
    }

    /**
     * Needs an active network that is Wi-Fi and connected. A connected mobile network gives false
     * here but true from isNetworkConnected.
     */
    public boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Joins the app's native library directory and libName with the platform separator. For
     * example, a libName of libmap.so gives that directory followed by /libmap.so. It returns an
     * empty string when the application or its ApplicationInfo is not available, so callers must
     * check for that.
     */
    public String getNativeLibraryPath(String libName) {
        if ((SystemUtil2.getApplication() != null)
                && (SystemUtil2.getApplication().getApplicationInfo() != null))
            return SystemUtil2.getApplication().getApplicationInfo().nativeLibraryDir + File.separator + libName;
        return "";
    }

}
