package com.evrovan.map.navi.poisearch;

/**
 * Settings of an offline POI search engine.
 */
public class PoiSearchConfigure {

    public PoiLogUploader uploader = null;
}
