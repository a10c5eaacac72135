/*
 * Runs the search entry page shown before any query. It builds a SearchIntermiPageView and gives
 * it three handlers: SearchPageListener for back, map pick and search input; mapSelectListener,
 * which opens favorites, routes home or to work, or confirms a place change; and
 * nearbyItemListener for category searches around the visible map. Home and work routing goes
 * through routeToFavorite, which either launches a drive route to the saved place or opens
 * HomeWorkPicker, whose mapSelectCallback calls routeToFavorite again. Each start looks up the
 * current city in a SafeAsyncTask, and resume and configuration changes re-register the view's
 * listeners.
 */
package com.evrovan.map.android.sogounav.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.b.FavorSyncListener;
import com.evrovan.map.android.maps.b.MapStateListener;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.favorite.FavoriteFragment;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.HomeWorkPicker;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchLauncher;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.common.thread.BaseTaskCallback;
import com.evrovan.map.mobile.common.thread.SafeAsyncTask;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mapview.MapWrapper;

import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;

/**
 * 未进入搜索前的搜索页面
 */
public class SearchIntermiPage extends SearchBasePage {

    /**
     * Created in onCreateView; onConfigurationChanged dereferences it without a null check, so it
     * relies on the view existing by then.
     */
    SearchIntermiPageView searchView;

    /**
     * Holds the main activity when one is available and the application otherwise; it is used here
     * to build dialogs and in SearchPageListener to read strings.
     */
    Context context;


    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        context = MapUtils.getMainActivity();
        if (context == null) {
            context = MapUtils.getApplication();
        }
    }

    /**
     * City name from the latest loadCurrentCity result; it is empty until the first result arrives
     * and null if the lookup returned no name.
     */
    private String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The three handler fields are instance initializers, so they are already set when this
        // runs.
        searchView = new SearchIntermiPageView(MapUtils.getMainActivity(), searchPageListener, mapSelectListener, nearbyItemListener);

        searchView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout pass, so editing is switched off while SDL is active and
                // switched back on when it is not.
                if (MapUtils.isSdlActive()) {

                    if (searchView != null) {
                        searchView.setKeywordEditable(false);
                    }
                } else {
                    if (searchView != null) {
                        searchView.setKeywordEditable(true);
                    }
                }
            }
        });
        return searchView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }


    /**
     * The page id is set before the display log is posted, and every start refreshes the city
     * name.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogProcess.setPageId(10001);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_search_page_show));
        loadCurrentCity();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (searchView != null) {
            // The unregister and register pair runs on every resume, whether or not the view was
            // registered before, and then the history is reloaded.
            searchView.unregisterListener();
            searchView.registerListener();
            searchView.reloadHistory();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        searchView.unregisterListener();
        searchView.registerListener();
        // Repeats the re-registration from onResume, then rebuilds the page view for the new
        // configuration.
        searchView.restartPageView();
    }

    /**
     * Created with this page so its callbacks can reach onBackPressed, pickEndPointFromMap and the
     * page context.
     */
    MapStateListener searchPageListener = new SearchPageListener(this);

    /**
     * onSyncStart opens favorites, onSyncError routes home, onSyncDone routes to work, and
     * onSyncResult asks before changing a saved place; the first three also post their own UI log
     * entry.
     */
    private FavorSyncListener mapSelectListener = new FavorSyncListener() {

        @Override
        public void onSyncStart() {
            MapUtils.openPage(FavoriteFragment.class, null);
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_main_tab_favor));
        }


        @Override
        public void onSyncError() {
            routeToFavorite(true, false);
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_main_tab_home));
        }

        @Override
        public void onSyncDone() {
            routeToFavorite(false, false);
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_main_tab_company));
        }

        @Override
        public void onSyncResult(final FavorSyncMyPlaceInfo info) {
            // Cancel only closes the dialog; modify opens the picker for the place type of the
            // info and then dismisses the dialog.
            new CommonDialog.Builder(context).setTitle(R.string.sogounav_dialog_modify_tips).setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setPositiveButton(R.string.sogounav_common_modify, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    navigateToMyPlace(info);
                    dialog.dismiss();
                }
            }).create().show();
        }
    };


    /**
     * Place type strings matched against the types in FavorSyncMyPlaceInfo and against the
     * extra.data value the picker returns.
     */
    final static String HOME = "MY_HOME";
    final static String COMPANY = "MY_WORK";

    MapSelectPage.Callback mapSelectCallback = new MapSelectPage.Callback() {
        @Override

        public void onResult(Page page, Bundle data, Poi poi, boolean suc) {
            // The picker page is finished first, whatever the outcome; only a successful pick that
            // carries extra.data leads to routing.
            page.finishPage();
            if (suc && data != null && data.containsKey("extra.data")) {
                String place_type = data.getString("extra.data");
                if (place_type == null) {
                    return;
                }
                // routeToFavorite rereads the route target from FavoritesModel instead of using
                // the poi passed here; any other type does nothing.
                if (place_type.equals(HOME)) {
                    routeToFavorite(true, false);
                } else if (place_type.equals(COMPANY)) {
                    routeToFavorite(false, false);
                }
            }
        }
    };

    /**
     * getMyPlaceType must not be null because equals is called on it; types other than HOME and
     * COMPANY are ignored.
     */
    protected void navigateToMyPlace(FavorSyncMyPlaceInfo info) {
        String placeType = info.getMyPlaceType();
        if (placeType.equals(HOME)) {
            HomeWorkPicker.getInstance().show(true, mapSelectCallback);
        } else if (placeType.equals(COMPANY)) {
            HomeWorkPicker.getInstance().show(false, mapSelectCallback);
        }
    }

    /**
     * Looks up the saved home or work place, logs whether it exists, and then either launches a
     * drive route to it or opens the picker.
     */
    private void routeToFavorite(final boolean isHome, boolean isLogVariant) {

        boolean isHomePlaceExist = false;
        boolean isWorkPlaceExist = false;
        FavorSyncPoiBase place;
        if (isHome) {
            ServiceLocator.getFavoriteStore();
            place = FavoritesModel.getHomePlace();
            isHomePlaceExist = place != null;
        } else {
            ServiceLocator.getFavoriteStore();
            place = FavoritesModel.getWorkPlace();
            isWorkPlaceExist = place != null;
        }
        // isLogVariant picks event 1320 with the work flag or event 1302 with the home flag; every
        // caller here passes false, so 1302 is logged, with type 1 only when isHome is true and a
        // home place is saved.
        if (isLogVariant) {
            HashMap<String, String> log = new HashMap();
            log.put("e", "1320");
            log.put("type", isWorkPlaceExist ? "1" : "0");
            SessionLog.logMap(log);
        } else {
            HashMap<String, String> log = new HashMap();
            log.put("e", "1302");
            log.put("type", isHomePlaceExist ? "1" : "0");
            SessionLog.logMap(log);
        }
        // At most one flag is set per call, and that flag is true only when place is non-null, so
        // place is non-null in this branch.
        if (isHomePlaceExist || isWorkPlaceExist) {
            // The stored poi is turned into an InputPoi marked as a favorite that keeps the poi's
            // name.
            Poi poi = place.getPoi().clone();
            InputPoi ipoi = PoiProtolTools.toInputPoi(poi);
            ipoi.setName(poi.getName());
            ipoi.setType(InputPoi.Type.Favor);

            RouteLauncher.launch(ipoi, null, -1, null, DriveRouteCodes.TYPE_21, false, true);

        } else {
            // No saved place yet: let the user pick one
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The picker's choice comes back through mapSelectCallback, which calls
                    // routeToFavorite again for the chosen type.
                    String placeType;
                    if (isHome) {
                        placeType = HOME;
                    } else {
                        placeType = COMPANY;
                    }
                    // A new info that carries only the place type is enough for navigateToMyPlace
                    // to choose the picker mode.
                    FavorSyncMyPlaceInfo info = new FavorSyncMyPlaceInfo();
                    info.setMyPlaceType(placeType);
                    navigateToMyPlace(info);
                }
            });
        }
    }

    /**
     * Indexes 0 to 5 start a nearby search for the category string of that index and log idx as
     * the index plus one; any other index does nothing.
     */
    private OnIndexSelectedListener nearbyItemListener = new OnIndexSelectedListener() {
        @Override
        public void onSelected(int index) {
            // The entry is built with a default resource id, which each case overwrites before
            // posting.
            UiLogEntry entry = UiLogEntry.create().setResId(R.id.sogounav_info_dialog_click);
            HashMap<String, String> extras = new HashMap<>();
            switch (index) {
                case 0:
                    searchNearby(MapUtils.getStringById(R.string.sogounav_nearby_item_foods));
                    extras.put("idx", "1");
                    entry.setExtras(extras);
                    entry.setResId(R.id.sogounav_nearby_item_foods);
                    LogProcess.postUiLog(entry);
                    break;
                case 1:
                    searchNearby(MapUtils.getStringById(R.string.sogounav_nearby_item_hotel));
                    extras.put("idx", "2");
                    entry.setExtras(extras);
                    entry.setResId(R.id.sogounav_nearby_item_hotel);
                    LogProcess.postUiLog(entry);
                    break;
                case 2:
                    searchNearby(MapUtils.getStringById(R.string.sogounav_nearby_item_bank));
                    extras.put("idx", "3");
                    entry.setExtras(extras);
                    entry.setResId(R.id.sogounav_nearby_item_bank);
                    LogProcess.postUiLog(entry);
                    break;
                case 3:
                    searchNearby(MapUtils.getStringById(R.string.sogounav_nearby_item_gas));
                    extras.put("idx", "4");
                    entry.setExtras(extras);
                    entry.setResId(R.id.sogounav_nearby_item_gas);
                    LogProcess.postUiLog(entry);
                    break;
                case 4:
                    searchNearby(MapUtils.getStringById(R.string.sogounav_nearby_item_4s_shop));
                    extras.put("idx", "5");
                    entry.setExtras(extras);
                    entry.setResId(R.id.sogounav_nearby_item_4s_shop);
                    LogProcess.postUiLog(entry);
                    break;
                case 5:
                    searchNearby(MapUtils.getStringById(R.string.sogounav_nearby_item_park));
                    extras.put("idx", "6");
                    entry.setExtras(extras);
                    entry.setResId(R.id.sogounav_nearby_item_park);
                    LogProcess.postUiLog(entry);
                    break;
            }
        }
    };

    /**
     * Needs both a map controller and a visible bound; without either, it returns without starting
     * anything.
     */
    public static void searchNearby(String keyword) {
        LocationController.getLastLocation();
        final MapWrapper map = MapUtils.getMapController2();
        if (map != null) {
            final Bound bound = map.getViewBound();
            if (bound != null) {
                // The region comes from the current view bound, and the zoom comes from the map
                // controller.
                PoiQueryParams poiParams = PoiQueryBuilder.createRegionParams(keyword, PoiQueryBuilder.toRegionArray(bound), 1, 10, MapUtils.getMapController2().getZoom(), true, true, null);

                poiParams.setSearchInTab(true);
                poiParams.setGetArroundEntrance(true);

                // The logs are handed to SearchLauncher before SearchPage starts, which marks this
                // search as a nearby category search.
                HashMap<String, String> logs = new HashMap<>(5);
                logs.put("t", SearchUtils.LogArgs.NearbyCategory.toString());
                logs.put("key", "disable");
                SearchLauncher.setLogs(logs);

                Bundle bundle = new Bundle();
                bundle.putBoolean("retain.when.direct", true);

                // The keyword and the retain.when.direct flag go to SearchPage, with this page as
                // the source.
                SearchPage.startFromPage(SearchIntermiPage.class, null, null, keyword, true, bundle);
            }
        }
    }

    /**
     * Looks up the city covering the main activity's map view in a SafeAsyncTask and stores the
     * name in keyword through the callback.
     */
    private void loadCurrentCity() {
        BaseTaskCallback<String> callback = new BaseTaskCallback<String>() {
            @Override
            public void onResult(String city) {
                keyword = city;
            }

        };
        SafeAsyncTask<String> task = new SafeAsyncTask<String>(
                callback) {
            @Override
            protected String compute() {
                return queryCityName();
            }

            protected String queryCityName() {
                MainActivity main = MapUtils.getMainActivity();
                if (main != null) {
                    CityByBoundQueryParams params = new CityByBoundQueryParams();

                    params.setBound(main.getMapController().getViewBound());
                    CityByBoundQueryResult result = (CityByBoundQueryResult) ServiceLocator.getCityService().query(params);
                    return result.getCityName();
                }
                // Without a main activity the result is null, and the callback still stores that
                // null in keyword.
                return null;
            }
        };
        // If the executor rejects the task, the error is printed and keyword keeps its previous
        // value.
        try {
            task.execute();
        } catch (RejectedExecutionException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens a map point picker and makes a picked point the end of a drive route. The picker page
     * is finished only when routing succeeds, so errors and cancels leave it open.
     */
    final void pickEndPointFromMap() {
        Bundle b = new Bundle();
        MapSelectPage.start(MapSelectPage.MODE.NORMAL, MapUtils.getStringById(R.string.sogounav_choose_from_map), null, null, MapUtils.getStringById(R.string.sogounav_map_select_page_setting_end_point), b, new MapSelectPage.Callback() {
            @Override
            public void onResult(Page page, Bundle data, Poi mapPoi, boolean isLocateBack) {
                if (mapPoi != null) {
                    final Page p = page;
                    RouteLauncher.launch(MapPage.createInputPoi(mapPoi), null, -1, new RouteLauncher.RouteCallback() {

                        @Override
                        public void onRouteSuccess() {
                            p.finishPage();
                        }

                        @Override
                        public void onRouteError() {

                        }

                        @Override
                        public void onRouteCancel() {

                        }
                    }, DriveRouteCodes.TYPE_21, true, true);
                }
            }
        }, MapSelectPage.LOG_TYPE.FROM_SEARCH);
    }
}
