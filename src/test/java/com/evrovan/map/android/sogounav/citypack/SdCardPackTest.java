package com.evrovan.map.android.sogounav.citypack;

import android.content.Intent;
import android.net.Uri;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.citypack.domain.CityPackMeta;
import com.evrovan.map.mobile.citypack.CityPackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Offline data on an SD card: once the system reports the card mounted, the packs on it are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SdCardPackTest {

    @Test
    public void aPackOnAMountedCardIsListed() throws Exception {
        MainActivity main = AppStart.toMap();
        CityPackService packs = AppServices.getCityPackManager();
        assertNull(packs.getLocalPack("北京"));
        // The card comes in holding a downloaded pack: its data file and its meta file.
        File data = new File(packs.getPackDir(), "110000.vec");
        FileOutputStream vec = new FileOutputStream(data);
        vec.write("110000:v20260101\n".getBytes("UTF-8"));
        vec.close();
        FileOutputStream meta = new FileOutputStream(new File(packs.getPackDir(), "北京.vmeta"));
        CityPackMeta.CityPackInfo.newBuilder().setName("北京").setUrl("/citypack/110000").setVersion("1")
                .setFile(data.getPath()).setStatus(4).build().writeTo(meta);
        meta.close();
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(packs.getPackDir().getParentFile())));
        for (int i = 0; i < 50 && packs.getLocalPack("北京") == null; i++) {
            AppStart.idle(100);
        }
        assertEquals(4, packs.getLocalPack("北京").getStatus());
    }
}
