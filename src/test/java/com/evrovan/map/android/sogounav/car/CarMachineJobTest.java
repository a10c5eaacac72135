package com.evrovan.map.android.sogounav.car;

import android.app.Instrumentation;
import android.content.Intent;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Roadside rescue asked for by another app: a head unit that is not activated refuses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CarMachineJobTest {
    @Test
    public void showRescuerPositionBeforeActivationIsRefused() {
        MainActivity main = AppStart.toMap();
        // the running app gets the request (handed on by the splash); its toast is read before the looper
        // runs on, as it hides itself after its time
        new Instrumentation().callActivityOnNewIntent(main,
                new Intent(MainActivity.ACTION_SHOW_RESCUER_POSITION).setClass(main, MainActivity.class));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sogounav_cannot_support_before_active),
                ((TextView) main.findViewById(R.id.sogounav_toast_text)).getText().toString());
        assertFalse(main.getPageManager().getTopPage() instanceof RoadsideRescuePage);
    }
}
