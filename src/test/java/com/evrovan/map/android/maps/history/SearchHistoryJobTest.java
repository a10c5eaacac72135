package com.evrovan.map.android.maps.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.search.SearchIntermiPage;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A searched keyword goes into the search history (HistoryTools, local DB) and is offered again on the search page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SearchHistoryJobTest {

    @Test
    public void searchedKeywordIsOfferedAgainAsHistory() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_TitlebarEditor).performClick();
        AppStart.waitForPage(main, SearchIntermiPage.class, 3000);
        top(main).findViewById(R.id.sogounav_SearchEditText).performClick();
        AppStart.waitForPage(main, SearchPage.class, 3000);
        ((EditText) top(main).findViewById(R.id.sogounav_SearchEditText)).setText("天安门");
        top(main).findViewById(R.id.sogounav_SearchButton).performClick();
        assertTrue(AppStart.waitForPage(main, SearchResultPage.class, 20000) instanceof SearchResultPage);
        AppStart.idle(1000);

        List<String> stored = new ArrayList<String>();
        for (LocalKeyWord word : HistoryTools.loadKeyWords()) {
            stored.add(word.getKeyword());
        }
        assertTrue(stored.toString(), stored.contains("天安门"));

        main.onBackPressed();
        AppStart.waitForPage(main, SearchPage.class, 3000);
        top(main).findViewById(R.id.sogounav_SearchTextDelete).performClick();
        AppStart.idle(1500);
        View page = top(main);
        assertTrue(page.findViewById(R.id.sogounav_history_layout).isShown());
        ViewGroup history = page.findViewById(R.id.sogounav_history_list);
        List<String> texts = new ArrayList<String>();
        collectTexts(history, texts);
        assertTrue(texts.toString(), texts.contains("天安门"));
    }

    @Test
    public void keywordSearchedAgainIsKeptOnce() {
        AppStart.toMap();
        // The store orders by a time kept to the second: one keyword a second.
        for (String keyword : new String[] {"北京站", "外滩", "北京站"}) {
            HistoryTools.saveKeyWord(new LocalKeyWord(keyword, 1), 7, true);
            AppStart.idle(1100);
        }

        List<String> stored = new ArrayList<String>();
        for (LocalKeyWord word : HistoryTools.loadKeyWords()) {
            stored.add(word.getKeyword());
        }
        // The newest first, the repeated keyword once.
        assertEquals(java.util.Arrays.asList("北京站", "外滩"), stored.subList(0, 2));
        assertEquals(1, java.util.Collections.frequency(stored, "北京站"));
    }

    private static View top(MainActivity main) {
        return main.getPageManager().getTopPage().getView();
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
