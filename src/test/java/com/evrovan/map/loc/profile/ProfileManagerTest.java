package com.evrovan.map.loc.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.evrovan.map.android.sogounav.config.MapConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileManagerTest {

    @After
    public void tearDown() {
        MapConfig.setServer(null);
    }

    @Test
    public void profileDownloadLogsNoDeviceId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        MapConfig.setServer("http://127.0.0.1:1");

        ProfileManager.getInstance(app);

        String request = null;
        for (long end = System.currentTimeMillis() + 10000; request == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Profiles")) {
                if (item.msg.startsWith("request "))
                    request = item.msg;
            }
        }
        assertTrue("the download was tried", request != null);
        assertFalse(request, request.contains("860000000000001"));
    }
}
