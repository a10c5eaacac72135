package com.evrovan.car.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKServiceTest {

    @Test
    public void boundSiriCommandStartsTheNavigationApp() throws Exception {
        IBinder binder = Robolectric.buildService(SDKService.class).create().get().onBind(new Intent());
        ISDKService service = ISDKService.SDKServiceStub.asInterface(binder);

        byte[] reply = service.execute("com.evrovan.siri", CommandCode.SOGOUNAV_SEND_SGMAP_COMMAND,
                "{\"a\":\"uuid-1\",\"b\":\"10.0.0.2\",\"c\":\"{\\\"cmd\\\":\\\"zoom\\\"}\"}".getBytes());

        assertEquals(0, ByteUtils.bytesToInt(reply));
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SDKService.ACTION_SYS_SIRI_COMMAND, started.getAction());
        assertEquals("com.evrovan.map.android.maps.SplashActivity", started.getComponent().getClassName());
        JSONObject extra = new JSONObject(started.getStringExtra("extra"));
        assertEquals("{\"cmd\":\"zoom\"}", extra.getString("siriCmdJson"));
        assertEquals("uuid-1", extra.getString("siriuuid"));
        assertEquals("10.0.0.2", extra.getString("siriip"));
    }
}
