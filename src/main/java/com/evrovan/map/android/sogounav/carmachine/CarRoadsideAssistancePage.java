/*
 * Shows a landscape map page that repeatedly asks a server where the roadside rescuer for this
 * vehicle's VIN is, and draws that spot as a marker alongside the car's own location. Polling
 * starts in onStart and stops in onStop; each finished or failed query schedules the next one
 * through doNextQuery, at most one task being held at a time. Query results, location updates and
 * delayed zoom resets all reach the map through messages on a main-looper Handler. Rescuer and car
 * positions feed updateBound, whose box is used to fit both on screen unless the user has moved
 * the map. An 8-second delayed message later restores that view and returns the marker to its
 * normal state.
 */
package com.evrovan.map.android.sogounav.carmachine;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeCtrl;
import com.evrovan.map.android.sogounav.asynctasks.CarRescuerPositionTask;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.ConvertorLLMer;
import com.evrovan.map.mobile.utils.LocationUtils;

/**
 * 车机端 路边救援页面
 */
public class CarRoadsideAssistancePage extends MapPage implements CarRoadsideAssistancePageView.OnViewClickListener {

    private static final String EXTRA_RESCUER_PHONE_NUM = "rescuerPhoneNum";

    /**
     * Message codes dispatched by mHandler; removing a pending code before sending it keeps at
     * most one of each queued.
     */
    private static final int MSG_GET_RESCUER_POSITION = 0;

    private static final int MSG_UPDATE_RESCUER_POSITION = 1;

    private static final int MSG_UPDATE_CURRENT_POSITION = 2;

    private static final int MSG_ZOOM_BOUND = 3;

    /**
     * Minimum spacing in milliseconds between query starts; doNextQuery also waits half of it
     * (1000 ms) when a new query comes too soon.
     */
    private long QUERY_MIN_INTERVAL = 2 * 1000;

    public static final String INTENT_REQ_OPEN_RESCUER_POSITION_KEY = "reqCode";
    public static final int INTENT_FLAG_OPEN_RESCUER_POSITION_CODE = 0x65;
    public static final int INTENT_REQ_OPEN_RESCUER_POSITION_CODE = 0x01;

    /**
     * The single in-flight query; stopQueryTask cancels it before a new one is created or when the
     * page stops.
     */
    private CarRescuerPositionTask mTask;
    /**
     * Wall-clock time of the last doNextQuery call, not of the request itself.
     */
    private long mLastQueryTime;
    CarRoadsideAssistancePageView mView;

    // 当前位置
    private Coordinate mCurrentPosition;

    // 救援员位置
    private Coordinate mRescuerPosition;

    // 救援点要素
    private OverPoint mRescuerPositionPoint;

    // 救援点Context Menu
    private PoiRescuerPositionPopWin mPoiRescuerPositionPopWin;

    /**
     * Rescuer POI name from the last successful query, shown in the pop-up when the marker is
     * selected.
     */
    private String mAddress;

    private PoiRescuerPositionPopWin.PoiRescuerPositionPopWinView mPoiRescuerPositionPopWinView;

    /**
     * Box spanning the rescuer and the car; set to null by updateBound whenever either position is
     * unknown, which disables auto-zoom.
     */
    private Bound mZoomBound;

    /**
     * False until the first auto-zoom; before that, the map fits the bound whatever the location
     * status, afterwards only in BROWS status.
     */
    private boolean shouldZoomBoundAuto = false;

    // 手动操作地图之后，不再自动移动地图；处理MSG_ZOOM_BOUND时复原为false
    private boolean isDragged = false;

    /**
     * True while the selected marker and pop-up are shown; decides which icon redraws use and
     * blocks auto-zoom on location updates.
     */
    private volatile boolean isRescuerPositionSelected;

    /**
     * super.dispatchMessage runs first, then the switch acts on msg.what, so all this work runs on
     * the main thread in message order.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {

                case MSG_GET_RESCUER_POSITION:
                    doGetRescuerPositon();
                    break;
                case MSG_UPDATE_RESCUER_POSITION:
                    updateRescuerPosition();
                    break;
                case MSG_UPDATE_CURRENT_POSITION:
                    updatecurrentPosition();
                    break;
                // Timer for restoring the overview: clears the manual-move flag, fits both
                // positions again at up to zoom 18, and returns a selected marker to normal.
                case MSG_ZOOM_BOUND: {
                    isDragged = false;
                    if (mZoomBound != null) {
                        LocBtnManager.getInstance().gotoBrows();
                        LocBtnManager.getInstance().resetTo2DMap(false, false);
                        zoomToBound(mZoomBound, true, 18);
                    }
                    if (isRescuerPositionSelected) {
                        drawNormalRescuerPos();
                    }
                }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Limits the server error toast to one per onStart.
     */
    private boolean hasShowErrorToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPoiRescuerPositionPopWin = new PoiRescuerPositionPopWin();
        handleIntent(getArguments());

        SysUtils.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);

        setArguments(arguments);
        handleIntent(arguments);
    }

    private void handleIntent(Bundle arguments) {
    }

    @Override
    protected void initPageData() {
    }

    @Override
    protected void restorePageStateAfterConfigChange() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarting the page cancels any old task, allows a new error toast and fires an
        // immediate query, replacing any queued one.
        stopQueryTask();
        hasShowErrorToast = false;
        mHandler.removeMessages(MSG_GET_RESCUER_POSITION);
        mHandler.sendEmptyMessage(MSG_GET_RESCUER_POSITION);

        // These listeners are removed again in onStop, so they only fire while the page is
        // started.
        LocationController.getInstance().addListener(mLocationListener);
        LocBtnManager.getInstance().addListener(mOnStatusChangedListener);
        if (mMapOperationCtrl != null) {
            mMapOperationCtrl.setZoomVisibility(View.VISIBLE);
            mMapOperationCtrl.setGpsVisibility(View.VISIBLE);
            mMapOperationCtrl.setTrafficVisibility(View.GONE);
            mMapOperationCtrl.setRefreshButtonVisibility(View.GONE);
            if(SysUtils.isStatusBarSwitchOn()){
                mMapOperationCtrl.setStatusBarVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            }
        }

        int zoomMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_margin);
        // The bottom map margin is twice the others.
        mMapCtrl.setMargin(zoomMargin, zoomMargin, zoomMargin, zoomMargin * 2);
        mMapOperationCtrl.setMargin(0, 0, 0, 0, true);

        UiModeCtrl.getInstance().registerUiChangedListener(uiChangedListener);
    }

    private void stopQueryTask() {
        if (mTask != null)
            mTask.cancel(true);

        mTask = null;
    }

    /**
     * Builds the query from the vehicle VIN with an empty request phone; the listener both handles
     * the result and keeps polling going.
     */
    private void doGetRescuerPositon() {
        stopQueryTask();
        CarRescuerPositionQueryParams params = new CarRescuerPositionQueryParams();
        String carMachineId = CarmachineHandleUtils.getCarMachineVinNumber();
        Log.e("carmachine", " doGetRescuerPositon>>>>carMachineId =" + carMachineId);

        // Without the vehicle VIN there is no rescue to ask for; the rescuer button then reports
        // that no rescue information was fetched.
        if (!NullUtils.isNotNull(carMachineId)) {
            return;
        }
        params.setCarVin(carMachineId);
        params.setRequestPhone("");
        mTask = new CarRescuerPositionTask(SysUtils.getMainActivity(),
                new CarRescuerPositionTask.CarRescuerPositionListener() {

                    @Override
                    public void onQueryComplete(CarRescuerPositionQueryResult result) {
                        // Scheduling the next query first keeps polling alive whether or not the
                        // result holds a position.
                        doNextQuery();

                        if (result != null && result.getRescuerPoi() != null && result.getRescuerPoi().getCoord() != null) {

                            // The server coordinate is converted from Baidu to WGS84 and then to
                            // Mercator, the coordinate space used for map points.
                            double[] wgs = LocationUtils.baiduToWGS84(result.getRescuerPoi().getCoord().getX(), result
                                    .getRescuerPoi().getCoord().getY());
                            double[] mer = ConvertorLLMer.LL2Mer(wgs[0], wgs[1]);
                            mRescuerPosition = new Coordinate((float) mer[0], (float) mer[1]);
                            // The bound is refreshed before the redraw message so the zoom in
                            // updateRescuerPosition sees the new box.
                            updateBound();
                            mAddress = result.getRescuerPoi().getName();
                            mHandler.removeMessages(MSG_UPDATE_RESCUER_POSITION);
                            mHandler.sendEmptyMessage(MSG_UPDATE_RESCUER_POSITION);
                        } else {
                            // Without a position, a server message is toasted only when it is
                            // non-empty, the result code is positive, and no toast was shown since
                            // onStart.
                            if (!hasShowErrorToast && result!=null && NullUtils.isNotNull(result.getRescuerResultMsg()) && result.getRescuerResultCode()>0) {
                                hasShowErrorToast =true;
                                SogouMapToast.makeText(SysUtils.getApp(), result.getRescuerResultMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onQueryFailed() {
                        // A failed query still schedules the next one, so polling does not stop on
                        // network errors.
                        doNextQuery();
                    }
                });
        mTask.safeExecute(params);

    }

    /**
     * Redraws the marker in its current state; in the normal state it also fits the bound if one
     * exists, the map was not moved by hand, and either no auto-zoom happened yet or the location
     * mode is BROWS.
     */
    private void updateRescuerPosition() {
        if (isRescuerPositionSelected) {
            drawSelectRescuerPos();
        } else {
            drawNormalRescuerPos();
            if (mZoomBound != null && (LocationController.getInstance().getLocationStatus() == LocationController.LocationStatus.BROWS || !shouldZoomBoundAuto) && !isDragged) {
                LocBtnManager.getInstance().gotoBrows();
                LocBtnManager.getInstance().resetTo2DMap(false, false);
                zoomToBound(mZoomBound, true, 18);
                shouldZoomBoundAuto = true;
            }
        }
    }

    /**
     * Replaces the marker with the selected icon, pans to it only in BROWS mode without a manual
     * move, opens the address pop-up and switches the rescuer button image.
     */
    private void drawSelectRescuerPos() {
        if (mRescuerPosition == null) {
            return;
        }

        isRescuerPositionSelected = true;
        removeRescuerPostionOverLay();

        mRescuerPositionPoint = MapViewOverLay.getInstance().createOverPoint(mRescuerPosition, R.drawable.sogounav_sd_ico_map_pointer_rescue_selected, false);
        if (mMapCtrl != null && LocationController.getInstance().getLocationStatus() == LocationController.LocationStatus.BROWS && !isDragged) {
            mMapCtrl.moveTo(mRescuerPosition, mMapCtrl.getCenterPix(), true, 300, 0, null);
        }
        MapViewOverLay.getInstance().addPoint(mRescuerPositionPoint);
        if (mPoiRescuerPositionPopWin != null) {
            mPoiRescuerPositionPopWinView = mPoiRescuerPositionPopWin.showPopWin(SysUtils.getMainActivity(), mAddress, mRescuerPosition.getX(), mRescuerPosition.getY(), null);
        }
        // The button image is changed through a main-thread post, so it stays on the UI thread
        // even if this runs from elsewhere.
        MainHandler.post2Main(new Runnable() {

            @Override
            public void run() {
                if (mView != null) {
                    mView.updateRescuerImg(R.drawable.sogounav_sd_ico_rescue_selected);
                }

            }

        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(SysUtils.isStatusBarSwitchOn()){
            mMapOperationCtrl.setStatusBarVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        }
    }

    /**
     * Replaces the marker with the normal icon and a click listener that selects it; the button
     * image follows the current day or night mode.
     */
    private void drawNormalRescuerPos() {
        if (mRescuerPosition == null) {
            return;
        }
        isRescuerPositionSelected = false;
        removeRescuerPostionOverLay();
        mRescuerPositionPoint = MapViewOverLay.getInstance().createOverPoint(mRescuerPosition, R.drawable.sogounav_sd_ico_map_pointer_rescue_normal, false);
        mRescuerPositionPoint.addListener(new Overlay.Listener() {
            @Override
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate point) {
                onRescuerPointClick();
            }
        });
        MapViewOverLay.getInstance().addPoint(mRescuerPositionPoint);
        MainHandler.post2Main(new Runnable() {

            @Override
            public void run() {
                if (mView != null) {
                    mView.updateRescuerImg(UiModeCtrl.getInstance().isCurrentNigthMode() ? R.drawable.sogounav_sd_ico_rescue_night_normal : R.drawable.sogounav_sd_ico_rescue_normal);
                }
            }

        });
    }

    /**
     * Zooms in to level 14 only when further out, selects the marker, and restarts the 8-second
     * timer that restores the overview and deselects it.
     */
    private void onRescuerPointClick() {
        if (mRescuerPosition == null) {
            return;
        }

        if (mMapCtrl.getZoom() < 14) {
            mMapCtrl.zoomTo(14, mMapCtrl.getCenterPix(), true, 300, 0, null);
        }
        drawSelectRescuerPos();
        mHandler.removeMessages(MSG_ZOOM_BOUND);
        mHandler.sendEmptyMessageDelayed(MSG_ZOOM_BOUND, 8000);
    }

    @Override
    protected void onZoomInClicked() {
        super.onZoomInClicked();
        isDragged = true;
        mHandler.removeMessages(MSG_ZOOM_BOUND);
        mHandler.sendEmptyMessageDelayed(MSG_ZOOM_BOUND, 8000);
    }

    @Override
    protected void onZoomOutClicked() {
        super.onZoomOutClicked();
        isDragged = true;
        mHandler.removeMessages(MSG_ZOOM_BOUND);
        mHandler.sendEmptyMessageDelayed(MSG_ZOOM_BOUND, 8000);
    }

    /**
     * On each location update, fits the bound under the same rules as updateRescuerPosition, but
     * never while the marker is selected.
     */
    private void updatecurrentPosition() {
        removeCurrentPositionOverLay();
        if (mZoomBound != null && !isRescuerPositionSelected && (LocationController.getInstance().getLocationStatus() == LocationController.LocationStatus.BROWS || !shouldZoomBoundAuto) && !isDragged) {
            LocBtnManager.getInstance().gotoBrows();
            LocBtnManager.getInstance().resetTo2DMap(false, false);
            zoomToBound(mZoomBound, true, 18);
            shouldZoomBoundAuto = true;
        }
    }

    @Override
    public void onDragOcurred() {
        super.onDragOcurred();
        isDragged = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        removeRescuerPostionOverLay();
        removeCurrentPositionOverLay();
    }

    private void removeCurrentPositionOverLay() {
    }

    /**
     * Takes the marker off the map and hides the pop-up if one was shown; callers then draw a
     * fresh marker.
     */
    private void removeRescuerPostionOverLay() {
        if (mRescuerPositionPoint != null) {
            MapViewOverLay.getInstance().removePoint(mRescuerPositionPoint);
        }
        if (mPoiRescuerPositionPopWinView != null && mPoiRescuerPositionPopWin != null) {
            mPoiRescuerPositionPopWin.hidePopWin(mPoiRescuerPositionPopWinView);
        }
    }

    /**
     * Polling stops here when the page is detached, the activity is missing or in the background;
     * only onStart restarts it. Example: last call at 0 ms, now 2500 ms gives 2500 >= 2000, so
     * query at once; now 1500 ms gives a 1000 ms delay.
     */
    private void doNextQuery() {
        if (isDetached())
            return;
        if (SysUtils.getMainActivity() == null)
            return;
        if (SysUtils.getMainActivity().isInBackground())
            return;

        long now = System.currentTimeMillis();

        mHandler.removeMessages(MSG_GET_RESCUER_POSITION);

        if (now - mLastQueryTime >= QUERY_MIN_INTERVAL) {
            mHandler.sendEmptyMessage(MSG_GET_RESCUER_POSITION);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_GET_RESCUER_POSITION, QUERY_MIN_INTERVAL / 2);
        }
        mLastQueryTime = now;

    }

    @Override
    public void onStop() {
        super.onStop();
        stopQueryTask();
        mHandler.removeMessages(MSG_GET_RESCUER_POSITION);
        LocationController.getInstance().removeListener(mLocationListener);
        LocBtnManager.getInstance().removeListener(mOnStatusChangedListener);
        UiModeCtrl.getInstance().unregisterUiChangedListener(uiChangedListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new CarRoadsideAssistancePageView(SysUtils.getMainActivity(), this, this);
        return mView;
    }

    @Override
    public boolean onBackPressed() {
        SysUtils.getMainActivity().doExit();
        return true;
    }

    @Override
    public void onBackLeftClick() {
        SysUtils.getMainActivity().doExit();
    }

    /**
     * Stores each non-null fix as the car position, refreshes the bound, then queues one
     * current-position update.
     */
    private SgLocationListener.AbsLocationListener mLocationListener = new SgLocationListener.AbsLocationListener() {

        @Override
        public void onLocationChanged(LocationInfo info) {
            if (info != null && info.getLocation() != null) {
                mCurrentPosition = new Coordinate((float) info.getLocation().getX(), (float) info.getLocation().getY());
                updateBound();
                mHandler.removeMessages(MSG_UPDATE_CURRENT_POSITION);
                mHandler.sendEmptyMessage(MSG_UPDATE_CURRENT_POSITION);
            }
        }
    };

    /**
     * Any status other than LOCATING restarts the 8-second overview timer; leaving BROWS mode also
     * returns the marker to normal.
     */
    LocBtnManager.OnLocStatusChangedListener mOnStatusChangedListener = new LocBtnManager.OnLocStatusChangedListener() {

        @Override
        public void onLocStatusChanged(LocationController.LocationStatus status) {
            if (status != LocationController.LocationStatus.LOCATING) {
                mHandler.removeMessages(MSG_ZOOM_BOUND);
                mHandler.sendEmptyMessageDelayed(MSG_ZOOM_BOUND, 8000);
                if (status != LocationController.LocationStatus.BROWS) {
                    drawNormalRescuerPos();
                }
            }

        }
    };

    /**
     * Builds the min and max corners from both positions, reading the controller's last known
     * location if no update has arrived yet. Example: rescuer (10, 50) and car (30, 20) give min
     * (10, 20) and max (30, 50).
     */
    private void updateBound() {
        if (mZoomBound == null) {
            mZoomBound = new Bound();
        }
        if (mRescuerPosition != null) {
            if (mCurrentPosition == null && LocationController.getCurrentLocationInfo() != null && LocationController.getCurrentLocationInfo().getLocation() != null) {
                mCurrentPosition = new Coordinate((float) LocationController.getCurrentLocationInfo().getLocation().getX(), (float) LocationController.getCurrentLocationInfo().getLocation().getY());
            }
            if (mCurrentPosition == null) {
                mZoomBound = null;
                return;
            }
            float minX = Math.min(mRescuerPosition.getX(), mCurrentPosition.getX());
            float minY = Math.min(mRescuerPosition.getY(), mCurrentPosition.getY());
            float maxX = Math.max(mRescuerPosition.getX(), mCurrentPosition.getX());
            float maxY = Math.max(mRescuerPosition.getY(), mCurrentPosition.getY());

            mZoomBound.setMinX(minX);
            mZoomBound.setMinY(minY);
            mZoomBound.setMaxX(maxX);
            mZoomBound.setMaxY(maxY);
        } else {
            mZoomBound = null;
        }
    }

    @Override
    public void onRescuerBtnClick() {
        if (mRescuerPosition == null) {
            SogouMapToast.makeText(SysUtils.getApp(), SysUtils.getString(R.string.sogounav_unfetch_road_assistant_info), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isRescuerPositionSelected) {

            mHandler.removeMessages(MSG_ZOOM_BOUND);
            // A delay of 0 runs the overview reset at once instead of after 8 seconds.
            mHandler.sendEmptyMessageDelayed(MSG_ZOOM_BOUND, 0);

        } else {

            LocBtnManager.getInstance().gotoBrows();
            LocBtnManager.getInstance().resetTo2DMap(false, false);
            onRescuerPointClick();
        }
    }

    /**
     * Refreshes the page view when day or night mode changes; registered in onStart and removed in
     * onStop.
     */
    private UiModeCtrl.UiChangedListener uiChangedListener = new UiModeCtrl.UiChangedListener() {

        @Override
        public void onChanged(boolean isNightMode) {
            if (mView != null)
                mView.updateDayOrNightMode();
        }
    };

}
