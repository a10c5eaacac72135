package com.evrovan.map.android.sogounav.search.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.search.MoreMenuDialog;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultOperate.SearchResultHelperDraw;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.widget.LoadMoreListView;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Result list of a keyword search beside the map. The poi shown (the first, then each one picked)
 * gets its card on the map, whose 去这里 plans the route to it; a page opened by a picker hands the
 * poi to its SearchCallback. Load-more asks the next page of the same
 * keyword and appends it.
 */
public class SearchResultPage extends MapPage {

    /** The rows the list shows, kept so a rebuilt view shows the same list. */
    public static class SearchState {
        public List<Object> items = new ArrayList<Object>();
    }

    public SearchState searchState = new SearchState();
    public SearchResultHelperDraw helperDraw = new SearchResultHelperDraw();
    public int filterOffset = 0;
    public boolean otherDoorClick = false;
    /** Set when a poi gets selected, so the list animates its favourite mark once. */
    public boolean needRefresh = false;

    private SearchResultPageView pageView;
    private String keyword;
    private int pageNo = 1;
    private boolean aroundSearch = false;

    /** Opens the result page with the keyword and result; index is the poi selected first. */
    public static void startPage(Bundle args, String keyword, PoiQueryResult result, int index, boolean zoom) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putString("extra.caption", keyword);
        bundle.putSerializable("extra.data", result);
        bundle.putInt("extra.index", index);
        bundle.putBoolean("extra.need_zoom", zoom);
        SearchResultManager.saveCurrentResult(result);
        MapUtils.openPage(SearchResultPage.class, bundle);
    }

    public static void show(Bundle args, String keyword, PoiQueryResult result, int index, boolean zoom) {
        startPage(args, keyword, result, index, zoom);
    }

    public static void showResultPage(Bundle args, String keyword, PoiQueryResult result, int index, boolean zoom) {
        startPage(args, keyword, result, index, zoom);
    }

    public static void openSearchResult(Bundle args, String keyword, PoiQueryResult result, int index, boolean zoom) {
        startPage(args, keyword, result, index, zoom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = new SearchResultPageView(getActivity(), this, mapCtrl, mapButtons, pageListener,
                loadMoreListener, null);
        return pageView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        PoiQueryResult result = args == null ? null : (PoiQueryResult) args.getSerializable("extra.data");
        if (result == null) {
            result = SearchResultManager.getCurrentResult();
        }
        if (result == null || result.getPoiResults() == null) {
            return;
        }
        keyword = args == null ? null : args.getString("extra.caption");
        if (EmptyUtils.isEmpty(keyword)) {
            keyword = result.getPoiResults().getKeyword();
        }
        pageView.setTitle(keyword, false);
        showResult(result, args == null ? 0 : args.getInt("extra.index", 0));
    }

    /** Lists the result's places from its first page and shows the one at index among the rows loaded before. */
    private void showResult(PoiQueryResult result, int index) {
        List<Object> loaded = new ArrayList<Object>(searchState.items);
        searchState.items.clear();
        pageNo = 1;
        addPois(result, false);
        List<Poi> pois = result.getPoiResults().getPoiDatas();
        if (pois != null && index >= 0 && index < pois.size()) {
            showPoiCard(pois.get(index));
        } else if (index >= 0 && index < loaded.size() && loaded.get(index) instanceof Poi) {
            showPoiCard((Poi) loaded.get(index));
        }
    }

    /** Centres the map on the poi; a search of its own also opens the poi's card. */
    private void showPoiCard(Poi poi) {
        showPoi(poi);
        if (isNormalSearch()) {
            showPoiCardInternal(poi, null, false, null);
        }
    }

    /** The card goes with the page: a page over it or the one back under it shows none of ours. */
    @Override
    protected void onFocusLost() {
        hidePoiCard();
    }

    @Override
    public void onNewArguments(Bundle args) {
        aroundSearch = false;
        setArguments(args);
        super.onNewArguments(args);
    }

    private void addPois(PoiQueryResult result, boolean loadMore) {
        List<Poi> pois = result.getPoiResults() == null ? null : result.getPoiResults().getPoiDatas();
        if (pois == null || pois.isEmpty()) {
            pageView.removeLoadMore();
            return;
        }
        searchState.items.addAll(pois);
        pageView.refreshListView(new ArrayList<Object>(searchState.items), loadMore, false);
        pageView.addLoadMore();
    }

    public String getSourcePage() {
        return getArguments() == null ? null : getArguments().getString("extra.source.page");
    }

    public int getContentWidth() {
        return pageView == null ? 0 : pageView.getContentWidthLand();
    }

    /** A search of its own, not a pick for another page. */
    public boolean isNormalSearch() {
        return getArguments() == null || getArguments().getSerializable("extra.search.callback") == null;
    }

    public boolean isDetached() {
        return isPageDetached();
    }

    @Override
    protected void onOrientationChanged() {
        if (pageView != null) {
            pageView.restartPageView();
        }
    }

    @Override
    protected void onLayoutRefresh() {
    }

    /** A picker's callback gets the poi; otherwise its card shows, and shows again when the page comes back. */
    private void pickPoi(Poi poi) {
        if (poi == null) {
            return;
        }
        SearchPage.SearchCallback callback = getArguments() == null ? null
                : (SearchPage.SearchCallback) getArguments().getSerializable("extra.search.callback");
        if (callback != null) {
            Bundle data = new Bundle();
            data.putString("extra.data", poi.getName());
            data.putSerializable("extra.data.poi", poi);
            callback.onResult(this, data);
            return;
        }
        needRefresh = true;
        pageView.setItemSelected(poi, null);
        if (getArguments() != null) {
            getArguments().putInt("extra.index", searchState.items.indexOf(poi));
        }
        showPoiCard(poi);
    }

    /** Picks the listed poi whose uid or data id is the given id, as a click on it does. */
    public void selectPoiById(String id) {
        for (Object item : searchState.items) {
            if (item instanceof Poi && (id.equals(((Poi) item).getUid()) || id.equals(((Poi) item).getDataId()))) {
                pickPoi((Poi) item);
                return;
            }
        }
    }

    /** The listed poi with the same name and uid, or null. */
    public Poi findMatchingPoi(Poi poi) {
        if (poi == null || EmptyUtils.isEmpty(poi.getName()) || EmptyUtils.isEmpty(poi.getUid())) {
            return null;
        }
        for (Object item : searchState.items) {
            if (item instanceof Poi && poi.getName().equals(((Poi) item).getName())
                    && poi.getUid().equals(((Poi) item).getUid())) {
                return (Poi) item;
            }
        }
        return null;
    }

    /** Redraws the rows, for example after one of them became a favourite. */
    public void refreshResultList() {
        if (pageView != null) {
            pageView.refreshListView();
        }
    }

    /** Voice paging: the previous page scrolls to the first row, the next to the last. */
    public void turnPage(boolean previous) {
        if (pageView != null) {
            pageView.setItemSelect(previous);
        }
    }

    /** The new-user guide has ended: the title bar no longer makes room for its progress bar. */
    public void onGuideFinished() {
        if (pageView != null) {
            pageView.requestTitleBar();
        }
    }

    /** Opens the search page with this result's keyword, as a click on the title does. */
    public void onTitleClick() {
        pageListener.onTitleClick();
    }

    private final LoadMoreListView.LoadMoreListener loadMoreListener = new LoadMoreListView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            String city = MapUtils.getMainActivity() == null ? null : MapUtils.getMainActivity().getCurrentCity();
            if (EmptyUtils.isEmpty(keyword) || EmptyUtils.isEmpty(city)) {
                pageView.removeLoadMore();
                return;
            }
            ServiceLocator.getSearchService().searchInCity(aroundSearch ? SearchPage.ACTION_AROUND : "sogoumap.action.normal",
                    keyword, pageNo + 1, 10, moreListener, city, aroundSearch, false, false);
        }
    };

    private final SearchCallbackListener moreListener = new SearchCallbackListener() {
        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchError(SearchEvent event, Throwable throwable) {
            pageView.resetLoadMore();
        }

        @Override
        public void onSearchResult(SearchEvent event, boolean paramChanged) {
            PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result != null && !isRemoved()) {
                pageNo++;
                addPois(result, true);
            }
        }

        @Override
        public void onSearchCancel() {
        }

        @Override
        public void onSearchEnd() {
        }
    };

    /** The search here's result replaces the list; none found shows the other-result page, as a new search's does. */
    private final SearchCallbackListener hereListener = new SearchCallbackListener() {
        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchError(SearchEvent event, Throwable throwable) {
        }

        @Override
        public void onSearchResult(SearchEvent event, boolean paramChanged) {
            PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result == null || isRemoved()) {
                return;
            }
            List<Poi> pois = result.getPoiResults() == null ? null : result.getPoiResults().getPoiDatas();
            if (EmptyUtils.isEmpty(pois)) {
                SearchPage.show(result, event);
                return;
            }
            // Shown here as onStart shows it (a page opened again on top gets no onStart); the arguments keep it for a restart.
            Bundle args = getArguments();
            if (args != null) {
                args.putSerializable("extra.data", result);
                args.putInt("extra.index", 0);
            }
            aroundSearch = true;
            showResult(result, 0);
        }

        @Override
        public void onSearchCancel() {
        }

        @Override
        public void onSearchEnd() {
        }
    };

    private final SearchResultPageView.SearchResultPageListener pageListener = new SearchResultPageView.SearchResultPageListener() {
        @Override
        public void onTitleClick() {
            SearchPage.startSearch("sogoumap.action.normal", null, keyword, null, null);
        }

        @Override
        public void onBackClick() {
            finishPage();
        }

        @Override
        public void onOperateClick(String currentState) {
        }

        /** 以此查找: the title's keyword again, around the map's centre (the around action reads it). */
        @Override
        public void onSearchByHereClick(String currentTitle) {
            String city = MapUtils.getMainActivity() == null ? null : MapUtils.getMainActivity().getCurrentCity();
            ServiceLocator.getSearchService().searchInCity(SearchPage.ACTION_AROUND, currentTitle, 1, 10, hereListener,
                    EmptyUtils.isEmpty(city) ? "全国" : city, true, false, false);
        }

        /** The row's "more details" button: the poi's menu (favourite, around, phone, gas details). */
        @Override
        public void onPoiSelected(Poi poi, Poi.StructuredPoi structuredPoi) {
            MoreMenuDialog.MenuOptions options = new MoreMenuDialog.MenuOptions();
            options.setPoi(poi);
            options.structuredPoi = structuredPoi;
            MoreMenuDialog.showMoreMenu(options);
        }

        @Override
        public void onSubAction(int poiGroupType, int poiSubType, int poiOperationType, Object actionData, boolean structuredPoi) {
        }

        @Override
        public void onPoiSubAction(int poiGroupType, int poiSubType, Poi poi, Poi.StructuredPoi sub, boolean structuredPoi) {
            pickPoi(poi);
        }

        @Override
        public void onSelectionCleared() {
        }

        @Override
        public void onItemSelected(Object object, Poi.StructuredPoi subPoi, boolean zoomTo, boolean fromClick) {
            if (object instanceof Poi) {
                pickPoi((Poi) object);
            }
        }
    };
}
