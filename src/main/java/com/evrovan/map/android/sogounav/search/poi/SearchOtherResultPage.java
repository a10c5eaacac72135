/*
 * Hosts the screen that appears when a POI search returns alternatives instead of results: either
 * recommended cities with result counts, or fail-safe keywords plus some POIs. On start and on new
 * arguments it reads the latest PoiQueryResult, keeps a clone as searchResult, and posts a message
 * to a main-looper Handler that binds the matching items, search text and description into an
 * OtherResultView. The view reports user actions as integer codes through ActionListener, which
 * start new searches or open SearchPage. SearchCallback either rebinds this page for another set
 * of alternatives or hands real results to SearchResultPage.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager.CustomToast;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchLauncher;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BaseTaskCallback;
import com.evrovan.map.mobile.common.thread.SafeAsyncTask;
import com.evrovan.map.mobile.geo.MergeSort;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.poi.RecommendInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public class SearchOtherResultPage extends MapPage {

    /**
     * 最大item数，超过就不再显示。
     */
    private final int maxItemCount = 8;

    /**
     * Created in onCreate; the handler and the callbacks use it and so rely on onCreate having
     * run.
     */
    private OtherResultView view;

    /**
     * 当前搜索城市。
     */
    private String currentCity = "";

    /**
     * 初次搜索的结果，"没有周边信息" 与 "靠后的候选列表" 都需要使用
     */
    private PoiQueryResult searchResult = null,
            otherResult = null;

    /**
     * Receives the view's action codes; see ActionListener.
     */
    private ActionListener actionListener = new ActionListener();
    /**
     * One callback shared by every search this page starts, so retry, city and detail searches all
     * finish in the same code.
     */
    private SearchCallback searchCallback = new SearchCallback();

    /**
     * "靠后的候选列表"
     */
    private List<ResultItem> poiItems = null;

    /**
     * 推荐地市
     */
    private List<ResultItem> recommendItems = null;

    /**
     * 进行搜索的服务。
     */
    private SearchLauncher searchService = ServiceLocator.getSearchService();

    /**
     * 搜索关键字。
     */
    private String keyword = "";

    /**
     * Orders items by descending count through compareCount, so counts 3, 10, 7 sort to 10, 7, 3.
     */
    private Comparator<ResultItem> recommendComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((ResultItem) lhs, (ResultItem) rhs);
        }

        public int compareItems(ResultItem first, ResultItem second) {
            return compareCount(first.count, second.count);
        }
    };

    /**
     * The OTHER variants bind from otherResult, the result of a search started from this page; the
     * plain ones bind from searchResult.
     */
    private final int MSG_RECOMMEND = 0;
    private final int MSG_OTHER_RECOMMEND = 1;
    private final int MSG_FAIL_SAFE = 2;
    private final int MSG_OTHER_FAIL_SAFE = 3;

    /**
     * Bound to the main looper, so binding runs on the main thread whichever thread posts the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECOMMEND && searchResult.getmRecommendData() != null) {
                bindRecommendItems(searchResult.getmRecommendData());
            }
            if (msg.what == MSG_FAIL_SAFE && searchResult.getmRecommendData() != null) {
                bindFailSafeItems(searchResult.getmRecommendData(), searchResult.getPoiResults());
            }
            if (msg.what == MSG_OTHER_RECOMMEND && otherResult.getmRecommendData() != null) {
                bindRecommendItems(otherResult.getmRecommendData());
            }
            if (msg.what == MSG_OTHER_FAIL_SAFE && searchResult.getmRecommendData() != null) {
                bindFailSafeItems(otherResult.getmRecommendData(), otherResult.getPoiResults());
            }
            // Every message resets the input to the original search keyword, falling back to the
            // keyword inside its PoiResults when the request keyword is null or empty.
            String searchKeyword = searchResult.getRequest().getSearchKeyword();
            if ((searchKeyword == null || searchKeyword.equals("")) && searchResult.getPoiResults() != null) {
                searchKeyword = searchResult.getPoiResults().getKeyword();
            }

            view.setSearchText(searchKeyword);

            //文案部分
            String desc = null;
            // Fail-safe messages use a fixed text, and recommendation messages format the city and
            // the latest search keyword into another; any other code leaves desc null, and showTip
            // then keeps the old text.
            if (msg.what == MSG_OTHER_FAIL_SAFE || msg.what == MSG_FAIL_SAFE) {
                desc = MapUtils.getStringById(R.string.sogounav_search_other_noregret_result);
            } else if (msg.what == MSG_RECOMMEND || msg.what == MSG_OTHER_RECOMMEND) {
                String[] strs = new String[2];
                // currentCity can still be empty before loadCurrentCity finishes, so the main
                // activity's city fills in.
                strs[0] = EmptyUtils.isEmpty(currentCity) ? MapUtils.getMainActivity().getCurrentCity() : currentCity;
                strs[1] = otherResult.getRequest().getSearchKeyword();
                desc = MapUtils.getFormattedString(R.string.sogounav_search_other_result, strs);
            }
            showTip(desc);
        }
    };


    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The view gets this page for the DEL-triggered input search and the action listener for
        // every other action.
        view = new OtherResultView(this);
        view.setListener(actionListener);
    }

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        return view.createView(arg0, arg1, arg2);
    }

    @Override
    public void onStart(Bundle state) {
        super.onStart(state);
        if (AISpeechController.getInstance().isSpeechActive()) {
            AISpeechController.getInstance().hideVoiceDialog();
        }

        // At most one SearchResultPage, the current page or else the previous one, is finished
        // before the data is bound.
        popSearchResultPage();
        refreshData();
    }

    @Override
    public void onNewArguments(Bundle state) {
        super.onNewArguments(state);
        // The new arguments replace the old ones before refreshData reads them.
        setArguments(state);
        refreshData();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    protected void onPageReady() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Looked up on every resume, but the result only fills currentCity while it is still
        // empty.
        loadCurrentCity();
    }

    private void loadCurrentCity() {

        SafeAsyncTask<String> uiTask = new SafeAsyncTask<String>(new BaseTaskCallback<String>() {

            @Override
            public void onResult(String data) {
                // A city taken from the arguments wins over the one derived from the map.
                if (EmptyUtils.isEmpty(currentCity)) {
                    currentCity = data;
                }
            }

        }) {
            @Override
            protected String compute() {
                return queryCityName();
            }

            protected String queryCityName() {
                // The city comes from the map's visible bound through the city service; with no
                // map controller the task yields null.
                MapWrapper mapController = MapUtils.getMapController2();
                if (mapController != null) {
                    CityByBoundQueryParams params = new CityByBoundQueryParams();
                    params.setBound(mapController.getViewBound());
                    CityByBoundQueryResult result = (CityByBoundQueryResult) ServiceLocator.getCityService().query(params);
                    return result.getCityName();
                }
                return null;
            }
        };

        // The executor may refuse the task; the error is only printed and currentCity is left as
        // it was.
        try {
            uiTask.execute(new Void[]{});
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    protected void refreshData() {
        Bundle bundle = getArguments();

        // otherResult and searchResult start from the same loaded result; searchResult holds a
        // clone and is not reassigned by SearchCallback, which replaces only otherResult.
        otherResult = loadResult(bundle);
        // When nothing loads, searchResult and currentCity keep their previous values.
        if (loadResult(bundle) != null) {
            searchResult = loadResult(bundle).clone();
            currentCity = (String) bundle.getSerializable("extra.current_city");
        }
        // Without recommendation data nothing is posted and the view keeps its current content.
        if (searchResult == null || searchResult.getmRecommendData() == null) {
            return;
        }

        // The extra.fail.safe flag in the arguments picks keyword mode over city mode.
        if (bundle.getBoolean("extra.fail.safe")) {
            handler.sendEmptyMessage(MSG_FAIL_SAFE);
        } else {
            handler.sendEmptyMessage(MSG_RECOMMEND);
        }

    }

    private void showTip(String desc) {
        // Empty text is skipped, leaving the previous description in place.
        if (EmptyUtils.isEmpty(desc)) return;

        view.setDescText(desc);
    }

    private void bindRecommendItems(List<RecommendInfo> listData) {
        // An empty list returns before recommendItems is replaced, so the earlier items stay.
        if (listData.size() <= 0) return;

        // Each item records its position in listData before sorting, and count holds the city's
        // result count, so a tap on a row with a non-zero count sends only its index.
        recommendItems = new ArrayList<ResultItem>();
        int index = 0;
        int showItem = 0;
        for (RecommendInfo ri : listData) {
            ResultItem item = new ResultItem();
            item.name = ri.getCity().getName();
            item.count = ri.getResultCnt();
            item.index = index++;
            recommendItems.add(item);
        }

        MergeSort.sortList(recommendItems, recommendComparator);

        // With more than maxItemCount entries, everything after the eighth sorted item is removed;
        // for 11 cities the 8 with the most results remain.
        if (listData.size() > maxItemCount) {
            List<ResultItem> deleteItems = new ArrayList<ResultItem>();
            showItem = 0;

            for (ResultItem item : recommendItems) {
                showItem++;
                if (showItem > maxItemCount) {
                    deleteItems.add(item);
                }
            }
            recommendItems.removeAll(deleteItems);
        }

        view.setRecommendItems(recommendItems);
    }

    /**
     * Keywords come only from the first RecommendInfo and are capped at 5, and POIs are capped at
     * 10. No item here sets count, so every tap sends its name. For 7 keywords and 14 POIs the
     * grids get 5 and 10 items, indexed 0 to 4 and 0 to 9.
     */
    private void bindFailSafeItems(List<RecommendInfo> listData, PoiResults poiData) {
        if (listData.size() <= 0) return;

        int index;
        int failSafeKeywordSize = 5;
        List<String> failSafeKeywords = listData.get(0).getFailSafeKeywords();

        poiItems = new ArrayList<ResultItem>();
        recommendItems = new ArrayList<ResultItem>();

        if (failSafeKeywords != null) {
            failSafeKeywordSize = failSafeKeywords.size() <= 5 ? failSafeKeywords.size() : 5;
        } else {
            failSafeKeywordSize = 0;
        }
        index = 0;
        for (int i = 0; i < failSafeKeywordSize; i++) {
            ResultItem item = new ResultItem();
            item.name = failSafeKeywords.get(i);
            item.index = index;
            index++;
            if (recommendItems.size() <= maxItemCount) {
                recommendItems.add(item);
            }
        }


        if (poiData != null && poiData.getPoiDatas() != null && poiData.getPoiDatas().size() > 0) {

            List<Poi> poiItem = poiData.getPoiDatas();
            int poiItemSize = 10;
            poiItemSize = poiItem.size() <= 10 ? poiItem.size() : 10;
            index = 0;

            for (int i = 0; i < poiItemSize; i++) {
                ResultItem item = new ResultItem();

                item.name = poiItem.get(i).getName();
                // A missing address becomes an empty string.
                item.address = (poiItem.get(i).getAddress() != null) ? poiItem.get(i).getAddress().getAddress() : "";
                item.index = index;
                // The Poi is kept so a tap can search by its data id.
                item.poi = poiItem.get(i);

                index++;

                poiItems.add(item);
            }
        }

        view.setRecommendItems(recommendItems);
        view.setOtherItems(poiItems);
    }

    /**
     * The result held by SearchResultManager takes priority; the Bundle's "result" entry is read
     * only when the manager has none, and the Bundle must then be non-null.
     */
    protected PoiQueryResult loadResult(Bundle state) {
        PoiQueryResult result = SearchResultManager.getCurrentResult();
        if (result == null) {
            result = (PoiQueryResult) state.getSerializable("result");
        }
        return result;
    }

    /**
     * Reruns the original request from searchResult, not the latest one, and only when the
     * arguments carry a non-empty action.
     */
    private void retrySearch() {
        Bundle args = getArguments();
        if (args != null) {
            String action = NavExtras.getAction(args);
            if (!EmptyUtils.isEmpty(action)) {
                searchService.searchWithParamsDefault(action, searchResult.getRequest(), searchCallback, true, true, true);
            }
        }
    }

    /**
     * 打开搜索历史界面
     */
    private void openSearchHistory() {
        // Clearing the text also fires the view's watcher, which hides its buttons.
        view.setSearchText("");
        Bundle bundle = new Bundle();
        bundle.putString("extra.action", "sogoumap.action.normal");
        bundle.putString("extra.style", "style.history.only");
        bundle.putString("search_keyword", "");
        startPage(SearchPage.class, bundle);
    }

    /**
     * 带输入的搜索部分
     */
    public void openSearchWithInput() {
        Bundle extras = new Bundle();
        // The view's trimmed text, or empty when there is none.
        String text = EmptyUtils.isNotEmpty(view.getSearchText()) ? view.getSearchText() : "";

        extras.putString("extra.action", "sogoumap.action.normal");
        extras.putString("extra.source.page", "SearchOtherResultPage");
        extras.putString("extra.style", "style.history.only");
        extras.putString("search_keyword", text);

        startPage(SearchPage.class, extras);
    }

    /**
     * 点击"推荐地市"或"搜索结果"后的回调方法，二者的消息MSG类似。
     */
    private void onPoiItemClicked(Bundle bundle, List<ResultItem> items) {
        // index is the grid position and addresses the list passed in as items, the same list that
        // grid shows.
        int index = bundle.getInt("index");
        String name = bundle.getString("name");

        // A name marks an item with count 0, a fail-safe keyword or a POI: it is searched by name
        // and, when the item holds a Poi, by that Poi's data id. Without a name the index goes to
        // searchRecommendCity.
        if (!EmptyUtils.isEmpty(name)) {
            // Kept so SearchCallback can pass it on as search_keyword.
            keyword = name;
            searchPoiDetail(name, items.get(index).poi);
        } else {
            searchRecommendCity(index);
        }
    }

    private void searchRecommendCity(int index) {
        Bundle bundle = getArguments();
        // index is looked up in searchResult's recommendation list as received; out-of-range
        // values return without searching.
        if (searchResult == null || index < 0) return;

        PoiQueryResult resultObject = searchResult;
        if (resultObject == null || resultObject.getmRecommendData() == null
                || index >= resultObject.getmRecommendData().size()) return;

        RecommendInfo info = resultObject.getmRecommendData().get(index);
        // The original keyword is searched again in the chosen city, page 1 with 10 results per
        // page.
        String keyword = resultObject.getRequest().getSearchKeyword();
        String city = info.getCity().getName();

        if (!EmptyUtils.isEmpty(keyword)
                && !EmptyUtils.isEmpty(city)
                && bundle != null) {
            String action = NavExtras.getAction(bundle);
            if (!EmptyUtils.isEmpty(action)) {
                ServiceLocator.getSearchHelper().setCurrentPoi(null);
                searchService.searchInCity(action, (keyword), 1, 10, searchCallback, city,
                        true, true, true);
            }
        }
    }

    private void searchPoiDetail(String name, Poi poi) {
        String dataid = "";
        // Without a Poi, dataid stays empty and doSearch falls back to a distance search by name.
        if (poi != null) {
            dataid = poi.getDataId();
        }
        Bundle bundle = getArguments();
        if (!EmptyUtils.isEmpty(name) && bundle != null) {
            String action = NavExtras.getAction(bundle);
            if (!EmptyUtils.isEmpty(action)) {
                ServiceLocator.getSearchHelper().setCurrentPoi(null);
                doSearch(action, name, dataid, 1, true, false);
            }
        }
    }

    /**
     * Needs a map controller, since the current view bound and zoom shape the query. A data id
     * gives an id search and otherwise a distance search runs over the visible extent; both ask
     * for 10 results per page and for lines and surrounding entrances.
     */
    protected void doSearch(String action, String keyword, String dataid, int topage,
                            boolean expandWhenFail,
                            boolean flurry) {
        MapWrapper map = MapUtils.getMapController2();
        float[] extent = PoiQueryBuilder.toRegionArray(map.getViewBound());
        PoiQueryParams prm = null;
        if (EmptyUtils.isNotEmpty(dataid)) {
            prm = PoiQueryBuilder.createSearchParams(dataid, keyword, topage, 10,
                    map.getZoom(), true, true);
        } else {
            prm = PoiQueryBuilder.createDistanceParams(keyword, extent, topage, 10,
                    map.getZoom(), true, true, null, 0);
        }

        prm.setGetLine(true);
        prm.setGetArroundEntrance(true);

        searchService.searchWithParamsDefault(action, prm, searchCallback, flurry, true, true);
    }

    public List<ResultItem> getPoiItems() {
        return poiItems;
    }

    /**
     * 关闭当前页或上一页中的搜索结果页。
     */
    private void popSearchResultPage() {
        // Failures while finding or finishing pages are swallowed and printed only in debug
        // builds.
        try {
            Page page = MapUtils.getCurrentPage();
            if (page != null && page instanceof SearchResultPage) {
                page.finish();
                return;
            }
            Page previousPage = MapUtils.getPreviousPage();
            if (previousPage != null && previousPage instanceof SearchResultPage) {
                previousPage.finish();
                return;
            }
        } catch (Exception e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        }
    }


    private class SearchCallback implements SearchCallbackListener {

        @Override
        public void onSearchResult(SearchEvent event, boolean expandRegion) {
            // Results that arrive after the page has become inactive are dropped.
            if (!isActive()) return;

            // Each result replaces otherResult, read from the manager first and then from the
            // event extras.
            otherResult = loadResult(event.extras);
            if (event == null || otherResult == null) return;

            PoiResults result = otherResult.getPoiResults();
            List<RecommendInfo> listData = otherResult.getmRecommendData();
            if (listData != null && listData.size() > 0) {
                // The first RecommendInfo's type decides the mode: KEYWORD marks the extras as
                // fail-safe and rebinds from otherResult, while CITY records a city in the extras
                // and rebinds the city list.
                switch (listData.get(0).getRecommendType()) {
                    case KEYWORD:
                        event.extras.putBoolean("extra.fail.safe", true);
                        handler.sendEmptyMessage(MSG_OTHER_FAIL_SAFE);
                        break;

                    case CITY:
                        // Falls back to the main activity's city when none is known yet.
                        String city = currentCity;
                        if (city == null || EmptyUtils.isEmpty(currentCity)) {
                            city = MapUtils.getMainActivity().getCurrentCity();
                        }
                        event.extras.putString("extra.current_city", city);
                        handler.sendEmptyMessage(MSG_OTHER_RECOMMEND);
                        break;

                    default:
                        break;
                }
            } else if (result != null) {
                // Real POI results: the manager is reset to hold only this result as page 1, and
                // SearchResultPage opens with extras describing it.
                SearchResultManager helper = ServiceLocator.getSearchHelper();
                if (helper != null) {
                    helper.clear();
                    helper.addResult(1,
                            otherResult, true);
                }

                NavExtras.putAction(event.extras, NavExtras.getAction(event.extras));
                event.extras.putBoolean("extra.clear.cache", true);
                event.extras.putString("extra.current_city", result.getCurCity());
                if (expandRegion) {
                    event.extras.putBoolean("extra.need_zoom", true);
                }
                event.extras.putString("extra.source.page", "SearchOtherResultPage");
                event.extras.putString("search_keyword", keyword);
                event.extras.putString("extra.caption", otherResult.getRequest().getSearchKeyword());
                // A picker's callback goes on, so the result page returns the picked place to it.
                event.extras.putSerializable("extra.search.callback", getArguments() == null ? null : getArguments().getSerializable("extra.search.callback"));
                MapUtils.openPage(SearchResultPage.class, event.extras);

                // With SDL active, this page closes itself if it is still the current page after
                // the results page was opened.
                if (MapUtils.isSdlActive() && MapUtils.getCurrentPage() instanceof SearchOtherResultPage) {
                    MapUtils.getCurrentPage().finish();
                }
            }
        }

        @Override
        public void onSearchError(SearchEvent event, Throwable e) {
            // An error and no result both show the same short toast.
            CustomToast.showResText(R.string.sogounav_error_searchresult_invalidonly, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSearchStart() {

        }

        @Override
        public void onSearchEnd() {
        }

        public void onNoResult() {
            CustomToast.showResText(R.string.sogounav_error_searchresult_invalidonly, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSearchCancel() {

        }

    }

    private class ActionListener implements ListenerHolder.Listener {

        /**
         * Codes come from OtherResultView: 0 to 3 from its buttons and input box, and 4 and 5,
         * each with a Bundle, from its two grids.
         */
        @Override
        public void onResult(int id, Bundle e) {
            switch (id) {
                case 0:
                    // 返回
                    onBackPressed();
                    break;
                case 1:
                    // 搜索输入文字框
                    openSearchWithInput();
                    break;
                case 2:
                    // 搜索输入清除
                    openSearchHistory();
                    break;
                case 3:
                    // 关键字搜索
                    retrySearch();
                    break;
                case 4:
                    // 进行poi搜索框
                    onPoiItemClicked(e, poiItems);
                    break;
                case 5:
                    //推荐项的点击事件
                    onPoiItemClicked(e, recommendItems);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Reversed order so larger counts sort first: compareCount(3, 10) returns 1, which places 10
     * before 3.
     */
    private int compareCount(int a, int b) {
        if (a < b) return 1;
        if (a > b) return -1;
        return 0;
    }


    /**
     * One grid cell. index is the position in the source list and stays -1 when never set; address
     * and poi are filled only for POI rows, and count only for city rows.
     */
    public static class ResultItem {
        public String name;
        public String address;
        public int count;
        public Poi poi;
        public int index = -1;
    }
}
