package com.evrovan.map.navi.poisearch;

/**
 * The filters offered with a result.
 */
public class PoiFilterInfo {

    public boolean view = false;
    public PoiEntranceFilter[] classification = null;
    public PoiOrderFilter[] orderCondition = null;
    public PoiDistFilter[] distances = null;
}
