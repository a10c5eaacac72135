package com.evrovan.map.navi.poisearch;

/**
 * An offline POI search.
 */
public class PoiSearchRequest {

    /**
     * 1 phone, 2 car
     */
    public int src = 1;
    /**
     * 1 in bound, 2 map select (category), 3 tips, 4 first page, 5 reverse geocode
     */
    public int mode = 0;
    public int scene = 0;
    public String keyword = null;
    public String city = null;
    public int[] poiIds = null;
    public int admincode = -1;
    public PoiRectBound bound = null;
    public PoiCoordPoint location = null;
    public PoiCoordPoint searchCenter = null;
    public int distance = 0;
    public int orderby = 0;
    public int pageno = 0;
    public int pagesize = 10;
    public int level = 0;
}
