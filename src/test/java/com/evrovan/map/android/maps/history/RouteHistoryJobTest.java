package com.evrovan.map.android.maps.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.android.sogounav.search.SearchIntermiPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** A planned route's destination goes into the route history (type 5) and is listed on the search page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class RouteHistoryJobTest {

    @Test
    public void plannedDestinationIsListedOnTheSearchPage() {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.planToPoi(main);
        long end = System.currentTimeMillis() + 10000;
        // Null until the store has given a record (HistoryTools keeps no empty list before).
        List<HistoryRecord> records;
        while (((records = HistoryTools.loadType5Records()) == null || records.isEmpty()) && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        main.onBackPressed();
        AppStart.waitForPage(main, MainPage.class, 5000);
        main.findViewById(R.id.sogounav_TitlebarEditor).performClick();
        AppStart.waitForPage(main, SearchIntermiPage.class, 3000);
        ViewGroup list = main.getPageManager().getTopPage().getView().findViewById(R.id.sogounav_navhistory_content);
        List<String> texts = new ArrayList<String>();
        end = System.currentTimeMillis() + 5000;
        while (!texts.contains("国贸") && System.currentTimeMillis() < end) {
            AppStart.idle(200);
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 1200);
            texts.clear();
            collectTexts(list, texts);
        }
        assertTrue(texts.toString(), texts.contains("国贸"));
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
