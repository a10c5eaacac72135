package com.evrovan.map.mobile.common;

/**
 * A service ServiceLocator releases, by release(), in releaseAll().
 */
public interface Releasable {
    void release();
}
