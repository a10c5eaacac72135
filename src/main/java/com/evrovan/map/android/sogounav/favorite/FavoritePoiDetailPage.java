/*
 * Map page for one favorited POI. It reads a serialized FavorSyncPoiBase from the arguments under
 * "favor.poi", passes it to a FavoritePoiDetailView, and places a large selection marker centred
 * on the map. The anonymous listener connects the view's back, navigate, more and sub-POI
 * selection actions to page methods. selectedPoi and selectedStructuredPoi hold the current
 * selection across lifecycle callbacks: the marker is re-added on resume and 200 ms after the page
 * becomes visible, removed on pause, and every overlay is cleared on destroy. updateMapPadding
 * reserves screen space for the panel so the marker and map buttons stay uncovered.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PoiMarkerContainer;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.PoiOverlayManager;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.search.MoreMenuDialog;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class FavoritePoiDetailPage extends MapPage {

    private FavoritePoiDetailView detailView;
    private Context context;
    private PoiOverlayManager overlayController;

    /**
     * Actions that FavoritePoiDetailView reports to this page; each navigation and menu action
     * also passes the structured sub-POI, which may be null.
     */
    interface FavoritePoiDetailListener {
        void onBack();
        void onPoiSelected(Poi poi, Poi.StructuredPoi sPoi);

        /**
         * 点击“导航”，主动触发选路
         */
        void onGoto(FavorSyncPoiBase favorPoiBase, Poi.StructuredPoi sPoi);

        /**
         * 点击“更多”按钮，弹出更多菜单
         */
        void onMore(FavorSyncPoiBase favorPoiBase, Poi.StructuredPoi sPoi);
    }

    /**
     * Each user action is also logged with its own resource id after it is handled.
     */
    private FavoritePoiDetailListener listener = new FavoritePoiDetailListener(){



        @Override
        public void onBack() {
            goBack();
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_poi_detail_back));
        }

        @Override
        public void onGoto(FavorSyncPoiBase favorPoiBase, Poi.StructuredPoi sPoi) {
            if(favorPoiBase != null){
                navigateToRoute(favorPoiBase);
            }
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_poi_detail_goto));
        }

        @Override
        public void onMore(FavorSyncPoiBase favorPoiBase, Poi.StructuredPoi sPoi) {
            // The menu is built from the favorite's Poi plus the sub-POI that the view passes in.
            showMoreMenu(favorPoiBase.getPoi(), sPoi);
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_poi_detail_more));
        }

        @Override
        public void onPoiSelected(Poi poi, Poi.StructuredPoi sPoi) {
            // A structured sub-POI, when given, is kept so the map centres on it; otherwise on
            // the Poi itself.
            selectedPoi = poi;
            selectedStructuredPoi = sPoi;
            showPoiOverlay(selectedPoi, selectedStructuredPoi);
        }
    };

    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Markers are cleared only if a marker was placed; overlays are cleared in every case.
        if(EmptyUtils.isNotEmpty(selectedOverPoint)){
            overlayController.clearPoiMarkers();
        }
        overlayController.clearAllOverlays();
    }

    private Poi selectedPoi = null;
    private Poi.StructuredPoi selectedStructuredPoi = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MapUtils.getMainActivity();
        overlayController = new PoiOverlayManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadFavorFromBundle does nothing while detailView is null, so loading waits for
        // onActivityCreated, which runs after this view exists.
        detailView = new FavoritePoiDetailView(context, listener);
        return detailView;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        loadFavorFromBundle(getArguments());
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        super.onNewArguments(bundle);
        // Storing the new bundle makes later getArguments calls return it rather than the old one.
        setArguments(bundle);
        loadFavorFromBundle(bundle);
    }

    /**
     * A missing bundle, a missing "favor.poi" key, a null value or a view that is not built yet
     * each make this a no-op. Otherwise the favorite's Poi becomes the selection and any earlier
     * sub-POI selection is dropped.
     */
    private void loadFavorFromBundle(Bundle bundle) {
        if(bundle == null){
            return;
        }
        if(bundle.containsKey("favor.poi")){
            FavorSyncPoiBase favorPoiBase = (FavorSyncPoiBase) bundle.getSerializable("favor.poi");
            if(favorPoiBase == null){
                return;
            }
            if(detailView != null){
                detailView.setFavorSyncPoiBase(favorPoiBase);
                selectedPoi = favorPoiBase.getPoi();
                // Reset so the new favorite is centred on its own coordinate, not on a sub-POI of
                // the previous one.
                selectedStructuredPoi = null;
                showPoiOverlay(selectedPoi, selectedStructuredPoi);
            }
        }
    }

    @Override
    public void onVisible() {
        UiThread2.runDelayed(new Runnable() {
            
            @Override
            public void run() {
                //在详情面板显示后添加标注，会自动移图使得标注在可视区域中心
                showPoiOverlay(selectedPoi, selectedStructuredPoi);
                // Portrait padding includes the panel height from getFavorDetailHeight, so it is
                // computed again here after the delay as well as in onStart.
                updateMapPadding();
            }
        },200);
        
    }

    @Override
    public void onResume() {
        super.onResume();
        showPoiOverlay(selectedPoi, selectedStructuredPoi);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the marker is removed here; onResume adds it again through showPoiOverlay.
        if(selectedOverPoint != null){
            overlayController.removePoint(selectedOverPoint);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        updateMapPadding();
        LogProcess.setPageId(10054);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_poi_detail_page_show));
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An open menu is cancelled and rebuilt for the new configuration. The rebuilt menu uses
        // the current selection, which may be a sub-POI chosen since the menu first opened.
        if(moreMenuDialog != null && moreMenuDialog.isShowing()){
            moreMenuDialog.cancel();
            showMoreMenu(selectedPoi, selectedStructuredPoi);
        }

        // Assumes onCreateView has already run, since detailView is dereferenced without a check.
        detailView.doConfigurationChanged();
    }
    
    /**
     * Landscape reserves the list width on the right. Portrait reserves the title bar at the top
     * and, at the bottom, the goto button height plus twice the common padding plus the panel
     * height. For example, with values of 48, 8 and 200 pixels, paddingBottom is 48+16+200 = 264,
     * and the bottom map margin is 264 plus the common margin.
     */
    private void updateMapPadding(){

        if(MapUtils.isLandscape()){//横屏，右侧地图padding
            int paddingRight = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_map_select_listview_width);
            mapButtons.layoutContainer(paddingRight, 0, 0, 0, true);
            int margin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
            mapCtrl.setMapMargins(margin+paddingRight, margin, margin, margin);
        }else{//竖屏，底部地图padding
            int paddingBottom = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_poi_result_goto_heigh)
                        + 2 * MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_padding) + detailView.getFavorDetailHeight();
            mapButtons.layoutContainer(0, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_height), 0, paddingBottom, true);


            int margin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
            mapCtrl.setMapMargins(margin, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_height)
                    + margin, margin, paddingBottom+margin);
        }

    }
    
    

    /**
     * Does nothing if the main activity is gone. Otherwise it converts the favorite's Poi to an
     * InputPoi, sets its position to 3 and starts drive routing with TYPE_21.
     */
    protected void navigateToRoute(FavorSyncPoiBase favorPoiBase) {
        if(MapUtils.getMainActivity() == null){
            return;
        }
        InputPoi poi = PoiProtolTools.toInputPoi(favorPoiBase.getPoi());
        poi.setPosition(3);
        RouteLauncher.launch(poi, null,-1,null, DriveRouteCodes.TYPE_21, true, true);
    }

    private Dialog moreMenuDialog;

    /**
     * The dialog is kept in moreMenuDialog so onConfigurationChanged can tell whether it is
     * showing and rebuild it.
     */
    private void showMoreMenu(Poi poi, Poi.StructuredPoi sPoi) {
        MoreMenuDialog.MenuOptions options = new MoreMenuDialog.MenuOptions();
        options.setPoi(poi);
        options.structuredPoi = sPoi;
        options.listener = new MoreMenuDialog.MoreMenuListener(){

            @Override
            public void onPhoneLookup() {
                
            }

            @Override
            public void onShare() {
                
            }

            @Override
            public void onAroundSearch(Poi poi, Poi.StructuredPoi sPoi) {
                
            }

            @Override
            public void onFavorPoi(Poi poi, Poi.StructuredPoi sPoi) {
                
            }

            @Override
            public void onDismiss() {
            }
            
        };
        moreMenuDialog = MoreMenuDialog.showMoreMenu(options);
    }

    private OverPoint selectedOverPoint = null;

    /**
     * Returns null and leaves the map untouched when there is no Poi or it has no coordinate.
     * Otherwise it clears every overlay so only one marker remains, and centres on the sub-POI
     * when one is given, else on the Poi. It then adds a SELECT_BIG marker whose variant depends
     * on whether a sub-POI is shown, and stores the marker in selectedOverPoint for onPause and
     * onDestroy.
     */
    private OverPoint showPoiOverlay(Poi poi, Poi.StructuredPoi sPoi) {
        if(poi == null || poi.getCoord() == null){
            return null;
        }
        
        overlayController.clearAllOverlays();
        boolean isStPoi = sPoi != null;
        if (isStPoi) {
            moveMapTo(sPoi.getCoord());
        } else {
            moveMapTo(poi.getCoord());
        }
        selectedOverPoint = overlayController.addFeaturePoint(poi, 
                sPoi, 
                PoiMarkerContainer.getInstance().getMarker(PoiMarkerContainer.Type.SELECT_BIG, -1, isStPoi),
                false,
                null);
        return selectedOverPoint;
    }
    
    /**
     * 移图到指定位置
     */
    private void moveMapTo(Coordinate coord) {
        if(coord != null){
            // Animates the map to the coordinate while keeping the current centre pixel. browse()
            // is called only after a move, and only once context has been set in onCreate.
            mapCtrl.moveTo(coord, mapCtrl.getCenterPixel(), true, MapWrapper.animDuration, 0, null);
            if(context != null){
                MapLocationManager.getInstance().browse();
            }
        }
    }


}
