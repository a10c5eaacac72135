package com.evrovan.map.android.sogounav.citypack;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.engine.core.ShadowDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.evrovan.map.android.sogounav.citypack.OfflinePacksTest.groupNamed;
import static com.evrovan.map.android.sogounav.citypack.OfflinePacksTest.listOf;
import static com.evrovan.map.android.sogounav.citypack.OfflinePacksTest.onWifiWithFreeSpace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Offline data: a download paused and resumed by taps; an older local pack updated from the packs page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class, shadows = ShadowDataManager.class)
public class CityPackPauseUpdateTest {

    /** The local pack named 上海 at the given version and done (status 4), or null. */
    private static CityInfo localShanghai(String version) {
        for (CityInfo info : AppServices.getCityPackManager().getAllLocalPacks()) {
            if ("上海".equals(info.getName()) && version.equals(info.getVersion()) && info.getStatus() == 4) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void aDownloadPausesAndResumesAndAnOlderPackUpdates() {
        onWifiWithFreeSpace();
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_citypack_layout).performClick();
        CityPackDownloadedFragment downloaded = (CityPackDownloadedFragment) AppStart.waitForPage(main, CityPackDownloadedFragment.class, 3000);
        downloaded.getView().findViewById(R.id.sogounav_add_city_pack).performClick();
        CityPackDownloadFragment add = (CityPackDownloadFragment) AppStart.waitForPage(main, CityPackDownloadFragment.class, 3000);
        ExpandableListView list = listOf(add.getView());
        for (int i = 0; i < 50 && groupNamed(list.getExpandableListAdapter(), "上海") < 0; i++) {
            AppStart.idle(100);
        }
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int shanghai = groupNamed(adapter, "上海");
        CityInfo pack = (CityInfo) adapter.getChild(shanghai, 0);
        View tap = adapter.getChildView(shanghai, 0, false, null, list).findViewById(R.id.sogounav_InfoStatus);

        // The download pool is held, so the second tap finds it queued: paused by the user; a third tap resumes it.
        CityPackService packs = AppServices.getCityPackManager();
        List<Runnable> held = new CopyOnWriteArrayList<Runnable>();
        packs.setDownloadExecutor(held::add);
        tap.performClick();
        long end = System.currentTimeMillis() + 5000;
        while (held.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        tap.performClick();
        packs.setDownloadExecutor(AppServices.getCityPackDownloadPool());
        assertEquals(5, pack.getStatus());
        assertEquals(CityPack.PAUSE_USER, pack.getPauseReason());
        held.forEach(Runnable::run); // the queued task now sees the pause and stops
        tap.performClick();
        for (int i = 0; i < 100 && !(pack.getStatus() == 4 && String.valueOf(pack.getFilePath()).endsWith(".vec")); i++) {
            AppStart.idle(100);
        }
        assertEquals(4, pack.getStatus());

        // An older pack: the packs page finds the server's newer one, and its tap updates it.
        String listed = pack.getVersion();
        pack.setVersion("v20250101");
        main.onBackPressed();
        AppStart.waitForPage(main, CityPackDownloadedFragment.class, 3000);
        for (int i = 0; i < 50 && !CityPackHelper.isUpdatable(pack); i++) {
            AppStart.idle(100);
        }
        ExpandableListView mine = listOf(downloaded.getView());
        int group = groupNamed(mine.getExpandableListAdapter(), "上海");
        View row = mine.getExpandableListAdapter().getChildView(group, 0, false, null, mine);
        assertEquals(main.getString(R.string.sogounav_option_update), ((TextView) row.findViewById(R.id.sogounav_Status)).getText().toString());
        row.findViewById(R.id.sogounav_InfoStatus).performClick();
        for (int i = 0; i < 100 && localShanghai(listed) == null; i++) {
            AppStart.idle(100);
        }
        assertNotNull(localShanghai(listed));
    }
}
