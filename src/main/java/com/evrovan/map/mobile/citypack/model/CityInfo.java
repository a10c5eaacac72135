package com.evrovan.map.mobile.citypack.model;

import com.evrovan.map.android.maps.citypack.domain.CityPackMeta;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.callback.CityPackStatusCallback;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.DataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.utils.CommonParamsGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A city pack (offline map or navigation data of one city) as the pack list, the download task
 * and the pages see it: its names, server address and version, sizes and download progress, its
 * status and pause reason, the files it unpacks to, and the newer pack that updates it.
 * CityPackImpl runs its download. It is the CityPack that the downloader and the pack pages hold;
 * the CityPack members at the end read and write this class's state. A running download stops at
 * its next chunk while CityPack.doDownloading is false.
 * <p>
 * Status: 0 none, 1 waiting, 2 preparing, 3 downloading, 4 completed, 5 paused, 6 failed.
 * Pause reason: 1 user, 2 no Wi-Fi, 3 storage error, 4 network.
 */
public abstract class CityInfo extends CityPack implements CityPackNode {

    /**
     * Offline route requests that hold the navigation data engine open. While one is pending, a
     * pack that finishes unpacking leaves the engine open and counts itself in isUnPacking or
     * pendingCount; the last request to finish then releases the engine (releaseRequest).
     */
    public static final List<Object> pendingCityPack = new ArrayList<Object>();
    public static final List<Object> pendingCityInfos = pendingCityPack;
    public static int isUnPacking;
    public static int pendingCount;

    /** Set when the pack list must be reloaded; MainActivity clears it. */
    public static volatile boolean needRefresh;
    /** Set once the page to add packs has been shown. */
    public static volatile boolean addPageShown;
    /** Set by the resume broadcast, for the retry thread. */
    public static volatile boolean resumeRequested;

    /** Marks an offline route request that uses the data engine. */
    public static synchronized void releaseRequest(Object request) {
        if (request != null && !pendingCityPack.contains(request)) {
            pendingCityPack.add(request);
        }
    }

    /**
     * Ends an offline route request opened at openTime. When it was the last and packs were
     * unpacked meanwhile, the engine is released.
     */
    public static synchronized void releaseRequest(Object request, long openTime) {
        if (request == null || !pendingCityPack.remove(request)) {
            return;
        }
        if (pendingCityPack.isEmpty() && (isUnPacking > 0 || pendingCount > 0)) {
            isUnPacking = 0;
            pendingCount = 0;
            DataEngineManager.closeOrRelease(openTime, false);
        }
    }

    protected String name;
    private String mFullName;
    private String mShortName;
    private String mInitial;
    protected String firstLetter;
    protected String provinceName;
    protected String provinceShortName;
    protected String pyName;
    protected String pyShortName;
    private String mCityId;
    private String mAdCode;
    private String mCityShortName;
    protected String url;
    protected String version;
    private String mLocalVersion;
    protected String updateDesc;
    private List<String> mUpdateDescDetail;
    private String mMajorUpdate;
    protected String filePath;
    private String mPath;
    private String mDataPath;
    private String mTag;
    protected String sat;
    protected String hot;
    protected String ecityInfo;
    private String mCenter;
    protected String deviceId;
    private String mUvid;
    private String mId;
    private int mPauseReason;
    protected int fileSize;
    protected int total;
    protected int progress;
    protected int level;
    protected int cityX;
    protected int cityY;
    protected int supportBus;
    private int mRank;
    private int mAllowedNetwork;
    private int mStartNetworkType;
    private int mStartType;
    private int mStopType;
    private int mPackType;
    private int mType;
    private int mViolationSupport;
    private int mDisplaySize;
    private int mSavedStatus;
    private int mIllegal;
    private int mLocalSize;
    private int mUnpackedSize;
    private int mTotalSize;
    private long mAddTime;
    private long mUpdateTime;
    private long mCreateTime;
    private long mDownloadTime;
    private long mModifyTime;
    private long mUserStartDownloadTime;
    private long mDownloadCreatedTime;
    private long mDownloadedTime;
    protected float recommendLevel;
    private boolean mPriority;
    protected int size;
    protected int initialTotal;
    protected boolean navMap;
    protected volatile boolean deleted;
    protected volatile boolean pausePending;
    protected volatile boolean updating;
    protected String presentVersion;
    protected String oldFilePath;

    private volatile int mStatus;
    private int mPercent;
    private int mDownloadedSize;
    private boolean mHasUpdate;
    private CityInfo mUpdatePack;
    private CityInfo mLocalPack;
    private CityPackStatusCallback mStatusListener;

    public abstract CityInfo getNextTask();

    public abstract CityInfo getPreviousTask();

    /** Stops the task and forgets the pack's download, keeping a downloaded file. */
    public abstract void cancel();

    /** Stops the task and removes the pack and its files. */
    public abstract void delete();

    public abstract void pauseTask();

    public abstract String getTempFilePath();

    /** Writes the pack's state to its meta file in the background. */
    public abstract void persistAsync();

    /** Queues the download, unless the pack is complete or a pause is pending. */
    public abstract void startDownload();

    /** Replaces this pack by its newer version (getPreviousTask), keeping or removing the file. */
    protected abstract void applyUpdate(boolean deleteLocalFile);

    /** Called after applyUpdate has taken over the newer version. */
    protected void onUpdateApplied() {
    }

    /** Called when the status changes; tells the listener. */
    protected void onStatusChanged(int newStatus) {
        CityPackStatusCallback listener = mStatusListener;
        if (listener != null) {
            listener.onStatusChanged(newStatus);
        }
        fireStatusChanged(newStatus);
    }

    /** The download started by the user now (fromUser) or by the app. */
    public void startDownload(boolean fromUser) {
        if (fromUser) {
            setUserStartDownloadTime(System.currentTimeMillis());
        }
        startDownload();
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        if (mStatus != status) {
            mStatus = status;
            onStatusChanged(status);
        }
    }

    /** Sets the status without telling anyone. */
    public void setStatusQuietly(int status) {
        mStatus = status;
    }

    /** Sets the status and saves it. */
    public void changeStatus(int status) {
        setStatus(status);
        persistAsync();
    }

    public int getDownloadStatus() {
        return mStatus;
    }

    public int getDownloadState() {
        return mStatus;
    }

    public void setDownloadState(int status) {
        setStatus(status);
    }

    public boolean isDownloading() {
        return mStatus == 1 || mStatus == 2 || mStatus == 3;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setStatusListener(CityPackStatusCallback listener) {
        mStatusListener = listener;
    }

    public boolean hasStatusListener() {
        return mStatusListener != null;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** With isSrcSize, the size is also the pack's original total, which a reset goes back to. */
    public void setSize(int size, boolean isSrcSize) {
        this.size = size;
        if (isSrcSize) {
            initialTotal = size;
        }
    }

    public void updateSize(int size, boolean isSrcSize) {
        setSize(size, isSrcSize);
    }

    /** Takes the bytes downloaded so far out of total. */
    protected void notifyProgress(int total, int progress) {
        mPercent = total > 0 ? (int) (progress * 100L / total) : 0;
        fireProgressChanged(total, progress);
    }

    /** Download progress in percent. */
    public int getPercent() {
        return mPercent;
    }

    public void setPercent(int percent) {
        mPercent = percent;
    }

    public int getDownloadedSize() {
        return mDownloadedSize;
    }

    /** With save, the state is written to the meta file too. */
    public void setDownloadedSize(int downloadedSize, boolean save) {
        mDownloadedSize = downloadedSize;
        if (save) {
            persistAsync();
        }
    }

    /** Back to not downloaded: status 0, no progress, no pause. */
    public void resetStatus() {
        setStatus(0);
        setPauseReason(0);
        setProgress(0);
        mPercent = 0;
        mDownloadedSize = 0;
        size = initialTotal;
        persistAsync();
    }

    /** Removes the pack's data file (or folder). */
    public boolean deleteFile() {
        return deletePath(getFile());
    }

    /** Removes the pack's data and download files. */
    public void deleteFiles() {
        deletePath(getFile());
        deletePath(getFilePath());
        deletePath(oldFilePath);
    }

    private static boolean deletePath(String path) {
        if (EmptyUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /** The download address with the common request parameters. */
    protected String resolveUrl(String url) {
        if (EmptyUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }
        if (sb.indexOf("&moblog=") < 0) {
            sb.append(CommonParamsGetter.getInstance().getCommonParams());
        }
        return sb.toString().replace("?&", "?").replace("&&", "&");
    }

    public boolean isNavMap() {
        return navMap;
    }

    public void setNavMap(boolean navMap) {
        this.navMap = navMap;
    }

    public void setNavMode(boolean navMap) {
        this.navMap = navMap;
    }

    public boolean isNav() {
        return navMap;
    }

    public boolean isNaviCityPack() {
        return navMap;
    }

    public void setNaviCityPack(boolean navMap) {
        this.navMap = navMap;
    }

    public boolean isOfflineNav() {
        return navMap;
    }

    public int getCoordX() {
        return cityX;
    }

    public int getCoordY() {
        return cityY;
    }

    public String getCityName() {
        return name;
    }

    public String getPinyinName() {
        return pyName;
    }

    public String getDownloadUrl() {
        return url;
    }

    public String getSatellite() {
        return sat;
    }

    public void setSatellite(String satellite) {
        sat = satellite;
    }

    public void setProvinceShotName(String provinceShortName) {
        this.provinceShortName = provinceShortName;
    }

    public void setBus(int supportBus) {
        this.supportBus = supportBus;
    }

    /** Whether the server has a newer version of this pack (getNewPack). */
    public boolean hasNewVersion() {
        return mHasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
    }

    /** The newer pack from the server that updates this one, or null. */
    public CityInfo getNewPack() {
        return mUpdatePack;
    }

    public void setUpdatePack(CityInfo updatePack) {
        mUpdatePack = updatePack;
    }

    /** For an update, the downloaded pack it replaces; else null. */
    public CityInfo getOldPack() {
        return mLocalPack;
    }

    public void setLocalPack(CityInfo localPack) {
        mLocalPack = localPack;
    }

    /** Whether this pack is the newer version of a downloaded one. */
    public boolean isUpdatePack() {
        return mLocalPack != null;
    }

    /** Writes the pack's state to its meta file. */
    public void save() {
        persistAsync();
    }

    /**
     * Takes the state saved in a meta file. The data file of a navigation pack is saved relative
     * to the service's navigation folder and gets that folder back here.
     */
    public void loadFrom(CityPackMeta.CityPackInfo info, CityPackService service) {
        name = info.getName();
        firstLetter = info.getFirstLetter();
        url = info.getUrl();
        version = info.getVersion();
        updateDesc = info.getUpdateDesc();
        provinceName = info.getProvinceName();
        provinceShortName = info.getProvinceShotName();
        pyName = info.getPyName();
        pyShortName = info.getPyShortName();
        ecityInfo = info.getEcityInfo();
        sat = info.getSat();
        hot = info.getHot();
        deviceId = info.getDeviceid();
        setUvid(info.getUvid());
        navMap = info.getIsnavMap();
        setStartType(info.getStartType());
        setStopType(info.getStopType());
        mStatus = info.getStatus();
        setSavedStatus(info.getStatus());
        setPauseReason(info.getPauseReason());
        recommendLevel = info.getRecommendLevel();
        size = info.getSize();
        initialTotal = info.getSize();
        total = info.getTotal();
        progress = info.getProgress();
        fileSize = info.getFileSize();
        cityX = info.getX();
        cityY = info.getY();
        level = info.getLevel();
        supportBus = info.getSupportBus();
        setUserStartDownloadTime(info.getUserStartDownloadTime());
        setDownloadCreatedTime(info.getDownloadCreatedTime());
        setDownloadedTime(info.getDownloadedTime());
        setModifyTime(info.getModifyTime());
        deleted = info.getIsDeleted();
        String navDir = service != null && service.getNavDir() != null ? service.getNavDir().getAbsolutePath() : null;
        filePath = withDir(navDir, info.getFile());
        oldFilePath = withDir(navDir, info.getOldFile());
        setPath(filePath);
        setFile(filePath);
    }

    private String withDir(String navDir, String file) {
        if (EmptyUtils.isEmpty(file)) {
            return null;
        }
        if (navMap && navDir != null && !file.startsWith(navDir)) {
            return navDir + file;
        }
        return file;
    }

    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public String getFullName() { return mFullName; }
    public void setFullName(String value) { mFullName = value; }
    public String getShortName() { return mShortName; }
    public void setShortName(String value) { mShortName = value; }
    public String getInitial() { return mInitial; }
    public void setInitial(String value) { mInitial = value; }
    public String getFirstLetter() { return firstLetter; }
    public void setFirstLetter(String value) { firstLetter = value; }
    /** The pack's province, the same as its province name. */
    public String getProvince() { return provinceName; }
    public void setProvince(String value) { provinceName = value; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String value) { provinceName = value; }
    public String getProvinceShortName() { return provinceShortName; }
    public void setProvinceShortName(String value) { provinceShortName = value; }
    public String getPyName() { return pyName; }
    public void setPyName(String value) { pyName = value; }
    public String getPyShortName() { return pyShortName; }
    public void setPyShortName(String value) { pyShortName = value; }
    public String getCityId() { return mCityId; }
    public void setCityId(String value) { mCityId = value; }
    public String getAdCode() { return mAdCode; }
    public void setAdCode(String value) { mAdCode = value; }
    public String getCityShortName() { return mCityShortName; }
    public void setCityShortName(String value) { mCityShortName = value; }
    public String getUrl() { return url; }
    public void setUrl(String value) { url = value; }
    public String getVersion() { return version; }
    public void setVersion(String value) { version = value; }
    public String getLocalVersion() { return mLocalVersion; }
    public void setLocalVersion(String value) { mLocalVersion = value; }
    public String getUpdateDesc() { return updateDesc; }
    public void setUpdateDesc(String value) { updateDesc = value; }
    public List<String> getUpdateDescDetail() { return mUpdateDescDetail; }
    public void setUpdateDescDetail(List<String> value) { mUpdateDescDetail = value; }
    public String getMajorUpdate() { return mMajorUpdate; }
    public void setMajorUpdate(String value) { mMajorUpdate = value; }
    /** The pack's file, the same as its file path (the meta file stores one path for both). */
    public String getFile() { return filePath; }
    public void setFile(String value) { filePath = value; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String value) { filePath = value; }
    public String getPath() { return mPath; }
    public void setPath(String value) { mPath = value; }
    public String getDataPath() { return mDataPath; }
    public void setDataPath(String value) { mDataPath = value; }
    public String getTag() { return mTag; }
    public void setTag(String value) { mTag = value; }
    public String getSat() { return sat; }
    public void setSat(String value) { sat = value; }
    public String getHot() { return hot; }
    public void setHot(String value) { hot = value; }
    public String getEcityInfo() { return ecityInfo; }
    public void setEcityInfo(String value) { ecityInfo = value; }
    public String getCenter() { return mCenter; }
    public void setCenter(String value) { mCenter = value; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String value) { deviceId = value; }
    public String getUvid() { return mUvid; }
    public void setUvid(String value) { mUvid = value; }
    public String getId() { return mId; }
    public void setId(String value) { mId = value; }
    public int getPauseReason() { return mPauseReason; }
    public void setPauseReason(int value) { mPauseReason = value; }
    public int getFileSize() { return fileSize; }
    public void setFileSize(int value) { fileSize = value; }
    public int getTotal() { return total; }
    public void setTotal(int value) { total = value; }
    public int getProgress() { return progress; }
    public void setProgress(int value) { progress = value; }
    public int getLevel() { return level; }
    public void setLevel(int value) { level = value; }
    public int getCityX() { return cityX; }
    public void setX(int value) { cityX = value; }
    public int getCityY() { return cityY; }
    public void setY(int value) { cityY = value; }
    public int getSupportBus() { return supportBus; }
    public void setSupportBus(int value) { supportBus = value; }
    public int getRank() { return mRank; }
    public void setRank(int value) { mRank = value; }
    public int getAllowedNetwork() { return mAllowedNetwork; }
    public void setAllowedNetwork(int value) { mAllowedNetwork = value; }
    public int getStartNetworkType() { return mStartNetworkType; }
    public void setStartNetworkType(int value) { mStartNetworkType = value; }
    public int getStartType() { return mStartType; }
    public void setStartType(int value) { mStartType = value; }
    public int getStopType() { return mStopType; }
    public void setStopType(int value) { mStopType = value; }
    public int getPackType() { return mPackType; }
    public void setPackType(int value) { mPackType = value; }
    public int getType() { return mType; }
    public void setType(int value) { mType = value; }
    public int getViolationSupport() { return mViolationSupport; }
    public void setViolationSupport(int value) { mViolationSupport = value; }
    public int getDisplaySize() { return mDisplaySize; }
    public void setDisplaySize(int value) { mDisplaySize = value; }
    public int getSavedStatus() { return mSavedStatus; }
    public void setSavedStatus(int value) { mSavedStatus = value; }
    public int getIllegal() { return mIllegal; }
    public void setIllegal(int value) { mIllegal = value; }
    public int getLocalSize() { return mLocalSize; }
    public void setLocalSize(int value) { mLocalSize = value; }
    public int getUnpackedSize() { return mUnpackedSize; }
    public void setUnpackedSize(int value) { mUnpackedSize = value; }
    public int getTotalSize() { return mTotalSize; }
    public void setTotalSize(int value) { mTotalSize = value; }
    public long getAddTime() { return mAddTime; }
    public void setAddTime(long value) { mAddTime = value; }
    public long getUpdateTime() { return mUpdateTime; }
    public void setUpdateTime(long value) { mUpdateTime = value; }
    public long getCreateTime() { return mCreateTime; }
    public void setCreateTime(long value) { mCreateTime = value; }
    public long getDownloadTime() { return mDownloadTime; }
    public void setDownloadTime(long value) { mDownloadTime = value; }
    public long getModifyTime() { return mModifyTime; }
    public void setModifyTime(long value) { mModifyTime = value; }
    public long getUserStartDownloadTime() { return mUserStartDownloadTime; }
    public void setUserStartDownloadTime(long value) { mUserStartDownloadTime = value; }
    public long getDownloadCreatedTime() { return mDownloadCreatedTime; }
    public void setDownloadCreatedTime(long value) { mDownloadCreatedTime = value; }
    public long getDownloadedTime() { return mDownloadedTime; }
    public void setDownloadedTime(long value) { mDownloadedTime = value; }
    public float getRecommendLevel() { return recommendLevel; }
    public void setRecommendLevel(float value) { recommendLevel = value; }
    public boolean isPriority() { return mPriority; }
    public void setPriority(boolean value) { mPriority = value; }

    // The CityPack names of the members above.

    @Override
    public void initFromInfo(CityPackMeta.CityPackInfo info, CityPackService service) {
        loadFrom(info, service);
    }

    @Override
    public void persistenceAsyn() {
        persistAsync();
    }

    /** Stops the task and removes the pack, with or without its data file. */
    public abstract void deleteTask(boolean deleteLocalFile);

    @Override
    public void delete(boolean deleteLocalFile) {
        deleteTask(deleteLocalFile);
    }

    @Override
    protected void startDownloadInternal() {
        startDownload();
    }

    @Override
    protected void pauseDownloadInternal() {
        pauseTask();
    }

    /** Downloads the newer version of the pack. */
    @Override
    protected void updateInternal(boolean rightnow) {
        CityInfo newPack = getNewPack();
        if (newPack != null) {
            newPack.startDownload(rightnow);
        }
    }

    @Override
    public CityInfo getUpdatePack() {
        return getNewPack();
    }

    @Override
    public boolean isUpdateAvailable() {
        return hasNewVersion();
    }

    @Override
    public void setUpdateAvailable(boolean updateAvailable) {
        setHasUpdate(updateAvailable);
    }

    @Override
    public String getUpdateMajor() {
        return mMajorUpdate;
    }

    @Override
    public void setUpdateMajor(String updateMajor) {
        mMajorUpdate = updateMajor;
    }

    @Override
    public int getX() {
        return cityX;
    }

    @Override
    public int getY() {
        return cityY;
    }

    @Override
    public String getShotName() {
        return mShortName;
    }

    @Override
    public void setShotName(String shortName) {
        mShortName = shortName;
    }

    @Override
    public String getProvinceShotName() {
        return provinceShortName;
    }

    @Override
    public String getOi() {
        return mInitial;
    }

    @Override
    public void setOi(String oi) {
        mInitial = oi;
    }

    @Override
    public String getEmap() {
        return mTag;
    }

    @Override
    public void setEmap(String emap) {
        mTag = emap;
    }

    @Override
    public void setRecommendLevel(int level) {
        recommendLevel = level;
    }

    @Override
    public int getBus() {
        return supportBus;
    }

    @Override
    public String getOldFile() {
        return oldFilePath;
    }

    @Override
    public boolean IsNaviCityPack() {
        return navMap;
    }

    @Override
    public void setIsnaviCityPack(boolean navi) {
        navMap = navi;
    }

    @Override
    public boolean isIsDeleted() {
        return deleted;
    }

    @Override
    public boolean isTaskAlive() {
        int status = getStatus();
        return status == ST_WAITING || status == ST_PREPARING || status == ST_DOWNLOADING
                || status == ST_FAILED_STORAGE_LAKE || (status == ST_PAUSED && getPauseReason() != PAUSE_USER);
    }

    @Override
    public boolean isTaskRunning() {
        return isDownloading();
    }

    @Override
    public boolean isUserPaused() {
        return getStatus() == ST_PAUSED && getPauseReason() == PAUSE_USER;
    }

    @Override
    public boolean sameNameAs(CityPack p) {
        return name != null && p != null && name.equals(p.getName());
    }

    @Override
    public int versionToInt() {
        if (version != null && version.length() > 1) {
            return Integer.parseInt(version.substring(1));
        }
        return 0;
    }

    @Override
    public boolean exists() {
        return getFile() != null && new File(getFile()).exists();
    }
}
