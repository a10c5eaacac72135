// Stand-in for the mySPIN server SDK (not served by any registry): receives the car's data for the keys it registered.
package com.bosch.myspin.serversdk;

import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;

public interface VehicleDataListener {
    void onVehicleDataUpdate(long key, MySpinVehicleData data);
}
