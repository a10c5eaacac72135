package com.evrovan.map.mobile.common;

/**
 * Marks an object that AppServices keeps track of once it is registered.
 */
public interface ManagedResource {
}
