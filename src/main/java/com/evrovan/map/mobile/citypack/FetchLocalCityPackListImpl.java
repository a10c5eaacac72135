package com.evrovan.map.mobile.citypack;

/**
 * Supplies the city-pack list stored on the device: the regular one, or the one with path data.
 */
public interface FetchLocalCityPackListImpl {
    String getLocalCityListFile(boolean withPathSum);
}
