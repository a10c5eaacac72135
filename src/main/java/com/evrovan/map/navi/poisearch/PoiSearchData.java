package com.evrovan.map.navi.poisearch;

/**
 * One page of found POIs, with the bound around them and the filters offered.
 */
public class PoiSearchData {

    public PoiData[] datas = null;
    public boolean hasMore = false;
    public int level = 0;
    public int bottomBarLevel = 0;
    public PoiRectBound resultBound = null;
    public PoiFilterInfo filter = null;
    /**
     * the area of the user
     */
    public PoiAdminArea userAdmin = null;
    /**
     * the area that the search went to
     */
    public PoiAdminArea skipAdmin = null;
}
