/*
 * A map point-picking page: the user pans the map so a fixed centre marker sits on a place, and
 * each settled move reverse-geocodes the centre and runs a nearby POI search whose results fill a
 * list. Picking a list item moves the map onto it, and the confirm button hands a Poi to the
 * Serializable Callback supplied through start(), first saving it as the home or work favorite
 * when the "extra.data" argument names one. Arguments travel in the page Bundle and are read by
 * processArguments, both on creation and on onNewArguments. When editor text is present, the page
 * opens SearchPage instead, and SearchPage reports back through searchCallback. State shared
 * across callbacks: isPoiMoved suppresses one centre refresh after a programmatic move, lastPixel
 * gates refreshes by distance, and savedMapMode holds the layer mask that onStop restores.
 */
package com.evrovan.map.android.sogounav.route.mapselect;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.ErrorToaster;
import com.evrovan.map.android.maps.asynctasks.ReGeocodeTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchLauncher;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.MapGesture;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 选点页面
 *
 */
public class MapSelectPage extends MapPage implements MapSelectPageView.PageListener {

    /**
     * Runs both the nearby search and the load-more search; both report to searchListener.
     */
    private SearchLauncher searchService = ServiceLocator.getSearchService();
    /**
     * Latest reverse-geocode task; refreshCenterPoi cancels a still-running one before starting
     * its replacement.
     */
    private ReGeocodeTask reverseGeocodeTask;
    /**
     * Last non-empty search result. onStart uses it to re-centre, processArguments redisplays it,
     * and loadMorePois reuses its request.
     */
    private PoiQueryResult searchResult;
    private MapSelectPageView selectView;
    /**
     * List item the user last picked; a fresh search result clears it, so onStart falls back to
     * the first result.
     */
    private Poi selectedPoi;
    private Context context;
    /**
     * True for a nearby search and false for load-more; onSearchError uses it to choose the
     * message.
     */
    private boolean isNewSearch = true;
    /**
     * lastCoordinate is the centre most recently sent for geocoding; extraCoordinate comes from
     * the arguments and wins over it in processArguments.
     */
    private Coordinate lastCoordinate,extraCoordinate;

    /**
     * Compared with the button text in startSearch and, with a prefix, with the value SearchPage
     * returns.
     */
    String homeLabel = MapUtils.getStringById(R.string.sogounav_map_select_page_setting_home);
    String companyLabel = MapUtils.getStringById(R.string.sogounav_map_select_page_setting_company);
    /**
     * The "extra.data" value read in processArguments; onButtonClick writes it back, so a value
     * rewritten by searchCallback does not carry over to a later confirm.
     */
    private String dataValue;
    /**
     * Taken from the arguments; without it notifyResult delivers nothing.
     */
    private Callback callback;
    //搜索页返回结果的回调
    SearchPage.SearchCallback searchCallback = new SearchPage.SearchCallback() {
        @Override
        public void onResult(Page page, Bundle data) {
            // Only a non-empty returned label is processed. The home or company label with its
            // fixed prefix is turned into the key MY_HOME or MY_WORK, which saveFavorite later
            // uses; any other label leaves the argument unchanged, and the returned Poi is then
            // delivered.
            Bundle bundle = getPageArguments();
            String searchData = data.getString("extra.data");
            if (EmptyUtils.isNotEmpty(searchData)) {
                if (searchData.equals("设为" + homeLabel)) {
                    bundle.putString("extra.data","MY_HOME");
                } else if (searchData.equals("设为" + companyLabel)) {
                    bundle.putString("extra.data","MY_WORK");
                }
                //修改data值后写回参数
                setPageArguments(bundle);
                Poi poi = (Poi) data.getSerializable("extra.data.poi");
                notifyResult(poi);
            }
            // The search page is closed even when nothing was returned; a failure while closing is
            // printed and ignored.
            if (page != null) {
                try {
                    page.finishPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * When true, processArguments skips lastCoordinate and falls back to the current map centre.
     */
    private boolean ignoreLastCoordinate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held for the reverse-geocode task; moveToCoordinate only calls browse when it is
        // non-null.
        context = MapUtils.getMainActivity();
        mapCtrl = getMapCtrl();
        selectedPoi = null;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The page passes itself as PageListener, so title bar, list, button and load-more events
        // come back to the on* methods at the end of this class.
        selectView = new MapSelectPageView(context, mapCtrl, mapButtons, this);
        return selectView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so processArguments can pass the parameters to selectView.
        processArguments();
    }

    @Override
    public boolean onBackPressed() {
        // Logs the cancel before the default back handling.
        LogProcess.postUiLog(UiLogEntry.create()
                .setResId(R.id.sogounav_map_select_cancel));
        return super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (selectView != null) {
            selectView.setOperateView();
        }

        // Adjusts the map layers while the page is visible; onStop undoes this through
        // saveAndSetMapMode(false).
        saveAndSetMapMode(true);

        // The gesture listener is registered only between onStart and onStop.
        mapCtrl.addGestureListener(gestureListener);

        applyMapPadding();

        // Coming back with a non-empty result re-centres on the picked item, or else on the first
        // result. isPoiMoved is set so that the following move-end does not run a new geocode and
        // search that would replace the list.
        if (EmptyUtils.isNotEmpty(searchResult) && EmptyUtils.isNotEmpty(searchResult.getPoiResults()) && searchResult.getPoiResults().getPoiDatas().size() > 0) {
            if (EmptyUtils.isNotEmpty(selectedPoi)) {
                isPoiMoved = true;
                moveToCoordinate(selectedPoi.getCoord());
            } else if (EmptyUtils.isNotEmpty(searchResult.getPoiResults().getPoiDatas().get(0)) && searchResult.getPoiResults().getPoiDatas().get(0) instanceof Poi) {
                Poi poi = searchResult.getPoiResults().getPoiDatas().get(0);
                isPoiMoved = true;
                moveToCoordinate(poi.getCoord());
            }
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding is reapplied only while this page is on top, but the view is restarted in either
        // case.
        if (MapUtils.getCurrentPage() instanceof MapSelectPage) {
            applyMapPadding();
        }

        selectView.restartPageView();
    }

    /**
     * 经典模式下隐藏地图操作控件
     */
    private void applyMapPadding() {
        if (MapUtils.isLegacyMode()) {
            // 8 is View.GONE, so in legacy mode all five status bar controls are hidden.
            mapButtons.setStatusBarVisibility(8, 8, 8, 8, 8);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        saveAndSetMapMode(false);
        mapCtrl.removeGestureListener(gestureListener);
    }


    /**
     * -1 means there is nothing to restore. saveAndSetMapMode(true) sets it, and notifyResult
     * resets it so onStop leaves the layers as they are after a result has been delivered.
     */
    private int savedMapMode = -1;

    @Override
    public void onNewArguments(Bundle bundle) {
        super.onNewArguments(bundle);
        // New arguments replace the old ones and go through the same path as the first creation.
        setPageArguments(bundle);
        processArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rewrites the page's own argument Bundle into SearchPage keys and opens SearchPage with
     * searchCallback. A home or company button label sets the search type and its flag, and any
     * other non-empty label goes to the drive-type key. Non-empty editString becomes the keyword
     * with the direct-search flag; otherwise the stored editor value is the keyword without that
     * flag.
     */
    private void startSearch(String editString){

        Bundle bundle = getPageArguments();
        String k = bundle.getString("extra.mapselect.editor.hint");
        String value = bundle.getString("extra.mapselect.editor");
        String btnText = bundle.getString("extra.mapselect.button");
        bundle.putString("extra.action", "sogoumap.action.normal");
        bundle.putString("extra.search.hint", k);
        // Example: a button text equal to companyLabel stores that label as the search type with
        // the set flag true, and adds no drive type.
        if(EmptyUtils.isNotEmpty(btnText) && homeLabel.equals(btnText)){
            bundle.putString("extra.mapselect.search.type", btnText);
            bundle.putBoolean("extra.mapselect.search.set.type", true);
        }else if(EmptyUtils.isNotEmpty(btnText) && companyLabel.equals(btnText)){
            bundle.putString("extra.mapselect.search.type", btnText);
            bundle.putBoolean("extra.mapselect.search.set.type", true);
        }else if(EmptyUtils.isNotEmpty(btnText)){
            bundle.putString("extra.mapselect.search.drive.type", btnText);
        }
        if(EmptyUtils.isNotEmpty(editString)){
            bundle.putString("search_keyword", editString);
            bundle.putBoolean("direct.for.search", true);
        }else{
            bundle.putString("search_keyword", value);
        }
        bundle.putString("extra.source.page", "MapSelectPage");
        bundle.putSerializable("extra.search.callback", searchCallback);
        MapUtils.openPage(SearchPage.class, bundle);
    }

    /**
     * Passed in through start(); it only reaches the view's parameters when the stored argument
     * really is a MODE.
     */
    public static enum MODE implements Serializable {
        NORMAL,
        EDITOR
    }

    @Override
    public void processArguments() {
        // Posted to the UI thread because it updates the view and may open another page.
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Bundle bundle = getPageArguments();
                dataValue = bundle.getString("extra.data");
                extraCoordinate = (Coordinate) bundle.getSerializable("extra.coordinate");
                // The show event is logged only when a log type was supplied, carrying its numeric
                // type.
                LOG_TYPE logType  = (LOG_TYPE) bundle.getSerializable("extra.log.type");
                if(logType!=null){
                    LogProcess.setPageId(10011);
                    UiLogEntry logEntry = UiLogEntry.create().setResId(R.id.sogounav_map_select_show);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("type", String.valueOf(logType.getType()));
                    logEntry.setExtras(hashMap);
                    LogProcess.postUiLog(logEntry);
                }
                // Replaced every time the arguments are processed.
                callback = (Callback) bundle.getSerializable("extra.callback");

                MapSelectPageView.PageParams params = new MapSelectPageView.PageParams();
                params.title = bundle.getString("extra.mapselect.title");
                params.editorText = bundle.getString("extra.mapselect.editor");
                params.editorHint = bundle.getString("extra.mapselect.editor.hint");
                params.buttonText = bundle.getString("extra.mapselect.button");
                Serializable mode = bundle.getSerializable("extra.mapselect.mode");
                // Otherwise params.mode keeps whatever PageParams starts with.
                if (mode != null && mode instanceof MODE) {//有模式则用模式
                    params.mode = (MODE) mode;
                }
                if (selectView != null) {
                    selectView.setParams(params);
                }

                // Non-empty editor text skips map positioning and opens a direct search.
                if (EmptyUtils.isNotEmpty(params.editorText)) {

                    startSearch(params.editorText);
                } else {
                    // After 500 ms the map moves to extraCoordinate, or else to lastCoordinate
                    // unless it is ignored, or else to the current centre. Example: with no
                    // coordinate argument and an earlier pan, the map returns to the last geocoded
                    // point.
                    UiThread2.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Coordinate cor = extraCoordinate;
                            if (cor == null) {
                                if (lastCoordinate != null && !ignoreLastCoordinate) {
                                    cor = lastCoordinate;
                                } else {
                                    cor = getCenterCoordinate();
                                }
                            }
                            if (cor != null) {
                                moveToCoordinate(cor);
                            }
                        }
                    }, 500);
                    // The previous result is shown at once, before the delayed move.
                    if (searchResult != null && selectView != null) {
                        selectView.refreshSearchResult(searchResult);
                    }
                }
            }
        });
    }



    /**
     * Saving first resets the stored mask. Only when layer 1 is hidden does it record the current
     * mask and apply 9 if layer 8 is visible, otherwise 1; if layer 1 is already visible, -1 stays
     * and restoring does nothing. Restoring reapplies the saved mask, except that a saved 16 is
     * skipped below zoom 10.
     */
    private void saveAndSetMapMode(boolean isSaved) {
        if (isSaved) {
            savedMapMode = -1;

            MapWrapper m = mapCtrl;
            if (!m.isLayerVisible(1)) {
                savedMapMode = mapCtrl.getLayerMask();
                int targetMode = (m.isLayerVisible(8)) ? 9 : 1;
                mapCtrl.applyLayerMask(targetMode);
            }

        } else {
            if (savedMapMode > -1) {
                // Example: a saved 16 at zoom 8 returns early, while at zoom 12 mask 16 is
                // applied.
                if (savedMapMode == 16 && mapCtrl.getZoom() < 10) {
                    return;
                }
                mapCtrl.applyLayerMask(savedMapMode);
            }
        }
    }

    /**
     * Null is ignored. Otherwise the centre animation starts, the map zooms to level 15 around the
     * centre pixel and animates so that cor lands on that pixel, then browse is called on the
     * location manager.
     */
    public void moveToCoordinate(Coordinate cor) {
        if (cor != null) {
            selectView.startCenterAnimation(true);
            mapCtrl.zoomToLevel(15, mapCtrl.getCenterPixel(), true, MapWrapper.animDuration, -1, null);
            mapCtrl.moveTo(cor, mapCtrl.getCenterPixel(), true, MapWrapper.animDuration, 0, null);
            if (context != null) {
                MapLocationManager.getInstance().browse();
            }
        }
    }

    /**
     * Floors both points and reports movement when either axis differs by more than 1. Example: x
     * 10.7 and 12.1 floor to 10 and 12, a difference of 2, so true; 10.7 and 11.9 give 10 and 11,
     * so false.
     */
    private boolean isPixelMoved(Pixel p1,Pixel p2){
        double x1 = Math.floor(p1.getX());
        double y1 = Math.floor(p1.getY());
        double x2 = Math.floor(p2.getX());
        double y2 = Math.floor(p2.getY());
        return Math.abs(x1-x2)>1 ||Math.abs(y1-y2)>1 ;
    }


    /**
     * Turns the centre pixel into ground coordinates with the main map controller, then converts
     * them from engine coordinates.
     */
    protected Coordinate getCenterCoordinate() {
        return CoordinateConverter.fromEngineCoordinate(MapUtils.getMapController2().pixelToGround(mapCtrl.getCenterPixel()));
    }


    /**
     * Handles outcomes of both the nearby search and load-more; every handler that does work
     * returns early once the page is destroyed.
     */
    private SearchCallbackListener searchListener = new SearchCallbackListener() {


        @Override
        public void onSearchError(SearchEvent e, Throwable ex) {
            if (isPageDestroyed()) {
                return;
            }
            // An exception during load-more shows an error toast. Otherwise the view shows a
            // message: for a new search, the server message when the status is non-zero and the
            // message is non-empty, else the generic invalid text; for load-more without an
            // exception, the load-failed text.
            if (ex != null && !isNewSearch) {
                ErrorToaster.showError(MapUtils.getMainActivity(), ex);
            } else {
                String msg;
                if (isNewSearch) {
                    PoiQueryResult poiResult = SearchResultManager.getCurrentResult();
                    msg = (poiResult != null && poiResult.getStatus() != 0) && !EmptyUtils.isEmpty(poiResult.getMsg()) ? poiResult.getMsg() : MapUtils.getStringById(R.string.sogounav_error_searchresult_invalid);
                } else {
                    msg = MapUtils.getStringById(R.string.sogounav_map_select_page_loadfailed);
                }
                selectView.showSearchFail(msg);
            }

            // The keyboard is hidden only while the page is active.
            if (isActive()) {
                MapUtils.hideKeyboard();
            }
        }



        @Override
        public void onSearchResult(SearchEvent listener, boolean cache) {
            if (isPageDestroyed()) {
                return;
            }

            // The result is read from SearchResultManager, not from the event. A null or empty
            // result shows the no-result text and keeps the previous searchResult; a usable one
            // replaces it, including after load-more, and clears the picked item.
            PoiQueryResult poiResult = SearchResultManager.getCurrentResult();
            if (poiResult == null || !SearchResultValidator.hasPoiResults(poiResult)) {
                selectView.showSearchFail(MapUtils.getStringById(R.string.sogounav_search_result_no_result));
            } else {
                searchResult = poiResult;
                selectedPoi = null;
                selectView.refreshSearchResult(searchResult);
            }

            if (isActive()) {
                MapUtils.hideKeyboard();
            }
        }

        @Override
        public void onSearchEnd() {
        }

        @Override
        public void onSearchStart() {
        }


        @Override
        public void onSearchCancel() {
            if (isPageDestroyed()) {
                return;
            }

            if (isActive()) {
                MapUtils.hideKeyboard();
            }
        }
    };

    /**
     * Every gesture restarts the centre animation on the UI thread and then returns the default
     * handling's result.
     */
    private MapGesture.Listener gestureListener = new MapGesture.Listener() {

        @Override
        public boolean onMutiFingerClick(int x, int y, int fingerCount) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectView.startCenterAnimation(true);
                }
            });
            return super.onMutiFingerClick(x, y, fingerCount);
        }

        @Override
        public boolean onMutiTimeClick(int x, int y, int tapCount) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectView.startCenterAnimation(true);
                }
            });
            return super.onMutiTimeClick(x, y, tapCount);
        }

        @Override
        public boolean onFling(double vX, double vY) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectView.startCenterAnimation(true);
                }
            });
            return super.onFling(vX, vY);
        }
    };
    /**
     * Centre position when a move was last accepted by hasMovedEnough; null until the first
     * move-end.
     */
    private Pixel lastPixel = null;


    /**
     * Remembers the page and the coordinate it was asked to geocode. On success the Poi's
     * coordinate is replaced by that coordinate, and its name is built from city, district and
     * address, with nulls as empty text; for example city "A", no district and address "B" give
     * "AB". The view is then refreshed, even with a null Poi. On error the view is refreshed with
     * null unless the page is gone.
     */
    private class GeocodeCallback extends DialogAsyncTask.Callback2<ReGeocodeQueryResult> {
        private MapPage page;
        private final Coordinate coor;

        public GeocodeCallback(MapPage page, Coordinate cor) {
            this.page = page;
            coor = cor;
        }

        @Override
        protected void onResult2(String taskName, ReGeocodeQueryResult result) {
            super.onResult2(taskName, result);
            if (EmptyUtils.isEmpty(result) || page.isPageDestroyed()) {
                return;
            }
            Poi poi = result.getPoi();

            if (poi != null) {
                // 赋值成前面存进去的坐标
                poi.setCoord(coor);
                Address addr = poi.getAddress();
                if (addr != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(addr.getCity() == null ? "" : addr.getCity());
                    sb.append(addr.getDistrict() == null ? "" : addr.getDistrict());
                    sb.append(addr.getAddress() == null ? "" : addr.getAddress());
                    poi.setName(sb.toString());
                }
            }

            selectView.refreshCenterItemPoiInfo(poi);

        }

        @Override
        protected void onEnd() {
            super.onEnd();
        }

        protected void onCancel() {

            if (page.isPageDestroyed()) {
                return;
            }

        }

        @Override
        protected void onStart2() {
            super.onStart2();

            if (page.isPageDestroyed()) {
                return;
            }
        }

        @Override
        protected void onError(String taskName, Throwable ex) {
            super.onError(taskName, ex);

            if (page.isPageDestroyed()) {
                return;
            }
            selectView.refreshCenterItemPoiInfo(null);
        }
    }

    /**
     * Any map touch restarts the centre marker animation.
     */
    @Override
    public void onMapTouch(Coordinate coord) {
        super.onMapTouch(coord);

        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectView.startCenterAnimation(true);
            }
        });
    }

    /**
     * Scaling restarts the centre animation on the UI thread.
     */
    protected void onMapScaled() {

        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectView.startCenterAnimation(true);
            }
        });
    }

    protected void setupOperateArea() {
    }

    /**
     * Rotation restarts the centre animation on the UI thread.
     */
    protected void onMapRotated() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectView.startCenterAnimation(true);
            }
        });
    }

    @Override
    public void onMapMoveEnd() {
        super.onMapMoveEnd();

        // The refresh must run before isPoiMoved is cleared, so a programmatic move suppresses
        // exactly one refresh.
        refreshCenterPoi();
        isPoiMoved = false;


    }


    @Override
    public void onMapScrollStart() {
        super.onMapScrollStart();

        try {
            // The animation starts only when the last known location and the screen centre differ
            // by more than one pixel; any exception here is printed and ignored.
            LocationInfo lastLoc = LocationController.getLastLocation();
            if (lastLoc != null && lastLoc.getLocation() != null) {
                Pixel lastLocPixel = mapCtrl.geoToScreen(lastLoc.getLocation());
                if (isPixelMoved(lastLocPixel,mapCtrl.getCenterPixel())) {
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectView.startCenterAnimation(true);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getPageId() {
        return String.valueOf(10011);
    }

    /**
     * Stops the centre animation and skips work after a programmatic move. When the centre has
     * moved far enough, it records the centre as lastCoordinate, replaces any running
     * reverse-geocode task and starts a nearby search with type -1.
     */
    private void refreshCenterPoi() {
        selectView.startCenterAnimation(false);

        if (isPoiMoved) {
            return;
        }
        if (hasMovedEnough()) {
            Coordinate cor = getCenterCoordinate();
            lastCoordinate = cor;
            GeocodeCallback callback = new GeocodeCallback(this, cor);
            if (reverseGeocodeTask != null && reverseGeocodeTask.isRunning()) {
                reverseGeocodeTask.cancel(true);
            }
            reverseGeocodeTask = new ReGeocodeTask(context, cor);
            reverseGeocodeTask.setCallback(callback).startTask(new Void[0]);

            searchAround(cor, -1);
        }
    }

    /**
     * The first call always accepts. Later calls accept only when computeDistance reports more
     * than 5 from the last accepted position, which is built from the centre coordinate's x and y,
     * not from screen pixels. lastPixel advances only on acceptance, so small drifts add up until
     * they pass the threshold.
     */
    private boolean hasMovedEnough() {
        boolean isMove = false;
        Pixel curPixel = new Pixel(getCenterCoordinate().getX(), getCenterCoordinate().getY());
        if (lastPixel == null) {
            isMove = true;
            lastPixel = curPixel;

            return isMove;
        }
        float distance = MapWrapper.computeDistance((float) curPixel.getX(), (float) curPixel.getY(), (float) lastPixel.getX(), (float) lastPixel
                .getY());
        if (distance > 5) {
            isMove = true;
            lastPixel = curPixel;
        }
        return isMove;
    }

    /**
     * @param cor
     * @Description 根据经纬度返回POI数据
     */
    private void searchAround(Coordinate cor, int searchType) {
        // Marks the search as new, so failures show new-search messages.
        isNewSearch = true;
        selectView.showSearchStart();
        PoiQueryParams params = null;
        MapWrapper mapWrapper = MapUtils.getMapController2();
        // Without the main map controller no parameters are built and no search is sent.
        if (mapWrapper != null) {
            // Asks for page 1 with 10 items at the current zoom, then limits the search to a
            // radius of 500 around cor.
            params = PoiQueryBuilder.createCoordinateParams("", cor, 1, 10, mapWrapper.getZoom(), true, true);
        }

        if (params != null) {
            params.setLastSearchType(searchType);
            params.setGetLine(false);
            params.setGetArroundEntrance(false);
            params.setRange(cor, 500, false);
            params.setIsLoadMore(false);
            params.setMapSelectPoi(true);
            params.setMapSelectTitle(selectView.getEditTextHint());
            params.setSearchAllCategory(false);

            searchService.searchWithParamsDefault("sogoumap.action.around", params, searchListener, false, false, false);
        }
    }

    /**
     * @Description 加载更多的POI信息
     */
    public void loadMorePois() {
        // Does nothing before a result exists. The search type is 0 when the last result was
        // online and the network is up, or when offline search is not valid, and -1 otherwise.
        isNewSearch = false;
        if (searchResult != null) {
            boolean useOfflineData = ComponentHolderMerge.getDataCollConfig().isOffLineSearchValid();
            boolean useOnlineData = (searchResult.isOnLineResult() && NetworkUtil.isNetworkConnected());
            int searchType = -1;
            if (useOnlineData || !useOfflineData) {
                searchType = 0;
            }

            selectView.showSearchMore();
            // The previous request object is changed in place and sent again for the next page.
            PoiQueryParams params = searchResult.getRequest();

            if (params != null) {
                params.setLastSearchType(searchType);
                ServiceLocator.getSearchHelper().clear();

                int curPage = searchResult.getPoiResults().getCurPage();
                // 非在线结果时页码额外加一
                if (!useOnlineData) {
                    curPage += 1;
                }
                // Example: with current page 1, an online result requests page 2 and any other
                // result requests page 3, each with 10 items.
                params.setPageInfo(curPage + 1, 10);
                SearchResultManager.getCurrentResult();
                params.setChoicely(false);
                params.setGetLine(false);
                params.setGetArroundEntrance(false);
                params.setIsLoadMore(true);
                params.setMapSelectPoi(true);
                params.setMapSelectTitle(selectView.getEditTextHint());
                searchService.searchWithParamsDefault("sogoumap.action.around", params, searchListener, false, false, false);
            }
        }
    }

    /**
     * Set by programmatic moves in onStart and onItemSelected, and cleared by onMapMoveEnd after
     * it skips one refresh.
     */
    private boolean isPoiMoved = false;

    /**
     * Writes every value into the given Bundle, which must be non-null, under the keys
     * processArguments reads, then opens the page.
     */
    public static void start(MODE mode, String title, String value, String hint, String btnText, Bundle bundle, Callback callback,LOG_TYPE logType) {
        bundle.putSerializable("extra.mapselect.mode", mode);
        bundle.putString("extra.mapselect.title", title);
        bundle.putString("extra.mapselect.editor", value);
        bundle.putString("extra.mapselect.editor.hint", hint);
        bundle.putString("extra.mapselect.button", btnText);
        bundle.putSerializable("extra.callback", callback);
        bundle.putSerializable("extra.log.type", logType);
        MapUtils.openPage(MapSelectPage.class, bundle);
    }

    /**
     * 保存家或公司的选点并弹出提示
     *
     * @param key
     * @param poi
     * @return 是否是第一次设置
     */
    private boolean saveFavorite(String key, Poi poi) {
        // The existing favorite's coordinate is used only when that favorite has a Poi and the new
        // Poi has a coordinate; otherwise it stays null. isFirst is whatever isEmptyCoordinate
        // reports for it. The key MY_HOME selects the home text and any other key the company
        // text. The place is always updated and a toast shown.
        if (key == null || poi == null) {
            return false;
        }
        FavorSyncPoiBase favor = ServiceLocator.getFavoriteStore().getMyPlace(key);
        Coordinate coord = null;
        if (favor != null && favor.getPoi() != null && poi.getCoord() != null) {
            coord = favor.getPoi().getCoord();
        }
        boolean isFirst = MapUtils.isEmptyCoordinate(coord);
        String mH;

        if (isFirst) {
            mH = MapUtils.getStringById(key.equals("MY_HOME") ? R.string.sogounav_my_home : R.string.sogounav_my_company)
                    + MapUtils.getStringById(R.string.sogounav_has_been_set);
        } else {
            mH = MapUtils.getStringById(R.string.sogounav_has_been_modify);
        }
        FavoriteAgent.updateMyPlace(key, poi, false);
        MessageToastManager.CustomToast.showText(mH,1).show();

        return isFirst;
    }


    /**
     * Serializable because it travels inside the page Bundle.
     */
    public static interface Callback extends Serializable {
        /**
         * 选点完成时调用
         *
         * @param page
         * @param bundle 页面参数
         * @param poi
         * @param isFirst 是否是第一次设置
         */
        public void onResult(Page page, Bundle bundle, Poi poi,boolean isFirst);

    }


    /**
     * Its number is logged with the page-show event in processArguments.
     */
    public static enum LOG_TYPE implements Serializable {
        FROM_SEARCH(1),
        FROM_SETTING_PASSBY(2),
        FROM_SETTING_HOME(3),
        FROM_SETTING_WORK(4);
        private int type;

        private LOG_TYPE(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }

    @Override
    public void onTitlebarCancel(){
        // Goes through onBackPressed, so the cancel log is posted.
        onBackPressed();
    }

    @Override
    public void onTitlebarEditorClick(){
        // Passes null, so the stored editor value becomes the keyword without the direct-search
        // flag.
        startSearch(null);
    }
    @Override
    public void onItemSelected(final int position,final Poi data){

        try {
            // Null is ignored. The work is posted to the UI thread, and the logged index is
            // 1-based, so position 0 logs "1"; exceptions are swallowed.
            if (null == data) return;

            UiThread2.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    isPoiMoved = true;
                    selectedPoi = data;
                    moveToCoordinate(data.getCoord());
                    UiLogEntry logEntry = UiLogEntry.create().setResId(R.id.sogounav_map_select_click_list_item);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("idx", String.valueOf(position + 1));
                    logEntry.setExtras(hashMap);
                    LogProcess.postUiLog(logEntry);

                }
            });
        } catch (Exception e) {
        }
    }
    @Override
    public void onButtonClick(final int entrance_idx,Poi poi){

        // Without a list item, a plain point is built from the current map centre.
        if (poi == null) {
            poi = new Poi();
            Coordinate coor = getCenterCoordinate();

            poi.setName(MapUtils.getStringById(R.string.sogounav_common_point_on_map));
            poi.setCoord(coor);
            poi.setType(Poi.PoiType.NORMAL);
        }
        // Writes back the value read in processArguments before delivery, overriding any key set
        // by searchCallback.
        if (EmptyUtils.isNotEmpty(dataValue) && getPageArguments() != null) {
            Bundle bundle = getPageArguments();
            bundle.putString("extra.data",dataValue);
            setPageArguments(bundle);
        }
        notifyResult(poi);
        UiLogEntry logEntry = UiLogEntry.create().setResId(R.id.sogounav_map_select_select_list_item);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The entrance index is logged as given, not shifted.
        hashMap.put("idx", String.valueOf(entrance_idx));
        logEntry.setExtras(hashMap);
        LogProcess.postUiLog(logEntry);
    }
    private void notifyResult(Poi poi){

        // Delivers only when the Poi has a coordinate and a callback is set. It clears
        // savedMapMode so onStop keeps the current layers. A non-empty "extra.data" key saves the
        // favorite and passes its first-time flag; otherwise false is passed along with the
        // current arguments.
        if (poi.getCoord() != null) {
            if (callback != null) {
                savedMapMode = -1;
                String data = getPageArguments().getString("extra.data");
                if (EmptyUtils.isNotEmpty(data)) {
                    boolean isFirst = saveFavorite(data, poi);
                    callback.onResult(this, getPageArguments(), poi, isFirst);
                } else {
                    callback.onResult(this, getPageArguments(), poi, false);
                }
            }
        }
    }
    @Override
    public void onLoadMore(){
        // The list's request for more rows runs the next-page search.
        loadMorePois();
    }
}
