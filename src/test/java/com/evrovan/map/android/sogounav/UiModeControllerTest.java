package com.evrovan.map.android.sogounav;

import android.content.Intent;
import android.os.Looper;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.broadcast.ReceiverInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Day and night: the head unit's light sensor wins over the sunrise and sunset rule. */
@RunWith(RobolectricTestRunner.class)
public class UiModeControllerTest {

    private static void sensor(int value) {
        new ReceiverInterface().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.zhonghong.action.DAY_NIGHT_CHANGED").putExtra("wParam", value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lightSensorDecidesTheMode() {
        Robolectric.buildActivity(MainActivity.class).setup();
        UiModeController ui = UiModeController.getInstance();
        ui.init(RuntimeEnvironment.getApplication());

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
