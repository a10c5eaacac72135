package com.evrovan.map.mobile.citypack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPackServiceTest {
    private static LocalServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app environment that SogouMapApplication hands in at start, with a storage folder. */
    private void startEnvironment(final File storage) {
        DeviceInfo2.setProvider(new DeviceInfo2.SogouAppEnvironment() {
            @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
            @Override public String getChannelId() { return null; }
            @Override public File getStorageDir() { return storage; }
            @Override public String getAppName() { return "sogounav"; }
        });
    }

    @Test
    public void aListedPackDownloadsToItsFileAndCompletes() throws Exception {
        startEnvironment(folder.newFolder("storage"));
        CityPackService service = new CityPackService();
        service.setContext(RuntimeEnvironment.getApplication());
        service.setPackDir(folder.newFolder("packs").getAbsolutePath());
        service.setNavDir(folder.newFolder("nav").getAbsolutePath());
        service.setDownloadExecutor(Executors.newSingleThreadExecutor());
        service.setNotifyExecutor(Executors.newSingleThreadExecutor());
        service.setServerUrl(server.baseUrl() + "/citypack/list");

        CityPackQueryResult list = service.queryPacksFromNet("", null);
        assertNotNull(list);
        assertTrue(service.parseCityPackData(list.getResult(), true));
        CityInfo pack = service.searchPack("石家庄", false);
        assertNotNull(pack);

        List<Integer> statuses = new CopyOnWriteArrayList<Integer>();
        pack.setStatusListener(statuses::add);
        pack.startDownload(true);
        for (int i = 0; i < 200 && !statuses.contains(4); i++) {
            Thread.sleep(50);
        }
        assertTrue("statuses " + statuses, statuses.contains(4));
        byte[] body = Files.readAllBytes(new File(pack.getFilePath()).toPath());
        assertEquals(24576, body.length);
        byte[] seed = "130100:20260101".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(seed, java.util.Arrays.copyOf(body, seed.length));
    }
}
