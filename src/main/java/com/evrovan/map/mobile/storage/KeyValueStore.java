package com.evrovan.map.mobile.storage;

/**
 * A persistent store of byte values by key.
 */
public interface KeyValueStore {

    byte[] getBytes(String key);

    void put(String key, byte[] value);

    void remove(String key);
}
