/*
 * Builds the nearby-search screen: a search box, a voice button, a back button and a grid of
 * category tiles whose keys map to keyword searches around the current position. setupViews
 * inflates the layout, wires the listeners, then fills the grid for the current orientation and
 * adjusts widgets for the connection state from SysUtils.getFordConnection(). A tile click goes
 * through the internal OnViewClickListener to the static searchNearby, which builds a POI query
 * bounded by the visible map area and runs it on LocationThread. SearchListener then caches the
 * result and opens SearchResultPage, while the search box and voice paths open SearchPage instead.
 */
package com.evrovan.map.android.sogounav.nearby;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.PageArguments;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.sdl.SDLManager;
import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.search.service.SearchDescribeBox;
import com.evrovan.map.android.maps.search.service.SearchPoiListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.GridViewWithHeaderAndFooter;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.aispeech.AispeechLongMirrorCtrl;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.PoiQueryParamBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
import com.evrovan.map.android.sogounav.search.service.SearchService;
import com.evrovan.map.android.sogounav.widget.toast.SogouMapToast;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyPageView extends BaseView {

    /**
     * Category keys, one per tile. doConfigurationChanged adds the tiles in this order, so for the
     * first nine grid positions the position equals the key; for example, position 5 holds
     * KEY_NEARBY_gas_station.
     */
    public static final int KEY_NEARBY_foods = 0;
    public static final int KEY_NEARBY_hotels = 1;
    public static final int KEY_NEARBY_amusemen = 2;
    public static final int KEY_NEARBY_bank = 3;
    public static final int KEY_NEARBY_toilet = 4;
    public static final int KEY_NEARBY_gas_station = 5;
    public static final int KEY_NEARBY_park = 6;
    public static final int KEY_NEARBY_car_wash = 7;
    public static final int KEY_NEARBY_4S_shop = 8;

    /**
     * Grid column counts used by doConfigurationChanged: 2 in portrait, 3 in landscape.
     */
    private static final int COLUMN_V = 2;
    private static final int COLUMN_H = 3;

    private TextView mInputEdtView;
    private GridViewWithHeaderAndFooter mNearbyGridView;
    private NearbyGridAdapter mAdapter;
    private View mSpaceFootView;
    private View mAispeechvoiceimg;
    public NearbyPageView(Context context, Page page) {
        super(context, page);
        this.setupViews(context);
    }

    /**
     * Later steps rely on this order. The adapter must exist before doConfigurationChanged calls
     * setData. The voice image must be found before setListeners attaches to it. The footer and
     * back views must be assigned before doFordConnection toggles them.
     */
    private void setupViews(Context context) {
        inflate(getContext(), R.layout.sogounav_nearby_view_layout, this);
        mInputEdtView = (TextView) findViewById(R.id.sogounav_SearchEditText);
        mNearbyGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.sogounav_nearby_grid_view);
        mSpaceFootView = LayoutInflater.from(context).inflate(R.layout.sogounav_nearby_foot_view, null);
        if (mAdapter == null) {
            mAdapter = new NearbyGridAdapter(context);
        }
        // The footer is a spacer whose visibility doFordConnection sets: shown when connected,
        // gone otherwise.
        mNearbyGridView.addFooterView(mSpaceFootView);
        mNearbyGridView.setAdapter(mAdapter);
        mAispeechvoiceimg = findViewById(R.id.sogounav_aispeech_voice_img);
        mPageBackView = findViewById(R.id.sogounav_page_back_view);
        setListeners();
        doConfigurationChanged();
        doFordConnection();
    }

    private void setListeners() {
        mInputEdtView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before either branch, so it is recorded whether input goes
                // through SDLManager or the local search page.
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_SearchEditText));
                // When connected, text entry happens in SDLManager's input display with the
                // on-screen and spoken hints, and the text comes back to mSDLInputListener.
                // Otherwise onSearchEditClick opens the search page, but only if a location is
                // known.
                if (SysUtils.getFordConnection()) {
                    SDLManager.getInstance().startInputDisplay(SysUtils.getString(R.string.sogounav_search_hint), SysUtils.getString(R.string.sogounav_search_hint_tts_ford), mSDLInputListener);
                } else {
                    if (onViewClickListener != null) {
                        onViewClickListener.onSearchEditClick();
                    }
                }
            }
        });
        mNearbyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a NearItem triggers a search; any other object at the clicked position is
                // ignored. The tile's keyType, not its position, decides the category.
                Object obj = parent.getItemAtPosition(position);
                if (obj != null && obj instanceof NearItem) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(((NearItem)obj).keyType);
                    }
                }
            }
        });
        mAispeechvoiceimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected, voice input goes to SDLManager and results arrive in
                // mSDLRecongizerListener; otherwise AISpeechControler handles the tap.
                if (SysUtils.getFordConnection()) {
                    SDLManager.getInstance().startSpeechVoice(mSDLRecongizerListener);
                } else {
                    AISpeechControler.getInstance().onAispeechvoiceimgClick();
                }
            }
        });
        // Both branches hide the voice image, whatever the device type.
        if (AispeechLongMirrorCtrl.isLongMirrorDevice()) {
            mAispeechvoiceimg.setVisibility(View.GONE);
        } else {
            mAispeechvoiceimg.setVisibility(View.GONE);
        }

        // Back taps are forwarded only once setOnBackClickListener has supplied a listener; until
        // then the tap does nothing.
        findViewById(R.id.sogounav_page_back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });

    }

    /**
     * Takes recognized speech from SDLManager and opens the search page with it as the keyword.
     */
    SDLService.SDLRecongizerListener mSDLRecongizerListener = new SDLService.SDLRecongizerListener() {
        @Override
        public void onResult(String input) {
            startSearchPage(input);
        }

        @Override
        public void onError(int errorCode) {
            // Codes 1 and 2 show the service-error toast and 6 shows the timeout toast; every
            // other code falls through to the unknown-error toast.
            if (errorCode == 1 || errorCode == 2) {
                //语音识别失败
                SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_error_service), Toast.LENGTH_SHORT).show();
            } else if (errorCode == 6) {
                //语音识别超时
                SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_error_speech_timeout), Toast.LENGTH_SHORT).show();
            } else {
                SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_error_unknown), Toast.LENGTH_SHORT).show();
            }
        }
    };

    SDLService.SDLInputListener mSDLInputListener = new SDLService.SDLInputListener() {
        @Override
        public void onResult(String input) {
            // A non-empty result opens the search page directly. An empty one only shows the
            // empty-keyword toast and leaves the screen as it is.
            if(NullUtils.isNotNull(input)){
                startSearchPage(input);
            }else{
                SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_search_empty_keyword),
                        Toast.LENGTH_SHORT).show();
            }
        }

        // Input errors are ignored, so no message appears when the SDL input display fails.
        @Override
        public void onError() {

        }
    };

    /**
     * The "direct.for.search" flag is true only for non-empty input: an SDL keyword is searched at
     * once, while the null from onSearchEditClick opens the page with the flag false. The hint and
     * the "sogoumap.action.myplace" action are the same either way.
     */
    private void startSearchPage(String input) {
        Bundle args = new Bundle();
        if (NullUtils.isNotNull(input)) {
            args.putBoolean("direct.for.search", true);
        } else {
            args.putBoolean("direct.for.search", false);
        }
        String hint = SysUtils.getString(R.string.sogounav_near_by_search_type);
        SearchPage.startSearchPageForCallback("sogoumap.action.myplace", hint, input, args, null);
    }

    /**
     * Builds a fresh tile list on every call instead of editing the old one, then hands it to the
     * adapter, which refreshes the grid. It also sets the column count, so it must run again on an
     * orientation change to keep columns and tile count matched.
     */
    @Override
    public void doConfigurationChanged() {
        List<NearItem> list = new ArrayList<NearItem>();
        NearItem item0 = new NearItem(KEY_NEARBY_foods, R.drawable.sogounav_col_ic_around_food_normal, R.string.sogounav_nearby_item_foods);
        NearItem item1 = new NearItem(KEY_NEARBY_hotels, R.drawable.sogounav_col_ic_around_hotel_normal, R.string.sogounav_nearby_item_hotel);
        NearItem item2 = new NearItem(KEY_NEARBY_amusemen, R.drawable.sogounav_col_ic_around_recreation_normal, R.string.sogounav_nearby_item_amusemen);
        NearItem item3 = new NearItem(KEY_NEARBY_bank, R.drawable.sogounav_col_ic_around_bank_normal, R.string.sogounav_nearby_item_bank);
        NearItem item4 = new NearItem(KEY_NEARBY_toilet, R.drawable.sogounav_col_ic_around_wc_normal, R.string.sogounav_nearby_item_toilet);
        NearItem item5 = new NearItem(KEY_NEARBY_gas_station, R.drawable.sogounav_col_ic_around_stations_normal, R.string.sogounav_nearby_item_gas);
        NearItem item6 = new NearItem(KEY_NEARBY_park, R.drawable.sogounav_col_ic_around_parking_normal, R.string.sogounav_nearby_item_park);
        NearItem item7 = new NearItem(KEY_NEARBY_car_wash, R.drawable.sogounav_col_ic_around_wash_normal, R.string.sogounav_nearby_item_car_wash);
        NearItem item8 = new NearItem(KEY_NEARBY_4S_shop, R.drawable.sogounav_col_ic_around_4s_normal, R.string.sogounav_nearby_item_4s_shop);

        list.add(item0);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);
        list.add(item7);
        list.add(item8);

        // Portrait gets a tenth tile with key 9 and zero resource ids, which the adapter draws
        // blank. With 2 columns, 9 tiles would leave the fifth row with one cell; the tenth fills
        // it to 5 full rows. In landscape, 3 columns hold the 9 tiles as 3 full rows, so no filler
        // is added.
        if (SysUtils.isLandscape()) {
			onScreenOrientationLandscape();
        } else {
        	onScreenOrientationPortrait();
            NearItem item9 = new NearItem(9, 0, 0);
            list.add(item9);
        }
        mAdapter.setData(list);
    }

    private void onScreenOrientationLandscape() {
        mNearbyGridView.setNumColumns(COLUMN_H);
    }

    private void onScreenOrientationPortrait() {
        mNearbyGridView.setNumColumns(COLUMN_V);
    }

    /**
     * Null until setOnBackClickListener is called; the back button checks for null before using
     * it.
     */
    private OnBackClickListener onBackClickListener;
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    /**
     * Found in setupViews; doFordConnection shows it only when connected.
     */
    private View mPageBackView;

    /**
     * Handler that both tile clicks and the search-box tap pass through.
     */
    private OnViewClickListener onViewClickListener = new OnViewClickListener() {
        
        @Override
        public void onClick(int key) {
            // Each known key searches with its own localized label as the keyword and logs the
            // matching UI id. A key outside 0 to 8, such as the blank portrait tile's 9, matches
            // no case, so nothing happens.
            switch (key) {
            case KEY_NEARBY_foods:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_foods));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_foods));
                break;
            case KEY_NEARBY_hotels:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_hotel));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_hotel));
                break;
            case KEY_NEARBY_amusemen:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_amusemen));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_amusemen));
                break;
            case KEY_NEARBY_bank:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_bank));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_bank));
                break;
            case KEY_NEARBY_toilet:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_toilet));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_toilet));
                break;
            case KEY_NEARBY_gas_station:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_gas));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_gas));
                break;
            case KEY_NEARBY_park:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_park));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_park));
                break;
            case KEY_NEARBY_car_wash:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_car_wash));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_car_wash));
                break;
            case KEY_NEARBY_4S_shop:
                NearbyPageView.searchNearby(SysUtils.getString(R.string.sogounav_nearby_item_4s_shop));
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nearby_item_4s_shop));
                break;
            }
        }

        // Opening the search page needs a location with coordinates. Without one, a long toast
        // asks the user to check the network and nothing else happens.
        @Override
        public void onSearchEditClick() {
            LocationInfo locInfo = LocationController.getCurrentLocationInfo();
            if(locInfo!=null && locInfo.getLocation()!=null) {
                startSearchPage(null);
            }else{
                SogouMapToast.makeText("暂未获取到您的位置，请检查您的网络是否开启", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Callbacks for a tile click, which passes the tile's key, and for a tap on the search box.
     */
    public static interface OnViewClickListener {
        void onClick(int key);
        void onSearchEditClick();
    }

    /**
     * Runs a keyword POI search bounded by the map's visible area. It needs a location with
     * coordinates, a map controller and a bound. A missing location shows a toast, while a missing
     * controller or bound returns without searching or telling the user.
     */
    public static void searchNearby(String keyword) {
        LocationInfo locInfo = LocationController.getCurrentLocationInfo();
        if(locInfo!=null && locInfo.getLocation()!=null) {
            MapWrapperController mapCtrl = SysUtils.getMapCtrl();
            if (mapCtrl != null) {
                Bound bound = mapCtrl.getBound();
                if (bound != null) {
                    // The visible area is turned into the float array the query builder takes, and
                    // the zoom is read from SysUtils.getMapCtrl() again for the same query.
                    float[] boundArr = PoiQueryParamBuilder.getBoundParamArray(bound);
                    PoiQueryParams params = PoiQueryParamBuilder.buildParamByKeyword(keyword, boundArr, 1, 10, SysUtils.getMapCtrl().getZoom(), true, true, null);
                    // Extra flags set on the query before it is handed to the search service.
                    params.setSearchInTab(true);
                    params.setGetArroundEntrance(true);
                    // The log extras "t" and "key" are given to SearchService before the search is
                    // posted, so they are already set when the posted task starts the query.
                    HashMap<String, String> mServerLogs = new HashMap<String, String>(5);
                    mServerLogs.put("t", SearchUtils.LogArgs.NearbyCategory.toString());
                    mServerLogs.put("key", "disable");
                    SearchService.setUrlExtra(mServerLogs);
                    // The search runs as a task posted to LocationThread, not on the caller's
                    // thread. The task captures params, so the query sent is the one built above.
                    LocationThread.post(new Runnable() {
                        @Override
                        public void run() {
                            ComponentHolder.getSearchService().SearchPoi("sogoumap.action.normal", params, new SearchListener(), true, true, false);
                        }
                    });
                }
            }
        }else{
            SogouMapToast.makeText("暂未获取到您的位置，请检查您的网络是否开启", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adjusts widgets for the connection state from SysUtils.getFordConnection(). When connected,
     * the footer spacer and back view are shown and the search box gets TYPE_NULL, a content type
     * with no text class, since input then comes through SDLManager. Otherwise both views are
     * hidden and the box is set back to TYPE_CLASS_TEXT.
     */
    public void doFordConnection() {
        if (SysUtils.getFordConnection()) {
            mSpaceFootView.setVisibility(View.VISIBLE);
            if(mPageBackView!=null){
                mPageBackView.setVisibility(View.VISIBLE);
            }
            if(mInputEdtView!=null){
                mInputEdtView.setInputType(InputType.TYPE_NULL);
            }
        } else {
            mSpaceFootView.setVisibility(View.GONE);
            if(mPageBackView!=null){
                mPageBackView.setVisibility(View.GONE);
            }
            if(mInputEdtView!=null){
                mInputEdtView.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    /**
     * Handles the result of searchNearby. Being static, it holds no reference to the page view, so
     * the result page opens even if this view is gone.
     */
    private static class SearchListener implements SearchPoiListener {
        @Override
        public void onSearchResult(SearchDescribeBox desc, boolean needZoom) {
            // The result is read from SearchResultManager.getCurrentResult(), not from desc; desc
            // only supplies the extras and action for the next page. Nothing happens if desc or
            // the result is null.
            if (desc != null) {
                SearchResultManager cache = ComponentHolder.getSearchResultManager();
                // The cache is cleared before the new result is stored under 1 with the flag true.
                cache.clear();

                PoiQueryResult result = SearchResultManager.getCurrentResult();

                if (result != null) {
                    cache.putSearchResult(1, result, true);
                    // These extras go to SearchResultPage.startPage: the action, the clear-cache
                    // flag, a null current city and, when needZoom is set, the zoom flag.
                    PageArguments.setAction(desc.extras, desc.action);
                    desc.extras.putBoolean("extra.clear.cache", true);
                    desc.extras.putString("extra.current_city", null);

                    if (needZoom) {
                        desc.extras.putBoolean("extra.need_zoom", true);
                    }

                    // Only a non-empty keyword is saved to history. Its last argument is true when
                    // the result is not a category search.
                    if (!NullUtils.isNull(result.getRequest().getSearchKeyword())) {
                        HistoryTools.saveKeyWord(new LocalKeyWord(result.getRequest().getSearchKeyword(), 1), 7, !SearchResultParser.isCategorySearch(result));
                    }
                    SearchResultPage.startPage(desc.extras, result.getRequest().getSearchKeyword(), result, 1);
                }
            }
        }

        /**
         * The failure, completion, cancel and filter callbacks are empty, so a failed nearby
         * search shows no message.
         */
        @Override
        public void onSearchFail(SearchDescribeBox desc, Throwable e) {
        }

        @Override
        public void onSearchComplete() {
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onSearchFilter() {

        }
    }

}
