package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.engine.core.ShadowDataManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline data: the add page lists the server's packs, a tap on a pack downloads and unpacks it, the
 * packs page then lists it, and a long press there deletes it. A city typed in the add page's search is listed.
 */
// The download runs in the process's first start: the pack downloader and manager are static and keep it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class, shadows = ShadowDataManager.class)
public class OfflinePacksTest {

    /** The head unit: on wifi, its storage mounted with room for the packs. */
    static void onWifiWithFreeSpace() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
    }

    /** The page's pack list. */
    static ExpandableListView listOf(View view) {
        if (view instanceof ExpandableListView) {
            return (ExpandableListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ExpandableListView list = listOf(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    static int groupNamed(ExpandableListAdapter adapter, String name) {
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (name.equals(((CityPackListItem) adapter.getGroup(g)).getName())) {
                return g;
            }
        }
        return -1;
    }

    @Test
    public void aListedPackDownloadsAndIsDeleted() {
        onWifiWithFreeSpace();
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_citypack_layout).performClick();
        CityPackDownloadedFragment downloaded = (CityPackDownloadedFragment) AppStart.waitForPage(main, CityPackDownloadedFragment.class, 3000);

        // The add page, by the packs page's 下载离线数据, with the list the page asked the server for.
        downloaded.getView().findViewById(R.id.sogounav_add_city_pack).performClick();
        CityPackDownloadFragment add = (CityPackDownloadFragment) AppStart.waitForPage(main, CityPackDownloadFragment.class, 3000);
        AppStart.idle(2000);
        ExpandableListView list = listOf(add.getView());
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int beijing = groupNamed(adapter, "北京");
        assertTrue(beijing >= 0);
        CityInfo pack = (CityInfo) adapter.getChild(beijing, 0);
        View row = adapter.getChildView(beijing, 0, false, null, list);
        assertEquals(main.getString(R.string.sogounav_option_download), ((TextView) row.findViewById(R.id.sogounav_Status)).getText().toString());

        row.findViewById(R.id.sogounav_InfoStatus).performClick();
        // Status 4 comes once the download ends, before the unpacking renames the file to its .vec.
        for (int i = 0; i < 100 && !(pack.getStatus() == 4 && String.valueOf(pack.getFilePath()).endsWith(".vec")); i++) {
            AppStart.idle(100);
        }
        assertEquals(4, pack.getStatus());
        File unpacked = new File(pack.getFilePath());
        assertEquals("110000.vec", unpacked.getName());
        assertTrue(unpacked.length() > 0);
        assertTrue(AppServices.getCityPackManager().getAllLocalPacks().contains(pack));

        // Back on the packs page, the pack is listed; a long press deletes it.
        main.onBackPressed();
        assertTrue(AppStart.waitForPage(main, CityPackDownloadedFragment.class, 3000) == downloaded);
        AppStart.idle(1000);
        ExpandableListView mine = listOf(downloaded.getView());
        ExpandableListAdapter mineAdapter = mine.getExpandableListAdapter();
        int mineGroup = groupNamed(mineAdapter, "北京");
        assertTrue(mineGroup >= 0);
        assertEquals(pack, mineAdapter.getChild(mineGroup, 0));
        mineAdapter.getChildView(mineGroup, 0, false, null, mine).performLongClick();
        for (int i = 0; i < 50 && (unpacked.exists() || groupNamed(mineAdapter, "北京") != -1); i++) {
            AppStart.idle(100);
        }
        assertFalse(unpacked.exists());
        assertFalse(AppServices.getCityPackManager().getAllLocalPacks().contains(pack));
        assertEquals(-1, groupNamed(mineAdapter, "北京"));
    }

    /** The rows that the add page's search shows, or none while its result list is hidden. */
    static String searchRows(View page) {
        ListView results = (ListView) page.findViewById(R.id.sogounav_SearchResultList);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; results.getVisibility() == View.VISIBLE && i < results.getAdapter().getCount(); i++) {
            View row = results.getAdapter().getView(i, null, results);
            rows.append(rows.length() > 0 ? "," : "").append(((TextView) row.findViewById(R.id.sogounav_CityName)).getText());
        }
        return rows.toString();
    }

    @Test
    public void theAddPageFindsACityTypedInItsSearch() {
        onWifiWithFreeSpace();
        MainActivity main = AppStart.toMap();
        MapUtils.openPage(CityPackDownloadFragment.class, null);
        View page = AppStart.waitForPage(main, CityPackDownloadFragment.class, 3000).getView();
        AppStart.idle(2000);
        EditText field = (EditText) page.findViewById(R.id.sogounav_SearchEditText);
        field.setText("石家庄");
        AppStart.idle(1000);
        assertEquals("石家庄", searchRows(page));
        assertEquals(View.GONE, listOf(page).getVisibility());
        field.setText("beijing");
        AppStart.idle(1000);
        assertEquals("北京", searchRows(page));

        // The clear button empties the field and brings the pack list back.
        page.findViewById(R.id.sogounav_SearchTextDelete).performClick();
        AppStart.idle(500);
        assertEquals("", searchRows(page));
        assertEquals(View.VISIBLE, listOf(page).getVisibility());
    }

    @Test
    public void aGroupWithAPackThatFailedForWantOfSpaceOffersTheDownload() {
        // One city of the province is complete; the other stopped because the storage ran out.
        CityInfo failed = new com.evrovan.map.mobile.citypack.CityPackImpl(null, false);
        failed.setStatusQuietly(7);
        CityInfo done = new com.evrovan.map.mobile.citypack.CityPackImpl(null, false);
        done.setStatusQuietly(4);
        assertEquals(5, CityPackListItem.computeStatus(java.util.Arrays.asList(failed, done), false));
    }
}
