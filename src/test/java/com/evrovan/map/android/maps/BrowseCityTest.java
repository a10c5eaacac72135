package com.evrovan.map.android.maps;

import android.content.Intent;
import android.net.Uri;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.engine.core.NativeMapState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse a city (sogoumap.action.view.city) and open a shared link (ACTION_VIEW of a tiny URL). */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class BrowseCityTest {

    static String texts(android.view.View v) {
        if (v == null || v.getVisibility() != android.view.View.VISIBLE) {
            return "";
        }
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText() + ";";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void viewCityMovesTheMapThere() {
        Intent intent = new Intent(MainActivity.ACTION_VIEW_CITY).putExtra("extra.city", "上海")
                .putExtra("extra.geo.x", 13524000f).putExtra("extra.geo.y", 3642000f).putExtra(MainActivity.EXTRA_LEVEL, 12);
        MainActivity main = AppStart.toMap();
        AppStart.idle(1500);
        main.onNewIntent(intent.setClass(main, MainActivity.class));
        AppStart.idle(500);
        Bound shown = MapUtils.getMapController2().getBound();
        assertTrue(shown.getMinX() < 13524000 && 13524000 < shown.getMaxX());
        assertTrue(shown.getMinY() < 3642000 && 3642000 < shown.getMaxY());
        assertEquals(12, MapUtils.getMapController2().getZoom());
    }

    /** A phone shares a place: the link server keeps its URL under a short link, which the car opens. */
    @Test
    public void sharedLinkShowsThePoi() throws Exception {
        String base = AppStart.server().baseUrl();
        String shared = base + "/tiny/create?#tip=" + URLEncoder.encode("天安门", "UTF-8") + ",12958000,4825900";
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/tiny/busline?url=" + URLEncoder.encode(shared, "UTF-8")).openConnection();
        String answer;
        try (InputStream in = c.getInputStream()) {
            answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        String link = new org.json.JSONObject(answer).getString("url");
        MainActivity main = AppStart.toMain(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // the card shows once the link server has answered; AppStart declines the upgrade offer, which covers it
        for (long end = System.currentTimeMillis() + 30000; (AppStart.declineUpgradeOffer
                || !(main.getPageManager().getTopPage() instanceof MainPage)
                || !texts(main.getWindow().getDecorView()).contains("天安门;")) && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
        }
        assertTrue(main.getPageManager().getTopPage() instanceof MainPage);
        NativeMapState map = NativeMapState.get(MapUtils.getMapController2().getMapView().getMapViewId());
        assertEquals(12958000, map.getCenterX(), 1);
        assertEquals(4825900, map.getCenterY(), 1);
        assertTrue(texts(main.getWindow().getDecorView()).contains("天安门;"));
    }
}
