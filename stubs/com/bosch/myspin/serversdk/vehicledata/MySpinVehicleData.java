// Stand-in for the mySPIN server SDK (not served by any registry): one item of the car's data, as named values.
package com.bosch.myspin.serversdk.vehicledata;

import java.util.HashMap;
import java.util.Map;

public class MySpinVehicleData {
    private final Map<String, Object> values = new HashMap<>();

    public MySpinVehicleData(Map<String, Object> values) {
        this.values.putAll(values);
    }

    public Object get(String name) {
        return values.get(name);
    }
}
