package com.evrovan.map.mobile.citypack;

/**
 * Supplies the stored city-pack list answer: the regular list, or the navigation (assumed-path)
 * list.
 */
public interface DataSource {
    String getCityPackList(boolean isAssume);
}
