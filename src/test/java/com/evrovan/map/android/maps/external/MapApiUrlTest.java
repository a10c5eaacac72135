package com.evrovan.map.android.maps.external;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.poplayer.NavPopLayer;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.android.sogounav.settings.SettingsFragment;
import com.evrovan.map.mobile.engine.core.NativeMapState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Another app opens the map API URL (ACTION_VIEW sgmap://map.evrovan.com/map_api?...) and the map shows what it asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class MapApiUrlTest {

    @Test
    public void markedPointsAreDrawnOnTheMap() {
        MainActivity main = AppStart.toMap();
        // Any page shown over the map clears the URL's markers: the start-up upgrade offer is declined first.
        for (long end = System.currentTimeMillis() + 30000; AppStart.declineUpgradeOffer && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
        }
        // the running app gets the other app's URL (handed on by the splash)
        new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "sgmap://map.evrovan.com/map_api?points=39.907,116.374(%E8%A5%BF%E5%8D%95);39.983,116.316(%E4%B8%AD%E5%85%B3%E6%9D%91)&appid=demo"))
                .setClass(main, MainActivity.class));

        NativeMapState map = NativeMapState.get(MapUtils.getMapController2().getMapView().getMapViewId());
        for (long end = System.currentTimeMillis() + 15000; map.overlayCount(9) < 2 && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
        }
        assertEquals(2, map.overlayCount(9));
    }

    @Test
    public void aPointSentOverAnotherPageShowsItsCardOnTheMap() {
        MainActivity main = AppStart.toMap();
        for (long end = System.currentTimeMillis() + 30000; AppStart.declineUpgradeOffer && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
        }
        MapUtils.openPage(SettingsFragment.class, null);
        AppStart.idle(1000);
        new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "sgmap://map.evrovan.com/map_api?points=39.907,116.374(%E8%A5%BF%E5%8D%95)&appid=demo"))
                .setClass(main, MainActivity.class));
        AppStart.idle(2000);

        assertTrue(PopLayerHelper.getInstance().isShowing());
        assertEquals("西单", ((NavPopLayer) PopLayerHelper.getInstance().getCurrentLayer()).getPoi().getName());
    }

    @Test
    public void aShareLinkThatCannotBeReadSaysSo() {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.settledTopPage(main);
        new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "sgmap://map.evrovan.com/map_api?tinyurl=abc")).setClass(main, MainActivity.class));
        String broken = main.getString(R.string.sogounav_broken_share_link);
        TextView toast = null;
        for (long end = System.currentTimeMillis() + 15000; (toast == null || !broken.equals(toast.getText().toString())) && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
            toast = main.findViewById(R.id.sogounav_toast_text);
        }
        assertEquals(broken, toast == null ? null : toast.getText().toString());
    }
}
