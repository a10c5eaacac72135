/*
 * Keeps an id-keyed registry of offline speech packs, which is rebuilt once and lazily from the
 * ".dmeta" meta files in the pack directory. For each meta file, the manager checks the pack's
 * ".dat" model file, using the native synthesizer library when its quick size and timestamp check
 * fails. Callers read the registry through getLoadedPacks, either as a start-time ordered list or
 * as the first pack in use. The manager also holds a reference-counted Wi-Fi lock around downloads
 * and tracks in-flight entities in a set guarded by lock. Diagnostic text and progress maps go to
 * an optional ReportListener.
 */
package com.evrovan.map.mobile.navispeech;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.evrovan.map.mobile.citypack.callback.CityPackStatus;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.tts.offline.SndInfo;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class NaviSpeechManager {

    /**
     * Maps pack id to entity. Rebuilding and snapshot copying synchronize on this table itself,
     * not on lock.
     */
    private Hashtable<String, NaviSpeechEntity> packs;
    public CityPackStatus cityPack;

    /**
     * The packs' meta and data files live in packDir, downloads go to downloadDir; the executor
     * runs the downloads. Packs are ordered by the time the user started their download.
     */
    public NaviSpeechManager(Context context, File packDir, File downloadDir, Executor executor) {
        this.context = context;
        this.packDir = packDir;
        this.downloadDir = downloadDir;
        this.executor = executor;
        packs = new Hashtable<String, NaviSpeechEntity>();
        downloading = new HashSet<NaviSpeechEntity>();
        // Sorts in ascending order of user start time, so the earliest-started pack comes first
        // (a=100, b=200 gives a negative result). Long.compare avoids the overflow that
        // subtracting the two longs could cause.
        packComparator = new Comparator<NaviSpeechEntity>() {
            @Override
            public int compare(NaviSpeechEntity a, NaviSpeechEntity b) {
                return Long.compare(a.getUserStartDownloadTime(), b.getUserStartDownloadTime());
            }
        };
    }

    private File packDir;
    private File downloadDir;
    private Context context;

    /**
     * Creates the directory and its parents on first access if it is missing, but does not check
     * whether creation succeeded. Returns null when the manager was built with a null directory.
     */
    public File getPackDir() {
        if (packDir != null &&! packDir.exists()) {
            packDir.mkdirs();
        }
        return packDir;
    }

    public File getDownloadDir() {
        if (downloadDir != null &&! downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    private Executor executor;

    public Executor getExecutor() {
        return executor;
    }

    /**
     * Volatile so the double-checked test in getLoadedPacks sees the write made inside the
     * synchronized block.
     */
    private volatile boolean loaded = false;
    private Comparator<NaviSpeechEntity> packComparator;
    /**
     * Guards the downloading set and the one-time lazy load.
     */
    private Object lock = new Object();
    private Set<NaviSpeechEntity> downloading;

    /**
     * Catches Throwable so that a missing Wi-Fi service or a lock failure never interrupts the
     * caller's download flow.
     */
    public void acquireWifiLock() {
        try {
            WifiManager.WifiLock wifiLock = getWifiLock();
            if (wifiLock != null) {
                wifiLock.acquire();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private volatile WifiManager.WifiLock wifiLock;
    private WifiManager wifiManager;
    private CompleteListener completeListener;

    /**
     * Builds the lock from the application context on first call and reuses it afterwards.
     * WifiLocks are reference-counted by default, so each acquire needs a matching release.
     */
    public WifiManager.WifiLock getWifiLock() {
        if (wifiLock == null) {
            wifiManager = (WifiManager) (context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            wifiLock = wifiManager.createWifiLock(
                    "ExampleApp.NaviSpeechDownload");
        }
        return wifiLock;
    }

    /**
     * Always releases one Wi-Fi lock reference. The completion listener fires only when the
     * downloading set is empty at the moment of the call.
     */
    public void releaseWifiLock() {
        // The size is read outside lock, so an entity added or removed concurrently may not be
        // reflected.
        boolean hasDownloading = downloading.size()>0;
        if (hasDownloading) {
            synchronized (lock) {
                for (NaviSpeechEntity ns : downloading) {
                    if (ns.running) {
                        hasDownloading = true;
                        break;
                    }
                }
            }
        }
        // Releasing more times than acquiring makes the platform throw, and that exception is
        // caught here.
        try {
            WifiManager.WifiLock wifiLock = getWifiLock();
            if (wifiLock != null) {
                wifiLock.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!hasDownloading && completeListener != null) {
            completeListener.onComplete();
        }
    }

    /**
     * Uses the same monitor as every other access to the downloading set.
     */
    public void removeDownloading(NaviSpeechEntity entity) {
        synchronized (lock) {
            downloading.remove(entity);
        }
    }

    static {
        // Runs when the class is initialized, so the native library must load before any manager
        // exists; if it is absent, class initialization fails.
        System.loadLibrary("ttsoff");
    }

    /**
     * Double-checked lazy load. loaded becomes true even when packDir is null or empty, so loading
     * is attempted once per manager and meta files added later are not picked up. Callers receive
     * the live table and may synchronize on it.
     */
    private Hashtable<String, NaviSpeechEntity> getLoadedPacks() {
        if (!loaded) {
            synchronized(lock){
                if (!loaded) {
                    Logger2.info(LOG_TAG,"not load, load city packs");
                    loadCityPacks2();
                }
                loaded = true;
            }
        }

        return packs;
    }

    /**
     * Clears and refills packs under the table's monitor. If listFiles returns null (not a
     * directory, or an I/O error), the existing contents stay untouched. When two meta files share
     * an id, the first one in listing order wins.
     */
    private void loadCityPacks2() {
        long t1 = System.currentTimeMillis();
        Logger2.info(LOG_TAG, "loadCityPacks()...load from local file");
        if (packDir != null) {
            File files[] = packDir.listFiles();
            if (files != null) {
                String name = null;
                synchronized (packs) {
                    packs.clear();
                    for (File child : files) {
                        name = child.getAbsolutePath();
                        Logger2.info(LOG_TAG, "loadCityPacks()...load from local file path--->"+name);
                        if (name.endsWith(".dmeta")) {
                            NaviSpeechEntity pack = loadPack(child);
                            if (pack != null) {
                                Logger2.verbose(LOG_TAG, child.getName() + " loaded!");
                                String id = pack.getId();
                                if (packs.get(id) == null) {
                                    packs.put(id, pack);
                                }
                            } else {
                                Logger2.debug(LOG_TAG, child.getName() + " not loaded!");
                            }
                        }
                    }
                }
            }
        }
        long t2 = System.currentTimeMillis();
        Logger2.verbose(LOG_TAG, packs.size() + " pack loaded, time spent:" + (t2 - t1) + "ms");
    }

    private static final String LOG_TAG = "NaviSpeechService";

    /**
     * Parses one meta file into an entity, or returns null. Any read or parse failure yields null
     * without deleting the file. If the data file exists, the entity is accepted only when
     * updatePackWithFile passes. If it is missing, the entity is kept only as a pending download;
     * otherwise the meta file is deleted.
     */
    private NaviSpeechEntity loadPack(File meta) {
        if (meta != null && meta.isFile()) {
            NaviSpeechMeta.NaviSpeechInfo info = null;

            FileInputStream in = null;
            try {
                in = new FileInputStream(meta);
                info = NaviSpeechMeta.NaviSpeechInfo.parseFrom(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Logger2.debug(LOG_TAG, "load exception " + e + " file:" + meta.getName());
            } catch (IOException e) {
                Logger2.debug(LOG_TAG, "load exception " + e + " file:" + meta.getName());
            } catch (Exception e) {
                Logger2.debug(LOG_TAG, "load exception:" + e + " file:" + meta.getName());
            } finally {
                // Closes the stream on every path, including parse failures.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Logger2.debug(LOG_TAG, "close exception " + e + " file:" + meta.getName());
                    }
                }
            }

            if (info != null) {
                try {
                    NaviSpeechEntity local = new NaviSpeechEntity(this);
                    local.loadFromInfo(info, this);
                    File pack = new File(local.getLocalFile());
                    if (pack.exists()) {
                        if (updatePackWithFile(local, local.getLocalFile())) {
                            return local;
                        } else {
                            // The pack is left out of the registry, but unlike the missing-file
                            // case its meta file remains on disk.
                            local.getStatus();
                        }
                    } else {
                        // Keeps a not-yet-downloaded pack: it has a URL, no progress, is not
                        // stopping, and has a nonzero status.
                        if (!EmptyUtils.isEmpty(local.getUrl())
                                && local.getProgress() <= 0 && !local.isStopping() && local.getStatus() != 0) {
                            return local;
                        } else {
                            // The delete result is only reported, not acted on, so a failed delete
                            // leaves the meta file to be retried on the next load.
                            boolean f = meta.delete();
                            reportMessage("delete:loadNaviSpeech getProgress id=" + local.getId() + "  version=" + local.getVersion() + "  local.getStatus()=" + local.getStatus() + " size=" + local.getSize() + " fileDelete="+ f);
                        }
                    }
                } catch (NumberFormatException e) {
                    Logger2.debug(LOG_TAG, "unSerialize..number format error: " + e);
                } catch (Exception e) {
                    Logger2.debug(LOG_TAG, "unSerialize.. error: " + e);
                }
            } else {
                Logger2.debug(LOG_TAG, "info is null");
            }
        } else {
            Logger2.debug(LOG_TAG, "is not a file");
        }
        Logger2.debug(LOG_TAG, "loadCitypack()...return null");
        return null;
    }

    /**
     * Only status 4 is checked; any other status returns true. For status 4, the file must exist
     * and end in ".dat". Example: a recorded size of 1000 and matching modify time, with the file
     * at 1000 bytes, returns true at once. If the file was touched, the native check runs and, on
     * success, the new timestamp is persisted so the next load takes the fast path.
     */
    private boolean updatePackWithFile(NaviSpeechEntity local, String file) {
        // status 4: pack finished; other states are accepted without checking the file
        if (local != null && file != null && local.getStatus() == 4) {
            File modelFile = new File(file);
            Logger2.info(LOG_TAG, "updateCityPackWithFile()...file:" + file + " service:" + this);            
            if ((modelFile).exists() && file.endsWith(".dat")) {
                long size = local.getSize();
                long lastModified = local.getModifyTime();
                long fileSize = modelFile.length();
                long fileLastModified = modelFile.lastModified();
                // Both values must also be positive, so a meta file with zero size or zero time
                // always goes through the native check.
                if (size == fileSize && size > 0 && lastModified == fileLastModified && lastModified > 0) {
                    return true;
                }
                boolean validFile = false;
                try{
                    int checkModelFileCode = SynthesizerJNI.checkModelFile(file);
                    validFile = checkModelFileCode == 0;
                } catch(UnsatisfiedLinkError error) {}
                if (validFile) {
                    SndInfo info = readModelInfo(file, false);
                    // The recorded size wins when positive; otherwise the file length is used,
                    // cast to int.
                    int sizeInt = local.getSize();
                    if (sizeInt <= 0) {
                        sizeInt = (int) modelFile.length();
                    }

                    if (info != null) {
                        local.setVersion(info.getVersion());
                    }
                    local.setSize(sizeInt);
                    local.setTotal(sizeInt);
                    local.setModifyTime(modelFile.lastModified());
                    // Writes the refreshed version, size, total and modify time back to the meta
                    // file.
                    local.persistMeta();
                    return true;
                } else {
                    reportMessage("updateNaviSpeechWithFile()...id=" + local.getId() + " version=" + local.getVersion() + " size" + local.getSize() + " path=" + file);
                }
            }
            // Reached when the file is missing, has another extension, or fails the native check.
            return false;
        }

        return true;
    }
    /**
     * Removes the pack from both collections under their separate monitors, so the two removals
     * are not atomic together.
     */
    public void removePack(NaviSpeechEntity pack) {
        synchronized (packs) {
            packs.remove(pack.getId());
        }
        synchronized (lock) {
            downloading.remove(pack);
        }
    }

    /**
     * Triggers the lazy load, then copies the entities under the table's monitor, the same one the
     * loader holds. Sorting happens on the copy, outside any lock.
     */
    public List<NaviSpeechEntity> getSortedPacks() {
        List<NaviSpeechEntity> list = new ArrayList<NaviSpeechEntity>();
        synchronized (getLoadedPacks()) {
            for (Map.Entry<String, NaviSpeechEntity> entry : getLoadedPacks().entrySet()) {
                NaviSpeechEntity ns = entry.getValue();
                    if (ns != null) {
                        list.add(ns);
                    }
            }
        }
        Collections.sort(list, packComparator);
        return list;
    }

    /**
     * Returns the earliest-started pack whose isInUse is true, or null if none is in use.
     */
    public NaviSpeechEntity getFirstReadyPack() {
        List<NaviSpeechEntity> list = getSortedPacks();
        if (list == null) {
            return null;
        }
        for (NaviSpeechEntity ns : list) {
            if (ns == null) {
                continue;
            }

            if(!ns.isInUse()){
                continue;
            }

            return ns;
        }
        return null;
    }

    /**
     * When inZip is set, the name is read from the app's assets through the context; otherwise it
     * is read as a filesystem path. Returns null if the native library is unavailable.
     */
    public SndInfo readModelInfo(String fileName, boolean inZip) {
            SndInfo info = null;
            try {
                if (inZip) {
                    info = SynthesizerJNI.getInformationFromAssets(context, fileName);
                } else {
                    info = SynthesizerJNI.getModelFileInformation(fileName);
                }
            } catch (UnsatisfiedLinkError error) {}

        return info;
    }

    private   ReportListener reportListener;

    public ReportListener getReportListener() {
        return reportListener;
    }

    /**
     * Messages are dropped silently when no listener is set.
     */
    public void reportMessage(String message) {
        if (reportListener != null) {
            reportListener.onMessage(message);
        }
    }

    /**
     * Flattens the entity into string values for the listener; the map is built even when no
     * listener is set. Concatenating with "" turns a null local file into the text "null", while
     * version is stored as is and may be null.
     */
    public void reportProgress(NaviSpeechEntity entity, long downloadSize, int checkCode) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("id", entity.getId());
        map.put("url", entity.getUrl());
        map.put("filePath", entity.getLocalFile() + "");
        map.put("size", entity.getSize() + "");
        map.put("downloadSize", downloadSize + "");
        map.put("version", entity.getVersion());
        map.put("status", entity.getStatus() + "");
        map.put("checkCode", checkCode + "");
        if (reportListener != null) {
            reportListener.onReport(map);
        }
    }
}
