/*
 * Search parameters: what to look for, where, zoom, radius and a bound, reported as
 * REQUEST_SEARCH. needSearch tells whether either point carries a keyword, and getCity and getZoom
 * supply defaults when values are unset.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.org.chromium.ui.R;

/**
 * 类RequestParamsSearch.java的实现描述：查询参数
 * 
 */
public class RequestParamsSearch extends RequestParams {
    private static final long serialVersionUID = 1L;
    
    //! what:要找什么,比如餐馆
    protected PointInfo mWhat;
    //! where:在哪里找
    protected PointInfo mWhere;
    // 地图显示级别
    protected int mZoom = 15;
    //! 搜索半径
    protected int mRadius;
    //! bound为点坐标的矩形表达
    protected BoundInfo mBound;
    
    public RequestType getType() {
        return RequestType.REQUEST_SEARCH;
    }
    
    public PointInfo getWhat() {
        return mWhat;
    }
    public void setWhat(PointInfo what) {
        this.mWhat = what;
    }
    public PointInfo getWhere() {
        return mWhere;
    }
    public void setWhere(PointInfo where) {
        this.mWhere = where;
    }
    
    public int getZoom() {
        // -1 means unset and gives 14; any other value, including the starting 15, passes through
        // MapPointUtils.clampZoom.
        if(mZoom == -1) {
            return 14;
        }
        return MapPointUtils.clampZoom(mZoom);
    }
    public void setZoom(int zoom) {
        this.mZoom = zoom;
    }
    public int getRadius() {
        return mRadius;
    }
    public void setRadius(int radius) {
        this.mRadius = radius;
    }
    
    public boolean needSearch() {
        // Coordinates or a uid alone do not call for a search; a non-blank keyword in what or
        // where does.
        if (PointInfo.isKeywordValid(mWhat) || PointInfo.isKeywordValid(mWhere)) {
            return true;
        }
        
        return false;
    }

    public String getCity() {
        String city = super.getCity();
        
        // A blank city is replaced by the app's sogounav_country string and written back, so later
        // calls return it without the lookup.
        if(!MapPointUtils.isNotBlank(city)) {
            city = SogouMapApplication.getInstance().getString(R.string.sogounav_country);
        }
        setCity(city);
        return city;
    }
    public BoundInfo getBound() {
        return mBound;
    }
    public void setBound(BoundInfo bound) {
        this.mBound = bound;
    }
}
