/*
 * Concurrent string-keyed object map in which a null key is ignored and a null value deletes the
 * entry.
 */
package com.evrovan.map.android.maps.util.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyValueStore {
    private Map<String, Object> store;

    public KeyValueStore() {
        store = new ConcurrentHashMap<String, Object>();
    }

    public void put(String key, Object value) {
        if (key == null) return;
        // ConcurrentHashMap rejects null values, so a null value is treated as removal of the key.
        if (value == null) {
            store.remove(key);
            return;
        }
        store.put(key, value);
    }

    public Object get(String key) {
        if (key == null) return null;
        return store.get(key);
    }

    public void clear() {
        store.clear();
    }
}
