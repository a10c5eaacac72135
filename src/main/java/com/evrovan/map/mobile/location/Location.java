/*
 * Holds one position fix as it passes through map matching: the raw Android fix, a working copy of
 * it, and an optional matched ("modified") position, together with the matcher's link, route,
 * score, sensor and satellite-quality fields. The public constructors keep the raw fix by
 * reference and make a separate copy for the working location. copyMMResult then brings matcher
 * output from another instance onto this one, while copy, copyInsertLocResult and clone duplicate
 * a whole instance. getFinalLocation and isGoodMM choose the matched position or check it against
 * the raw one. The dump methods write fields as ampersand-separated key=value strings for logs,
 * and they expect the locations they read to be set.
 */
package com.evrovan.map.mobile.location;

import android.os.SystemClock;

import com.evrovan.map.mobile.locationnavidata.ExtraInfo;
import com.evrovan.map.mobile.locationnavidata.NaviLinkKey;

import java.util.HashSet;

public class Location extends LocationBase implements Cloneable {

    static final int MM_BEFORE = 0;
    static final int MM_AFTER = 1;

    /**
     * Distance limit used by isGoodMM, in whatever units CoordConverter.distanceBetween returns.
     * The field is static and not final, so changing it changes the check for every instance at
     * once.
     */
    public static double DIST = 30;

    /**
     * Captured once, when the instance is created, from the monotonic clock (milliseconds since
     * boot). copy and clone overwrite it with the source's value, while copyInsertLocResult keeps
     * this instance's value.
     */
    private long mElapsedTime = SystemClock.elapsedRealtime();
    private int mWifiState;
    private double mAdjustSpeed;
    /**
     * Raw fix as received. It is shared by reference, never copied, by the constructors, copy,
     * copyInsertLocResult and clone, so every duplicate points at the same object.
     */
    private android.location.Location mOriLoc = null; // 原始位置
    private double mHdop = 0.0;
    private double mPdop = 0.0;
    private int mFix = 0;
    private int mDelay = 0;
    private int mNos = 0;


    /**
     * Working location. The constructors, copy and clone always give it its own
     * android.location.Location, so setTime and other edits do not reach mOriLoc.
     */
    private android.location.Location mLoc = null;

    // 地图匹配信息
    private int mMapMatchStatus = 3; // 定位质量 0:弱点 1:射影失败点 2:定位修正点 3:其它
    /**
     * Stays -1 until setmMapMatchCode is called. It is written into dumpMMReport and dumpAllGPS as
     * the "c" key.
     */
    private int mMapMatchCode = -1; // 导航层返回的错误代码
    /**
     * Matched position. When it is null, getFinalLocation falls back to the raw fix, hasModifyLoc
     * is false and isGoodMM returns false.
     */
    private android.location.Location mModifyLoc = null;
    /**
     * Starts at -1. equals compares it, and the dumps write it as "link".
     */
    private int mCurLinkUID = -1; // 当前的Linkid
    /**
     * Starts at -1, and isOnRoute treats exactly -1 as "not on a route".
     */
    private int mNativeRouteIdx = -1; // 路线Index
    private int mCode = 0;
    private int mInsert = 0; // 是否插值点

    // 二次处理数据

    public int nOptLinkID0;// 0 记录当前link
    public int nOptLinkID1;// 1 记录前link
    public int nOptLinkID2;// 2 记录后link
    public String strNameOptLink0;// 下一个方向-当前link路名
    public String strNameOptLink1;// 上一个方向-前link路名
    public String strNameOptLink2;// 下一个方向-后link路名
    public int nLink0Dir;// 上一时刻的顺逆着方向 0 顺着   1 逆着
    public int nLink1Dir;// 上一时刻的顺逆着方向 0 顺着   1 逆着
    public int nLink2Dir;// 上一时刻的顺逆着方向 0 顺着   1 逆着
    /**
     * Copied together with the three link ids, names and directions by every copy method, so a
     * duplicate carries the same neighbouring-link set.
     */
    public int nOptLinkSize = 0;
    private long mInsertLocUnique = 0;

    private int mSrc = 0; // 数据源
    /**
     * Compared in equals and written as "conf". copyMMResult sets it to 2 (weak match) or 3 from
     * the matcher flags, but only for fixes whose raw provider is exactly "gps".
     */
    private int mConfidence = 0;

    private int mMMFlag = 0;
    private boolean mAlongLinkDirect = true;
    private double mNavtiveHScore;
    private double mNavtiveUhScore;
    private boolean mNavtiveIsWeak;
    private boolean mNavtiveIsReroute;
    private int mNavtiveiPrjIndex;
    private double mNavtiveCredibility;
    private int mNavtivecurLinkKeyX1;
    private int mNavtivecurLinkKeyY1;
    private int mNavtivecurLinkKeyX2;
    private int mNavtivecurLinkKeyY2;
    private int mNavtivecurUNRLinkID;

    private int mBypassMM = 0;   // 绕过地图匹配
    public boolean mYaw;//航位推算点
    public int inertialNavigation;//惯性导航状态
    public ExtraInfo[] mExtraInfos;//额外信息
    public double speedAdjustment;//修正速度（地图匹配后速度）
    public int mMSHit;//地图匹配的状态
    public int mNativeRouteIdxPoint;//轨迹点序号
    public double mNativeRouteIdxPointOffset;//轨迹偏差
    public String mRoadName;//轨迹点所在的路名
    private int speedlimited=0;
    public boolean mOpenSensor = false; //是否打开传感器辅助
    public String mstrSensor; //传感器辅助状态字符串

    private int source=0;

    /**
     * Leaves every location null. Only code in this package can call it, and it must set the
     * locations before any dump, copy or distance method runs.
     */
    Location() {

    }

    /**
     * Same as the two-argument constructor, and it also records the data source through setSrc.
     * mLoc is a separate copy of oriloc, while mOriLoc is the caller's own object.
     */
    public Location(int src, int provider, android.location.Location oriloc) {
        super.setProvider(provider);
        this.mOriLoc = oriloc;
        this.mLoc = new android.location.Location(oriloc);
        setSrc(src);
    }

    public Location(int provider, android.location.Location oriloc) {
        super.setProvider(provider);
        this.mOriLoc = oriloc;
        this.mLoc = new android.location.Location(oriloc);
    }

    /**
     * Delegates to copy, so the new instance gets its own token set and its own working and
     * matched locations, but shares the raw fix and the ExtraInfo array with the source.
     */
    public Location(Location in) {
        copy(in);
    }

    public android.location.Location getOriLocation() {
        return this.mOriLoc;
    }

    /**
     * Lower-cases the working location's provider before comparing it with the platform GPS
     * provider name. A provider of "GPS" therefore also gives 1, and any other provider gives 2.
     * The result fits dumpRawInsertLoc, which treats 1 as GPS.
     */
    public int getType()
    {
        return android.location.LocationManager.GPS_PROVIDER.equals(mLoc.getProvider().toLowerCase()) ? 1 : 2;
    }
    public void setSource(int i){
        source = i;
    }
    public int getSource(){
        return source;
    }

    /**
     * Always returns 0. The value is only stored here, and every copy method carries it across.
     */
    public int setBypassMM(int bypass) {
        mBypassMM = bypass;
        return 0;
    }

    public int getBypassMM() {
        return mBypassMM;
    }

    public int setSrc(int src) {
        mSrc = src;
        return 0;
    }

    public int getSrc() {
        return mSrc;
    }

    public android.location.Location getLocation() {
        return mLoc;
    }

    public void setLocation(android.location.Location loc) {
        mLoc = loc;
    }

    @Override
    public String toString() {
        String str = "";
        str = str + "src:" + mProvider;
        if (mLoc != null) {
            str = str + ",loc:" + mLoc.toString();
        }
        if (mModifyLoc != null) {
            str = str + ",locModify:" + mModifyLoc.toString();
        }
        str = str + ",link:" + mCurLinkUID;
        switch (mMapMatchStatus) {
            case 0:
                str = str + ",Status::rough";
                break;
            case 1:
                str = str + ",prj:abnormal";
                break;
            case 2:
                str = str + ",Status:moidfy";
                break;
            default:
                break;
        }
        return str;
    }

    public boolean hasModifyLoc() {
        return this.mModifyLoc != null;
    }

    /**
     * Requires a matched position. It gives the matched position the working fix's timestamp, not
     * the raw fix's.
     */
    public void setModifyGpsTimeToMloc() {
        this.mModifyLoc.setTime(mLoc.getTime());
    }

    public android.location.Location getModifyLocation() {
        return this.mModifyLoc;
    }

    public void clearModifyLoc() {
        this.mModifyLoc = null;
    }

    /**
     * Prefers the matched position and otherwise returns the raw fix, never the working copy.
     * Edits made to mLoc after construction therefore do not appear here.
     */
    public android.location.Location getFinalLocation() {
        return this.mModifyLoc == null ? mOriLoc : mModifyLoc;
    }

    @Override
    public boolean equals(Object loc) {
        if (loc.getClass() != Location.class)
            return false;
        if (this.mProvider != ((Location) loc).mProvider
                || this.mConfidence != ((Location) loc).mConfidence)
            return false;
        if ((this.mCurLinkUID != ((Location) loc).mCurLinkUID))
            return false;
        if ((this.mOriLoc != null && ((Location) loc).mOriLoc != null)
                && !this.mOriLoc.equals(((Location) loc).mOriLoc))
            return false;

        // 仅一方为空时不相等
        if ((this.mOriLoc == null) != (((Location) loc).mOriLoc == null))
            return false;

        if ((this.mLoc != null && ((Location) loc).mLoc != null)
                && !this.mLoc.equals(((Location) loc).mLoc))
            return false;

        if ((this.mLoc == null) != (((Location) loc).mLoc == null))
            return false;

        if ((this.mModifyLoc != null && ((Location) loc).mModifyLoc != null)
                && !this.mModifyLoc.equals(((Location) loc).mModifyLoc))
            return false;

        if ((this.mModifyLoc == null) != (((Location) loc).mModifyLoc == null))
            return false;

        return true;
    }

    /**
     * Copies matcher output onto this fix but keeps this fix's own working location, raw fix,
     * elapsed time, Wi-Fi state, adjusted speed, match code and tokens. Confidence is not copied.
     * For a raw provider of exactly "gps" it is derived from the weak flag, and otherwise it stays
     * as it was. This method reads mOriLoc, so it must be set.
     */
    public void copyMMResult(Location loc)
    {
        this.mProvider = loc.mProvider;
        this.mCurLinkUID = loc.mCurLinkUID;
        this.mAlongLinkDirect = loc.mAlongLinkDirect;
        this.mHdop = loc.mHdop;
        this.mPdop = loc.mPdop;
        this.mDelay = loc.mDelay;
        this.mFix = loc.mFix;
        this.mNos = loc.mNos;
        this.mMapMatchStatus = loc.mMapMatchStatus;
        this.mNavtiveCredibility = loc.mNavtiveCredibility;
        this.mNavtivecurLinkKeyX1 = loc.mNavtivecurLinkKeyX1;
        this.mNavtivecurLinkKeyX2 = loc.mNavtivecurLinkKeyX2;
        this.mNavtivecurLinkKeyY1 = loc.mNavtivecurLinkKeyY1;
        this.mNavtivecurLinkKeyY2 = loc.mNavtivecurLinkKeyY2;
        this.mNavtivecurUNRLinkID = loc.mNavtivecurUNRLinkID;
        this.mNavtiveHScore = loc.mNavtiveHScore;
        this.mNavtiveIsWeak = loc.mNavtiveIsWeak;
        this.mNavtiveiPrjIndex = loc.mNavtiveiPrjIndex;
        this.mNavtiveIsReroute = loc.mNavtiveIsReroute;
        this.mNavtiveUhScore = loc.mNavtiveUhScore;
        this.mNativeRouteIdx = loc.mNativeRouteIdx;
        this.mCode = loc.mCode;
        this.mInsert = loc.mInsert;
        this.mInsertLocUnique = loc.mInsertLocUnique;
        this.mMMFlag = loc.mMMFlag;
        this.nOptLinkSize = loc.nOptLinkSize;
        this.nOptLinkID0 = loc.nOptLinkID0;
        this.nOptLinkID1 = loc.nOptLinkID1;
        this.nOptLinkID2 = loc.nOptLinkID2;
        this.strNameOptLink0 = loc.strNameOptLink0;
        this.strNameOptLink1 = loc.strNameOptLink1;
        this.strNameOptLink2 = loc.strNameOptLink2;
        this.nLink0Dir = loc.nLink0Dir;
        this.nLink1Dir = loc.nLink1Dir;
        this.nLink2Dir = loc.nLink2Dir;
        this.mSrc = loc.mSrc;
        this.mBypassMM = loc.mBypassMM;
        this.mMSHit = loc.mMSHit;
        this.mYaw = loc.mYaw;
        this.inertialNavigation = loc.inertialNavigation;
        this.mExtraInfos = loc.mExtraInfos;
        this.speedAdjustment = loc.speedAdjustment;
        this.mNativeRouteIdxPoint = loc.mNativeRouteIdxPoint;
        this.mNativeRouteIdxPointOffset = loc.mNativeRouteIdxPointOffset;
        this.mRoadName = loc.mRoadName;
        this.mOpenSensor = loc.mOpenSensor;
        this.speedlimited = loc.speedlimited;
        this.source = loc.source;
        // Exact, case-sensitive comparison, unlike getType's. Example: a source fix whose weak
        // flag is true gives this "gps" fix confidence 2, and a false flag gives 3.
        if("gps".equals(mOriLoc.getProvider()))
        {
            if(loc.mNavtiveIsWeak)
                this.mConfidence = 2;
            else
                this.mConfidence = 3;
        }
        // Takes a copy of the source's matched position and then stamps it with this fix's raw
        // provider and time, so the match result is dated to this fix and not the source's. If the
        // source has no matched position, this one's is cleared.
        if (loc.mModifyLoc != null) {
            this.mModifyLoc = new android.location.Location(loc.mModifyLoc);
            this.mModifyLoc.setProvider(mOriLoc.getProvider());
            this.mModifyLoc.setTime(mOriLoc.getTime());
        }
        else
        {
            mModifyLoc = null;
        }
    }
    /**
     * Full copy. The token set is rebuilt so that later changes to either set stay separate, and
     * the working and matched locations are copied with Android's copy constructor. The raw fix
     * and the ExtraInfo array are shared by reference, and the strings are shared because they are
     * immutable.
     */
    public void copy(Location loc) {
        this.mProvider = loc.mProvider;
        this.token = new HashSet<>();
        this.token.addAll(loc.token);
        this.mElapsedTime = loc.mElapsedTime;
        this.mAdjustSpeed = loc.mAdjustSpeed;
        this.mWifiState = loc.mWifiState;
        this.mConfidence = loc.mConfidence;
        this.mCurLinkUID = loc.mCurLinkUID;
        this.mAlongLinkDirect = loc.mAlongLinkDirect;
        this.mDelay = loc.mDelay;
        this.mFix = loc.mFix;
        this.mHdop = loc.mHdop;
        this.mMapMatchStatus = loc.mMapMatchStatus;
        this.mMapMatchCode = loc.mMapMatchCode;
        this.mNavtiveCredibility = loc.mNavtiveCredibility;
        this.mNavtivecurLinkKeyX1 = loc.mNavtivecurLinkKeyX1;
        this.mNavtivecurLinkKeyX2 = loc.mNavtivecurLinkKeyX2;
        this.mNavtivecurLinkKeyY1 = loc.mNavtivecurLinkKeyY1;
        this.mNavtivecurLinkKeyY2 = loc.mNavtivecurLinkKeyY2;
        this.mNavtivecurUNRLinkID = loc.mNavtivecurUNRLinkID;
        this.mNavtiveHScore = loc.mNavtiveHScore;
        this.mNavtiveIsWeak = loc.mNavtiveIsWeak;
        this.mNativeRouteIdx = loc.mNativeRouteIdx;
        this.mCode = loc.mCode;
        this.mInsert = loc.mInsert;
        this.mInsertLocUnique = loc.mInsertLocUnique;
        this.mMMFlag = loc.mMMFlag;
        this.mNavtiveiPrjIndex = loc.mNavtiveiPrjIndex;
        this.mNavtiveIsReroute = loc.mNavtiveIsReroute;
        this.mNavtiveUhScore = loc.mNavtiveUhScore;
        this.mNos = loc.mNos;
        this.mPdop = loc.mPdop;
        this.nOptLinkSize = loc.nOptLinkSize;
        this.nOptLinkID0 = loc.nOptLinkID0;
        this.nOptLinkID1 = loc.nOptLinkID1;
        this.nOptLinkID2 = loc.nOptLinkID2;
        this.strNameOptLink0 = loc.strNameOptLink0;
        this.strNameOptLink1 = loc.strNameOptLink1;
        this.strNameOptLink2 = loc.strNameOptLink2;
        this.nLink0Dir = loc.nLink0Dir;
        this.nLink1Dir = loc.nLink1Dir;
        this.nLink2Dir = loc.nLink2Dir;
        this.mSrc = loc.mSrc;
        this.mBypassMM = loc.mBypassMM;
        this.mMSHit = loc.mMSHit;
        this.mYaw = loc.mYaw;
        this.inertialNavigation = loc.inertialNavigation;
        this.mExtraInfos = loc.mExtraInfos;
        this.speedAdjustment = loc.speedAdjustment;
        this.mNativeRouteIdxPoint = loc.mNativeRouteIdxPoint;
        this.mNativeRouteIdxPointOffset = loc.mNativeRouteIdxPointOffset;
        this.mRoadName = loc.mRoadName;
        this.mOpenSensor = loc.mOpenSensor;
        this.speedlimited = loc.speedlimited;
        this.source = loc.source;
        if (loc.mLoc != null) {
            this.mLoc = new android.location.Location(loc.mLoc);
        } else {
            this.mLoc = null;
        }

        this.mOriLoc = loc.mOriLoc;
        if (loc.mModifyLoc != null) {
            this.mModifyLoc = new android.location.Location(loc.mModifyLoc);
        } else {
            this.mModifyLoc = null;
        }
    }

    /**
     * Copies the same fields in the same way as copy, with one difference: mElapsedTime is kept,
     * so this instance keeps the creation time it already had.
     */
    public void copyInsertLocResult(Location loc)
    {
        this.mProvider = loc.mProvider;
        this.token = new HashSet<>();
        this.token.addAll(loc.token);
        this.mAdjustSpeed = loc.mAdjustSpeed;
        this.mWifiState = loc.mWifiState;
        this.mConfidence = loc.mConfidence;
        this.mCurLinkUID = loc.mCurLinkUID;
        this.mAlongLinkDirect = loc.mAlongLinkDirect;
        this.mDelay = loc.mDelay;
        this.mFix = loc.mFix;
        this.mHdop = loc.mHdop;
        this.mMapMatchStatus = loc.mMapMatchStatus;
        this.mMapMatchCode = loc.mMapMatchCode;
        this.mNavtiveCredibility = loc.mNavtiveCredibility;
        this.mNavtivecurLinkKeyX1 = loc.mNavtivecurLinkKeyX1;
        this.mNavtivecurLinkKeyX2 = loc.mNavtivecurLinkKeyX2;
        this.mNavtivecurLinkKeyY1 = loc.mNavtivecurLinkKeyY1;
        this.mNavtivecurLinkKeyY2 = loc.mNavtivecurLinkKeyY2;
        this.mNavtivecurUNRLinkID = loc.mNavtivecurUNRLinkID;
        this.mNavtiveHScore = loc.mNavtiveHScore;
        this.mNavtiveIsWeak = loc.mNavtiveIsWeak;
        this.mNativeRouteIdx = loc.mNativeRouteIdx;
        this.mCode = loc.mCode;
        this.mInsert = loc.mInsert;
        this.mInsertLocUnique = loc.mInsertLocUnique;
        this.mMMFlag = loc.mMMFlag;
        this.mNavtiveiPrjIndex = loc.mNavtiveiPrjIndex;
        this.mNavtiveIsReroute = loc.mNavtiveIsReroute;
        this.mNavtiveUhScore = loc.mNavtiveUhScore;
        this.mNos = loc.mNos;
        this.mPdop = loc.mPdop;
        this.nOptLinkSize = loc.nOptLinkSize;
        this.nOptLinkID0 = loc.nOptLinkID0;
        this.nOptLinkID1 = loc.nOptLinkID1;
        this.nOptLinkID2 = loc.nOptLinkID2;
        this.strNameOptLink0 = loc.strNameOptLink0;
        this.strNameOptLink1 = loc.strNameOptLink1;
        this.strNameOptLink2 = loc.strNameOptLink2;
        this.nLink0Dir = loc.nLink0Dir;
        this.nLink1Dir = loc.nLink1Dir;
        this.nLink2Dir = loc.nLink2Dir;
        this.mSrc = loc.mSrc;
        this.mBypassMM = loc.mBypassMM;
        this.mMSHit = loc.mMSHit;
        this.mYaw = loc.mYaw;
        this.inertialNavigation = loc.inertialNavigation;
        this.mExtraInfos = loc.mExtraInfos;
        this.speedAdjustment = loc.speedAdjustment;
        this.mNativeRouteIdxPoint = loc.mNativeRouteIdxPoint;
        this.mNativeRouteIdxPointOffset = loc.mNativeRouteIdxPointOffset;
        this.mRoadName = loc.mRoadName;
        this.mOpenSensor = loc.mOpenSensor;
        this.speedlimited = loc.speedlimited;
        this.source = loc.source;
        if (loc.mLoc != null) {
            this.mLoc = new android.location.Location(loc.mLoc);
        } else {
            this.mLoc = null;
        }

        this.mOriLoc = loc.mOriLoc;
        if (loc.mModifyLoc != null) {
            this.mModifyLoc = new android.location.Location(loc.mModifyLoc);
        } else {
            this.mModifyLoc = null;
        }
    }

    @Override
    public Location clone() {
        try {
            Location clone = (Location) super.clone();

            clone.mProvider = this.mProvider;
            clone.token = new HashSet<>();
            clone.token.addAll(this.token);
            clone.mElapsedTime = this.mElapsedTime;
            clone.mWifiState = this.mWifiState;
            clone.mAdjustSpeed = this.mAdjustSpeed;
            clone.mConfidence = this.mConfidence;
            clone.mCurLinkUID = this.mCurLinkUID;
            clone.mAlongLinkDirect = this.mAlongLinkDirect;
            clone.mDelay = this.mDelay;
            clone.mFix = this.mFix;
            clone.mHdop = this.mHdop;
            clone.mMapMatchStatus = this.mMapMatchStatus;
            clone.mMapMatchCode = this.mMapMatchCode;
            clone.mNavtiveCredibility = this.mNavtiveCredibility;
            clone.mNavtivecurLinkKeyX1 = this.mNavtivecurLinkKeyX1;
            clone.mNavtivecurLinkKeyX2 = this.mNavtivecurLinkKeyX2;
            clone.mNavtivecurLinkKeyY1 = this.mNavtivecurLinkKeyY1;
            clone.mNavtivecurLinkKeyY2 = this.mNavtivecurLinkKeyY2;
            clone.mNavtivecurUNRLinkID = this.mNavtivecurUNRLinkID;
            clone.mNavtiveHScore = this.mNavtiveHScore;
            clone.mNavtiveIsWeak = this.mNavtiveIsWeak;
            clone.mNativeRouteIdx = this.mNativeRouteIdx;
            clone.mCode = this.mCode;
            clone.mInsert = this.mInsert;
            clone.mInsertLocUnique = this.mInsertLocUnique;
            clone.mMMFlag = this.mMMFlag;
            clone.mNavtiveiPrjIndex = this.mNavtiveiPrjIndex;
            clone.mNavtiveIsReroute = this.mNavtiveIsReroute;
            clone.mNavtiveUhScore = this.mNavtiveUhScore;
            clone.mNos = this.mNos;
            clone.mPdop = this.mPdop;
            clone.mOriLoc = this.mOriLoc;
            clone.nOptLinkSize = this.nOptLinkSize;
            clone.nOptLinkID0 = this.nOptLinkID0;
            clone.nOptLinkID1 = this.nOptLinkID1;
            clone.nOptLinkID2 = this.nOptLinkID2;
            clone.strNameOptLink0 = this.strNameOptLink0;
            clone.strNameOptLink1 = this.strNameOptLink1;
            clone.strNameOptLink2 = this.strNameOptLink2;
            clone.nLink0Dir = this.nLink0Dir;
            clone.nLink1Dir = this.nLink1Dir;
            clone.nLink2Dir = this.nLink2Dir;
            clone.mSrc = this.mSrc;
            clone.mBypassMM = this.mBypassMM;
            clone.mMSHit = this.mMSHit;
            clone.mYaw = this.mYaw;
            clone.inertialNavigation = this.inertialNavigation;
            clone.mExtraInfos = this.mExtraInfos;
            clone.speedAdjustment = this.speedAdjustment;
            clone.mNativeRouteIdxPoint = this.mNativeRouteIdxPoint;
            clone.mNativeRouteIdxPointOffset = this.mNativeRouteIdxPointOffset;
            clone.mRoadName = this.mRoadName;
            clone.mOpenSensor = this.mOpenSensor;
            clone.speedlimited = this.speedlimited;
            clone.source = this.source;
            if (this.mLoc != null) {
                clone.mLoc = new android.location.Location(this.mLoc);
            } else {
                clone.mLoc = null;
            }
            if (this.mModifyLoc != null) {
                clone.mModifyLoc = new android.location.Location(this.mModifyLoc);
            }

            else {
                clone.mModifyLoc = null;
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            System.out.println("Cloning not allowed.");
            return this;
        }
    }

    public double getHdop() {
        return mHdop;
    }

    public void setHdop(double mHdop) {
        this.mHdop = mHdop;
    }

    public double getPDdop() {
        return mPdop;
    }

    public void setPDdop(double mPDdop) {
        this.mPdop = mPDdop;
    }

    public int getFix() {
        return mFix;
    }

    public void setFix(int mFix) {
        this.mFix = mFix;
    }

    public int getDelay() {
        return mDelay;
    }

    public void setDelay(int mDelay) {
        this.mDelay = mDelay;
    }

    public int getNos() {
        return mNos;
    }

    public void setNos(int mNos) {
        this.mNos = mNos;
    }

    public int getMapMatchStatus() {
        return mMapMatchStatus;
    }

    public void setMapMatchStatus(int mapMatchStatus) {
        this.mMapMatchStatus = mapMatchStatus;
    }

    public void setmMapMatchCode(int mapMatchCode) {
        this.mMapMatchCode = mapMatchCode;
    }

    int getWifiState() {
        return mWifiState;
    }

    void setWifiState(int state) {
        mWifiState = state;
    }

    void setElapsedTime(long time) {
        this.mElapsedTime = time;
    }

    /**
     * Changes only the working location's time and requires it to be non-null. The raw fix keeps
     * its own timestamp.
     */
    void setTime(long time) {
        this.mLoc.setTime(time);
    }

    public long getElapsedTime() {
        return mElapsedTime;
    }

    public double getAdjustSpeed() {
        return mAdjustSpeed;
    }

    public void setAdjustSpeed(double mAdjustSpeed) {
        this.mAdjustSpeed = mAdjustSpeed;
    }

    public int getmInsert() {
        return mInsert;
    }

    public void setmInsert(int mInsert) {
        this.mInsert = mInsert;
    }

    public long getmInsertLocUnique() {
        return mInsertLocUnique;
    }

    public void setmInsertLocUnique(long mInsertLocUnique) {
        this.mInsertLocUnique = mInsertLocUnique;
    }

    public int getmMMFlag() {
        return mMMFlag;
    }

    public void setmMMFlag(int mMMFlag) {
        this.mMMFlag = mMMFlag;
    }
    public int getSpeedlimited(){
        return speedlimited;
    }

    public boolean ismAlongLinkDirect() {
        return mAlongLinkDirect;
    }



    public int getCurLinkUID() {
        return mCurLinkUID;
    }

    /**
     * Builds a new key on each call from the stored start (X1, Y1) and end (X2, Y2) coordinates.
     * Changing the returned object therefore does not affect this fix.
     */
    public NaviLinkKey getCurLinkKey() {
        NaviLinkKey curLinkKey = new NaviLinkKey();
        curLinkKey.mStartX = mNavtivecurLinkKeyX1;
        curLinkKey.mStartY = mNavtivecurLinkKeyY1;
        curLinkKey.mEndX = mNavtivecurLinkKeyX2;
        curLinkKey.mEndY = mNavtivecurLinkKeyY2;
        return curLinkKey;
    }

    public int getConfidence() {
        return mConfidence;
    }

    public void setConfidence(int mConfidence) {
        this.mConfidence = mConfidence;
    }

    public int getMMPrjIndex() {
        return mNavtiveiPrjIndex;
    }

    public int getRouteIdx() {
        return mNativeRouteIdx;
    }

    /**
     * True for any route index other than the -1 it starts with, and 0 counts as on a route.
     */
    public boolean isOnRoute() {
        return mNativeRouteIdx != -1;
    }

    public double getHScore() {
        return mNavtiveHScore;
    }

    public double getUhScore() {
        return mNavtiveUhScore;
    }

    public int getCurUNRLinkID() {
        return mNavtivecurUNRLinkID;
    }

    /**
     * Reads the raw fix. Accuracy, bearing, speed and altitude become -1 when absent; because of
     * the float or double conditional they print as -1.000000. The "u" and "te" keys both carry
     * mElapsedTime. Example: a fix with no bearing gives "dir=-1.000000". The array order must
     * match the format string's placeholders one for one.
     */
    public String dumpRawGPS() {
        Object[] rawgpsobjs = new Object[] {
                this.getElapsedTime(),
                this.getConfidence(),
                mOriLoc.getTime(),
                mOriLoc.getLongitude(),
                mOriLoc.getLatitude(),
                mOriLoc.hasAccuracy() ? mOriLoc.getAccuracy() : -1,
                mOriLoc.hasBearing() ? mOriLoc.getBearing() : -1,
                mOriLoc.hasSpeed() ? mOriLoc.getSpeed() : -1,
                mOriLoc.hasAltitude() ? mOriLoc.getAltitude() : -1,
                mHdop, mPdop, mFix, mDelay, mNos,
                mElapsedTime, mSrc
        };

        return String.format(
                "u=%d&p=GPS&conf=%d&t=%d&x=%.6f&y=%.6f&r=%.6f&dir=%.6f&v=%.6f&z=%.6f&hdop=%.2f&pdop=%.2f&fix=%d&delay=%d&nos=%d&te=%d&src=%d",
                rawgpsobjs);
    }

    /**
     * Network variant built from the raw fix. It prints accuracy without checking hasAccuracy and
     * adds the Wi-Fi state as "w".
     */
    public String dumpRawNET() {
        Object[] rawnetobjs = new Object[] {
                this.getElapsedTime(),
                this.getConfidence(),
                mOriLoc.getTime(),
                mOriLoc.getLongitude(),
                mOriLoc.getLatitude(),
                mOriLoc.getAccuracy(),
                this.getWifiState(),
                mElapsedTime
        };

        return String.format(
                "u=%d&p=NET&conf=%d&t=%d&x=%.6f&y=%.6f&r=%.6f&w=%d&te=%d",
                rawnetobjs);
    }

    /**
     * Same layouts as dumpRawGPS and dumpRawNET, but it reads the working location instead of the
     * raw fix and adds mInsert as "ins". Only type 1 selects the GPS layout, and every other
     * value, including 2 from getType, selects the network layout.
     */
    public String dumpRawInsertLoc(int type) {
        if (type == 1) {
            Object[] rawgpsobjs = new Object[] {
                    this.getElapsedTime(),
                    this.getConfidence(),
                    mLoc.getTime(),
                    mLoc.getLongitude(),
                    mLoc.getLatitude(),
                    mLoc.hasAccuracy() ? mLoc.getAccuracy() : -1,
                    mLoc.hasBearing() ? mLoc.getBearing() : -1,
                    mLoc.hasSpeed() ? mLoc.getSpeed() : -1,
                    mLoc.hasAltitude() ? mLoc.getAltitude() : -1,
                    mHdop, mPdop, mFix, mDelay, mNos,
                    mElapsedTime, mInsert
            };
            return String.format(
                    "u=%d&p=INSERTGPS&conf=%d&t=%d&x=%.6f&y=%.6f&r=%.6f&dir=%.6f&v=%.6f&z=%.6f&hdop=%.2f&pdop=%.2f&fix=%d&delay=%d&nos=%d&te=%d&ins=%d",
                    rawgpsobjs);
        } else {
            Object[] rawnetobjs = new Object[] {
                    this.getElapsedTime(),
                    this.getConfidence(),
                    mLoc.getTime(),
                    mLoc.getLongitude(),
                    mLoc.getLatitude(),
                    mLoc.getAccuracy(),
                    this.getWifiState(),
                    mElapsedTime, mInsert
            };

            return String.format(
                    "u=%d&p=INSERTNET&conf=%d&t=%d&x=%.6f&y=%.6f&r=%.6f&w=%d&te=%d&ins=%d",
                    rawnetobjs);
        }
    }

    /**
     * Logs the working location plus the data source. Missing bearing, speed or accuracy become -1
     * as in the other dumps.
     */
    public String dumpMMUpdate() {
        Object[] objs = new Object[] {
                this.getElapsedTime(),
                mLoc.getTime(),
                mLoc.getLongitude(),
                mLoc.getLatitude(),
                mLoc.hasBearing() ? mLoc.getBearing() : -1,
                mLoc.hasSpeed() ? mLoc.getSpeed() : -1,
                mLoc.hasAccuracy() ? mLoc.getAccuracy() : -1,
                this.mElapsedTime,
                this.getSrc()
        };

        return String.format(
                "u=%d&t=%d&x=%.6f&y=%.6f&dir=%.6f&v=%.6f&r=%.6f&te=%d&src=%d", objs);
    }

    /**
     * The format depends on the match status. Any status other than 2 logs only time, status and
     * code; for example, elapsed 123456 with status 0 and code -1 gives "u=123456&s=0&c=-1".
     * Status 2 with a matched position logs that position and all the matcher fields. Status 2
     * without one adds "mloc=null".
     */
    public String dumpMMReport() {
        String logstr = "";

        if (mMapMatchStatus != 2) {
            Object[] objs = new Object[] {
                    this.getElapsedTime(),
                    mMapMatchStatus,
                    mMapMatchCode
            };

            logstr = String.format("u=%d&s=%d&c=%d", objs);

        } else {
            if (mModifyLoc != null) {
                Object[] objs = new Object[] {
                        this.getElapsedTime(),
                        mMapMatchStatus,
                        mMapMatchCode,
                        mModifyLoc.getTime(),
                        mModifyLoc.getLongitude(),
                        mModifyLoc.getLatitude(),
                        mModifyLoc.hasBearing() ? mModifyLoc.getBearing()
                                : -1,
                        mModifyLoc.hasSpeed() ? mModifyLoc.getSpeed() : -1,
                        mCurLinkUID,
                        mAlongLinkDirect ? 1 : 0,// 0 在链上逆向 1
                        // 在链上顺向
                        mNavtiveHScore, // HSocre
                        mNavtiveUhScore,
                        mNavtivecurUNRLinkID, // 未匹配的线id
                        mNavtiveIsWeak ? 1 : 0,
                        mYaw ? 1 : 0,
                        this.inertialNavigation,
                        this.speedAdjustment,
                        this.mExtraInfos == null ? 0 : this.mExtraInfos.length,
                        this.mNativeRouteIdxPoint,
                        this.mNativeRouteIdxPointOffset,
                        mOpenSensor ? 1 : 0, //是否打开传感器
                        this.speedlimited,
                        this.mElapsedTime
                };

                // The placeholder order must follow the objs array exactly. For example, "direct"
                // is 1 when travelling along the link direction, and "eInfo" is the length of the
                // ExtraInfo array, or 0 when it is null.
                logstr = String
                        .format("u=%d&s=%d&c=%d&t=%d&x=%.6f&y=%.6f&dir=%.6f&v=%.6f&link=%d&direct=%d&rHS=%.6f&urHS=%.6f&unrLinkid=%d&w=%d&mYaw=%d&in=%d&sa=%.6f&eInfo=%d&mNRIP=%d&mNRIPO=%.6f&os=%d&ls=%d&te=%d",
                                objs);
            } else {
                Object[] objs = new Object[] {
                        this.getElapsedTime(),
                        mMapMatchStatus,
                        mMapMatchCode
                };
                logstr = String.format("u=%d&s=%d&c=%d&mloc=null", objs);
            }
        }
        return logstr;
    }

    /**
     * Builds three pipe-separated segments: a header, the chosen location, and the working
     * location before correction. In the header, "r" is mCode, while in each location segment "r"
     * is accuracy.
     */
    public String dumpAllGPS() {
        android.location.Location srcloc = mLoc, dstloc = null;

        StringBuilder logstr = new StringBuilder();

        Object[] objs = new Object[] {
                this.getElapsedTime(),
                mMapMatchStatus,
                mMapMatchCode,
                mConfidence,
                mCode,
                mInsert,
        };

        logstr.append(String
                .format("u=%d&s=%d&c=%d&conf=%d&r=%d&ins=%d|", objs));

        // Without a matched position, the working location is logged and the matcher fields are
        // left out. With one, the matched position is logged and then the link, score, sensor and
        // route fields.
        if (mModifyLoc == null) {
            dstloc = mLoc;
            logstr.append(String
                    .format("t=%d&x=%.6f&y=%.6f&dir=%.6f&v=%.6f&r=%.6f&te=%d",
                            dstloc.getTime(), dstloc.getLongitude(),
                            dstloc.getLatitude(), dstloc.hasBearing() ? dstloc
                            .getBearing()
                            : -1, dstloc.hasSpeed() ? dstloc.getSpeed() : -1,
                            dstloc.hasAccuracy() ? dstloc.getAccuracy() : -1,
                            this.mElapsedTime));
        } else {
            dstloc = mModifyLoc;
            logstr.append(String
                    .format("t=%d&x=%.6f&y=%.6f&dir=%.6f&v=%.6f&r=%.6f&te=%d",
                            dstloc.getTime(), dstloc.getLongitude(),
                            dstloc.getLatitude(), dstloc.hasBearing() ? dstloc
                            .getBearing()
                            : -1, dstloc.hasSpeed() ? dstloc.getSpeed() : -1,
                            dstloc.hasAccuracy() ? dstloc.getAccuracy() : -1,
                            this.mElapsedTime));
            logstr.append(String
                    .format("&link=%d&direct=%d&rHS=%.6f&urHS=%.6f&unrLinkid=%d&w=%d&mYaw=%d&in=%d&sa=%.6f&eInfo=%d&mNRIP=%d&mNRIPO=%.6f&os=%d&ls=%d&te=%d",
                            mCurLinkUID,
                            mAlongLinkDirect ? 1 : 0,// 0 在链上逆向 1 // 在链上顺向
                            mNavtiveHScore, mNavtiveUhScore,
                            mNavtivecurUNRLinkID, // 未匹配的线id
                            mNavtiveIsWeak ? 1 : 0, mYaw ? 1 : 0,
                            this.inertialNavigation, this.speedAdjustment,
                            this.mExtraInfos == null ? 0 : this.mExtraInfos.length,
                            this.mNativeRouteIdxPoint, this.mNativeRouteIdxPointOffset,
                            mOpenSensor?1:0, this.speedlimited,
                            this.mElapsedTime));
        }
        logstr.append("|");

        // 有修正位置时附加修正前的位置
        if (mModifyLoc != null && mModifyLoc != srcloc) {
            logstr.append(String
                    .format("t=%d&x=%.6f&y=%.6f&dir=%.6f&v=%.6f&r=%.6f&te=%d",
                            srcloc.getTime(), srcloc.getLongitude(),
                            srcloc.getLatitude(), srcloc.hasBearing() ? srcloc
                            .getBearing()
                            : -1, srcloc.hasSpeed() ? srcloc.getSpeed() : -1,
                            srcloc.hasAccuracy() ? srcloc.getAccuracy() : -1,
                            this.mElapsedTime));

        }
        logstr.append("|");

        return logstr.toString();
    }

    /**
     * Measures the distance from the raw fix, not the working copy, to the matched position,
     * passing longitude before latitude. The limit is inclusive: with DIST 30, distances of 25 and
     * 30 pass and 30.5 fails. With no matched position it logs this and returns false without
     * measuring.
     */
    public boolean isGoodMM() {
        if(mModifyLoc == null)
        {
            AppLog.Logger2.log("isGoodMM: mModifyLoc is null");
            return false;
        }
        double d = CoordConverter.distanceBetween(mOriLoc.getLongitude(), mOriLoc.getLatitude(), mModifyLoc.getLongitude(), mModifyLoc.getLatitude());
        AppLog.Logger2.log("isGoodMM: d = " +d + ", DIST = " + DIST);
        return d <= DIST;
    }
}
