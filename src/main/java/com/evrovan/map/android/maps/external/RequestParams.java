/*
 * Abstract base for external request parameters, holding settings shared by the request kinds:
 * city, page, page size, map type, an rc flag, the source point type, the source app id, a
 * back-to-source flag, a tiny URL and a function name. Subclasses add their own fields and report
 * their kind through getType.
 */
package com.evrovan.map.android.maps.external;

import java.io.Serializable;

/**
 * 类RequestParams.java的实现描述：外部请求参数
 * 
 */
public abstract class RequestParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String KEY_APP_SRC_ID = "KEY_APP_SRC_ID";
    public static final String KEY_BACK_2_APP_SRC = "key_back_2_app_src";
    /**
     * This UID_FLAG has no leading '|', unlike the "|uid:" marker in PointInfo.
     */
    protected static final String UID_FLAG = "uid:";
    
    //! 请求city
    protected String mCity = "";
    //! 请求页号
    protected String mPage = "1,1";
    //! 请求每页结果数
    protected int mPageSize = 30;
    //! 地图类型
    protected String mMapType = "m";   
    //! 请求坐标类型
    protected int mRc = 0;
    //! app源点坐标类型
    private int mPointType ;
    //! 请求源于哪里
    private String mAppSrcId;
    /**
     * Starts true, so only an explicit setBack2AppSrc(false) turns it off.
     */
    private boolean mBack2AppSrc = true;
    private String mTinyUrl;
    
    //直接调用的功能
    private String mFunction;
    
    //get/set
    public String getCity() {
        return mCity;
    }
    public void setCity(String city) {
        mCity = city;
    }
    public String getPage() {
        return mPage;
    }
    public void setPage(String page) {
        mPage = page;
    }
    public int getPageSize() {
        return mPageSize;
    }
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }
    public String getMapType() {
        return mMapType;
    }
    public void setMapType(String mapType) {
        mMapType = mapType;
    }
    public int getRc() {
        return mRc;
    }
    public void setRc(int rc) {
        mRc = rc;
    }
    
    /**
     * Boolean overload of setRc: true stores 1 and false stores 0, which is also the field's
     * starting value.
     */
    public void setRc(boolean isRc) {
        if (isRc) {
            mRc = 1;
        } else {
            mRc = 0;
        }
    }
    
    public int getPointType() {
        return mPointType;
    }
    public void setPointType(int pointType) {
        this.mPointType = pointType;
    }
    
    public String getAppSrcId() {
        return mAppSrcId;
    }
    public void setAppSrcId(String srcId) {
        this.mAppSrcId = srcId;
    }
    
    public boolean isBack2AppSrc() {
        return mBack2AppSrc;
    }
    public void setBack2AppSrc(boolean back2AppSrc) {
        this.mBack2AppSrc = back2AppSrc;
    }
    
    public String getTinyUrl() {
        return mTinyUrl;
    }
    public void setTinyUrl(String tinyUrl) {
        this.mTinyUrl = tinyUrl;
    }
    
    public String getFunction() {
        return mFunction;
    }
    public void setFunction(String function) {
        this.mFunction = function;
    }
    
    /**
     * Each subclass returns its own constant, for example REQUEST_SEARCH for search or
     * REQUEST_DRIVE_SCHEME for drive routes.
     */
    public abstract RequestType getType();
}
