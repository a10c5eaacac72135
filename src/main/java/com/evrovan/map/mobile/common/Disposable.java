package com.evrovan.map.mobile.common;

/**
 * A resource its owner frees by dispose(). ServiceLocator keeps only Releasable objects, so a
 * Disposable registered there is disposed by releaseAll().
 */
public interface Disposable extends Releasable {
    void dispose();

    @Override
    default void release() {
        dispose();
    }
}
