package com.evrovan.map.android.sogounav.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search from the map: the search bar opens the search entry page, the keyword field the input
 * page; tips, keyword search and the nearby categories answer from the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SearchJobTest {

    /** The local server's gas stations (LocalData.POIS), all of which a nationwide search finds. */
    private static final String[] STATIONS = {"中石化加油站(建国门)", "中石油加油站(东直门)", "中石化加油站(中关村)",
            "中石化加油站(延安西路)"};

    @Test
    public void keywordSearchShowsTheServersPoisOnTheResultPage() {
        MainActivity main = toSearchInput();
        type(main, "加油站");
        top(main).findViewById(R.id.sogounav_SearchButton).performClick();

        SearchResultPage result = (SearchResultPage) AppStart.waitForPage(main, SearchResultPage.class, 20000);
        assertEquals(names(STATIONS), names(result.searchState.items));
        assertEquals("加油站", ((TextView) top(main).findViewById(R.id.sogounav_title)).getText().toString());
    }

    @Test
    public void typingShowsTheServersTips() {
        MainActivity main = toSearchInput();
        type(main, "东直门");
        AppStart.idle(3000);

        View page = top(main);
        assertTrue(page.findViewById(R.id.sogounav_tips_layout).isShown());
        ViewGroup tips = page.findViewById(R.id.sogounav_tips_list);
        tips.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        tips.layout(0, 0, 800, 1200);
        List<String> texts = new ArrayList<String>();
        collectTexts(tips, texts);
        assertTrue(texts.toString(), texts.toString().contains("中石油加油站(东直门)"));
    }

    @Test
    public void gasStationCategorySearchesTheMapView() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_TitlebarEditor).performClick();
        AppStart.waitForPage(main, SearchIntermiPage.class, 3000);
        top(main).findViewById(R.id.sogounav_category_gas_station).performClick();

        SearchResultPage result = (SearchResultPage) AppStart.waitForPage(main, SearchResultPage.class, 20000);
        assertEquals(names(STATIONS), names(result.searchState.items));
    }

    private static MainActivity toSearchInput() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_TitlebarEditor).performClick();
        AppStart.waitForPage(main, SearchIntermiPage.class, 3000);
        top(main).findViewById(R.id.sogounav_SearchEditText).performClick();
        assertTrue(AppStart.waitForPage(main, SearchPage.class, 3000) instanceof SearchPage);
        return main;
    }

    private static void type(MainActivity main, String text) {
        ((EditText) top(main).findViewById(R.id.sogounav_SearchEditText)).setText(text);
    }

    private static View top(MainActivity main) {
        return main.getPageManager().getTopPage().getView();
    }

    private static List<String> names(Object[] names) {
        List<String> out = new ArrayList<String>();
        for (Object n : names) {
            out.add(String.valueOf(n));
        }
        java.util.Collections.sort(out);
        return out;
    }

    private static List<String> names(List<Object> pois) {
        List<Object> out = new ArrayList<Object>();
        for (Object p : pois) {
            out.add(((Poi) p).getName());
        }
        return names(out.toArray());
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
