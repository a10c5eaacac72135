/*
 * Holds the inputs of a parking-lot map background image request: map type, image type, response
 * type, inserted map data, center coordinate string, map level and image width and height, each
 * kept in a private field with a getter and setter. The public S_KEY constants give the request
 * parameter names for these values and for a logo flag and a cb entry, which have no field here.
 * getQueryParams returns null, so this class builds no query fragment from the fields itself.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 到达停车场地图背景
 */
public class NaviEndParkBGImgQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    /**
     *MapType    地图的类型
     */
    public static final String S_KEY_MAPTYPE = "MapType";
    /**
     *ImageType    要获取的图片类型
     */
    public static final String S_KEY_IMAGETYPE = "ImageType";
    /**
     *ResponseType    返回值类型
     */
    public static final String S_KEY_RESPONSETYPE = "ResponseType";
    /**
     *Data    插入地图的数据
     */
    public static final String S_KEY_DATA = "Data";
/**
 *CenterXY    中心点坐标
 */
    public static final String S_KEY_CENTERXY = "CenterXY";
    /**
     *MapLevel    地图级别
     */
    public static final String S_KEY_MAPLEVEL = "MpLevel";
    /**
     * ImageWidth    图片宽度
     */
    public static final String S_KEY_IMAGEWIDTH = "ImageWidth";
    /**
     *ImageHeight    图片高度
     */
    public static final String S_KEY_IMAGEHEIGHT = "ImageHeight";
    /**
     * mapLogo    是否带地图logo
     */
    public static final String S_KEY_MAPLOGO = "MapLogo";

    public static final String S_KEY_CB = "cb";


    private String mMapType;

    private String mImageType;

    private String mResponseType;

    private String mData;

    /**
     * The center point is kept as one preformatted string rather than a coordinate object, so the
     * caller decides its text form.
     */
    private String mCenterXy;

    private int mMaplevel;

    /**
     * Width and height are plain ints that stay 0 until their setters run; no range check is made
     * here.
     */
    private int mImageWidth;

    private int mImageHeight;

    public String getCenterXy() {
        return mCenterXy;
    }

    public void setCenterXy(String mCenterXy) {
        this.mCenterXy = mCenterXy;
    }

    public String getData() {
        return mData;
    }

    public void setData(String mData) {
        this.mData = mData;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public void setImageHeight(int mImageHeight) {
        this.mImageHeight = mImageHeight;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public void setImageWidth(int mImageWidth) {
        this.mImageWidth = mImageWidth;
    }

    public String getMapType() {
        return mMapType;
    }

    public void setMapType(String mMapType) {
        this.mMapType = mMapType;
    }

    public int getMaplevel() {
        return mMaplevel;
    }

    public void setMaplevel(int mMaplevel) {
        this.mMaplevel = mMaplevel;
    }

    public String getResponseType() {
        return mResponseType;
    }

    public void setResponseType(String mResponseType) {
        this.mResponseType = mResponseType;
    }

    public String getImageType() {
        return mImageType;
    }

    public void setImageType(String mImageType) {
        this.mImageType = mImageType;
    }

    /**
     * Returns null rather than an "&key=value" string, so none of the fields above reach a query
     * through this method.
     */
    @Override
    protected String getQueryParams() {
        return null;
    }
}
