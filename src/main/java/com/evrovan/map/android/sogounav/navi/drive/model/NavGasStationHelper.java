/*
 * Searches for gas stations around a reference POI, sorts the hits by distance from the last known
 * location, and lists them in the shared speech result panel. The search callback reads the
 * current result from SearchResultManager and either hands it to handleSearchResult or speaks and
 * toasts a not-found message. Choosing an item in the panel calls showPoiOverlays, which puts
 * numbered markers on a fixed overlay layer and moves the camera to the chosen one. Hiding the
 * panel removes those markers through the listener registered in the constructor.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PoiMarkerContainer;
import com.evrovan.map.android.maps.util.PoiMarkerContainer.Type;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geo.MergeSort;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 导航页面加油站搜索、展示功能类
 */
public class NavGasStationHelper {

    private NavPage navPage;

    /**
     * Map overlay layer that holds every marker this helper draws; clearOverlays removes markers
     * from this same layer.
     */
    final int overlayLayer = 11;
    /**
     * Markers currently on the map, kept so clearOverlays can remove exactly these from the layer.
     */
    private List<OverPoint> overlays;

    public NavGasStationHelper(NavPage navPage) {
        overlays = new ArrayList<OverPoint>(10);
        this.navPage = navPage;
        MainActivity ma = MapUtils.getMainActivity();
        if (ma != null) {
            // The panel is inflated and the hide listener registered only when a main activity
            // exists. Without one, hiding the panel will not clear the markers.
            NavSpeechResultPanel.getInstance().inflate2((ViewStub) ma.findViewById(R.id.sogounav_navspeech_result));
            NavSpeechResultPanel.getInstance().addPanelListener(new NavSpeechResultPanel.PanelVisibilityListener() {
                @Override
                public void onPanelShow() {

                }

                @Override
                public void onPanelHide() {
                    onSpeechDismissed();
                }
            });
        }
    }

    /**
     * A null reference or null coordinate makes this return without a search or any message. The
     * flag passed to the callback is true when the reference equals the route's end.
     */
    public void searchGasStation(Poi ref, String speech, int speechIndex) {
        if (ref == null || ref.getCoord() == null) {
            return;
        }
        Coordinate coord = ref.getCoord();
        if (coord == null) return;
        PoiQueryParams param = PoiQueryBuilder.createCoordinateParams(speech, coord, 1, 10, 0, true, true);
        if (param != null) {
            param.setGetLine(false);
            param.setGetArroundEntrance(false);
            boolean nearBySearch = false;
            // A positive speechIndex is used as the search radius and turns on nearby mode.
            // Otherwise the radius is 1000 and nearby mode stays off. For example, 3000 gives
            // radius 3000 in nearby mode, and 0 gives radius 1000 without it.
            int dis = speechIndex <= 0 ? 1000 : speechIndex;
            if (speechIndex > 0) {
                nearBySearch = true;
            }
            param.setRange(coord, dis, nearBySearch);
            param.setNoSendLog(true);
            ServiceLocator.getSearchService().searchWithParams("sogoumap.action.normal", param,
                    new GasStationSearchCallback(ref.equals(navPage.routeInfo.getEnd())), false, false, false, true);
        }
    }

    /**
     * 依据到达当前位置的距离进行排序
     */
    public static List<Poi> sortByDistance(List<Poi> pois) {
        // Returns a new list, so the caller's list is never reordered. Without a location
        // controller, a last location or its coordinate, the copy comes back in its original
        // order.
        if (pois == null) return null;
        List<Poi> sorted = new ArrayList<Poi>(pois.size());
        sorted.addAll(pois);

        if (LocationController.getInstance() == null) {
            return sorted;
        }

        LocationInfo cur = LocationController.getLastLocation();
        if (cur == null) {
            return sorted;
        }
        com.evrovan.map.mobile.engine.core.Coordinate coord = cur.getLocation();
        if (coord == null) {
            return sorted;
        }

        final float locX = (float) coord.getX();
        final float locY = (float) coord.getY();
        MergeSort.sortList(sorted, new Comparator<Poi>() {

            @Override
            public int compare(Poi object1, Poi object2) {
                return distanceCompare(object1, object2);
            }

            // Compares the distance from the last location to each POI's coordinate. It returns 1
            // when the first POI is farther and -1 otherwise, so every POI must have a coordinate.
            public int distanceCompare(Poi object1, Poi object2) {
                return MapWrapper.computeDistance(locX, locY, object1.getCoord().getX(), object1.getCoord().getY())
                        > MapWrapper.computeDistance(locX, locY, object2.getCoord().getX(), object2.getCoord().getY()) ? 1 : -1;
            }
        });
        return sorted;

    }


    private class GasStationSearchCallback implements SearchCallbackListener {

        private boolean destination;

        public GasStationSearchCallback(boolean dst) {
            this.destination = dst;
        }

        @Override
        public void onSearchStart() {
            // NOOP
        }

        @Override
        public void onSearchResult(SearchEvent e, boolean moreRes) {
            // Results that arrive after the page is destroyed are dropped without any toast or
            // speech.
            if (navPage.isPageDestroyed()) {
                return;
            }
            // The event is not read. The result comes from the shared current result in
            // SearchResultManager, so it reflects whichever search stored it last.
            PoiQueryResult qr = SearchResultManager.getCurrentResult();
            if (qr != null && SearchResultValidator.hasPoiResults(qr)) {
                handleSearchResult(qr, destination);
            } else {
                tellNoGasStation();
            }
        }

        private void tellNoGasStation() {
            String noRes = "附近未找到加油站";
            CustomToast.showText(noRes, Toast.LENGTH_LONG).show();
            navPage.getNaviController().playGuide(noRes, 26, 0, 0);
        }

        @Override
        public void onSearchError(SearchEvent e, Throwable err) {
            if (navPage.isPageDestroyed()) {
                return;
            }
            tellNoGasStation();
        }

        @Override
        public void onSearchCancel() {
            // NOOP
        }

        @Override
        public void onSearchEnd() {

        }

    }


    /**
     * Called by the panel with its current list and selected index; only the markers and the
     * camera react to it.
     */
    private NavSpeechResultPanel.PoiSelectListener speechListener = new NavSpeechResultPanel.PoiSelectListener() {

        @Override
        public void onPoiSelected(List<Poi> data, int index, int totalPage, int currentPage) {
            showPoiOverlays(data, index);
        }
    };


    /**
     * Removes the previous markers first, so only the given list stays on the map.
     */
    private void showPoiOverlays(List<Poi> data, int index) {
        if (data == null) return;
        clearOverlays();
        for (int i = 0, size = data.size(); i < size; i++) {
            Poi poi = data.get(i);
            Type type;
            // The selected item gets the big marker and favorites get green ones. The list
            // position i picks the marker's number and sets its order in the layer.
            if (i == index) {
                type = Type.SELECT_BIG;
            } else if (SearchUtils.isFavoritePoi(poi)) {
                type = Type.GREEN;
            } else {
                type = Type.NORMAL;
            }
            Drawable drawable = PoiMarkerContainer.getInstance().getMarker(type, i, false);
            BitmapDrawable bd = (BitmapDrawable) drawable;
            final int fi = i;
            // The anchor is half the width and the full height, so the bottom-centre of the marker
            // sits on the POI. The marker drawable is cast to BitmapDrawable here.
            OverPoint overlay = MapViewOverLay.getInstance().createBitmapPointAt(poi.getCoord(),
                    bd.getBitmap(), drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight());
            // Clicking a marker tells the panel to select that list position. The -1 arguments
            // keep the page values unchanged.
            overlay.addListener(new Overlay.Listener() {

                @Override
                public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate point) {
                    NavSpeechResultPanel.getInstance().updateSelection(fi, -1, -1);
                }

            });
            overlays.add(overlay);
            MapViewOverLay.getInstance().addPoint(overlay, overlayLayer, i);
        }

        // The camera switches to browse mode and zooms in to level 15 when it is farther out. It
        // then moves the selected POI to the screen centre in landscape or to the upper quarter in
        // portrait, each step animated over 600 ms.
        if (index < data.size()) {
            Poi selected = data.get(index);
            MapWrapper mapController = MapUtils.getMapController2();
            if (mapController != null && selected.getCoord() != null) {
                MapLocationManager.getInstance().browse();
                int zoom = mapController.getZoom();
                if (zoom < 15) {
                    mapController.zoomToLevel(15, mapController.getCenterPixel(),
                            true, 600L, -1, null);
                }
                mapController.moveTo(selected.getCoord(),
                        MapUtils.isLandscape() ? mapController.getCenterPixel() : mapController.getUpperQuarterPixel(),
                        true, 600L, -1, null);

            }
        }
    }

    public void onSpeechDismissed() {
        clearOverlays();
    }

    // 清除地图覆盖图
    private void clearOverlays() {
        // The list is locked while markers are removed and the list is cleared.
        synchronized (overlays) {
            for (int i = 0, size = overlays.size(); i < size; i++) {
                OverPoint ov = overlays.get(i);
                MapViewOverLay.getInstance().removeOverlayFromLayer(overlayLayer, ov);
            }
            overlays.clear();
        }

    }

    private void handleSearchResult(final PoiQueryResult res, final boolean destination) {
        if (res == null || res.getPoiResults() == null) return;

        // A non-zero status ends the handling silently, with no not-found message.
        if (res.getStatus() != 0) {
            return;
        }
        // The map is put into browse mode before the list appears, so the camera stops following
        // the vehicle while the driver picks a station.
        MapLocationManager.getInstance().browse();
        MapLocationManager.getInstance().setMapState(false, false);

        final List<Poi> pois = sortByDistance(res.getPoiResults().getPoiDatas());
        // An empty sorted list shows no panel and gives no message.
        if (pois.size() > 0) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NavSpeechResultPanel.getInstance().show3(pois, destination, speechListener, -1);
                }
            });
        }
    }
}
