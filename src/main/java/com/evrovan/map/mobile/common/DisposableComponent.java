package com.evrovan.map.mobile.common;

/**
 * A component its holder releases, by doDispose(), when the holder is disposed.
 */
public interface DisposableComponent {
    void doDispose();
}
