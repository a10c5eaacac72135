package com.evrovan.map.mobile.mapsdk.protocol.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingSyncTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private SettingDownloadResult download(long version) {
        SettingDownloadParams params = new SettingDownloadParams();
        params.setSgid("sgid-set");
        params.setDeviceId("device-set");
        params.setVersion(version);
        return (SettingDownloadResult) new SettingDownloadImpl(server.baseUrl() + "/setting/download").execute(params);
    }

    @Test
    public void uploadedSettingsComeBackAsTheyWereUntilTheClientHasTheirVersion() {
        String settings = "{\"show.favorites.name\":\"1\",\"名字\":\"a&b=c %\"}";
        SettingUploadParams up = new SettingUploadParams();
        up.setSgid("sgid-set");
        up.setDeviceId("device-set");
        up.setSettings(settings);
        SettingUploadResult uploaded = (SettingUploadResult) new SettingUploadImpl(server.baseUrl() + "/setting/upload").execute(up);
        assertEquals(1, uploaded.getVersion());

        SettingDownloadResult fresh = download(0);
        assertEquals(settings, fresh.getSettings());
        assertEquals(1, fresh.getVersion());
        assertEquals("", download(1).getSettings());
    }
}
