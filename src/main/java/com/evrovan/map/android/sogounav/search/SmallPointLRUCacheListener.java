/*
 * Receives each entry that put or setCacheSize evicts from the LRU cache.
 */
package com.evrovan.map.android.sogounav.search;

public interface SmallPointLRUCacheListener<Key, Value> {
	public void onCacheNodeRemoved(Key key, Value cache);
}
