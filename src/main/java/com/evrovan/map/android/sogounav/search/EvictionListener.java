/*
 * Callback that receives the key and value of an entry a cache evicts.
 */
package com.evrovan.map.android.sogounav.search;

public interface EvictionListener<Key, Value> {

    public void onEvict(Key key, Value value);
    
}
