package com.evrovan.map.android.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbFillActivityTest {
    @Test
    public void startsTheSpeechServiceAndCloses() {
        UsbFillActivity activity = Robolectric.buildActivity(UsbFillActivity.class).setup().get();
        Intent started = Shadows.shadowOf(activity).getNextStartedService();
        assertEquals("com.evrovan.sogounav.speech.sdk.SgSpeechSdkService", started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
