package com.evrovan.map.android.sogounav.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.FavoriteFragment;
import com.evrovan.map.android.sogounav.favorite.FavoritePoiDetailPage;
import com.evrovan.map.android.sogounav.poplayer.NavPopLayer;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPageView;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Search from the map: the search bar opens the search entry page, the keyword field the input
 * page; tips, keyword search, the nearby categories and the search around a place (its more menu)
 * answer from the local server.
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
        assertEquals(names(STATIONS), names(result.searchState.items.toArray()));
        assertEquals("加油站", ((TextView) top(main).findViewById(R.id.sogounav_title)).getText().toString());

        // the second result picked: its card's 去这里 plans the routes to it, and back shows the results with its card
        RouteDriveTest.gpsAt(116.39, 39.91);
        Poi picked = (Poi) result.searchState.items.get(1);
        clickText(top(main).findViewById(R.id.sogounav_load_more_list_view), "2." + picked.getName());
        AppStart.idle(300);
        PopLayerHelper.getInstance().getCurrentView().findViewById(R.id.sogounav_go_layout).performClick();
        assertTrue(AppStart.waitForPage(main, RouteDriveDetailPage.class, 15000) instanceof RouteDriveDetailPage);
        PreparedLineString line = RouteManager.getInstance().getDriveRouteState().getRouteList().get(0).getLineString();
        assertEquals(picked.getCoord().getX(), line.getCoordinate(line.size() - 1).getX(), 2);
        assertEquals(picked.getCoord().getY(), line.getCoordinate(line.size() - 1).getY(), 2);
        main.onBackPressed();
        assertSame(result, AppStart.waitForPage(main, SearchResultPage.class, 3000));
        AppStart.idle(300);
        assertEquals(picked.getName(), ((NavPopLayer) PopLayerHelper.getInstance().getCurrentLayer()).getPoi().getName());
    }

    @Test
    public void aResultsDetailsMenuMakesItAFavorite() {
        MainActivity main = toSearchInput();
        type(main, "天安门");
        top(main).findViewById(R.id.sogounav_SearchButton).performClick();
        AppStart.waitForPage(main, SearchResultPage.class, 20000);
        View list = top(main).findViewById(R.id.sogounav_load_more_list_view);
        clickText(list, "1.天安门");
        // The row's "more details" button opens the poi's menu inside the main activity.
        View row = find(list, "1.天安门");
        while (row.findViewById(R.id.sogounav_favorite_image) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.sogounav_favorite_image).performClick();
        AppStart.idle(500);
        clickText(main.findViewById(R.id.sogounav_more_menu_grid), "收藏");
        AppStart.idle(1000);

        List<String> stored = new ArrayList<String>();
        for (FavorSyncPoiBase favor : FavoriteAgent.loadPoiFavorites()) {
            stored.add(favor.getPoi().getName());
        }
        assertEquals(java.util.Collections.singletonList("天安门"), stored);
    }

    @Test
    public void typingShowsTheServersTips() {
        MainActivity main = toSearchInput();
        type(main, "东直门");

        View page = top(main);
        List<String> texts = new ArrayList<String>();
        for (long end = System.currentTimeMillis() + 15000; !(page.findViewById(R.id.sogounav_tips_layout).isShown()
                && texts.toString().contains("中石油加油站(东直门)")) && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
            texts.clear();
            collectTexts(page.findViewById(R.id.sogounav_tips_list), texts);
        }
        assertTrue(page.findViewById(R.id.sogounav_tips_layout).isShown());
        assertTrue(texts.toString(), texts.toString().contains("中石油加油站(东直门)"));
    }

    @Test
    public void gasStationCategorySearchesTheMapView() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_TitlebarEditor).performClick();
        AppStart.waitForPage(main, SearchIntermiPage.class, 3000);
        top(main).findViewById(R.id.sogounav_category_gas_station).performClick();

        SearchResultPage result = (SearchResultPage) AppStart.waitForPage(main, SearchResultPage.class, 20000);
        assertEquals(names(STATIONS), names(result.searchState.items.toArray()));
    }

    @Test
    public void aroundSearchFromAFavoriteListsTheNearestStationFirst() {
        MainActivity main = AppStart.toMap();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10073).putExtra("EXTRA_NAME", "小区门口")
                .putExtra("EXTRA_LAT", 39.9087).putExtra("EXTRA_LON", 116.3975).putExtra("EXTRA_DEV", 0));
        AppStart.idle(1000);
        main.findViewById(R.id.sogounav_TitlebarEditor).performClick();
        AppStart.waitForPage(main, SearchIntermiPage.class, 3000);
        top(main).findViewById(R.id.sogounav_main_tab_favor).performClick();
        AppStart.waitForPage(main, FavoriteFragment.class, 3000);
        AppStart.idle(1000);
        clickText(top(main).findViewById(R.id.sogounav_favor_list_view), "小区门口");
        AppStart.waitForPage(main, FavoritePoiDetailPage.class, 3000);
        top(main).findViewById(R.id.sogounav_favorite_layout).performClick();
        AppStart.idle(500);
        // The more menu is a dialog the app shows inside the main activity.
        clickText(main.findViewById(R.id.sogounav_more_menu_grid), "周边");

        assertTrue(AppStart.waitForPage(main, SearchAroundPage.class, 3000) instanceof SearchAroundPage);
        type(main, "加油站");
        top(main).findViewById(R.id.sogounav_SearchButton).performClick();
        SearchResultPage result = (SearchResultPage) AppStart.waitForPage(main, SearchResultPage.class, 20000);
        // The server sorts the stations by distance to the favourite, which lies by 天安门.
        assertEquals("中石化加油站(建国门)", ((Poi) result.searchState.items.get(0)).getName());
    }

    @Test
    public void searchHereFindsTheKeywordAroundTheMovedMap() {
        // The search launcher reads its app's map (an app started earlier in this JVM left its own).
        ReflectionHelpers.setStaticField(ServiceLocator.class, "searchService", null);
        MainActivity main = toSearchInput();
        type(main, "加油站");
        top(main).findViewById(R.id.sogounav_SearchButton).performClick();
        SearchResultPage result = (SearchResultPage) AppStart.waitForPage(main, SearchResultPage.class, 20000);
        // the user drags the map to 中关村 and taps 以此查找
        MapUtils.getMapController2().moveTo(new Coordinate(12950040f, 4861760f),
                MapUtils.getMapController2().getCenterPix(), false, 0, -1, null);
        AppStart.idle(500);
        top(main).findViewById(R.id.sogounav_search_by_here).performClick();
        for (long end = System.currentTimeMillis() + 20000; !"中石化加油站(中关村)".equals(
                ((Poi) result.searchState.items.get(0)).getName()) && System.currentTimeMillis() < end; ) {
            AppStart.idle(200);
        }
        assertEquals("中石化加油站(中关村)", ((Poi) result.searchState.items.get(0)).getName());
        assertTrue(find(top(main).findViewById(R.id.sogounav_load_more_list_view), "1.中石化加油站(中关村)") != null);
    }

    @Test
    public void aroundPageShowsTheNearbyCategoriesAndSearchesOne() {
        MainActivity main = toSearchInput();
        type(main, "天安门");
        top(main).findViewById(R.id.sogounav_SearchButton).performClick();
        AppStart.waitForPage(main, SearchResultPage.class, 20000);
        View row = find(top(main).findViewById(R.id.sogounav_load_more_list_view), "1.天安门");
        while (row.findViewById(R.id.sogounav_favorite_image) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.sogounav_favorite_image).performClick();
        AppStart.idle(500);
        clickText(main.findViewById(R.id.sogounav_more_menu_grid), "周边");
        AppStart.waitForPage(main, SearchAroundPage.class, 3000);

        View grid = top(main).findViewById(R.id.aroundLayoutContent);
        assertTrue(grid.isShown());
        clickText(grid, "中石化");
        SearchResultPage result = (SearchResultPage) AppStart.waitForPage(main, SearchResultPage.class, 20000);
        assertEquals("中石化加油站(建国门)", ((Poi) result.searchState.items.get(0)).getName());
    }

    /** With a sort filter, the sort button in the result list's selector row asks for the sort menu. */
    @Test
    public void theSortButtonInTheResultListAsksForTheSortMenu() {
        MainActivity main = toSearchInput();
        List<String> asked = searchWithSortFilter(main);
        top(main).findViewById(R.id.sogounav_load_more_list_view).findViewById(R.id.sogounav_sort).performClick();
        assertEquals(java.util.Collections.singletonList("sort"), asked);
    }

    /** With a sort filter, the sort button in the selector bar above the results asks for the sort menu. */
    @Test
    public void theSortButtonInTheSelectorBarAsksForTheSortMenu() {
        MainActivity main = toSearchInput();
        List<String> asked = searchWithSortFilter(main);
        top(main).findViewById(R.id.sogounav_selector).findViewById(R.id.sogounav_sort).performClick();
        assertEquals(java.util.Collections.singletonList("sort"), asked);
    }

    /** Clicks the row (the nearest clickable view) that shows the text. */
    private static void clickText(View list, String text) {
        View hit = find(list, text);
        assertTrue("no " + text, hit != null);
        while (!hit.hasOnClickListeners() && hit != list) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Searches gas stations, gives the result page a sort filter and returns the menus its selector asks for. */
    private static List<String> searchWithSortFilter(MainActivity main) {
        type(main, "加油站");
        top(main).findViewById(R.id.sogounav_SearchButton).performClick();
        SearchResultPage result = (SearchResultPage) AppStart.waitForPage(main, SearchResultPage.class, 20000);
        PoiResults.Sort sort = new PoiResults.Sort();
        sort.setDisplayName("距离优先");
        PoiResults.Filter filter = new PoiResults.Filter();
        filter.setSorts(java.util.Collections.singletonList(sort));
        final List<String> asked = new ArrayList<String>();
        ((SearchResultPageView) ReflectionHelpers.getField(result, "pageView")).addSelector(filter,
                new SearchResultPageView.SelectorItemClickListener() {
                    public void onRangeClick() { asked.add("range"); }
                    public void onCategoryClick() { asked.add("category"); }
                    public void onSortClick() { asked.add("sort"); }
                });
        AppStart.idle(300);
        return asked;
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

    /** The names, sorted: the server's order is not the point of these searches. */
    private static List<String> names(Object[] names) {
        List<String> out = new ArrayList<String>();
        for (Object n : names) {
            out.add(n instanceof Poi ? ((Poi) n).getName() : String.valueOf(n));
        }
        java.util.Collections.sort(out);
        return out;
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
