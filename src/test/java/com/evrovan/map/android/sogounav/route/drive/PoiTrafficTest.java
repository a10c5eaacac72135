package com.evrovan.map.android.sogounav.route.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.main.MainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** POI traffic: the speech app asks to show the traffic at the place it found; the map shows the place's panel and its road's traffic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class PoiTrafficTest {

    @Test
    public void speechAppShowsTheTrafficAtAPlace() throws Exception {
        // the speech app's search "北京站" and its answer, as it hands them on
        String url = AppStart.server().baseUrl() + "/search/poi/json?what=keyword:" + URLEncoder.encode("北京站", "UTF-8")
                + "&range=city:" + URLEncoder.encode("北京", "UTF-8");
        String result;
        try (InputStream in = new URL(url).openStream()) {
            result = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ArrayList<String> extra = new ArrayList<String>();
        extra.add(url);
        extra.add(result);
        Intent ask = new Intent("sogoumap.action.show.poi.traffic").putStringArrayListExtra("speechextra", extra);

        MainActivity main = AppStart.toMap();
        RouteDriveTest.settledTopPage(main);
        // the running app gets the speech app's intent (handed on by the splash)
        new android.app.Instrumentation().callActivityOnNewIntent(main, ask.setClass(main, MainActivity.class));
        // the panel shows once the server's traffic answer is in
        View panel = null;
        for (long end = System.currentTimeMillis() + 15000; (panel == null || panel.getVisibility() != View.VISIBLE
                || !PoiTrafficPanel.getInstance().hasData()) && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
            panel = main.findViewById(R.id.sogounav_poiTraffic_parerent);
        }

        assertTrue(main.getPageManager().getTopPage() instanceof MainPage);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("北京站", ((TextView) panel.findViewById(R.id.sogounav_traffic_poi_name)).getText().toString());
        // the road's traffic from the server is held for the map
        assertTrue(PoiTrafficPanel.getInstance().hasData());
    }
}
