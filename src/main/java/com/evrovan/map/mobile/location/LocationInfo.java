package com.evrovan.map.mobile.location;

import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.locate.LocationInfo2;
import com.evrovan.map.mobile.naviengine.NavigationLocation;
import com.evrovan.map.mobile.navidata.NaviLinkKey;

/**
 * One position fix as the app uses it: the point in map (Mercator) coordinates, the fix's
 * bearing, speed, accuracy and time, and the map-matching result (link, confidence, whether it is
 * on the route). getOriLocationInfo gives the raw fix a matched one was made from.
 */
public class LocationInfo {

	/** Bounds of the area the map covers, in degrees. */
	private static final double MIN_LON = 72.0;
	private static final double MAX_LON = 136.0;
	private static final double MIN_LAT = 3.0;
	private static final double MAX_LAT = 54.0;

	/** Fixes closer than this (in map units, about meters) count as the same place. */
	private static final double SAME_DISTANCE = 0.5;
	/** Bearings closer than this (in degrees) count as the same direction. */
	private static final float SAME_BEARING = 1.0f;

	public Coordinate location;

	private float mAccuracy;
	private float mBearing;
	private boolean mValidBearing;
	private float mSpeed;
	private long mTime;
	private long mTimeInfo;
	private int mConfidence;
	private int mLinkUid = -1;
	private int[] mLinkKey;
	private int mLocType;
	private int mMapMatchStatus;
	private int mPriIndex = -1;
	private int mPointIdx = -1;
	private double mPointIdxOffset;
	private boolean mForward = true;
	private boolean mOnRoute;
	private boolean mOpenSensor;
	private double mHdop;
	private int mFix;
	private int mSpeedLimit;
	private String mRoadName;
	private LocationInfo2.OptLinks mMsInfo;
	private LocationInfo mOriLocationInfo;

	public LocationInfo() {
	}

	/** A copy; the point is copied, the raw fix is shared. */
	public LocationInfo(LocationInfo other) {
		if (other.location != null) {
			location = new Coordinate(other.location.getX(), other.location.getY(), other.location.getZ());
		}
		mAccuracy = other.mAccuracy;
		mBearing = other.mBearing;
		mValidBearing = other.mValidBearing;
		mSpeed = other.mSpeed;
		mTime = other.mTime;
		mTimeInfo = other.mTimeInfo;
		mConfidence = other.mConfidence;
		mLinkUid = other.mLinkUid;
		mLinkKey = other.mLinkKey;
		mLocType = other.mLocType;
		mMapMatchStatus = other.mMapMatchStatus;
		mPriIndex = other.mPriIndex;
		mPointIdx = other.mPointIdx;
		mPointIdxOffset = other.mPointIdxOffset;
		mForward = other.mForward;
		mOnRoute = other.mOnRoute;
		mOpenSensor = other.mOpenSensor;
		mHdop = other.mHdop;
		mFix = other.mFix;
		mSpeedLimit = other.mSpeedLimit;
		mRoadName = other.mRoadName;
		mMsInfo = other.mMsInfo;
		mOriLocationInfo = other.mOriLocationInfo;
	}

	/**
	 * A fix made by the app itself (replayed or simulated): the point, its accuracy, time (ms),
	 * speed, bearing, hdop and fix quality, the confidence and link of a match, and the raw fix.
	 */
	public LocationInfo(Coordinate location, float accuracy, long time, float speed, float bearing, float hdop,
			int fix, int confidence, int linkUid, LocationInfo oriLocationInfo) {
		this.location = location;
		mAccuracy = accuracy;
		mTime = time;
		mSpeed = speed;
		mBearing = bearing;
		mValidBearing = true;
		mHdop = hdop;
		mFix = fix;
		mConfidence = confidence;
		mLinkUid = linkUid;
		mOriLocationInfo = oriLocationInfo;
	}

	/** From a fix of the location service. */
	public LocationInfo(com.evrovan.map.mobile.locate.Location loc) {
		location = toMapPoint(loc.getX(), loc.getY());
		location.setZ(loc.getAltitude());
		mAccuracy = loc.getAccuracy();
		mValidBearing = loc.hasDir();
		mBearing = loc.getDir();
		mSpeed = loc.getSpeed();
		mTime = loc.getTime();
		mTimeInfo = loc.getElapseTime();
		mLocType = loc.getType();
		mConfidence = loc.getConfidence();
		mLinkUid = loc.getLinkUID();
		mLinkKey = loc.getNaviLinkKey();
		mMapMatchStatus = loc.getMapMatchStatus();
		mPriIndex = loc.getPrjIndex();
		mForward = loc.ismAlongLinkDirect();
		mOnRoute = loc.isOnRoute();
		mOpenSensor = loc.isOpenSensor();
		mHdop = loc.getHdop();
		mFix = loc.getFix();
		mSpeedLimit = loc.getSpeedlimited();
		mPointIdx = loc.getNativeRouteIdxPoint();
		mPointIdxOffset = loc.getNativeRouteIdxPointOffset();
		mRoadName = loc.getmRoadName();
		if (loc.getOriLocation() != null && loc.getOriLocation() != loc) {
			mOriLocationInfo = new LocationInfo(loc.getOriLocation());
		}
	}

	/** From a fix of the location engine, with its map-matching result. */
	public LocationInfo(Location loc) {
		setFix(loc.getFinalLocation());
		mLocType = loc.getType();
		mConfidence = loc.getConfidence();
		mLinkUid = loc.getCurLinkUID();
		mMapMatchStatus = loc.getMapMatchStatus();
		mPriIndex = loc.getMMPrjIndex();
		mForward = loc.ismAlongLinkDirect();
		mOnRoute = loc.isOnRoute();
		mHdop = loc.getHdop();
		mFix = loc.getFix();
		mSpeedLimit = loc.getSpeedlimited();
		mTimeInfo = loc.getElapsedTime();
		mPointIdx = loc.mNativeRouteIdxPoint;
		mPointIdxOffset = loc.mNativeRouteIdxPointOffset;
		mOpenSensor = loc.mOpenSensor;
		mRoadName = loc.mRoadName;
		if (loc.getOriLocation() != null) {
			mOriLocationInfo = new LocationInfo();
			mOriLocationInfo.setFix(loc.getOriLocation());
			mOriLocationInfo.mLocType = mLocType;
			mOriLocationInfo.mConfidence = mConfidence;
		}
	}

	/** From a fix of the location client. */
	public LocationInfo(LocationInfo2 info) {
		location = toMapPoint(info.getLongitude(), info.getLatitude());
		mAccuracy = info.getAccuracy();
		mValidBearing = info.hasBearing();
		mBearing = info.getBearing();
		mSpeed = info.getSpeed();
		mTime = info.getTime();
		mTimeInfo = info.getElapsedTime();
		mLocType = info.getProviderType();
		mConfidence = info.getConfidence();
		mLinkUid = info.getCurLinkUid();
		mLinkKey = info.getLinkKeyPoints();
		mMapMatchStatus = info.getMapMatchStatus();
		mPriIndex = info.getMmPrjIndex();
		mForward = info.isAlongLinkDirect();
		mOnRoute = info.hasRouteIdx();
		mOpenSensor = info.isOpenSensor();
		mHdop = info.getHdop();
		mFix = info.getFix();
		mSpeedLimit = info.getSpeedLimited();
		mPointIdx = info.getNativeRouteIdxPoint();
		mPointIdxOffset = info.getNativeRouteIdxPointOffset();
		mRoadName = info.roadName;
		mMsInfo = info.optLinks;
		if (info.getOriLocation() != null && info.getOriLocation() != info) {
			mOriLocationInfo = new LocationInfo(info.getOriLocation());
		}
	}

	private void setFix(android.location.Location fix) {
		if (fix == null) {
			return;
		}
		location = toMapPoint(fix.getLongitude(), fix.getLatitude());
		location.setZ(fix.getAltitude());
		mAccuracy = fix.getAccuracy();
		mValidBearing = fix.hasBearing();
		mBearing = fix.getBearing();
		mSpeed = fix.getSpeed();
		mTime = fix.getTime();
	}

	/** Degrees become Mercator; values above 180 already are. */
	private static Coordinate toMapPoint(double x, double y) {
		if (x > 180 && y > 180) {
			return new Coordinate(x, y);
		}
		double[] mer = CoordTransform.toMercator(x, y);
		return new Coordinate(mer[0], mer[1]);
	}

	/**
	 * Whether the point lies in the area the map covers. Takes Mercator coordinates, or degrees
	 * (both at most 180).
	 */
	public static boolean isValidLocation(double x, double y) {
		if (Double.isNaN(x) || Double.isNaN(y)) {
			return false;
		}
		double lon = x;
		double lat = y;
		if (Math.abs(x) > 180 || Math.abs(y) > 180) {
			double[] ll = CoordTransform.toLatLon(x, y);
			lon = ll[0];
			lat = ll[1];
		}
		return lon >= MIN_LON && lon <= MAX_LON && lat >= MIN_LAT && lat <= MAX_LAT;
	}

	public static boolean isValidLocation(LocationInfo info) {
		return info != null && info.location != null
				&& isValidLocation(info.location.getX(), info.location.getY());
	}

	/** Whether both fixes are at the same point. False when either is missing. */
	public static boolean sameLocation(LocationInfo a, LocationInfo b) {
		if (a == null || b == null || a.location == null || b.location == null) {
			return false;
		}
		return Math.abs(a.location.getX() - b.location.getX()) < SAME_DISTANCE
				&& Math.abs(a.location.getY() - b.location.getY()) < SAME_DISTANCE;
	}

	/** Whether both fixes are at the same point and head the same way. */
	public static boolean sameJudgeBearingLocation(LocationInfo a, LocationInfo b) {
		if (!sameLocation(a, b)) {
			return false;
		}
		float diff = Math.abs(a.mBearing - b.mBearing) % 360f;
		return Math.min(diff, 360f - diff) < SAME_BEARING;
	}

	/** The fix as the navigation engine takes it: x as longitude, y as latitude. */
	public NavigationLocation toLocation() {
		android.location.Location loc = new android.location.Location("gps");
		if (location != null) {
			loc.setLongitude(location.getX());
			loc.setLatitude(location.getY());
			loc.setAltitude(location.getZ());
		}
		if (mValidBearing) {
			loc.setBearing(mBearing);
		}
		loc.setSpeed(mSpeed);
		loc.setAccuracy(mAccuracy);
		loc.setTime(mTime);
		NavigationLocation nav = new NavigationLocation(loc);
		nav.setProvider("gps");
		nav.setCurLinkUID(mLinkUid);
		nav.setLocConfidence(mConfidence);
		nav.setMMPrjIndex(mPriIndex);
		nav.setMMStatus(mMapMatchStatus);
		nav.setIsForward(mForward);
		if (mLinkKey != null && mLinkKey.length == 4) {
			NaviLinkKey key = new NaviLinkKey();
			key.mStartX = mLinkKey[0];
			key.mStartY = mLinkKey[1];
			key.mEndX = mLinkKey[2];
			key.mEndY = mLinkKey[3];
			nav.setCurLinkKey(key);
		}
		return nav;
	}

	public Coordinate getLocation() {
		return location;
	}

	public void setLocation(Coordinate location) {
		this.location = location;
	}

	public float getAccuracy() {
		return mAccuracy;
	}

	public float getBearing() {
		return mBearing;
	}

	public void setBearing(float bearing) {
		mBearing = bearing;
		mValidBearing = true;
	}

	/** Whether the fix has a bearing. */
	public boolean getValidBearing() {
		return mValidBearing;
	}

	public float getSpeed() {
		return mSpeed;
	}

	public void setSpeed(float speed) {
		mSpeed = speed;
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long time) {
		mTime = time;
	}

	/** The elapsed-realtime stamp of the fix. */
	public long getTimeInfo() {
		return mTimeInfo;
	}

	public int getConfidence() {
		return mConfidence;
	}

	public void setConfidence(int confidence) {
		mConfidence = confidence;
	}

	public int getLinkUid() {
		return mLinkUid;
	}

	public void setLinkUid(int linkUid) {
		mLinkUid = linkUid;
	}

	/** startX, startY, endX, endY of the matched link. */
	public void setLinkKey(int[] linkKey) {
		mLinkKey = linkKey;
	}

	public int getLocType() {
		return mLocType;
	}

	public void setLocType(int locType) {
		mLocType = locType;
	}

	public int getMapMatchStatus() {
		return mMapMatchStatus;
	}

	public void setMapMatchStatus(int status) {
		mMapMatchStatus = status;
	}

	public int getPriIndex() {
		return mPriIndex;
	}

	public int getPointIdx() {
		return mPointIdx;
	}

	public double getPointIdxOffset() {
		return mPointIdxOffset;
	}

	/** Whether the fix moves along the matched link's direction. */
	public boolean isForward() {
		return mForward;
	}

	public boolean isOnRoute() {
		return mOnRoute;
	}

	public void setOnRoute(boolean onRoute) {
		mOnRoute = onRoute;
	}

	public boolean isOpenSensor() {
		return mOpenSensor;
	}

	public double getHdop() {
		return mHdop;
	}

	public int getFix() {
		return mFix;
	}

	public int getSpeedLimit() {
		return mSpeedLimit;
	}

	public String getCurrerentRoadName() {
		return mRoadName;
	}

	/** The roads the fix could be on, or null. */
	public LocationInfo2.OptLinks getMsInfo() {
		return mMsInfo;
	}

	public LocationInfo getOriLocationInfo() {
		return mOriLocationInfo;
	}

	public void setOriLocationInfo(LocationInfo oriLocationInfo) {
		mOriLocationInfo = oriLocationInfo;
	}
}
