/*
 * Turns vehicle position data delivered through the mySpin SDK into locations for the app's
 * location pipeline. Connection callbacks enable the producer only while a connected head unit
 * reports position capability, and report the result through changedStatus. Vehicle data callbacks
 * parse NMEA text and convert its coordinates from GCJ-02 through WGS-84 to Sogou coordinates.
 * They log the sentence and both locations, and pass RMC fixes to produce no more often than every
 * 600 ms. The lastTime field is the only state kept between callbacks.
 */
package com.evrovan.map.android.sogounav.location.third;

import android.location.Location;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.VehicleDataListener;
import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;
import com.bosch.myspin.serversdk.vehicledata.nmea.MySpinLocationFactory;
import com.evrovan.map.mobile.location.LocationProducer;
import com.evrovan.map.mobile.location.provider.UpdateNavLocationUseSgLoc;
import com.evrovan.map.mobile.utils.LocationUtils;

import java.text.ParseException;

public class MySpinLocationProducer extends LocationProducer implements MySpinServerSDK.ConnectionStateListener, VehicleDataListener {

    private static final String LABEL_NAME = "myspin";
    private static MySpinLocationProducer instance;
    /**
     * Creates the instance lazily on the first call; later calls return that same object.
     */
    public static MySpinLocationProducer getInstance(){
        if(instance == null)
            instance = new MySpinLocationProducer();
        return instance;
    }

    /**
     * Wall-clock milliseconds of the last produced location. It starts at 0, so the first RMC fix
     * passes the 600 ms check.
     */
    private long lastTime;

    @Override
    public void onConnectionStateChanged(boolean b) {
        if(b){
            boolean hasGps = false;
            // If the capability query throws, hasGps stays false and the producer is disabled.
            try {
                hasGps =  MySpinServerSDK.sharedInstance().hasPositionInformationCapability();
            } catch (MySpinException e) {
                e.printStackTrace();
            }
            setEnable(hasGps);
        }else{
            setEnable(false);
        }
        // Reports the resulting state from both branches, even when it did not change.
        changedStatus(isEnable());
    }

    @Override
    public void onVehicleDataUpdate(long key, MySpinVehicleData data) {
        // Only the NMEA geolocation key is handled; updates for every other key are ignored.
        if (key == MySpinVehicleDataKeys.VEHICLE_DATA_KEY_GEOLOCATION_NMEA) {
            Object value = data.get("value");
            // A missing or non-String payload is dropped without logging.
            if(value != null && value instanceof String ) {
                String nmea = (String)value;
                try {
                    Location location = MySpinLocationFactory.parseNmea(nmea);
                    // The parsed fix is treated as GCJ-02 and converted in two steps, first to
                    // WGS-84 and then to Sogou coordinates.
                    double[] lonLats = LocationUtils.gcj02ToWGS84(location.getLongitude(), location.getLatitude());
                    double[] lonLatSogos = LocationUtils.wgs84ToSogou(lonLats[0], lonLats[1]);
                    // The copy keeps the parsed fix's other fields; only longitude and latitude
                    // are replaced.
                    Location sogouLocation = new Location(location);
                    sogouLocation.setLongitude(lonLatSogos[0]);
                    sogouLocation.setLatitude(lonLatSogos[1]);
                    // Logging runs for every parsed sentence, including ones the RMC and rate
                    // check below then drops.
                    UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("Location-NMEA "
                            + nmea);
                    UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("Location-push-location "
                            + location.toString());
                    UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("Location-push-sogouLocation "
                            + sogouLocation.toString());
                    // Example: with lastTime 1000, an RMC at 1500 is dropped (500 is not over
                    // 600), and one at 1601 is produced and sets lastTime to 1601.
                    long currentTime = System.currentTimeMillis();
                    // only RMC sentences are produced, at most once every 600 ms
                    if(nmea.contains("GPRMC") && currentTime - lastTime > 600){
                        produce(sogouLocation);
                        lastTime = currentTime;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getLabel() {
        return LABEL_NAME;
    }
}
