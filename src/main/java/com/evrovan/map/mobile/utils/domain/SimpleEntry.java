package com.evrovan.map.mobile.utils.domain;

import java.util.AbstractMap;

/**
 * A key/value pair (Map.Entry) that stands on its own.
 */
public class SimpleEntry<K, V> extends AbstractMap.SimpleEntry<K, V> {

    public SimpleEntry(K key, V value) {
        super(key, value);
    }
}
