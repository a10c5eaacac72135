package com.evrovan.map.mobile.citypack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryResult;

import java.io.File;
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

    /** A map-pack service with the local server's pack list parsed. */
    private CityPackService listedPacks() throws Exception {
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
        return service;
    }

    @Test
    public void aListedPackDownloadsToItsFileAndCompletes() throws Exception {
        CityPackService service = listedPacks();
        CityInfo pack = service.searchPack("石家庄", false);
        assertNotNull(pack);

        List<Integer> statuses = new CopyOnWriteArrayList<Integer>();
        pack.setStatusListener(statuses::add);
        // The downloader and the pack pages hold the pack as a CityPack and follow it through
        // CityPack's listeners.
        CityPack downloaderPack = pack;
        List<Integer> packStatuses = new CopyOnWriteArrayList<Integer>();
        List<Integer> progress = new CopyOnWriteArrayList<Integer>();
        downloaderPack.setStatusChangeListener(packStatuses::add);
        downloaderPack.setProgressListener((total, done) -> progress.add(done));
        downloaderPack.startDownload(true);
        for (int i = 0; i < 200 && !packStatuses.contains(4); i++) {
            Thread.sleep(50);
        }
        assertTrue("statuses " + statuses, statuses.contains(4));
        assertEquals(statuses, packStatuses);
        assertTrue("progress " + progress, progress.contains(24576));
        assertTrue(new File(pack.getFilePath()).exists());
    }

    @Test
    public void aDownloadedPackOlderThanTheListIsOfferedTheListedVersion() throws Exception {
        CityPackService service = listedPacks();
        CityPackImpl downloaded = new CityPackImpl(service, false);
        downloaded.setName("石家庄");
        downloaded.setVersion("20250101");

        assertEquals(1, service.checkUpdates(java.util.Collections.<CityInfo>singletonList(downloaded)).size());
        // What the downloader and CityPackHelper read, through CityPack.
        CityPack asDownloaderSees = downloaded;
        assertTrue(asDownloaderSees.isUpdateAvailable());
        assertEquals("v20260101", asDownloaderSees.getUpdatePack().getVersion());
        assertEquals("0", asDownloaderSees.getUpdateMajor());
    }
}
