package com.evrovan.map.android.sogounav.carcontrol;

import android.os.IBinder;
import android.os.Parcel;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NavigationTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The car's message service sets the screen mode through the app's command binder while guiding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class ScreenModeCommandTest {
    @Test
    public void theCarSwitchesTheGuidanceToWindowedAndBack() throws Exception {
        MainActivity main = AppStart.toMap();
        NavPage nav = NavigationTest.startNavigation(main);
        AppStart.idle(500);
        IBinder binder = NavScreenController.getInstance().getScreenModeCommand().asBinder();

        assertArrayEquals(new byte[]{1}, send(binder, 1));
        AppStart.idle(200);
        assertTrue(nav.isNormalMode());
        send(binder, 0);
        AppStart.idle(200);
        assertFalse(nav.isNormalMode());
    }

    /** One command as the car's service sends it: the mode as four big-endian bytes. */
    private static byte[] send(IBinder binder, int mode) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.welbetro.framework.ICarMessageCommand");
        data.writeByteArray(new byte[]{0, 0, 0, (byte) mode});
        binder.transact(1, data, reply, 0);
        reply.readException();
        return reply.createByteArray();
    }
}
