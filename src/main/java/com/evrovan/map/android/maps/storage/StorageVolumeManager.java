/*
 * Keeps one shared list of usable storage volumes and the volume root currently chosen for map
 * data. getStoragePolicy picks a policy by SDK level, and that policy supplies the raw volumes and
 * their mount states. initStorageVolumeList filters those volumes, probes each one for
 * writability, falls back to an app-specific folder on the volume, and marks the entity that
 * matches the current root. The current root and its custom flag are static: getCurrentPath reads
 * them lazily from stored properties, and a saved directory overwrites them on the location
 * thread, both under the class lock.
 */
package com.evrovan.map.android.maps.storage;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.storage.AbstractStoragePolicy.StorageVolumeState;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.LaunchStat;
import com.evrovan.map.android.sogounav.SogouNavAppStateProcessor;
import com.evrovan.map.android.sogounav.city.sdpath.FileManager;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.engine.framework.FrameworkService;
import com.evrovan.map.mobile.location.inner.LocationThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class StorageVolumeManager extends Observable {

    public static final String TAG = "SohuStorageManager";

    /**
     * Marks an app-specific folder. It is used to rebuild such a folder on another volume and to
     * cut a current path back to its volume root.
     */
    private static String appFolderStr = "Android/data/";

    private static StorageVolumeManager instance;

    /**
     * Chosen once on first use and reused from then on.
     */
    private static AbstractStoragePolicy storagePolicy;

    /**
     * Root of the data directory: the stored directory with the map folder name and the separator
     * before it removed. It stays null until it is loaded or saved.
     */
    private static String mCurrentPath;

    // 当前选择的路径是否是自定义
    private static boolean isCurCustomPath = false;

    private List<StorgeVolumeEntivity> mStorageVolumeList = new ArrayList<StorgeVolumeEntivity>();

    private Context context;

    /**
     * Android API level from which the high-SDK policy is used; lower levels get the low-SDK
     * policy.
     */
    private static final int SDK_VERSION = 12;

    /**
     * Entity whose path equals the current root. It is reset to null at the start of every
     * rebuild.
     */
    private StorgeVolumeEntivity mCurEntivity;

    private StorageVolumeManager() {
    }

    public static StorageVolumeManager getInstance() {
        if (instance == null) {
            instance = new StorageVolumeManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private static AbstractStoragePolicy getStoragePolicy() {
        if (storagePolicy == null) {
            if (isLowVersion())
                storagePolicy = new LowSdkStoragePolicy();
            else {
                storagePolicy = new HighSdkStroagePolicy();
            }
        }
        return storagePolicy;
    }

    /**
     * The field starts as an empty list, so a rebuild happens here only after the list has been
     * set to null.
     */
    public List<StorgeVolumeEntivity> getStorageVolumeList() {
        if (mStorageVolumeList == null) {
            initStorageVolumeList();
        }
        return mStorageVolumeList;
    }

    /**
     * The previous list is cleared before it is replaced, so any caller still holding it sees it
     * empty.
     */
    public void setStorageVolumeList(List<StorgeVolumeEntivity> mStorageVolumeList) {
        if (this.mStorageVolumeList != null) {
            this.mStorageVolumeList.clear();
            this.mStorageVolumeList = null;
        }
        this.mStorageVolumeList = mStorageVolumeList;
    }

    /**
     * A rebuild adds a synthetic entity when a current root exists but no volume matched it. So
     * this returns null only when no root is known or the rebuild threw.
     */
    public StorgeVolumeEntivity getCurStorageVolumeEntity() {
        if (mCurEntivity == null) {
            initStorageVolumeList();
        }
        return mCurEntivity;
    }

    /**
     * An entity qualifies if it is custom while the current path is custom, and its path is then
     * overwritten with the root. It also qualifies if its path equals the root. The first
     * qualifying entity in list order becomes current, and nothing changes if none qualifies.
     */
    public void refreshCurPathEntivity() {
        if (mStorageVolumeList == null) {
            return;
        }
        for (StorgeVolumeEntivity entivity : mStorageVolumeList) {
            if (isCurrentCustomPath() && entivity.isCustom()) {// 当前是自定义
                // 更新自定义路径的路径
                entivity.setmPath(getCurrentPath());
                mCurEntivity = entivity;
                break;
            } else if (getCurrentPath() != null
                    && getCurrentPath().equals(entivity.getmPath())) {// 不是自定义
                mCurEntivity = entivity;
                break;
            }
        }
    }

    public void initStorageVolumeList() {
        try {
            // 重新构建，所以需要置空
            mCurEntivity = null;
            List<StorgeVolumeEntivity> volumes = getStoragePolicy()
                    .getAllStorageVolumeList();
            List<StorgeVolumeEntivity> newVolumes = new ArrayList<StorgeVolumeEntivity>();
            String curPath = getCurrentPath();
            if (volumes != null) {
                String path;
                for (StorgeVolumeEntivity v : volumes) {
                    if (v == null)
                        continue;
                    path = v.getmPath();
                    // Keeps a volume if it is custom, if it is the current root, or if it is
                    // mounted with nonzero free space. Every other volume is dropped without being
                    // probed.
                    if (v.isCustom()
                            || (curPath != null && curPath.equals(path))
                            || (getVolumeEntivityState(path) == StorageVolumeState.STATE_MOUNTED && FileManager
                                    .getAvailbleSize(path) != 0)) {
                        boolean canUse = true;
                        try {
                            // Writability probe: it creates and then deletes a Test directory. If
                            // that directory cannot be created, the volume root is treated as not
                            // writable.
                            File testFile = new File(path, "Test");
                            if (!testFile.exists()) {
                                testFile.mkdirs();
                            }
                            if (testFile.exists()) {
                                testFile.delete();
                            } else {
                                // 根目录不可写时改用应用私有目录
                                File newFile = SysUtils.getApp()
                                        .getExternalFilesDir(null);
                                String absPath = newFile == null ? ""
                                        : newFile.getAbsolutePath();
                                File appPath;
                                // When the app's external files directory lies on another volume,
                                // its part from Android/data/ onward is grafted onto this volume.
                                // For example, /storage/sdcard1 with
                                // /storage/emulated/0/Android/data/pkg/files gives
                                // /storage/sdcard1/Android/data/pkg/files. When no such segment
                                // exists, a fixed relative folder is used instead.
                                if (absPath.indexOf(path) < 0) {
                                    int start = absPath.indexOf(appFolderStr);
                                    if (start >= 0) {
                                        appPath = new File(path,
                                                absPath.substring(start));
                                    } else {
                                        appPath = new File(path,
                                                "Android/data/com.evrovan.map.android.sogounav/files");
                                    }
                                } else {
                                    appPath = newFile;
                                }
                                if (!appPath.exists()) {
                                    appPath.mkdirs();
                                }
                                // The entity itself is repointed to the app folder and flagged, so
                                // callers see the folder rather than the volume root.
                                if (appPath.exists()) {
                                    path = appPath.getAbsolutePath();
                                    try {
                                        v.setmPath(path);
                                        v.setSaveAppFolder(true);
                                    } catch (Exception ex2) {
                                    }
                                } else {
                                    // Only a failure to create the app folder drops the volume. An
                                    // exception during probing is swallowed, and the volume is
                                    // still kept.
                                    canUse = false;
                                }
                            }
                        } catch (Exception ex) {
                        }
                        if (canUse) {
                            // This compares against the path after any rewrite, so a volume moved
                            // to its app folder becomes current only if the saved root is that
                            // folder.
                            if (curPath != null && curPath.equals(path)) {
                                mCurEntivity = v;
                            }
                            newVolumes.add(v);
                        }
                    }
                }
            }
            // When the saved root matched no kept volume, a removable, non-custom entity with a
            // fixed label is made for it, so the current location is still listed.
            if (curPath != null && mCurEntivity == null) {
                mCurEntivity = new StorgeVolumeEntivity(curPath,
                        "存储卡", true, false, false, false);
                newVolumes.add(mCurEntivity);
            }
            // An exception anywhere above skips this call, leaving the previous list in place and
            // mCurEntivity null.
            setStorageVolumeList(newVolumes);
        } catch (Exception ex) {
        }
    }

    // 保存文件位置
    public void saveSogouDirpath(final String sogouMapDirPath,
            final boolean isCus, final boolean isInitSet, final boolean isSave) {
        // The work runs later on the location thread, so getCurrentPath may still return the old
        // root right after this call.
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                LaunchStat.getInstance().addDebugStat(
                        "Splash initSdcard saveSogouDirpath start");
                // Only UnsatisfiedLinkError is caught. Any other exception, including one from a
                // null path, ends the task before the closing debug stat.
                try {
                    String sogouMapDir = sogouMapDirPath;
                    // The root is derived as in getCurrentPath. For /mnt/sdcard/D, where D is the
                    // map folder name, the index 12 minus one gives /mnt/sdcard. If the name is
                    // absent or at position 0, the whole string is kept.
                    int index = sogouMapDir.indexOf(StoragerDirectory
                            .getMapDir());
                    index = index > 0 ? index - 1 : sogouMapDir.length();
                    // Uses the class monitor held by the static synchronized getters, so readers
                    // never see a new root paired with an old custom flag.
                    synchronized (StorageVolumeManager.class) {
                        mCurrentPath = sogouMapDir.substring(0, index);
                        isCurCustomPath = isCus;
                    }
                    // Without isSave, the root changes only in memory, and the stored directory
                    // keeps its old value for the next launch.
                    if (isSave) {
                        StoragerDirectory.setSogouMapDir(sogouMapDir);
                    }
                    if (isSave) {
                        SysUtils.setDbProp("com.evrovan.dbkey.IS_CUSTOM",
                                isCurCustomPath ? "1" : "0");
                    }

                    // The initial setting initialises the native data engine with this directory.
                    // Later changes instead tell the location controller that the path moved.
                    if (isInitSet) {
                        // 设置导航数据路径
                        LaunchStat.getInstance().addDebugStat(
                                "Splash initSdcard 初始化矢量引擎目录 start "
                                        + sogouMapDir);
                        DataManager
                                .init(sogouMapDir,
                                        SogouNavAppStateProcessor
                                                .getInstance()
                                                .getNativeLibraryDir(
                                                        "libDataPkg.so"));
                        LaunchStat.getInstance().addDebugStat(
                                "Splash initSdcard 初始化矢量引擎目录 Over");
                    } else {
                        LocationController.getInstance().notifyPathChanged();
                    }
                    // 设置FrameworkService app路径
                    FrameworkService.setAppPath(sogouMapDir);

                    // Collector setup is deferred by 500 ms on the background handler and uses the
                    // path exactly as passed, with /Data appended.
                    BackgroundHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            ComponentHolderMerge.getCollectorManager()
                                    .createCollector();
                            ComponentHolderMerge.getCollectorManager()
                                    .setTempDir(sogouMapDirPath + "/Data");
                        }
                    }, 500);
                } catch (UnsatisfiedLinkError error) {
                }
                LaunchStat.getInstance().addDebugStat(
                        "Splash initSdcard saveSogouDirpath over");
            }
        });
    }

    /**
     * Derives the root from the stored directory and reads the custom flag, where any stored value
     * other than "0" means custom. With no stored directory the result stays null, and loading is
     * retried on the next call.
     */
    public static synchronized String getCurrentPath() {
        if (mCurrentPath == null) {
            String sogouMapDir = StoragerDirectory.getSogouMapDir();
            if (sogouMapDir != null) {
                int index = sogouMapDir.indexOf(StoragerDirectory.getMapDir());
                index = index > 0 ? index - 1 : sogouMapDir.length();
                mCurrentPath = sogouMapDir.substring(0, index);
                String tmp = SysUtils.getDbProp("com.evrovan.dbkey.IS_CUSTOM");
                isCurCustomPath = (tmp != null && !tmp.equals("0")) ? true
                        : false;
            }
        }
        return mCurrentPath;
    }

    public static synchronized boolean isCurrentCustomPath() {
        return isCurCustomPath;
    }

    /**
     * Strips the map folder name and its preceding separator so the policy is asked about the
     * volume root; /mnt/sdcard/D becomes /mnt/sdcard. Paths without the name pass through
     * unchanged.
     */
    public static StorageVolumeState getVolumeEntivityState(String path) {
        AbstractStoragePolicy policy = getStoragePolicy();
        StorageVolumeState state = StorageVolumeState.STATE_UNKNOWN;
        if (policy != null) {
            if (!TextUtils.isEmpty(path) && path.contains(StoragerDirectory.getMapDir())) {
                path = path.substring(0,path.indexOf(StoragerDirectory.getMapDir()) - 1);
            }
            state = policy.getVolumeState(path);
        }
        return state;
    }

    public static boolean isLowVersion() {
        int sdkVersion = SysUtils.getAndroidSDKVersion();
        if (sdkVersion < SDK_VERSION) {
            return true;
        }
        return false;
    }

    /**
     * Cuts an app-folder root back to its volume, so /storage/sdcard1/Android/data/pkg/files
     * becomes /storage/sdcard1. It then returns true only if that volume is mounted, and false
     * when no root is known.
     */
    public static boolean isCurrentPathAvailable() {
        boolean isAvaiable = false;
        String curPath = getCurrentPath();
        if (curPath != null) {
            if (curPath.indexOf(appFolderStr) >= 0) {
                int index = curPath.indexOf(appFolderStr);
                curPath = curPath.substring(0, index > 0 ? index - 1 : index);
            }
            isAvaiable = getVolumeEntivityState(curPath) == StorageVolumeState.STATE_MOUNTED ? true
                    : false;
        }
        return isAvaiable;
    }
}
