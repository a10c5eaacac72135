/*
 * Holds objects under string keys in a concurrent map so different parts of the app can pass
 * objects to each other; every method ignores a null key and returns null where a value is
 * expected.
 */
package com.evrovan.map.android.maps.util.domain;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectHolder {
    
    /**
     * ConcurrentHashMap rejects null keys and values, so null keys are ignored and a null obj
     * removes the key.
     */
    private Map<String, Object> objects = new ConcurrentHashMap<String, Object>();
    
    public final static String SHARE_FEATURE_KEY = "share.feature.key";
    public final static String SHARE_FEATURE_BUSLINE_KEY = "share.feature.busline.key";
    
    public ObjectHolder() {}
    
    public void save(final String key, final Object obj) {
        if (null == key)
            return;
        if (null == obj) {
            objects.remove(key);
            return;
        }
        
        objects.put(key, obj);
    }
    
    public Object get(final String key) {
        if (null == key)
            return null;
        
        return objects.get(key);
    }
    
    /**
     * Returns the value that was stored, or null if the key had none.
     */
    public Object remove(final String key) {
        if (null == key)
            return null;
        
        return objects.remove(key);
    }
    
    
    /**
     * Empties the map, and the holder can be filled again afterwards.
     */
    public void cleanup() {
        objects.clear();
    }
}
