/*
 * A one-shot thread that searches for a fuel station around the last known location and reports
 * back through a GasStationCallback. run converts the last fix to a Coordinate. If there is none,
 * it posts onSearchDone(false) to the UI thread. Otherwise it picks a brand keyword from the
 * gasType override or the stored setting, falling back to a generic keyword, and starts a ranged
 * around-search. PoiSearchListener then calls onPoiFound with the first result, or
 * onSearchDone(true) when nothing was found, or onSearchDone(false) on error. cancel nulls the
 * callback so later results are dropped.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

public class GasStationFinder extends Thread {
    /**
     * Package-private and set to null by cancel; every delivery path checks it before calling.
     */
    GasStationCallback callback;

    /**
     * Passed back unchanged in each onSearchDone call, so the caller can tell which request
     * finished.
     */
    NavPage.ResultCallback pendingTag;

    /**
     * 0 means "use the stored setting". Any non-zero value set through setGasType overrides that
     * setting.
     */
    private int gasType = 0;

    public GasStationFinder(GasStationCallback callback, NavPage.ResultCallback tag) {
        this.callback = callback;
        this.pendingTag = tag;
    }

    @Override
    public void run() {
        Coordinate pt = null;
        if (LocationController.getLastLocation() != null) {
            pt = CoordinateConverter.fromEngineCoordinate(LocationController.getLastLocation().getLocation());
        }
        if (pt == null) {
            if (callback != null) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable, because cancel may run between
                        // posting and execution.
                        if (callback != null) {
                            callback.onSearchDone(false, pendingTag);
                        }
                    }
                });
            }
            return;
        }
        // Always true at this point, since a null pt has already returned above.
        if (pt != null) {
            int gasSelectType = SettingsStore.getInstance(MapUtils.getApplication()).getNaviGasSelectType();
            // Example: the setting holds 2 and gasType is 4, so gasSelectType becomes 4 and the
            // third brand string is used.
            if(gasType != 0) {
                gasSelectType = gasType;
            }
            final String searchSignal;
            if (1 == gasSelectType) {
                searchSignal = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_petrochina);
            } else if (2 == gasSelectType) {
                searchSignal = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_sinopec);
            } else if (4 == gasSelectType) {
                searchSignal = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_shell);
            } else {
                searchSignal = null;
            }

            // Both an unmatched type and an empty brand string fall back to the generic keyword.
            final String keyword = EmptyUtils.isEmpty(searchSignal) ? "加油站" : searchSignal;
            final MapWrapper mapController = MapUtils.getMapController2();
            final Coordinate center = pt;
            // Without a map controller, params stays null, no search starts and the callback is
            // never called.
            PoiQueryParams params = mapController == null ? null : PoiQueryBuilder.createCoordinateParams(keyword,
                    center, 1, 1, mapController.getZoom(), true, true);
            if (params != null) {
                params.setGetLine(false);
                params.setGetArroundEntrance(false);
                // Limits the search to a range of 1000 around the current location.
                params.setRange(center, 1000, false);
                params.setNoSendLog(true);
                // Results arrive through PoiSearchListener rather than as a return value.
                ServiceLocator.getSearchService().searchWithParamsDefault("sogoumap.action.around", params, new PoiSearchListener(), false, false, false);
            }

        }

        // The thread was created without a Runnable target, so Thread.run does nothing here.
        super.run();
    }

    void cancel() {
        // The callback is cleared first, so result paths that check it afterwards deliver nothing.
        callback = null;
        try {
            // Thread.stop is deprecated and can throw on some runtimes; any Throwable it raises is
            // ignored.
            stop();
        } catch (Throwable e) {
        }
    }

    public void setGasType(int gasType) {
        this.gasType = gasType;
    }

    private class PoiSearchListener implements SearchCallbackListener {
        @Override
        public void onSearchStart() {

        }

        @Override
        public void onSearchEnd() {
        }

        @Override
        public void onSearchResult(SearchEvent event, boolean istatic) {
            // Reads the shared current result from SearchResultManager rather than from the event.
            PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result != null) {
                if (SearchResultValidator.hasPoiResults(result)) {
                    List<Poi> resultPois = result.getPoiResults().getPoiDatas();
                    // Only the first POI is reported. An empty list counts as a finished search
                    // with no hit.
                    if (callback != null && resultPois.size() > 0) {
                        callback.onPoiFound(resultPois.get(0));
                    } else if (callback != null) {
                        // Here true means the search completed; false is used only for a missing
                        // location or an error.
                        callback.onSearchDone(true, pendingTag);
                    }
                } else {
                    if (callback != null) {
                        callback.onSearchDone(true, pendingTag);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onSearchDone(true, pendingTag);
                }
            }
        }

        @Override
        public void onSearchCancel() {


        }

        @Override
        public void onSearchError(SearchEvent event, Throwable throwable) {

            // A search error is reported as false with the original tag.
            if (callback != null) {
                callback.onSearchDone(false, pendingTag);
            }
        }
    }

    /**
     * onPoiFound carries the single chosen station, and onSearchDone covers the cases where none
     * is delivered.
     */
    public interface GasStationCallback {
        public void onSearchDone(boolean hasResult, NavPage.ResultCallback tag);

        public void onPoiFound(Poi poi);
    }
}
