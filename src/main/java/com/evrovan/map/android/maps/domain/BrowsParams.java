/*
 * A string-keyed map of loosely typed values with typed readers. getInt and getString convert
 * whatever value was stored, and getType maps the "m" entry to one of the three TYPE_ constants.
 */
package com.evrovan.map.android.maps.domain;

import java.util.HashMap;

public class BrowsParams {

    public final static int TYPE_BUS = 1;
    public final static int TYPE_DRIVE = 2;
    public final static int TYPE_SPOT = 3;

    public final static String KEY_GEO = "geo";
    public final static String KEY_LEVEL = "level";

    private HashMap<String, Object> params = new HashMap<String, Object>();
    
    /**
     * A Number is truncated through intValue, so 2.9 gives 2. Anything else is parsed from its
     * string form. A missing key or unparsable text such as "12a" returns defVal.
     */
    public int getInt(String key, int defVal) {
        Object o = params.get(key);
        if (o == null)
            return defVal;
        int val;
        if (o instanceof Number) {
            val = ((Number) o).intValue();
        } else {
            String valStr;
            if (o instanceof String) {
                valStr = (String) o;
            } else {
                valStr = o.toString();
            }
            try {
                val = Integer.parseInt(valStr);
            } catch (NumberFormatException e) {
                val = defVal;
            }
        }
        return val;
    }
    
    public String getString(String key) {
        Object o = params.get(key);
        if (o == null)
            return null;
        String val;
        if (o instanceof String) {
            val = (String) o;
        } else {
            val = o.toString();
        }
        return val;
    }

    public Object getObject(String key) {
        return params.get(key);
    }
    
    /**
     * Null keys and values are dropped silently, so a null or defVal from the getters means no
     * value was ever stored under that key.
     */
    public void put(String key, Object value) {
        if (key == null || value == null)
            return;
        params.put(key, value);
    }
    
    /**
     * "bus" gives TYPE_BUS and "nav" gives TYPE_DRIVE. Any other value, including a missing "m",
     * falls through to TYPE_SPOT.
     */
    public int getType() {
        String mode = getString("m");
        if ("bus".equals(mode))
            return TYPE_BUS;
        if ("nav".equals(mode))
            return TYPE_DRIVE;
        else
            return TYPE_SPOT;
    }
}
