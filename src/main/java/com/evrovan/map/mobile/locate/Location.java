/*
 * Wraps an android.location.Location together with map-matching results copied once from the
 * package's internal location object. The public constructors read the final fix into mLoc and the
 * raw fix into a nested Location (mOri), then copy quality values, route projection data and up to
 * three candidate links. Position, speed and time getters read mLoc directly. Direction getters
 * prefer an override chosen by the four-argument constructor, and hasDir also depends on
 * mHasSensor.
 */
package com.evrovan.map.mobile.locate;

import com.evrovan.map.mobile.location.putil;
import com.evrovan.map.mobile.locationnavidata.NaviLinkKey;

import java.util.ArrayList;

public class Location {

    /** Confidence definition : given low confidence */
    public static final int CONFIDENCE_LOW = 1;
    /** Confidence definition : given medium confidence */
    public static final int CONFIDENCE_MEDIUM = 2;
    /** Confidence definition : given high confidence */
    public static final int CONFIDENCE_HIGH = 3;

    /** Location type definition : current location comes from GPS device */
    public static final int LOCTYPE_GPS = 1;
    /** Location type definition : current location comes from Network device */
    public static final int LOCTYPE_NET = 2;
    
    /** link id */
    private final int mCurLinkUID;
    /** route index (-1 means no route) */
    private final int mRouteIdx;
    
    /**
     * Map-match status codes; the two-argument constructor stores -1, which matches none of them.
     */
    public static final int MM_STATUS_ROUGH = 0;
	public static final int MM_STATUS_ABNORMAL = 1;
	public static final int MM_STATUS_MODIFY = 2;
	public static final int MM_STATUS_NOMM = 3;
	
	private final int mMapMatchStatus;
	
	/**
	 * Holds start X, start Y, end X and end Y copied from a NaviLinkKey, or null when there is
	 * none.
	 */
	private final int[] mCurLinkKey;
	
	private final int mCurPrjIndex;
	
    
    /**copy from underlying original location*/
    private Location mOri;
    
    public String mRoadName;    
    
    private final android.location.Location mLoc;
    private final int mConfidence;
    /**
     * Null means the direction falls back to mLoc's bearing; only the four-argument constructor
     * sets it.
     */
    private Boolean mHasDir = null;
    private Float mDirValue = null;
    /** location source */
    public int mSrc = -1;
    /** hdop value **/
    private double mHdop = 0;
    /** pdop value **/
    private double mPdop = 0;
    /** fix number **/
    private int mFix = 0;
    /**
     * 定位延时时间
     */
    private int mDelay = 0;
    /**
     * 满足定位条件的卫星数
     */
    private int mNos = 0;
    private int speedlimited;
    
    private boolean mYaw;
    private int mNativeRouteIdxPoint;
    private double mNativeRouteIdxPointOffset;
    private boolean mAlongLinkDirect;
    private boolean mOpenSensor = false;
    
    /**
     * Defaults to true; when set to false, hasDir ignores mHasDir and uses speed and bearing only.
     */
    private boolean mHasSensor = true;
    
    private long mElapseTime;
    
    public static class OptLinks
    {
    	public String strName;
    	public int nLinkID;
    	public int dir;
    	public OptLinks(int linkID, String name, int Dir)
    	{
    		strName=name;
    		nLinkID=linkID;
    		dir=Dir;
    	}
    }
    
    public static class MSInfo
    {
    	public ArrayList<OptLinks> mOptLinks;
    	public int mMSHit;
    	public MSInfo()
    	{
    		mMSHit=0;
    	}
    }
    
    public MSInfo msInfo;
    
    /**
     * Builds mOri with no link or route data: link UID, route index, projection index and status
     * are -1, the link key is null, and msInfo stays null.
     */
    private Location(android.location.Location loc, int confidence) {
    	this.mLoc = loc;
        this.mConfidence = parseConfidence(confidence);
        this.mCurLinkUID=-1;
        this.mAlongLinkDirect = false;
        mRouteIdx=-1;
        mCurLinkKey = null;
        mCurPrjIndex = -1;
        this.mMapMatchStatus = -1;
    }
    private Location(android.location.Location loc, int confidence,int curlinkUid, int froutIdx,int curPrjIndex, NaviLinkKey curlinkkey,int mapMatchStatus, boolean alongLinkDirect){
    	this.mLoc = loc;
    	this.mConfidence = parseConfidence(confidence);
    	this.mMapMatchStatus = mapMatchStatus;
    	this.mCurLinkUID=curlinkUid;
    	this.mAlongLinkDirect = alongLinkDirect;
    	this.mRouteIdx=froutIdx;
    	this.mCurPrjIndex = curPrjIndex;
    	// Copies the key's four coordinates into a new array, so the result reads them as they
    	// were at construction.
    	this.mCurLinkKey = curlinkkey == null ? null : new int[]{curlinkkey.mStartX, curlinkkey.mStartY, curlinkkey.mEndX, curlinkkey.mEndY};
    }
    
    protected void setHasSensor(boolean hasSensor) {
        this.mHasSensor = hasSensor;
    }
    
    
    public Location(com.evrovan.map.mobile.location.Location loc){
        this(loc.getFinalLocation(), loc.getConfidence(),loc.getCurLinkUID(), loc.getRouteIdx(), loc.getMMPrjIndex(),loc.getCurLinkKey(), loc.getMapMatchStatus(), loc.ismAlongLinkDirect());

        // The raw fix gets only the short constructor, so its hdop, pdop, sensor flag and road
        // name keep their defaults.
        mOri = new Location(loc.getOriLocation(), loc.getConfidence());
        mHdop = loc.getHdop();
        mPdop = loc.getPDdop();
        mFix = loc.getFix();
        mDelay = loc.getDelay(); 
        mNos = loc.getNos();
        speedlimited= loc.getSpeedlimited();
        
        mRoadName = loc.mRoadName;
        
        mYaw = loc.mYaw;
        mNativeRouteIdxPoint = loc.mNativeRouteIdxPoint;
        mNativeRouteIdxPointOffset = loc.mNativeRouteIdxPointOffset;
        
        mOpenSensor = loc.mOpenSensor;
        
        this.mSrc = loc.getSrc();
        mElapseTime = loc.getElapsedTime();
        
        msInfo = new MSInfo();
        msInfo.mOptLinks=new ArrayList<OptLinks>();
        msInfo.mMSHit=loc.mMSHit;
        // Adds candidates by nOptLinkSize: 0 or 1 gives an empty list, 2 gives links 0 and 1, and
        // 3 or more gives links 0 to 2.
        if(loc.nOptLinkSize>1)
        {
            msInfo.mOptLinks.add(new OptLinks(loc.nOptLinkID0,loc.strNameOptLink0,loc.nLink0Dir));
            msInfo.mOptLinks.add(new OptLinks(loc.nOptLinkID1,loc.strNameOptLink1,loc.nLink1Dir));
            putil.LogUtil.log("MScase@loc.mOptLinks:Name0="+loc.strNameOptLink0+";"+"Name1="+loc.strNameOptLink1);
        }
        if(loc.nOptLinkSize>2)
        {
            msInfo.mOptLinks.add(new OptLinks(loc.nOptLinkID2,loc.strNameOptLink2,loc.nLink2Dir));
        }
    }
    

    /**
     * 
     * @param loc 定位信息
     * @param hasdir 方向是否有效
     * @param dir 方向值
     * @param forceuse 强制使用提供的hasdir和dir的值
     */
    public Location(com.evrovan.map.mobile.location.Location loc, boolean hasdir, float dir, boolean forceuse){
        this(loc);
        
        // With forceuse false and a fix that has a bearing, both fields become null. For example,
        // a bearing of 90 then makes getDir return 90 whatever dir was passed.
        mHasDir = (forceuse || !mLoc.hasBearing()) ? hasdir : null;
        mDirValue = (forceuse || !mLoc.hasBearing()) ? dir : null;
    }
    
    public String getmlocProvider() {
		return mLoc.getProvider();
	}

	public int getType() {
		final String gps = "gps";
		// The provider is lower-cased first, so "GPS" maps to LOCTYPE_GPS, while any other value,
		// such as "network", maps to LOCTYPE_NET.
		return gps.equals(mLoc.getProvider().toLowerCase()) ? LOCTYPE_GPS : LOCTYPE_NET;
	}

	public double getX() {
		return mLoc.getLongitude();
	}

	public double getY() {
		return mLoc.getLatitude();
	}

	public float getSpeed() {
		return mLoc.getSpeed();
	}

	public float getAccuracy() {
		return mLoc.getAccuracy();
	}

	public double getAltitude() {
		return mLoc.getAltitude();
	}
	
	public int getLinkUID(){
	    return mCurLinkUID;
	}
	
    public boolean ismYaw() {
        return mYaw;
    }

    public int getNativeRouteIdxPoint() {
        return mNativeRouteIdxPoint;
    }

    public double getNativeRouteIdxPointOffset() {
        return mNativeRouteIdxPointOffset;
    }
    
    public String getmRoadName() {
        return mRoadName;
    }
    
    public boolean isOpenSensor(){
        return mOpenSensor;
    }
    
    public long getElapseTime() {
        return mElapseTime;
    }

    /**
	 * 判断当前位置是否在路线上
	 * 
	 * @return true表示在路线上
	 */
	public boolean isOnRoute() {
		// A route index of -1, which the two-argument constructor always stores, means off route.
		return mRouteIdx != -1;
	}
	
	public int getPrjIndex(){
	    return mCurPrjIndex;
	}

	public int[] getNaviLinkKey(){
	    return mCurLinkKey;
	}
	
	public int getMapMatchStatus() {
		return mMapMatchStatus;
	}
	
	public boolean ismAlongLinkDirect() {
		return mAlongLinkDirect;
	}

	/**
	 * 判断当前位置是否有方向
	 */
	public boolean hasDir() {
	    // With a sensor, an override from the four-argument constructor wins; otherwise mLoc's
	    // bearing flag decides.
	    if(mHasSensor) {
	        return mHasDir != null ? mHasDir.booleanValue() : mLoc.hasBearing();
	    } else {
	        // Without a sensor, a speed of exactly 0 gives false even if the fix has a bearing.
	        return mLoc.getSpeed() == 0 ? false : mLoc.hasBearing();
	    }
	}

	/**
	 * 获取当前位置的方向
	 */
	public float getDir() {
		// Unlike hasDir, this ignores mHasSensor and returns the override whenever one was stored.
		return mDirValue != null ? mDirValue.floatValue() : mLoc.getBearing();
	}

	/**
	 * 获取当前Location的生成时间
	 */
	public long getTime() {
		return mLoc.getTime();
	}

	/**
	 * 返回当前Locatiion的置信度
	 * 
	 * @return int 置信度取值{@link Location#CONFIDENCE_LOW},{@link Location#CONFIDENCE_MEDIUM}和{@link Location#CONFIDENCE_HIGH}
	 */
	public int getConfidence() {
		return mConfidence;
	}
	
	/**
	 * Keeps 2 and 3 and maps any other value to CONFIDENCE_LOW; for example, 0 and 5 both become
	 * 1.
	 */
	private static int parseConfidence(int c){
		if(c==Location.CONFIDENCE_HIGH || c==Location.CONFIDENCE_MEDIUM){
    		return c;
    	}else{
    		return Location.CONFIDENCE_LOW;
    	}
	}
	
    /**
     * hdop 参数
     */
    public double getHdop() {
        return mHdop;
    }
    /**
     * pdop 参数
     */
    public double getPdop() {
        return mPdop;
    }
    /**
     * fix
     */
    public int getFix() {
        return mFix;
    }

    /**
     * 定位卫星颗数
     */
    public int getNos() {
        return mNos;
    }
    
    /**
     * Both public constructors set this, but the returned object's own getOriLocation gives null.
     */
    public Location getOriLocation(){
        return mOri;
    }

	public int getSpeedlimited() {
		return speedlimited;
	}
}
