package com.evrovan.map.android.sogounav.storagepath;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadFragment;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadedFragment;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing where offline data goes (from 我的, 离线数据下载, 选择存储位置): the page browses the mounted storage, and leads on to the packs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class StoragePathTest {

    @Test
    public void thePageBrowsesTheStorageAndLeadsToThePacks() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_citypack_layout).performClick();
        AppStart.waitForPage(main, CityPackDownloadedFragment.class, 3000).getView().findViewById(R.id.sogounav_citypack_change_path).performClick();
        CustomStorePathPage page = (CustomStorePathPage) AppStart.waitForPage(main, CustomStorePathPage.class, 3000);
        ListView list = (ListView) page.getView().findViewById(R.id.sogounav_cityPackListView);
        TextView path = (TextView) page.getView().findViewById(R.id.sogounav_citypack_sdcard_path);
        File root = Environment.getExternalStorageDirectory().getParentFile();
        assertEquals(root.getAbsolutePath(), path.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        FileEntry volume = (FileEntry) list.getAdapter().getItem(0);
        assertEquals("external-files", volume.getName());

        // Into the volume, and up again.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(new File(root, "external-files").getAbsolutePath(), path.getText().toString());
        View up = page.getView().findViewById(R.id.sogounav_backToUpLevel);
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
        assertEquals(root.getAbsolutePath(), path.getText().toString());

        page.getView().findViewById(R.id.sogounav_citypackBtn).performClick();
        assertTrue(AppStart.waitForPage(main, CityPackDownloadFragment.class, 3000) instanceof CityPackDownloadFragment);
    }
}
