package com.evrovan.map.android.sogounav.route.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

/** Plate restriction rules: the navigation settings' restriction page lists the cities from the server and opens my city's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CarLimitRulesTest {

    @Test
    public void theRulesPageShowsTheRulesOfMyCity() throws Exception {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.gpsAt(116.39, 39.91);
        AppStart.idle(2000);
        CarLimitWebPage.openCarLimitPage(false);
        Page page = AppStart.waitForPage(main, CarLimitWebPage.class, 5000);
        assertTrue("top: " + page, page instanceof CarLimitWebPage);
        for (int i = 0; i < 100 && CarLimitTools.loadCachedCityList() == null; i++) AppStart.idle(100);

        assertEquals(3, CarLimitTools.loadCachedCityList().size());
        android.widget.TextView city = (android.widget.TextView) main.findViewById(R.id.sogounav_city_name);
        WebView web = findWebView(page.getView());
        long end = System.currentTimeMillis() + 8000;
        while ((!"北京".contentEquals(city.getText()) || shadowOf(web).getLastLoadedUrl() == null) && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        assertEquals("北京", city.getText().toString());
        String url = URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "UTF-8");
        assertTrue(url, url.startsWith(AppStart.server().baseUrl() + "/carlimit/rules?city=北京"));
    }

    @Test
    public void aCityPickedFromTheListShowsItsRules() throws Exception {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.gpsAt(116.39, 39.91);
        AppStart.idle(2000);
        CarLimitWebPage.openCarLimitPage(false);
        Page page = AppStart.waitForPage(main, CarLimitWebPage.class, 5000);
        assertTrue("top: " + page, page instanceof CarLimitWebPage);
        android.widget.TextView city = (android.widget.TextView) main.findViewById(R.id.sogounav_city_name);
        for (int i = 0; i < 80 && !"北京".contentEquals(city.getText()); i++) AppStart.idle(100);

        main.findViewById(R.id.sogounav_city_layout).performClick();
        AppStart.idle(500);
        WebView web = findWebView(page.getView());
        android.widget.ListView list = findListView(page.getView());
        assertEquals(android.view.View.GONE, web.getVisibility());
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        int last = list.getAdapter().getCount() - 1;
        String name = ((android.widget.TextView) list.getAdapter().getView(last, null, list)
                .findViewById(R.id.sogounav_city_name)).getText().toString();
        list.performItemClick(null, last, last);
        AppStart.idle(1000);

        assertEquals(android.view.View.GONE, list.getVisibility());
        assertEquals(android.view.View.VISIBLE, web.getVisibility());
        String url = URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "UTF-8");
        assertTrue(url, url.endsWith("city=" + name));
    }

    @Test
    public void withNoRecentCityThePickersFirstRowShowsItsOwnGroup() throws Exception {
        MainActivity main = AppStart.toMap();
        CarLimitWebPage.openCarLimitPage(false);
        Page page = AppStart.waitForPage(main, CarLimitWebPage.class, 5000);
        assertTrue("top: " + page, page instanceof CarLimitWebPage);
        android.widget.ListView list = findListView(page.getView());
        for (int i = 0; i < 100 && list.getVisibility() != android.view.View.VISIBLE; i++) AppStart.idle(100);
        assertEquals(android.view.View.VISIBLE, list.getVisibility());

        CityListAdapter adapter = (CityListAdapter) list.getAdapter();
        assertEquals(0, adapter.getRecentCities().size());
        android.widget.TextView letter = (android.widget.TextView) adapter.getView(0, null, list).findViewById(R.id.sogounav_letter);
        assertEquals(android.view.View.VISIBLE, letter.getVisibility());
        String group = CarLimitTools.loadCachedCityList().get(0).isMunicipality ? "直辖市/特别行政区" : "其它城市";
        assertEquals(group, letter.getText().toString());
    }

    private static android.widget.ListView findListView(android.view.View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.ListView l = findListView(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
