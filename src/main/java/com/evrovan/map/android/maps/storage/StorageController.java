/*
 * Keeps the app's view of storage as a singleton: a scanned volume list, the selected volume, and
 * the chosen map directory (sogouDirPath with its custom flag). The directory comes lazily from
 * StoragePathHelper's stored path and a stored IS_CUSTOM value, or is set by initSdcard. A storage
 * policy picked once by SDK level supplies raw volumes and mount states. scanVolumes filters those
 * volumes, probes each for write access, rewrites unwritable ones to an app files directory, and
 * selects the one matching sogouDirPath. getVolumeState strips the app directory from a path
 * before asking the policy.
 */
package com.evrovan.map.android.maps.storage;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.storage.AbstractStoragePolicy.StorageVolumeState;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.AppEnvironmentManager;
import com.evrovan.map.android.sogounav.StartupTimeLogger;
import com.evrovan.map.android.sogounav.storagepath.FileManager;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.engine.framework.HttpClient;
import com.evrovan.map.mobile.location.core.HandlerThreads;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class StorageController extends Observable {

    /**
     * Starts as an empty list and is replaced by setVolumes. getVolumes rescans only when it is
     * null.
     */
    private List<StorageEntry> volumes;
    private StorageEntry selectedVolume;
    private Context context;
    /**
     * Created on first use by getPolicy and then shared by all static and instance calls.
     */
    private static AbstractStoragePolicy policy;
    private static StorageController instance;
    /**
     * The stored path with the app directory and the separator before it cut off. For example,
     * "/mnt/sdcard/" plus the app dir name gives /mnt/sdcard: the name is found at index 12, so
     * len is 11.
     */
    private static String sogouDirPath;
    private static String androidDataDir = "Android/data/";
    /**
     * Written under the class lock in initSdcard and read through the synchronized static getters.
     */
    private static boolean customDirFlag;

    private StorageController() {
        this.volumes = new ArrayList<StorageEntry>();
    }

    public static StorageController getInstance() {
        if (null == instance) {
            instance = new StorageController();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private static AbstractStoragePolicy getPolicy() {

        if (null == policy) {
            // Below HONEYCOMB_MR1 volumes come from vold.fstab; otherwise they come from the
            // storage service through reflection.
            if (isLegacyStorage()) {
                policy = new FileStoragePolicy();
            } else {
                policy = new ReflectStoragePolicy();
            }
        }

        return policy;
    }

    /**
     * An empty list is returned as is; only a null list triggers a scan.
     */
    public List<StorageEntry> getVolumes() {
        if (null == this.volumes) {
            scanVolumes();
        }
        return volumes;
    }

    public void setVolumes(List<StorageEntry> volumes) {
        // The old list is cleared before it is replaced, so any caller still holding it sees it
        // emptied.
        if (null != this.volumes) {
            this.volumes.clear();
            this.volumes = null;
        }
        this.volumes = volumes;
    }

    public StorageEntry getSelectedVolume() {
        if (null == selectedVolume) {
            // Each call with no selection rescans, and the selection can still stay null when
            // sogouDirPath is null.
            scanVolumes();
        }
        return selectedVolume;
    }

    /**
     * Picks the selected volume from the current volume list.
     */
    public void refreshSelectedVolume() {
        if (null == this.volumes) {
            return;
        }

        for (StorageEntry tempVolume : volumes) {
            // With a custom dir, the first cacheable entry wins and its name is overwritten with
            // sogouDirPath. Otherwise the entry whose name equals sogouDirPath is chosen. If none
            // matches, the previous selection stays.
            if (isCustomDir() && tempVolume.isCacheable()) {
                tempVolume.setName(getSogouDirPath());
                selectedVolume = tempVolume;
                break;
            } else if (getSogouDirPath() != null && getSogouDirPath().equals(tempVolume.getName())) {
                selectedVolume = tempVolume;
                break;
            }
        }
    }

    /**
     * Rebuilds the volume list and the selected volume from the storage policy.
     */
    public void scanVolumes() {
        try {
            // Cleared so that only this scan decides the selection.
            selectedVolume = null;
            List<StorageEntry> volumes = getPolicy().getVolumes();
            List<StorageEntry> newVolumes = new ArrayList<StorageEntry>();
            String sogouDirPath = getSogouDirPath();
            if (volumes != null) {
                for (StorageEntry v : volumes) {
                    if (v != null) {
                        // Throughout this method the entry's name is treated as its filesystem
                        // path.
                        String path = v.getName();
                        // keep custom volumes, the current dir and mounted volumes with free space
                        if (v.isCacheable()
                                || (sogouDirPath != null && sogouDirPath
                                .equals(path))
                                || (getVolumeState(path) == StorageVolumeState.STATE_MOUNTED
                                        && FileManager.getAvailableSize(path) != 0)) {
                            try {
                                // probe write access with a Test directory; fall back to the app's files dir
                                File testFile = new File(path, "Test");
                                // The directory is created and then checked again; if it still
                                // does not exist, the volume root is treated as unwritable.
                                if (!testFile.exists()) {
                                    testFile.mkdirs();
                                }
                                if (!testFile.exists()) {
                                    File file = MapUtils.getApplication()
                                            .getExternalFilesDir(null);
                                    String absolutePath = file == null ? ""
                                            : file.getAbsolutePath();
                                    // When the app's external files dir is not on this volume, its
                                    // "Android/data/..." tail is rebuilt under path. For example,
                                    // /storage/emulated/0/Android/data/pkg/files with path
                                    // /storage/sdcard1 becomes
                                    // /storage/sdcard1/Android/data/pkg/files. With no files dir,
                                    // the fixed package path is used.
                                    if (absolutePath.indexOf(path) < 0) {
                                        int channelStorageDataPos = absolutePath
                                                .indexOf(androidDataDir); // "Android/data/";
                                        if (channelStorageDataPos >= 0) {
                                            file = new File(
                                                    path,
                                                    absolutePath
                                                            .substring(channelStorageDataPos));
                                        } else {
                                            file = new File(
                                                    path,
                                                    "Android/data/com.evrovan.map.android.sogounav/files");
                                        }

                                    }
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    if (!file.exists()) {
                                        // A volume where even the fallback directory cannot be
                                        // created is left out of the new list.
                                        continue;
                                    }
                                    path = file.getAbsolutePath();
                                    // The entry now points at the fallback directory and is
                                    // flagged with setDownloaded(true).
                                    v.setName(path);
                                    v.setDownloaded(true);
                                } else {
                                    // The probe directory is deleted whether it was created now or
                                    // already existed.
                                    testFile.delete();
                                }
                            } catch (Exception e) {
                            }
                            // Compares against the path after any rewrite, so a rewritten entry is
                            // selected only if sogouDirPath equals its new path.
                            if (sogouDirPath != null
                                    && sogouDirPath.equals(path)) {
                                selectedVolume = v;
                            }
                            newVolumes.add(v);
                        }
                    }
                }
            }

            // A stored directory that no kept volume matches is added as a new entry and selected,
            // so it always appears in the list.
            if (sogouDirPath != null && selectedVolume == null) {
                selectedVolume = new StorageEntry(sogouDirPath, "\u5b58\u50a8\u5361",
                        true, false, false, false);
                newVolumes.add(selectedVolume);
            }
            // If an exception occurs before this line, the old list stays while selectedVolume
            // remains null, and the exception is swallowed.
            this.setVolumes(newVolumes);
        } catch (Exception e) {
        }

    }

    public void initSdcard(final String path, final boolean custom,
            final boolean init, final boolean saveSogouDirpath) {
        // The whole body runs as a Runnable posted to HandlerThreads, not on the caller's stack.
        HandlerThreads.post(new Runnable() {
            public void run() {
                StartupTimeLogger.getInstance().ignoreEvent("Splash initSdcard saveSogouDirpath start");
                try {
                    String value = path;
                    int appNamePos = value.indexOf(StoragePathHelper
                            .getAppDirName());
                    // The same trimming as getSogouDirPath: when the app dir name is absent or at
                    // index 0, the whole path is kept.
                    int len = appNamePos > 0 ? (appNamePos - 1) : value.length();
                    synchronized (StorageController.class) {
                        sogouDirPath = value.substring(0, len);
                        customDirFlag = custom;
                    }
                    // The untrimmed path is stored; getSogouDirPath trims it again when it
                    // reloads.
                    if (saveSogouDirpath) {
                        StoragePathHelper.setStoredPath(value);
                    }
                    if (saveSogouDirpath) {
                        MapUtils.putStoredValue(
                                "com.evrovan.dbkey.IS_CUSTOM", customDirFlag ? "1"
                                        : "0");
                    }
                    // On first initialisation the data engine is set up on this path; otherwise
                    // only the location controller is reset.
                    if (init) {
                        HttpClient.globalSetContext(MapUtils.getApplication());
                        StartupTimeLogger.getInstance().ignoreEvent("Splash initSdcard \u521d\u59cb\u5316\u77e2\u91cf\u5f15\u64ce\u76ee\u5f55 start " + value);
                        DataManager.init(value, AppEnvironmentManager
                                .getInstance()
                                .getNativeLibraryPath("libDataPkg.so"));
                        StartupTimeLogger.getInstance().ignoreEvent("Splash initSdcard \u521d\u59cb\u5316\u77e2\u91cf\u5f15\u64ce\u76ee\u5f55 Over");
                    } else {
                        LocationController.getInstance().reset();
                    }
                    // 500 ms later the data collector gets path + "/Data", using the untrimmed
                    // path.
                    BackgroundHandler.postDelayed(new Runnable() {
                        public void run() {
                            AppServices.getDataCollector().createCollector();
                            AppServices.getDataCollector().setTempDir(
                                    path + "/Data");
                        }
                    }, 500L);
                } catch (UnsatisfiedLinkError e) {
                }
                // Reached after success or after an UnsatisfiedLinkError; any other exception
                // leaves run() before this line.
                StartupTimeLogger.getInstance().ignoreEvent("Splash initSdcard saveSogouDirpath over");
            }
        });
    }

    public static synchronized String getSogouDirPath() {
        // Loaded once from the stored path. With nothing stored it stays null and is read again on
        // each call. Any stored IS_CUSTOM value other than "0" counts as custom.
        if (sogouDirPath == null) {
            String value = StoragePathHelper.getStoredPath();
            if (value != null) {
                int appNamePos = value.indexOf(StoragePathHelper
                        .getAppDirName());
                int len = appNamePos > 0 ? (appNamePos - 1) : value.length();
                sogouDirPath = value.substring(0, len);

                String isCustom = MapUtils
                        .getStoredValue("com.evrovan.dbkey.IS_CUSTOM");
                customDirFlag = isCustom != null && !isCustom.equals("0");
            }
        }
        return sogouDirPath;
    }

    public static synchronized boolean isCustomDir() {
        return customDirFlag;
    }

    /**
     * Returns the mount state of the volume holding mountPoint; a trailing
     * app directory is cut off first.
     *
     * @param mountPoint
     */
    public static StorageVolumeState getVolumeState(String mountPoint) {

        StorageVolumeState state = StorageVolumeState.STATE_UNKNOWN;

        AbstractStoragePolicy policy = getPolicy();
        if (policy != null) {
            // Cuts the app dir name and the separator before it, so /mnt/sdcard/ plus the app dir
            // name plus /data becomes /mnt/sdcard before the policy is asked.
            if (!TextUtils.isEmpty(mountPoint)
                    && mountPoint.contains(StoragePathHelper.getAppDirName())) {
                mountPoint = mountPoint.substring(0, mountPoint
                        .indexOf(StoragePathHelper.getAppDirName()) - 1);
            }
            state = policy.getVolumeState(mountPoint);
        }

        return state;
    }

    public static boolean isLegacyStorage() {
        // HONEYCOMB_MR1 is API level 12.
        return MapUtils.getSdkVersion() < Build.VERSION_CODES.HONEYCOMB_MR1 ? true
                : false;
    }

    /**
     * Whether the volume holding the current directory is mounted.
     *
     * @return
     */
    public static boolean isSogouDirMounted() {
        String path = getSogouDirPath();
        if (path != null) {
            // Cuts at "Android/data/" and the separator before it. For example,
            // /storage/sdcard1/Android/data/pkg finds it at index 17, giving len 16 and
            // /storage/sdcard1.
            if (path.indexOf(androidDataDir) >= 0) {
                int appNamePos = path.indexOf(androidDataDir);
                int len = appNamePos > 0 ? (appNamePos - 1) : appNamePos;
                path = path.substring(0, len);
            }
            return getVolumeState(path) == StorageVolumeState.STATE_MOUNTED;
        }

        return false;
    }

    /**
     * A null File is reported as not mounted.
     */
    public static boolean isMounted(File path) {
        if (path != null) {
            return isMounted(path.getAbsolutePath());
        }
        return false;
    }

    public static boolean isMounted(String path) {
        if (path != null) {
            // The same "Android/data/" trimming as isSogouDirMounted, applied to an arbitrary
            // path.
            if (path.indexOf(androidDataDir) >= 0) {
                int appNamePos = path.indexOf(androidDataDir);
                int len = appNamePos > 0 ? (appNamePos - 1) : appNamePos;
                path = path.substring(0, len);
            }
            return getVolumeState(path) == StorageVolumeState.STATE_MOUNTED;
        }

        return false;
    }
}
