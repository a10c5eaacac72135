/*
 * Holds the state of one downloadable city map package: its resolved file paths, sizes, version
 * and update data, and a download status plus pause reason that drive listener callbacks.
 * initFromInfo fills the object from a stored info record. After that, startDownload,
 * pauseDownload and update do their own bookkeeping and then hand off to the abstract *Internal
 * methods of a subclass. setStatus and setPauseReason notify the status listeners, and
 * fireProgressChanged notifies the progress listeners, each under a lock on its own set. Static
 * members track outstanding path-merge queries across all packs, so the navigation data engine is
 * closed only after the last one finishes.
 */
package com.evrovan.map.mobile.citypack.domain;

import com.evrovan.map.android.maps.citypack.domain.CityPackMeta;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.listener.ProgressListener;
import com.evrovan.map.mobile.citypack.listener.StatusChangeListener;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.NavDataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.CommonParamsGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 封装城市包
 * 
 */
public abstract class CityPack extends Pack {
    /**
     * Start and stop types are stored as given by initFromInfo or setStartType and setStopType; no
     * logic in this class reads them.
     */
    public static final int START_WIFI = 1;
    public static final int START_MOBILE = 2;
    public static final int STOP_AUTO = 1;
    public static final int STOP_MANUAL = 2;
    /**
     * Status codes stored in mStatus. isTaskAlive and isTaskRunning group them, and setStatus
     * reports changes to listeners.
     */
    public static final int ST_NONE = 0;
    public static final int ST_WAITING = 1;
    public static final int ST_PREPARING = 2;
    public static final int ST_DOWNLOADING = 3;
    public static final int ST_COMPLETED = 4;
    public static final int ST_PAUSED = 5;
    public static final int ST_FAILED_404 = 6;
    public static final int ST_FAILED_STORAGE_LAKE = 7;

    /**
     * Pause reasons stored in mPauseReason. Only PAUSE_USER changes the result of isTaskAlive and
     * isUserPaused.
     */
    public static final int PAUSE_UNKNOWN = 0;
    public static final int PAUSE_USER = 1;
    public static final int PAUSE_WIFI = 2;
    public static final int PAUSE_STORAGE_ERROR = 3;
    public static final int PAUSE_NETWORK = 4;
    @Deprecated
    public static final int PAUSE_STORAGE_LAKE = 5;
    public static final int PAUSE_BY_NAV = 6;
    public static final int PAUSE_BY_UPDATE = 7;

    public static final int BUS_NOT_SUPPORT = 0;
    public static final int BUS_SUPPORT = 1;

    /**
     * Sentinel that setEmap stores when given null or empty input. It lets "explicitly no e-map"
     * be told apart from mEmapInfo never having been set, which leaves it null.
     */
    public final static String NO_EMAP = "no_emap";

    /**
     * Shared by all packs. While it is above zero, a close of the nav data engine is pending, and
     * onPathAssumQueryFinish attempts that close once no path-merge query is left. It is reset to
     * 0 only when the close returns 0.
     */
    public static int mWaitForCloseNavDateEngine = 0;

    public static boolean doDownloading = true;

    /**
     * Query objects still in flight, shared by every pack. The list is created lazily by both
     * static query callbacks, and each object is held at most once.
     */
    public static List<Object> pathAssumQueryObjList;
    /**
     * Largest end time reported by any finished query. It is passed to closeDataEngine, and it
     * only ever increases.
     */
    private static long pathAssumqueryEndTime = 0;

    protected String mEmapInfo;
    protected boolean mIsnaviCityPack;
    
    /**
     * 该变量用于快速搜索。有可能和mName相同，也有可能不同。
     * 
     * 例如海外 mName 马来西亚 mPyShortName 首字母小写 大写
     */
    protected String mPyShortName = "";
    /**
     * Stored as a float; the int overload of setRecommendLevel widens its argument into this
     * field.
     */
    protected float mRecommendLevel = (float)0;
    protected int mBus = BUS_NOT_SUPPORT;
    protected String mPyName = "";
    protected String mUrl = "";
    /**
     * 原始大小,为没有更新之前的大小
     */
    protected int mSrcSize = 0;
    /**
     * 业务大小，可变，为更新后的大小
     */
    protected int mSize = 0;
    /**
     * 下载大小,可变化，为更新改变后的下载大小
     */
    protected int mFileSize = 0;
    protected String mVersion = "";
    protected String mId = "";
    protected String mUpdateMajor = "0";
    protected String mUpdateDesc = "";
    protected List<String> mUpdateDescDetail;
    protected String mSat = "";
    protected String mHot = "";
    protected String mOi = "";
    
    protected String mProvinceName = "";
    
    protected String mProvinceShortName = "";

    protected String mFile = "";
    
    protected String mOldFile ="";

    protected int mTotal = 0;
    protected int mProgress = 0;

    protected boolean mIsUpdateAvailable = false;

    protected String mDeviceId = "";
    /**
     * Set to true when a deletion begins; cleared by initFromInfo and by user-started downloads.
     * Together with mIsDeleted it makes isIsDeleted true.
     */
    protected volatile boolean mIsDeletStart = false;
    /**
     * While true, setStatus suppresses every status callback except the one for ST_NONE.
     */
    protected volatile boolean mIsDeleted = false;

    /**
     * Being a HashSet, each listener is held once. The setters below replace the whole set rather
     * than adding to it.
     */
    protected HashSet<ProgressListener> mProgressListeners = new HashSet<ProgressListener>();
    protected HashSet<StatusChangeListener> mStatusChangeListeners = new HashSet<StatusChangeListener>();

    public void persistenceAsyn() {
    }

    /**
     * 初始化CityPack对象
     * 
     * @param info
     *            CityPackMeta.CityPackInfo对象，其包含需要被初始化的CityPack对象的信息
     * @param impl
     *            CityPackService对象，用以获CityPacksFolder，通过其得到CityPack对象的mFile属性的目录部分
     */
    public void initFromInfo(CityPackMeta.CityPackInfo info, CityPackService impl) {
        // A null info leaves every field unchanged.
        if (info != null) {
            mOi = info.getFirstLetter();
            mName = info.getName();
            String folder_path = null;
            // When a nav dir is known, this must not be null, because startsWith is called on it.
            String file_path = info.getFile();

            if (impl != null && impl.getNavDir() != null) {
                folder_path = impl.getNavDir().getAbsolutePath();
            }

            // Relative paths are made absolute under the nav dir, and paths already under it are
            // kept as they are. For example, with nav dir /sd/nav, "bj.dat" and "/bj.dat" both
            // become /sd/nav/bj.dat. Without a nav dir, the path is stored unchanged.
            if (!NullUtils.isNull(folder_path) && !file_path.startsWith(folder_path)) {
                if (file_path.startsWith(File.separator)) {
                    file_path = folder_path + file_path;
                } else {
                    file_path = folder_path + File.separator + file_path;
                }
            }
            mFile = file_path;

            mUrl = info.getUrl();
            mProvinceName = info.getProvinceName();
            mProvinceShortName = info.getProvinceShotName();
            mIsnaviCityPack = info.getIsnavMap();
            mStartType = info.getStartType();
            mStopType = info.getStopType();
            mStatus = info.getStatus();
            mVersion = info.getVersion();
            mUpdateDesc = info.getUpdateDesc();
            mRecommendLevel = info.getRecommendLevel();

            mSize = info.getSize();
            // A freshly loaded pack has not been updated, so its original size equals its current
            // size.
            mSrcSize = mSize;
            mTotal = info.getTotal();
            mProgress = info.getProgress();
            mFileSize = info.getFileSize();
            mPauseReason = info.getPauseReason();
            mUvid = info.getUvid();
            mUserStartDownloadTime = info.getUserStartDownloadTime();
            mDownloadCreatedTime = info.getDownloadCreatedTime();
            mX = info.getX();
            mY = info.getY();
            mLevel = info.getLevel();
            mBus = info.getSupportBus();
            mDeviceId = info.getDeviceid();
            mPyShortName = info.getPyShortName();
            mPyName = info.getPyName();
            // Without e-city info, mEmapInfo keeps whatever value it already had instead of being
            // cleared.
            if (info.hasEcityInfo()) {
                SogouMapLog.i("ecity", "initFromInfo()...has ecity info..");
                mEmapInfo = info.getEcityInfo();
            } else {
                SogouMapLog.i("ecity", "initFromInfo()...NOT have ecity info..");
            }
            // 卫星 热度
            mSat = info.getSat();
            mHot = info.getHot();
            mDownloadedTime = info.getDownloadedTime();
            mModityTime = info.getModifyTime();
            mIsDeleted = info.getIsDeleted();
            // Any in-progress deletion flag is discarded on reload; only the persisted mIsDeleted
            // survives.
            mIsDeletStart = false;
            
            
            // 和 mFile 类似，但为已安装流程中的老图。
            String oldfile = info.getOldFile();
            // The old file path is resolved against the nav dir using the same rules as mFile.
            // When there is none, mOldFile becomes null rather than the empty default.
            if(NullUtils.isNotNull(oldfile)) {               
                if(NullUtils.isNull(folder_path) && impl != null && impl.getNavDir() != null) {
                    folder_path = impl.getNavDir().getAbsolutePath();
                }
                if (!NullUtils.isNull(folder_path) && !oldfile.startsWith(folder_path)) {
                    if (oldfile.startsWith(File.separator)) {
                        oldfile = folder_path + oldfile;
                    } else {
                        oldfile = folder_path + File.separator + oldfile;
                    }
                }
                mOldFile = oldfile;
            } else {
                mOldFile = null;
            } 
        }
    }

    /**
     * 记录时间属性
     */
    private long mDownloadCreatedTime = -1;
    private long mDownloadedTime = -1;
    private long mModityTime = -1;
    private long mUserStartDownloadTime = -1;


    private int mStartType = 0;
    private int mStopType = 0;
    private volatile int mStatus = 0;
    private int mPauseReason = -1;

    //加一个属性用来记录是不是一个黑城市
    private int mIllegal=1;
    public int getPauseReason() {
        return mPauseReason;
    }

    /**
     * Listeners are notified only on a real change, and they receive the current status, not a new
     * one. This lets the UI refresh pause-related display without any status transition.
     */
    public void setPauseReason(int pauseReason) {
        if (mPauseReason != pauseReason) {
            mPauseReason = pauseReason;
            fireStatusChanged(mStatus);
        }
    }

    /**
     * Null or empty input becomes NO_EMAP, so after this call getEmap never returns null or empty.
     */
    public void setEmap(String emapInfo) {
        if (NullUtils.isNull(emapInfo)) {
            this.mEmapInfo = NO_EMAP;
        } else {
            this.mEmapInfo = emapInfo;
        }
    }

    public String getEmap() {
        return mEmapInfo;
    }

    private String mUvid = "";

    public String getUvid() {
        return mUvid;
    }

    public void setUvid(String uvid) {
        // Null or empty ids are ignored, so an existing uvid is never blanked.
        if (NullUtils.isNull(uvid))
            return;
        mUvid = uvid;
    }

    public long getDownloadCreatedTime() {
        return mDownloadCreatedTime;
    }

    public void setDownloadCreatedTime(long downloadCreatedTime) {
        this.mDownloadCreatedTime = downloadCreatedTime;
    }

    public long getDownloadedTime() {
        return mDownloadedTime;
    }

    public void setDownloadedTime(long downloadedTime) {
        this.mDownloadedTime = downloadedTime;
    }

    public long getModifyTime() {
        return mModityTime;
    }

    public void setModifyTime(long modityTime) {
        this.mModityTime = modityTime;
        SogouMapLog.d("ModityTime", "setModifyTime name:" + this.getName() + " mModityTime:" + this.mModityTime);
    }

    public long getUserStartDownloadTime() {
        return mUserStartDownloadTime;
    }

    /**
     * The first user start also seeds the creation time when none is set (<= 0). For example, a
     * start at time T with a created time of -1 sets both to T. A later start at T2 updates only
     * the start time, leaving the created time at T.
     */
    public void setUserStartDownloadTime(long userStartDownloadTime) {
        this.mUserStartDownloadTime = userStartDownloadTime;
        if (mDownloadCreatedTime <= 0) {
            mDownloadCreatedTime = userStartDownloadTime;
        }
    }

    public void startDownload() {
        startDownload(true);
    }

    /**
     * A user start clears both deletion flags before handing off, so later setStatus calls are no
     * longer filtered by the deleted check and isIsDeleted becomes false. Automatic restarts
     * (false) keep the flags and the recorded start time.
     */
    public void startDownload(boolean isFromUser) {
        if (isFromUser) {
            mIsDeleted = false;
            mIsDeletStart = false;
            setUserStartDownloadTime(System.currentTimeMillis());
        }
        startDownloadInternal();
    }

    public void update(boolean rightnow) {
        updateInternal(rightnow);
    }

    /**
     * The reason is recorded before the subclass pauses. Recording it may fire a status callback
     * with the current status if the reason differed.
     */
    public void pauseDownload() {
        setPauseReason(PAUSE_UNKNOWN);
        pauseDownloadInternal();
    }

    public void pauseDownload(int pauseReason) {
        setPauseReason(pauseReason);
        pauseDownloadInternal();
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Unchanged values fire nothing. For a deleted pack, only a change to ST_NONE reaches
     * listeners; for example, ST_DOWNLOADING is stored silently.
     */
    public void setStatus(int status) {
        if (status != mStatus) {
            System.out.println("status changed:" + status);
            this.mStatus = status;
            // 保证 正在删除的城市包 在没有有效回调时, 不回调界面
            if (!mIsDeleted || (mIsDeleted && (status == ST_NONE))) {
                fireStatusChanged(status);
            }
        }
    }

    public void setOi(String oi) {
        if (!NullUtils.isNull(oi)) {
            this.mOi = oi;
        }
    }

    public void setSize(int size) {
        setSize(size, false);
    }

    /**
     * Passing true also resets the original size, making the new size the baseline that later
     * updates are measured against.
     */
    public void setSize(int size, boolean isSrcSize) {
        this.mSize = size;
        if (isSrcSize) {
            mSrcSize = mSize;
        }
    }

    public void setFileSize(int fileSize) {
        this.mFileSize = fileSize;
    }

    public void setPyShortName(String pyShortName) {
        this.mPyShortName = pyShortName;
    }

    /**
     * Overload taking an int, widened to the float field.
     */
    public void setRecommendLevel(int level) {
        this.mRecommendLevel = level;
    }

    public void setPyName(String pyName) {
        this.mPyName = pyName;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setSat(String sat) {
        this.mSat = sat;
    }

    public void setHot(String hot) {
        this.mHot = hot;
    }

    public String getOi() {
        return mOi;
    }

    public String getPyShortName() {
        return mPyShortName;
    }

    public int getSize() {
        return mSize;
    }

    /**
     * Falls back to the business size when no positive download size is known. For example,
     * mFileSize 0 with mSize 500 returns 500.
     */
    public int getFileSize() {
        if (mFileSize > 0) {
            return mFileSize;
        }
        return mSize;
    }

    public String getPyName() {
        return mPyName;
    }

    public String getId() {
        return mId;
    }

    public String getSat() {
        return mSat;
    }

    public String getHot() {
        return mHot;
    }
    /**
     * 非法城市包标识符 1 正常城市包 0 非法城市包 
     * 
     */
    public int getIllegal() {
        return mIllegal;
    }

    public void setIllegal(int illegal) {
        this.mIllegal = illegal;
    }

    public abstract void delete();

    /**
     * 为了兼容更新文件等不用清空城市包数据
     * 
     * @param type
     */
    public abstract void delete(boolean type);

    /**
     * 获取城市包表示文件地址
     * 
     * @return
     */
    public abstract String getFile();

    public abstract CityPack getUpdatePack();

    public abstract CityPack getOldPack();

    public abstract void deleteMeta();

    public boolean isUpdateAvailable() {
        return mIsUpdateAvailable;
    }

    public void setUpdateAvailable(boolean isUpdateAvailable) {
        this.mIsUpdateAvailable = isUpdateAvailable;
    }

    protected abstract void startDownloadInternal();

    protected abstract void pauseDownloadInternal();

    protected abstract void updateInternal(boolean rightnow);

    private ProgressListener tempHold;

    @Deprecated
    public void setProgressListener(ProgressListener samplePackPtr) {
        synchronized (mProgressListeners) {
            mProgressListeners.clear();
            mProgressListeners.add(samplePackPtr);
        }

        if (samplePackPtr != null && mProgress > 0) {
            samplePackPtr.onProgressChange(mTotal, mProgress);
        }

        // Kept separately so getProgressListener can return the last listener set here without
        // reading the set.
        tempHold = samplePackPtr;
    }

    @Deprecated
    public ProgressListener getProgressListener() {
        return tempHold;
    }

    /**
     * Callbacks run while holding the set's lock, so a listener that calls setProgressListener
     * from another thread blocks until the loop ends. Null entries are skipped.
     */
    protected void fireProgressChanged(int total, int progress) {
        synchronized (mProgressListeners) {
            for (ProgressListener listener : mProgressListeners) {
                if (listener != null) {
                    listener.onProgressChange(total, progress);
                }
            }
        }
    }

    /**
     * Replaces all status listeners with this one; a null argument leaves the set holding a single
     * null, which fireStatusChanged skips.
     */
    public void setStatusChangeListener(StatusChangeListener listener) {
        synchronized (mStatusChangeListeners) {
            mStatusChangeListeners.clear();
            mStatusChangeListeners.add(listener);
        }
    }

    /**
     * A set holding only a null listener still counts as set.
     */
    public synchronized boolean isStatusChangeListenerSet() {
        if (mStatusChangeListeners != null) {
            return mStatusChangeListeners.size() > 0;
        }
        return false;
    }

    protected void fireStatusChanged(int newStattus) {
        synchronized (mStatusChangeListeners) {
            for (StatusChangeListener listener : mStatusChangeListeners) {
                if (listener != null) {
                    listener.statusChanged(newStattus);
                }
            }
        }
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * 根据城市包直接返回省包名字
     * 
     * @return
     */
    public String getProvinceName() {
        return mProvinceName;
    }
    
    public void setProvinceName(String name) {
        if (!NullUtils.isNull(name)) {
            this.mProvinceName = name;
        }

    }
    
    /**
     * 获取省会城市包简写名字
     * @return
     */
    public String getProvinceShotName() {
        return mProvinceShortName;
    }
    
    public void setProvinceShotName(String shortname) {
        if (!NullUtils.isNull(shortname)) {
            this.mProvinceShortName = shortname;
        }
    }

    public void setVersion(String version) {
        if (!NullUtils.isNull(version)) {
            this.mVersion = version;
        }

    }

    public String getUpdateMajor() {
        return mUpdateMajor;
    }

    public void setUpdateMajor(String updateMajor) {
        this.mUpdateMajor = updateMajor;
    }

    public String getUpdateDesc() {
        return mUpdateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        if (!NullUtils.isNull(updateDesc)) {
            this.mUpdateDesc = updateDesc;
        }
    }
    
    public List<String> getUpdateDescDetail() {
        return this.mUpdateDescDetail;
    }

    public void setUpdateDescDetail(List<String> updateDescDetail) {
        this.mUpdateDescDetail = updateDescDetail;
    }

    public float getRecommendLevel() {
        return mRecommendLevel;
    }

    public void setRecommendLevel(float recommendLevel) {
        this.mRecommendLevel = recommendLevel;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        if (!NullUtils.isNull(url)) {
            this.mUrl = url;
        }
    }
    
    public String getOldFile() {
        return mOldFile;
    }

    public void setFile(String file) {
        if (!NullUtils.isNull(file)) {
            this.mFile = file;
        }
    }

    public int getBus() {
        return mBus;
    }

    public void setBus(int bus) {
        this.mBus = bus;
    }

    public int getStartType() {
        return mStartType;
    }

    public void setStartType(int autoType) {
        this.mStartType = autoType;
    }

    public int getStopType() {
        return mStopType;
    }

    public void setStopType(int autoType) {
        this.mStopType = autoType;
    }

    /**
     * True for waiting, preparing, downloading, storage failure, and any pause not made by the
     * user. For example, ST_PAUSED with PAUSE_WIFI is alive, while PAUSE_USER, ST_COMPLETED,
     * ST_NONE and ST_FAILED_404 are not.
     */
    public boolean isTaskAlive() {
        if (mStatus == ST_WAITING) {
            return true;
        } else if (mStatus == ST_PREPARING) {
            return true;
        } else if (mStatus == ST_DOWNLOADING) {
            return true;
        } else if (mStatus == ST_FAILED_STORAGE_LAKE) {
            return true;
        } else if (mStatus == ST_PAUSED && mPauseReason != PAUSE_USER) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A narrower check than isTaskAlive: only the three active states count, and every paused or
     * failed state returns false.
     */
    public boolean isTaskRunning() {
        if (mStatus == ST_WAITING) {
            return true;
        } else if (mStatus == ST_PREPARING) {
            return true;
        } else if (mStatus == ST_DOWNLOADING) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * False when either this pack's name or the other pack is null. Comparison is exact and
     * case-sensitive.
     */
    public boolean sameNameAs(CityPack p) {
        if (mName != null && p != null) {
            return mName.equals(p.getName());
        }
        return false;
    }

    /**
     * Drops the first character and parses the rest, so "v12" gives 12. Null or single-character
     * versions give 0. A remainder that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int versionToInt() {
        if (mVersion != null && mVersion.length() > 1) {
            return Integer.parseInt(mVersion.substring(1));
        }
        return 0;
    }

    public boolean isUserPaused() {
        if (mStatus == ST_PAUSED) {
            if (mPauseReason == PAUSE_USER) {
                return true;
            } else
                return false;
        }
        return false;
    }

    /**
     * Checks only the current mFile, not mOldFile.
     */
    public boolean exists() {
        File f = new File(mFile);
        return f.exists();
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setIsnaviCityPack(boolean isnaviCityPack) {
        mIsnaviCityPack=isnaviCityPack;
    }

    public boolean IsNaviCityPack() {
        return mIsnaviCityPack;
    }

    /**
     * True from the moment deletion starts, not only once it has finished.
     */
    public boolean isIsDeleted() {
        return mIsDeleted || mIsDeletStart;
    }
    
    /**
     * 减少合并路径引起的导航引擎反复开关
     * */
    public static void onStartPathQueryAssum(Object queryObj){
        if (pathAssumQueryObjList == null) {
            pathAssumQueryObjList = new ArrayList<Object>();
        }
        if (queryObj != null && !pathAssumQueryObjList.contains(queryObj)) {
            pathAssumQueryObjList.add(queryObj);
            SogouMapLog.e("UpdateNavLocationUseSgLoc", "pathassum  onStartPathQueryAssum ..pathAssumQueryCount is:.." + pathAssumQueryObjList.size());
        }
    }
    /**
     * 减少合并路径引起的导航引擎反复开关
     * */
    public static void onPathAssumQueryFinish(Object queryObj, long endTime){
        if (pathAssumQueryObjList == null) {
            pathAssumQueryObjList = new ArrayList<Object>();
        }
        if (queryObj != null && pathAssumQueryObjList.contains(queryObj)) {
            pathAssumQueryObjList.remove(queryObj);
            if (pathAssumqueryEndTime < endTime) {
                pathAssumqueryEndTime = endTime;
            }
            SogouMapLog.e("UpdateNavLocationUseSgLoc", "pathassum  onPathAssumQueryFinish ..pathAssumQueryCount is:.." + pathAssumqueryEndTime + "   mWaitForCloseNavDateEngine is :" + pathAssumQueryObjList.size());
            // The close happens only when the last query finishes and a close was requested. If
            // closeDataEngine returns non-zero, the request stays pending and is tried again on
            // the next finishing query.
            if (pathAssumQueryObjList.size() == 0) {
                if (mWaitForCloseNavDateEngine > 0) {
                    int result = NavDataEngineManager.closeDataEngine(pathAssumqueryEndTime);
                    if (result == 0) {
                        mWaitForCloseNavDateEngine = 0;
                    }
                }
            }
        }
    }
    /**
     * Returns null for null or empty input. Otherwise it makes sure there is a query mark and
     * appends the common params once, skipped if "&moblog=" is already present. The final replaces
     * tidy the joins: "h/p" with params "&a=1" becomes "h/p?&a=1" and then "h/p?a=1".
     */
    protected String makeUrl(String inputUrl) {
        if (NullUtils.isNull(inputUrl)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(inputUrl);
        if (!NullUtils.isNull(inputUrl) && !inputUrl.contains("?")) {
            sb.append("?");
        }
        
        // 加上url 附带参数
        if(sb.indexOf("&moblog=") < 0)
            sb.append(CommonParamsGetter.getInstance().getCommonParams());
        
        return sb.toString().replace("?&", "?").replace("&&", "&");
    }
}
