package com.evrovan.map.android.maps.myspin;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.evrovan.map.android.sogounav.location.third.MySpinLocationProducer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mySPIN glue: while the service runs, a car connection reaches the app's listeners and the car's GPS source. */
@RunWith(RobolectricTestRunner.class)
public class MySpinLocalServiceTest {

    @Test
    public void carConnectionReachesListenersAndLocationSourceWhileRunning() {
        final List<Boolean> told = new ArrayList<>();
        MySpinConnectionListener listener = new MySpinConnectionListener() {
            @Override
            public void onConnectionChanged(boolean connected) {
                told.add(connected);
            }
        };
        MySpinListenerRegistry.getInstance().register(listener);
        ServiceController<MySpinLocalService> service = Robolectric.buildService(MySpinLocalService.class).create().startCommand(0, 1);
        try {
            MySpinServerSDK.sharedInstance().onConnectionChanged(true, true);
            assertEquals(true, told.get(0));
            assertTrue(MySpinLocationProducer.getInstance().isEnable());

            MySpinServerSDK.sharedInstance().onConnectionChanged(false, false);
            assertEquals(false, told.get(1));
            assertFalse(MySpinLocationProducer.getInstance().isEnable());

            service.destroy();
            MySpinServerSDK.sharedInstance().onConnectionChanged(true, true);
            // once stopped, the service tells its listeners only its own stop, not the car's news
            assertEquals(3, told.size());
            assertFalse(MySpinLocationProducer.getInstance().isEnable());
        } finally {
            MySpinServerSDK.sharedInstance().onConnectionChanged(false, false);
            MySpinListenerRegistry.getInstance().unregister(listener);
        }
    }
}
