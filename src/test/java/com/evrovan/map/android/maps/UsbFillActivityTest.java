package com.evrovan.map.android.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The head unit opens UsbFillActivity (exported, no UI) while the map runs: it starts the external speech SDK service and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class UsbFillActivityTest {
    @Test
    public void startsTheSpeechServiceAndCloses() {
        AppStart.toMap();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        UsbFillActivity activity = Robolectric.buildActivity(UsbFillActivity.class, new Intent()).setup().get();
        Intent started = Shadows.shadowOf(activity).getNextStartedService();
        assertEquals("com.evrovan.sogounav.speech.sdk.SgSpeechSdkService", started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
