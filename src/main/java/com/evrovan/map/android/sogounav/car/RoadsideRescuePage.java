/*
 * Shows the vehicle's own location and a rescuer's position on the map, polling for the rescuer
 * while the page is started. A main-thread Handler drives the flow: message 0 runs a
 * RescuerPositionQueryTask whose callback reschedules message 0 and posts message 1 with the new
 * position, location fixes post message 2, and message 3 refits the view after a quiet spell. Both
 * coordinates feed updateBounds, and the shared flags rescuerSelected, autoCentered and
 * userInteracting decide whether the map is fitted to both points, moved to the rescuer or left
 * alone. The rescuer marker alternates between a tappable normal form and a selected form with a
 * popup. onStart registers listeners and starts polling; onStop undoes both.
 */
package com.evrovan.map.android.sogounav.car;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.TrafficPopupManager;
import com.evrovan.map.android.sogounav.asynctasks.RescuerPositionQueryTask;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geo.DistanceCalculator;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RoadsideRescuePage extends MapPage implements RescuePanel.RescuePanelListener {
    /**
     * Start time of the latest query, read by scheduleNextQuery to space polls by refreshInterval.
     */
    private long lastQueryTime;
    RescuePanel rescuePanel;
    private TrafficPopupManager rescueQueryClient;
    private TrafficPopupManager.PopupHandle rescueQueryHandle;
    /**
     * True while the selected marker and popup are shown; set by showRescuer and cleared by
     * showNormalRescuer. It is read from handler callbacks and listener code.
     */
    private volatile boolean rescuerSelected;
    /**
     * Rescuer position, converted in onSuccess into the same coordinate space as myCoord. It stays
     * null until the first position arrives, and most rescuer methods return early while it is
     * null.
     */
    private Coordinate rescuerCoord;
    private OverPoint rescuerOverlay;
    private String rescuerName;
    /**
     * Limits the server's rescue-message toast to once per onStart.
     */
    private boolean toastShown;
    /**
     * Polling period in milliseconds.
     */
    private long refreshInterval = 4000;
    private Coordinate myCoord = null;
    /**
     * Box around both points, or null while either point is unknown; see updateBounds.
     */
    private Bound mapBounds = null;
    /**
     * Set after the first automatic fit; from then on, automatic fits happen only in BROWS status.
     */
    private boolean autoCentered = false;
    /**
     * Set by touch, scroll and zoom; it blocks automatic fits until message 3 clears it.
     */
    private boolean userInteracting = false;
    private RescuerPositionQueryTask queryTask = null;
    // 0: query rescuer position, 1: rescuer position updated, 2: own location updated,
    // 3: fit both positions again after user interaction
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // Calling super keeps ordinary Handler dispatch in place before the message codes are
            // handled here.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    // Drops any other queued query, so at most one poll is pending.
                    removeMessages(0);
                    RoadsideRescuePage.this.queryRescuerPosition();
                    return;
                case 1:
                    RoadsideRescuePage.this.showRescuerOnMap();
                    return;
                case 2:
                    RoadsideRescuePage.this.refreshMyLocation();
                    return;
                case 3:
                    // Reached after eight seconds without interaction. The interaction flag is
                    // cleared, and if both points are known the view is fitted to them with 18
                    // passed to zoomToBound. A selected rescuer then returns to the normal marker.
                    RoadsideRescuePage.this.userInteracting = false;
                    if (RoadsideRescuePage.this.mapBounds != null) {
                        MapLocationManager.getInstance().browse();
                        MapLocationManager.getInstance().setMapState(false, false);
                        RoadsideRescuePage.this.zoomToBound(RoadsideRescuePage.this.mapBounds, true, 18);
                    }
                    if (RoadsideRescuePage.this.rescuerSelected) {
                        RoadsideRescuePage.this.showNormalRescuer();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    MapLocationManager.LocationStatusListener locationStatusListener = new MapLocationManager.LocationStatusListener() {
        @Override
        public void onStatusChanged(LocationController.LocationStatus status) {
            // Any status other than LOCATING restarts the eight-second refit timer; a status other
            // than BROWS also returns the rescuer marker to its normal form.
            if (status != LocationController.LocationStatus.LOCATING) {
                RoadsideRescuePage.this.handler.removeMessages(3);
                RoadsideRescuePage.this.handler.sendEmptyMessageDelayed(3, 8000L);
                if (status != LocationController.LocationStatus.BROWS) {
                    RoadsideRescuePage.this.showNormalRescuer();
                }
            }
        }
    };
    private UiModeController.UiModeListener themeListener = new UiModeController.UiModeListener() {
        @Override
        public void onUiModeChanged(boolean isNightMode) {
            if (RoadsideRescuePage.this.rescuePanel != null) {
                // The panel re-skins its buttons, which also resets the rescue icon to unselected.
                RoadsideRescuePage.this.rescuePanel.applyTheme();
            }
        }
    };
    private SgLocationListener.SgLocationListenerAdapter locationListener = new SgLocationListener.SgLocationListenerAdapter() {
        @Override
        public void onLocationChanged(LocationInfo newLoc) {
            if (newLoc != null && newLoc.getLocation() != null) {
                // Location X and Y are used directly as map coordinates, narrowed to float. The
                // bounds are updated before message 2 so that refreshMyLocation sees the new box,
                // and replacing any pending message 2 collapses a burst of fixes into one refresh.
                RoadsideRescuePage.this.myCoord = new Coordinate((float) newLoc.getLocation().getX(), (float) newLoc.getLocation().getY());
                RoadsideRescuePage.this.updateBounds();
                RoadsideRescuePage.this.handler.removeMessages(2);
                RoadsideRescuePage.this.handler.sendEmptyMessage(2);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.rescuePanel = new RescuePanel(this);
        this.rescueQueryClient = TrafficPopupManager.getInstance();
        restoreSavedState(getArguments());
        // 0 is the landscape orientation constant, so the activity is fixed to landscape.
        MapUtils.getMainActivity().setRequestedOrientation(0);
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        super.onNewArguments(bundle);
        onRestoreState(bundle);
        restoreSavedState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts polling from scratch: any leftover task is cancelled, the once-per-start toast
        // is re-armed and a query is queued immediately.
        cancelQueryTask();
        this.toastShown = false;
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessage(0);
        // Reschedules a revert or refit that onStop dropped along with all handler messages.
        if (this.userInteracting || this.rescuerSelected) {
            this.handler.removeMessages(3);
            this.handler.sendEmptyMessageDelayed(3, 8000L);
        }
        LocationController.getInstance().addListener(this.locationListener);
        MapLocationManager.getInstance().addStatusListener(this.locationStatusListener);
        if (this.mapButtons != null) {
            this.mapButtons.setZoomAreaVisibility(0);
            this.mapButtons.setGpsAreaVisibility(0);
            this.mapButtons.setTrafficVisibility(8);
            if (MapUtils.isLegacyMode()) {
                this.mapButtons.setStatusBarVisibility(8, 8, 8, 8, 8);
            }
        }
        int commonMarginSize = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
        // The bottom padding is twice the margin used on the other sides.
        this.mapCtrl.setBoundPadding(commonMarginSize, commonMarginSize, commonMarginSize, commonMarginSize * 2);
        this.mapButtons.layoutContainer(0, 0, 0, 0, true);
        UiModeController.getInstance().addListener(this.themeListener);
    }

    private void clearPendingTasks() {
    }

    private void restoreSavedState(Bundle savedInstanceState) {
    }

    /**
     * With no task this only clears the field.
     */
    private void cancelQueryTask() {
        if (this.queryTask != null) {
            this.queryTask.cancel(true);
        }
        this.queryTask = null;
    }

    /**
     * Any running task is cancelled before a new request starts.
     */
    private void queryRescuerPosition() {
        cancelQueryTask();
        CarRescuerPositionQueryParams params = new CarRescuerPositionQueryParams();
        String carMachineId = CarMachineUtils.getCarMachineVin();
        Log.e("carmachine", " doGetRescuerPositon>>>>carMachineId =" + carMachineId);
        // Without the vehicle VIN there is no rescue to ask for; the rescue button then reports
        // that no rescue information was fetched.
        if (!EmptyUtils.isNotEmpty(carMachineId)) {
            return;
        }
        params.setCarVin(carMachineId);
        params.setRequestPhone("");
        params.setHeader(CarMachineUtils.buildHeaders(false));
        // Both callbacks reschedule first, so polling continues after errors and after results
        // without a position.
        this.queryTask = new RescuerPositionQueryTask(MapUtils.getMainActivity(), new RescuerPositionQueryTask.RescuerPositionListener() {
            @Override
            public void onError() {
                RoadsideRescuePage.this.scheduleNextQuery();
            }

            @Override
            public void onSuccess(CarRescuerPositionQueryResult result) {
                RoadsideRescuePage.this.scheduleNextQuery();
                if (result != null && result.getRescuerPoi() != null && result.getRescuerPoi().getCoord() != null) {
                    // The rescuer coordinate is converted by bdToLatLon to latitude and longitude,
                    // then to Mercator, before being stored.
                    double[] latlon = CoordTransform.bdToLatLon(result.getRescuerPoi().getCoord().getX(), result.getRescuerPoi().getCoord().getY());
                    double[] mercator = DistanceCalculator.toMercator(latlon[0], latlon[1]);
                    RoadsideRescuePage.this.rescuerCoord = new Coordinate((float) mercator[0], (float) mercator[1]);
                    RoadsideRescuePage.this.updateBounds();
                    RoadsideRescuePage.this.rescuerName = result.getRescuerPoi().getName();
                    RoadsideRescuePage.this.handler.removeMessages(1);
                    // Drawing is deferred to message 1, which reads the current field, so
                    // replacing a pending message still draws the latest position.
                    RoadsideRescuePage.this.handler.sendEmptyMessage(1);
                    return;
                }
                // When there is no position, a non-empty message is toasted only if the result
                // code is positive and only once per onStart. For example, code 1 with a message
                // shows it; code 0 shows nothing.
                if (!RoadsideRescuePage.this.toastShown && result != null && EmptyUtils.isNotEmpty(result.getRescuerResultMsg()) && result.getRescuerResultCode() > 0) {
                    RoadsideRescuePage.this.toastShown = true;
                    MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(), result.getRescuerResultMsg(), 0).show();
                }
            }
        });
        this.queryTask.startTask(new CarRescuerPositionQueryParams[]{params});
        // Stamped after the start, so scheduleNextQuery measures from when the request began.
        this.lastQueryTime = System.currentTimeMillis();
    }

    @Override
    public void onRescueClicked() {
        // A null coordinate covers both no VIN and no position fetched yet; the button then only
        // shows a toast.
        if (this.rescuerCoord == null) {
            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(), MapUtils.getStringById(R.string.sogounav_unfetch_road_assistant_info), 0).show();
            return;
        }
        // While the rescuer is selected, a tap sends message 3 at once, which refits both points
        // and deselects. Otherwise MapLocationManager switches to browse and the rescuer is
        // selected.
        if (this.rescuerSelected) {
            this.handler.removeMessages(3);
            this.handler.sendEmptyMessageDelayed(3, 0L);
        } else {
            MapLocationManager.getInstance().browse();
            MapLocationManager.getInstance().setMapState(false, false);
            onRescuerTapped();
        }
    }

    @Override
    public void onCloseClicked() {
        MapUtils.getMainActivity().doExit();
    }

    @Override
    protected void onPoiPress(Coordinate coord, String name, String uid) {
        // Pressing a POI deselects the rescuer, as a map click does below.
        showNormalRescuer();
    }

    @Override
    public void onMapScrollStart() {
        super.onMapScrollStart();
        // A scroll restarts the eight-second timer, so message 3 refits only after the last
        // interaction.
        this.userInteracting = true;
        this.handler.removeMessages(3);
        this.handler.sendEmptyMessageDelayed(3, 8000L);
    }

    @Override
    public void zoomIn() {
        super.zoomIn();
        onMapZoomChanged();
    }

    @Override
    public void zoomOut() {
        super.zoomOut();
        onMapZoomChanged();
    }

    private void onMapZoomChanged() {
        // A zoom restarts the eight-second timer in the same way as a scroll.
        this.userInteracting = true;
        this.handler.removeMessages(3);
        this.handler.sendEmptyMessageDelayed(3, 8000L);
    }

    private void onRescuerTapped() {
        if (this.rescuerCoord != null) {
            // Zooms in to at least level 14 around the screen center before selecting.
            // needToZoom=true lets showRescuer move the map even while the user is interacting.
            if (this.mapCtrl.getZoom() < 14) {
                this.mapCtrl.zoomTo(14, this.mapCtrl.getScreenCenter(), false, 0L, 0, null);
            }
            showRescuer(true);
            this.handler.removeMessages(3);
            this.handler.sendEmptyMessageDelayed(3, 8000L);
        }
    }

    @Override
    public void onMapClick(Coordinate coordinate) {
        showNormalRescuer();
    }

    @Override
    public void onMapTouch(Coordinate coordinate) {
        super.onMapTouch(coordinate);
        // A touch only sets the flag; the timer is restarted by a scroll, a zoom or a status
        // change.
        this.userInteracting = true;
    }

    private void refreshMyLocation() {
        clearPendingTasks();
        // Fits both points only when both are known, the rescuer is not selected, and either the
        // status is BROWS or no automatic fit has happened yet. User interaction still blocks the
        // fit.
        if (this.mapBounds != null && !this.rescuerSelected && (LocationController.getInstance().getBrowseStatus() == LocationController.LocationStatus.BROWS || !this.autoCentered)) {
            if (!this.userInteracting) {
                MapLocationManager.getInstance().browse();
                MapLocationManager.getInstance().setMapState(false, false);
                zoomToBound(this.mapBounds, true, 18);
                this.autoCentered = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearRescuerOverlays();
        clearPendingTasks();
        // Queued handler messages would otherwise run after the page is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.rescuePanel.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelQueryTask();
        // Removing all messages also stops polling, because each next query is a handler message;
        // onStart sends a fresh one.
        this.handler.removeCallbacksAndMessages(null);
        LocationController.getInstance().removeListener(this.locationListener);
        MapLocationManager.getInstance().removeStatusListener(this.locationStatusListener);
        UiModeController.getInstance().removeListener(this.themeListener);
        MapUtils.isLandscape();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (MapUtils.isLegacyMode()) {
            this.mapButtons.setStatusBarVisibility(8, 8, 8, 8, 8);
        }
    }

    @Override
    public boolean onBackPressed() {
        MapUtils.getMainActivity().doExit();
        return true;
    }

    /**
     * No polling while the page is finishing or the activity is in the background; onStart restarts
     * it. If the last query began less than refreshInterval ago, the full interval is waited, not
     * the remainder. Example: a query at t=0 answered at t=1500 is followed by the next query at
     * t=5500.
     */
    private void scheduleNextQuery() {
        if (!isPageFinishing() && MapUtils.getMainActivity() != null && !MapUtils.getMainActivity().isInBackground()) {
            long now = System.currentTimeMillis();
            this.handler.removeMessages(0);
            if (now - this.lastQueryTime < this.refreshInterval) {
                this.handler.sendEmptyMessageDelayed(0, this.refreshInterval);
            } else {
                this.handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Example: a rescuer at (100, 50) and own position at (80, 70) give min (80, 50) and max (100,
     * 70). If the own position is unknown, the last known fix is tried first.
     */
    private void updateBounds() {
        if (this.mapBounds == null) {
            this.mapBounds = new Bound();
        }
        if (this.rescuerCoord != null) {
            if (this.myCoord == null && LocationController.getLastLocation() != null && LocationController.getLastLocation().getLocation() != null) {
                this.myCoord = new Coordinate((float) LocationController.getLastLocation().getLocation().getX(), (float) LocationController.getLastLocation().getLocation().getY());
            }
            if (this.myCoord == null) {
                // The box is set to null, not left empty, so the callers' null checks skip
                // fitting.
                this.mapBounds = null;
                return;
            }
            float minx = Math.min(this.rescuerCoord.getX(), this.myCoord.getX());
            float miny = Math.min(this.rescuerCoord.getY(), this.myCoord.getY());
            float maxx = Math.max(this.rescuerCoord.getX(), this.myCoord.getX());
            float maxy = Math.max(this.rescuerCoord.getY(), this.myCoord.getY());
            this.mapBounds.setMinX(minx);
            this.mapBounds.setMinY(miny);
            this.mapBounds.setMaxX(maxx);
            this.mapBounds.setMaxY(maxy);
            return;
        }
        this.mapBounds = null;
    }

    private void showRescuerOnMap() {
        // A selected rescuer is redrawn selected without forcing a move. Otherwise it is redrawn
        // normal, and the view may be auto-fitted under the same conditions as in
        // refreshMyLocation.
        if (this.rescuerSelected) {
            showRescuer(false);
            return;
        }
        showNormalRescuer();
        if (this.mapBounds != null && ((LocationController.getInstance().getBrowseStatus() == LocationController.LocationStatus.BROWS || !this.autoCentered) && !this.userInteracting)) {
            MapLocationManager.getInstance().browse();
            MapLocationManager.getInstance().setMapState(false, false);
            zoomToBound(this.mapBounds, true, 18);
            this.autoCentered = true;
        }
    }

    private void showRescuer(boolean needToZoom) {
        if (this.rescuerCoord == null) {
            return;
        }
        this.rescuerSelected = true;
        // The old marker and popup are removed before new ones are added, so only one rescuer
        // marker exists at a time.
        clearRescuerOverlays();
        this.rescuerOverlay = MapViewOverLay.getInstance().createMarker(this.rescuerCoord, R.drawable.sogounav_sd_ico_map_pointer_rescue_selected, false);
        // The map follows the rescuer only in BROWS status. During user interaction it follows
        // only when needToZoom is true, and the move animates over 600 ms.
        if (this.mapCtrl != null && LocationController.getInstance().getBrowseStatus() == LocationController.LocationStatus.BROWS && (!this.userInteracting || needToZoom)) {
            this.mapCtrl.moveTo(this.rescuerCoord, this.mapCtrl.getScreenCenter(), true, 600L, 0, null);
        }
        MapViewOverLay.getInstance().addBackPoint(this.rescuerOverlay);
        if (this.rescueQueryClient != null) {
            // The popup handle is kept so that clearRescuerOverlays can hide the popup on the next
            // redraw.
            this.rescueQueryHandle = this.rescueQueryClient.showPopup(MapUtils.getMainActivity(), 3, this.rescuerCoord.getX(), this.rescuerCoord.getY(), null, -1, this.rescuerName);
        }
        // The icon change is posted to the UI thread.
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RoadsideRescuePage.this.rescuePanel != null) {
                    RoadsideRescuePage.this.rescuePanel.setRescueIcon(R.drawable.sogounav_sd_ico_rescue_selected);
                }
            }
        });
    }

    private void clearRescuerOverlays() {
        if (this.rescuerOverlay != null) {
            MapViewOverLay.getInstance().removeFrontAndBackPoint(this.rescuerOverlay);
        }
        if (this.rescueQueryHandle != null && this.rescueQueryClient != null) {
            this.rescueQueryClient.hidePopup(this.rescueQueryHandle);
        }
    }

    private void showNormalRescuer() {
        if (this.rescuerCoord == null) {
            return;
        }
        this.rescuerSelected = false;
        clearRescuerOverlays();
        this.rescuerOverlay = MapViewOverLay.getInstance().createMarker(this.rescuerCoord, R.drawable.sogounav_sd_ico_map_pointer_rescue_normal, false);
        // Tapping the normal marker selects the rescuer through onRescuerTapped.
        this.rescuerOverlay.addListener(new Overlay.Listener() {
            @Override
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate c) {
                RoadsideRescuePage.this.onRescuerTapped();
            }
        });
        MapViewOverLay.getInstance().addBackPoint(this.rescuerOverlay);
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RoadsideRescuePage.this.rescuePanel != null) {
                    // Picks the night or day unselected icon, matching the choice in
                    // RescuePanel.applyTheme.
                    RoadsideRescuePage.this.rescuePanel.setRescueIcon(UiModeController.getInstance().isNightMode() ? R.drawable.sogounav_sd_ico_rescue_night_normal : R.drawable.sogounav_sd_ico_rescue_normal);
                }
            }
        });
    }
}
