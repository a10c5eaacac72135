package com.evrovan.car.sdk;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The car SDK: the voice assistant binds SDKService and sends a siri command, which the app acts on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SDKServiceTest {

    @Test
    public void siriCommandOpensTheAppWhichRefusesItUntilTheCarIsActivated() throws Exception {
        final IBinder[] bound = new IBinder[1];
        Intent bind = new Intent().setClassName(RuntimeEnvironment.getApplication(), SDKService.class.getName());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), SDKService.class),
                org.robolectric.Robolectric.buildService(SDKService.class).create().get().onBind(bind));
        RuntimeEnvironment.getApplication().bindService(bind, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, 0);
        AppStart.idle(100);
        ISDKService service = ISDKService.SDKServiceStub.asInterface(bound[0]);

        byte[] reply = service.execute("com.evrovan.siri", CommandCode.SOGOUNAV_SEND_SGMAP_COMMAND,
                "{\"a\":\"uuid-1\",\"b\":\"10.0.0.2\",\"c\":\"{\\\"cmd\\\":\\\"zoom\\\"}\"}".getBytes());
        assertEquals(0, ByteUtils.bytesToInt(reply));

        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.ACTION_SYS_SIRI_COMMAND, started.getAction());
        MainActivity main = AppStart.toMain(started);
        AppStart.idle(1000);

        assertEquals(main.getString(R.string.sogounav_cannot_support_before_active), ShadowToast.getTextOfLatestToast());
    }
}
