/*
 * Wraps one map-matched location for listeners. It takes the final Android location from the
 * internal Location and copies its matching data: link id, route index, projection index, link key
 * points, status, quality values and alternative links. It also keeps a reduced copy built from
 * the original, unmatched location. LocationClient builds one for each delivery and sets whether
 * sensor bearing applies. The supplied bearing can override the location's own bearing in
 * hasBearing and getBearing.
 */
package com.evrovan.map.mobile.locate;

import android.location.Location;

import com.evrovan.map.mobile.location.AppLog;
import com.evrovan.map.mobile.locationnavidata.ExtraInfo;
import com.evrovan.map.mobile.locationnavidata.NaviLinkKey;

import java.util.ArrayList;

public class LocationInfo2 {
    
    // Location info.

    private final Location location;

    /**
     * Always 1, 2 or 3 after normalizeConfidence.
     */
    private final int confidence;

    /*
     * 自导航计算点相关信息
     */
    private final int routeIdx; // 自导航计算的(导航线段所在导航线中的)序号，非自导航则没有这个值

    private final int curLinkUid;
    
    private final int mmPrjIndex;
    
    /**
     * Four values in order: start x, start y, end x, end y. Null when no link key was given.
     */
    private final int[] linkKeyPoints;
    
    private final int mapMatchStatus;
    
    private boolean alongLinkDirect;

    private boolean yaw = false;// 是否偏航

    /**
     * 自导航用，表示用来在NativeRoute中找对应的原始GPS坐标。
     */
    private int nativeRouteIdxPoint;

    /**
     * 自导航用，表示用来计算的nativeRoute的点到原始GPS坐标的偏移量。
     */
    private double nativeRouteIdxPointOffset;

    private int inertialNav;

    private boolean openSensor = false;
    
    private ExtraInfo[] extraInfos;
    
    private long elapsedTime;

    public String roadName;

    private boolean inserted = false;
    
    /**
     * Built only from the original location and confidence, so its link, route and projection
     * values are -1 and its other fields keep their defaults.
     */
    private LocationInfo2 oriLocation;

    private double speedAdjustment = 0;

    /**
     * Non-null only when the bearing constructor chose to override the location's own bearing.
     */
    private Float bearingValue = null;

    private Boolean bearingOverride = null;
    
    private int speedLimited;

    /**
     * When false, hasBearing ignores the override and reports no bearing at zero speed.
     */
    private boolean useSensorBearing = true;

    
    // 多路口
    public static class OptLinks {
    	public ArrayList<OptLink> optLinkList;
    	
    	/**
    	 * Copied from the location's hit value; the list below holds zero, two or three
    	 * alternative links.
    	 */
    	public int mmHit = 0;
    }
    
    public static class OptLink {
    	public int linkId;
    	public String linkName;
    	public int linkDir;
    	
    	public OptLink(int linkid, String linkname, int lindir) {
    		this.linkId = linkid;
    		this.linkName = linkname;
    		this.linkDir = lindir;
    	}
    }
    
    // 标识定位结果来源
    public int sourceType = -1;

    public OptLinks optLinks; // 多路口

    private double hdop = 0d;

    private double pdop = 0d;

    private int fix = 0;

    private int delay = 0;

    private int satellites = 0;
    
    protected void setUseSensorBearing(boolean flag){
        useSensorBearing = flag;
    }
    
    /**
     * Used for the original-location copy. It marks route, link and projection as absent with -1,
     * and the status as -1.
     */
    private LocationInfo2(Location loc, int confidence) {
        location = loc;
        this.confidence = normalizeConfidence(confidence);
        this.alongLinkDirect = false;
        this.curLinkUid = -1;
        this.routeIdx = -1;
        this.mmPrjIndex = -1;
        this.linkKeyPoints = null;
        mapMatchStatus = -1;
    }

    private LocationInfo2(Location loc, int c, int linkUid, int routeIdx, int MMPrjIndex, NaviLinkKey linkKey, int MapMatchStatus, boolean ismAlongLinkDirect) {
        location = loc;
        this.confidence = normalizeConfidence(c);
        this.mapMatchStatus = MapMatchStatus;
        this.curLinkUid = linkUid;
        this.alongLinkDirect = ismAlongLinkDirect;
        this.routeIdx = routeIdx;
        this.mmPrjIndex = MMPrjIndex;
        this.linkKeyPoints = linkKey != null ? new int[] {linkKey.mStartX, linkKey.mStartY, linkKey.mEndX, linkKey.mEndY} : null;

    }
    
    public LocationInfo2(com.evrovan.map.mobile.location.Location loc) {
        this(loc.getFinalLocation(), loc.getConfidence(), loc.getCurLinkUID(), loc.getRouteIdx(), loc.getMMPrjIndex(), loc.getCurLinkKey(), loc.getMapMatchStatus(), loc.ismAlongLinkDirect());
        // The copy shares the confidence of the matched location but uses the original, unmatched
        // position.
        this.oriLocation = new LocationInfo2(loc.getOriLocation(), loc.getConfidence());
        this.hdop = loc.getHdop();
        this.pdop = loc.getPDdop();
        this.fix = loc.getFix();
        this.delay = loc.getDelay();
        this.satellites = loc.getNos();
        this.speedLimited = loc.getSpeedlimited();
        this.roadName = loc.mRoadName;
        this.yaw = loc.mYaw;
        this.inertialNav = loc.inertialNavigation;
        this.speedAdjustment = loc.speedAdjustment;
        this.extraInfos = loc.mExtraInfos;
        // Only an insert value of exactly 1 counts as inserted.
        this.inserted = (loc.getmInsert() == 1);
        this.nativeRouteIdxPoint = loc.mNativeRouteIdxPoint;
        this.nativeRouteIdxPointOffset = loc.mNativeRouteIdxPointOffset;
        this.openSensor = loc.mOpenSensor;
        this.sourceType = loc.getSrc();
        this.elapsedTime = loc.getElapsedTime();
        
        // 多路口
        this.optLinks = new OptLinks();
        this.optLinks.optLinkList = new ArrayList<OptLink>();
        this.optLinks.mmHit = loc.mMSHit;
        // A size of 1 or less leaves the list empty. A size of 2 adds links 0 and 1, and a size of
        // 3 or more also adds link 2.
        if (loc.nOptLinkSize > 1) {
            this.optLinks.optLinkList.add(new OptLink(loc.nOptLinkID0, loc.strNameOptLink0, loc.nLink0Dir));
            this.optLinks.optLinkList.add(new OptLink(loc.nOptLinkID1, loc.strNameOptLink1, loc.nLink1Dir));
            AppLog.Logger.log("MScase@loc.mOptLinks:Name0=" + loc.strNameOptLink0 + ";Name1=" + loc.strNameOptLink1);
        }
        if (loc.nOptLinkSize > 2) {
            this.optLinks.optLinkList.add(new OptLink(loc.nOptLinkID2, loc.strNameOptLink2, loc.nLink2Dir));
        }
    }

    public LocationInfo2(com.evrovan.map.mobile.location.Location loc, boolean hasBearing, float bearing, boolean useSensor) {
        this(loc);

        // The supplied values replace the location's bearing when the fourth argument is true or
        // the location has no bearing of its own. Otherwise both stay null and the location's
        // bearing is used.
        this.bearingOverride = useSensor || !this.location.hasBearing() ? hasBearing : null;
        this.bearingValue = useSensor || !this.location.hasBearing() ? bearing : null;
    }

    public String getProvider() {
        return location.getProvider();
    }

    public int getProviderType() {
        // The provider name is compared without case, so "GPS" also gives 1; any other provider
        // gives 2.
        String loc_provider = location.getProvider().toLowerCase();
        if ("gps".equals(loc_provider)) {
            return 1;
        }
        return 2;
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public double getAltitude() {
        return location.getAltitude();
    }

    public int getCurLinkUid() {
        return curLinkUid;
    }

    public boolean isYaw() {
        return yaw;
    }

    public int getNativeRouteIdxPoint() {
        return nativeRouteIdxPoint;
    }

    public double getNativeRouteIdxPointOffset() {
        return nativeRouteIdxPointOffset;
    }
    
    public boolean isOpenSensor() {
        return openSensor;
    }

    public long getElapsedTime()
    {
    	return elapsedTime;
    }
    public boolean hasRouteIdx() {
        // -1 is the marker for no route index, which the original-location copy always has.
        return routeIdx != -1;
    }
    
    public int getMmPrjIndex() {
        return mmPrjIndex;
    }

    public int[] getLinkKeyPoints() {
        return linkKeyPoints;
    }
    
    public int getMapMatchStatus() {
    	return mapMatchStatus;
    }
    
    public boolean isAlongLinkDirect() {
        return alongLinkDirect;
    }

    public boolean hasBearing() {
        // With sensor bearing, an override wins over the location's flag. Without it, zero speed
        // gives false and otherwise the location's flag is used.
        if(useSensorBearing){
            return bearingOverride != null ? bearingOverride.booleanValue() : location
                    .hasBearing();
        }
        else{
            if (location.getSpeed() == 0) {
                return false;
            } else {
                return location.hasBearing();
            }
        }
    }

    public float getBearing() {
        // Returns the override whenever one is set, even if hasBearing ignores it because sensor
        // bearing is off.
        Float bearing = bearingValue != null ? bearingValue.floatValue() : location.getBearing();
        return bearing;
    }

    public long getTime() {
        return location.getTime();
    }

    public int getConfidence() {
        return confidence;
    }

    public LocationInfo2 getOriLocation() {
        return oriLocation;
    }

    public double getHdop() {
        return hdop;
    }

    public int getFix() {
        return fix;
    }

    public int getSpeedLimited() {
        return speedLimited;
    }

    public boolean isInserted() {
        return inserted;
    }
    
    // 只保留3和2，其余均归为1
    private static int normalizeConfidence(int confidence) {
        // For example, 0, 4 and -1 all become 1.
        if (confidence == 3 || confidence == 2) {
            return confidence;
        } else {
            return 1;
        }
    }
}
