// Stand-in for the SmartDeviceLink SDK (no registry serves it): the base of SDL data, a set of named values.
package com.smartdevicelink.proxy;

import java.util.HashMap;
import java.util.Map;

public class RPCStruct {
    private final Map<String, Object> values = new HashMap<>();

    public Object getValue(String key) {
        return values.get(key);
    }

    /** Sets {@code key}; a null value removes it. */
    public void setValue(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}
