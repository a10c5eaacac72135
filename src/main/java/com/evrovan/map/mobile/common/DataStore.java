package com.evrovan.map.mobile.common;

/**
 * A store its owner closes when it is done with it.
 */
public interface DataStore {
    void close();
}
