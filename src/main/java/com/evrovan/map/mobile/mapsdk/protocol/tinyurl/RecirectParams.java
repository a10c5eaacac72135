/*
 * Holds the key/value pairs taken from a short-link URL and reads them back with type conversion.
 * A parser fills it through put. Callers then read values with getInt, getString or getObject, or
 * call getType for the map mode named by the m parameter.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过原始参数与搜狗短链解析API接口，保存通过短链解析API获取到的数据
 */
class RecirectParams {
    /**
     * 地图地图工具类型值，公交地图
     */
    static final int TYPE_BUS = 1;
    /**
     * 地图地图工具类型值，驾车导航地图
     */
    static final int TYPE_DRIVE = 2;
    /**
     * 地图工具类型值，点地图
     */
    static final int TYPE_SPOT = 3;
    /**
     * 纯在解析的url上， 表示地图的中心点参数
     */
    static final String KEY_GEO = "geo";
    /**
     * 纯在解析的url上， 表示地图的缩放级别参数
     */
    static final String KEY_LEVEL = "level";
    /**
     * 参数键值对
     */
    private Map<String, Object> params = new HashMap<String, Object>();

    /**
     * 获取指定参数的整型值
     * 
     * @param key
     *            键值
     * @param defaultValue
     *            默认值
     * @return 值的整型值
     */
    int getInt(String key, int defaultValue) {
        // A stored Number is narrowed with intValue. Any other value is parsed as decimal text:
        // "12" gives 12, while "12.5" or "abc" fail to parse and return defaultValue.
        Object temp = params.get(key);
        if (temp == null) {
            return defaultValue;
        }
        if (temp instanceof Number) {
            return ((Number) temp).intValue();
        }
        String value = temp instanceof String ? (String) temp : temp.toString();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 获取指定参数的字符串值
     * 
     * @param key
     *            键值
     * @return 字符串值
     */
    String getString(String key) {
        Object temp = params.get(key);
        return temp == null ? null : temp instanceof String ? (String) temp : temp
                .toString();
    }

    /**
     * 获取指定键的参数值
     * 
     * @param key
     *            键值
     * @return 参数值
     */
    Object getObject(String key) {
        return params.get(key);
    }

    /**
     * 保存键值参数值
     * 
     * @param key
     *            键值
     * @param value
     *            值
     */
    void put(String key, Object value) {
        // Null keys and null values are dropped silently. A converter that returns null therefore
        // leaves the key absent instead of mapped to null.
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /**
     * 获取url地图工具类型
     * 
     * @return 类型值
     */
    int getType() {
        // Only the exact strings bus and nav are recognised. A missing m, or any other value
        // including a different letter case, falls back to TYPE_SPOT.
        String type = getString("m");
        if ("bus".equals(type)) {
            return TYPE_BUS;
        } else if ("nav".equals(type)) {
            return TYPE_DRIVE;
        } else {
            return TYPE_SPOT;
        }
    }
}
