package com.evrovan.map.navi.poisearch;

/**
 * A POI found by the offline search.
 */
public class PoiData {

    /**
     * the offline data's id of the POI
     */
    public int id = 0;
    public long uniqueId = 0;
    public String caption = null;
    public PoiCoordPoint position = null;
    /**
     * 0 unknown, 1 normal, 2 stop, 3 subway stop, 4 line, 5 subway line, 6 road, 7 virtual
     */
    public int dataType = 0;
    public int detailType = 0;
    public String type = null;
    public String subtype = null;
    public int admincode = -1;
    public String province = null;
    public String city = null;
    public String county = null;
    public String address = null;
    /**
     * distance to the user's location
     */
    public int distance = 0;
    /**
     * distance to the search center
     */
    public int distToCenter = 0;
    public boolean show = true;
    public PoiData[] children = null;
}
