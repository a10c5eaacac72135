package com.evrovan.map.android.sogounav;

import android.content.Intent;
import android.os.Looper;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.sogounav.broadcast.ReceiverInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Day and night: the head unit's light sensor wins over the sunrise and sunset rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class UiModeControllerTest {

    private static void sensor(int value) {
        new ReceiverInterface().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.zhonghong.action.DAY_NIGHT_CHANGED").putExtra("wParam", value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lightSensorDecidesTheMode() {
        AppStart.toMap();
        UiModeController ui = UiModeController.getInstance();

        sensor(1);
        ui.applyUiModeForLocation(null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ui.isNightMode());

        sensor(0);
        ui.applyUiModeForLocation(null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ui.isNightMode());
    }
}
