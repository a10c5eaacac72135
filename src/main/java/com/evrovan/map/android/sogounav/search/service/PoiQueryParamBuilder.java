/*
 * Static builders that assemble PoiQueryParams for POI searches by data id, by keyword within a
 * city range string, by keyword within an area, or by keyword or category around a center point.
 * Every builder clamps the page to at least 1, falls back to the live map zoom when level is 0 or
 * less, and sets the device position from LocationController, which is null when there is no fix.
 * The search area comes from one of five sources: the ground polygon under the screen corners, a
 * 15-float array made by getBoundParamArray, a Bound, a string, or a center and radius. Map state
 * is read from SysUtils.getMapCtrl() at call time; when it is null, the level defaults to 9 and
 * most builders leave the map bound unset.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.poi.RegretStruct;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.PointUtils;

public class PoiQueryParamBuilder {
    
    /**
     * Page size sent by every builder except buildSearchAroundParam, which clamps its own argument
     * instead.
     */
    public static final int mNormalResultSizeInOnePage = 10;
    public static final int mMaxResultSizeInOnePage = 10;

    /**
     * Searches by the two ids; the range is the ground polygon under the current screen, built by
     * setRangeByBound(param) and left unset when there is no map controller.
     */
    public static PoiQueryParams buildParamByDataId(String dataId, String sogouId, int page, int pageSize, int level,
            boolean followSearch ,boolean choicely) {
        PoiQueryParams param = new PoiQueryParams();
        setRangeByBound(param);
        param.setSearchId(dataId, sogouId);
        // Pages are 1-based: a page of 0 or less becomes 1.
        if (page < 1) {
            page = 1;
        }

        param.setPageInfo(page, mNormalResultSizeInOnePage);
        // A level of 0 or less means the live map zoom, or 9 when no map controller exists.
        if (level <= 0) {
            level = getMapLevel();
        }
        param.setLevel(level);
        param.setFowllowSearch(followSearch);
        param.setChoicely(choicely);
        
        // Without location info or a location inside it, the position passed on is null.
        LocationInfo getLocationInfo = LocationController.getCurrentLocationInfo();
        Coordinate cur;
        if(getLocationInfo != null && getLocationInfo.getLocation() != null) {
            cur = PointUtils.transEngineCoordToGeometryCoord(getLocationInfo.getLocation());
        } else {
            cur = null;
        }
        param.setCurPosition(cur);
        
        
        // The map bound is the visible map extent and is skipped entirely when no map controller
        // exists.
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map != null) {
            Bound bound = map.getBound();
            SearchBound bb = new SearchBound(bound);
            param.setMapBound(bb);
        }
        
        return param;
    }
    
    
    /**
     * Range here is a string handed straight to setRange, so no screen polygon is built, and no
     * sort order is set.
     */
    public static PoiQueryParams buildCitySearchParam(String searchKeyword,String range, int page, int pageSize, int level, boolean followSearch ,boolean choicely){
        PoiQueryParams param = new PoiQueryParams();
        param.setRange(range);
        param.setSearchKeyword(searchKeyword);
        if (page < 1) {
            page = 1;
        }

        param.setPageInfo(page, mNormalResultSizeInOnePage);
        if (level <= 0) {
            level = getMapLevel();
        }
        param.setLevel(level);
        param.setFowllowSearch(followSearch);
        param.setChoicely(choicely);
        
        LocationInfo getLocationInfo = LocationController.getCurrentLocationInfo();
        Coordinate cur;
        if(getLocationInfo != null && getLocationInfo.getLocation() != null) {
            cur = PointUtils.transEngineCoordToGeometryCoord(getLocationInfo.getLocation());
        } else {
            cur = null;
        }
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map != null) {
            Bound bound = map.getBound();
            SearchBound bb = new SearchBound(bound);
            param.setMapBound(bb);
        }
        
        param.setCurPosition(cur);
        return param;
    }
    
    
    /**
     * 构建关键字搜索参数
     * 
     * @param searchKeyword
     *            搜索关键字
     * @param page
     *            要获得结果的页
     * @return PoiQueryParams 对象
     */
    public static PoiQueryParams buildParamByKeyword(String searchKeyword, int page, int pageSize,
                                                     int level, boolean followSearch ,boolean choicely, PoiResults.Sort sort) {
    	// Delegates with a null range, so the search area falls back to the current screen
    	// polygon.
    	return buildParamByKeyword(searchKeyword, null, page, pageSize, level, followSearch, choicely, sort);
    }
    /**
     * The range array is used only if it has the 15-float layout from getBoundParamArray; null or
     * any other length is replaced by the current screen polygon.
     */
    public static PoiQueryParams buildParamByKeyword(String searchKeyword,float[] range, int page, int pageSize,
                                                     int level, boolean followSearch ,boolean choicely, PoiResults.Sort sort) {

        PoiQueryParams param = new PoiQueryParams();
        setRangeByBound(param, range);
        param.setSearchKeyword(searchKeyword);
        if (page < 1) {
            page = 1;
        }

        param.setPageInfo(page, mNormalResultSizeInOnePage);
        if (level <= 0) {
            level = getMapLevel();
        }
        param.setLevel(level);
        param.setFowllowSearch(followSearch);
        param.setChoicely(choicely);
        param.setSort(sort);
        
        LocationInfo getLocationInfo = LocationController.getCurrentLocationInfo();
        Coordinate cur;
        if(getLocationInfo != null && getLocationInfo.getLocation() != null) {
            cur = PointUtils.transEngineCoordToGeometryCoord(getLocationInfo.getLocation());
        } else {
            cur = null;
        }
        
        
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map != null) {
            Bound bound = map.getBound();
            SearchBound bb = new SearchBound(bound);
            param.setMapBound(bb);
        }
        
        param.setCurPosition(cur);

        return param;
    }
    
    
    /**
     * Same as the previous overload, plus a distance flag passed through unchanged.
     */
    public static PoiQueryParams buildParamByKeyword(String searchKeyword,float[] range, int page, int pageSize,
            int level, boolean followSearch ,boolean choicely, PoiResults.Sort sort, int distanceFlag) {

        PoiQueryParams param = new PoiQueryParams();
        setRangeByBound(param, range);
        param.setSearchKeyword(searchKeyword);
        if (page < 1) {
            page = 1;
        }
        
        param.setPageInfo(page, mNormalResultSizeInOnePage);
        if (level <= 0) {
            level = getMapLevel();
        }
        param.setLevel(level);
        param.setFowllowSearch(followSearch);
        param.setChoicely(choicely);
        param.setSort(sort);
        param.setmDistanceFlag(distanceFlag);
        
        LocationInfo getLocationInfo = LocationController.getCurrentLocationInfo();
        Coordinate cur;
        if(getLocationInfo != null && getLocationInfo.getLocation() != null) {
        	cur = PointUtils.transEngineCoordToGeometryCoord(getLocationInfo.getLocation());
        } else {
        	cur = null;
        }
        
        
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map != null) {
            Bound bound = map.getBound();
            SearchBound bb = new SearchBound(bound);
            param.setMapBound(bb);
        }
        
        param.setCurPosition(cur);
        
        return param;
    }

    public static PoiQueryParams buildParamByKeyword(String searchKeyword, Bound range, int page, int pageSize,
            int level, boolean followSearch) {

        PoiQueryParams param = new PoiQueryParams();
        
        // A null range falls back to the current map bound, which is itself null without a map
        // controller.
        param.setRange(range != null ? range : getMapBound(), 2);
        param.setSearchKeyword(searchKeyword);
        if (page < 1) {
            page = 1;
        }

        param.setPageInfo(page, mNormalResultSizeInOnePage);
        if (level <= 0) {
            level = getMapLevel();
        }
        param.setLevel(level);
        param.setFowllowSearch(followSearch);
        // Choicely is always true here, unlike the overloads that take it as an argument.
        param.setChoicely(true);
        
        LocationInfo getLocationInfo = LocationController.getCurrentLocationInfo();
        Coordinate cur;
        if(getLocationInfo != null && getLocationInfo.getLocation() != null) {
            cur = PointUtils.transEngineCoordToGeometryCoord(getLocationInfo.getLocation());
        } else {
            cur = null;
        }
        
        
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map != null) {
            Bound bound = map.getBound();
            SearchBound bb = new SearchBound(bound);
            param.setMapBound(bb);
        }
        
        param.setCurPosition(cur);

        return param;
    }
    
    // Searches within 2000 around the center point; without a key all categories are searched.
    
    public static PoiQueryParams buildSearchAroundParam(String key, Coordinate centerPoint, 
            int page, int pageSize, int level, boolean followSearch ,boolean scrolling) {

        PoiQueryParams param = new PoiQueryParams();
        
        param.setRange(centerPoint, 2000, false);
        
        // With a key, the keyword drives the search; without one, no keyword is set and only the
        // all-category flag is passed, as false.
        if(!NullUtils.isNull(key)) {
            param.setSearchKeyword(key);
        } else {
            param.setSearchAllCategory(false);
        }
        
        if (page < 1) {
            page = 1;
        }

        // at most 10 results per page
        pageSize = pageSize < 10 ? pageSize : 10;
        
        
        // Example: pageSize 25 is sent as 10 and pageSize 5 as 5; 0 or a negative value passes
        // through unchanged.
        param.setPageInfo(page, pageSize);
        
        if (level <= 0) {
            level = getMapLevel();
        }
        param.setLevel(level);
        param.setFowllowSearch(followSearch);
        // The scrolling argument is what fills the choicely flag.
        param.setChoicely(scrolling);
        
        LocationInfo getLocationInfo = LocationController.getCurrentLocationInfo();
        Coordinate cur;
        if(getLocationInfo != null && getLocationInfo.getLocation() != null) {
            cur = PointUtils.transEngineCoordToGeometryCoord(getLocationInfo.getLocation());
        } else {
            cur = null;
        }
        
        
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map != null) {
            Bound bound = map.getBound();
            SearchBound bb = new SearchBound(bound);
            param.setMapBound(bb);
        }
        
        param.setCurPosition(cur);

        return param;
    }
    
    // Searches the keyword within the given bound (or the current map bound), with an optional regret struct.
    public static PoiQueryParams buildParamByKeyword(String searchKeyword, RegretStruct regrestStruct, Bound range, int page, int pageSize,
            int level, boolean followSearch) {

        PoiQueryParams param = new PoiQueryParams();
        
        // A null range becomes the current map bound, and the same range is reused below as the
        // map bound instead of reading the live map extent.
        if (range == null) {
            range = getMapBound();
        }
        param.setRange(range, 2);
        param.setSearchKeyword(searchKeyword);
        if (page < 1) {
            page = 1;
        }

        param.setPageInfo(page, mNormalResultSizeInOnePage);
        if (level <= 0) {
            level = getMapLevel();
        }
        param.setLevel(level);
        param.setFowllowSearch(followSearch);
        param.setChoicely(true);
        
        LocationInfo getLocationInfo = LocationController.getCurrentLocationInfo();
        Coordinate cur = null;
        // The fix is copied into a fresh Coordinate with z forced to 0, so only its x and y are
        // kept.
        if(getLocationInfo != null && getLocationInfo.getLocation() != null) {
            Coordinate curC = PointUtils.transEngineCoordToGeometryCoord(getLocationInfo.getLocation());
            cur = new Coordinate();
            cur.setX(curC.getX());
            cur.setY(curC.getY());
            cur.setZ(0);
        } else {
            cur = null;
        }
        
        SearchBound bb = new SearchBound(range);
        
        param.setCurPosition(cur);
        param.setMapBound(bb);
        
        // The regret struct is attached only when given; otherwise the params are left untouched.
        if(regrestStruct != null) {
            param.setmRegretStruct(regrestStruct);
        }

        return param;
    }
    
    /**
     * Packs a Bound into the 15-float layout that setRangeByBound(param, float[]) accepts: corners
     * (minX,maxY), (maxX,maxY), (maxX,minY), (minX,minY) as x,y,z triples with z 0, then the map
     * screen center at indexes 12 to 14. Example: minX 10, maxX 20, minY 5, maxY 8 gives 10,8,0,
     * 20,8,0, 20,5,0, 10,5,0, cx,cy,cz. It dereferences the live map controller, so one must
     * exist.
     */
    public static float[] getBoundParamArray(Bound bound){
    	float[] rawData = new float[15];
    	
        Coordinate start = new Coordinate();
        rawData[0] = bound.getMinX();
        rawData[1] = bound.getMaxY();
        rawData[2] = 0;

        rawData[3] = bound.getMaxX();
        rawData[4] = bound.getMaxY();
        rawData[5] = 0;

        rawData[6] = bound.getMaxX();
        rawData[7] = bound.getMinY();
        rawData[8] = 0;

        rawData[9] = bound.getMinX();
        rawData[10] = bound.getMinY();
        
        Coordinate center = PointUtils.transEngineCoordToGeometryCoord(SysUtils.getMapCtrl().getMapScreenCenter());
        rawData[12] = center.getX();
        rawData[13] = center.getY();
        rawData[14] = center.getZ();
        return rawData;
    }

    /**
     * Casts rays from the four screen corner pixels to the ground, giving the viewed area as a
     * four-vertex polygon of x,y,z triples, centered on the screen center with its z dropped; with
     * no map controller the range stays unset.
     */
    private static void setRangeByBound(PoiQueryParams param) {
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map == null) {
            return;
        }
        int w = map.getMapW();
        int h = map.getMapH();

        float[] rawData = new float[12];
        // Pixels (0,0) and (w,h) are opposite screen corners; vertices are taken in the order
        // (0,h), (w,h), (w,0), (0,0).
        Coordinate leftBottom = PointUtils.transEngineCoordToGeometryCoord(map.rayGround(new Pixel(0, h)));
        rawData[0] = leftBottom.getX();
        rawData[1] = leftBottom.getY();
        rawData[2] = leftBottom.getZ();

        Coordinate rightTop = PointUtils.transEngineCoordToGeometryCoord(map.rayGround(new Pixel(w, h)));
        rawData[3] = rightTop.getX();
        rawData[4] = rightTop.getY();
        rawData[5] = rightTop.getZ();

        Coordinate rightBottom = PointUtils.transEngineCoordToGeometryCoord(map.rayGround(new Pixel(w, 0)));
        rawData[6] = rightBottom.getX();
        rawData[7] = rightBottom.getY();
        rawData[8] = rightBottom.getZ();

        Coordinate leftTop = PointUtils.transEngineCoordToGeometryCoord(map.rayGround(new Pixel(0, 0)));
        rawData[9] = leftTop.getX();
        rawData[10] = leftTop.getY();
        rawData[11] = leftTop.getZ();
        
        Coordinate center = PointUtils.transEngineCoordToGeometryCoord(map.getMapScreenCenter());
        Coordinate cur = new Coordinate(center.getX(), center.getY());
        
        param.setRange(new Polygon(new LineString(3, rawData)), cur);
    }
    
    /**
     * Example: a 12-float or null array fails the length check and the current screen polygon is
     * used instead.
     */
    public static void setRangeByBound(PoiQueryParams param, float[] rawData) {

        if (rawData != null && rawData.length == 15) {
      
            float[] aoiRaw = new float[12];
            
            // The first 12 floats are the four corner triples; the last three become the center,
            // keeping its z.
            for(int i=0;i<12;i++){
                aoiRaw[i]=rawData[i];
            }
            
            Polygon newPolygon = new Polygon(new LineString(3, aoiRaw));
           
            Coordinate center = new Coordinate();
            center.setX(rawData[12]);
            center.setY(rawData[13]);
            center.setZ(rawData[14]);
            
            param.setRange(newPolygon, center);
        } else {
            setRangeByBound(param);
        }
    }


    /**
     * Fallback level for builders given 0 or less.
     */
    private static int getMapLevel() {
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map == null) {
            return 9;
        }
        int level = map.getZoom();
        return level;
    }
    
    
    /**
     * Returns null without a map controller, and callers pass that straight to setRange.
     */
    private static Bound getMapBound(){
        MapWrapperController map = SysUtils.getMapCtrl();
        if (map == null) {
            return null;
        }
        return map.getBound();
    }
}
