/*
 * Base state for a favourite that is synchronized with a cloud bookmark service. It keeps the
 * local creation time and version next to the cloud id, version, data id and creation time, plus a
 * sync status. Subclasses turn that state into a protobuf bookmark through getBookMark, and read
 * it back through parseFromBookmark and parseFromByteArray; toByteArray and the byte-array
 * constructor depend on them. The status is stored as the package-private ESyncInfoStatusType and
 * converted to and from the protobuf BookmarkStatus by the two getBookmarkStatus overloads.
 * updateDataByBookmark merges a server reply into a local copy according to that status.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.google.protobuf.GeneratedMessageLite;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

import java.io.Serializable;

/**
 * 收藏同步.
 */
public abstract class FavorSyncAbstractInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    // 用户id
    private String mAccount;

    // 是否同步到云
    private boolean mHasSynced;

    // 收藏唯一id
    protected String mLocalId;

    // 收藏在云侧id
    protected String mCloudFavorId = "";

    // 云端下发版本
    protected long mCloudVersion = 0;

    // 收藏内容的id
    protected String mCloudDataId = "";

    // 本地创建时间
    protected long mLocalCreateTime = 0;

    // 收藏的本地版本
    protected String mLocalVersion = "";

    /**
     * Has no initializer, so it stays 0 until a parse, a setter or updateDataByBookmark writes it.
     */
    protected long mCloudCreateTime;

    // 同步的状态
    protected ESyncInfoStatusType mStatus = ESyncInfoStatusType.UNKNOWN;

    // 城市
    protected String mCity;

    // 自定名
    protected String mName;

    // Tinyurl
    protected String mTinyUrl = "";

    // 路由请求的tinyfrom
    protected String mTinyFromUrl = "";

    // 路由的url
    protected String mRequestUrl = "";

    /**
     * A new favourite records its creation time and builds a local version from the current
     * milliseconds followed by a random int in 0..999999, with no padding. E.g. 12345 ms and a
     * random draw of 0.0421 give "12345" + "42100" = "1234542100". The clock is read twice, so the
     * two values can differ.
     */
    FavorSyncAbstractInfo() {
        mLocalCreateTime = System.currentTimeMillis();
        mLocalVersion = String.valueOf(System.currentTimeMillis()) + (int) (Math.random() * 1000000);
    }

    /**
     * This class's field initializers run before the parse, so the parse overwrites those
     * defaults. The local create time and version come only from the data, not the clock. Subclass
     * field initializers run after this constructor returns, so any subclass field with an
     * initializer would be reset after the parse.
     */
    FavorSyncAbstractInfo(byte[] data) throws AbstractQuery.ParseException {
        parseFromByteArray(data);
    }

    /**
     * Shallow copy: every field reference is shared with the original, so subclasses must copy
     * their own mutable members, as FavorSyncBus does. Because this class implements Cloneable,
     * Object.clone does not throw here and the catch is not reached.
     */
    public FavorSyncAbstractInfo clone() {
        FavorSyncAbstractInfo result = null;
        try {
            result = (FavorSyncAbstractInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            result = this;
        }
        return result;
    }

    /**
     * 将收藏序列化为字节数组
     */
    public final byte[] toByteArray() {
        // The subclass's getBookMark result must be a protobuf lite message, otherwise the cast
        // throws ClassCastException.
        return ((GeneratedMessageLite) getBookMark()).toByteArray();
    }

    /**
     * 从字节数组解析
     * 
     * @param data
     */
    public void parseFrom(final byte[] data) {
        // A ParseException is only printed, so the caller gets no sign that the data was rejected.
        try {
            parseFromByteArray(data);
        } catch (AbstractQuery.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据同步结果更新本地收藏.
     * 
     * @param map 更新本地并保存
     * @param sync 从网络获取的最新版本
     */
    @Deprecated
    public static void updateDataByBookmark(FavorSyncAbstractInfo map, FavorSyncAbstractInfo sync) {
        // versionUpdated copies only the cloud id, version and create time; the data id and the
        // name stay local.
        if (sync.getBookmarkStatus() == BookmarkSyncMessage.BookmarkStatus.versionUpdated) {
            map.mCloudFavorId = sync.getCloadFavorId();
            map.mCloudVersion = sync.getCloudVersion();
            map.mCloudCreateTime = sync.getCloudCreateTime();
        } else if (sync.getBookmarkStatus() == BookmarkSyncMessage.BookmarkStatus.summaryUpdated) {
            map.mCloudFavorId = sync.getCloadFavorId();
            map.mCloudVersion = sync.getCloudVersion();
            map.mCloudDataId = sync.getCloudDataId();
            map.mCloudCreateTime = sync.getCloudCreateTime();
            // Goes through setCustomName so a subclass override, such as the one in FavorSyncBus,
            // can mirror the name into its own data.
            map.setCustomName(sync.getCustomName());
        } else if (sync.getBookmarkStatus() == BookmarkSyncMessage.BookmarkStatus.detailUpdated) {
            try {
                // A detail update replaces all state, including the local version and create time,
                // by re-parsing sync's serialized bookmark.
                map.parseFromByteArray(sync.toByteArray());
            } catch (AbstractQuery.ParseException e) {
                e.printStackTrace();
            }
        } else if (sync.getBookmarkStatus() == BookmarkSyncMessage.BookmarkStatus.error) {
            // 出错时不更新
        } else {

            // Conflict, removed, repeat and unknown statuses take the cloud id, version, data id
            // and create time but not the name. These direct assignments bypass the null guards in
            // the setters.
            map.mCloudFavorId = sync.getCloadFavorId();
            map.mCloudVersion = sync.getCloudVersion();
            map.mCloudDataId = sync.getCloudDataId();
            map.mCloudCreateTime = sync.getCloudCreateTime();

        }
    }

    ESyncInfoStatusType getStatus() {
        return mStatus;
    }

    public String getTinyFromUrl() {
        return mTinyFromUrl;
    }

    public void setTinyFromUrl(String url) {
        this.mTinyFromUrl = url;

    }

    public String getTinyUrl() {
        return mTinyUrl;
    }

    public void setTinyUrl(String url) {
        this.mTinyUrl = url;
    }

    public void setCustomName(String name) {
        this.mName = name;
    }

    public String getCustomName() {
        return mName;
    }

    /**
     * A null id is ignored and the previous id, which starts out empty, is kept.
     */
    public void setCloadFavorId(String id) {
        if (id != null) {
            mCloudFavorId = id;
        }
    }

    public String getCloadFavorId() {
        return mCloudFavorId;
    }

    ESyncInfoStatusType getBookmarkStatus(BookmarkSyncMessage.BookmarkStatus bookStatus) {
        // Maps each protobuf status to its internal counterpart and any other value to UNKNOWN; a
        // null argument throws NullPointerException from the switch.
        switch (bookStatus) {
        case versionUpdated:
            return ESyncInfoStatusType.VERSION_UPDATED;
        case summaryUpdated:
            return ESyncInfoStatusType.SUMMARY_UPDATED;
        case detailUpdated:
            return ESyncInfoStatusType.DETAIL_UPDATED;
        case conflict:
            return ESyncInfoStatusType.CONFLICT;
        case removed:
            return ESyncInfoStatusType.REMOVED;
        case error:
            return ESyncInfoStatusType.ERROR;
        case repeat:
            return ESyncInfoStatusType.REPEAT;
        default:
            return ESyncInfoStatusType.UNKNOWN;
        }
    }

    void setBookmarkStatus(BookmarkSyncMessage.BookmarkStatus status) {
        mStatus = getBookmarkStatus(status);
    }

    public BookmarkSyncMessage.BookmarkStatus getBookmarkStatus() {
        // Inverse of the mapping above, so each of the eight internal statuses round-trips;
        // UNKNOWN maps to the protobuf unknown.
        switch (mStatus) {
        case VERSION_UPDATED:
            return BookmarkSyncMessage.BookmarkStatus.versionUpdated;
        case SUMMARY_UPDATED:
            return BookmarkSyncMessage.BookmarkStatus.summaryUpdated;
        case DETAIL_UPDATED:
            return BookmarkSyncMessage.BookmarkStatus.detailUpdated;
        case CONFLICT:
            return BookmarkSyncMessage.BookmarkStatus.conflict;
        case REMOVED:
            return BookmarkSyncMessage.BookmarkStatus.removed;
        case ERROR:
            return BookmarkSyncMessage.BookmarkStatus.error;
        case REPEAT:
            return BookmarkSyncMessage.BookmarkStatus.repeat;
        default:
            return BookmarkSyncMessage.BookmarkStatus.unknown;
        }
    }

    public void setLocalCreateTime(long createTime) {
        this.mLocalCreateTime = createTime;
    }

    public long getLocalCreateTime() {
        return mLocalCreateTime;
    }

    String getCloudDataId() {
        return mCloudDataId;
    }

    void setCloudDataId(String id) {
        // Same null guard as setCloadFavorId.
        if (id != null) {
            mCloudDataId = id;
        }
    }

    public long getCloudCreateTime() {
        return mCloudCreateTime;
    }

    public void setCloudCreateTime(long createTime) {
        this.mCloudCreateTime = createTime;
    }

    public long getCloudVersion() {
        return mCloudVersion;
    }

    void setCloudVersion(long version) {
        this.mCloudVersion = version;
    }

    String getLocalVersion() {
        return mLocalVersion;
    }

    void setLocalVersion(String locVersion) {
        this.mLocalVersion = locVersion;
    }

    // 是否已上传到收藏云端
    public boolean isOwned() {
        // True once a cloud id has been stored; FavorSyncBus uses this to send only the id,
        // version and name instead of the full bookmark.
        return !EmptyUtils.isEmpty(getCloadFavorId());
    }

    /**
     * Must return a protobuf lite message, since toByteArray casts the result to
     * GeneratedMessageLite.
     */
    abstract Object getBookMark();

    /**
     * setLocalId stores mLocalId, but what this returns is left to each subclass; FavorSyncBus
     * derives it from its transfer detail.
     */
    public abstract String getLocalId();

    public abstract ESyncInfoType getSyncInfoType();

    public void setLocalId(String id) {
        this.mLocalId = id;
    }

    abstract void parseFromBookmark(Object bookmark);

    /**
     * Called from the byte-array constructor, so implementations run before the subclass
     * constructor body.
     */
    abstract void parseFromByteArray(byte[] data) throws AbstractQuery.ParseException;

    public void setAccount(String id) {
        mAccount = id;
    }

    public String getAccount() {
        return mAccount;
    }

    // 表示当前同步信息是否已同步到云侧
    public void setSynced(boolean synced) {
        mHasSynced = synced;
    }

    public boolean hasSynced() {
        return mHasSynced;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    /**
     * 收藏类型
     */
    public enum ESyncInfoType {
        /**
         * POI类型
         */
        POI,
        RECTIFY_POI, // 纠错POI
        MARKER, // 地图标注
        MY_PLACE, // 我的位置
        BUS_STOP, // 换乘站点
        TRANSFER, // 换乘结果
        WALK, // 步行结果
        DRIVE, // 驾车结果
        TRAVEL_BOOK, // 旅游手账
        USER, // 用户
        ARTICLE, // 文章
    }

    /**
     * Package-private counterpart of the protobuf bookmark statuses, used for mStatus; the two
     * getBookmarkStatus overloads convert between them.
     */
    enum ESyncInfoStatusType {
        VERSION_UPDATED, SUMMARY_UPDATED, DETAIL_UPDATED, CONFLICT, REMOVED, ERROR, UNKNOWN, REPEAT
    }
}
