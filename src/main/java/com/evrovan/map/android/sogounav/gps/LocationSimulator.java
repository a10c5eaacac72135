/*
 * Location source fed by a single TboxLocationClient, created once through getInstance. Connection
 * changes switch the listening state. SNR reports store the satellite count. Each GPS report that
 * passes the satellite check, a 500 ms rate limit and a non-zero-coordinate check is turned into a
 * Location and sent to listeners. start2 and stop only reconnect or disconnect the client.
 */
package com.evrovan.map.android.sogounav.gps;

import android.location.Location;

import com.evrovan.map.android.sogounav.car.TboxLocationClient;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.location.LocationSource2;
import com.evrovan.map.mobile.location.core.LocationDispatcher;

public class LocationSimulator extends LocationSource2 implements TboxLocationClient.StateListener2, TboxLocationClient.LocationListener2 {
    
    private static LocationSimulator instance;

    private TboxLocationClient simulator;
    private long lastUpdateTime;
    /** Satellites with a good signal in the TBox's last report. */
    private int satellites;
    
    @Override
    public void onStateChanged(boolean connected) {
        setListening(connected);
        
        // Listeners get the state read back through isListening after it is set, not the raw
        // connected value.
        notifyListening(isListening());
    }
    
    public static LocationSimulator getInstance() {
        if (instance == null) {
            instance = new LocationSimulator();
        }
        return instance;
    }
    
    private LocationSimulator() {
        simulator = new TboxLocationClient();
        simulator.setListeners(this, this);
    }
    
    public void start2 () {
        if (null == simulator) {
            return;
        }
        simulator.reconnect();
    }
    
    public void stop() {
        if (null == simulator) {
            return;
        }
        simulator.disconnect();
    }
    
    @Override
    public void onGpsInfo(GpsInfo info) {
        if (info == null) {
            return;
        }

        // satellites starts at 0, so every fix is dropped until onSnrInfo has reported at least
        // one satellite.
        if (satellites < 1) {
            return;
        }
        
        // update rate limit
        long updateTime = System.currentTimeMillis();
        // lastUpdateTime moves only when a location is dispatched. Example: a fix sent at 1000 ms
        // causes one at 1300 to be dropped, while one at 1500 passes because 500 is not below 500.
        if (updateTime - lastUpdateTime < 500) {
            return;
        }
        if (Global.mockLocation) {
            LocationDispatcher.logSensor(info.toString());
        }

        Location location = toLocation(info);
        if (location != null) {
            notifyLocation(location);
            lastUpdateTime = updateTime;
        }
    }
    
    @Override
    public void onSnrInfo(int srnCount, String srnInfo) {
        satellites = srnCount;
    }

    public void onError(int errorCode, String errMsg) {
        notifyError(errorCode, errMsg);
    }

    private Location toLocation(GpsInfo info) {
        if (info == null ||
                (info.mGpsLongitude == 0 && info.mGpsLatitude == 0)) {
            return null;
        }
        Location location = new Location("GPS");
        location.setTime(info.mGpsTime);
        location.setBearing(info.mGpsBearing);
        // Reported speed is km/h and Location wants m/s: 72 km/h becomes 20 m/s.
        location.setSpeed(info.mGpsSpeed/3.6f);
        
        // The Mercator x/y from toMercator are stored in the longitude and latitude fields.
        // Consumers of this Location therefore get projected coordinates, not degrees.
        double[] xy = CoordTransform.toMercator(info.mGpsLongitude, info.mGpsLatitude);
        location.setLongitude(xy[0]);
        location.setLatitude(xy[1]);
        
        location.setAltitude(info.mGpsAltitude);
        return location;
    }

}
