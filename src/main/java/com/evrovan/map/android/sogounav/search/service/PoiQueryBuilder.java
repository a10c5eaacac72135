/*
 * Builds PoiQueryParams for the different POI search modes: viewport, city keyword, region
 * polygon, distance, bound, radius around a coordinate and the regret search. Each factory fills
 * the search range its own way, then applies much the same tail. That tail clamps the page to at
 * least 1, takes the level from dataSelect or the current zoom and sets the recommend and advert
 * flags. It also sets the last known location, converted from engine coordinates, as the current
 * position, and a map bound. Map bounds and default ranges are read from the live map through
 * MapUtils.getMapController2, so results depend on the map state at call time, and most
 * map-derived fields are skipped when no map exists.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults.Sort;
import com.evrovan.map.mobile.mapsdk.protocol.poi.RegretStruct;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class PoiQueryBuilder {

	/**
	 * The search range is the on-screen quadrilateral from applyMapViewport, and setSearchId
	 * identifies the search by keyword and city together.
	 */
	public static PoiQueryParams createSearchParams(String keyword, String cityName, int page, int pageSize, int dataSelect, boolean needAd, boolean floatTopic) {
        PoiQueryParams query = new PoiQueryParams();
        applyMapViewport(query);
        query.setSearchId(keyword, cityName);
        // Page numbers below 1 are raised to 1, e.g. 0 or -3 become 1; the page size sent is
        // always 10.
        query.setPageInfo(page < 1 ? 1 : page, 10);
        // A dataSelect of 0 or less falls back to the map's current zoom, or to 9 without a map.
        query.setLevel(dataSelect > 0 ? dataSelect : getDefaultLevel());
        query.setFowllowSearch(needAd);
        query.setChoicely(floatTopic);
        Coordinate coordinate = null;
        // Without a location fix the current position stays null and is still passed to
        // setCurPosition.
        LocationInfo locInfo = LocationController.getLastLocation();
        if (locInfo != null && locInfo.getLocation() != null) {
            coordinate = CoordinateConverter.fromEngineCoordinate(locInfo.getLocation());
        }
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if(mapWrapper != null){
            Bound b = mapWrapper.getViewBound();
            SearchBound searchBound = new SearchBound(b);
            query.setMapBound(searchBound);
        }
        query.setCurPosition(coordinate);
        return query;
    }
	
	/**
	 * Restricts the search to a named city rather than a geometric range, and otherwise fills the
	 * same fields as createSearchParams.
	 */
	public static PoiQueryParams createKeywordParams(String keyword, String cityName, int page, int pageSize, int dataSelect, boolean showRecommend, boolean randomAdvert) {
        PoiQueryParams query = new PoiQueryParams();
        query.setRange(cityName);
        query.setSearchKeyword(keyword);
        query.setPageInfo(page < 1 ? 1 : page, 10);
        query.setLevel(dataSelect > 0 ? dataSelect : getDefaultLevel());
        query.setFowllowSearch(showRecommend);
        query.setChoicely(randomAdvert);
        Coordinate coordinate = null;
        LocationInfo locInfo = LocationController.getLastLocation();
        if (locInfo != null && locInfo.getLocation() != null) {
            coordinate = CoordinateConverter.fromEngineCoordinate(locInfo.getLocation());
        }
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if(mapWrapper != null){
            Bound b = mapWrapper.getViewBound();
            SearchBound searchBound = new SearchBound(b);
            query.setMapBound(searchBound);
        }
        query.setCurPosition(coordinate);
        return query;
    }
	
	/**
	 * Turns the current view bound into the 15-float layout of toRegionArray. With no map the
	 * range stays null, applyRegion then finds no map either, and no range is set.
	 */
	public static PoiQueryParams createNearbyParams(String keyword, int page, int pageSize, int dataSelect, boolean showRecommend,
			boolean randomAdvert, Sort sortType) {
		MapWrapper mapWrapper = MapUtils.getMapController2();
		float[] range = null;
		if (mapWrapper != null) {
			Bound bound = mapWrapper.getViewBound();
			range = toRegionArray(bound);
		}
        return createRegionParams(keyword, range, page, pageSize, dataSelect, showRecommend, randomAdvert, sortType);
    }
	
	public static PoiQueryParams createRegionParams(String keyword, final float[] range, int page, int pageSize, int dataSelect, boolean showRecommend,
			boolean randomAdvert, Sort sort) {
		// Passes a null viewBound, so the map bound comes from the live view.
		return createRegionParams(keyword, range, page, pageSize, dataSelect, showRecommend,
				randomAdvert, sort, null);
	}

	/**
	 * Keeps the searched polygon (range) apart from the bound reported as the map bound
	 * (viewBound).
	 */
	public static PoiQueryParams createBoundRegionParams(String keyword, Bound viewBound, final float[] range, int page, int pageSize, int dataSelect, boolean showRecommend,
			boolean randomAdvert, Sort sort) {
		return createRegionParams(keyword, range, page, pageSize, dataSelect, showRecommend,
				randomAdvert, sort, viewBound);
	}
	
	/**
	 * range should hold 15 floats as built by toRegionArray; null or any other length is replaced
	 * with the current view by applyRegion.
	 */
	public static PoiQueryParams createRegionParams(String keyword, final float[] range, int page, int pageSize, int dataSelect, boolean showRecommend,
			boolean randomAdvert, Sort sort, Bound viewBound) {
        PoiQueryParams query = new PoiQueryParams();

        applyRegion(query, range);
        query.setSearchKeyword(keyword);
        query.setPageInfo(page < 1 ? 1 : page, 10);
        query.setLevel(dataSelect > 0 ? dataSelect : getDefaultLevel());
        query.setFowllowSearch(showRecommend);
        query.setChoicely(randomAdvert);
        query.setSort(sort);
        Coordinate coordinate = null;
        LocationInfo locInfo = LocationController.getLastLocation();
        if (locInfo != null && locInfo.getLocation() != null) {
            coordinate = CoordinateConverter.fromEngineCoordinate(locInfo.getLocation());
        }
        // When EmptyUtils reports viewBound empty, the live view bound is used; otherwise the
        // caller's bound is sent as the map bound.
        if (EmptyUtils.isEmpty(viewBound)) {
        	MapWrapper mapWrapper = MapUtils.getMapController2();
        	if(mapWrapper != null){
        		Bound b = mapWrapper.getViewBound();
        		SearchBound searchBound = new SearchBound(b);
        		query.setMapBound(searchBound);
        	}
        } else {
        	SearchBound searchBound = new SearchBound(viewBound);
    		query.setMapBound(searchBound);
        }
        query.setCurPosition(coordinate);
        return query;
    }
	
	/**
	 * Same as the region search, but it also passes distanceMode through setmDistanceFlag and
	 * always reports the live view bound.
	 */
	public static PoiQueryParams createDistanceParams(String keyword, final float[] range, int page, int pageSize, int dataSelect, boolean showRecommend,
		boolean randomAdvert, Sort sort, int distanceMode) {
		PoiQueryParams query = new PoiQueryParams();

		applyRegion(query, range);
		query.setSearchKeyword(keyword);
		query.setPageInfo(page < 1 ? 1 : page, 10);
		query.setLevel(dataSelect > 0 ? dataSelect : getDefaultLevel());
		query.setFowllowSearch(showRecommend);
		query.setChoicely(randomAdvert);
		query.setSort(sort);
		query.setmDistanceFlag(distanceMode);
		Coordinate coordinate = null;
		LocationInfo locInfo = LocationController.getLastLocation();
		if (locInfo != null && locInfo.getLocation() != null) {
			coordinate = CoordinateConverter.fromEngineCoordinate(locInfo.getLocation());
		}
		MapWrapper mapWrapper = MapUtils.getMapController2();
		if(mapWrapper != null){
			Bound b = mapWrapper.getViewBound();
			SearchBound searchBound = new SearchBound(b);
			query.setMapBound(searchBound);
		}
		query.setCurPosition(coordinate);
		return query;
	}
	
    public static PoiQueryParams createBoundParams(final String keyword, final Bound range, int page, int pageSize, int dataSelect, boolean needAd) {
        final PoiQueryParams query = new PoiQueryParams();

        // A null range falls back to the current view bound, which is itself null without a map.
        query.setRange(range == null ? getMapBound() : range, 2);
        query.setSearchKeyword(keyword);
        query.setPageInfo(page < 1 ? 1 : page, 10);
        query.setLevel(dataSelect > 0 ? dataSelect : getDefaultLevel());
        query.setFowllowSearch(needAd);
        // Unlike the factories that take a flag for it, this one always turns setChoicely on.
        query.setChoicely(true);
        Coordinate coordinate = null;
        LocationInfo locInfo = LocationController.getLastLocation();
        if (locInfo != null && locInfo.getLocation() != null) {
            coordinate = CoordinateConverter.fromEngineCoordinate(locInfo.getLocation());
        }
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if(mapWrapper != null){
            Bound b = mapWrapper.getViewBound();
            SearchBound searchBound = new SearchBound(b);
            query.setMapBound(searchBound);
        }
        query.setCurPosition(coordinate);
        return query;
    }
	
    public static PoiQueryParams createCoordinateParams(String keyword, Coordinate pos, int page, int pageSize, int dataSelect, boolean needAd, boolean floatTopic) {
        PoiQueryParams query = new PoiQueryParams();

        // Searches within 2000 around pos rather than inside a polygon.
        query.setRange(pos, 2000, false);
        if (!EmptyUtils.isEmpty(keyword)) {
            query.setSearchKeyword(keyword);
        } else {
            // An empty keyword switches to a category search with setSearchAllCategory(false)
            // instead of a keyword search.
            query.setSearchAllCategory(false);
        }
        // The page size is capped at 10, e.g. 20 becomes 10 while 5 stays 5.
        query.setPageInfo(page < 1 ? 1 : page, pageSize < 10 ? pageSize :10);
        query.setLevel(dataSelect > 0 ? dataSelect : getDefaultLevel());
        query.setFowllowSearch(needAd);
        query.setChoicely(floatTopic);
        Coordinate coordinate = null;
        LocationInfo locInfo = LocationController.getLastLocation();
        if (locInfo != null && locInfo.getLocation() != null) {
            coordinate = CoordinateConverter.fromEngineCoordinate(locInfo.getLocation());
        }
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if(mapWrapper != null){
            Bound b = mapWrapper.getViewBound();
            SearchBound searchBound = new SearchBound(b);
            query.setMapBound(searchBound);
        }
        query.setCurPosition(coordinate);
        return query;
    }

    //后悔药里面的poi查找
    public static PoiQueryParams createRegretParams(String keyword, RegretStruct rs, Bound bound, int page, int pageSize, int dataSelect, boolean needAd) {
        PoiQueryParams query = new PoiQueryParams();

        // A missing bound falls back to the current view, and that same bound then serves as both
        // the search range and the map bound.
        if (bound == null) {
            bound = getMapBound();
        }
        query.setRange(bound, 2);
        query.setSearchKeyword(keyword);
        query.setPageInfo(page < 1 ? 1 : page, 10);
        query.setLevel(dataSelect > 0 ? dataSelect : getDefaultLevel());
        query.setFowllowSearch(needAd);
        query.setChoicely(true);
        Coordinate coordinate = null;
        LocationInfo locInfo = LocationController.getLastLocation();
        if (locInfo != null && locInfo.getLocation() != null) {
            Coordinate c = CoordinateConverter.fromEngineCoordinate(locInfo.getLocation());
            // Copies only x and y from the location and forces z to 0.
            coordinate = new Coordinate();
            coordinate.setX(c.getX());
            coordinate.setY(c.getY());
            coordinate.setZ(0);
        }
        SearchBound searchBound = new SearchBound(bound);
        query.setCurPosition(coordinate);
        query.setMapBound(searchBound);
        // The regret structure is attached only when one is given.
        if (rs != null) query.setmRegretStruct(rs);
        return query;
    }
	
	/**
	 * Lays out a bound as 15 floats: four corners as x, y, z triples in the order (minX,maxY),
	 * (maxX,maxY), (maxX,minY), (minX,minY) with z 0, then the screen center in slots 12 to 14.
	 * The bound must be non-null and a map controller must exist, because the center is read from
	 * it without a check. Example: x 10..20 and y 30..40 give 10,40,0, 20,40,0, 20,30,0, 10,30,0,
	 * then the center.
	 */
	public static float[] toRegionArray(Bound bound) {
		float[] result = new float[15];
		Coordinate coord = new Coordinate();
		result[0] = bound.getMinX();
		result[1] = bound.getMaxY();
		result[2] = 0;

		result[3] = bound.getMaxX();
		result[4] = bound.getMaxY();
		result[5] = 0;

		result[6] = bound.getMaxX();
		result[7] = bound.getMinY();
		result[8] = 0;

		result[9] = bound.getMinX();
		result[10] = bound.getMinY();
		result[11] = 0;

		coord = CoordinateConverter.fromEngineCoordinate(MapUtils.getMapController2().getScreenCenter2());
		result[12] = coord.getX();
		result[13] = coord.getY();
		result[14] = coord.getZ();
		return result;
	}
	
	/**
	 * Projects the four screen corners to ground coordinates and sends them, with the screen
	 * center, as the search polygon; without a map no range is set.
	 */
	private static void applyMapViewport(PoiQueryParams query) {
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper == null) {
            return;
        }

        int width = mapWrapper.getViewWidth();
        int height = mapWrapper.getViewHeight();

        // Pixel (0, height) is the bottom-left screen corner; the ring runs bottom-left,
        // bottom-right, top-right, top-left, with three values per vertex to match LineString(3,
        // ...).
        Coordinate southwest = CoordinateConverter.fromEngineCoordinate(mapWrapper.pixelToGround(new Pixel(0, height)));
        Coordinate southeast = CoordinateConverter.fromEngineCoordinate(mapWrapper.pixelToGround(new Pixel(width, height)));
        Coordinate northeast = CoordinateConverter.fromEngineCoordinate(mapWrapper.pixelToGround(new Pixel(width, 0)));
        Coordinate northwest = CoordinateConverter.fromEngineCoordinate(mapWrapper.pixelToGround(new Pixel(0, 0)));
        Coordinate center = CoordinateConverter.fromEngineCoordinate(mapWrapper.getScreenCenter2());

        float[] array = new float[12];
        array[0] = southwest.getX(); array[1] = southwest.getY(); array[2] = southwest.getZ();
        array[3] = southeast.getX(); array[4] = southeast.getY(); array[5] = southeast.getZ();
        array[6] = northeast.getX(); array[7] = northeast.getY(); array[8] = northeast.getZ();
        array[9] = northwest.getX(); array[10] = northwest.getY(); array[11] = northwest.getZ();

        // Only the center's x and y are kept.
        query.setRange(new Polygon(new LineString(3, array)), new Coordinate(center.getX(), center.getY()));
    }

    public static void applyRegion(PoiQueryParams query, final float[] range) {
        float[] array = range;
        // Anything but a 15-float array is rebuilt from the current view, e.g. a 12-float array is
        // discarded; with no map the query is left without a range.
        if (array == null || array.length != 15) {
            MapWrapper mapWrapper = MapUtils.getMapController2();
            if (mapWrapper != null) {
                array = toRegionArray(mapWrapper.getViewBound());
            }
        }

        if (array != null && array.length == 15) {
            // The first 12 values form the polygon ring and the last three become the center.
            float[] subArray = new float[12];
            subArray[0] = array[0]; subArray[1] = array[1]; subArray[2] = array[2];
            subArray[3] = array[3]; subArray[4] = array[4]; subArray[5] = array[5];
            subArray[6] = array[6]; subArray[7] = array[7]; subArray[8] = array[8];
            subArray[9] = array[9]; subArray[10] = array[10]; subArray[11] = array[11];

            Polygon region = new Polygon(new LineString(3, subArray));
            Coordinate center = new Coordinate();
            center.setX(array[12]); center.setY(array[13]); center.setZ(array[14]);

            query.setRange(region, center);
        }
    }
    
    /**
     * Zoom level of the live map, or 9 when there is none.
     */
    private static int getDefaultLevel() {
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper != null) {
            return mapWrapper.getZoom();
        }
        return 9;
    }
    
    /**
     * The live view bound, or null when there is no map.
     */
    private static Bound getMapBound() {
    	MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper != null) {
            return mapWrapper.getViewBound();
        }
        return null;
    }
}
