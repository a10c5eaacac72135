package com.evrovan.map.android.sogounav.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.asynctasks.SearchTipsTask;
import com.evrovan.map.android.maps.asynctasks.SearchTipsTaskFactory;
import com.evrovan.map.android.maps.external.PointInfo;
import com.evrovan.map.android.maps.external.RequestParamsSearch;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.listener.TipsPositionSupply;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.sogounav.search.poi.SearchOtherResultPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.SearchContext;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.tips.SuggestionItemAdapter;
import com.evrovan.map.android.sogounav.tips.TipsSuggestionHelper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.CommonTaskCallback;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;

/**
 * Keyword input page: history and tips while typing, then a keyword search whose result opens the
 * result page. Opened with an action, a hint, a keyword and, for picker callers, a SearchCallback
 * that receives the picked text and poi instead of a search.
 */
public class SearchPage extends MapPage implements SearchPageView.PageClickListener,
        SearchPageView.TipsItemClickListener, SearchPageView.HotwordClickListener, TipsPositionSupply {

    public static final String ACTION_MY_PLACE = "sogoumap.action.myplace";
    public static final String ACTION_AROUND = "sogoumap.action.around";

    /** Hot word shown as a chip under the search field. */
    public static class HotWord implements Serializable {
        public String word;

        public HotWord(String word) {
            this.word = word;
        }
    }

    /** Receives the pick of a search page opened by a picker (extra.data, extra.data.poi). */
    public interface SearchCallback extends Serializable {
        void onResult(Page page, Bundle data);
    }

    protected SearchPageView searchPageView;
    private SearchTipsTaskFactory tipsFactory;
    private SearchTipsTask tipsTask;

    /** Opens the search page with the action, hint, keyword and callback stored in args. */
    public static void startSearch(String action, String hint, String keyword, Bundle args, SearchCallback callback) {
        Bundle bundle = args == null ? new Bundle() : args;
        NavExtras.putAction(bundle, action);
        bundle.putString("extra.search.hint", hint);
        if (keyword != null) {
            bundle.putString("search_keyword", keyword);
        }
        if (callback != null) {
            bundle.putSerializable("extra.search.callback", callback);
        }
        MapUtils.openPage(SearchPage.class, bundle);
    }

    public static void startWithAction(String action, String hint, String keyword, Bundle args, SearchCallback callback) {
        startSearch(action, hint, keyword, args, callback);
    }

    public static void open(String action, String hint, String keyword, Bundle args, SearchCallback callback) {
        startSearch(action, hint, keyword, args, callback);
    }

    public static void startSearchPageForCallback(String action, String hint, String keyword, Bundle args, SearchCallback callback) {
        startSearch(action, hint, keyword, args, callback);
    }

    /** Opens the search page for a caller page; a direct search runs the keyword at once. */
    public static void startFromPage(Class<? extends Page> from, String action, String hint, String keyword,
                                     boolean direct, Bundle args) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putString("extra.source.page", from == null ? null : from.getSimpleName());
        bundle.putBoolean("direct.for.search", direct);
        startSearch(action == null ? "sogoumap.action.normal" : action, hint, keyword, bundle, null);
    }

    /** Opens the search page from an external request whose extras are already in args. */
    public static void startPage(Activity activity, Bundle args) {
        Bundle bundle = args == null ? new Bundle() : args;
        if (NavExtras.getAction(bundle) == null) {
            NavExtras.putAction(bundle, "sogoumap.action.normal");
        }
        MapUtils.openPage(SearchPage.class, bundle);
    }

    public static void startSearchPageForExternal(MainActivity activity, Bundle args) {
        startPage(activity, args);
    }

    public static void show(PoiQueryResult result, SearchEvent event) {
        show(result, event, null, null);
    }

    /**
     * Shows a result that has no plain poi list (a through city, city recommendations or a
     * corrected keyword) on the other-result page.
     */
    public static void show(PoiQueryResult result, SearchEvent event, SearchCallback callback, String city) {
        if (result == null) {
            return;
        }
        Bundle bundle = event == null || event.extras == null ? new Bundle() : event.extras;
        SearchResultManager.saveCurrentResult(result);
        bundle.putSerializable("result", result);
        bundle.putSerializable("extra.current_city", city);
        bundle.putBoolean("extra.fail.safe", result.getRegretStruct() != null && result.getRegretStruct().isRegret());
        if (callback != null) {
            bundle.putSerializable("extra.search.callback", callback);
        }
        MapUtils.openPage(SearchOtherResultPage.class, bundle);
    }

    public static void showSearchResult(PoiQueryResult result, SearchEvent event) {
        show(result, event);
    }

    public static void showSearchResult(PoiQueryResult result, SearchEvent event, SearchCallback callback, String city) {
        show(result, event, callback, city);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchPageView = new SearchPageView(getActivity(), this, this, editTextListener, this, this);
        tipsFactory = new SearchTipsTaskFactory(getActivity(), tipsCallback, this);
        return searchPageView;
    }

    @Override
    public void onStart() {
        super.onStart();
        onPageStart(getArguments());
    }

    /**
     * Fills the field from the arguments; a direct search runs the keyword at once, and so does an
     * external request (search_params): its what keyword, else its where keyword.
     */
    public void onPageStart(Bundle bundle) {
        if (searchPageView == null || bundle == null) {
            return;
        }
        String hint = bundle.getString("extra.search.hint");
        if (EmptyUtils.isNotEmpty(hint)) {
            searchPageView.setEditTextHint(hint, "", false);
        }
        String keyword = bundle.getString("search_keyword");
        if (EmptyUtils.isNotEmpty(keyword)) {
            searchPageView.setEditTextKeyword(keyword, true);
        }
        searchPageView.refeshHistory(TipsSuggestionHelper.getInstance().buildKeywordSuggestions(null));
        searchPageView.setHistoryVisible(true);
        // Around, an empty field shows the nearby categories, as emptying it does (the view starts with neither shown).
        searchPageView.showAroundCategory(isAroundMode() && EmptyUtils.isEmpty(searchPageView.getKeywordText()));
        if (bundle.getBoolean("direct.for.search") && EmptyUtils.isNotEmpty(keyword)) {
            bundle.remove("direct.for.search");
            doSearch();
        }
        RequestParamsSearch request = (RequestParamsSearch) bundle.getSerializable(SearchContext.SearchParams.SEARCH_PARAMS);
        bundle.remove(SearchContext.SearchParams.SEARCH_PARAMS);
        PointInfo asked = request == null ? null : PointInfo.isKeywordValid(request.getWhat()) ? request.getWhat()
                : PointInfo.isKeywordValid(request.getWhere()) ? request.getWhere() : null;
        if (asked != null) {
            searchPageView.setEditTextKeyword(asked.getKeyword(), true);
            // Around the where point (the request's handler has centred the map on it, whose centre the
            // around search reads), else in the request's city ("全国" when it names none: the current city).
            String city = request.getCity();
            doSearch(PointInfo.isCoordValid(request.getWhere()) ? ACTION_AROUND : getAction(),
                    "全国".equals(city) ? currentCity() : city);
        }
    }

    @Override
    public void onNewArguments(Bundle args) {
        setArguments(args);
        super.onNewArguments(args);
    }

    @Override
    protected void onOrientationChanged() {
        if (searchPageView != null) {
            searchPageView.doConfigurationChanged();
        }
    }

    @Override
    protected void onLayoutRefresh() {
    }

    private String getAction() {
        String action = getArguments() == null ? null : NavExtras.getAction(getArguments());
        return action == null ? "sogoumap.action.normal" : action;
    }

    /** A page opened to pick a place (home, work, route point) answers its callback. */
    public boolean isRouteMode() {
        return getArguments() != null && getArguments().getSerializable("extra.search.callback") != null;
    }

    /** Around the point that the around pages are opened with (their extra.search.around.coor), or the around action. */
    public boolean isAroundMode() {
        return ACTION_AROUND.equals(getAction())
                || (getArguments() != null && getArguments().containsKey("extra.search.around.coor"));
    }

    /** Searches the typed keyword in the current city. */
    protected void doSearch() {
        doSearch(getAction(), currentCity());
    }

    /** Searches the typed keyword with the action in the city (around: around the map's centre). */
    private void doSearch(String action, String city) {
        String keyword = searchPageView.getKeywordText();
        if (EmptyUtils.isEmpty(keyword)) {
            return;
        }
        searchPageView.hideInputMethod();
        ServiceLocator.getSearchService().searchInCity(action, keyword, 1, 10, searchListener, city,
                true, false, false);
    }

    /** The city of the map, or the whole country when it is not known. */
    private static String currentCity() {
        String city = MapUtils.getMainActivity() == null ? null : MapUtils.getMainActivity().getCurrentCity();
        return EmptyUtils.isEmpty(city) ? "全国" : city;
    }

    @Override
    public Bound getBound() {
        return MapUtils.getMapController2() == null ? null : MapUtils.getMapController2().getBound();
    }

    /** Asks the tips of the typed keyword (the last asking replaces one still running); none for an empty field. */
    private void searchTips(String keyword) {
        if (tipsTask != null) {
            tipsTask.cancel(true);
        }
        if (EmptyUtils.isNotEmpty(keyword)) {
            tipsTask = tipsFactory.newTask(currentCity(), keyword, TipsQueryParams.TipsQueryMod.SEARCH);
            tipsTask.safeExecute();
        } else {
            // An emptied field shows the history again in place of the tips.
            searchPageView.resetTips();
            searchPageView.setTipsLayoutVisible(false);
            searchPageView.setHistoryLayoutVisible(true);
        }
    }

    /** Tips shown under the field, after the history that matches the keyword. */
    private void showTips(TipsQueryResult result) {
        String keyword = searchPageView == null || isRemoved() ? null : searchPageView.getKeywordText();
        if (EmptyUtils.isNotEmpty(keyword)) {
            searchPageView.refeshTips(TipsSuggestionHelper.getInstance().mergeTipsResults(result, keyword));
        }
    }

    /** Online tips; when they fail, the offline data answers the same keyword. */
    private final CommonTaskCallback<TipsQueryResult> tipsCallback = new CommonTaskCallback<TipsQueryResult>() {
        @Override
        public boolean onPre() {
            return true;
        }

        @Override
        public void onSuccess(TipsQueryResult result) {
            showTips(result);
        }

        @Override
        public void onException(Throwable t) {
            Bound bound = getBound();
            if (bound == null || searchPageView == null || isRemoved()) {
                return;
            }
            new OfflineTipsSearcher().search(currentCity(), bound, searchPageView.getKeywordText(),
                    new OfflineTipsSearcher.TipsSearchCallback() {
                        @Override
                        public void onResult(TipsQueryResult result) {
                            showTips(result);
                        }

                        @Override
                        public void onError(Throwable t) {
                        }
                    });
        }
    };

    private final SearchCallbackListener searchListener = new SearchCallbackListener() {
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
            String keyword = searchPageView.getKeywordText();
            HistoryTools.saveKeyWord(new LocalKeyWord(keyword, 1), 7, true);
            if (result.getPoiResults() != null && result.getPoiResults().getPoiDatas() != null
                    && result.getPoiResults().getPoiDatas().size() > 0) {
                Bundle bundle = event == null || event.extras == null ? new Bundle() : event.extras;
                if (isRouteMode()) {
                    bundle.putSerializable("extra.search.callback", getArguments().getSerializable("extra.search.callback"));
                }
                SearchResultPage.startPage(bundle, keyword, result, 0, true);
            } else {
                show(result, event, isRouteMode() ? (SearchCallback) getArguments().getSerializable("extra.search.callback") : null,
                        MapUtils.getMainActivity() == null ? null : MapUtils.getMainActivity().getCurrentCity());
            }
        }

        @Override
        public void onSearchCancel() {
        }

        @Override
        public void onSearchEnd() {
        }
    };

    /** Hands a picked poi to the picker's callback; without one it searches the text. */
    private void pick(String text, Poi poi) {
        SearchCallback callback = getArguments() == null ? null
                : (SearchCallback) getArguments().getSerializable("extra.search.callback");
        if (callback == null) {
            searchPageView.setEditTextKeyword(text, true);
            doSearch();
            return;
        }
        Bundle data = new Bundle();
        data.putString("extra.data", text);
        data.putSerializable("extra.data.poi", poi);
        callback.onResult(this, data);
    }

    @Override
    public void onBackClick() {
        finishPage();
    }

    @Override
    public void onMapButtonClick() {
    }

    @Override
    public void onSearchButtonClick() {
        doSearch();
    }

    @Override
    public void onTextDeleteClick() {
        searchPageView.setEditTextKeyword("", false);
    }

    @Override
    public void onClearHistoryClick() {
        HistoryTools.markDirtyTypes(new Integer[]{7, 8});
        searchPageView.refeshHistory(TipsSuggestionHelper.getInstance().buildKeywordSuggestions(null));
    }

    @Override
    public void onTipsItemClick(SuggestionText item, int position, SuggestionItemAdapter.TYPE type) {
        if (item == null) {
            return;
        }
        Poi poi = null;
        if (item.coord != null) {
            poi = new Poi();
            poi.setName(item.title);
            poi.setCoord(item.coord);
            poi.setUid(item.uid);
        }
        pick(item.title, poi);
    }

    @Override
    public void onStructItemClick(SuggestionText item, Poi.StructuredPoi structuredPoi, Category.SubCategory subCategory,
                                  int brandIndex, boolean goClick) {
        onTipsItemClick(item, 0, SuggestionItemAdapter.TYPE.TIPS);
    }

    @Override
    public void onPoiClick(Poi item, boolean gotoClick) {
        if (item != null) {
            pick(item.getName(), item);
        }
    }

    @Override
    public void onHotwordClick(HotWord hotword, int position) {
        pick(hotword.word, null);
    }

    private final SearchPageView.EditTextEventListener editTextListener = new SearchPageView.EditTextEventListener() {
        @Override
        public void onTextBeforeChange(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextAfterChange(Editable s) {
            String keyword = s == null ? null : s.toString();
            searchPageView.setTextDeleteBtnVisibility(EmptyUtils.isNotEmpty(keyword));
            searchPageView.refeshHistory(TipsSuggestionHelper.getInstance().buildKeywordSuggestions(keyword));
            searchTips(keyword);
        }

        @Override
        public void onClick(View v) {
            searchPageView.focusKeywordView();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                doSearch();
                return true;
            }
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };
}
