/*
 * Case-sensitive lookup table from string keys to int codes, backed by a HashMap. Unknown keys
 * return the sentinel NONE_MATCH instead of null, so callers can switch on the result directly.
 * Null keys are ignored on add, and NONE_MATCH itself is rejected as a value so the sentinel keeps
 * a single meaning.
 */
package com.evrovan.map.android.sogounav.city;

import java.util.HashMap;
import java.util.Set;

/**
 * Strict match，注意key的取值情况，区分大小写<BR>
 * 
 */
public class KeyMatcher {

    private HashMap<String, Integer> match;
    static final public int NONE_MATCH = -11111;

    public KeyMatcher() {
        // The default capacity is 8 entries.
        this(8);
    }

    public KeyMatcher(int size) {
        match = new HashMap<String, Integer>(size);
    }

    /**
     * Add key and value.<BR>
     * key = null 忽略<BR>
     * 
     * @param key
     * @param value
     * @throws IllegalArgumentException
     *             如果 NONE_MATCH == value
     */
    public void add(String key, int value) {

        if (key == null) {
            return;
        }

        if (NONE_MATCH == value) {
            StringBuilder sb = new StringBuilder();
            sb.append("Value '");
            sb.append(NONE_MATCH);
            sb.append("' is used as none match flag, ");
            sb.append("please use other code.");
            throw new IllegalArgumentException(sb.toString());
        }

        // Adding an existing key replaces its earlier code.
        match.put(key, value);
    }

    /**
     * 返回Key对应的值，若不存在返回 NONE_MATCH
     * 
     * @param key
     * @return 如果map中key不存在，返回NONE_MATCH
     */
    public int match(String key) {
        Integer value = match.get(key);
        // The lookup is exact: after add("name", 2), match("Name") returns NONE_MATCH.
        return value == null ? NONE_MATCH : value;
    }

    public Set<String> keys(){
        // This is the map's live key view, so keys added later also show up in it.
        return match.keySet();
    }
}
