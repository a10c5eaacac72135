package com.evrovan.map.location.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.LocationSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMapMatchManager.class)
public class MapMatchManagerTest {

    private static Location fix(long time) {
        android.location.Location l = new android.location.Location("gps");
        l.setLongitude(12956543.5);
        l.setLatitude(4853210.25);
        l.setTime(time);
        return new Location(1, l);
    }

    @Test
    public void startedMatcherReportsEachLocationMatched() throws Exception {
        MapMatchManager mm = new MapMatchManager(RuntimeEnvironment.getApplication());
        mm.setTouchHandler(new Handler(Looper.getMainLooper()));
        final AtomicInteger status = new AtomicInteger(-99);
        final CountDownLatch done = new CountDownLatch(1);
        mm.setMMListener(new LocationSource.MMListener() {
            @Override
            public void onLocationUpdate(int code, Location loc, InterpolationLocation[] ends) {
                status.set(code);
                done.countDown();
            }
        }, Looper.getMainLooper());

        assertEquals(0, mm.start());
        assertTrue(mm.updateLocation(fix(System.currentTimeMillis())));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(MapMatchManager.SUCCESS, status.get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationBeforeStartIsReportedNotStarted() {
        MapMatchManager mm = new MapMatchManager(RuntimeEnvironment.getApplication());
        mm.setTouchHandler(new Handler(Looper.getMainLooper()));
        final AtomicInteger status = new AtomicInteger(-99);
        mm.setMMListener(new LocationSource.MMListener() {
            @Override
            public void onLocationUpdate(int code, Location loc, InterpolationLocation[] ends) {
                status.set(code);
            }
        }, Looper.getMainLooper());

        assertEquals(false, mm.updateLocation(fix(System.currentTimeMillis())));
        assertEquals(88, status.get());
    }
}
