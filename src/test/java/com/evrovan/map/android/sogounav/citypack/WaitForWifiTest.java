package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.engine.core.ShadowDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Off Wi-Fi: with no network the app says so in its toast; on mobile data a pack set to wait for Wi-Fi waits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class, shadows = ShadowDataManager.class)
public class WaitForWifiTest {

    @Test
    public void offWifiAPackWaitsForWifi() {
        OfflinePacksTest.onWifiWithFreeSpace();
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_citypack_layout).performClick();
        AppStart.waitForPage(main, CityPackDownloadedFragment.class, 3000);
        MapUtils.openPage(CityPackDownloadFragment.class, null);
        CityPackDownloadFragment add = (CityPackDownloadFragment) AppStart.waitForPage(main, CityPackDownloadFragment.class, 3000);
        ExpandableListView list = (ExpandableListView) add.getView().findViewById(R.id.sogounav_expandable_listview);
        ExpandableListAdapter adapter = null;
        int beijing = -1;
        for (int i = 0; i < 100 && beijing < 0; i++) {
            AppStart.idle(100);
            adapter = list.getExpandableListAdapter();
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                beijing = "北京".equals(((CityPackListItem) adapter.getGroup(g)).getName()) ? g : beijing;
            }
        }
        CityInfo pack = (CityInfo) adapter.getChild(beijing, 0);
        View download = adapter.getChildView(beijing, 0, false, null, list).findViewById(R.id.sogounav_InfoStatus);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(null);
        download.performClick();
        View toast = main.findViewById(R.id.sogounav_toast_layout);
        for (int i = 0; i < 30 && toast.findViewById(R.id.sogounav_toast_text) == null; i++) {
            AppStart.idle(100);
        }
        assertTrue(toast.isShown());
        assertEquals(main.getString(R.string.sogounav_error_http),
                ((TextView) toast.findViewById(R.id.sogounav_toast_text)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        download.performClick();
        for (int i = 0; i < 30 && main.findViewById(R.id.sogounav_CommonDialogNegativeButton) == null; i++) {
            AppStart.idle(100);
        }
        TextView onWifi = (TextView) main.findViewById(R.id.sogounav_CommonDialogNegativeButton);
        assertEquals(main.getString(R.string.sogounav_citypack_download_wifi_continue_download, "下载"), onWifi.getText().toString());
        onWifi.performClick();
        for (int i = 0; i < 50 && pack.getStatus() != 5; i++) {
            AppStart.idle(100);
        }
        assertEquals(5, pack.getStatus());
        assertEquals(CityPack.PAUSE_WIFI, pack.getPauseReason());
    }
}
