package com.evrovan.map.android.sogounav;

import android.app.Activity;
import android.view.View;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.mapview.listener.MapGestureListener;
import com.evrovan.map.android.maps.poi.PoiClickInfo;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.main.PoiOverlayManager;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.search.poi.SearchResultOperate.SearchResultHelperDraw;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * Base for the pages drawn over the main map: it hands them the activity's map, its control bar
 * and the location controller, and moves the map to a bound, a poi or the current location.
 */
public abstract class MapPage extends BasePage implements MapControlBar.OperationListener {
    /** Level used when the map is moved to the current location or to a single poi. */
    private static final int POINT_LEVEL = 15;

    protected MapWrapper mapCtrl;
    protected MapControlBar mapButtons;
    protected LocationController locationController;
    /** Set by pages shown in the map's third layer; the favourite marks react to clicks only then. */
    public boolean isThirdLayer;
    /** True between the page's resume and pause. */
    protected boolean pageVisible;
    /** The page's own marks on the map: poi markers, outlines and lines. */
    protected PoiOverlayManager mapLayers;
    /** The structures (sub pois) drawn for the page's pois, kept per search result and pop layer. */
    protected SearchResultHelperDraw searchResultHelper;
    /** Set by pages whose marks stay on the map for the next page; the others clear theirs when they end. */
    protected boolean keepMapState;
    /** Hands the map's gestures to this page while it is on top. */
    private MapGestureListener gestureListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mapCtrl = MapUtils.getMapController2();
        mapButtons = NavUiController.getInstance().getMapOperationController();
        locationController = LocationController.getInstance();
        mapLayers = new PoiOverlayManager();
        searchResultHelper = new SearchResultHelperDraw();
    }

    @Override
    public void onGpsClick(boolean isByUser) {
        onGotoCurrentLoc();
    }

    @Override
    public void startZoomIn() {
    }

    @Override
    public void zoomIn() {
        mapCtrl.zoomIn();
        mapButtons.updateZoomButtons();
    }

    @Override
    public void startZoomOut() {
    }

    @Override
    public void zoomOut() {
        mapCtrl.zoomOut();
        mapButtons.updateZoomButtons();
    }

    /** Layer 8 is the traffic layer that the control bar's traffic button shows. */
    @Override
    public void toggleTraffic() {
        mapCtrl.setLayerVisible(8, !mapCtrl.isLayerVisible(8));
        mapButtons.updateTrafficButton();
    }

    @Override
    public void toggleMockNav() {
        onMockNaviClick();
    }

    @Override
    public void refresh() {
        onRefreshClick();
    }

    protected void onRefreshClick() {
    }

    public void onMockNaviClick() {
    }

    public MapWrapper getMapController() {
        return mapCtrl;
    }

    public MapWrapper getMapCtrl() {
        return mapCtrl;
    }

    /** Builds a route input from a poi picked on the map or from a list. */
    public static InputPoi createInputPoi(Poi poi) {
        if (poi == null) {
            return null;
        }
        return new InputPoi(poi);
    }

    /** The whole level at which the bound fits a view of the given size. */
    public double getLevelForBound(Bound bound, int width, int height) {
        return mapCtrl.computeZoomForExtent(bound, width, height);
    }

    /** Fits the bound in the map view, at no higher level than maxLevel. */
    public void zoomToBound(Bound bound, boolean animate, int maxLevel) {
        if (mapCtrl == null || bound == null) {
            return;
        }
        mapCtrl.zoomToBound(bound, mapCtrl.getViewWidth(), mapCtrl.getViewHeight(), 0, 0, 0, 0, maxLevel, animate);
    }

    /** Centres the map on the current location, at street level. */
    public void showMyLocation() {
        LocationInfo loc = LocationController.getCurrentLocation();
        if (mapCtrl == null || loc == null || loc.getLocation() == null) {
            return;
        }
        moveToPoint(loc.getLocation().getX(), loc.getLocation().getY());
    }

    public void onGotoCurrentLoc() {
        showMyLocation();
    }

    /** Centres the map on the poi. */
    public void showPoi(Poi poi) {
        if (mapCtrl == null || poi == null || poi.getCoord() == null) {
            return;
        }
        moveToPoint(poi.getCoord().getX(), poi.getCoord().getY());
    }

    /** Turns the map's drawing on or off while the page shows. */
    protected void setMapEnabled(boolean enabled) {
        if (mapCtrl != null) {
            mapCtrl.setRendering(enabled);
        }
    }

    /** A poi picked on the map or in the page's list: the map moves to it. clickInfo is null when the page picks it itself. */
    public void onPoiClick(Poi poi, PoiClickInfo clickInfo) {
        showPoi(poi);
    }

    /** Shows a poi found by a search: the map moves to it and its card opens; type picks the card's second line, index its place in the list. */
    public void searchPoi(Poi poi, int type, int index) {
        showPoi(poi);
        com.evrovan.map.android.sogounav.poplayer.PopLayerHelper helper = com.evrovan.map.android.sogounav.poplayer.PopLayerHelper.getInstance();
        helper.showPoiPopLayer(getHostActivity(), poi, helper.getLayoutParams(0, 0, 0, -1), type, index, null);
    }

    /** A tap on the map away from any poi. */
    public void onMapClick(com.evrovan.map.mobile.geometry.Coordinate coord) {
    }

    /** A tap on a poi of the map. */
    public void onMapClick(View view, Poi poi) {
    }

    public void onMapLongPress(View view, Poi poi) {
    }

    public void onNightModeChanged(boolean isNight) {
    }

    public void onMapTouchOutside(com.evrovan.map.mobile.geometry.Coordinate point) {
    }

    protected void onPageVisibilityChanged(boolean hide) {
    }

    /** The page hooks below run from the page lifecycle. */
    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPageAttach();
        onPageCreated(getPageArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        onStart3();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // The page on top receives the control bar's buttons.
        if (mapButtons != null) {
            mapButtons.setListener(this);
        }
        if (mapCtrl != null) {
            if (gestureListener == null) {
                gestureListener = new MapGestureListener(this);
            }
            mapCtrl.addMapListener(gestureListener);
        }
        onVisible();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        onFocusGained();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause2();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        if (mapCtrl != null) {
            mapCtrl.removeMapListener(gestureListener);
        }
        onFocusLost();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStop2();
    }

    @Override
    public void onNewArguments(android.os.Bundle args) {
        super.onNewArguments(args);
        onNewIntent();
        onPageArguments(args);
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        if (!keepMapState) {
            clearPoiState();
        }
        onPageRelease();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        onPageRefresh();
    }

    public void onPageCreated(android.os.Bundle args) {
    }

    protected void onPageAttach() {
    }

    public void onStart3() {
    }

    public void onVisible() {
    }

    protected void onFocusGained() {
    }

    protected void onPause2() {
    }

    protected void onFocusLost() {
    }

    public void onStop2() {
    }

    public void onNewIntent() {
    }

    public void onPageArguments(android.os.Bundle args) {
    }

    protected void onPageRelease() {
    }

    public void onPageRefresh() {
    }

    protected void processArguments() {
    }

    public void onCarConnected() {
    }

    public boolean isMapPage() {
        return true;
    }

    public int getPageMode() {
        return 0;
    }

    /** The map's gestures as MapGestureListener reports them; they lead to the hooks the pages override. */
    public void updateCenter(com.evrovan.map.mobile.geometry.Coordinate coord) {
        onMapTouch(coord);
    }

    public void onMapClicked(com.evrovan.map.mobile.geometry.Coordinate coord) {
        onMapClick(coord);
    }

    /** A long press picks the point under the finger. */
    public void showSelectedPoi(Poi poi) {
        onPoiLongPress(poi);
    }

    public void onMapDragged() {
        onMapScrollStart();
    }

    public void onMapMoveFinished() {
        onMapMoveEnd();
        onMapRestored();
    }

    public void onLongPressReleased(Poi poi, int x, int y, int count) {
    }

    public void onMapZoomStart() {
    }

    public void onMapMoveStart() {
    }

    public void onMapMoving() {
    }

    /** Map and poi events that the map pages react to. */
    public void onMapTouch(com.evrovan.map.mobile.geometry.Coordinate coord) {
    }

    public void onMapScrollStart() {
    }

    public void onMapMoveEnd() {
    }

    public void onMapRestored() {
    }

    protected void onTitlebarVisibility(boolean visible) {
    }

    protected void onSocialPoiSelected(com.evrovan.map.mobile.geometry.Coordinate coord, String name, String uid, long timestamp) {
    }

    protected void onPoiPress(com.evrovan.map.mobile.geometry.Coordinate coord, String name, String uid) {
    }

    public void onPoiLongPress(Poi poi) {
    }

    public void onPoiDetailShow(Poi poi, int pv, int bv, int fv) {
    }

    public void onMapPoiClick(Poi poi) {
    }

    public void onPoiPopupShown(View popupView, Poi poi) {
    }

    public void onRoutePopupShown(View popupView, Poi poi) {
    }

    public void onRoutePopupUpdated(View popupView, Poi poi) {
    }

    /**
     * The end point is preferred over the start. A target without coordinates shows an error toast
     * instead of routing. The pop layer closes only on success.
     */
    public void onNaviClick(Poi start, Poi.StructuredPoi end) {
        Poi target = null;
        if (EmptyUtils.isNotEmpty(end)) {
            target = end;
        } else if (EmptyUtils.isNotEmpty(start)) {
            target = start;
        }
        if (target == null || target.getCoord() == null) {
            CustomToast.showResText(R.string.sogounav_error_unknown, 0).show();
            return;
        }
        RouteLauncher.launch(target,
                null,
                new RouteLauncher.RouteCallback() {

                    @Override
                    public void onRouteSuccess() {
                        if (PopLayerHelper.getInstance().isShowing()) {
                            PopLayerHelper.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onRouteError() {
                    }

                    @Override
                    public void onRouteCancel() {
                    }
                },
                DriveRouteCodes.TYPE_21, true, true);
    }

    public void onSearchOpen() {
    }

    public void onSearchClose() {
    }

    /** Shows the card of a poi picked on the map. */
    protected void showPoiCardInternal(Poi poi, final Poi.StructuredPoi sub, boolean isFromMe,
                                       com.evrovan.map.android.sogounav.poplayer.PopLayerHelper.LOG_TYPE fromType) {
        com.evrovan.map.android.sogounav.poplayer.PopLayerHelper helper = com.evrovan.map.android.sogounav.poplayer.PopLayerHelper.getInstance();
        helper.showPoiWithAction(getHostActivity(), poi, helper.getLayoutParams(0, 0, 0, -1), 0,
                new com.evrovan.map.android.sogounav.poplayer.NavPopLayer.NavPopLayerListener() {
                    @Override
                    public void onGoClick(com.evrovan.map.android.sogounav.poplayer.NavPopLayer data) {
                        onNaviClick(data.getPoi(), sub);
                    }

                    @Override
                    public void onSpotPlayClick(com.evrovan.map.android.sogounav.poplayer.NavPopLayer data) {
                    }

                    @Override
                    public void onDetailClick(com.evrovan.map.android.sogounav.poplayer.NavPopLayer data) {
                    }
                });
    }

    /** Takes the marks of the poi shown by this page off the map. */
    protected void clearPoiState() {
        mapLayers.clearPoiMarkers();
        mapLayers.clearLines();
    }

    protected void hidePoiCard() {
        com.evrovan.map.android.sogounav.poplayer.PopLayerHelper.getInstance().dismiss();
    }

    /** Takes the poi card and the marks of earlier pages off the map. */
    protected void resetMapState() {
        hidePoiCard();
        com.evrovan.map.mapview.MapViewOverLay.getInstance().clear();
    }

    private void moveToPoint(double x, double y) {
        Coordinate coordinate = new Coordinate();
        coordinate.setX(x);
        coordinate.setY(y);
        Pixel center = mapCtrl.getCenterPixel();
        mapCtrl.moveTo(coordinate, center, true, MapWrapper.ANIM_TIME, -1, null);
        mapCtrl.zoomTo(POINT_LEVEL, center, true, MapWrapper.ANIM_TIME, -1, null);
    }
}
