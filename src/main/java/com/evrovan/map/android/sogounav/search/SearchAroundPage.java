/*
 * Runs a keyword search around a fixed coordinate and opens the results page. The coordinate and
 * the input hint come from the page arguments each time the page is shown, while onPageStart and
 * onNewArguments both clear the coordinate first, so a search is possible only once a shown bundle
 * carries one. A search starts either from doSearch with the typed keyword or from a clicked
 * around item, and both paths go through doAroundSearch, which builds coordinate query parameters
 * from the current map and hands them to the search service with searchCallback. On a result, the
 * callback stores it in the shared result manager, fills the event extras and opens
 * SearchResultPage.
 */
package com.evrovan.map.android.sogounav.search;

import android.os.Bundle;
import android.view.View;

import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchLauncher;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;

public class SearchAroundPage extends SearchPage {

    /**
     * Centre of the around search; null until onPageShow finds it in the arguments, and searches
     * are refused while it is empty.
     */
    Coordinate aroundCoordinate = null;

    AroundSearchCallback searchCallback = new AroundSearchCallback();

    private class AroundSearchCallback implements SearchCallbackListener {

        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchError(SearchEvent event,Throwable ex) {
            // An error only shows a failure toast; no page is opened.
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_search_around_search_fail), 1).show();
        }

        @Override
        public void onSearchResult(SearchEvent event,boolean isLoadMore) {
            if (event != null) {
                // 共用结果列表管理
                SearchResultManager manager = ServiceLocator.getSearchHelper();
                // The shared manager is cleared before the current result is added, so it holds
                // only this search's result.
                manager.clear();
                PoiQueryResult result = SearchResultManager.getCurrentResult();
                if (result != null) {
                    manager.addResult(1, result, true);

                    NavExtras.putAction(event.extras, "sogoumap.action.around");

                    // Clears the current city entry and passes this page's hint on under the same
                    // key that onPageShow reads back.
                    event.extras.putString("extra.current_city", null);
                    event.extras.putString("extra.search.around.hint", getHintText());

                    // Only a load-more result asks the opened page to zoom.
                    if (isLoadMore) {
                        event.extras.putBoolean("extra.need_zoom", true);
                    }
                    event.extras.putString("extra.caption", searchPageView.getKeywordText());

                    // The keyword is saved to history only when the request had one; viewType
                    // becomes 2 for a category result, so the last argument is false for a
                    // category result and true for any other.
                    if (!EmptyUtils.isEmpty((result.getRequest().getSearchKeyword()))) {
                    	int viewType = 1;
                    	if (SearchResultValidator.isCategoryResult(result)) {
                            viewType = 2;
                        }
                        HistoryTools.saveKeyWord(new LocalKeyWord(result
                                .getRequest().getSearchKeyword(),
                                1), 7, viewType != 2);
                    }
                    event.extras.putSerializable("extra.data", result);
                    // The opened page gets the whole result under the data key, along with the
                    // action, caption and hint set above.
                    MapUtils.openPageOnMain(SearchResultPage.class, event.extras);
                }
            }
        }

        @Override
        public void onSearchCancel() {
        }

        @Override
        public void onSearchEnd() {
        }

    };

    private String getHintText() {
        return searchPageView.getEditTextHint();
    }

    @Override
    public void onPageStart(Bundle bundle) {
        super.onPageStart(bundle);

        aroundCoordinate = null;

        searchPageView.setAroundClickListener(aroundClickListener);

        // Keyword editing is off while MapUtils.isSdlActive() is true and on otherwise; the layout
        // listener below repeats this check on every layout change, so the state keeps following
        // that flag after start.
        if(MapUtils.isSdlActive()){
            if(searchPageView!=null){
                searchPageView.setKeywordEditable(false);
            }
        }else{
            if(searchPageView!=null){
                searchPageView.setKeywordEditable(true);
            }
        }

        searchPageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(MapUtils.isSdlActive()){
                    if(searchPageView!=null){
                        searchPageView.setKeywordEditable(false);
                    }
                }else{
                    if(searchPageView!=null){
                        searchPageView.setKeywordEditable(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onOrientationChanged() {
        super.onOrientationChanged();
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        // The new arguments are stored before the coordinate is cleared and the parent runs, so
        // getPageArguments returns this bundle from then on.
        setPageArguments(bundle);

        aroundCoordinate = null;

        super.onNewArguments(bundle);
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();

        Bundle bundle = getPageArguments();
        if (EmptyUtils.isNotEmpty(bundle)) {

            // The coordinate is replaced only when the key is present; otherwise it keeps its
            // current value, which onPageStart and onNewArguments reset to null.
            if (bundle
                    .containsKey("extra.search.around.coor")) {
                aroundCoordinate = (Coordinate) bundle
                        .getSerializable("extra.search.around.coor");
            }

            // A place name takes priority over a plain hint: when both keys are present, the hint
            // is built around the name, e.g. a name value X gives a hint asking to search around
            // "X".
            if (bundle.containsKey("extra.search.around.name")) {
                String hint = "在 \""
                        + bundle.getString("extra.search.around.name") + "\" 周边搜索";
                searchPageView.setEditTextHint(hint, "", true);
            } else if (bundle.containsKey("extra.search.around.hint")) {
                String hint = bundle.getString("extra.search.around.hint");
                searchPageView.setEditTextHint(hint, "", true);
            }
        }
    }

    /**
     * 搜索
     */
    @Override
    protected void doSearch() {
        // Both the coordinate and the typed keyword must be non-empty; otherwise an error toast is
        // shown and no search starts.
        if (EmptyUtils.isNotEmpty(aroundCoordinate)
                && EmptyUtils.isNotEmpty(searchPageView.getKeywordText())) {
            doAroundSearch(searchPageView.getKeywordText());
        } else {
            MessageToastManager.CustomToast.showText(
                    MapUtils.getStringById(R.string.sogounav_search_around_search_error), 1).show();
        }
    }

    SearchPageView.AroundClickListener aroundClickListener = new SearchPageView.AroundClickListener() {

        @Override
        public void onAroundItemClick(String keyword) {
            // Clicks are ignored unless both the keyword and the coordinate are non-empty; a
            // started search also posts a UI log carrying the keyword.
            if (EmptyUtils.isNotEmpty(keyword) && EmptyUtils.isNotEmpty(aroundCoordinate)) {
                doAroundSearch(keyword);

                HashMap<String, String> extras = new HashMap<String, String>();
                extras.put("key", keyword);
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_search_around_page_item_click)
                        .setExtras(extras));
            }
        }

    };

    /**
     * 周边搜索
     *
     * @param keyword 关键字
     */
    private void doAroundSearch(String keyword) {
        // The keyword is put into the input first, so the caption the callback reads from the
        // input matches the searched keyword.
        searchPageView.setEditTextKeyword(keyword, true);

        MapWrapper mapController2 = MapUtils.getMapController2();
        if (mapController2 != null) {
            // The search runs only when a map controller and its view bound both exist; otherwise
            // the call does nothing and shows no message.
            Bound b = mapController2.getViewBound();
            if (b != null) {
                PoiQueryBuilder.toRegionArray(b);

                // Parameters are built for the keyword around aroundCoordinate at the map's
                // current zoom.
                PoiQueryParams p = PoiQueryBuilder.createCoordinateParams(keyword, aroundCoordinate, 1, 10, MapUtils
                        .getMapController2().getZoom(), true, true);
                p.setSearchInTab(false);
                p.setGetArroundEntrance(true);

                // The log arguments mark this as a nearby-category search and are handed to
                // SearchLauncher before the search starts.
                HashMap<String, String> m = new HashMap<String, String>(5);
                m.put("t", SearchUtils.LogArgs.NearbyCategory.toString());
                m.put("key", "disable");
                SearchLauncher.setLogs(m);
                
                // Results come back through searchCallback under the around action, the same
                // action the callback writes into the event extras.
                ServiceLocator.getSearchService().searchWithParamsDefault("sogoumap.action.around", p, searchCallback, true, true, false);
            }
        }

    }
}
