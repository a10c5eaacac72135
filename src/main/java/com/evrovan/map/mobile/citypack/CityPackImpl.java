/*
 * Downloads one city map pack over HTTP, saves its progress so an interrupted download can resume,
 * and installs the finished file. startDownload validates and reports the start, moves the pack to
 * status 1 and queues it with the owning CityPackService. run then executes on a worker thread: it
 * checks the device state, fetches the Content-Length and trims the temp file (status 2), streams
 * the remaining bytes into that file (status 3), renames it and hands it to CityPackUnPackUtils
 * (status 4). The running and downloadThread fields decide which thread may keep working, while
 * deleted and pausePending let cancel and delete defer their cleanup to an active download thread.
 * Each state change is written to a ".vmeta" file built from CityPackMeta.CityPackInfo, going
 * through a ".vmeta-tmp" file first.
 */
package com.evrovan.map.mobile.citypack;

import android.util.Log;

import com.evrovan.map.android.maps.citypack.domain.CityPackMeta;
import com.evrovan.map.mobile.callback.RequestCallback;
import com.evrovan.map.mobile.citypack.exception.DoDownloadException;
import com.evrovan.map.mobile.citypack.exception.DownloadFailedException;
import com.evrovan.map.mobile.citypack.exception.DownloadPauseException;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.listener.DeviceListener;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.DataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.apache.http.HttpException;
import org.apache.http.client.ClientProtocolException;

/**
 * CityPackImpl holds the download metadata of a city pack and runs its download task.
 */

public class CityPackImpl extends CityInfo implements Runnable{

    // parent owner
    private CityPackService manager;
    // indicate the city's downloading task is running
    volatile boolean running = false;
    /**
     * download task(thread) which download this city package
     */
    private volatile Thread downloadThread  = null;
    /**
     * Held for all of prepareDownload, so that only one Content-Length fetch and temp-file trim
     * can run at a time for this pack.
     */
    private Object prepareLock = new Object();
    // indicate whether the meta data still has to be fetched.
    private volatile boolean needsPrepare = true;
    /**
     * Serializes persistMeta. It is called both from the download thread and from executor tasks
     * queued by persistAsync, and all of them write the same ".vmeta-tmp" file.
     */
    private Object persistLock = new Object();
    /**
     * Links this pack to another version of the same pack. applyUpdate copies the URL, version and
     * sizes from previousPack and then unlinks both sides.
     */
    private CityPackImpl nextPack;

    private CityPackImpl previousPack;

    /**
     * Exposes the linked pack through the CityInfo interface, so callers can walk the chain
     * without knowing it is made of CityPackImpl objects.
     */
    @Override
    public CityInfo getNextTask() {
        return getNextPack();
    }

    @Override
    public CityInfo getPreviousTask() {
        return getPreviousPack();
    }

    /**
     * The owner must be non-null. deleteMetaFiles, startDownload, run and persistMeta all call it
     * without checking.
     */
    public CityPackImpl(CityPackService manager, boolean nav) {
        this.manager = manager;
        this.navMap = nav;
        reset();
    }

    /**
     * Puts the pack back to its not-started state. Status becomes 0 and total goes back to
     * initialTotal. needsPrepare is set so the next run fetches the length again, and running is
     * cleared so startDownload will accept the pack again.
     */
    private void reset() {
        setPercent(0);
        setStatus(0);
        setTotal(initialTotal);
        setSize(size);
        needsPrepare = true;
        running = false;
    }

    /**
     * Removes both the saved meta and any leftover temp meta from the pack directory. They are
     * named after the pack, so a pack named "city" uses "city.vmeta" and "city.vmeta-tmp". Files
     * that are missing are skipped, and the results of delete are ignored.
     */
    private void deleteMetaFiles() {
        final String metaFileName = getName() + ".vmeta";
        final String tmpMetaFileName = getName() + ".vmeta-tmp";

        final File metaFile = new File(manager.getPackDir(), metaFileName);
        final File tmpMetaFile = new File(manager.getPackDir(), tmpMetaFileName);

        if(metaFile.exists()) {
            metaFile.delete();
        }

        if(tmpMetaFile.exists()) {
            tmpMetaFile.delete();
        }
    }

    /**
     * Deletes only the meta files. Status, progress and the downloaded file are left as they are.
     */
    @Override
    public void deleteMeta() {
        deleteMetaFiles();
    }

    // Deletes the meta files and resets the pack; a waiting or downloading pack is only marked for deletion.
    @Override
    public void cancel() {
        // The status is read first. Status 2 or 3 means run is preparing or streaming, so only
        // pausePending is set, and the download thread performs the deletion at its next check.
        // Any other status is cleaned up right here. In both cases the manager drops the pack from
        // its local list.
        int status = getStatus();
        if(!deleted) {
            if(status == 2 || status == 3) {
                pausePending = true;
            } else {
                deleted = true;

            }
            manager.removeLocalPack(this);
        }

        // Runs only when the pack was marked deleted above or by the download thread. Both flags
        // are cleared afterwards so the pack can be downloaded again.
        if(deleted){
            deleteMetaFiles();
            reset();
            manager.releaseWifiLock();
            deleted = false;
            pausePending = false;

        }
    }

    /**
     * Same as cancel, except that the temp download file and the nav-directory file are also
     * removed.
     */
    @Override
    public void delete() {
        deleteTask(true);
    }
    /**
     * Uses the same two-phase logic as cancel. While the pack is at status 2 or 3 this call only
     * sets pausePending. downloadData or run later sets deleted and calls delete again, and that
     * second call reaches the file-removal block.
     */
    public void deleteTask(boolean deleteLocalFile) {
        manager.logDownloader("delete...");
    	int status = getStatus();
        if(!deleted) {
            if(status == 2 || status == 3) {
                pausePending = true;
            } else {
                deleted = true;

            }
            manager.removeLocalPack(this);
        }
        if(deleted){
            manager.logDownloader("delete......................");
        	deleteMetaFiles();
            if(deleteLocalFile) {
                // getTempFilePath builds the path from the URL if none is set yet, so the file
                // that was being written is the one removed.
                final File tmpFile = new File(getTempFilePath());
                deleteCityPackFile(tmpFile);

                try {
                    // Rebuilds the name buildTempFilePath uses when a URL is set, so a URL ending
                    // in "/b.vec" gives "b.vec_tmp" in the nav directory. A null url throws here
                    // and the Throwable catch below absorbs it.
                    int urlIndex = url.lastIndexOf("/");
                    String vecName = url.substring(urlIndex + 1);
                    vecName += "_tmp";

                    File vecFile = new File(manager.getNavDir(), vecName);
                    CityPackImpl.deleteCityPackFile(vecFile);

                    // a completed navigation pack is released unless other packs are still pending
                    if(isNavMap() && status == 4){
                        // status still holds the value read on entry, before reset, so a pack that
                        // was completed (4) is recognised even though it is being deleted now.
                        if(CityInfo.pendingCityPack!=null && CityInfo.pendingCityPack.size()>0){
                            CityInfo.isUnPacking ++;
                        }else{
                            DataEngineManager.closeOrRelease(DataEngineManager.getOpenTime(), false);
                        }
                    }
                }catch(Throwable tr) {
                    // Catching Throwable makes sure the wifi lock release and the flag clearing
                    // below still happen.
                    tr.printStackTrace();
                }
            }
            manager.releaseWifiLock();
            deleted = false;
            pausePending = false;

            // reset runs last, so the status is 0 once deletion has finished.
            reset();
        }
    }
    /**
     * set download state of CityInfo, and save it to meta file of local
     *
     * @param status download state
     */
    public void changeStatus(int status) {
        // Ignored once the pack is marked deleted, so a pack being torn down is not saved again.
        // Status 0, the value reset sets, is never queued for an async save.
        if (!deleted) {
            setStatus(status);
            if (0 != status) {
                persistAsync();
            }
        }
    }

    /**
     * Lets the base class handle the change first, then tells the manager so that listeners see
     * the new status.
     */
    @Override
    protected void onStatusChanged(int newStatus) {
        super.onStatusChanged(newStatus);

        manager.notifyStatusChanged(this, newStatus);
    }

    /**
     * Does nothing for a completed pack (4) or one with a deletion pending. Clearing running makes
     * isCurrentDownloadThread false, and status 5 fails the status-3 check, so the download loop
     * throws DownloadPauseException at its next check. Only pause reason 1 also removes the pack
     * from the manager's active set.
     */
    @Override
    public synchronized void pauseTask() {
        int status = getStatus();
        if((status == 4) || pausePending) {
            return;
        }

        running = false;
        changeStatus(5);
        if(1 == getPauseReason()){
            manager.removeActive(this);
        }
    }

    /**
     * Does nothing if the pack is completed, has a deletion pending, or is already running.
     * Setting running before addDownloadTask means a second call made while the task is queued
     * returns early.
     */
    @Override
    public void startDownload() {
        /**
         * check mStatus
         * if completed, do nothing
         * */
        int status = getStatus();
        if((status == 4) ||pausePending) {
            return;
        }
        if (!running) {
            // Reports the start to the request callback. "start" is "0" when status is 0 (a fresh
            // start) and "1" otherwise (a resume). "presentver" is added only after an update has
            // recorded the previous version.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("e", "9324");
            map.put("type", navMap ? "2" : "1");

            map.put("city", getName());
            map.put("updatever", this.version);

            if (getStatus() == 0) {
                map.put("start", "0");
            } else {
                map.put("start", "1");
            }
            if(!EmptyUtils.isEmpty(presentVersion)){
                map.put("presentver", presentVersion);
            }
            if (manager.getRequestCallback() != null) {
                manager.getRequestCallback().report(map, 0);
            }
            deleted = false;
            pausePending = false;

            // Replaces any earlier path with one built from the current URL or name and version.
            // This is the file that prepareDownload trims and writeChunk appends to.
            setFilePath(buildTempFilePath());
            changeStatus(1);
            running = true;

            manager.addDownloadTask(this);

            // changeStatus(1) has already queued a save, so the persistAsync below queues a second
            // one after the nav mode has been set.
            setNavMode(manager.getNavMode());
            persistAsync();
        }
    }

    /**
     * Switches this pack to the version held by previousPack, but only while updating is set and a
     * link exists. The new URL, version and sizes are read before deleteTask resets this pack.
     */
    @Override
    protected void applyUpdate(boolean deleteLocalFile){
    	if(updating && previousPack!=null){
    		CityPackImpl pack = previousPack;
    		String newUrl = pack.getUrl();
            String newVersion = previousPack.getVersion();
            int oldSize = previousPack.getSize();
            int oldFileSize = previousPack.getFileSize();

            //历史版本更新为当前版本
	        deleteTask(deleteLocalFile);
	        
	        // The order matters here: presentVersion takes the old version before version is
	        // overwritten. When the local file is kept, its path becomes oldFilePath, which
	        // writeMetaFile then saves as the old file.
	        url = newUrl;
	        presentVersion = version;
	        if (!deleteLocalFile) {
	            oldFilePath = filePath;
	        }
	        version = newVersion;
	        CityPackService.logMessage("updateInternal...delete name=" + name + " mOldVersion=" + presentVersion
	                + " mVersion=" + version + " mSize=" + size + " size=" + oldSize + " deleteLocalFile=" + deleteLocalFile);
	
	        updateSize(oldSize, true);
	        setSize(oldSize);
	        setFileSize(oldFileSize);
	        
	        // Clearing filePath makes the next getTempFilePath or startDownload build the temp
	        // name from the new URL.
	        filePath = null;
	        nextPack = null;
	        try{
	        	previousPack.nextPack = null;
	        }catch(Exception e){
	        	 e.printStackTrace();
	        }
	        previousPack = null;
	        
	        updating = false;
	        onUpdateApplied();
    	}
    	
    }

    /**
     * True only while running is set and the caller is the thread recorded by the latest run. A
     * pause clears running, and a newer run replaces downloadThread, so in either case an older
     * thread stops at its next check.
     */
    private boolean isCurrentDownloadThread() {
        return running && Thread.currentThread() == downloadThread;
    }

    /**
     * download data logical code, it connect to server to fetch City package data.
     * and it writes City package data at local file.
     */
    @Override
    public void run(){
        // This is THE function called when the thread gets kicked off

        Logger2.info("CityPackImpl", "url=" + url);
        // Records the calling thread before any check. From here on only this thread passes
        // isCurrentDownloadThread and may touch the flags in the finally block.
        Log.v("CityPackImpl_time", "download start:" + System.currentTimeMillis());

        // catch all the things that might go wrong
        downloadThread = Thread.currentThread();
        try {
            manager.acquireWifiLock();
            // If the pack was paused after it was queued but before this thread started, running
            // is already false and the task exits. The finally block still saves the meta.
            if(!isCurrentDownloadThread()) {
                return;
            }
            // check for a mobile connection
            if(!checkDeviceState()) {
                return;
            }
            // A pack deleted while it was queued does no work.
            if (deleted) {
                return;
            }
            // Status 2 marks preparation. cancel and deleteTask treat 2 and 3 as in flight and
            // only set pausePending.
            changeStatus(2);
            notifyStart();
            // reset sets needsPrepare, so a pack that has just been reset fetches the length and
            // trims its file before streaming.
            if(needsPrepare){
                boolean prepareRet = prepareDownload();
                // The outcome is used only if this thread is still the current one. A thread that
                // was superseded returns without changing status. A failed prepare on the current
                // thread ends at status 7.
                if(isCurrentDownloadThread()) {
                    if (deleted) {
                        return;
                    } else if (!prepareRet) {
                        changeStatus(7);
                        return;
                    }
                }
                else{
                    return;
                }
            }

            // Status 3 is required by every check inside downloadData's loop. Any other status
            // stops streaming.
            changeStatus(3);
            // get the data
            if(!downloadData()) {
            	// downloadData can also return true after a short stream, once it has paused the
            	// pack. Example: total 1000, the stream ends at 600, pauseWithReason(4) sets
            	// status 5, so the status-3 test below fails and the file is kept for a resume.
            	changeStatus(5);
            }else if(getStatus() == 3){
                // Strips the 4-character "_tmp" suffix, so ".../b.vec_tmp" becomes ".../b.vec". A
                // path without the suffix is renamed onto itself.
                String tmpPath = getTempFilePath();
                String completePath;
                if(tmpPath.endsWith("_tmp")){
                    completePath = tmpPath.substring(0, tmpPath.length() - 4); //'_tmp'.length = 4;
                }else{
                    completePath = tmpPath;
                }

                File targetFile = new File(completePath);
                // An existing finished file is removed first. deleteCityPackFile closes a ".vec"
                // package in DataManager before deleting it.
                if (targetFile.exists() && targetFile.isFile()) {
                    deleteCityPackFile(targetFile);
                }

                File tempFile = new File(tmpPath);
                tempFile.renameTo(new File(completePath));

                // This length is used only in the unpack-failure log below.
                long downloadSize = new File(completePath).length();

                setFilePath(completePath);

                // The pack is registered as pending before unpacking. deleteTask checks this
                // pending list when it deletes a completed navigation pack.
                CityPackUnPackUtils.setPendingCityPack(true,this);

                // persist the completed state before unpacking
                changeStatus(4);
                // Saves the completed state at once, in addition to the async save queued by
                // changeStatus(4), so that status 4 is on disk before unpacking.
                persistMeta();

                Log.v("CityPackImpl_time", "ST_COMPLETED time:" + System.currentTimeMillis());

                if(isNavMap()){
                    // Only codes 2 and 1 are handled. Any other code leaves the pack at status 4
                    // with no further notice.
                    byte retCode = CityPackUnPackUtils.handleNavCityPack(this);
                    if(retCode == 2){
                        // Calls onStatusChanged directly, which tells the manager again without
                        // changing the status.
                        onStatusChanged(4);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("e", "9325");
                        map.put("type", navMap ? "2" : "1");

                        map.put("city", getName());
                        map.put("updatever", this.version);
                        if(!EmptyUtils.isEmpty("")){
                            map.put("presentver", "");
                        }
                        if (manager.getRequestCallback() != null) {
                            manager.getRequestCallback().report(map, 0);
                        }
                        // Once unpacking has succeeded the old file is no longer tracked, and the
                        // save below stores the meta without it.
                        oldFilePath = null;
                        persistMeta();
                    }else if(retCode == 1){
                        CityPackService.logMessage("download finish unpack failed name="+ getName() + "  version="+ getVersion() + "  getStatus()=" +getStatus() + " size=" + getSize() + "nav="+isNavMap());
                        HashMap<String, String> dataInfoMap = new HashMap<String, String>();
                        dataInfoMap.put("name", getName());
                        dataInfoMap.put("url", getUrl());
                        dataInfoMap.put("filePath", ""+completePath);
                        dataInfoMap.put("size", ""+getSize());
                        dataInfoMap.put("downloadSize", ""+downloadSize);
                        dataInfoMap.put("version", getVersion());
                        dataInfoMap.put("status", ""+getStatus());
                        CityPackService.logMap(dataInfoMap);
                        // On unpack failure the fields are restored from the manager's local
                        // record of the nav pack. total is set back to initialTotal instead of
                        // being copied.
                        CityInfo localInfo = manager.searchPack(getName(), true);
                        if(localInfo!=null){
                            setStatus(localInfo.getSavedStatus());
                            setUpdateTime(localInfo.getUpdateTime());
                            setFirstLetter(localInfo.getFirstLetter());
                            setProvinceName(localInfo.getProvinceName());
                            setDisplaySize(localInfo.getDisplaySize());
                            setUrl(localInfo.getUrl());
                            setTotal(initialTotal);
                            setSize(size);
                            setFileSize(localInfo.getFileSize());
                            
                            setVersion(localInfo.getVersion());
                            
                            setRecommendLevel(localInfo.getRecommendLevel());

                            setProvinceShortName(localInfo.getProvinceShortName());
                            setUpdateDesc(localInfo.getUpdateDesc());
                            setCreateTime(localInfo.getCreateTime());
                            setFilePath(localInfo.getFilePath());
                            setPyShortName(localInfo.getPyShortName());
                            setPyName(localInfo.getPyName());

                            setLevel(localInfo.getLevel());

                            setEcityInfo(localInfo.getEcityInfo());
                            setHot(localInfo.getHot());
                            
                            setSat(localInfo.getSat());
                            setSupportBus(localInfo.getSupportBus());

                            setCenter(localInfo.getCenter());

                            setNavMap(localInfo.isNavMap());
                        }
                        // reset sets status 0 over the restored status. changeStatus(6) then
                        // records the failure and queues a save.
                        reset();
                        changeStatus(6);
                    }
                }else{

                    // The same flow for a non-nav pack, except that it goes through handleCityPack
                    // and looks up the record with searchPack(name, false).
                    byte retCode = CityPackUnPackUtils.handleCityPack(this);

                    if( retCode == 2){
                        Log.v("CityPackImpl_time", "refresh start time:" + System.currentTimeMillis());
                        // On success DataManager is refreshed before the manager is notified, so
                        // listeners see the new data.
                        DataManager.refresh();
                        Log.v("CityPackImpl_time", "refresh end time:" + System.currentTimeMillis());
                        onStatusChanged(4);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("e", "9325");
                        map.put("type", navMap ? "2" : "1");

                        map.put("city", getName());
                        map.put("updatever", this.version);
                        if(!EmptyUtils.isEmpty("")){
                            map.put("presentver", "");
                        }
                        if (manager.getRequestCallback() != null) {
                            manager.getRequestCallback().report(map, 0);
                        }
                        oldFilePath = null;
                        persistMeta();

                    }else if(retCode == 1){
                        CityPackService.logMessage("download finish unpack failed name="+ getName() + " version="+ getVersion() + "  getStatus()=" +getStatus() + " size=" + getSize() + "nav="+isNavMap());

                        HashMap<String, String> dataInfoMap = new HashMap<String, String>();
                        dataInfoMap.put("name", getName());
                        dataInfoMap.put("url", getUrl());
                        dataInfoMap.put("filePath", ""+completePath);
                        dataInfoMap.put("size", ""+getSize());
                        dataInfoMap.put("downloadSize", ""+downloadSize);
                        dataInfoMap.put("version", getVersion());
                        dataInfoMap.put("status", ""+getStatus());
                        CityPackService.logMap(dataInfoMap);

                        CityInfo localInfo = manager.searchPack(getName(), false);
                        if(localInfo!=null){
                            setStatus(localInfo.getSavedStatus());
                            setUpdateTime(localInfo.getUpdateTime());
                            setFirstLetter(localInfo.getFirstLetter());
                            setProvinceName(localInfo.getProvinceName());
                            setDisplaySize(localInfo.getDisplaySize());
                            setUrl(localInfo.getUrl());
                            setTotal(initialTotal);
                            setSize(size);
                            setFileSize(localInfo.getFileSize());

                            setVersion(localInfo.getVersion());
                            
                            setRecommendLevel(localInfo.getRecommendLevel());

                            setProvinceShortName(localInfo.getProvinceShortName());
                            setUpdateDesc(localInfo.getUpdateDesc());
                            setCreateTime(localInfo.getCreateTime());
                            setFilePath(localInfo.getFilePath());
                            setPyShortName(localInfo.getPyShortName());
                            setPyName(localInfo.getPyName());

                            setLevel(localInfo.getLevel());

                            setEcityInfo(localInfo.getEcityInfo());
                            setHot(localInfo.getHot());
                            
                            setSat(localInfo.getSat());
                            setSupportBus(localInfo.getSupportBus());

                            setCenter(localInfo.getCenter());

                            setNavMap(localInfo.isNavMap());
                        }
                        reset();
                        changeStatus(6);
                    }
                }

            }
        } catch (FileNotFoundException e) {
            // Only logged here. Status and pause reason are left as they were.
            logError(true, -1, -2, null, "  run FileNotFoundException=", e);
        } catch( HttpException e) {
            // A delete requested during the download is carried out now. Without one, the network
            // failure pauses the pack with reason 4.
            if (pausePending) {
                deleted = true;
                pausePending = false;
                delete();
            } else {
                logError(true,-1, -2, null, "  run HttpException=", e);
                pauseWithReason(4);
                CityPackService.logMessage("run HttpException e PAUSE_NETWORK");
            }
            e.printStackTrace();
        } catch (DownloadFailedException e) {
            // downloadData has already set storage pause reason 3 before throwing this, so here it
            // is only logged.
            logError(true, -1, -2, null, "  run DownloadFailedException", e);
            e.printStackTrace();
        } catch (DownloadPauseException e) {
            logError(true, -1, -2, null, "  run DownloadPauseException", e);
            e.printStackTrace();
        } catch (DoDownloadException e) {
            logError(true, -1, -2, null, "  run DoDownloadException", e);
            e.printStackTrace();
        } catch (Throwable e) {
            logError(true, -1, -2, null, "  run Throwable", e);
            e.printStackTrace();
        } finally {
            // reset
            // 1.when download pack completed: set status and manager flag
            // 2.when download pack uncompleted, save the download info to meta file.
            if (Thread.currentThread() == downloadThread) {
                // Only the thread that still owns the download clears running, so a superseded
                // thread cannot stop its replacement. Any status other than 0 is saved so progress
                // survives for a resume.
                running = false;
                if (0 != getStatus()) {
                    persistMeta();
                }
                // Only a completed pack leaves the active set and releases the wifi lock here.
                if (getStatus() == 4) {
                    manager.removeActive(this);
                    manager.releaseWifiLock();
                }
            }
        }
        Log.v("CityPackImpl_time", "download end:" + System.currentTimeMillis());
    }

    /**
     * With no device listener (the one the app registers) the download always proceeds. Otherwise
     * it proceeds only when a network and the storage are available and, without Wi-Fi, the start
     * type is 2. Every refusal sets a pause reason (2 WiFi, 4 network, 3 storage, as the logs name
     * them) and status 5.
     */
    private boolean checkDeviceState(){
        // Names as they stand: paused holds isNetAvailable and downloading holds isWifiAvailable.
        // Example: network up, no Wi-Fi, start type 2, storage free gives true. The same case with
        // start type 1 sets reason 2 and returns false.
        DeviceListener downloadState = manager.deviceListener;
        if(downloadState != null){
            final boolean paused = downloadState.isNetAvailable();
            final boolean downloading = downloadState.isWifiAvailable();
            final boolean storageFree = downloadState.isSDCardAvailable();
            if(!paused) {
                if (getStartType() == 1) {
                    // set reason state pause wifi
                    setPauseReason(2);
                    CityPackService.logMessage("checkDevice getStartType() == START_WIFI PAUSE_WIFI");
                }else if(getStartType() == 2) {
                    // set reason network
                    setPauseReason(4);
                    CityPackService.logMessage("checkDevice getStartType() == START_MOBILE PAUSE_NETWORK");
                }else if (!downloading) {
                    setPauseReason(2);
                    CityPackService.logMessage("checkDevice else PAUSE_WIFI");
                } else {
                    // set reason state pause network
                    setPauseReason(4);
                    CityPackService.logMessage("checkDevice else PAUSE_NETWORK");
                }
                changeStatus(5);
                return false;
            }else{
                if(!downloading){
                    if (getStartType() == 1) {
                        // set reason state pause wifi
                        setPauseReason(2);
                        CityPackService.logMessage("checkDevice getStartType() == START_WIFI PAUSE_WIFI");
                        changeStatus(5);
                        return false;
                    }else if(getStartType() != 2){
                        if(!downloading){
                            setPauseReason(2);
                            CityPackService.logMessage("checkDevice else PAUSE_WIFI");
                            changeStatus(5);
                            return false;
                        }
                    }
                }
                if(!storageFree){
                    // set reason state pause storage
                    setPauseReason(3);
                    CityPackService.logMessage("checkDevice PAUSE_STORAGE_ERROR");
                    changeStatus(5);
                    return false;
                }
            }
            // Reached only when no refusal branch returned. It passes if the network and storage
            // are both available.
            if (paused && storageFree) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Opens the temp file in append mode for each chunk and closes it again. It returns false
     * without writing once the pack is deleted. Appending works because prepareDownload has
     * trimmed the file to exactly progress bytes.
     */
    private boolean writeChunk( byte[] data, int writeSize)throws IOException {
        boolean ret = false;
        if(!deleted) {
            String tempFilePath = getTempFilePath();
            // Open the local file (append mode)
            FileOutputStream fos = new FileOutputStream(tempFilePath, true);
            try {
                fos.write(data, 0, writeSize);
            } finally {
                fos.close();
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Called after each successful write. Saving at most about every 2 seconds keeps resume data
     * fresh without rewriting the meta for every 4096-byte chunk.
     */
    private void onChunkWritten() {
        persistIfIntervalPassed();
    }

     // I/O stream, download the data by Http
     private boolean downloadData() throws HttpException, FileNotFoundException, DownloadFailedException,
             DownloadPauseException, DoDownloadException {

         // A deletion requested before streaming starts is done now, and the exception stops run
         // before it opens any connection.
         InputStream is = null;

         if (pausePending) {
             deleted = true; // you will be deleted at this time.
             pausePending = false;
             delete();
             throw new DownloadPauseException("!checkRunning()="+(!isCurrentDownloadThread())+"  mIsDeleted="+ deleted+ "  status="
                     + getStatus() +"  PauseReason"+ getPauseReason() );
         }

         // The URL is passed through resolveUrl, then through replaceTmpUrl, which swaps in the
         // temporary prefix when the manager asks for it.
         String url = getUrl();
         url = resolveUrl(url);

         url = replaceTmpUrl(url);

         // openStream gets the current progress and the remaining count. For example, total 10000
         // and progress 4000 gives 4000 and 6000. If opening fails it is only logged, is stays
         // null, and the loop's first pass throws HttpException, which makes run pause with reason
         // 4.
         try {
             HttpClient2 httpClient = new HttpClient2();
             is = httpClient.openStream(url, progress, total - progress);
         } catch (AbstractQuery.HttpStatusException e){
             logError(e.isGet(), e.getRet(), e.getStatusCode(), url,"  download HttpStatusException", e);
         } catch (Exception e){
             logError(true,-1, -2,url,  "  download Exception", e);
         }

         // now we begin to download

         byte[] data = new byte[4096];
         // The buffer holds up to 4096 bytes per read. The check above each read stops the loop
         // once the thread is superseded, the pack is deleted or the status leaves 3.
         int readSize = 0;

         try {
         // doDownloading is checked before each read, after each write and at the loop head. When
         // it turns false the loop ends in DoDownloadException.
         while (doDownloading) {

             // check if we need to continue download
             if (!isCurrentDownloadThread() || deleted || getStatus() != 3) {
                 // normally, some business logic error occurs
                 throw new DownloadPauseException("!checkRunning()="+(!isCurrentDownloadThread())+"  mIsDeleted="+ deleted+ "  status="
                         + getStatus() +"  PauseReason"+ getPauseReason() );
             }
             // Turns a failed open into the network-pause path in run.
             if (is == null) {
                 CityPackService.logMessage("download is == null PAUSE_NETWORK");
                 throw new HttpException("is=null",null);
             }
             // A read error is rethrown as HttpException, so run pauses the pack with reason 4 and
             // the partial file can be resumed.
             try {
                 // Don't read more than the chunk size bytes
                 readSize = is.read(data);
             } catch (IOException e) {
                 CityPackService.logMessage("download is.read(data) PAUSE_NETWORK");
                 throw new HttpException(e.getMessage(),e);
             }
             // if the readSize size to read equals -1, then the file has ended download.
             if (readSize == -1) {
                 // End of stream returns true in both cases. A short stream first sets status 5,
                 // so run skips the rename and keeps the partial file.
                 if(progress>=total) {
                    return true;
                 }else {
                     pauseWithReason(4);
                     // whatever reason. state is pause
                     return true;
                 }

             } else {

                 // The checks are repeated between the read and the write, because a pause or
                 // delete may have arrived while the read was blocked.
                 try {
                     // Write the data to the local file
                     if(!doDownloading)
                         throw new DoDownloadException("!doDownloading="+(!doDownloading));
                     if(!isCurrentDownloadThread() || deleted || getStatus() != 3){
                         throw new DownloadPauseException("!checkRunning()="+(!isCurrentDownloadThread())+"  mIsDeleted="+ deleted+ "  status="
                                 + getStatus() +"  PauseReason"+ getPauseReason() );
                     }
                     // progress grows only by bytes actually written. For example, 8192 plus a
                     // 4096-byte chunk gives 12288, which becomes the next resume offset.
                     if (!deleted && isCurrentDownloadThread()) {
                         if(writeChunk(data, readSize)) {
                             progress += readSize;
                             notifyProgress(total, progress);
                             // only when download thread each time download a length and write to local cache file
                             // then we update the meta file information is now save.
                             onChunkWritten();
                         }
                     }
                     // A deletion requested during this chunk is done now. delete resets the
                     // status to 0, so the next check throws DownloadPauseException.
                     if (pausePending) {
                         deleted = true;
                         pausePending = false;
                         delete();
                     }
                 } catch (FileNotFoundException e) {
                     // Write failures pause the pack for storage (reason 3) and are wrapped so
                     // that run logs them.
                     pauseWithReason(3);
                     CityPackService.logMessage("download FileNotFoundException e PAUSE_STORAGE_ERROR");
                     throw new DownloadFailedException("did not find destination file :" + filePath, e);
                 } catch (IOException e) {
                     pauseWithReason(3);
                     CityPackService.logMessage("download IOException e PAUSE_STORAGE_ERROR");
                     throw new DownloadFailedException("failed to write data to city file :"
                             + filePath, e);
                 }
             }
             // These checks repeat after the write, so a stop or pause is noticed before the next
             // read blocks.
             if(!doDownloading) {
                 throw new DoDownloadException("!doDownloading="+(!doDownloading));
             }
             // Double check for good measure
             // Then let download thread be the thread which is running.
             if(!isCurrentDownloadThread() || deleted || getStatus() != 3){
                 throw new DownloadPauseException("!checkRunning()="+(!isCurrentDownloadThread())+"  mIsDeleted="+ deleted+ "  status="
                         + getStatus() +"  PauseReason"+ getPauseReason() );
             }
         }

        // Reached only when doDownloading was false at the loop head.
        throw new DoDownloadException("!doDownloading="+(!doDownloading));
         } finally {
             // The stream is closed on every exit, both returns and throws.
             if (is != null) {
                 try {
                     is.close();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }
             }
         }
     }

    /**
     * Does nothing if the pack is already paused (5) or reset (0). The first pause reason is kept,
     * and a reset pack is not saved again.
     */
    private void pauseWithReason(int reason) {
        if(getStatus() != 5 && getStatus() != 0){
            setPauseReason(reason);
            changeStatus(5);
        }
    }

    /**
     * Updated by every persistMeta, including calls from persistAsync and run. It starts at 0, so
     * the first written chunk always triggers a save.
     */
    private long lastPersistTime = 0L;

    /**
     * Saves only after more than 2000 ms. With the last save at time t, a chunk at t+1500 is
     * skipped and one at t+2100 saves.
     */
    private void persistIfIntervalPassed() {
        long timeSinceLastPersist = System.currentTimeMillis() - lastPersistTime;
        if (timeSinceLastPersist > 2000L) {
            persistMeta();
        }
    }

    public CityPackImpl getNextPack() {
        return nextPack;
    }

    public void setNextPack(CityPackImpl nextPack) {
        this.nextPack = nextPack;
    }

    public void setPreviousPack(CityPackImpl previousPack) {
        this.previousPack = previousPack;
    }

    public CityPackImpl getPreviousPack() {
        return previousPack;
    }

    /**
     * The version held before applyUpdate switched the pack. It is sent as "presentver" when a
     * download starts.
     */
    protected String presentVersion = "";
    /**
     * Returns true only after a Content-Length header was read and the temp file was set up. An
     * empty URL throws FileNotFoundException, which the outer catch logs, and the method returns
     * false, so run sets status 7. A missing header also returns false.
     */
    private boolean prepareDownload() throws HttpException, AbstractQuery.HttpStatusException {
        synchronized (prepareLock) {
            String url = "";
            try {
                url = replaceTmpUrl(getUrl());
                if(EmptyUtils.isEmpty(url)){
                    throw new FileNotFoundException();
                }

                if(url == null){
                    return false;
                }

                Logger2.info("prepare", "prepare()...url=" + url);

                try{
                    HttpClient2 httpClient = new HttpClient2();
                    String header = httpClient.getHeader(url, "Content-Length");
                    // The header value becomes total. The file path is created only if none is set
                    // yet, so an existing partial file keeps its name.
                    if(header == null) {
                        return false;
                    } else {
                        if (filePath == null) {
                            String newFilePath = buildTempFilePath();
                            setFilePath(newFilePath);
                        }
                        File outputFile = new File(filePath);

                        File parentFile = outputFile.getParentFile();

                        // The parent directories are created so that the later append in
                        // writeChunk can open the file.
                        if(!parentFile.exists()) {
                            parentFile.mkdirs();
                        }

                        // A directory at the file path would stop the file from being opened, so
                        // it is removed.
                        if(outputFile.exists() && outputFile.isDirectory()){
                                deleteCityPackFile(outputFile);
                        }

                        // A header such as "52428800" gives a total of 52428800. A value above
                        // 2147483647 makes parseInt throw, and run's Throwable catch logs it.
                        int totalLen = Integer.parseInt(header);

                        setTotal(totalLen);
                        setSize(size);

                        // A negative saved progress is clamped to 0, so the download starts from
                        // the beginning.
                        if (progress < 0) {
                            progress = 0;
                        }

                        // An existing file is cut to progress bytes. For example, a 5000-byte file
                        // with a saved progress of 4096 is trimmed to 4096, so new data lines up
                        // with the offset downloadData requests.
                        if (outputFile.exists()) {
                            if (progress < total) {
                                final RandomAccessFile file = new RandomAccessFile(filePath, "rw");
                                try {
                                    file.setLength(progress);
                                } finally {
                                    file.close();
                                }
                            }
                        }

                        Log.i("cpd", "total="+total);
                        return true;
                    }
                }catch(ClientProtocolException e){
                    // Protocol and I/O failures become HttpException, so run pauses the pack with
                    // reason 4 and does not set status 7.
                    logError(true, -1, -2,url,"  name="+getName()+"  prepare ClientProtocolException", e);
                    throw new HttpException(e.getMessage(),e);
                }catch (IOException e) {
                    logError(true, -1, -2,url,"  name="+getName()+"  prepare IOException", e);
                    throw new HttpException(e.getMessage(), e);
                }
                catch(AbstractQuery.HttpStatusException e){
                    // Status errors are logged with their HTTP details and then passed on to run.
                    logError(e.isGet(),e.getRet(),e.getStatusCode(),url, "  prepare HttpStatusException", e);
                    throw e;
                }
            }
            catch(IOException e){
                // Reached for an empty URL. After logging it the method returns false.
                logError(true, -1, -2,url,"  prepare IOException", e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Synchronized so that the path is built once, even when several threads ask for it at the
     * same time.
     */
    @Override
    public synchronized String getTempFilePath() {
        if (filePath == null) {
            filePath = buildTempFilePath();
        }
        return filePath;
    }

    /**
     * With a URL, the temp name is the last path segment plus "_tmp" in the nav directory, so
     * ".../b.vec" gives "b.vec_tmp". Without one, the name is built from name and version, so
     * "city" with "2" gives "city-2_tmp".
     */
    protected String buildTempFilePath() {
        String result = null;
        if(url != null) {
            int urlIndex = url.lastIndexOf("/");
            result = url.substring(urlIndex + 1) + "_tmp";
            result=  new File(manager.getNavDir(), result).getAbsolutePath();
        }
        else
            result = new File(manager.getNavDir(), name + "-" + version + "_tmp").getAbsolutePath();
        return result;
    }

    // meta data operations

    // to checkpoint data resume break point
    public void persistMeta() {
        // lastPersistTime is updated even when writeMetaFile skips a deleted pack or fails, which
        // delays the next timed save.
        synchronized (persistLock) {
            Logger2.info("CityPackImpl", "persistence()...to local file, name:" + name);
            long startTime = System.currentTimeMillis();

            final String metaFileName = getName() + ".vmeta";
            final String tmpMetaFileName = getName() + ".vmeta-tmp";

            final File metaFile = new File(manager.getPackDir(), metaFileName);
            final File tmpMetaFile = new File(manager.getPackDir(), tmpMetaFileName);

            writeMetaFile(metaFile, tmpMetaFile);

            Logger2.info("CityPackImpl", "persistence()...time spent=" +
                    (System.currentTimeMillis()-startTime)
                    + "ms");

            lastPersistTime = System.currentTimeMillis();
        }
    }

    /**
     * Writes the whole record to the temp meta file, then moves it over the real one. A deleted
     * pack writes nothing. String fields that are null are left unset.
     */
    private void writeMetaFile(File metaFile, File tmpMetaFile) {
        try {
            if (!deleted) {
                CityPackMeta.CityPackInfo.Builder cityPackInfoBuilder = CityPackMeta.CityPackInfo.newBuilder();
                if (null != firstLetter) {
                    cityPackInfoBuilder.setFirstLetter(firstLetter);
                }
                if (null != name) {
                    cityPackInfoBuilder.setName(name);
                }
                // The path is stored relative to the nav directory. With navDir "/d/nav",
                // "/d/nav/b.vec" is stored as "/b.vec". A path outside that directory is stored
                // whole.
                if (null != this.filePath) {
                    String file = this.filePath;
                    String navDir = null;
                    if(manager != null && manager.getNavDir() != null){
                        navDir = manager.getNavDir().getAbsolutePath();
                    }
                    if(!EmptyUtils.isEmpty(navDir) && file.startsWith(navDir)){
                        file = file.replace(navDir,"");
                    }
                    cityPackInfoBuilder.setFile(file);
                }
                if (null != url) {
                    cityPackInfoBuilder.setUrl(url);
                }
                if (null != provinceName) {
                    cityPackInfoBuilder.setProvinceName(provinceName);
                }
                if (null != provinceShortName) {
                    cityPackInfoBuilder.setProvinceShotName(provinceShortName);
                }
                cityPackInfoBuilder.setIsnavMap(navMap);
                cityPackInfoBuilder.setStartType(getStartType());
                cityPackInfoBuilder.setStopType(getStopType());

                cityPackInfoBuilder.setStatus(getStatus());

                if (null != version) {
                    cityPackInfoBuilder.setVersion(version);
                }
                if (null != updateDesc) {
                    cityPackInfoBuilder.setUpdateDesc(updateDesc);
                }

                cityPackInfoBuilder.setRecommendLevel(recommendLevel);
                cityPackInfoBuilder.setSize(size);
                cityPackInfoBuilder.setTotal(total);
                cityPackInfoBuilder.setProgress(progress);
                cityPackInfoBuilder.setFileSize(fileSize);
                cityPackInfoBuilder.setPauseReason(getPauseReason());

                if(null != this.getUvid()){
                    cityPackInfoBuilder.setUvid(getUvid());
                }
                cityPackInfoBuilder.setUserStartDownloadTime(getUserStartDownloadTime());
                cityPackInfoBuilder.setDownloadCreatedTime(getDownloadCreatedTime());

                cityPackInfoBuilder.setX(cityX);
                cityPackInfoBuilder.setY(cityY);
                cityPackInfoBuilder.setLevel(level);
                cityPackInfoBuilder.setSupportBus(supportBus); // 公交城市包支持
                // The device id comes from the manager each time, and null is stored as an empty
                // string.
                deviceId = manager.getDeviceId();
                if(null == deviceId){
                    deviceId = "";
                }
                cityPackInfoBuilder.setDeviceid(deviceId); //设备id

                if(null != pyShortName) {
                    cityPackInfoBuilder.setPyShortName(pyShortName);
                }
                if(null != pyName) {
                    cityPackInfoBuilder.setPyName(pyName);
                }

                if(null != ecityInfo){
                    cityPackInfoBuilder.setEcityInfo(ecityInfo);
                }

                if(null != sat){
                    cityPackInfoBuilder.setSat(sat);
                }
                if(null != hot) {
                    cityPackInfoBuilder.setHot(hot);
                }

                cityPackInfoBuilder.setDownloadedTime(getDownloadedTime());
                cityPackInfoBuilder.setModifyTime(getModifyTime());

                cityPackInfoBuilder.setIsDeleted(deleted);

                // oldFilePath is made relative in the same way as filePath. applyUpdate sets it
                // when the local file is kept, and run clears it after a successful unpack.
                if(this.oldFilePath !=null){
                	String file = this.oldFilePath;
                    String navDir = null;
                    if(manager != null && manager.getNavDir() != null){
                        navDir = manager.getNavDir().getAbsolutePath();
                    }
                    if(!EmptyUtils.isEmpty(navDir) && file.startsWith(navDir)){
                        file = file.replace(navDir,"");
                    }
                    cityPackInfoBuilder.setOldFile(file);
                }


                // The record goes to the temp file first. If writing fails, the existing ".vmeta"
                // is left untouched.
                FileOutputStream fos = new FileOutputStream(tmpMetaFile);
                try {
                    CityPackMeta.CityPackInfo cityPackInfo = cityPackInfoBuilder.build();
                    cityPackInfo.writeTo(fos);
                } finally {
                    fos.close();
                }

                // deleted is checked again because a cancel may have marked the pack while it was
                // being serialized. In that case the temp file is not moved into place.
                if (!deleted) {
                    // if our temp metaFile was written successfully, we move it onto the old one
                    if (metaFile != null && metaFile.exists()) {
                        metaFile.delete();
                    }
                    tmpMetaFile.renameTo(metaFile);
                }
            }
            } catch (FileNotFoundException e) {
                // Storage errors pause the pack with reason 3. setStatus is used instead of
                // changeStatus, so no further save is queued from inside a save.
                setPauseReason(3);
                CityPackService.logMessage("persistenceToMetaFile FileNotFoundException e PAUSE_STORAGE_ERROR"
                        + (tmpMetaFile != null ? ("tmpMetaFile path:" + tmpMetaFile.getPath() + " exists:" + tmpMetaFile.exists()) : "tmpMetaFile == null"));
                setStatus(5);
                e.printStackTrace();
            } catch (IOException e) {
                setPauseReason(3);
                if (tmpMetaFile != null) {
                    String tmpMetaInfo = "tmpMetaFile path:" + tmpMetaFile.getPath() + " exists:" + tmpMetaFile.exists();
                }
                CityPackService.logMessage("persistenceToMetaFile IOException e PAUSE_STORAGE_ERROR"
                        + (metaFile != null ? (" metaFile path:" + metaFile.getPath() + " exists:" + metaFile.exists()) : " metaFile == null"));
                setStatus(5);
                e.printStackTrace();
            }
    }

    /**
     * Runs persistMeta on the manager's notify executor, so changeStatus and startDownload do not
     * wait for file I/O. persistLock orders these writes against the download thread's own saves.
     */
    @Override
    public void persistAsync() {
        manager.notifyExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CityPackImpl.this.persistMeta();
            }
        });
    }

    @Override
    public String toString() {
    	return getName();
    }

    /**
     * Logs only when a service callback is registered. For the cause, it keeps stack frames whose
     * class names contain the package prefix in the form "class---line---method#", followed by the
     * cause message.
     */
    private void logError(boolean isGet, int ret, int status, String url, String title, Throwable err) {
        if(CityPackService.getCallback() != null) {
            if (err != null ) {
                Throwable cause = err.getCause();
                String causeMsg = "";
                if (cause != null) {
                    StringBuffer stemp = new StringBuffer();
                    StackTraceElement[] es = cause.getStackTrace();
                    if (es != null) {
                        int ecount =  es.length;
                        if (ecount > 0) {
                            for (int i = 0; i < ecount; i++) {
                                StackTraceElement e = es[i];
                                if (e != null) {
                                    String cname = e.getClassName();
                                    if (EmptyUtils.isNotEmpty(cname)) {
                                        // Frames from other packages are dropped to keep the log
                                        // line short.
                                        if (cname.contains("com.evrovan.map")) {
                                            stemp.append(e.getClassName() + "---" + e.getLineNumber() + "---" + e.getMethodName() + "#");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    stemp.append(cause.getMessage());
                    causeMsg = stemp.toString();
                }
                title += "  mess:" + err.getMessage() + "  err:" + causeMsg;
            }
            CityPackService.logMessage(buildErrorInfo(isGet,ret, status,url,title));
        }
    }

    /**
     * Builds a HashMap and returns its toString. A null name, URL or final URL is written as
     * "null", and a null title becomes empty. If an exception occurs, an empty string is returned.
     */
    private String buildErrorInfo(boolean isGet, int ret, int code, String url, String title) {

        try {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", (getName()==null)?"null":getName());
            map.put("url", (getUrl()==null)?"null":getUrl());

            map.put("errorType", (isGet) ? "HTTP GET" : "HTTP POST");
            map.put("ret", ret + "");
            map.put("code", code + "");
            map.put("finalUrl", (url==null)?"null":url);
            map.put("info", (title==null)?"":title);
            return map.toString();
        }catch( Exception e){

        }
        return "";
    }

    /**
     * Returns null when there is no manager or no callback, so callers must check the result.
     */
    public RequestCallback getCallback() {
        if(manager != null && manager.getRequestCallback() != null) {
            return manager.getRequestCallback();
        }
        return null;
    }

    /**
     * When the manager's temporary-URL entity applies, every occurrence of its getPreUrl() is
     * replaced with getTmpUrl(). Otherwise the URL is returned unchanged.
     */
    private String replaceTmpUrl(String url){
        if(manager != null && manager.getTmpUrlEntity() !=null){
            CityPackTmpUrlEntity tmpUrlEntity =  manager.getTmpUrlEntity();
            if(CityPackTmpUrlEntity.shouldUseTmpUrl(tmpUrlEntity)){
                url  = url.replace(tmpUrlEntity.getPreUrl(),tmpUrlEntity.getTmpUrl());
                Logger2.error("qctest","replaceTmpUrl...entity.getPreUrl()...."+tmpUrlEntity.getPreUrl()+"....tmpUrl...."+tmpUrlEntity.getTmpUrl());
            }

        }
        Logger2.error("qctest","replaceTmpUrl...final url...."+url);
        return url;
    }

    /**
     * Uses the same test as replaceTmpUrl, so callers can tell whether a download will go to the
     * temporary prefix.
     */
    public boolean needsUrlReplace(){
        if(manager != null && manager.getTmpUrlEntity() !=null){
            CityPackTmpUrlEntity tmpUrlEntity =  manager.getTmpUrlEntity();
            if(CityPackTmpUrlEntity.shouldUseTmpUrl(tmpUrlEntity)){
               return true;
            }
        }
        return false;
    }

    /**
     * Tells the manager that a task has begun, right after status 2 is set and before prepare.
     */
    private void notifyStart(){
        if (manager != null) {
            manager.onTaskStart();
        }
    }

    /**
     * Returns false for a null or missing file. Otherwise the result comes from deleteCityPack.
     */
    public static boolean deleteCityPackFile(File file){
        if (file != null && file.exists()) {
            return deleteCityPack(file.getAbsolutePath());
        }

        return false;
    }

    /**
     * Returns false for an empty path. Otherwise it returns FileUtil.deleteFile's result.
     */
    public static boolean deleteCityPack(String path){
        if (EmptyUtils.isEmpty(path)) {

            return false;
        }
        Log.v("CityPackImpl", "deleteCityPack path:"+path);

        // A ".vec" file is first closed in DataManager by its file name, the text after the last
        // "/", so "/d/nav/b.vec" closes "b.vec". Temp files end in "_tmp" and skip this step.
        if(path.endsWith(".vec")){
            String name = path.substring(path.lastIndexOf("/")+1);
            Log.v("CityPackImpl", "deleteCityPack name:"+name);
            DataManager.closePackage(name);
        }

        boolean success = FileUtil.deleteFile(path);

        Log.v("CityPackImpl", "deleteCityPack success:"+success);

        return success;
    }
}
