/*
 * Runs a nearby point-of-interest search around a coordinate handed in through the page arguments.
 * onStart pulls the coordinate and a hint text from the arguments. The search button and the
 * preset around items both lead to aroundSearch, which builds query parameters from the current
 * map zoom and sends them to the search service. SearchListener receives the answer, stores it in
 * the result manager, records the keyword in history and opens the result page in place of this
 * one. mCoordinate is cleared on create and on new arguments, so a search only runs once onStart
 * has found a coordinate again.
 */
package com.evrovan.map.android.sogounav.search;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evrovan.map.android.maps.PageArguments;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.search.service.SearchDescribeBox;
import com.evrovan.map.android.maps.search.service.SearchPoiListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.PoiQueryParamBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
import com.evrovan.map.android.sogounav.search.service.SearchService;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.HashMap;

public class AroundSearchPage extends SearchPage {
    /**
     * Centre of the search; null until onStart finds it in the arguments, and both search entries
     * refuse to search while it is null.
     */
    Coordinate mCoordinate = null;
    /**
     * One listener instance is reused for every request this page sends.
     */
    SearchListener mSearchListener = new SearchListener();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cleared so a coordinate from an earlier visit cannot survive; onStart sets it again from
        // the current arguments.
        mCoordinate = null;
        searchPageView.setAroundClickListener(aroundClickListener);

        // While the connection check in SysUtils reports true the keyword box is read-only,
        // otherwise it stays editable.
        if (SysUtils.getFordConnection()) {
            // Ford协议
            if (searchPageView != null) {
                searchPageView.setKeywordEditable(false);
            }
        } else {
            if (searchPageView != null) {
                searchPageView.setKeywordEditable(true);
            }
        }
        // 布局变化时重新设置关键字是否可编辑
        searchPageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // The connection state is read again on each layout pass, so a change in it takes
                // effect the next time the view lays out.
                if (SysUtils.getFordConnection()) {
                    // Ford协议
                    if (searchPageView != null) {
                        searchPageView.setKeywordEditable(false);
                    }
                } else {
                    if (searchPageView != null) {
                        searchPageView.setKeywordEditable(true);
                    }
                }

            }

        });


    }

    @Override
    protected void initPageData() {
        super.initPageData();
    }

    @Override
    public void onNewArguments(Bundle args) {
        // The new bundle replaces the old one and the coordinate is cleared, so onStart reads both
        // afresh instead of keeping the previous centre.
        setArguments(args);
        mCoordinate = null;
        super.onNewArguments(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle args = getArguments();
        if (NullUtils.isNotNull(args)) {
            // If the key is absent the coordinate stays null from the earlier reset, and any
            // search attempt ends in the error toast.
            if (args.containsKey("extra.search.around.coor")) {
                mCoordinate = (Coordinate) args.getSerializable("extra.search.around.coor");
            }
            // A place name wins over a ready-made hint, e.g. name X gives the hint '在 "X" 周边搜索';
            // the hint is later passed on to the result page through getHintName.
            if (args.containsKey("extra.search.around.name")) {
                String hintText = "在 \"" + args.getString("extra.search.around.name") + "\" 周边搜索";
                searchPageView.setEditTextHint(hintText, "", true);
            } else if (args.containsKey("extra.search.around.hint")) {
                String hintText = args.getString("extra.search.around.hint");
                searchPageView.setEditTextHint(hintText, "", true);
            }
        }

    }

    @Override
    public void onSearchButtonClick() {
        // Needs both a coordinate and non-null keyword text; otherwise only a long toast is shown.
        if (NullUtils.isNotNull(mCoordinate) && NullUtils.isNotNull(searchPageView.getKeywordText())) {
            aroundSearch(searchPageView.getKeywordText());
        } else {
            SogouMapToast.makeText(
                    SysUtils.getString(R.string.sogounav_search_around_search_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fires for a preset around item: searches its keyword and writes a UI log entry with the
     * keyword under "key". With a null keyword or coordinate it silently does nothing, unlike the
     * button path.
     */
    SearchPageView.AroundClickListener aroundClickListener = new SearchPageView.AroundClickListener() {

        @Override
        public void onAroundItemClick(String keyword) {
            if (NullUtils.isNotNull(keyword) && NullUtils.isNotNull(mCoordinate)) {
                aroundSearch(keyword);
                HashMap<String, String> info = new HashMap<String, String>();
                info.put("key", keyword);
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_search_around_page_item_click).setInfo(info));
            }
        }

    };

    private void aroundSearch(String key) {
        // The keyword goes into the box first, because the result listener reads it back from
        // there as the caption.
        searchPageView.setEditTextKeyword(key, true);

        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if (mapCtrl != null) {
            Bound bound = mapCtrl.getBound();
            // Without a visible map bound the search is dropped silently, with no toast.
            if (bound == null) return;
            PoiQueryParamBuilder.getBoundParamArray(bound);
            // Asks for page 1 with 10 results, at the map's current zoom.
            PoiQueryParams params = PoiQueryParamBuilder.buildSearchAroundParam(key, mCoordinate, 1, 10, SysUtils.getMapCtrl().getZoom(),
                    true, true);
            params.setSearchInTab(false);//本次搜索是否在Tab出现
            params.setGetArroundEntrance(true);
            // Extras are set on SearchService before the request, so they are in place when the
            // request is sent: "t" carries the nearby category tag and "key" is "disable".
            HashMap<String, String> extra = new HashMap<String, String>(5);
            extra.put("t", SearchUtils.LogArgs.NearbyCategory.toString());
            extra.put("key", "disable");
            SearchService.setUrlExtra(extra);

            // Sent under the around action; the answer arrives through mSearchListener.
            ComponentHolder.getSearchService().SearchPoi(
                    "sogoumap.action.around", params, mSearchListener, true, true,
                    false);
        }
    }

    /**
     * Only the result and failure callbacks act; cancel, complete and filter are ignored.
     */
    private class SearchListener implements SearchPoiListener {

        @Override
        public void onCanceled() {

        }

        @Override
        public void onSearchComplete() {

        }

        @Override
        public void onSearchFilter() {

        }

        @Override
        public void onSearchResult(SearchDescribeBox box, boolean hasParamChangedSinceRequest) {
            // A null box is ignored and the page stays as it is.
            if (box == null) {

            } else {
                SearchResultManager searchResultManager = ComponentHolder
                        .getSearchResultManager();
                // The result comes from SearchResultManager.getCurrentResult(), not from the box;
                // the manager is cleared first and that result re-added under index 1.
                searchResultManager.clear();
                PoiQueryResult pqr = SearchResultManager.getCurrentResult();
                if (pqr != null) {
                    searchResultManager.addResult(1, pqr, true);
                    // jump to result page
                    PageArguments.setAction(box.extras, box.action);
                    // The result page gets a null current city, this page's hint and the keyword
                    // as caption, plus need_zoom only when the parameters changed since the
                    // request.
                    box.extras.putString("extra.current_city", null);
                    box.extras.putString(
                            "extra.search.around.hint", getHintName());
                    if (hasParamChangedSinceRequest) {
                        box.extras.putBoolean(
                                "extra.need_zoom", true);
                    }
                    box.extras.putString("extra.caption",
                            searchPageView.getKeywordText());
                    // History is written only when the request carried a keyword, flagged by
                    // whether the result was a category search.
                    if (!NullUtils.isNull(pqr.getRequest().getSearchKeyword())) {
                        HistoryTools.saveKeyWord(new LocalKeyWord(pqr.getRequest().getSearchKeyword(), 1), 7,
                                !SearchResultParser.isCategorySearch(pqr));
                    }
                    // 设置搜索结果的展示
                    box.extras.putSerializable("extra.data", pqr);
                    // The result page replaces this one.
                    SysUtils.startPageAndFinishBefore(SearchResultPage.class, box.extras);
                }
            }
        }

        @Override
        public void onSearchFail(SearchDescribeBox box, Throwable throwable) {
            // A failure only shows a long toast; keyword and coordinate stay, so the user can
            // retry.
            SogouMapToast.makeText(
                    SysUtils.getString(R.string.sogounav_search_around_search_fail), Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Returns whatever hint the box shows now, normally the one onStart set from the arguments.
     */
    private String getHintName() {
        return searchPageView.getEditTextHint();
    }

}
