/*
 * Builds the query-string part of a driving-route request from a mutable set of route inputs.
 * Callers fill in start, end, via points, tactic, traffic and vehicle options through setters. The
 * start, end and via setters render their encoded fragments into mStartDesc, mEndDesc and
 * mWayPointDesc at set time, and getQueryParams later joins these as "&key=value" pairs. When a
 * NaviTrafficUpdateParam is set, getQueryParams writes a traffic-update form instead of the full
 * routing form; both forms end with topology control, licence, vehicle info and biz. clone copies
 * the points and nested NaviParams, drops the update parameter and clears the ignore-start flag.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Call the setters before getQueryParams: start, end and via fragments are computed when set, not
 * when the query is rendered, so editing a Poi after passing it in does not change the query.
 */
public class DriveQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * These strings become URL parameter names. Several are non-final statics, so reassigning one
     * changes the key for every instance in the process.
     */
    private static String S_KEY_TRAFFIC = "traffic";
    private static String S_KEY_SUMMARY = "summary";
    /**
     * The "loc" key carries mStartDesc only in the traffic-update form, where it takes the place
     * of "start".
     */
    private static String S_KEY_START_UPDATE_REAFFIC = "loc";
    private static String S_KEY_USERID = "useiid";
    private static String S_KEY_ROUTEID = "routeid";
    private static String S_KEY_START = "start";
    private static String S_KEY_END = "end";
    private static String S_KEY_VIA = "via";
    private static String S_KEY_TACTIC = "tactic";
    private static String S_KEY_DIFF = "diff";
    private static String S_KEY_RETIME = "retime";
    private static String S_KEY_PICTYPE = "pictype";
    private static String S_KEY_CTX = "ctx";
    private static final String S_KEY_TV = "tv";
    private static final String S_KEY_TL = "tl";
    private static final String S_KEY_DEVIATION = "deviation";
    private static final String S_KEY_SHIFT = "shift";
    private static String S_KEY_YAW_FAVORITE = "yawfavorite";
    private static String S_KEY_UPDATEMODE = "update_mode";
    private static String S_KEY_RULE = "rule";
    private static String S_KEY_LINKID = "linkid";
    private static String S_KEY_MOBJAMSWITCH = "mobjamswitch";
    private static String S_KEY_AVOIDJAM = "avoidjam";
    private static String S_KEY_TOPOLOGYCTL = "topologyctl";
    private static String S_KEY_BIZ = "biz";
    /**
     * S_KEY_CAR_INFO names the outer parameter; the energy, seat and vehicle keys prefix
     * sub-fields inside its value, each written as "key:value;".
     */
    public static final String S_KEY_CAR_INFO = "carinfo";
    public static final String S_KEY_CAR_ENERGY = "energy";
    public static final String S_KEY_CAR_SEAT_NUMBER = "seat";
    public static final String S_KEY_CAR_LICENSE_COLOR = "vehicle";
    public static String S_KEY_LICENSE = "license";
    private static String S_KEY_DEBUG_ALONG_RAOD_PAR = "weight";
    /**
     * S_TL is static and mutable and is written as "tl=" in every request of either form, so
     * changing it affects all instances.
     */
    public static int S_TL = 4;

    /**
     * 1600*1000 evaluates to 1,600,000 as a long, twice LONG_ROUTE_DISTANCE.
     */
    public static final long LONGGER_ROUTE_DISTANCE = 1600*1000l;
    /**
     * 跨度默认800km
     */
    public static final int LONG_ROUTE_DISTANCE = 800*1000;
    /**
     * Used as the name of the start Poi built by the coordinate-based setStart overloads.
     */
    private static final String LOC_NAME = "我的位置";

    public enum ETrafficType{
        /** 无实时路况 */
        TRAFFIC_NONE,
        /** 实时路况细粒度 */
        TRAFFIC_DETAIL,
        /** 实时路况粗粒度 */
        TRAFFIC_SUMMARY
    };
    
    /**
     * st is only stored and returned by getSt/setSt; getQueryParams does not write it.
     */
    private int st = 1;
    /**
     * Tactic values are plain ints passed through setTactic and written verbatim as "tactic=";
     * nothing here checks that a value is one of these constants. The default mTactic of 1 equals
     * S_TACTIC_LESS_TIME.
     */
    public static int S_TACTIC_LESS_TIME = 1;
    public static int S_TACTIC_LESS_DISTANCE = 0;
    public static int S_TACTIC_NO_HIGHWAY = 2;
    public static int S_TACTIC_LESS_TIME_TRAFFIC = 3;
    public static int S_TACTIC_COMBINATION = 4;
    public static int S_TACTIC_NO_CHARGE = 5;
    public static int S_TACTIC_NO_HIGHWAY_CHARGE = 6;
    public static int S_TACTIC_ALL = 9;

    /**
     * Only stored; the ctx value in the query comes from mDataType, and the summary flag from
     * mTraffic.
     */
    private boolean isRequestSummaryRoute = false;
    
    /**
     * The start is dropped from the routing form only when this flag is true and mRouteid is
     * non-empty; clone resets it to false.
     */
    public void setShouldIgnoreStart(boolean shouldIgnoreStart) {
        mShouldIgnoreStart = shouldIgnoreStart;
    }

    /**
     * 起点对象
     */
    private Poi mStart;
    /**
     * 终点对象
     */
    private Poi mEnd;
    //存储的原始用户点，不包含导航过程中的ShiftStart
    private Poi oriStartPoi;
    /**
     * 起点的客户端数据
     */
    private Poi mStartPoi;
    /**
     * 终点数据的客户端数据
     */
    private Poi mEndPoi;
    /**
     * 经过点列表
     */
    private List<Poi> mWayPointList;
    /**
     * 起点精度，默认-1
     */
    private float mStartAccuracy =  -1;
    /**
     * 起点道路Id
     */
    private int mStartLinkId =  -1;
    /**
     * 起点朝向，默认0
     */
    private float mStartBearing = 0;
    /**
     * 起点速度，默认0
     */
    private float mStartSpeed = 0;
    /**
     * 策略id
     */
    private int mTactic = 1;
    /**
     * 路线id
     */
    private String mRouteid;
    /** 有路线id时是否忽略起点 */
    private boolean mShouldIgnoreStart;

    /**
     * Written as "weight=" only when mRouteid is non-null and this value itself is non-empty.
     */
    private String mExtraAlongParams;
    /**
     * 是否请求多条路线
     */
    private boolean mMultiRoutes = true;  //默认为true
    /**
     * 允许路线发生重算
     */
    private boolean mRecountTimeWithTraffic;    //默认false.
    /**
     * 实时交通请求类型
     */
    private ETrafficType mTraffic = ETrafficType.TRAFFIC_NONE;

    /** 
     * 可以直接设置request类型 
     */
    public static enum ERequestContentType{
        DATA_ALL, 
        DATA_ROUTE, 
        DATA_NAVI, 
        DATA_SUMMARY
    }
    
    /**
     * The default DATA_ROUTE falls into the last branch of getQueryParams and is written as ctx=1.
     */
    private ERequestContentType mDataType = ERequestContentType.DATA_ROUTE;

    /**
     * An empty string means "omit" for start and via, but end is always written, so an empty
     * mEndDesc produces a bare "end=".
     */
    private String mStartDesc = "";
    private String mEndDesc = "";
    private String mWayPointDesc = "";

    private Bound mBound;
    private Coordinate mCurPosition;

    /**
     * When null, getQueryParams writes none of the tv, deviation or shift keys.
     */
    private NaviParams mNaviParams;
    public static class NaviParams implements Serializable, Cloneable{
        private static final long serialVersionUID = 1L;
        
        private int mTemplateVersion = -1;
        
        private boolean mDeviation = false;
        
        private int mDirection;
        private int mLinkId;
        private boolean mLinkSetted = false;
        
        /**
         * All fields are primitives, so Object.clone yields an independent copy. Since the class
         * implements Cloneable, the exception cannot arise here, and the catch returns the same
         * instance.
         */
        @Override
        public NaviParams clone(){
            try {
                return (NaviParams) super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }
        
        
        public int getTemplateVersion() {
            return mTemplateVersion;
        }
        public void setTemplateVersion(int templateVersion) {
            this.mTemplateVersion = templateVersion;
        }
        public boolean isDeviation() {
            return mDeviation;
        }
        public void setDeviation(boolean deviation) {
            this.mDeviation = deviation;
        }
        /**
         * Only this overload sets mLinkSetted, which getQueryParams requires before it writes
         * "shift". The boolean setter never touches the link fields, so a later
         * setDeviation(false) keeps the old link data but suppresses shift by writing
         * deviation=false.
         */
        public void setDeviation(int startLinkId, int bearing){
            this.mDeviation = true;
            this.mLinkId = startLinkId;
            this.mDirection = bearing;
            this.mLinkSetted = true;
        }
        public int getLinkId() {
            return mLinkId;
        }
        public int getDirection() {
            return mDirection;
        }
    }

    public DriveQueryParams() {

    }
    
    /**
     * Output order is: optional routeid and weight, tl, traffic flags, then either the update form
     * or the routing form, then topologyctl, license, carinfo and biz. Every piece starts with
     * "&", and tl is always present, so the result is never empty and always begins with "&".
     */
    @Override
    protected String getQueryParams() {
        StringBuilder url = new StringBuilder();
        // A non-null but empty route id still writes "routeid=". This differs from the
        // ignore-start check below, which requires a non-empty id.
        if (mRouteid != null) {
            url.append("&" + S_KEY_ROUTEID + "=" + mRouteid);
            if(!EmptyUtils.isEmpty(mExtraAlongParams)){
                url.append("&" + S_KEY_DEBUG_ALONG_RAOD_PAR + "=" + mExtraAlongParams);
            }
        } 

        url.append("&" + S_KEY_TL + "=" + S_TL);
        // NONE writes traffic=false with no summary key; DETAIL writes traffic=true&summary=false;
        // every other value, including a null mTraffic, falls into the else branch and writes
        // traffic=true&summary=true.
        if (mTraffic == ETrafficType.TRAFFIC_NONE) {
            url.append("&" + S_KEY_TRAFFIC + "=false");
        } else if (mTraffic == ETrafficType.TRAFFIC_DETAIL) {
            url.append("&" + S_KEY_TRAFFIC + "=true");
            url.append("&" + S_KEY_SUMMARY + "=false");
        } else {
            url.append("&" + S_KEY_TRAFFIC + "=true");
            url.append("&" + S_KEY_SUMMARY + "=true");
        }

        // In the update form, start goes under "loc" and update_mode is always written, while
        // userId, rule, linkId and mobjamswitch are written only when non-empty. End, via, tactic,
        // diff, retime, pictype, ctx, navi params and yawfavorite are all skipped.
        if (mNaviTrafficUpdateParam != null){
            if(!(EmptyUtils.isEmpty(mStartDesc))){
                url.append("&" + S_KEY_START_UPDATE_REAFFIC + "=" + mStartDesc);
            }
            
            //userId
            if (!EmptyUtils.isEmpty(mNaviTrafficUpdateParam.getUserId())) {
                url.append("&" + S_KEY_USERID + "=" + mNaviTrafficUpdateParam.getUserId());
            }
            
            url.append("&" + S_KEY_UPDATEMODE + "=" + mNaviTrafficUpdateParam.getUpdateMode());
            if (!EmptyUtils.isEmpty(mNaviTrafficUpdateParam.getRule())) {
                url.append("&" + S_KEY_RULE + "=" + mNaviTrafficUpdateParam.getRule());
            }
            
            //linkId
            if (!EmptyUtils.isEmpty(mNaviTrafficUpdateParam.getLinkId())) {
                url.append("&" + S_KEY_LINKID + "=" + mNaviTrafficUpdateParam.getLinkId());
            }
            
            //mobjamswitch
            if (!EmptyUtils.isEmpty(mNaviTrafficUpdateParam.getMobjamswitch())) {
                url.append("&" + S_KEY_MOBJAMSWITCH + "=" + mNaviTrafficUpdateParam.getMobjamswitch());
            }
        }else{
            // Start is omitted when its fragment is empty, or when ignore-start is set and a
            // non-empty route id exists. For example, with routeid "r1" and
            // setShouldIgnoreStart(true), no "start=" appears; with routeid null, the flag has no
            // effect.
            if(!(EmptyUtils.isEmpty(mStartDesc)) && !(mShouldIgnoreStart && EmptyUtils.isNotEmpty(mRouteid))){
                url.append("&" + S_KEY_START + "=" + mStartDesc);
            }
            url.append("&" + S_KEY_END + "=" + mEndDesc );
            if(!(EmptyUtils.isEmpty(mWayPointDesc))){
                url.append("&" + S_KEY_VIA + "=" + mWayPointDesc);
            }

            // Booleans print as "true" or "false", so defaults give
            // "&tactic=1&diff=true&retime=false".
            url.append("&" + S_KEY_TACTIC + "=" + mTactic);

            url.append("&" + S_KEY_DIFF + "=" + mMultiRoutes);

            url.append("&" + S_KEY_RETIME + "=" + mRecountTimeWithTraffic);

            url.append("&" + S_KEY_PICTYPE + "=webp");
            // Content type maps to ctx as DATA_ALL=4, DATA_NAVI=2, DATA_SUMMARY=3, and DATA_ROUTE
            // or null=1. The image type is fixed to webp ahead of it.
            if( ERequestContentType.DATA_ALL == mDataType){
                url.append("&" + S_KEY_CTX + "=4" );
            }else if( ERequestContentType.DATA_NAVI == mDataType){
                url.append("&" + S_KEY_CTX + "=2" );
            }else if( ERequestContentType.DATA_SUMMARY == mDataType){
                url.append("&" + S_KEY_CTX + "=3" );
            }else {
                url.append("&" + S_KEY_CTX + "=1" );
            }

            // With default NaviParams the output is "&tv=-1&deviation=false". After
            // setDeviation(12, 90) it becomes "&tv=-1&deviation=true&shift=:12,90", with a colon
            // right after the equals sign.
            if(mNaviParams != null){
                url.append("&" + S_KEY_TV + "=" + mNaviParams.getTemplateVersion());
                if(mNaviParams.isDeviation()){
                    url.append("&" + S_KEY_DEVIATION + "=true");
                    if(mNaviParams.mLinkSetted){
                        url.append("&" + S_KEY_SHIFT + "=:" + mNaviParams.getLinkId() + "," + mNaviParams.getDirection());
                    }
                } else {
                    url.append("&" + S_KEY_DEVIATION + "=false");
                }
            }

            if(isYawFavorite){
                url.append("&" + S_KEY_YAW_FAVORITE + "=" + isYawFavorite);
            }
        }
        
        // The topology value is always written, because "uc:" plus mUdev is appended
        // unconditionally. For example, entries (100,0) and (200,1) with udev 0 give "bl:100;200",
        // then the DataIdUtils.encode("|") output, then "1,uc:0".
        StringBuffer sb = new StringBuffer();
        if(this.topologyItems != null && this.topologyItems.size() > 0) {
            sb.append("bl:");
            for(int i = 0; i < this.topologyItems.size(); i++) {
                TopologyEntry entry = topologyItems.get(i);
                if(i != 0){
                    sb.append(";");
                }
                sb.append(entry.linkId);
                // A direction of 0 writes the bare link id; any other value, including negatives,
                // is appended after the encoded separator.
                if (entry.direction != 0) {
                    sb.append(DataIdUtils.encode("|"));
                    sb.append(entry.direction);
                }
            }
            sb.append(",");
        }
        
        sb.append("uc:");
        sb.append(mUdev);
        
        // The default -1 omits these fields; 0 or any positive value is written, e.g.
        // ",weight_type:0".
        if(weight_type >= 0){
            sb.append(",");
            sb.append("weight_type:");
            sb.append(weight_type);
        }
        
        if(preference >= 0){
            sb.append(",");
            sb.append("preference:");
            sb.append(preference);
        }
        
        // Each label adds its own ",label:" entry with its value passed through
        // DataIdUtils.encodeValue, in list order; duplicates are repeated.
        if(this.labels != null && this.labels.size() > 0) {
            for (int i = 0; i < this.labels.size(); i++) {
                String tag = this.labels.get(i);
                sb.append(",");
                sb.append("label:");
                sb.append(DataIdUtils.encodeValue(tag));
            }
        }
        
        url.append("&").append(S_KEY_TOPOLOGYCTL).append("=").append(sb.toString());
        // Only the licence goes through encodeValue; energy, colour and seat values are inserted
        // as given.
        if (EmptyUtils.isNotEmpty(license)) {
            url.append("&" + S_KEY_LICENSE + "=" + DataIdUtils.encodeValue(license));
        }
        // For example, energy "e" with no colour and no seat gives "energy:e;seat:5;". If none of
        // the three is set, the builder stays empty and no carinfo key is written; seat alone
        // gives "seat:N;".
        StringBuilder builder = new StringBuilder();
        if (EmptyUtils.isNotEmpty(carEnergy)) {
            builder.append(S_KEY_CAR_ENERGY + ":" + carEnergy);
            builder.append(";");
        }
        if (EmptyUtils.isNotEmpty(carLicenceColor)) {
            builder.append(S_KEY_CAR_LICENSE_COLOR + ":" + carLicenceColor);
            builder.append(";");
        }
        if (EmptyUtils.isNotEmpty(carSeatNumber)) {
            builder.append(S_KEY_CAR_SEAT_NUMBER + ":" + carSeatNumber);
            builder.append(";");
        } else if (builder.length() > 0) {
            //如果未填写座位数，则默认为5
            builder.append(S_KEY_CAR_SEAT_NUMBER + ":5" );
            builder.append(";");
        }
        if (EmptyUtils.isNotEmpty(builder.toString())) {
            url.append("&" + S_KEY_CAR_INFO + "=" + builder.toString());
        }
        // Always appended; with the default field this is "&biz=p:android,u:map,m:navi".
        url.append("&" + S_KEY_BIZ + "=" + biz);
        return url.toString();
    }
    
    /**
     * Each Poi, the via list and its elements, the Bound, the current Coordinate and NaviParams
     * are copied, so editing them on the copy leaves the original alone. Labels are handled only
     * by super.clone. Clearing the update parameter and the ignore-start flag makes the copy
     * render the full routing form with its start.
     */
    @Override
    public DriveQueryParams clone(){
        DriveQueryParams rst = (DriveQueryParams) super.clone();
        
        if(mStart != null){
            rst.mStart = mStart.clone();
        }
        
        if(mEnd != null){
            rst.mEnd = mEnd.clone();
        }
        
        if(oriStartPoi != null){
            rst.oriStartPoi = oriStartPoi.clone();
        }
        
        if(mStartPoi != null){
            rst.mStartPoi = mStartPoi.clone();
        }
        
        if(mEndPoi != null){
            rst.mEndPoi = mEndPoi.clone();
        }
        
        if(mWayPointList != null){
            List<Poi> wayPointList = new ArrayList<>();
            for(Poi item : mWayPointList){
                wayPointList.add(item.clone());
            }
            rst.mWayPointList = wayPointList;
        }
        
        if(mBound != null){
            rst.mBound = (Bound) mBound.clone();
        }
        
        if(mCurPosition != null){
            rst.mCurPosition = new Coordinate(mCurPosition);
        }
        
        if(mNaviParams != null){
            rst.mNaviParams = mNaviParams.clone();
        }

        if(topologyItems != null) {
            // The same ArrayList reference is assigned, so adding, removing or editing entries
            // through either object is seen by both.
            rst.topologyItems = this.topologyItems;
        }
        
        rst.setNaviTrafficUpdateParam(null);
        rst.mShouldIgnoreStart = false;

        return rst;
    }

    /**
     * 方法声明: 获取起点<br>
     * 功能描述: 设置起点时候，优先级uid->xy
     * @return 起点
     */
    public Poi getStart() {
        return mStart;
    }

    /**
     * Every start setter goes through here so that the first start ever set is kept in
     * oriStartPoi.
     */
    private void saveStart(Poi start){
        this.mStart = start;

        if(this.oriStartPoi == null){
            this.oriStartPoi = start;
        }
    }

    /**
     * 方法声明: 设置起点<br>
     * 功能描述: 以坐标和道路Id设置起点
     * @param start 起点
     */
    public void setStart(Poi start, int linkId, int bearing) {
        // Uid is not used here; only the coordinate and link are. For example, a Poi at X,Y with
        // linkId 7 and bearing -1 gives "xy:X,Y;lnk:-7". A null Poi with linkId 7 gives "lnk:7",
        // while a Poi with no coordinate gives ";lnk:7".
        saveStart(start);
        mStartDesc = "";
        this.mStartLinkId = linkId;
        if (this.mStart != null && mStart.getCoord() != null) {
                mStartDesc = mStartDesc + "xy:" + this.mStart.getCoord().getX() + ","
                        + this.mStart.getCoord().getY();
        }

        if (linkId != 0) {
            if (this.mStart != null) {
                mStartDesc = mStartDesc + ";";
            }
            // Bearing matters only as a sign switch: -1 negates the link id, and any other bearing
            // leaves it positive and is not written.
            if(bearing == -1){
                mStartDesc = mStartDesc + "lnk:" + (-linkId);
            }else{
                mStartDesc = mStartDesc + "lnk:" + linkId;
            }
        }
    }
    
    /**
     * Accuracy is stored before delegating but does not appear in the start fragment.
     */
    public void setStart(Poi start, int linkId, int bearing, float accuracy) {
        this.mStartAccuracy = accuracy;
        setStart(start, linkId, bearing);
    }
    
    /**
     * 方法声明: 设置起点<br>
     * 功能描述: 设置起点时候，优先级uid->xy，无法和精度来同时接受
     * @param start 起点
     */
    public void setStart(Poi start) {
        // Precedence is uid, then dataId (both skipped when isXYFirst is true), then coordinate,
        // else "". mStartLinkId, bearing and speed keep their earlier values.
        saveStart(start);
        mStartDesc = "";
        if (this.mStart != null) {
            if (!this.mStart.isXYFirst() && !EmptyUtils.isEmpty(this.mStart.getUid())) {
                mStartDesc = "uid:" + this.mStart.getUid();
            } else if (!this.mStart.isXYFirst() && !EmptyUtils.isEmpty(this.mStart.getDataId())) {
                mStartDesc = "uid:" + this.mStart.getDataId();
            } else if (this.mStart.getCoord() != null) {
                mStartDesc = "xy:" + this.mStart.getCoord().getX() + "," + this.mStart.getCoord().getY();
            }
        }
    }

    /**
     * setStart(1.5f, 2.5f, 30, 7) gives "xyr:1.5,2.5,30". The link id is only stored, and bearing
     * and speed keep their previous values.
     */
    public void setStart(float x, float y, int accuracy, int linkId) {
        saveStart(new Poi(x, y));
        this.mStartAccuracy = accuracy;
        this.mStart.setName(LOC_NAME);
        this.mStartLinkId = linkId;
        mStartDesc = "xyr:" + x + "," + y + "," + accuracy;
    }
    /**
     * All five numbers go into the fragment using float/int string conversion, e.g.
     * "gps:1.5,2.5,30,90,12". The link id is only stored.
     */
    public void setStart(float x, float y, int accuracy, int bearing, int speed, int linkId){
       saveStart(new Poi(x, y));
        this.mStartAccuracy = accuracy;
        this.mStart.setName(LOC_NAME);
        this.mStartLinkId = linkId;
        this.mStartBearing = bearing;
        this.mStartSpeed = speed;
        mStartDesc = "gps:" + x + "," + y + "," + accuracy + "," + bearing + "," + speed;
    }
    
   /**
    * A null array, an empty xList or any length mismatch throws IllegalArgumentException before
    * any field changes.
    */
   public void setStart(float[] xList, float[] yList, float[] accuracyList, float[] bearingList, float[] speedList, int linkId){
	   if(xList == null || yList == null || accuracyList == null || bearingList == null || speedList == null){
		   throw new IllegalArgumentException("wrong argument for multiStart");
	   }
	   int size = xList.length;
	   if(size <= 0){
		   throw new IllegalArgumentException("wrong argument for multiStart");
	   }
	   if(yList.length != size || accuracyList.length != size || bearingList.length != size || speedList.length != size){
		   throw new IllegalArgumentException("wrong argument for multiStart");
	   }	   
	   mStartLinkId = linkId;
	   StringBuilder builder = new StringBuilder();
       builder.append("gps:");
       // Each fix is written as "x,y,accuracy,bearing,speed", rounded by %.0f, with ";" between
       // fixes. Only the last fix becomes the start Poi and sets accuracy, bearing and speed. For
       // example, x {10.4, 20.6} renders the x values as 10 and 21.
       for(int i = 0; i < size; ++ i){
    	   if(i == (size - 1)){
    		   saveStart(new Poi(LOC_NAME, xList[i], yList[i]));
    		   mStartAccuracy = accuracyList[i];
    		   mStartBearing = bearingList[i];
    		   mStartSpeed = speedList[i];
    		   builder.append(String.format("%.0f", xList[i]));
    		   builder.append(",");
    		   builder.append(String.format("%.0f", yList[i]));
    		   builder.append(",");
    		   builder.append(String.format("%.0f", accuracyList[i]));
    		   builder.append(",");
    		   builder.append(String.format("%.0f", bearingList[i]));
    		   builder.append(",");
    		   builder.append(String.format("%.0f", speedList[i]));
    	   }else{
    		   builder.append(String.format("%.0f", xList[i]));
    		   builder.append(",");
    		   builder.append(String.format("%.0f", yList[i]));
    		   builder.append(",");
    		   builder.append(String.format("%.0f", accuracyList[i]));
    		   builder.append(",");
    		   builder.append(String.format("%.0f", bearingList[i]));
    		   builder.append(",");
    		   builder.append(String.format("%.0f", speedList[i]));
    		   builder.append(";");
    	   }
       }
       mStartDesc = builder.toString();
   }

    /**
     * 方法声明: 获取终点<br>
     * 功能描述: 设置终点时，优先级uid->xy
     * @return 终点
     */
    public Poi getEnd() {
        return mEnd;
    }

    /**
     * 方法声明: 设置终点<br>
     * 功能描述: 设置终点时，优先级uid->xy
     * @param end 终点
     */
    public void setEnd(Poi end) {
        // Uses the same uid, dataId, coordinate precedence as setStart(Poi); a null end leaves
        // mEndDesc empty, which still yields "end=".
        this.mEnd = end;
        mEndDesc = "";
        if (this.mEnd != null) {
            if (!this.mEnd.isXYFirst() && !EmptyUtils.isEmpty(this.mEnd.getUid())) {
                mEndDesc = "uid:" + this.mEnd.getUid();
            } else if (!this.mEnd.isXYFirst() && !EmptyUtils.isEmpty(this.mEnd.getDataId())) {
                mEndDesc = "uid:" + this.mEnd.getDataId();
            } else if (this.mEnd.getCoord() != null) {
                mEndDesc = "xy:" + this.mEnd.getCoord().getX() + "," + this.mEnd.getCoord().getY();
            }
        }
    }

    public String getRouteid() {
        return mRouteid;
    }

    /**
     * A non-null value switches getQueryParams to write "routeid=", even when the value is empty.
     */
    public void setRouteid(String routeid) {
        this.mRouteid = routeid;
    }

    public int getTactic() {
        return mTactic;
    }

    public void setTactic(int tactic) {
        this.mTactic = tactic;
    }

    public boolean isMultiRoutes() {
        return mMultiRoutes;
    }

    public void setMultiRoutes(boolean isMultiRoutes) {
        this.mMultiRoutes = isMultiRoutes;
    }

    public boolean isRecountTimeWithTraffic() {
        return mRecountTimeWithTraffic;
    }

    public void setRecountTimeWithTraffic(boolean isRecTimeTraf) {
        this.mRecountTimeWithTraffic = isRecTimeTraf;
    }

    /**
     * 实时交通请求类型enum
     * @param t
     */
    public void setTrafficType(ETrafficType t){
        mTraffic = t;
    }
    public ETrafficType getTrafficType(){
    	return mTraffic;
    }

    public void setRequestContentType(ERequestContentType t) {
        this.mDataType = t;
    }
    public ERequestContentType getRequestContentType() {
        return this.mDataType;
    }

    public Bound getBound() {
        return mBound;
    }

    public void setBound(Bound bound) {
        this.mBound = bound;
    }
    
    public float getStartAccuracy() {
        return mStartAccuracy;
    }
    
    public float getStartBearing() {
        return mStartBearing;
    }
    
    public float getStartSpeed() {
        return mStartSpeed;
    }

    public void setCurPosition(Coordinate curPoint) {
        this.mCurPosition = curPoint;
    }
    
    public Coordinate getCurPosition() {
        return this.mCurPosition;
    }
    
    public NaviParams getNaviParams() {
        return mNaviParams;
    }

    public void setNaviParams(NaviParams naviParams) {
        this.mNaviParams = naviParams;
    }
    
    void updateRequestUrl(String url){
        setRequestUrl(url);
    }
    
    /**
     * A null argument returns early and keeps the current via list, whereas setWayPoint((List)
     * null) clears it.
     */
    public void setWayPoint(Poi wayPoint){
        if(wayPoint == null) return;
        List<Poi> list = new ArrayList<Poi>();
        list.add(wayPoint);
        setWayPoint(list);
    }

    /**
     * Only the first via point is returned; the other getters below that use it inspect that point
     * alone.
     */
    public Poi getWayPoint(){
        if(mWayPointList != null && mWayPointList.size() > 0 ){
            return mWayPointList.get(0);
        }
        return null;
    }
    
    public List<Poi> getViaPointList(){
        return mWayPointList;
    }
    
    /**
     * The caller's list is stored by reference but described immediately, so later changes to the
     * list update getViaPointList yet not the query.
     */
    public void setWayPoint(List<Poi> wayPointList){
        mWayPointDesc = "";
        this.mWayPointList = wayPointList;
        if(wayPointList != null && wayPointList.size() > 0){
            StringBuilder via = new StringBuilder("");
            for(Poi p : wayPointList){
                StringBuilder desc = new StringBuilder("name:");

                String name = p.getName();
                if(!EmptyUtils.isEmpty(name)) {
                    // The name is cut at its first "|", so "A|B" becomes "A" before encoding; an
                    // empty name leaves just "name:".
                    if(name.contains("|")){
                        name = name.substring(0, name.indexOf("|"));
                    }
                    desc.append(DataIdUtils.encodeValue(name));
                }

                // Uid takes precedence over dataId, but the coordinate is added independently, so
                // an entry can read "name:N;uid:U;xy:X,Y".
                if(!EmptyUtils.isEmpty(p.getUid())){
                    desc.append(";uid:").append(p.getUid());
                }else if (!EmptyUtils.isEmpty(p.getDataId())) {
                    desc.append(";uid:").append(p.getDataId());
                }

                if (p.getCoord() != null) {
                    desc.append(";xy:").append(p.getCoord().getX()).append(",").append(p.getCoord().getY());
                }

                // Every entry starts with "name:", so via is non-empty after the first one, and
                // the encoded separator goes before each later entry only.
                if(!EmptyUtils.isEmpty(via.toString())){
                    via.append(DataIdUtils.encodeValue("|"));
                }
                via.append(desc);
            }
            mWayPointDesc = via.toString();
        }
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public boolean isRequestSummaryRoute() {
        return isRequestSummaryRoute;
    }

    public void setRequestSummaryRoute(boolean isRequestSummaryRoute) {
        this.isRequestSummaryRoute = isRequestSummaryRoute;
    }

    public Poi getmStartPoi() {
        return mStartPoi;
    }

    /**
     * Also overwrites oriStartPoi, so it replaces whatever the first saveStart recorded.
     */
    public void setmStartPoi(Poi mStartPoi) {
        this.mStartPoi = mStartPoi;
        this.oriStartPoi = mStartPoi;
    }

    public Poi getmEndPoi() {
        return mEndPoi;
    }

    public void setmEndPoi(Poi mEndPoi) {
        this.mEndPoi = mEndPoi;
    }

    public Poi getOriStartPoi() {
        return oriStartPoi;
    }

    public void setOriStartPoi(Poi oriStartPoi) {
        this.oriStartPoi = oriStartPoi;
    }

    /**
     * Checks uid, then coordinate, then name, with no isXYFirst or dataId test, so it can disagree
     * with how setStart(Poi) rendered the start.
     */
    public String getStartType(){
        String result = "";
        Poi start = getStart();
        if(start == null){
            return result;
        }
        if(!EmptyUtils.isEmpty(start.getUid())){
            result = "uid";
        }else if(start.getCoord() != null ){
            result = "coord";
        }else if(!EmptyUtils.isEmpty(start.getName())){
            result = "name";
        }
        return result;
    }

    /**
     * Describes the current start Poi without any prefix: the raw uid, "X,Y" or the name. It does
     * not return the mStartDesc field used in the query.
     */
    public String getStartDesc(){
        String result = "";

        Poi start = getStart();
        if(start == null){
            return result;
        }

        if(!EmptyUtils.isEmpty(start.getUid())){
            result = start.getUid();
        }else if(start.getCoord() != null ){
            result = start.getCoord().getX() + "," + start.getCoord().getY();
        }else if(!EmptyUtils.isEmpty(start.getName())){
            result = start.getName();
        }

        return result;
    }

    /**
     * Same precedence as getStartType, applied to the first via point only.
     */
    public String getWayPointType(){
        String result = "";
        Poi wayPoint = getWayPoint();
        if(wayPoint == null){
            return result;
        }
        if(!EmptyUtils.isEmpty(wayPoint.getUid())){
            result = "uid";
        }else if(wayPoint.getCoord() != null ){
            result = "coord";
        }else if(!EmptyUtils.isEmpty(wayPoint.getName())){
            result = "name";
        }
        return result;
    }

    /**
     * Same rules as getStartDesc, applied to the first via point.
     */
    public String getwayPointDesc(){
        String result = "";

        Poi wayPoint = getWayPoint();
        if(wayPoint == null){
            return result;
        }

        if(!EmptyUtils.isEmpty(wayPoint.getUid())){
            result = wayPoint.getUid();
        }else if(wayPoint.getCoord() != null ){
            result = wayPoint.getCoord().getX() + "," + wayPoint.getCoord().getY();
        }else if(!EmptyUtils.isEmpty(wayPoint.getName())){
            result = wayPoint.getName();
        }

        return result;
    }

    public String getwayPointName(){
        String result = "";

        Poi wayPoint = getWayPoint();
        if(wayPoint == null){
            return result;
        }

        if(!EmptyUtils.isEmpty(wayPoint.getName())){
            result = wayPoint.getName();
        }

        return result;
    }

    public String getStartName(){
        String result = "";

        Poi start = getStart();
        if(start == null){
            return result;
        }

        if(!EmptyUtils.isEmpty(start.getName())){
            result = start.getName();
        }

        return result;
    }

    /**
     * Same precedence as getStartType, applied to the end Poi.
     */
    public String getEndType(){
        String result = "";
        Poi end = getEnd();
        if(end == null){
            return result;
        }
        if(!EmptyUtils.isEmpty(end.getUid())){
            result = "uid";
        }else if(end.getCoord() != null ){
            result = "coord";
        }else if(!EmptyUtils.isEmpty(end.getName())){
            result = "name";
        }
        return result;
    }

    /**
     * Same rules as getStartDesc, applied to the end Poi; it does not return mEndDesc.
     */
    public String getEndDesc(){
        String result = "";

        Poi end = getEnd();
        if(end == null){
            return result;
        }

        if(!EmptyUtils.isEmpty(end.getUid())){
            result = end.getUid();
        }else if(end.getCoord() != null ){
            result = end.getCoord().getX() + "," + end.getCoord().getY();
        }else if(!EmptyUtils.isEmpty(end.getName())){
            result = end.getName();
        }

        return result;
    }

    public String getEndName(){
        String result = "";

        Poi end = getEnd();
        if(end == null){
            return result;
        }

        if(!EmptyUtils.isEmpty(end.getName())){
            result = end.getName();
        }

        return result;
    }


    /**
     * Only stored and returned; getQueryParams does not read it.
     */
    private boolean shouldQueryStartAndEnd;
    public boolean isShouldQueryStartAndEnd() {
        return shouldQueryStartAndEnd;
    }

    public void setShouldQueryStartAndEnd(boolean shouldQueryStartAndEnd) {
        this.shouldQueryStartAndEnd = shouldQueryStartAndEnd;
    }

    /**
     * 路况更新参数对象，该参数存在时，请求只使用其中的更新参数
     */
    private NaviTrafficUpdateParam mNaviTrafficUpdateParam;
    /**
     * getQueryParams reads only the user id, update mode, rule, link id and mobjamswitch.
     * mUpdateMode defaults to 1 and is always written as "update_mode=".
     */
    public static class NaviTrafficUpdateParam implements Serializable, Cloneable{
        private static final long serialVersionUID = 1L;
        private int mUpdateMode = 1;
        private String mRule;
        private String mUserId;
        private DriveQueryResult mDriveQueryResult;
        private String mLinkId;
        private String mobjamswitch;
        private boolean avoidjam = true;
        private RouteInfo mOldRouteInfo;

        public int getUpdateMode() {
            return mUpdateMode;
        }
        public void setUpdateMode(int updateMode) {
            this.mUpdateMode = updateMode;
        }
        public String getRule() {
            return mRule;
        }
        public void setRule(String rul) {
            this.mRule = rul;
        }
        public String getUserId() {
            return mUserId;
        }
        public void setUserId(String userId) {
            this.mUserId = userId;
        }
        public DriveQueryResult getDrivePBResult() {
            return mDriveQueryResult;
        }
        public void setDrivePBResult(DriveQueryResult drive) {
            this.mDriveQueryResult = drive;
        }
        public String getLinkId() {
            return mLinkId;
        }
        public void setLinkId(String likId) {
            this.mLinkId = likId;
        }
        public String getMobjamswitch() {
            return mobjamswitch;
        }
        public void setMobjamswitch(String mobjamswitch) {
            this.mobjamswitch = mobjamswitch;
        }
        public boolean isAvoidjam() {
            return avoidjam;
        }
        public void setAvoidjam(boolean avoidjam) {
            this.avoidjam = avoidjam;
        }
        public RouteInfo getOldRouteInfo() {
            return mOldRouteInfo;
        }
        public void setOldRouteInfo(RouteInfo oldRouteInfo) {
            this.mOldRouteInfo = oldRouteInfo;
        }
    }

    public NaviTrafficUpdateParam getNaviTrafficUpdateParam() {
        return mNaviTrafficUpdateParam;
    }

    public void setNaviTrafficUpdateParam(NaviTrafficUpdateParam naviTrafficUpdateParam) {
        this.mNaviTrafficUpdateParam = naviTrafficUpdateParam;
    }

    public String getExtraAlongParams() {
        return mExtraAlongParams;
    }

    public void setExtraAlongParams(String mExtraAlongParams) {
        this.mExtraAlongParams = mExtraAlongParams;
    }

    public int getStartLinkId() {
        return mStartLinkId;
    }

    /**
     * getQueryParams uses linkId and direction; coordinate is not read in this class.
     */
    public static class TopologyEntry {
        public int linkId;
        public int direction;
        public Coordinate coordinate;
    }

    /**
     * Stores the caller's list by reference, so later changes to it show up in the next rendered
     * query.
     */
    public void setBl(ArrayList<TopologyEntry> entries) {
        topologyItems = entries;
    }

    public ArrayList<TopologyEntry> getBl() {
        return topologyItems;
    }

    /**
     * Always written after "uc:" in the topology value; the default is 0.
     */
    private int mUdev = 0;

    public void setUdev(int udev) {
        mUdev = udev;
    }

    public int getUdev() {
        return mUdev;
    }
    
    private int weight_type = -1;
    private int preference = -1;
    /**
     * Always written as the "biz=" parameter, whichever form is rendered.
     */
    private String biz = "p:android,u:map,m:navi";
    private ArrayList<TopologyEntry> topologyItems;
    private ArrayList<String> labels;

    public int getWeight_type() {
        return weight_type;
    }

    public void setWeight_type(int weight_type) {
        this.weight_type = weight_type;
    }

    public int getPreference() {
        return preference;
    }

    public void setPreference(int preference) {
        this.preference = preference;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    private String license;
    private String carEnergy;
    private String carLicenceColor;
    private String carSeatNumber;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getCarEnergy() {
        return carEnergy;
    }

    public void setCarEnergy(String carEnergy) {
        this.carEnergy = carEnergy;
    }

    public String getCarLicenceColor() {
        return carLicenceColor;
    }

    public void setCarLicenceColor(String carLicenceColor) {
        this.carLicenceColor = carLicenceColor;
    }

    public String getCarSeatNumber() {
        return carSeatNumber;
    }

    public void setCarSeatNumber(String carSeatNumber) {
        this.carSeatNumber = carSeatNumber;
    }

    /**
     * Static and mutable, so it is shared by all instances rather than set per request.
     */
    public static boolean isEnableOneLonggerLine = false;

    public static int MAX_LONG_ROUTE_COUNT = 3;

    @Deprecated
    private boolean isYawFavorite;

}
