package com.evrovan.map.android.sogounav;

import android.app.Activity;
import android.view.View;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;

/**
 * Base for the pages drawn over the main map: it hands them the activity's map, its control bar
 * and the location controller, and moves the map to a bound, a poi or the current location.
 */
public abstract class MapPage extends BasePage {
    /** Level used when the map is moved to the current location or to a single poi. */
    private static final int POINT_LEVEL = 15;

    protected MapWrapper mapCtrl;
    protected MapControlBar mapButtons;
    protected LocationController locationController;
    /** Set by pages shown in the map's third layer; the favourite marks react to clicks only then. */
    public boolean isThirdLayer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mapCtrl = MapUtils.getMapController2();
        mapButtons = NavUiController.getInstance().getMapOperationController();
        locationController = LocationController.getInstance();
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

    private void moveToPoint(double x, double y) {
        Coordinate coordinate = new Coordinate();
        coordinate.setX(x);
        coordinate.setY(y);
        Pixel center = mapCtrl.getCenterPixel();
        mapCtrl.moveTo(coordinate, center, true, MapWrapper.ANIM_TIME, -1, null);
        mapCtrl.zoomTo(POINT_LEVEL, center, true, MapWrapper.ANIM_TIME, -1, null);
    }
}
