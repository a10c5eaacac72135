/*
 * Builds the query-string fragment for an activity-info request from entrance types, a version and
 * an optional current coordinate. Each value is appended as "&key=value" only when it is set.
 * lstEntrance collects the six entrance-type constants in one list. clone gives the copy its own
 * Coordinate, while the strings stay shared because they cannot change.
 */
package com.evrovan.map.mobile.mapsdk.protocol.activity;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public final class ActivityInfoQueryParams extends AbstractQueryParams {
    
    private static final long serialVersionUID = 1L;
    public final static String ENTRANCE_TYPE_NEARBY = "nearby";  //附近
    public final static String ENTRANCE_TYPE_ACTIVITY = "activity";//活动
    public final static String ENTRANCE_TYPE_SCORE= "score";//积分
    public final static String ENTRANCE_TYPE_BUBBLE = "bubble";//气泡
    public final static String ENTRANCE_TYPE_VIOLATION="violation";//违章查询
    public final static String ENTRANCE_TYPE_TOP_LEFT = "topleftIcon";//左上角图标
    
    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass that holds the six
     * constants in declaration order. The field is public, static and non-final, so any code can
     * replace or modify it.
     */
    public static List<String> lstEntrance= new ArrayList<String>(){{
        this.add(ENTRANCE_TYPE_NEARBY);
        this.add(ENTRANCE_TYPE_ACTIVITY);
        this.add(ENTRANCE_TYPE_SCORE);
        this.add(ENTRANCE_TYPE_BUBBLE);
        this.add(ENTRANCE_TYPE_VIOLATION);
        this.add(ENTRANCE_TYPE_TOP_LEFT);
    }};
    
    private static final String S_KEY_ENTRANCE_TYPE_VERSION= "entrance_typeVertions";
    private static final String S_KEY_ENTRANCE_TYPES = "entrance_types";
    private static final String S_KEY_LOC = "loc";
    
    /**
     * setVersion ignores empty input, so this "0" stays in place until a non-empty version is set.
     */
    private String mVersion = "0"; // 版本号
    
    private Coordinate mCurPosition;// 当前坐标
    private String entranceTypes = "";
    
    @Override
    protected String getQueryParams() {
        // Every piece starts with "&", so the result also starts with "&" whenever any piece is
        // present, ready to be joined to other parameters. The order is entrance types, then
        // version, then location. For example, with position (116.3, 39.9) the fragment ends
        // "&loc=116.3,39.9".
        StringBuffer sb = new StringBuffer();
        
        if (!EmptyUtils.isEmpty(entranceTypes)) {
            sb.append("&" + S_KEY_ENTRANCE_TYPES + "=" + DataIdUtils.encode(entranceTypes));
        }
        
        if (!EmptyUtils.isEmpty(mVersion)) {
            sb.append("&" + S_KEY_ENTRANCE_TYPE_VERSION + "=" + DataIdUtils.encode(mVersion));
        }
        
        if (mCurPosition != null) {
            // Unlike the other two values, the coordinate is not passed through
            // DataIdUtils.encode; it is written as x, then a comma, then y.
            sb.append("&" + S_KEY_LOC + "=" + mCurPosition.getX() + "," + mCurPosition.getY());
        }
        return sb.toString();
    }

    @Override
    public ActivityInfoQueryParams clone() {
        // super.clone copies fields shallowly, so the coordinate is rebuilt below to keep the
        // copy's position apart from this one's.
        ActivityInfoQueryParams request = (ActivityInfoQueryParams) super.clone();
        if (this.mCurPosition != null) {
            request.mCurPosition = new Coordinate(this.mCurPosition);
        }
        return request;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        // An empty argument leaves the current version unchanged rather than clearing it.
        if (!EmptyUtils.isEmpty(version)) {
            this.mVersion = version;
        }
    }

    public void setCurPosition(Coordinate pos) {
        mCurPosition = pos;
    }
    
    public Coordinate getCurPosition() {
        return mCurPosition;
    }

    public String getEntranceTypes() {
        return entranceTypes;
    }
    public void setEntranceTypes(String entranceTypes) {
        this.entranceTypes = entranceTypes;
    }
}
