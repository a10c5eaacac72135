package p;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.evrovan.map.loc.Records;

import q.LocContext;

/**
 * Listens passively to the fixes other parts of the app get: the last GPS fix (and when it came)
 * and the last network fix go with each network-location request.
 */
public class ConnectivityListener {

    /** Gets each fix the app receives. */
    public interface LocationCallback {
        void onLocation(Records.LocFix fix);
    }

    private volatile LocationCallback callback;

    private final LocationManager locationManager;
    private volatile Location gpsLocation;
    private volatile Location networkLocation;
    private volatile long gpsFixTime = -1;
    private boolean running;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                gpsLocation = location;
                gpsFixTime = SystemClock.elapsedRealtime();
            } else {
                networkLocation = location;
            }
            LocationCallback cb = callback;
            if (cb != null) {
                cb.onLocation(new Records.LocFix(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public ConnectivityListener(LocContext context) {
        this.locationManager = (LocationManager) context.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void start() {
        if (running || locationManager == null) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, listener,
                    Looper.getMainLooper());
            running = true;
        } catch (RuntimeException e) {
            // no permission or no passive provider: nothing is recorded
        }
    }

    public synchronized void stop() {
        if (running) {
            locationManager.removeUpdates(listener);
            running = false;
        }
    }

    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /** Whether fixes are being listened to. */
    public synchronized boolean isAvailable() {
        return running;
    }

    public boolean isGpsEnabled() {
        try {
            return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Elapsed realtime of the last GPS fix, -1 before any. */
    public long getGpsFixTime() {
        return gpsFixTime;
    }

    public Location getCellLocation() {
        return gpsLocation;
    }

    public Location getNeighbourLocation() {
        return networkLocation;
    }
}
