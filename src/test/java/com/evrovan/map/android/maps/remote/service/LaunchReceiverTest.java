package com.evrovan.map.android.maps.remote.service;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Boot starts the background process: LaunchReceiver starts RemoteServices and sets the 5-minute alarm, whose AlarmReceiver starts it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LaunchReceiverTest {

    @Test
    public void bootStartsTheRemoteServiceAndTheAlarmKeepsItRunning() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppStart.idle(200);

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(RemoteServices.class.getName(), service.getComponent().getClassName());

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(300000L, alarm.getIntervalMs());

        alarm.operation.send();
        AppStart.idle(200);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(again);
        assertEquals(RemoteServices.class.getName(), again.getComponent().getClassName());
    }
}
