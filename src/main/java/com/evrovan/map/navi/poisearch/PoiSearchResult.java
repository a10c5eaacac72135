package com.evrovan.map.navi.poisearch;

/**
 * What an offline POI search finds; ret is 0 on success.
 */
public class PoiSearchResult {

    public int ret = 0;
    public PoiSearchRequest request = null;
    public String keyword = null;
    /**
     * whether the keyword named a category
     */
    public boolean classSearch = false;
    public PoiSearchData menuPoiResult = null;
    public PoiData aroundSearchCenter = null;
    public PoiData[] aroundSmallPoints = null;
    public PoiThrough through = null;
    /**
     * true when the results lie in a province whose data is not downloaded
     */
    public boolean downloadProvince = false;
}
