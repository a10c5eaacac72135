/*
 * Wraps an Android Location together with map-matching results: matched link id, link start and
 * end coordinates, a confidence value, a projection index, a matching status limited to 0..2, a
 * yaw flag and a direction flag. NavigationManager.updateLocation hands it to the native engine.
 * The link key is stored as four ints, so getCurLinkKey builds a new NaviLinkKey on each call and
 * reads all-zero coordinates as no key. copy, the copy constructor and clone all give the target
 * its own provider string and Location.
 */
package com.evrovan.map.mobile.naviengine;

import android.location.Location;

import com.evrovan.map.mobile.navidata.NaviLinkKey;

public class NavigationLocation implements Cloneable {

	private static final String TAG = NavigationLocation.class.getCanonicalName();
	/**
	 * 匹配状态数据可靠
	 */
	public static final int navi_rough = 0;
	/**
	 * 匹配状态数据在隧道中或者没有匹配
	 */
	public static final int navi_abnormal = 1;
	/**
	 * 匹配状态数据在隧道中并且匹配
	 */
	public static final int navi_modified = 2;
	/**
	 * gps location来源
	 */
	private String mProvider = null;
	/**
	 * 当前匹配的道路的编号
	 */
	private int mCurLinkUID = -1;
	/**
	 * 当前匹配点的GPS的可靠度，越大越好
	 */
	private int mLocConfidence = 0;
	/**
	 * 匹配的模板的下标
	 */
	private int mMMPrjIndex = 0;
	
	/**
	 * 当前匹配的道路的起始点坐标
	 */
	private int mNavtivecurLinkKeyX1 = 0;
	private int mNavtivecurLinkKeyY1 = 0;
	/**
	 * 当前匹配的道路的终点坐标
	 */
	private int mNavtivecurLinkKeyX2 = 0;
	private int mNavtivecurLinkKeyY2 = 0;

	/**
	 * Matching status, one of navi_rough, navi_abnormal or navi_modified; setMMStatus rejects any
	 * other value.
	 */
	private int mMMStatus = 0;
	/**
	 * 是否触发偏航逻辑
	 */
	private boolean mYaw = false;
	private boolean mIsForward = true;
	/**
	 * 待匹配的Location
	 */
	private Location mLoc = null;
	

	public NavigationLocation() {

	}

	/**
	 * Keeps the given Location by reference; every other field keeps its default.
	 */
	public NavigationLocation(final Location location) {
		mLoc = location;
	}
	
	/**
	 * Fields start at their defaults and copy then overwrites each of them, including a separate
	 * Location; a null other throws NullPointerException.
	 */
	public NavigationLocation(final NavigationLocation other){
		copy(other);
	}

	public String getProvider() {
		return mProvider;
	}

	public void setProvider(String provider) {
		this.mProvider = provider;
	}

	public void setLocation(final Location location) {
		this.mLoc = location;
	}

	public Location getLocation() {
		return mLoc;
	}

	/**
	 * Restores each field to its declared default and drops the Location reference.
	 */
	public void reset() {
		mProvider = null;
		mLoc = null;
		mCurLinkUID = -1;
		mLocConfidence = 0;
		mMMPrjIndex = 0;
		mNavtivecurLinkKeyX1 = 0;
		mNavtivecurLinkKeyY1 = 0;
		mNavtivecurLinkKeyX2 = 0;
		mNavtivecurLinkKeyY2 = 0;
		mMMStatus = 0;
		mYaw = false;
		mIsForward = true;
	}
	
	@Override
	public boolean equals(Object o){
		// A null o throws NullPointerException here, and a subclass instance never compares equal
		// because the exact class is required. mIsForward is not compared, so two instances that
		// differ only in direction are equal.
		if(o.getClass() != NavigationLocation.class) return false;
		NavigationLocation other = (NavigationLocation)o;
		if(this.mCurLinkUID != other.mCurLinkUID) return false;
		if(this.mMMStatus != other.mMMStatus) return false;
		if(this.mYaw != other.mYaw) return false;
		if(this.mNavtivecurLinkKeyX1 != other.mNavtivecurLinkKeyX1 || this.mNavtivecurLinkKeyY1 != other.mNavtivecurLinkKeyY1
			|| this.mNavtivecurLinkKeyX2 != other.mNavtivecurLinkKeyX2 || this.mNavtivecurLinkKeyY2 != other.mNavtivecurLinkKeyY2) return false;
		if(this.mLocConfidence != other.mLocConfidence) return false;
		if(this.mMMPrjIndex != other.mMMPrjIndex) return false;
		// Together, the three provider checks pass only when both are null, or both are non-null
		// and equal.
		if(this.mProvider != null && other.mProvider != null && !this.mProvider.equals(other.mProvider)) return false;
		if(this.mProvider == null && other.mProvider != null) return false;
		if(this.mProvider != null && other.mProvider == null) return false;
		// The same three-way rule applies to the Location, using Location.equals.
		if(this.mLoc != null && other.mLoc != null && !this.mLoc.equals(other.mLoc)) return false;
		if(this.mLoc == null && other.mLoc != null) return false;
		if(this.mLoc != null && other.mLoc == null) return false;
		return true;
	}
	
	/**
	 * 全部重写
	 */
	public void copy(final NavigationLocation other){
		// A null other throws NullPointerException on the first read.
		mCurLinkUID = other.mCurLinkUID;
		mNavtivecurLinkKeyX1 = other.mNavtivecurLinkKeyX1;
		mNavtivecurLinkKeyY1 = other.mNavtivecurLinkKeyY1;
		mNavtivecurLinkKeyX2 = other.mNavtivecurLinkKeyX2;
		mNavtivecurLinkKeyY2 = other.mNavtivecurLinkKeyY2;
		mLocConfidence = other.mLocConfidence;
		mMMPrjIndex = other.mMMPrjIndex;
		mMMStatus = other.mMMStatus;
		mYaw = other.mYaw;
		mIsForward = other.mIsForward;
		// Both branches produce a new String with the same characters.
		if(other.mProvider != null) {
			if(this.mProvider == null){
				this.mProvider = new String((other.mProvider).toCharArray());
			}
			else
				this.mProvider = String.copyValueOf((other.mProvider).toCharArray());
		}
		else this.mProvider = null;
		// An existing Location is reused through set, so anyone holding the old reference sees the
		// new values; otherwise a new Location copy is created.
		if(other.mLoc != null)
			if(this.mLoc == null){
				this.mLoc = new Location(other.mLoc);
			}
			else this.mLoc.set(other.mLoc);
		else this.mLoc = null;
	}

	/**
	 * super.clone already makes a field-by-field copy, so mMMStatus carries over without an
	 * explicit line; the extra steps give the clone its own provider String and Location.
	 */
	public Object clone() {
		try {
			NavigationLocation nLocation = (NavigationLocation) super.clone();
			nLocation.mCurLinkUID = mCurLinkUID;
			nLocation.mNavtivecurLinkKeyX1 = mNavtivecurLinkKeyX1;
			nLocation.mNavtivecurLinkKeyY1 = mNavtivecurLinkKeyY1;
			nLocation.mNavtivecurLinkKeyX2 = mNavtivecurLinkKeyX2;
			nLocation.mNavtivecurLinkKeyY2 = mNavtivecurLinkKeyY2;
			nLocation.mLocConfidence = mLocConfidence;
			nLocation.mMMPrjIndex = mMMPrjIndex;
			nLocation.mYaw = mYaw;
			nLocation.mIsForward = mIsForward;
			if(mProvider != null) {
				if(nLocation.mProvider == null){
					nLocation.mProvider = new String(mProvider.toCharArray());
				}
				else nLocation.mProvider = String.copyValueOf(mProvider.toCharArray()); 
			}
			else nLocation.mProvider = null;
			if(mLoc != null) {
				if(nLocation.mLoc == null) {
					nLocation.mLoc = new Location(mLoc);
				}
				else nLocation.mLoc = new Location(mLoc);
			}
			else nLocation.mLoc = null;
			return nLocation;
		} catch (CloneNotSupportedException e) {
			System.out.println("Cloning not allowed.");
			// On failure this instance itself is returned, so the caller would share state with
			// it.
			return this;
		}
	}

	public int getCurLinkUID() {
		return mCurLinkUID;
	}

	public void setCurLinkUID(int uId) {
		mCurLinkUID = uId;
	}

	public NaviLinkKey getCurLinkKey() {
		// Example: coordinates (0,0,0,0) give null, while (0,0,0,5) returns a key, because only
		// all four being zero counts as unset.
		if(mNavtivecurLinkKeyX1 == 0 && mNavtivecurLinkKeyY1 == 0 && mNavtivecurLinkKeyX2 == 0 && mNavtivecurLinkKeyY2 == 0)
			return null;
		else {
			NaviLinkKey k = new NaviLinkKey();
			k.mStartX = mNavtivecurLinkKeyX1;
			k.mStartY = mNavtivecurLinkKeyY1;
			k.mEndX = mNavtivecurLinkKeyX2;
			k.mEndY = mNavtivecurLinkKeyY2;
			return k;
		}
	}
	
	public void setCurLinkKey(final NaviLinkKey key) {
		// A null key stores all zeros, which getCurLinkKey later reads back as null.
		if(key == null){
			mNavtivecurLinkKeyX1 = 0;
			mNavtivecurLinkKeyY1 = 0;
			mNavtivecurLinkKeyX2 = 0;
			mNavtivecurLinkKeyY2 = 0;
		}
		else {
			mNavtivecurLinkKeyX1 = key.mStartX;
			mNavtivecurLinkKeyY1 = key.mStartY;
			mNavtivecurLinkKeyX2 = key.mEndX;
			mNavtivecurLinkKeyY2 = key.mEndY;			
		}
	}

	public int getLocConfidence() {
		return mLocConfidence;
	}

	public void setLocConfidence(int mLocConfidence) {
		this.mLocConfidence = mLocConfidence;
	}

	public int getMMPrjIndex() {
		return mMMPrjIndex;
	}

	public void setMMPrjIndex(int index) {
		this.mMMPrjIndex = index;
	}

	public String dumpLog() {
		// Requires a non-null Location, otherwise NullPointerException. Builds one key=value line
		// of longitude, latitude, speed, link id, bearing, confidence, provider and projection
		// index. String.format uses the default locale, so decimal separators follow it.
		return String.format("&x=%.6f&y=%.6f&v=%f&LID=%d&LD=%.6f&Cf=%d&src=%s&pidx=%d",
				mLoc.getLongitude(), mLoc.getLatitude(), mLoc.getSpeed(),
				mCurLinkUID, mLoc.getBearing(), mLocConfidence, mProvider, mMMPrjIndex);
	}

	/**
	 * 设置当前的匹配状态
	 * 
	 * @param status
	 */
	public void setMMStatus(int status) {

		// Only 0, 1 or 2 are accepted, matching the three navi_ constants. For example, 3 throws
		// IllegalArgumentException and keeps the previous status.
		if (status > 2 || status < 0 ) {
			throw new IllegalArgumentException();
		}
		mMMStatus = status;
	}

	public int getMMStatus() {
		return mMMStatus;
	}
	
	public void setMYaw(boolean yaw) {
		mYaw = yaw;
	}

	public boolean getMYaw() {
		return mYaw;
	}
	
	public boolean getIsForward(){
		return mIsForward;
	}
	
	public void setIsForward(final boolean isForward){
		mIsForward = isForward;
	}
}
