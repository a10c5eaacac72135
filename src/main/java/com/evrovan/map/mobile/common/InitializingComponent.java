package com.evrovan.map.mobile.common;

/**
 * A component its holder initializes, by doInit(), when it registers it.
 */
public interface InitializingComponent {
    void doInit();
}
