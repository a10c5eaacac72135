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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background process: a boot or a network change reaches LaunchReceiver, which starts RemoteServices and sets the
 * 5-minute alarm, whose AlarmReceiver starts it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LaunchReceiverTest {

    private static boolean remoteServicesStarted() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (RemoteServices.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void networkChangeStartsTheRemoteServiceAndTheAlarmKeepsItRunning() throws Exception {
        AppStart.toMap();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AppStart.idle(200);
        assertTrue(remoteServicesStarted());

        ShadowAlarmManager.ScheduledAlarm every5Minutes = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.getIntervalMs() == 300000L) {
                every5Minutes = alarm;
            }
        }
        assertNotNull(every5Minutes);

        every5Minutes.operation.send();
        AppStart.idle(200);
        assertTrue(remoteServicesStarted());
    }
}
