/*
 * Holds a walking-route request and turns part of it into query text. getQueryParams writes only
 * the start and end points, a fixed version 2 and the guidance template id; the bound, city,
 * maximum distance, current position, search end, start poi and the start-and-end flag are only
 * stored and returned here. clone produces a copy with its own points, bound and position.
 */
package com.evrovan.map.mobile.mapsdk.protocol.walk;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 查询参数实体类
 * @see com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams
 */
public final class WalkQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    private static final String S_KEY_START = "start";
    private static final String S_KEY_END = "end";
    private static final String S_KEY_VERSIONG_CODE = "v";
    private static final String S_KEY_TV = "tv";// 输出的引导串模板标识



    /**
     * Written as the v parameter on every request.
     */
    private static final int VERSION_CODE = 2;

    private Bound mBound;

    /**
     * 起点
     */
    private Poi mStart;

    /**
     * 终点
     */
    private Poi mEnd;


    private Poi mStartPoi;

    /**
     * 搜索终点
     */
    private Poi mSearchEnd;

    private Coordinate mCurPosition;

    /**
     * Not written by getQueryParams; this class only stores and returns it.
     */
    private int mMaxDistance;

    /**
     * 检索城市
     */
    private String mCity;

    private boolean shouldQueryStartAndEnd;

    /**
     * Stays -1 until a template is set, and -1 is then sent as the tv value as it is.
     */
    private int mCurrentGuidanceTmplate = -1;

    /**
     * 检查此查询参数是否合法
     */
    @Override
    protected boolean checkParamsValid() {
        // Validation formats the points with the plain QueryPoi while the query string uses
        // WalkQueryPoi, which differs only in how coordinate points are named; the method returns
        // true whenever both checks return normally.
        unNullCheck((new QueryPoi(mStart)).toString(), "Start");
        unNullCheck((new QueryPoi(mEnd)).toString(), "End");
        return true;
    }

    /**
     * 获取查询字串
     */
    @Override
    protected String getQueryParams() {
        // With template 3 the result is "&start=<start text>&end=<end text>&v=2&tv=3", always
        // beginning with "&"; the keys are written here as literals.
        return new StringBuffer()
                .append("&start=" + (new WalkQueryPoi(mStart)).toString())
                .append("&end=" + (new WalkQueryPoi(mEnd)).toString())
                .append("&v=" + VERSION_CODE)
                .append("&tv=" + mCurrentGuidanceTmplate)
                .toString();
    }

    @Override
    public WalkQueryParams clone() {
        // The parent copy is shallow, so each Poi, the bound and the current position are replaced
        // with copies; the city string is shared, as strings are immutable.
        WalkQueryParams clone = (WalkQueryParams) super.clone();
        if (mStart != null) {
            clone.mStart = mStart.clone();
        }
        if (mEnd != null) {
            clone.mEnd = mEnd.clone();
        }
        if (mBound != null) {
            clone.mBound = (Bound) mBound.clone();
        }
        if (mCurPosition != null) {
            clone.mCurPosition = new Coordinate(mCurPosition);
        }
        if (mSearchEnd != null){
            clone.mSearchEnd = mSearchEnd.clone();
        }
        if (mStartPoi != null){
            clone.mStartPoi = mStartPoi.clone();
        }
        return clone;
    }

    /**
     * 获取起点。
     *
     * @see com.evrovan.map.mobile.mapsdk.data.Poi
     */
    public Poi getStart() {
        return mStart;
    }

    /**
     * 设置起点。
     *
     * @param start 起点。
     * @see com.evrovan.map.mobile.mapsdk.data.Poi
     */


    public void setStart(Poi start) {
        this.mStart = start;
    }

    /**
     * 获取终点
     */
    public Poi getEnd() {
        return mEnd;
    }

    public Poi getSearchEnd(){
        return mSearchEnd;
    }

    /**
     * 设置终点。
     *
     * @param end 终点
     */
    public void setEnd(Poi end) {
        this.mEnd = end;
    }

    public void setSearchEnd(Poi end){
        this.mSearchEnd = end;
    }

    public void setCurPosition(Coordinate mCurPosition) {
        this.mCurPosition = mCurPosition;
    }

    public Coordinate getCurPosition() {
        return mCurPosition;
    }


    public int getMaxDistance() {
        return mMaxDistance;
    }

    /**
     * 限算路最大范围。
     *
     * @param maxDistance 限算路最大范围。
     */
    public void setMaxDistance(int maxDistance) {
        this.mMaxDistance = maxDistance;
    }

    /**
     * 返回检索城市。
     *
     * @return 检索城市。
     */
    public String getCity() {
        return mCity;
    }

    /**
     * 设置检索城市。
     *
     * @param city 检索城市。
     */
    public void setCity(String city) {
        this.mCity = city;
    }

    public Bound getBound() {
        return mBound;
    }

    public void setBound(Bound bound) {
        this.mBound = bound;
    }

    /**
     * 更新要请求的url
     * @param requestUrl 类似GET URI 的参数
     */
    void updateRequestUrl(String requestUrl) {
        // Package-private so only code in this package can change the request URL of an existing
        // params object.
        super.setRequestUrl(requestUrl);
    }


    public boolean isShouldQueryStartAndEnd() {
        return shouldQueryStartAndEnd;
    }

    public void setShouldQueryStartAndEnd(boolean shouldQueryStartAndEnd) {
        this.shouldQueryStartAndEnd = shouldQueryStartAndEnd;
    }

    /**
     * 获取请求中的引导串模板标识
     */
    public int getCurrentGuidanceTmplate() {
        return mCurrentGuidanceTmplate;
    }

    /**
     * 设置期望服务器输出的引导串模板标识
     * @param currentGuidanceTmplate 模板标识
     */
    public void setCurrentGuidanceTmplate(int currentGuidanceTmplate) {
        this.mCurrentGuidanceTmplate = currentGuidanceTmplate;
    }

    public Poi getmStartPoi() {
        return mStartPoi;
    }

    public void setmStartPoi(Poi mStartPoi) {
        this.mStartPoi = mStartPoi;
    }

    /**
     * Gives the same text as QueryPoi except that coordinate-type points are named "xy".
     */
    private static class WalkQueryPoi extends QueryPoi {

        private static final long serialVersionUID = 1L;

        private WalkQueryPoi(Poi poi) {
            super(poi);
        }

        @Override
        protected String getTypeName() {
            if (mType == PoiValueType.TYPE_COORD) {
                return "xy";
            }
            return super.getTypeName();
        }
    }
}
