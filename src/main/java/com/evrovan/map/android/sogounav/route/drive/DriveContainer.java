/*
 * Holds the state of one drive route query in memory: start, end and way points, query parameters,
 * the returned routes and the selected one, plus taxi, summary and log data. Callers fill it
 * through setters and read it back through getters. Only getRouteIndex derives a value: it matches
 * the selected route's id against the route list and caches the position. There are two reset
 * levels: clear drops only the parameters, the selected route and the log entries, while clearAll
 * also empties the point lists, results, indexes and flags.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.sogounav.navi.drive.summary.NavSummerInfo;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TaxiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.navi.drive.ViaPointEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 存储所有驾车查询时存储的信息
 *
 */
public class DriveContainer  {

    /**
     * Start and end points begin as empty InputPoi objects, so their getters return non-null until
     * a setter installs null.
     */
    private InputPoi mStartPoi = new InputPoi();
    private InputPoi mEndPoi = new InputPoi();
    //途经点
    private List<InputPoi> mWayPoiList = new ArrayList<InputPoi>(1);
    
    //停车场点
    private List<Poi> mParkPoiList = new ArrayList<Poi>();
    
    //查询参数
    private DriveQueryParams mQueryParams = null;
    
    //中间结果
    private List<RecommondInfo> mInterimResult = null;
    
    //驾车查询结果
    private DriveQueryResult mDriveQueryResult = null;
    
    //当前选中路线
    private RouteInfo mDriveScheme = null;
    
    //所有驾车路线
    private List<RouteInfo> mDriveSchemeList = null;      

    //路线索引
    private int mRouteIndex = -1;    
    
    /**
     * Like mRouteIndex, this starts at -1 and clearAll sets it back to -1; mTotalSegmetCount
     * starts at 0 and clearAll leaves it as it is.
     */
    private int mSegmentIndex = -1;
    private int mTotalSegmetCount;
    
    /**
     * Stays null until setViaPointEntityList is called; clearAll empties this list in place but
     * keeps the reference.
     */
    private List<ViaPointEntity> mViaPointEntityList;
    
    //打车信息
    private TaxiQueryResult mTaxiQueryResult;
    
    //当前搜索模式，默认为1
    private int mSearchMode = 1;
 // 摘要信息
    private NavSummerInfo mNavSummerInfo;
    //是否已选中路线
    private boolean mIsSelectLine;
    //日志信息
    private Map<String, String> log;
    //是否需要保存途经点
    private boolean mIsShouldSaveWayPoint;
    
    public void setStartPoi(InputPoi poi){
    	mStartPoi=poi;
    }
    public InputPoi getStartPoi() {
        return mStartPoi;
    }
    
    public void setEndPoi(InputPoi poi){
    	mEndPoi=poi;
    }
    public InputPoi getEndPoi() {
        return mEndPoi;
    } 
    
    public void setDriveQueryParams(DriveQueryParams params){
    	mQueryParams=params;
    }
    public DriveQueryParams getDriveQueryParams(){
    	return mQueryParams;
    }
    public void setDriveScheme(RouteInfo driveSchemes){
        if (mDriveScheme == driveSchemes) {
            return;
        }
        mDriveScheme=driveSchemes;        
    }    
    
    /**
     * 设置路线信息，不清除其他数据
     */
    public void setDriveSchemeNotClean(RouteInfo driveSchemes){  
        mDriveScheme=driveSchemes;
    } 
 
    public RouteInfo getDriveScheme(){
    	return mDriveScheme;
    }
    /**
     * Partial reset between queries. It keeps the points, route list, query result and indexes,
     * and it empties the log map in place, so whoever passed that map to setLogInfo sees it
     * emptied.
     */
    public void clear(){   
        mQueryParams=null;
        mDriveScheme=null;
        if (log != null) {
            log.clear();
        }
    }    
    /**
     * Full reset. Start and end points are reset on the existing objects rather than replaced, so
     * references handed out earlier see the cleared state. The null checks matter because
     * setWayPoiList, setParkPoiList and setDriveSchemeList can leave those lists null. The taxi
     * result, summary info and total segment count are kept.
     */
    public void clearAll(){
        if (mViaPointEntityList != null) {
            mViaPointEntityList.clear();        	
        }        
        if (mStartPoi != null) {
            mStartPoi.reset();
        }
        if (mEndPoi != null) {
            mEndPoi.reset();
        }
        if (mParkPoiList != null) {
            mParkPoiList.clear();
        }
        if (mWayPoiList != null) {
            mWayPoiList.clear();
        }
        mQueryParams=null;
        mInterimResult = null;
        mDriveQueryResult = null;
        mDriveScheme=null;
        mDriveSchemeList=null;
        mRouteIndex = -1;
        mSegmentIndex = -1;
        if (log != null) {
            log.clear();
        }
        mSearchMode = 1;
        mIsSelectLine = false;
        mIsShouldSaveWayPoint = false;
    }    
    /**
     * Swaps the references only, which works even when either point is null.
     */
    public void swapStartEnd(){
        InputPoi tempPoi=getStartPoi();
        setStartPoi(getEndPoi());
        setEndPoi(tempPoi);
    }
    
    public List<RouteInfo> getDriveSchemeList() {
        return mDriveSchemeList;
    }
    /**
     * Installing a new route list always sets the parking-point list to null, so getParkPoiList
     * returns null until setParkPoiList is called again.
     */
    public void setDriveSchemeList(List<RouteInfo> driveSchemeList, boolean clearLastPbData) {
        if(clearLastPbData)
            RoutePoiUtils.doNothing();
        mDriveSchemeList = driveSchemeList;
        mParkPoiList = null;
    }  
 
    /**
     * Finds the selected route's position by id and caches it. With list ids [a, b, c] and
     * selected id b, the result is 1. A selected route with a null or empty list gives 0, and no
     * selection or an empty id gives -1. If the list is non-empty but no id matches, the value
     * cached by an earlier call is returned unchanged.
     */
    public int getRouteIndex() {
        if (mDriveScheme != null && mDriveScheme.getId() != null && !mDriveScheme.getId().equals("")) {
            try {
                if (mDriveSchemeList != null && mDriveSchemeList.size() > 0) {
                    for (int i = 0; i < mDriveSchemeList.size(); i++) {
                        if (mDriveScheme.getId().equals(mDriveSchemeList.get(i).getId())) {
                            mRouteIndex = i;                        
                            break;
                        }
                    }
                } else {
                    mRouteIndex = 0;
                }
            } catch (Exception e) {
                // Any exception during the lookup falls back to index 0 after the trace is
                // printed.
                mRouteIndex = 0;
                e.printStackTrace();
            }            
        } else {
            mRouteIndex = -1;
        }
        return mRouteIndex;
    }

    /**
     * 根据路线获取路线索引
     */
    public int getRouteIndexByScheme(RouteInfo rs) {
        // Falls back to 0 when nothing matches and also when rs or the list is missing, so a
        // result of 0 does not tell a match on the first route apart from no match.
        int index = 0;
        if (rs != null && mDriveSchemeList != null && mDriveSchemeList.size() > 0) {
            for (int i = 0; i < mDriveSchemeList.size(); i++) {
                if (rs.getId().equals(mDriveSchemeList.get(i).getId())) {
                    index = i;   
                    break;
                }
            }
            return index; 
        }        
        return 0;
    }
 
    public TaxiQueryResult getTaxiDetail(){
    	return mTaxiQueryResult;
    }
    public void setTaxiDetail(TaxiQueryResult taxi){
    	mTaxiQueryResult=taxi;
    }
    public int getSegmentIndex() {
        return mSegmentIndex;
    }
    public void setSegmentIndex(int mSegmentIndex) {
        this.mSegmentIndex = mSegmentIndex;
    }
    public int getTotalSegmetCount() {
        return mTotalSegmetCount;
    }
    public void setTotalSegmetCount(int mTotalSegmetCount) {
        this.mTotalSegmetCount = mTotalSegmetCount;
    }
    /**
     * Returns the caller's map itself; clear and clearAll empty it in place.
     */
    public Map<String, String> getLogInfo() {
        return log;
    }

    public void setLogInfo(Map<String, String> log) {
        this.log = log;
    }
    
    /**
     * 获取搜索模式
     */
    public int getSearchMode() {
        return mSearchMode;
    }
    /**
     * 设置搜索模式
     * @param searchMode
     */
    public void setSearchMode(int searchMode) {
        mSearchMode = searchMode;
    }
    public NavSummerInfo getNavSummerInfo(){
        return mNavSummerInfo;
    }
    public void setNavSummerInfo(NavSummerInfo info){
        mNavSummerInfo = info;
    }
    public void setIsSelectLine(boolean selected){
        mIsSelectLine = selected;
    }
    public boolean getIsSelectLine(){
        return mIsSelectLine;
    }

    public List<InputPoi> getWayPoiList() {
        return mWayPoiList;
    }

    public void setWayPoiList(List<InputPoi> mWayPoiList) {
        this.mWayPoiList = mWayPoiList;
    }

    public boolean isIsShouldSaveWayPoint() {
        return mIsShouldSaveWayPoint;
    }
    
    /**
     * True only when the list has at least one entry and NullUtils.isNull reports neither that
     * first entry nor its name; later entries are not checked.
     */
    public boolean hasWaypointList() {
        if (mWayPoiList == null || mWayPoiList.size() == 0) {
            return false;
        } else if (NullUtils.isNull(mWayPoiList.get(0))) {
            return false;
        } else if (NullUtils.isNull(mWayPoiList.get(0).getName())) {
            return false;
        } else {
            return true;
        }
        
    }
    
    /**
     * Replaces any existing way points with this single point, creating the list first if
     * setWayPoiList left it null.
     */
    public void setWayoint(InputPoi point) {
        if (mWayPoiList == null) {
            mWayPoiList = new ArrayList<InputPoi>(1);
        }
        mWayPoiList.clear();
        mWayPoiList.add(point);
    }

    public void setIsShouldSaveWayPoint(boolean mIsShouldSaveWayPoint) {
        this.mIsShouldSaveWayPoint = mIsShouldSaveWayPoint;
    }
    public List<Poi> getParkPoiList() {
        return mParkPoiList;
    }

    public void setParkPoiList(List<Poi> mParkPoiList) {
        this.mParkPoiList = mParkPoiList;
    }
    
    /**
     * Linear scan that returns the first interim entry whose type is the same reference as the one
     * given, or null when nothing matches or the list is null or empty.
     */
    public RecommondInfo getInterimByType(RecommondInfo.RecommondType type) {
        if (mInterimResult != null && mInterimResult.size() != 0) {
            for (RecommondInfo recommondInfo : mInterimResult) {
                if (recommondInfo.getType() == type) {
                    return recommondInfo;
                }
            }               
            return null;
        } else {
            return null;
        }
    }
    
    public DriveQueryResult getDriveQueryResult() {
        return mDriveQueryResult;
    }
    public void setDriveQueryResult(DriveQueryResult driveQueryResult) {
        this.mDriveQueryResult = driveQueryResult;
    }
    public List<ViaPointEntity> getViaPointEntityList() {
        return mViaPointEntityList;
    }

    public void setViaPointEntityList(List<ViaPointEntity> mViaPointEntityList) {
        this.mViaPointEntityList = mViaPointEntityList;
    }
}
