/*
 * Downloads one speech model file over HTTP into a temporary file, checks it with the native
 * synthesizer, then renames it into place, and keeps its state in a protobuf meta file in the
 * manager's pack directory. run() is the worker path: it checks the device, then prepare2() reads
 * Content-Length and trims any partial file, then download() appends 4096-byte chunks from the
 * saved progress, then the model check runs. The volatile status, deleted and pauseRequested
 * fields are read by the worker and changed by terminate() from other threads, so a delete during
 * a transfer is only requested and the worker carries it out. Meta writes go through persistLock,
 * and listener callbacks hold the listener set's lock. run() does nothing unless running was set
 * to true beforehand.
 */
package com.evrovan.map.mobile.navispeech;

import android.util.Log;

import com.evrovan.map.mobile.citypack.exception.DoDownloadException;
import com.evrovan.map.mobile.citypack.exception.DownloadFailedException;
import com.evrovan.map.mobile.citypack.exception.DownloadPauseException;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.tts.offline.SynthesizerJNI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.http.HttpException;
import org.apache.http.client.ClientProtocolException;

/**
 * <pre>
 * 使用规则:
 * NaviSpeechEntity实现了Runnable，由NaviSpeechManager管理操作。
 * NaviSpeechEntity开始一个下载任务，并获得下载数据的保存地址。
 * </pre>
 *
 */
public class NaviSpeechEntity implements Runnable{
    private String name;
    private String infoId;
    private String version;
    private String url;
    // 铃声下载地址
    private String ringUrl;
    private String picUrl;
    private String desc;
    private String updateDesc;
    /**
     * Absolute path of the file being downloaded; the meta file stores it relative to the
     * manager's download directory, and loadFromInfo turns it back into an absolute path.
     */
    private String localFile;
    /**
     * Path of the file that was in place before this download; getCurrentFilePath returns it until
     * the status reaches 4, and a successful check sets it to null.
     */
    protected String oldFile = "";


    /**
     * Volatile because the worker and other threads both read it. run sets 2 before prepare2 and 3
     * before download, 4 after the model check passes, 6 when the check fails and 7 when prepare2
     * fails; 5 marks a pause and 0 a reset entity.
     */
    private volatile int status = 0;
    /**
     * Stays -1 until a pause sets it; the report messages label 2 as PAUSE_WIFI, 3 as
     * PAUSE_STORAGE_ERROR and 4 as PAUSE_NETWORK.
     */
    private int pauseReason = -1;
    /**
     * Content-Length from prepare2; total is set equal to it, and progress is compared against
     * total.
     */
    private int size;
    protected int total = 0;
    private int retryCount = 0;
    private int startType = 0;
    /**
     * Set by terminate when the worker is in status 2 or 3; the worker then sets deleted, clears
     * this flag and calls delete() at its next check.
     */
    protected volatile boolean pauseRequested = false;
    protected volatile boolean deleted = false;
    private boolean isDefault;
    private int errorCount = 0;
    // 是否正在使用
    private boolean inUse = false;
    private boolean isNew;
    private String md5;
    private long userStartDownloadTime = -1;//用户开始下载的时间
    private long downloadCreatedTime = -1;//下载创建的时间
    private long downloadedTime = -1;//下载完毕的时间
    private long modifyTime = -1;//执行修改的时间

    protected String tag = "";
    /**
     * The thread that most recently entered run; isRunning and the cleanup in run's finally block
     * only act for this thread.
     */
    private volatile Thread workThread = null;
    /**
     * Must be true before run starts, or run returns at once; run's finally block clears it.
     */
    volatile boolean running = false;
    /**
     * Time of the last finished persistMeta, used to limit persists during a download to one per
     * 2000 ms.
     */
    private long lastPersistTime = 0L;

    protected int progress = 0;

    protected boolean checked = false;

    /**
     * Both notify methods iterate while holding this set's lock, so callbacks run on the thread
     * that changed the state.
     */
    protected HashSet<ProgressListener> listeners = new HashSet<ProgressListener>();
    private NaviSpeechManager manager;

    /**
     * Serializes prepare2, so two truncations of the same partial file cannot overlap.
     */
    private Object prepareLock = new Object();

    /**
     * Serializes meta writes from the worker and from executor tasks, since both use the same
     * .dmeta_tmp file.
     */
    private Object persistLock = new Object();

    /**
     * reset() runs while size is still 0, so a new entity starts with progress, size and total all
     * at 0 and status 0.
     */
    public NaviSpeechEntity(NaviSpeechManager manager) {
        this.manager = manager;
        reset();
    }

    /**
     * Clears progress so the next download starts from byte 0, and sets total to the current size.
     * setStatus(0) still notifies listeners on a deleted entity, because setStatus lets status 0
     * through.
     */
    private void reset() {
        setProgress(0);
        setStatus(0);
        setSize(size);
        setTotal(size);
        running = false;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Sets the current {@link #status}
     *
     * Notify listeners of the status changed.
     */
    public void setStatus(int status) {
        // notify listeners only if status changed
        if (status != this.status) {
            Logger2.verbose("NaviSpeechEntity", "status changed:" + status);
            this.status = status;
            // A deleted entity reports only the change to 0, so listeners see the reset but no
            // stray statuses set during teardown.
            if(!deleted || (deleted && status == 0)){
                notifyStatusChanged(status);
            }
        }
    }

    /**
     * Notifies with the unchanged status so listeners can read the new reason; pauseForReason sets
     * the reason before it changes the status to 5.
     */
    public void setPauseReason(int pauseReason) {
        if (this.pauseReason != pauseReason) {
            this.pauseReason = pauseReason;
            notifyStatusChanged(this.status);
        }
    }

    /**
     * Skips entities already paused (5) or reset (0), so an earlier pause reason is not
     * overwritten and a deleted entity is not revived as paused.
     */
    private void pauseForReason(int pauseReasonNetwork) {
        if(getStatus() != 5 && getStatus() != 0){
            setPauseReason(pauseReasonNetwork);
            updateStatus(5);
        }
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Runs one download attempt on the calling thread. Each failure path ends in a status change
     * or a report to the manager, and the finally block persists the result unless the entity was
     * reset.
     */
    @Override
    public void run() {
        Logger2.verbose("NaviSpeechEntity", "url=" + url);
        // Recorded before any check, so isRunning and the finally block compare against this
        // thread.
        workThread = Thread.currentThread();
        try {
            // The lock is released in the finally block only after a completed download; terminate
            // also releases it.
            manager.acquireWifiLock();
            // An early return still reaches the finally block, which clears running and persists
            // the meta unless the status is 0.
            if (!isRunning()) {
                return;
            }
            if (!checkDevice()) {
                return;
            }
            if (deleted) {
                return;
            }
            updateStatus(2);
            if(!prepare2()){
                updateStatus(7);
                return;
            }
            updateStatus(3);
            // download returns true both at a full end of stream and at a short one that paused
            // the entity, so the model check below runs only while the status is still 3.
            if (!download()) {
                updateStatus(5);
            } else {
                if (getStatus() == 3) {
                    // Stays 9999 when the native library cannot be loaded, so that case counts as
                    // a failed check and is reported with this code.
                    int checkResult = 9999;
                    boolean success = false;
                    try{
                        checkResult  = SynthesizerJNI.checkModelFile(getLocalFile());
                        success = checkResult == 0;
                    }catch (UnsatisfiedLinkError error){
                        // native library unavailable
                    }
                    if (success) {
                        String newName = getLocalFile();
                        String dstName =  newName;
                        // Drops the four-character suffix, e.g. voice.dat_tmp becomes voice.dat in
                        // the same directory.
                        if(newName.endsWith("_tmp")){
                            dstName =  newName.substring(0,newName.length() - 4);
                        }
                        File nFile = new File(dstName);
                        // A file already at the destination, such as an earlier copy, is deleted
                        // so the rename has a free target.
                        if (nFile.exists() && nFile.isFile()){
                            deleteNaviSpeechFile(nFile);
                        }
                        new File(newName).renameTo(new File(dstName));
                        setLocalFile(dstName);
                        // The downloaded file now replaces the old one, so getCurrentFilePath and
                        // getCurrentFileName follow localFile once the status is 4.
                        oldFile = null;
                        updateStatus(4);
                    } else {
                        // The length is read before the file is deleted so the report can include
                        // it along with the check code.
                        long fileSize = new File(getLocalFile()).length();
                        deleteNaviSpeechPath(getLocalFile());
                        // reset sets progress to 0, so a later retry downloads the whole file
                        // again instead of resuming a rejected one.
                        reset();
                        updateStatus(6);
                        manager.reportProgress(this, fileSize,checkResult);
                    }
                    Log.v("NaviSpeechEntity", "ST_COMPLETED time:" + System.currentTimeMillis());
                }
            }
        } catch (FileNotFoundException e) {
            reportError(null, "  run FileNotFoundException=", e);
        } catch (HttpException e) {
            // A network error while a delete is pending becomes the delete itself, not a network
            // pause.
            if (pauseRequested) {
                deleted = true;
                pauseRequested = false;
                delete();
            } else {
                pauseForReason(4);
                reportError(null, "  run HttpException e PAUSE_NETWORK=", e);
            }
            e.printStackTrace();
        } catch (DownloadFailedException e) {
            reportError(null, "  run DownloadFailedException", e);
            e.printStackTrace();
        } catch (DownloadPauseException e) {
            reportError(null, "  run DownloadPauseException", e);
            e.printStackTrace();
        } catch (DoDownloadException e) {
            reportError(null, "  run DoDownloadException", e);
            e.printStackTrace();
        } catch (Throwable e) {
            reportError(null, "  run Throwable", e);
            e.printStackTrace();
        } finally {
            // A run that finishes after a newer run has taken over workThread leaves running and
            // the meta to the newer run.
            if (Thread.currentThread() == workThread) {
                running = false;
                // Status 0 means the entity was reset by terminate, and persisting here would
                // write back the meta files that terminate just removed.
                if (getStatus() != 0) {
                    persistMeta(); // finally done, persistence
                }
                // Only a completed download leaves the manager's downloading set and gives up the
                // wifi lock here.
                if (getStatus() == 4) {
                    manager.removeDownloading(this);
                    manager.releaseWifiLock();
                }
            }
        }
        Log.v("NaviSpeechEntity", "download end:" + System.currentTimeMillis());
    }

    /**
     * Set {@link #status} to the desired status unless deleted, and if status is not 0, persist the meta file
     * asynchronously.
     *
     * @param status
     */
    public void updateStatus(int status) {
        // A deleted entity keeps its status; a status of 0 is set but not persisted, which matches
        // the cleanup in run.
        if(!deleted){
            setStatus(status);
            if (status != 0) {
                persistAsync();
            }
        }
    }

    /**
     * persistence to meta file asynchronously.
     */
    public void persistAsync() {
        // The write runs on the manager's executor, so status changes on the worker do not wait
        // for file I/O.
        manager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                persistMeta();
            }
        });
    }

    /**
     * 持久化
     */
    public void persistMeta() {
        synchronized (persistLock) {
            Logger2.info("NaviSpeechEntity", "persistence()...to local file, name:" + infoId);
            long s = System.currentTimeMillis();
            // Names come from the id; a null id yields null.dmeta, because string concatenation
            // turns null into the text null.
            String metaFileName = getId() + ".dmeta";
            String metaFileTmpName = getId() + ".dmeta_tmp";
            // The data is written to the tmp file first and then renamed over the meta file, so a
            // crash mid-write leaves the previous meta intact.
            writeMetaFile(new File(manager.getPackDir(),metaFileName),new File(manager.getPackDir(),metaFileTmpName));
            Logger2.info("NaviSpeechEntity", "persistence()...time spent=" + (System.currentTimeMillis() - s) + "ms");
            // Set after the write, so the 2000 ms interval counts from the end of the last
            // persist.
            lastPersistTime = System.currentTimeMillis();
        }
    }

    /**
     * Null strings are skipped because generated protobuf builders throw on null arguments; unset
     * fields read back as their defaults.
     */
    private void writeMetaFile(File metaFile,File metaFileTmp){
        FileOutputStream outputStream;
        try {
            if(!deleted) {
                NaviSpeechMeta.NaviSpeechInfo.Builder builder = NaviSpeechMeta.NaviSpeechInfo.newBuilder();
                if (name != null) builder.setName(name);
                if (infoId != null) builder.setId(infoId);
                if (version != null) builder.setVersion(version);
                if (url != null) builder.setUrl(url);
                if (ringUrl != null) builder.setRingUrl(ringUrl);
                if (picUrl != null) builder.setPicUrl(picUrl);
                if (desc != null) builder.setDesc(desc);
                if (updateDesc != null) builder.setUpdateDesc(updateDesc);
                // 只保存下载目录后面的路径
                if (localFile != null){
                    String tmp = localFile;
                    String downLoadFilePath = null;
                    if(manager != null && manager.getDownloadDir() != null) downLoadFilePath = manager.getDownloadDir().getAbsolutePath();
                    if(EmptyUtils.isNotEmpty(downLoadFilePath) && tmp.startsWith(downLoadFilePath)){
                        tmp = tmp.replace(downLoadFilePath,"");
                    }
                    builder.setFile(tmp);
                }
                builder.setSize(size);
                builder.setTotal(total);
                builder.setProgress(progress);
                builder.setStatus(status);
                builder.setPauseReason(pauseReason);
                builder.setStartType(startType);
                if (md5 != null) builder.setMd5(md5);
                builder.setIsDeleted(deleted);
                builder.setIsDefault(isDefault);
                builder.setIsInUse(inUse);
                builder.setUserStartDownloadTime(getUserStartDownloadTime());
                builder.setDownloadCreatedTime(getDownloadCreatedTime());
                builder.setDownloadedTime(getDownloadedTime());
                builder.setModifyTime(getModifyTime());
                if (oldFile != null) {
                    String tmp = oldFile;
                    String downLoadFilePath = null;
                    if(manager != null && manager.getDownloadDir() != null) downLoadFilePath = manager.getDownloadDir().getAbsolutePath();
                    if(!EmptyUtils.isEmpty(downLoadFilePath) && tmp.startsWith(downLoadFilePath)){
                        tmp = tmp.replace(downLoadFilePath,"");
                    }
                    builder.setOldFile(tmp);
                }
                builder.setIsNew(isNew);
                // The stream is closed in the finally block even if writeTo fails; the IOException
                // then reaches the storage-error handler below.
                outputStream = new FileOutputStream(metaFileTmp);
                try {
                    builder.build().writeTo(outputStream);
                } finally {
                    outputStream.close();
                }
                // deleted is checked again because terminate may have removed the meta files while
                // this write was running; the rename would bring them back.
                if (!deleted) {
                    metaFileTmp.renameTo(metaFile);
                }
            }
        } catch (FileNotFoundException e) {
            // Uses setStatus, not updateStatus, so a failed write does not queue another persist
            // that would fail the same way.
            setPauseReason(3);
            setStatus(5);
            manager.reportMessage("persistenceToMetaFile FileNotFoundException e PAUSE_STORAGE_ERROR");
            e.printStackTrace();
        } catch (IOException e) {
            setPauseReason(3);
            setStatus(5);
            manager.reportMessage("persistenceToMetaFile IOException e PAUSE_STORAGE_ERROR");
            e.printStackTrace();
        }

    }

    /**
     * Restores every field from a stored record without notifying listeners, and uses the given
     * manager's download directory to rebuild absolute paths. It is meant for an entity that no
     * thread is running.
     */
    public void loadFromInfo(NaviSpeechMeta.NaviSpeechInfo info,NaviSpeechManager manager) {
        if (info != null) {
            name = info.getName();
            infoId = info.getId();
            version = info.getVersion();
            url = info.getUrl();
            ringUrl = info.getRingUrl();
            picUrl = info.getPicUrl();
            desc = info.getDesc();
            updateDesc = info.getUpdateDesc();
            localFile = info.getFile();
            String tmp = localFile;
            String downLoadFilePath = null;
            if(manager != null && manager.getDownloadDir() != null) downLoadFilePath = manager.getDownloadDir().getAbsolutePath();
            // Protobuf getters return an empty string for unset text, so an empty file becomes the
            // directory plus a separator here; the assignment below turns it back into null.
            if(!EmptyUtils.isEmpty(downLoadFilePath) && !tmp.startsWith(downLoadFilePath)){
                // Example: with directory /sdcard/nav, a stored /v.dat becomes /sdcard/nav/v.dat,
                // and a stored v.dat gets the separator added first.
                if(tmp.startsWith(File.separator)){
                    tmp = downLoadFilePath + tmp;
                }else {
                    tmp = downLoadFilePath + File.separator + tmp;
                }
            }
            localFile = EmptyUtils.isEmpty(info.getFile()) ? null : tmp;
            size = info.getSize();
            total = info.getTotal();
            progress = info.getProgress();
            // Assigned directly, so listeners are not told and no persist is queued.
            status = info.getStatus();
            pauseReason = info.getPauseReason();
            startType = info.getStartType();
            md5 = info.getMd5();
            deleted = info.getIsDeleted();
            // Cleared because no worker thread carries over from the stored state.
            pauseRequested = false;
            isDefault = info.getIsDefault();
            inUse = info.getIsInUse();
            userStartDownloadTime = info.getUserStartDownloadTime();
            downloadCreatedTime= info.getDownloadCreatedTime();
            downloadedTime= info.getDownloadedTime();
            modifyTime = info.getModifyTime();
            oldFile = info.getOldFile();
            if (EmptyUtils.isNotEmpty(oldFile)) {
                tmp = oldFile;
                // The directory is looked up again only if the first lookup gave nothing.
                if(EmptyUtils.isEmpty(downLoadFilePath) && manager != null && manager.getDownloadDir() != null) downLoadFilePath = manager.getDownloadDir().getAbsolutePath();
                if(!EmptyUtils.isEmpty(downLoadFilePath) && !tmp.startsWith(downLoadFilePath)){
                    if(tmp.startsWith(File.separator)){
                        tmp = downLoadFilePath + tmp;
                    }else {
                        tmp = downLoadFilePath + File.separator + tmp;
                    }
                }
                oldFile = tmp;
            } else {
                oldFile = null;
            }
            isNew = info.getIsNew();
        }
    }

    /**
     * callback every listener when status changes;
     */
    protected void notifyStatusChanged(int status) {
        synchronized (listeners) {
            for (ProgressListener l : listeners) {
                if (l != null) {
                    l.onStatus(status);
                }
            }
        }
    }

    /**
     * Return true if this entity is running on its work thread.
     */
    private boolean isRunning(){
        // False on any thread other than the one that last entered run, so a stale worker stops at
        // its next loop check.
        return running && Thread.currentThread() == workThread;
    }

    /**
     * Verify whether the network and storage are OK. If not, will pause itself.
     */
    private boolean checkDevice() {

        // With no cityPack the check passes. Otherwise it passes only when isPaused and isComplete
        // are both true and either isDownloading is true or startType is 2. Every failure pauses
        // the entity with a reason and returns false.
        if (manager.cityPack != null) {
        boolean isPaused = manager.cityPack.isPaused();
        boolean isDownloading = manager.cityPack.isDownloading();
        boolean isComplete = manager.cityPack.isComplete();

        // When isPaused is false the check always fails. The reason is 2 for startType 1, 4 for
        // startType 2, and otherwise 2 if isDownloading is false and 4 if it is true.
        if (!isPaused) {
            if (getStartType() == 1) {
                setPauseReason(2);
                manager.reportMessage("checkDevice getStartType() == START_WIFI PAUSE_WIFI");
            } else if (getStartType() == 2){
                setPauseReason(4);
                manager.reportMessage("checkDevice getStartType() == START_MOBILE PAUSE_NETWORK");
            }else if (!isDownloading){
                setPauseReason(2);
                manager.reportMessage("checkDevice else PAUSE_WIFI");
            }else {
                setPauseReason(4);
                manager.reportMessage("checkDevice else PAUSE_NETWORK");
            }

            updateStatus(5);

            return false;
        }else {
            // Example: isPaused true, isDownloading false, startType 2 and isComplete true reaches
            // the final return true; the same values with startType 1 pause with reason 2.
            if(!isDownloading){
                if (getStartType() == 1) {
                    setPauseReason(2);
                    manager.reportMessage("checkDevice getStartType() == START_WIFI PAUSE_WIFI");
                    updateStatus(5);
                    return false;
                } else if (getStartType() == 2){
                } else if (!isDownloading){
                    setPauseReason(2);
                    manager.reportMessage("checkDevice else PAUSE_WIFI");
                    updateStatus(5);
                    return false;
                }
            }
        }

        // An incomplete state pauses with reason 3, the storage label, even when the conditions
        // above passed.
        if(!isComplete){
            setPauseReason(3);
            updateStatus(5);
            return false;
        }
        if(isPaused && isComplete){
        } else{
            return false;
        }
        return true;
        }else {
            return true;
        }
    }

    /**
     * Returns false for an empty URL or a missing Content-Length, and run then sets status 7. I/O
     * failures during the header request or the truncation come back as HttpException, which run
     * treats as a network pause.
     */
    private boolean prepare2() throws HttpException, AbstractQuery.HttpStatusException {
        synchronized (prepareLock) {
            try {
                String url = this.url;
                // This exception is thrown outside the inner try, so the outer IOException handler
                // catches it and the method returns false.
                if (EmptyUtils.isEmpty(url)) {
                    throw new FileNotFoundException();
                }
                if (url == null) {
                    return false;
                }
                Logger2.verbose("NaviSpeechEntity", "prepare()...url=" + url);
                try {

                    // A malformed Content-Length makes parseInt below throw NumberFormatException,
                    // which this method does not catch; run reports it through its Throwable
                    // handler.
                    String cL = new HttpClient2().getHeader(url, "Content-Length");
                    if (cL == null) {
                        return false;
                    }

                    if (localFile == null) {
                        setLocalFile(getTempFilePath());
                    }
                    File dirFile = new File(localFile);

                    File parentFile = dirFile.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    // A directory left at the file path is removed so the file can be created
                    // there.
                    if (dirFile.exists() && dirFile.isDirectory()){
                        deleteNaviSpeechFile(dirFile);
                    }
                    setSize(Integer.parseInt(cL));
                    setTotal(size);
                    if (progress < 0) {
                        progress = 0;
                    }
                    // An existing partial file is cut to the saved progress, dropping bytes
                    // written after the last persist. Example: a 5000-byte file with progress 4096
                    // becomes 4096 bytes, and the download resumes at 4096.
                    if (!dirFile.exists() || progress >= total) {

                    } else {
                        RandomAccessFile file = new RandomAccessFile(localFile, "rw");
                        try {
                            file.setLength(progress);
                        } finally {
                            file.close();
                        }
                    }
                    Log.i("NaviSpeechEntity", "prepare() total=" + total);// 打印自身的total
                } catch (ClientProtocolException e) {
                    throw new HttpException(e.getMessage(), e);
                } catch (IOException e) {
                    throw new HttpException(e.getMessage(), e);
                } catch (AbstractQuery.HttpStatusException e) {
                    throw e;
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Returns true only at end of stream and ends every other way by throwing.
     * DownloadPauseException covers stop, delete and status-change exits; HttpException covers a
     * missing stream or a failed read.
     */
    private boolean download() throws FileNotFoundException, HttpException, DownloadFailedException,
            DownloadPauseException, DoDownloadException {
        // A delete requested before the transfer starts is done here. delete() resets the entity,
        // so the exception message already shows deleted as false.
        if (pauseRequested) {
            deleted = true;
            pauseRequested = false;
            delete();
            throw new DownloadPauseException("!checkRunning()=" + (!isRunning()) + "  mIsDeleted=" + deleted + "  status=" + getStatus() + "  PauseReason" + getPauseReason());
        }

        String downloadUrl = getUrl();// 下载包的url

        downloadUrl = buildUrl(downloadUrl);

        InputStream is = null;

        try {
            is = new HttpClient2().openStream(downloadUrl, progress, total - progress);
        } catch (AbstractQuery.HttpStatusException e) {
            reportError(downloadUrl, "  download HttpStatusException", e);
        } catch (Exception e) {
            reportError(downloadUrl, "  download Exception", e);
        }
        final byte data[] = new byte[4096];

        try {
        // The loop ends as soon as another thread takes over, a delete starts or the status leaves
        // 3, e.g. after a pause.
        while (isRunning() && !deleted && (getStatus() == 3)) {
            if (is == null) {
                manager.reportMessage("download is == null PAUSE_NETWORK");
                throw new HttpException("is=null", null);// 异常了
            }
            int len;
            try {
                len = is.read(data);
            } catch (IOException e) {
                manager.reportMessage("download is.read(data) PAUSE_NETWORK");
                throw new HttpException(e.getMessage(), e);
            }

            if (len == -1) {
                // Example: with total 10000, an end of stream at 8192 bytes pauses with reason 4
                // and still returns true; run then skips the model check because the status is 5.
                if (progress >= total) {
                    return true;
                } else {
                    pauseForReason(4);
                    return true;
                }
            }
            try {
                // Checked again after the blocking read, so no chunk is written once the entity
                // stopped during the read.
                if (!isRunning() || deleted || (getStatus() != 3)) {
                    throw new DownloadPauseException("!checkRunning()=" + (!isRunning()) + "  mIsDeleted=" + deleted + "  status=" + getStatus() + "  PauseReason" + getPauseReason());
                }
                // progress grows only after appendData wrote the chunk, so it never counts bytes
                // that are not on disk.
                if (!deleted && isRunning() && appendData(data, len)) {
                    progress += len;// 保存下载长度
                    notifyProgress(total, progress);
                    persistIfIntervalElapsed(); // 每隔2s持久化一次
                }

                // A delete requested mid-transfer is carried out here. The reset sets the status
                // to 0, so the check below ends the loop with a pause exception.
                if (pauseRequested) {
                    deleted = true;
                    pauseRequested = false;
                    delete();
                }
            } catch (FileNotFoundException e) {
                // Write failures pause with reason 3 and are rethrown as DownloadFailedException
                // for run to report.
                pauseForReason(3);
                manager.reportMessage("download FileNotFoundException e PAUSE_STORAGE_ERROR");
                throw new DownloadFailedException("did not find destination file :" + localFile, e);
            } catch (IOException e) {
                pauseForReason(3);
                manager.reportMessage("download IOException e PAUSE_STORAGE_ERROR");
                throw new DownloadFailedException("failed to write data to city file :" + localFile, e);
            }
            if (!isRunning() || deleted || (getStatus() != 3)) {
                throw new DownloadPauseException("!checkRunning()=" + (!isRunning()) + "  mIsDeleted=" + deleted + "  status=" + getStatus() + "  PauseReason" + getPauseReason());
            }
        }
        // Reached when the loop condition fails without an end of stream, i.e. the download was
        // stopped.
        throw new DownloadPauseException("!checkRunning()=" + (!isRunning()) + "  mIsDeleted=" + deleted + "  status=" + getStatus() + "  PauseReason" + getPauseReason());
        } finally {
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
     * Example: a URL ending in a/b/voice.dat gives voice.dat_tmp in the download directory;
     * without a URL the name is the id and version joined by a hyphen, plus _tmp.
     */
    protected String getTempFilePath() {
        if (url != null) {
            int  index = url.lastIndexOf("/");
            String name = url.substring(index + 1)+ "_tmp";
            return new File(manager.getDownloadDir(), name).getAbsolutePath();
        }
        return new File(manager.getDownloadDir(), (getId() + "-" + version + "_tmp")).getAbsolutePath();
    }

    public static boolean deleteNaviSpeechFile(File file) {
        if (file != null && file.exists()) {
            return deleteNaviSpeechPath(file.getAbsolutePath());
        }
        return false;
    }

    /**
     * For a .dat path the bare file name is only logged, unlike deleteCityPackPath, which also
     * closes the package first.
     */
    public static boolean deleteNaviSpeechPath(String path){
        if (EmptyUtils.isEmpty(path)) {
            return false;
        }
        Log.v("NaviSpeechEntity", "deleteNaviSpeech path:" + path);
        if(path.endsWith(".dat")){
            int spoit = path.lastIndexOf("/");
            String name = path.substring(spoit + 1);
            Log.v("NaviSpeechEntity", "deleteNaviSpeech name:" + name);
        }
        boolean success = FileUtil.deleteFile(path);
        Log.v("NaviSpeechEntity", "deleteNaviSpeechsuccess:" + success);
        return success;
    }

    /**
     * Adds ? when the URL has none, then appends the shared parameter string unless an &moblog=
     * pair is already present. Collapsing ?& and && turns a result such as a/b?&k=v into a/b?k=v.
     */
    protected String buildUrl(String url) {
        if(EmptyUtils.isEmpty(url)){
            return null;
        }
        StringBuffer sf = new StringBuffer();
        sf.append(url);
        if (!EmptyUtils.isEmpty(url) && url.contains("?")) {
        } else {
            sf.append("?");
        }
        if (sf.indexOf("&moblog=") < 0)
            sf.append(SogouQueryParams.getInstance().toParamString());
        return sf.toString().replace("?&", "?").replace("&&", "&");
    }

    /**
     * Opens the file in append mode for every chunk and closes it again, so the file always ends
     * at the last written byte; this relies on prepare2 having trimmed it to progress.
     */
    private boolean appendData(byte[] data, int len) throws IOException {
        if (!deleted) {
            FileOutputStream fos = new FileOutputStream(getLocalFile(), true);
            fos.write(data, 0, len);
            fos.close();
            return true;
        }
        return false;
    }

    /**
     * callback every listener when progress changes;
     */
    protected void notifyProgress(int total,int progress) {
        synchronized (listeners) {
            for (ProgressListener l : listeners) {
                if (l != null) {
                    l.onProgress(total,progress);
                }
            }
        }
    }

    private void persistIfIntervalElapsed() {
        persistIfIntervalElapsedInner();
    }

    /**
     * Called after each chunk; with a 2000 ms interval a long transfer writes the meta roughly
     * every two seconds.
     */
    private void persistIfIntervalElapsedInner() {
        final long interval = 2000L;
        if (System.currentTimeMillis() - lastPersistTime > interval) {
            persistMeta();
        }
    }

    /**
     * Empty or null values are ignored, so a path once set cannot be cleared through this setter.
     */
    public void setLocalFile(String localFile) {
        if (!EmptyUtils.isEmpty(localFile)) {
            this.localFile = localFile;
        }
    }

    public int getStatus() {
        return status;
    }

    public int getStartType() {
        return startType;
    }

    public String getId() {
        return infoId;
    }

    public String getUrl() {
        return url;
    }

    public int getPauseReason() {
        return pauseReason;
    }

    /**
     * Synchronized because the first call assigns the temporary path, and two threads calling it
     * at once could both compute and assign it.
     */
    public synchronized String getLocalFile() {
        if(localFile == null)
            localFile = getTempFilePath();
        return localFile;
    }

    public String getOldFile() {
        return oldFile;
    }
    /**
     * True from the moment terminate requests a stop until the entity has been reset.
     */
    public boolean isStopping() {
        return deleted || pauseRequested;
    }

    public int getProgress() {
        return progress;
    }

    public int getSize(){
        return size;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
    public long getDownloadCreatedTime() {
        return downloadCreatedTime;
    }

    public long getDownloadedTime() {
        return downloadedTime;
    }

    public String getVersion() {
        return version;
    }

    public boolean isInUse() {
        return inUse;
    }

    public long getUserStartDownloadTime() {
        return userStartDownloadTime;
    }

    /**
     * Delete the download together with its local files.
     */
    public void delete(){
        terminate(true);
    }

    /**
     * Terminates the download progress; once deleted, removes the meta files (and the downloaded files if requested)
     * and resets this entity.
     */
    public void terminate(boolean remove) {
        final int currentStatus = getStatus();

        if (!deleted) {
            // if download thread is run
            // request the thread to stop, it will delete on exit.
            if ((currentStatus == 2) || (currentStatus == 3)) {
                pauseRequested = true;
            }
            // or update status to deleted
            else {
                deleted = true;
            }

            // Runs only on the first call for an entity; when the worker calls delete() with
            // deleted already set, this step is skipped.
            manager.removePack(this);

        }

        if (deleted) {
            // remove meta files
            deleteMetaFiles();

            // remove the file
            if (remove) {
                // Removes the current file and the URL-derived temporary file; a null URL throws
                // at lastIndexOf and is caught, so the meta cleanup and reset still run.
                deleteCityPackFile(new File(getLocalFile()));
                try {
                    int  index = url.lastIndexOf("/");
                    String name = url.substring(index + 1) + "_tmp";
                    File mTmp = new File(manager.getDownloadDir(), name);
                    deleteCityPackFile(mTmp);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            manager.releaseWifiLock();
            // reset in case the same object is used for a later download
            deleted = false;
            pauseRequested = false;
            reset();
        }

    }

    /**
     * Delete the meta files.
     */
    private void deleteMetaFiles() {
        String metaFileName = getId() + ".dmeta";
        String metaFileTmpName = getId() + ".dmeta_tmp";
        File metaFile = new File(manager.getPackDir(),metaFileName);
        File metaFileTmp = new File(manager.getPackDir(),metaFileTmpName);
        if(metaFile.exists()){
            metaFile.delete();
        }
        if(metaFileTmp.exists()){
            metaFileTmp.delete();
        }
    }

    /**
     * For a .dat path the named package is closed through DataManager before the file is deleted,
     * e.g. /x/y/v.dat closes v.dat.
     */
    public static boolean deleteCityPackFile(File file) {
        if (file != null && file.exists()) {
            return deleteCityPackPath(file.getAbsolutePath());
        }
        return false;
    }

    public static boolean deleteCityPackPath(String path){
        if (EmptyUtils.isEmpty(path)) {
            return false;
        }

        Log.v("NaviSpeechEntity", "deleteCityPack path:" + path);
        if(path.endsWith(".dat")){
            int spoit = path.lastIndexOf("/");
            String name = path.substring(spoit + 1);
            Log.v("NaviSpeechEntity", "deleteCityPack name:" + name);
            DataManager.closePackage(name);
        }
        boolean success = FileUtil.deleteFile(path);
        Log.v("NaviSpeechEntity", "deleteCityPack success:" + success);
        return success;
    }

    /**
     * Before completion this returns the previous file, which may be null when none was recorded.
     */
    public String getCurrentFilePath()
    {
        if (getStatus() == 4)
        {
            return getLocalFile();
        }
        return getOldFile();
    }

    public String getCurrentFileName()
    {
        if (getStatus() == 4)
        {
            return getFileName(getLocalFile());
        }
        return getFileName(getOldFile());
    }

    /**
     * A path without / is returned whole, because lastIndexOf gives -1 and substring then starts
     * at 0.
     */
    private String getFileName(String path)
    {
        if(EmptyUtils.isEmpty(path)){
            return "";
        }
        int spoit = path.lastIndexOf("/");
        return path.substring(spoit + 1);
    }

    /**
     * Only reported when a report listener exists. Frames of the cause from com.evrovan.map classes
     * are added as "class---line---method#", followed by the cause's message.
     */
    private void reportError(String url, String info, Throwable e) {
        // Only the cause's frames are collected; the exception's own message goes into mess:.
        // Without a cause, err: stays empty, e.g. "  run Throwable  mess:boom  err:".
        if (manager.getReportListener() != null) {
            if (e != null) {
                Throwable err = e.getCause();
                String em = "";
                if (err != null) {
                    StringBuffer sf = new StringBuffer();
                    StackTraceElement[] stks = err.getStackTrace();
                    if (stks != null) {
                        int lenth = stks.length;
                        if (lenth > 0) {
                            for (int i = 0; i < lenth; i++) {
                                StackTraceElement stk = stks[i];
                                if (stk != null) {
                                    String cname = stk.getClassName();
                                    if (EmptyUtils.isNotEmpty(cname)
                                            && cname.contains("com.evrovan.map")) {
                                        sf.append(stk.getClassName() + "---" + stk.getLineNumber() + "---" + stk.getMethodName() + "#");
                                    }
                                }
                            }
                        }
                    }
                    em = sf.append(err.getMessage()).toString();
                }
                info = info + "  mess:" + e.getMessage() + "  err:" + em;
            }
            String mess = buildErrorInfo(url, info, e);
            manager.reportMessage(mess);
        }
    }

    /**
     * Produces HashMap text such as {id=..., url=..., finalUrl=null, info=...} with keys in no
     * fixed order; ret and code are added only for HttpStatusException, and any failure gives an
     * empty string.
     */
    private String buildErrorInfo(String url, String info, Throwable err) {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("id", getId() == null ? "null" : getId());
            params.put("url", getUrl() == null ? "null" : getUrl());
            params.put("finalUrl", url == null ? "null" : url);
            params.put("info", info == null ? "" : info);
            if(err != null){
                if(err instanceof AbstractQuery.HttpStatusException){
                    params.put("ret", ""+((AbstractQuery.HttpStatusException)err).getRet());
                    params.put("code", ""+((AbstractQuery.HttpStatusException)err).getStatusCode());
                }
            }
            return params.toString();
        } catch (Exception e) {
            return "";
        }
    }

}
