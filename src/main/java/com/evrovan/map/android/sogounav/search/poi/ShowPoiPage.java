/*
 * Shows a list of Poi both as a list and as numbered map markers, lets the user pick one from
 * either place, and passes the pick to a callback. launch packs the caption, button text, list and
 * callback into a Bundle, and loadArguments reads them back on create and on new arguments.
 * setupPage lays out the map controls and padding for the orientation, fits the map to all points,
 * fills the view and adds the markers. Every selection, whether from a row or a marker, goes
 * through selectPoi, which swaps the big marker in, centres the map and highlights the row. Stop,
 * configuration change and new arguments reset the marker state.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.map.android.maps.b.MapClickListener;
import com.evrovan.map.android.maps.util.AppUtils;
import com.evrovan.map.android.maps.util.PoiMarkerContainer;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.PoiOverlayManager;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.io.Serializable;
import java.util.List;

public class ShowPoiPage extends MapPage {
    private Poi selectedPoi;
    /**
     * Keyed by each Poi's position in poiList, the same number used to pick the marker icon.
     */
    private SparseArray<OverPoint> markers = new SparseArray<>();
    /**
     * -1 means no selection; markers.get(-1) finds nothing, so clearPreviousMarker then does
     * nothing.
     */
    private int selectedIndex = -1;
    private OverPoint selectedMarker;
    private PoiOverlayManager poiOverlay = new PoiOverlayManager();

    String caption;
    String buttonText;
    List<Poi> poiList;
    CallBack callBack;
    ShowPoiPageView pageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        super.onNewArguments(bundle);
        setArguments(bundle);
        // Old markers are dropped before the new list is read, so entries keyed by the previous
        // list's positions do not remain.
        resetMarkers(false);
        loadArguments();
    }

    public static void launch(
            @Nullable String caption,
            @Nullable String buttonText,
            @NonNull List<Poi> data,
            @NonNull CallBack callBack
    ) {
        Bundle arguments = new Bundle();
        arguments.putString(Key.CAPTION, caption);
        arguments.putString(Key.BUTTON, buttonText);
        // The cast needs a list that also implements Serializable, such as ArrayList, or it throws
        // ClassCastException.
        arguments.putSerializable(Key.DATA, (Serializable) data);
        // CallBack extends Serializable, which is what lets it be stored in the Bundle.
        arguments.putSerializable(Key.CALLBACK, callBack);

        AppUtils.startPage(ShowPoiPage.class, arguments);
    }

    private void loadArguments() {
        Bundle arguments = this.getArguments();
        // With no arguments the fields keep what they held before, which is null on first create.
        if (arguments == null) return;
        caption = arguments.getString(Key.CAPTION, null);
        buttonText = arguments.getString(Key.BUTTON, null);
        poiList = (List<Poi>) arguments.getSerializable(Key.DATA);
        callBack = (CallBack) arguments.getSerializable(Key.CALLBACK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = new ShowPoiPageView(container.getContext(), pageViewListener);
        return pageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupPage();
    }

    @Override
    public void onVisible() {

    }

    @Override
    protected void onFocusLost() {

    }

    @Override
    public void onRestart() {
        super.onStart();

        // Puts back the markers that onStop cleared; onStop also set selectedPoi to null, so the
        // next call only records null.
        addMarkers(poiList);

        selectPoi(selectedPoi);
    }

    /**
     * setupViews must run first because setData, setTitle and setButtonText use the views it
     * inflates. fitBounds runs before selectPoi, so a zoom for a selection takes effect last.
     */
    private void setupPage() {
        pageView.setupViews(caption, buttonText);

        applyPageInsets();

        applyListMargins();

        fitBounds(false);

        pageView.setData(poiList);
        pageView.setTitle(caption);
        pageView.setButtonText(buttonText);

        addMarkers(poiList);

        selectPoi(selectedPoi);
    }

    ShowPoiPageView.PageViewListener pageViewListener = new ShowPoiPageView.PageViewListener() {
        @Override
        public void onGoClick() {
            System.out.println("ShowPoiPage mPageViewListener onGoClick ");
            // Shows an error toast and skips the callback when no Poi is chosen.
            if (selectedPoi == null) {
                MessageToastManager.CustomToast.showResText(R.string.sogounav_error_unknown, 0).show();
                return;
            }

            if (callBack == null) return;

            callBack.onResult(selectedPoi);
        }

        @Override
        public void onItemClick2(int position, Poi poi) {
            System.out.println("ShowPoiPage mPageViewListener onItemClick " + poi);
            selectPoi(poi);
        }

        @Override
        public void onBackClicked() {
            System.out.println("ShowPoiPage mPageViewListener onBackClicked");
            goBack();
        }
    };

    /**
     * Visibility values 0 and 8 are View.VISIBLE and View.GONE. In landscape the list sits beside
     * the map and takes its width from the left. In portrait the title bar takes the top and the
     * list takes the bottom.
     */
    private void applyPageInsets() {
        mapButtons.setZoomAreaVisibility(0);
        mapButtons.setGpsAreaVisibility(0);
        mapButtons.setTrafficVisibility(8);
        mapButtons.setLayerVisibility(8);

        mapButtons.setStatusBarVisibility(8, 8, 8, 8, 8);

        int width = 0, top = 0, right = 0, bottom = 0;

        if (AppUtils.isLandscape()) {
            width = AppUtils.getDimensionPixelSize(R.dimen.sogounav_show_poi_listview_width);
        } else {
            bottom = AppUtils.getDimensionPixelSize(R.dimen.sogounav_show_poi_listview_height);
            top = AppUtils.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_height);
        }

        mapButtons.layoutContainer(width, top, right, bottom, true);
    }

    private void applyListMargins() {
        int width = 0, top = 0, right = 0, bottom = 0;

        if (AppUtils.isLandscape()) {
            width = AppUtils.getDimensionPixelSize(R.dimen.sogounav_show_poi_listview_width);
        } else {
            bottom = AppUtils.getDimensionPixelSize(R.dimen.sogounav_show_poi_listview_height);
            top = AppUtils.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_height);
        }

        // Padding keeps the map's usable area clear of the list and title bar, so fitting and
        // centring use only the uncovered part.
        mapCtrl.setPadding(width, top, right, bottom);
    }

    private void addMarkers(List<Poi> data) {
        // Expects a non-null list; position i picks the numbered NORMAL marker icon and is also
        // the key in markers.
        for (int i = 0; i < data.size(); ++i) {
            Poi poi = data.get(i);
            OverPoint overPoint = poiOverlay.addFeaturePoint(poi, null, PoiMarkerContainer.getInstance().getMarker(PoiMarkerContainer.Type.NORMAL, i, false), false, markerListener);
            markers.put(i, overPoint);
        }
    }

    private void selectPoi(final Poi poi) {
        // Stored even when null, which forgets the selection without touching any marker.
        this.selectedPoi = poi;

        if (poi == null) {
            return;
        }

        // Order matters: first the previous normal marker is put back, then the old big marker is
        // removed. Only after that is this Poi's normal marker hidden and its big marker added.
        clearPreviousMarker();

        clearSelected();

        highlightSelected(poi);

        moveMapToPoi(poi);

        int index = indexOfPoi(poi);
        pageView.selectData(index);
    }

    private void moveMapToPoi(Poi poi) {
        // 以地点为地图中心
        if (poi == null || poi.getCoord() == null) {
            return;
        }
        Coordinate coord = poi.getCoord();
        // A zero-size bound at the point, animated to level 15, centres the map on it.
        zoomToBound(new Bound(coord.getX(), coord.getY(), coord.getX(), coord.getY()), true, 15);
    }

    MapClickListener markerListener = new MapClickListener() {

        @Override
        public void onPoiClick(Poi poilist, OverPoint point) {
        }

        @Override
        public void onFeatureClick(OverPoint point, Feature feature, Feature mSelectFeature) {
            // Markers are only created from Poi, so any other feature type is treated as a
            // programming error.
            if (!(feature instanceof Poi)) {
                throw new RuntimeException("ERROR: poi must be type of " + Poi.class.getName());
            }
            selectPoi((Poi) feature);
        }
    };

    private void highlightSelected(Poi poi) {
        int index = indexOfPoi(poi);
        if (index != -1) {
            OverPoint overPoint = markers.get(index);
            if (overPoint != null) {
                // Hides the normal marker so it does not show under the big one;
                // clearPreviousMarker later returns it with addBackPoint.
                MapViewOverLay.getInstance().removeFrontAndBackPoint(overPoint);
            }
        }
        // If the Poi is not in poiList the index is -1, and that -1 is also passed to getMarker
        // below.
        selectedIndex = index;
        selectedMarker = poiOverlay.addFeaturePoint(poi, null, PoiMarkerContainer.getInstance().getMarker(PoiMarkerContainer.Type.SELECT_BIG, index, false), false, markerListener);
    }

    private int indexOfPoi(Poi poi) {
        if (poi == null || poiList == null) {
            return -1;
        }
        // indexOf compares with Poi.equals and returns the first match.
        return poiList.indexOf(poi);
    }

    private void clearSelected() {
        if (selectedMarker != null) {
            MapViewOverLay.getInstance().removeFrontAndBackPoint(selectedMarker);
            selectedMarker = null;
        }
    }

    private void clearPreviousMarker() {
        OverPoint overPoint = markers.get(selectedIndex);
        if (overPoint != null) {
            MapViewOverLay.getInstance().addBackPoint(overPoint);
        }
    }

    private void resetMarkers(boolean removeAll) {
        // Both modes clear the overlay's markers; only removeAll false also drops the cached
        // marker and selection references.
        poiOverlay.clearPoiMarkers();
        // drop the cached marker references
        if (!removeAll) {
            markers.clear();
            selectedMarker = null;
        }
    }

    private void fitBounds(boolean animation) {
        Bound bounds = computeBounds(poiList);
        if (bounds == null) return;
        // The fit level is cast to int, so any fraction is cut off.
        zoomToBound(bounds, animation, (int) mapCtrl.getFitLevel(bounds));
    }

    private Bound computeBounds(List<Poi> poiList) {
        // An empty list gives null, and fitBounds then leaves the map where it is.
        if (poiList.size() == 0) return null;

        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        for (Poi poi : poiList) {
            Coordinate coord = poi.getCoord();
            if (coord == null) {
                continue;
            }
            minX = Math.min(coord.getX(), minX);
            maxX = Math.max(coord.getX(), maxX);
            minY = Math.min(coord.getY(), minY);
            maxY = Math.max(coord.getY(), maxY);
        }

        // Points without coordinates are skipped; if none have one, minX stays at MAX_VALUE above
        // maxX and null is returned. Example: points (1,5) and (3,2) give Bound(1,2,3,5).
        if (minX > maxX) return null;
        return new Bound(minX, minY, maxX, maxY);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        resetMarkers(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        resetMarkers(false);
        // Forgets the selection, so markers re-added on restart all appear normal.
        selectedIndex = -1;
        selectedPoi = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clears the markers first so the addMarkers inside setupPage does not stack a second set
        // for the new layout.
        resetMarkers(false);
        setupPage();
    }

    /**
     * Bundle keys shared by launch and loadArguments.
     */
    private static class Key {
        private static final String CAPTION = "extra.caption";
        private static final String BUTTON = "extra.showpoi.button";
        private static final String DATA = "extra.data";
        private static final String CALLBACK = "extra.callback";
    }

    /**
     * Extends Serializable so an instance can travel inside the page's argument Bundle.
     */
    public interface CallBack extends Serializable {
        void onResult(Poi selectedPoi);
    }
}
