/*
 * Keeps one shared registry of navigation voice packs. Local entities are loaded once, on first
 * access, from ".dmeta" files in a metadata folder and kept in a Hashtable keyed by name; a
 * separate set holds the entities queued for download. download() replaces the table entry for a
 * name and hands the entity to the configured executor. parseData() stores the remote catalogue,
 * which getNaviSpeechList merges with local entries and checkNaviSpeechUpdate compares by version.
 * Call setContext, the two folder setters and setExecutor before the methods that use them. The
 * Hashtable's own monitor guards iteration, and mNaviSpeechLock guards the downloading set and the
 * one-time load.
 */
package com.evrovan.map.mobile.navispeech;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.evrovan.map.mobile.citypack.listener.DeviceListener;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SortUtils;
import com.evrovan.tts.offline.SynthesizerJNI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public class NaviSpeechService {
    private final static String TAG = "NaviSpeechService";

    private final static String WIFI_LOCK_TAG = "SogouMap.NaviSpeechDownload";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile NaviSpeechService sInstance;
    public DeviceListener mDeviceListener;
    /**
     * One entry per name, so a later put for the same name replaces the earlier entity. Reach it
     * through getNaviSpeeches so the disk load runs first. Hashtable rejects null keys and null
     * values.
     */
    private Hashtable<String, NaviSpeechEntity> mNaviSpeeches = new Hashtable<String, NaviSpeechEntity>();
    /**
     * Entities handed to the executor and not yet stopped or removed. Guarded by mNaviSpeechLock.
     * notifyWifiUnUse checks its size to decide whether to tell the service listener that nothing
     * remains.
     */
    private Set<NaviSpeechEntity> mDownloadingNaviSpeeches = new HashSet<NaviSpeechEntity>();
    /**
     * Guards mDownloadingNaviSpeeches and the one-time disk load in getNaviSpeeches. It is a
     * separate object from the Hashtable's own monitor.
     */
    private Object mNaviSpeechLock = new Object();
    private Context mContext;
    /**
     * Stays null until setNaviSpeechMetaFoler is called, and then loadNavSpeeches reads nothing
     * from disk.
     */
    private File mMetaFolder = null;
    private File mNaviSpeechFolder = null;
    private Executor mPersistenceExecutor;
    /**
     * Created on first use by getWifiLock and reused afterwards.
     */
    private volatile WifiManager.WifiLock mWifiLock = null;
    private WifiManager mWifiManager = null;
    private Executor mExecutor = null;
    /**
     * Set to true after the first load attempt, even when nothing was loaded. It is never reset,
     * so the disk is read at most once per process.
     */
    private volatile boolean mIsLoaded = false;
    private NaviSpeechServiceListener mNaviSpeechServiceListener;
    private NaviSpeechExceptionListener mExceptionListener;

    private NaviSpeechService() {

    }

    /**
     * Lazy singleton with double-checked locking. The unlocked check skips synchronization once
     * the instance exists. The second check inside the class lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static NaviSpeechService getInstance() {

        if (sInstance == null) {

            synchronized (NaviSpeechService.class) {

                if (sInstance == null) {
                    sInstance = new NaviSpeechService();
                }
            }
        }

        return sInstance;
    }

    /**
     * Must be set before any Wi-Fi lock call, because getWifiLock dereferences mContext.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Recreates the folder if it was deleted after the setter ran. Returns null if the setter was
     * never called.
     */
    public File getMetaFolder() {
        if (mMetaFolder != null && !mMetaFolder.exists()) {
            mMetaFolder.mkdirs();
        }
        return mMetaFolder;
    }

    public File getNaviSpeechFolder() {
        if (mNaviSpeechFolder != null && !mNaviSpeechFolder.exists()) {
            mNaviSpeechFolder.mkdirs();
        }
        return mNaviSpeechFolder;
    }

    public Executor getPersistenceExecutor() {
        return mPersistenceExecutor;
    }

    /**
     * Acquires the shared Wi-Fi lock. Any failure, including an unset context, is caught and
     * printed, so the caller goes on without the lock. A WifiLock is reference-counted by default,
     * so each acquire needs a matching release in notifyWifiUnUse.
     */
    public void notifyWifiUse() {
        try {
            final WifiManager.WifiLock wifiLock = getWifiLock();
            if (wifiLock != null) {
                wifiLock.acquire();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Gets the WifiManager from the application context rather than the given context, then
     * creates a lock tagged with WIFI_LOCK_TAG and caches it in the volatile field.
     */
    public WifiManager.WifiLock getWifiLock() {
        if (mWifiLock == null) {
            mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mWifiLock = mWifiManager.createWifiLock(WIFI_LOCK_TAG);
        }
        return mWifiLock;
    }

    /**
     * Releases one hold on the Wi-Fi lock. If the downloading set was empty when the method was
     * entered, it also tells the service listener that no tasks remain.
     */
    public void notifyWifiUnUse() {

        // The set's size is read once, here and without the lock; both the scan and the listener
        // decision below use this snapshot.
        boolean hasDownloading = mDownloadingNaviSpeeches.size() > 0;

        if (hasDownloading) {
            synchronized (mNaviSpeechLock) {
                Iterator<NaviSpeechEntity> naviSpeeches = mDownloadingNaviSpeeches.iterator();

                while (naviSpeeches.hasNext()) {
                    NaviSpeechEntity item = naviSpeeches.next();
                    if (item.mRunning) {
                        break;
                    }
                }
            }
        }

        try {

            final WifiManager.WifiLock wifiLock = getWifiLock();
            if (wifiLock != null) {
                wifiLock.release();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Example: stopDownload removed the last entity, so the size read above was 0 and
        // noRemainTasksRunning fires right after the release.
        if (!hasDownloading) {
            if (mNaviSpeechServiceListener != null) {
                mNaviSpeechServiceListener.noRemainTasksRunning();
            }
        }
    }


    /**
     * Removes the entity only from the downloading set. It stays in the name table, and its task
     * is not touched here.
     */
    public void stopDownload(NaviSpeechEntity naviSpeech) {
        synchronized (mNaviSpeechLock) {
            mDownloadingNaviSpeeches.remove(naviSpeech);
        }
    }

    /**
     * Registers the entity under its name, replacing any earlier entity with that name. Then adds
     * it to the downloading set and runs it on mExecutor; the entity itself is the Runnable. The
     * two locks are taken one after the other, never nested. setExecutor must have been called
     * first.
     */
    public void download(NaviSpeechEntity naviSpeech) {

        synchronized (getNaviSpeeches()) {
            final String key = naviSpeech.getName();
            if (getNaviSpeeches().containsKey(key)) {
                getNaviSpeeches().remove(key);
            }
            getNaviSpeeches().put(key, naviSpeech);
        }
        synchronized (mNaviSpeechLock) {
            mDownloadingNaviSpeeches.add(naviSpeech);
        }
        // Submitted after both locks are released, so neither lock is held while the executor
        // accepts the task.
        mExecutor.execute(naviSpeech);
    }

    /**
     * Loads from disk on the first call, guarded by a double-checked flag under mNaviSpeechLock.
     * It always returns the same Hashtable instance, so callers can synchronize on the returned
     * value.
     */
    private Hashtable<String, NaviSpeechEntity> getNaviSpeeches() {
        if (!mIsLoaded) {
            synchronized (mNaviSpeechLock) {
                if (!mIsLoaded) {
                    SogouMapLog.i(TAG, "not load, load city packs");
                    loadNavSpeeches();
                }
                // Set even when the meta folder is null or empty. A folder configured after the
                // first table access is therefore never read.
                mIsLoaded = true;
            }
        }
        return mNaviSpeeches;
    }

    /**
     * Rebuilds the table from the ".dmeta" files in the meta folder and ignores all other files.
     * The table is cleared under its own monitor before the files are read.
     */
    private void loadNavSpeeches() {
        final long start = System.currentTimeMillis();
        SogouMapLog.i(TAG, "loadCityPacks()...load from local file");
        if (mMetaFolder != null) {
            // listFiles returns null when the path is not a directory or cannot be read; in that
            // case the table is left as it was.
            final File[] files = mMetaFolder.listFiles();
            NaviSpeechEntity entity = null;
            if (files != null) {
                synchronized (mNaviSpeeches) {
                    mNaviSpeeches.clear();
                    for (File file : files) {
                        final String path = file.getAbsolutePath();
                        SogouMapLog.i(TAG, "loadCityPacks()...load from local file path--->" + path);
                        if (path.endsWith(".dmeta")) {
                            entity = loadNaviSpeech(file);
                            if (entity != null) {
                                SogouMapLog.v(TAG, file.getName() + " loaded!");
                                final String key = entity.getName();
                                // When two meta files carry the same name, the first one listed
                                // wins. File.listFiles does not define an order.
                                final NaviSpeechEntity old = mNaviSpeeches.get(key);
                                if (old == null) {
                                    mNaviSpeeches.put(key, entity);
                                }
                            } else {
                                SogouMapLog.d(TAG, file.getName() + " not loaded!");
                            }
                        }
                    }
                }
            }
        }
        final long end = System.currentTimeMillis();
        SogouMapLog.v(TAG, mNaviSpeeches.size() + " pack loaded, time spent:" + (end - start) + "ms");
    }

    /**
     * Parses a NaviSpeechInfo from the meta file and builds an entity from it. The entity is
     * returned in two cases: its data file exists and passes updateNaviSpeechWithFile, or it has
     * no data file but is a pending download as checked below. Otherwise the meta file is deleted
     * and reported. Parse failures and data-file check failures return null and keep the meta
     * file.
     */
    private NaviSpeechEntity loadNaviSpeech(File file) {
        if (file != null && file.isFile()) {
            FileInputStream inputStream = null;
            try {
                NaviSpeechMeta.NaviSpeechInfo info = null;
                try {
                    inputStream = new FileInputStream(file);

                    info = NaviSpeechMeta.NaviSpeechInfo.parseFrom(inputStream);// 解析
                    // Nulled after closing so the finally block does not close the stream a second
                    // time.
                    inputStream.close();
                    inputStream = null;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    SogouMapLog.d(TAG, "load exception " + e + " file:" + file.getName());
                } catch (IOException e) {
                    SogouMapLog.d(TAG, "load exception " + e + " file:" + file.getName());
                } catch (Exception e) {
                    SogouMapLog.d(TAG, "load exception:" + e + " file:" + file.getName());
                }

                if (info != null) {
                    try {
                        NaviSpeechEntity entity = new NaviSpeechEntity(this);
                        entity.initFromInfo(info, NaviSpeechService.this);

                        final String filePath = entity.getFile();
                        File saveFile = new File(filePath);
                        if (saveFile.exists()) {
                            // A false result falls through to return null without deleting the
                            // meta file.
                            if (updateNaviSpeechWithFile(entity, filePath)) {
                                return entity;
                            }
                        } else if (!NullUtils.isNull(((NaviSpeechEntity) entity).getUrl())
                                && ((NaviSpeechEntity) entity).getProgress() <= 0
                                && !((NaviSpeechEntity) entity).isIsDeleted()
                                && ((NaviSpeechEntity) entity).getStatus() != 0) {
                            // Kept with no data file only if it has a URL, has no progress
                            // recorded, is not marked deleted and has a status other than 0.
                            return entity;
                        } else {
                            // Any other entity without a data file loses its meta file. Example:
                            // an entity with progress 30 and no data file reaches this branch.
                            boolean fileDelete = file.delete();
                            sendExceptionLog("delete:loadNaviSpeech getProgress name=" + ((NaviSpeechEntity) entity).getName()
                                    + "  version=" + ((NaviSpeechEntity) entity).getVersion()
                                    + "  local.getStatus()=" + ((NaviSpeechEntity) entity).getStatus() + " size=" + ((NaviSpeechEntity) entity).getSize() + " fileDelete="
                                    + fileDelete);
                        }
                    } catch (NumberFormatException e) {
                        SogouMapLog.d(TAG, "unSerialize..number format error: " + e);
                    } catch (Exception e) {
                        SogouMapLog.d(TAG, "unSerialize.. error: " + e);
                    }
                } else {
                    SogouMapLog.d(TAG, "info is null");
                }
            } finally {
                // the stream is still open only if parsing failed
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            SogouMapLog.d(TAG, "is not a file");
        }
        SogouMapLog.d(TAG, "loadCitypack()...return null");
        return null;

    }

    /**
     * Only entities with status 4 are checked. For them it returns false if the file is missing or
     * does not end in ".dat". It returns true at once when both the recorded size and modified
     * time are positive and match the file. Otherwise it validates the file natively (0 means
     * valid) and then refreshes version, size, total and modified time, and persists the entity.
     */
    private boolean updateNaviSpeechWithFile(NaviSpeechEntity eitity, String publicPath) {
        if (eitity != null && publicPath != null && eitity.getStatus() == 4) {
            File file = new File(publicPath);
            SogouMapLog.i(TAG, "updateCityPackWithFile()...file:" + publicPath + " service:" + this);
            if (!file.exists()) {
                return false;
            }
            if (!publicPath.endsWith(".dat")) {
                return false;
            }
            final long oldPackSize = eitity.getSize();
            final long oldlastModifyTime = eitity.getModifyTime();
            final long nowPackSize = file.length();
            final long nowLastModifyTime = file.lastModified();
            // Example: recorded size 5000000 and modified time T both equal the file's values, so
            // the native check is skipped. If either recorded value is 0, the check always runs.
            if (oldPackSize == nowPackSize && oldPackSize > 0
                    && oldlastModifyTime == nowLastModifyTime
                    && oldlastModifyTime > 0) {
                return true;
            }
            boolean isValid = SynthesizerJNI.checkModelFile(publicPath) == 0;

            if (!isValid) {
                sendExceptionLog("updateNaviSpeechWithFile()...name=" + eitity.getName()
                        + " version=" + eitity.getVersion() + " size" + eitity.getSize() + " path=" + publicPath);
                return false;
            }
            // getNaviSpeechDatInfo always sets the version to "0", so the entity's version becomes
            // "0" here.
            NaviSpeechDatInfo cityPackMeta = getNaviSpeechDatInfo(publicPath, false);
            int total = eitity.getSize();
            // A recorded size of 0 or less falls back to the file length. The int cast keeps only
            // the low 32 bits for files of 2 GiB or more.
            if (total <= 0) {
                total = (int) file.length();
            }
            eitity.setVersion(cityPackMeta.getVersion());
            eitity.setSize(total);
            eitity.setTotal(total);
            eitity.setModifyTime(file.lastModified());
            eitity.persistence();
            return true;
        }
        // entities that are not completed downloads need no file check
        return true;
    }

    /**
     * Must be set before download(), which executes tasks on it.
     */
    public void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    public void setPersistenceExecutor(Executor executor) {
        mPersistenceExecutor = executor;
    }

    /**
     * Creates the directories at once. A null argument makes the File constructor throw
     * NullPointerException.
     */
    public void setNaviSpeechFolder(String naviSpeechFolder) {
        mNaviSpeechFolder = new File(naviSpeechFolder);
        if (!mNaviSpeechFolder.exists()) {
            mNaviSpeechFolder.mkdirs();
        }
    }

    /**
     * Must be set before the first table access, because the one-time load reads this folder.
     */
    public void setNaviSpeechMetaFoler(String naviSpeechMetaFoler) {
        mMetaFolder = new File(naviSpeechMetaFoler);
        if (!mMetaFolder.exists()) {
            mMetaFolder.mkdirs();
        }
    }

    /**
     * Remote catalogue from the last parseData call. It is null until then and is replaced as a
     * whole by each later parse, never changed in place.
     */
    private List<NaviSpeechEntity> mNaviSpeechList;

    /**
     * Expects {"response":{"voiceinfo":[...]}}. Null or empty input keeps the previous catalogue.
     * Malformed JSON, a missing "response" object or any array element that is not an object
     * throws, and the catalogue becomes empty; one bad element discards the whole list.
     */
    public synchronized void parseData(String data) {
        if (NullUtils.isNull(data)) {
            return;
        }
        List<NaviSpeechEntity> naviSpeechList = new ArrayList<NaviSpeechEntity>();
        try {
            JSONObject dataJson = new JSONObject(data);
            // optJSONObject returns null when "response" is absent, so the chained call throws
            // NullPointerException, which the catch below handles.
            final JSONArray list = dataJson.optJSONObject("response").optJSONArray("voiceinfo");
            NaviSpeechEntity entity;
            if (list != null && list.length() > 0) {
                final int count = list.length();
                for (int i = 0; i < count; i++) {
                    entity = parseEntity(list.getJSONObject(i));
                    if (entity != null) {
                        naviSpeechList.add(entity);
                    }
                }
            }
            // A missing or empty "voiceinfo" array still replaces the catalogue, with an empty
            // list.
            mNaviSpeechList = naviSpeechList;
        } catch (Exception e) {
            mNaviSpeechList = new ArrayList<NaviSpeechEntity>();
        }
    }

    /**
     * Missing keys get defaults: empty strings, size 0 and default false. Returns null only for a
     * null object.
     */
    private NaviSpeechEntity parseEntity(JSONObject json) {
        if (json == null) {
            return null;
        }
        NaviSpeechEntity entity = null;
        try {
            entity = new NaviSpeechEntity(this);
            entity.setTitle(json.optString("title", ""));
            entity.setName(json.optString("name", ""));
            entity.setVersion(json.optString("version", ""));
            entity.setUrl(json.optString("url", ""));
            entity.setRingUrl(json.optString("ringUrl", ""));
            entity.setPicUrl(json.optString("picUrl", ""));
            entity.setSize(json.optInt("size", 0));
            // Total starts equal to the advertised size.
            entity.setTotal(entity.getSize());
            entity.setDesc(json.optString("desc", ""));
            entity.setUpdateDesc(json.optString("updateDesc", ""));
            entity.setMd5(json.optString("md5", ""));
            entity.setDefault(json.optBoolean("default", false));
        } catch (Exception e) {
            // keep the fields parsed so far
        }
        return entity;
    }

    /**
     * Same as getNaviSpeechList(true).
     */
    public List<NaviSpeechEntity> getNaviSpeechList() {
        return getNaviSpeechList(true);
    }

    /**
     * Returns a new list in catalogue order. When downloadStates is true and a local entity has
     * the same name, the catalogue's title, descriptions, URLs and default flag are copied onto
     * that local entity, and the local entity is listed in place of the catalogue one. Its status
     * and version stay as they are. Returns an empty list before the first parse.
     */
    public List<NaviSpeechEntity> getNaviSpeechList(boolean downloadStates) {
        List<NaviSpeechEntity> list = new ArrayList<NaviSpeechEntity>();
        if (mNaviSpeechList != null && mNaviSpeechList.size() > 0) {
            for (NaviSpeechEntity entity : mNaviSpeechList) {
                if (entity != null) {
                    // Goes through getNaviSpeeches, so the first call can trigger the disk load.
                    NaviSpeechEntity localEntiry = getLocalEntity(entity
                            .getName());
                    if (downloadStates && localEntiry != null) {
                        localEntiry.setUpdateDesc(entity.getUpdateDesc());
                        localEntiry.setDesc(entity.getDesc());
                        localEntiry.setTitle(entity.getTitle());
                        localEntiry.setUrl(entity.getUrl());
                        localEntiry.setRingUrl(entity.getRingUrl());
                        localEntiry.setPicUrl(entity.getPicUrl());
                        localEntiry.setDefault(entity.isDefault());
                        list.add(localEntiry);
                    } else {
                        list.add(entity);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Removes the entity from both the table and the downloading set. It uses the field directly
     * rather than getNaviSpeeches, so it does not trigger the disk load.
     */
    public void remove(NaviSpeechEntity naviSpeech) {
        synchronized (mNaviSpeeches) {
            mNaviSpeeches.remove(naviSpeech.getName());
        }
        synchronized (mNaviSpeechLock) {
            mDownloadingNaviSpeeches.remove(naviSpeech);
        }
    }

    /**
     * Clears every entity's running flag. Each entity whose status is not 4, and which is not
     * already status 5 with pause reason 1, is set to status 5 with pause reason 3. Then the
     * downloading set and the table are emptied. Example: a status-2 entity becomes status 5 with
     * reason 3.
     */
    private void clearAll() {
        synchronized (getNaviSpeeches()) {
            for (NaviSpeechEntity naviSpeech : getNaviSpeeches().values()) {
                naviSpeech.mRunning = false;
                if (naviSpeech.getStatus() != 4 && (naviSpeech.getStatus() != 5
                        || naviSpeech.getPauseReason() != 1)) {
                    naviSpeech.setPauseReason(3);
                    naviSpeech.setStatus(5);
                }
            }
        }
        synchronized (mNaviSpeechLock) {
            mDownloadingNaviSpeeches.clear();
        }
        getNaviSpeeches().clear();
    }

    /**
     * Returns the status-4 entities whose file path is null or still exists. Status-4 entities
     * whose file path no longer exists are reported and deleted. The result is sorted with
     * update-available entries first, then by earlier user start time.
     */
    public List<NaviSpeechEntity> getCompletedNaviSpeeches() {
        List<NaviSpeechEntity> list = new ArrayList<NaviSpeechEntity>();
        List<NaviSpeechEntity> tobeDelete = new ArrayList<NaviSpeechEntity>();
        synchronized (getNaviSpeeches()) {
            for (Map.Entry<String, NaviSpeechEntity> entry : getNaviSpeeches()
                    .entrySet()) {
                final NaviSpeechEntity entity = entry.getValue();
                if (entity != null
                        && entity.getStatus() == 4) {
                    final String publicPath = entity.getFile();
                    if (publicPath == null || new File(publicPath).exists()) {
                        list.add(entity);
                    } else {
                        tobeDelete.add(entity);
                    }
                }
            }
        }
        // Deletion waits until the iteration has ended and the table monitor has been released.
        for (NaviSpeechEntity entity : tobeDelete) {
            sendExceptionLog("delete:getCompletedNaviSpeeches tobeDelete name="
                    + entity.getName() + "  version=" + entity.getVersion() + "  local.getStatus()="
                    + entity.getStatus()+ " size=" + entity.getSize());
            entity.delete();
        }
        Collections.sort(list, mDownloadedListComparator);
        return list;
    }

    /**
     * Returns a snapshot of every local entity. It is sorted newest first by download-created
     * time, with user start time, also newest first, breaking ties.
     */
    public List<NaviSpeechEntity> getDownloadNaviSpeeches() {
        List<NaviSpeechEntity> list = new ArrayList<NaviSpeechEntity>();
        synchronized (getNaviSpeeches()) {
            for (Map.Entry<String, NaviSpeechEntity> entry : getNaviSpeeches().entrySet()) {
                final NaviSpeechEntity entity = entry.getValue();
                if (entity != null) {
                    list.add(entity);
                }
            }
        }
        // The comparator negates its results. Example: created times 200 and 100 put the 200
        // entity first.
        Collections.sort(list, mDownloadListComparator);
        return list;
    }

    /**
     * 获取name=naviSpeechName的语音包
     */
    public NaviSpeechEntity getDownloadNaviSpeech(String naviSpeechName) {
        // A null or empty name (as NullUtils judges it) returns null. Otherwise it scans a freshly
        // sorted snapshot for an exact name match.
        if (NullUtils.isNull(naviSpeechName)) {
            return null;
        } else {
            List<NaviSpeechEntity> downEntity = getDownloadNaviSpeeches();
            if (downEntity != null && downEntity.size() > 0) {
                for (NaviSpeechEntity naviSpeechEntity : downEntity) {
                    if (naviSpeechEntity != null) {
                        if (naviSpeechEntity.getName().equals(naviSpeechName)) {
                            return naviSpeechEntity;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entity in download-list order (newest created first) whose isInUse is
     * true, or null if there is none.
     */
    public NaviSpeechEntity getCurUseNaviSpeech() {
        List<NaviSpeechEntity> downEntity = getDownloadNaviSpeeches();
        if (downEntity == null) {
            return null;
        } else {
            for (NaviSpeechEntity naviSpeechEntity : downEntity) {
                if (naviSpeechEntity != null) {
                    if (naviSpeechEntity.isInUse()) {
                        return naviSpeechEntity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getCurUseNaviSpeech, but tests the default flag.
     */
    public NaviSpeechEntity getDefaultNaviSpeech() {
        List<NaviSpeechEntity> downEntity = getDownloadNaviSpeeches();
        if (downEntity == null) {
            return null;
        } else {
            for (NaviSpeechEntity naviSpeechEntity : downEntity) {
                if (naviSpeechEntity != null) {
                    if (naviSpeechEntity.isDefault()) {
                        return naviSpeechEntity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lists the entities with status 1, 2, 3 or 5 and sorts them with mDownloadingListComparator.
     * checkDelete returns false, so every such entity is listed and tobeDelete stays empty.
     */
    public List<NaviSpeechEntity> getDownloadingNaviSpeeches() {
        List<NaviSpeechEntity> list = new ArrayList<NaviSpeechEntity>();
        List<NaviSpeechEntity> tobeDelete = new ArrayList<NaviSpeechEntity>();
        synchronized (getNaviSpeeches()) {
            for (Map.Entry<String, NaviSpeechEntity> entry : getNaviSpeeches()
                    .entrySet()) {
                final NaviSpeechEntity entity = entry.getValue();

                if (entity != null) {
                    final int status = entity.getStatus();

                    if (status == 3
                            || status == 1
                            || status == 2
                            || status == 5) {

                        if (checkDelete(entity)) {
                            tobeDelete.add(entity);
                        } else {
                            list.add(entity);
                        }
                    }
                }
            }
        }
        for (NaviSpeechEntity entity : tobeDelete) {
            sendExceptionLog("delete:getDownloadingNaviSpeeches tobeDelete name="
                    + entity.getName() + "  version=" + entity.getVersion() + "  local.getStatus()="
                    + entity.getStatus() + " size=" + entity.getSize());
            entity.delete();
        }
        // If the sort throws IllegalArgumentException, the status, pause reason and start time of
        // each entity are logged, and the list is returned as it stands.
        try {
            SortUtils.sort(list, mDownloadingListComparator);
        } catch (IllegalArgumentException e) {
            StringBuilder builder = new StringBuilder();
            builder.append("caught exception when sorting: " + e + "\n");
            for (NaviSpeechEntity pack : list) {
                if (pack != null) {
                    builder.append("(" + pack.getStatus() + "," + pack.getPauseReason() + ","
                            + pack.getUserStartDownloadTime() + ")");
                    builder.append("\n");
                }
            }
            SogouMapLog.i(TAG, " caught exception when sorting: " + builder.toString());
        }
        return list;
    }

    private boolean checkDelete(NaviSpeechEntity entity) {
        return false;
    }

    /**
     * Can trigger the first disk load. Returns null for an unknown name. Hashtable.get throws
     * NullPointerException for a null name.
     */
    public NaviSpeechEntity getLocalEntity(String name) {
        synchronized (getNaviSpeeches()) {
            return getNaviSpeeches().get(name);
        }
    }

    /**
     * A Hashtable holds no null values, so every value can be called without a null check.
     */
    public boolean hasRunningTasks() {
        synchronized (getNaviSpeeches()) {
            for (NaviSpeechEntity entity : getNaviSpeeches().values()) {
                if (entity.isTaskRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Negates both comparisons, so later-created entities come first, and then later-started ones.
     */
    private Comparator<NaviSpeechEntity> mDownloadListComparator = new Comparator<NaviSpeechEntity>() {
        @Override
        public int compare(NaviSpeechEntity entity1, NaviSpeechEntity entity2) {
            int result = compareDownloadCreatedTime(entity1, entity2);
            if (result != 0) {
                return -result;
            }
            result = compareStartDownloadTime(entity1, entity2);
            return -result;
        }


    };

    /**
     * Orders by ascending download-created time. A null on either side compares as equal instead
     * of throwing.
     */
    private int compareDownloadCreatedTime(NaviSpeechEntity entity1,
                                           NaviSpeechEntity entity2) {
        if (entity1 != null && entity2 != null
                && entity1.getDownloadCreatedTime() < entity2
                .getDownloadCreatedTime()) {
            return -1;
        } else if (entity1 != null && entity2 != null
                && entity2.getDownloadCreatedTime() < entity1
                .getDownloadCreatedTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Unlike the download-list comparator, results are not negated, so earlier start times come
     * first after update-available entities.
     */
    private Comparator<NaviSpeechEntity> mDownloadedListComparator = new Comparator<NaviSpeechEntity>() {
        @Override
        public int compare(NaviSpeechEntity entity1, NaviSpeechEntity entity2) {
            int result = 0;
            // 下载完成根据可用更新状态判断离线包的更新状态
            // 更新状态相同时，根据用户下载时间排序
            result = compareUpdataAvalibale(entity1, entity2);
            if (result != 0) {
                return result;
            }
            result = compareStartDownloadTime(entity1, entity2);
            return result;
        }
    };

    /**
     * Returns -1 when only the first entity has an update, which sorts it first. Both or neither
     * having an update, or a null, give 0.
     */
    private int compareUpdataAvalibale(NaviSpeechEntity entity1, NaviSpeechEntity entity2) {
        if (entity1 != null && entity2 != null) {
            if (entity1.isUpdateAvailable() && !entity2.isUpdateAvailable()) {
                return -1;
            } else if (entity2.isUpdateAvailable() && !entity1.isUpdateAvailable()) {
                return 1;
            } else { // 两个都有更新,或两个都没有更新
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Orders by ascending user start time. A null on either side compares as equal.
     */
    private int compareStartDownloadTime(NaviSpeechEntity entity1,
                                         NaviSpeechEntity entity2) {
        if (entity1 != null && entity2 != null
                && entity1.getUserStartDownloadTime() < entity2
                .getUserStartDownloadTime()) {
            return -1;
        } else if (entity1 != null && entity2 != null
                && entity2.getUserStartDownloadTime() < entity1
                .getUserStartDownloadTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Puts status-5 entities with the given pause reason before all others. Two such entities are
     * ordered by earlier user start time. Example with reason 4: (status 5, reason 4) against
     * (status 1) returns -1.
     */
    private int comparePauseReason(NaviSpeechEntity entity1,
                                   NaviSpeechEntity entity2, int pauseReason) {
        if (entity1 != null && entity2 != null) {
            boolean p1 = (entity1.getStatus() == 5 && entity1
                    .getPauseReason() == pauseReason);
            boolean p2 = (entity2.getStatus() == 5 && entity2
                    .getPauseReason() == pauseReason);
            if (p1 && !p2) {
                return -1;
            } else if (!p1 && p2) {
                return 1;
            } else if (p1 && p2) {
                return compareStartDownloadTime(entity1, entity2);
            }
        }
        return 0;
    }

    /**
     * Returns -1 when only the first entity has targetStatus, 1 when only the second has it. Both,
     * neither or a null give 0, so the next criterion decides.
     */
    private int compareStatus(NaviSpeechEntity entity1,
                              NaviSpeechEntity entity2, int targetStatus) {
        if (entity1 != null && entity2 != null) {
            if (entity1.getStatus() == targetStatus
                    && entity2.getStatus() != targetStatus) {
                return -1;
            } else if (entity2.getStatus() == targetStatus
                    && entity1.getStatus() != targetStatus) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Priority: status 3, then status 2, then status 5 with pause reason 4, then status 1, then
     * any other status 5, then earlier user start time. Example: A has status 1 and start 100, B
     * has status 5, reason 4 and start 50. The status-3 and status-2 checks give 0, and the
     * pause-reason check gives 1, so B comes before A.
     */
    private Comparator<NaviSpeechEntity> mDownloadingListComparator = new Comparator<NaviSpeechEntity>() {
        @Override
        public int compare(NaviSpeechEntity entity1, NaviSpeechEntity entity2) {

            int result = 0;

            result = compareStatus(entity1, entity2,
                    3);
            if (result != 0) {
                return result;
            }

            result = compareStatus(entity1, entity2,
                    2);
            if (result != 0) {
                return result;
            }

            result = comparePauseReason(entity1, entity2,
                    4);
            if (result != 0) {
                return result;
            }

            result = compareStatus(entity1, entity2,
                    1);
            if (result != 0) {
                return result;
            }

            result = compareStatus(entity1, entity2,
                    5);
            if (result != 0) {
                return result;
            }

            result = compareStartDownloadTime(entity1, entity2);

            return result;
        }
    };

    /**
     * For each local entity, finds the catalogue entry with the same name and compares the version
     * strings with String.compareTo. Newer versions link the two entities both ways and copy the
     * update description; otherwise the update flags are cleared. Entities with no catalogue match
     * are left untouched. Returns only the entities that can be updated, or an empty list before
     * parseData has run.
     */
    public List<NaviSpeechEntity> checkNaviSpeechUpdate() {
        List<NaviSpeechEntity> downloadEntitys = getDownloadNaviSpeeches();
        List<NaviSpeechEntity> canUpdateEntitys = new ArrayList<NaviSpeechEntity>();
        if (mNaviSpeechList != null && mNaviSpeechList.size() > 0 && downloadEntitys != null && downloadEntitys.size() > 0) {
            for (NaviSpeechEntity downloadPack : downloadEntitys) {
                if (downloadPack != null) {
                    String name = downloadPack.getName();
                    if (!NullUtils.isNull(name)) {
                        NaviSpeechEntity updateEntity = null;
                        for (NaviSpeechEntity entity : mNaviSpeechList) {
                            if (entity != null && entity.getName() != null && entity.getName().equals(name)) {
                                updateEntity = entity;
                                break;
                            }
                        }

                        if (updateEntity != null) {
                            final String oldVersion = downloadPack.getVersion();
                            String newVersion = updateEntity.getVersion();

                            // The comparison is lexicographic. Example: "2" against "1" gives 1,
                            // so the entity is marked. "10" against "9" gives a negative result,
                            // because '1' sorts before '9'.
                            if (newVersion.compareTo(oldVersion) > 0) {
                                downloadPack.setUpdateAvailable(true);
                                downloadPack.setUpdateEntity(updateEntity);
                                downloadPack.setUpdateDesc(updateEntity.getUpdateDesc());
                                updateEntity.setOldEntity(downloadPack);
                                canUpdateEntitys.add(downloadPack);
                            } else {
                                downloadPack.setUpdateAvailable(false);
                                downloadPack.setUpdateEntity(null);
                                downloadPack.setUpdateDesc("");
                            }
                        }
                    }
                }
            }
        }
        return canUpdateEntitys;
    }

    /**
     * Imports a local ".dat" file. Paths that NullUtils.isNotNull rejects, paths not ending in
     * ".dat" and files failing the native check are ignored. The entity is named after the file's
     * base name and gets version "0". It is imported only when no local entity has that name, or
     * the local one is not status 4 and its version compares at or below "0".
     */
    public void importNaviSpeechEntity(String publicPath, boolean isDefault) {
        if (!NullUtils.isNotNull(publicPath) || !publicPath.endsWith(".dat")) {
            return;
        }
        SogouMapLog.i(TAG, "importNaviSpeechEntity()..path=" + publicPath);
        boolean isValid = SynthesizerJNI.checkModelFile(publicPath) == 0;

        if (!isValid) {
            return;
        }

        NaviSpeechDatInfo datInfo = getNaviSpeechDatInfo(publicPath, false);
        NaviSpeechEntity entity = new NaviSpeechEntity(this);
        entity.setTitle("默认语音包");
        entity.setName(datInfo.getName());
        entity.setVersion(datInfo.getVersion());
        entity.setDesc(datInfo.getDesc());
        entity.setDefault(isDefault);

        NaviSpeechEntity oldPack = null;
        synchronized (getNaviSpeeches()) {
            oldPack = getNaviSpeeches().get(entity.getName());
        }
        // Since the version here is always "0", an existing local entity that is not status 4 is
        // replaced only when its version compares at or below "0". Example: "" or "0" is replaced,
        // "1" is kept. A status-4 entity is never replaced here.
        if (oldPack == null || (oldPack.getStatus() != 4 && oldPack.getVersion().compareTo(datInfo.getVersion()) <= 0)) {
            entity.setFile(publicPath);
            File dataFile = new File(publicPath);
            // The int cast keeps only the low 32 bits for files of 2 GiB or more.
            int dataLength = (int) dataFile.length();
            entity.setSize(dataLength);
            entity.setTotal(dataLength);
            entity.setModifyTime(dataFile.lastModified());
            importNaviSpeechEntity(entity);
        }
    }

    /**
     * Gives the entity status 4 and sets all three timestamps to the current time. Then it
     * resolves any conflict with an older local entity, registers the entity and persists it. The
     * file path must have a parent directory, because getParentFile returns null for a bare file
     * name.
     */
    public void importNaviSpeechEntity(NaviSpeechEntity entity) {
        File publicPath = new File(entity.getFile());
        File parentFile = publicPath.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        entity.setUserStartDownloadTime(System.currentTimeMillis());
        entity.setDownloadCreatedTime(System.currentTimeMillis());
        entity.setDownloadedTime(System.currentTimeMillis());
        entity.setStatusAndPersistence(4);
        // Runs before the put, so getLocalEntity still returns the previous entity with this name
        // rather than this one.
        checkAndDeleteConflitEntities(entity);
        synchronized (getNaviSpeeches()) {
            getNaviSpeeches().put(entity.getName(), entity);
        }
        // Persisted again because the conflict check may have replaced the timestamps.
        entity.persistence();
    }

    /**
     * Does nothing when there is no local entity, when the local one has status 4 or when its
     * version sorts higher. Otherwise the new entity takes the old one's created and start times
     * and sets its downloaded time to the current time, and the old entity is reported and
     * deleted.
     */
    private void checkAndDeleteConflitEntities(NaviSpeechEntity entity) {
        NaviSpeechEntity localEntity = getLocalEntity(entity.getName());
        if (localEntity == null || localEntity.getStatus() == 4 || localEntity.getVersion().compareTo(entity.getVersion()) > 0) {
            return;
        } else {
            entity.setDownloadCreatedTime(localEntity.getDownloadCreatedTime());
            entity.setUserStartDownloadTime(localEntity.getUserStartDownloadTime());
            entity.setDownloadedTime(System.currentTimeMillis());
            sendExceptionLog("delete:checkAndDeleteConflitPacks name="
                    + entity.getName() + "  version=" + entity.getVersion()  + "  local.getStatus()="
                    + localEntity.getStatus() + "   local.getVersion()=" + localEntity.getVersion());
            localEntity.delete();
        }
    }

    /**
     * Unless isTest is set, calls the native getModelFileInformation and discards its result. The
     * name is the text after the last '/' up to the first '.' that follows it. The version is "0"
     * and the description is empty. A final path segment without a '.' makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public NaviSpeechDatInfo getNaviSpeechDatInfo(String datFile, boolean isTest) {

        if (!isTest) {
            SynthesizerJNI.getModelFileInformation(datFile);
        }

        NaviSpeechDatInfo naviSpeechDatInfo = new NaviSpeechDatInfo();
        if (datFile.lastIndexOf("/") >= 0) {
            String tempStr = datFile.substring(datFile.lastIndexOf("/") + 1);
            // Example: "a/b/pack.v2.dat" gives "pack.v2.dat" and then "pack".
            tempStr = tempStr.substring(0, tempStr.indexOf("."));
            naviSpeechDatInfo.setName(tempStr);
        } else {
            String tempStr = datFile.substring(0, datFile.indexOf("."));
            naviSpeechDatInfo.setName(tempStr);
        }

        naviSpeechDatInfo.setVersion("0");
        naviSpeechDatInfo.setDesc("");

        return naviSpeechDatInfo;
    }

    public NaviSpeechExceptionListener getExceptionListener() {
        return mExceptionListener;
    }

    public void setExceptionListener(
            NaviSpeechExceptionListener exceptionListener) {
        mExceptionListener = exceptionListener;
    }

    /**
     * Without an exception listener, the log is dropped silently.
     */
    public void sendExceptionLog(String log) {
        if (mExceptionListener != null) {
            mExceptionListener.sendExceptionLog(log);
        }
    }

    /**
     * Collects the entity's name, URL, file path, recorded size, downloaded byte count, version
     * and status as strings. The "" + prefix turns a null path into the text "null". The map is
     * sent only if an exception listener is set.
     */
    public void sendExceptionIpLog(NaviSpeechEntity entity, long fileSize) {

        HashMap<String, String> info = new HashMap<String, String>();
        info.put("name", entity.getName());
        info.put("url", entity.getUrl());
        info.put("filePath", "" + entity.getFile());
        info.put("size", "" + entity.getSize());
        info.put("downloadSize", "" + fileSize);
        info.put("version", entity.getVersion());
        info.put("status", "" + entity.getStatus());
        if (mExceptionListener != null) {
            mExceptionListener.sendInfoLog(info);
        }
    }
}
