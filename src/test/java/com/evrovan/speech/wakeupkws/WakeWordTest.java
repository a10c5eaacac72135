package com.evrovan.speech.wakeupkws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.speech.upload.DefaultUploadProtocol;
import com.evrovan.speech.upload.IUploadProtocol;
import com.evrovan.speech.wakeup.WakeUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The wake word: switched on in the settings while the map runs, the speech service starts the wake-up
 * engine (WakeupManager, VoiceWakeuper, WakeupService). Its licence check refuses this install, so
 * the engine never listens: a spoken command word is not heard and the map stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class WakeWordTest {
    @After
    public void tearDown() {
        System.clearProperty(WakeUp.WAKE_PROPERTY);
    }

    @Test
    public void wakeWordEngineStartsAndItsLicenceIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        AppStart.toMap();
        int zoom = MapUtils.getMapController2().getZoom();

        System.setProperty(WakeUp.WAKE_PROPERTY, "放大地图");
        SettingsStore.getInstance(app).setSpeechCanWakeup(true);

        boolean refused = false;
        for (long end = System.currentTimeMillis() + 15000; !refused && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechAuthentication")) {
                refused |= item.msg.contains("missing in manifest");
            }
        }
        assertTrue("the licence check ran and refused", refused);
        assertEquals("放大地图", System.getProperty(WakeUp.WAKE_PROPERTY));
        assertEquals(zoom, MapUtils.getMapController2().getZoom());
    }

    @Test
    public void wakeUpUploadLogsNoDeviceIdentifiers() {
        new DefaultUploadProtocol.Builder("860000000000001", "1").setDeviceid("dev42").build()
                .upload(new IUploadProtocol.uploadRequest(new byte[0]));

        assertFalse(ShadowLog.getLogsForTag("wakeup upload").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wakeup upload")) {
            assertFalse(item.msg, item.msg.contains("860000000000001") || item.msg.contains("dev42"));
        }
    }
}
