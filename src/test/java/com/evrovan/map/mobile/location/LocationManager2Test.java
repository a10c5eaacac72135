package com.evrovan.map.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationManager2Test {

    @After
    public void tearDown() {
        // The managers are process singletons: each test starts from new ones.
        LocationManager2.getInstance(RuntimeEnvironment.getApplication()).release();
        ReflectionHelpers.setStaticField(SgLocationManager.class, "instance", null);
        ReflectionHelpers.setStaticField(
                com.evrovan.map.mobile.location.core.LocationDispatcher.class, "lastLocation", null);
    }

    @Test
    public void gpsFixFromTheHostReachesListenerAsLocationInfo() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        android.location.LocationManager lm =
                (android.location.LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);

        LocationManager2 manager = LocationManager2.getInstance(ctx);
        manager.start("key", new HashMap<String, String>(), false);
        final AtomicReference<LocationInfo> got = new AtomicReference<LocationInfo>();
        manager.addCallback(new SgLocationListener.LocationInfoListener() {
            @Override
            public void onLocationChanged(LocationInfo loc) {
                got.set(loc);
            }
        });
        manager.startListening();

        long deadline = System.currentTimeMillis() + 10000;
        while (got.get() == null && System.currentTimeMillis() < deadline) {
            android.location.Location fix = new android.location.Location("gps");
            fix.setLongitude(116.39);
            fix.setLatitude(39.91);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        LocationInfo info = got.get();
        assertNotNull(info);
        double[] mercator = CoordConverter.projectForward(116.39, 39.91);
        assertEquals(mercator[0], info.getLocation().getX(), 1.0);
        assertEquals(mercator[1], info.getLocation().getY(), 1.0);
        assertEquals(info, LocationManager2.getLocationInfo());
    }

    @Test
    public void fixOfAnOutsideProducerReachesListener() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        LocationManager2 manager = LocationManager2.getInstance(ctx);
        manager.start("key", new HashMap<String, String>(), false);
        final AtomicReference<LocationInfo> got = new AtomicReference<LocationInfo>();
        manager.addCallback(new SgLocationListener.LocationInfoListener() {
            @Override
            public void onLocationChanged(LocationInfo loc) {
                got.set(loc);
            }
        });
        manager.startListening();
        LocationProducer producer = new LocationProducer() {
            @Override
            public String getLabel() {
                return "car";
            }
        };
        manager.addSource(producer);
        producer.setEnable(true);
        producer.changedStatus(true);

        double[] mercator = CoordConverter.projectForward(121.47, 31.23);
        long deadline = System.currentTimeMillis() + 10000;
        while (got.get() == null && System.currentTimeMillis() < deadline) {
            android.location.Location fix = new android.location.Location("car");
            fix.setLongitude(mercator[0]);
            fix.setLatitude(mercator[1]);
            fix.setTime(System.currentTimeMillis());
            producer.produce(fix);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertNotNull(got.get());
        assertEquals(mercator[0], got.get().getLocation().getX(), 1.0);
        assertEquals(mercator[1], got.get().getLocation().getY(), 1.0);
        assertEquals(true, manager.isReceiving());
    }
}
