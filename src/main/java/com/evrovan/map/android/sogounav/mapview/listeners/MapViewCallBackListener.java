/*
 * Receives touch and map-state callbacks from the map view and turns them into page actions,
 * location-mode switches and usage logs. Most results are posted to the main activity's UI thread
 * and passed to the MapPage given at construction. A drag needs onDragInit to record a starting
 * point before onDrag can react, and onDragOver to end it. A long press is built on the UI thread
 * in onLongClick and reported again in onTouchUp. Boolean flags keep the drag, multi-finger and
 * double-tap user logs from repeating, and mZoomed limits zoom notices to one per touch.
 */
package com.evrovan.map.android.sogounav.mapview.listeners;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mapview.listener.MapViewCallBackInterface;
import com.evrovan.map.mobile.engine.core.MapStatus;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.utils.PointUtils;

import java.util.HashMap;
import java.util.Map;

public class MapViewCallBackListener implements MapViewCallBackInterface {

    /**
     * Map center at drag start, as a geographic coordinate and as its screen pixel; both are set
     * only by onDragInit and stay null until it first runs.
     */
    private Coordinate mLastMapCenterGeo;
    private Pixel mLastMapCenterPix;
    /**
     * Finger position at drag start, moved forward once a drag is recognised.
     */
    private int mLastX;
    private int mLastY;
    private MainActivity mMainActivity = null;
    private LocationController mLocCtrl;
    private MapWrapperController mMapCtrl;
    private MapPage mMapPage;
    /**
     * Set after the first log of each kind so the multi-finger, double-tap and drag user logs are
     * sent once; only mDraged can be cleared again, through setDraged.
     */
    private boolean mOnDoubleSingleTabed = false;
    private boolean mOnDoubleTabed = false;
    private boolean mDraged = false;
    private boolean mDragging = false;

    // used for long press
    protected Coordinate mLongClickGeo = null;
    protected Poi mLongClickPoi = null;

    protected boolean isLongClicking = false;
    /**
     * Pixel threshold that both the finger travel and the map center's screen shift must pass
     * before a drag counts.
     */
    public static final int MIN_DRAG_PIX = 30;

    // used by long press in the action state,when
    // longpress is waiting,once user touched the screen
    // one time,the LongPressed Object is no longer the waiting state
    private boolean mLongPressWaiting;

    /**
     * Set by the first zoom callback of a touch and cleared in onTouchUp, so onZoomOcurred fires
     * at most once per touch.
     */
    private boolean mZoomed = false;

    public MapViewCallBackListener(MapPage mapPage) {
        mMapPage = mapPage;

        mLongPressWaiting = false;

        // The activity, map controller and location controller are read once here; if no activity
        // exists yet, mMapCtrl and mLocCtrl stay null and the later code that checks the
        // mMainActivity field skips its work.
        mMainActivity = SysUtils.getMainActivity();

        if (mMainActivity != null) {
            mMapCtrl = mMapPage.getMapController();
            mLocCtrl = LocationController.getInstance();
        }
    }

    public void setDraged(boolean draged) {
        this.mDraged = draged;
    }

    /**
     * 地图点击事件
     * 
     * @param coordinate
     */
    private void doMapClick(final Coordinate coordinate) {
        mMapPage.onMapClicked(coordinate);
    }
   

    public void onMapClick(final Coordinate coordinate) {
        // The click is posted to the UI thread, and it is dropped when no main activity is
        // available.
        MainActivity mainActivity = SysUtils.getMainActivity();

        if (mainActivity != null) {
            mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doMapClick(coordinate);
                        }
                    });
        }
    }

    public void onMapLevelChanged(byte level) {
        mMapPage.onMapLevelChanged(level);
    }

    protected Coordinate getGeo() {

        // Returns the current location in geometry coordinates, or null when there is no location
        // info or it has no location.
        return LocationController.getCurrentLocationInfo() != null && LocationController.getCurrentLocationInfo().getLocation() != null ? PointUtils
                .transEngineCoordToGeometryCoord(LocationController.getCurrentLocationInfo().getLocation())
                : null;
    }

    @Override
    public boolean onClick(int x, int y) {
        // Projects the tapped screen pixel onto the ground with rayGround, converts the engine
        // coordinate to a geometry coordinate and dispatches it; returning false leaves the event
        // to the map view.
        onMapClick(PointUtils.transEngineCoordToGeometryCoord(SysUtils.getMapCtrl().rayGround(new Pixel(x, y))));
        return false;
    }

    @Override
    public boolean onDrag(int fingerCount, int x, int y, double dx, double dy) {
        // A local variable that hides the field; the activity is read fresh on every drag event.
        MainActivity mMainActivity = SysUtils.getMainActivity();
        // mDragging makes the drag fire only once per gesture until onDragOver clears it, and the
        // null check skips drags that had no onDragInit. Example: start (100,100), finger now
        // (140,105): |100-140| = 40 > 30, so the finger test passes, and the map center must also
        // have moved more than 30 px.
        if (null != mMainActivity && !mDragging && null != mLastMapCenterGeo) {
            Pixel p = SysUtils.getMapCtrl().rayScreen(PointUtils.transGeometryCoordToEngineCoord(mLastMapCenterGeo));
            // Compares both the finger movement since onDragInit and how far the starting map
            // center has moved on screen, each against MIN_DRAG_PIX. Both must pass.
            if ((Math.abs(mLastX - x) > MIN_DRAG_PIX || Math.abs(mLastY - y) > MIN_DRAG_PIX)
                    && (Math.abs(mLastMapCenterPix.getX() - p.getX()) > MIN_DRAG_PIX || Math.abs(mLastMapCenterPix.getY() - p.getY()) > MIN_DRAG_PIX)) {
                mDragging = true;

                // A real drag switches the location button to browse mode, so the map stops
                // following the location.
                LocBtnManager.getInstance().gotoBrows();

                onDragOcurred(fingerCount, x, y, dx, dy);

                mLastX = x;
                mLastY = y;

            }
        }

        return false;
    }

    @Override
    public boolean onDragInit(int fingerCount, int x, int y) {
        mLastX = x;
        mLastY = y;
        // Stores the center as a geo point and projects it back to a pixel, so onDrag can later
        // measure the center's shift on screen against this pixel.
        mLastMapCenterGeo = PointUtils.transEngineCoordToGeometryCoord(SysUtils.getMapCtrl().getMapScreenCenter());
        mLastMapCenterPix = SysUtils.getMapCtrl().rayScreen(PointUtils.transGeometryCoordToEngineCoord(mLastMapCenterGeo));

        return false;
    }

    @Override
    public boolean onDragOver() {
        // The drag usage log is sent only for the first finished drag unless setDraged(false)
        // clears the flag; mDragging is cleared every time so the next drag can be detected.
        if (!mDraged) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("e", "301");
            m.put("action", "3");
            LogUtils.sendUserLog(m);
            mDraged = true;
        }

        mDragging = false;
        return false;
    }

    @Override
    public void onMapGestureChange(int oldType, int newType) {

        int id = 0;
        // Maps gesture types 1 to 6 to UI log ids; any other type leaves id at 0 and returns
        // early, so no log is written.
        switch (newType) {
        case 1:
            id = R.id.sogounav_map_op_df_zoom_in;
            break;
        case 2:
            id = R.id.sogounav_map_op_df_zoom_out;
            break;
        case 3:
            id = R.id.sogounav_map_op_s_zoom_in;
            break;
        case 4:
            id = R.id.sogounav_map_op_s_zoom_out;
            break;
        case 5:
            id = R.id.sogounav_map_op_dt_zoom_in;
            break;
        case 6:
            id = R.id.sogounav_map_op_dc_zoom_out;
            break;
        default:
            break;
        }

        if (id == 0)
            return;

        // A final copy is needed because id is reassigned and the anonymous Runnable can capture
        // only final or effectively final locals.
        final int logId = id;
        MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity != null) {
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    UILogUnit uiLogUnit = UILogUnit.create().setId(logId);
                    LogProcess.setUILog(uiLogUnit);
                }
            });
        }

    }

    @Override
    public void onTouchUp(final int x, final int y, final int z) {
        // Each touch-up re-arms the once-per-touch zoom notice in onLocationZChanged.
        mZoomed = false;
        // Only a touch that ended a long press is reported, with the POI built in onLongClick; the
        // POI is read when the Runnable runs, not when the touch ends.
        if (isLongClicking) {
            isLongClicking = false;
            final int upX = x;
            final int upY = y;
            final int upZ = z;
            MainActivity mainActivity = SysUtils.getMainActivity();
            if (mainActivity != null) {
                mainActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mMapPage.onLongPressUp(mLongClickPoi, upX, upY, upZ);
                    }
                });
            }
        }
    }
    
    @Override
    public boolean onLongClick(final int x, final int y) {
        isLongClicking = true;
        // Cleared at once so that the page never receives a POI from an earlier press.
        mLongClickPoi = null;

        MainActivity mainActivity = SysUtils.getMainActivity();

        if (mainActivity != null) {

            mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Coordinate coord = PointUtils.transEngineCoordToGeometryCoord(mMapPage.getMapController().rayGround(new Pixel(x, y)));
                            // A new Coordinate is made from the converted X and Y so that
                            // doLongPress builds the POI from that copy.
                            mLongClickGeo = new Coordinate(coord.getX(), coord.getY());
                            doLongPress();
                            mMapPage.onLongPressed(mLongClickPoi);
                        }
                    });
        }
        // If no activity is available, isLongClicking still stays true, and it is cleared on the
        // next onTouchUp.
        return false;
    }

    /**
     * 双指抬起
     */
    @Override
    public boolean onMutiFingerClick(final int x,final  int y,final  int z) {
        // Only sends the first multi-finger tap log; the gesture itself is left to the map view by
        // returning false.
        if (!mOnDoubleSingleTabed) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("e", "301");
            m.put("action", "10");
           
            LogUtils.sendUserLog(m);
            mOnDoubleSingleTabed = true;
        }

        return false;
    }

    /**
     * double tap event
     */
    @Override
    public boolean onMutiTimeClick(int x, int y, int z) {
        if (!mOnDoubleTabed) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("e", "301");
            m.put("action", "9");
            
            LogUtils.sendUserLog(m);
            mOnDoubleTabed = true;
        }

        // Uses the activity captured at construction, which is also the condition under which
        // mLocCtrl was set. While locating, a double tap drops to browse mode; while navigating or
        // following, the map animates back to the current location at the current center pixel.
        if (null != mMainActivity) {
            LocationController.LocationStatus locStatus = mLocCtrl.getLocationStatus();
            LocationInfo loc = LocationController.getCurrentLocationInfo();
            if (locStatus == LocationController.LocationStatus.LOCATING) {
                LocBtnManager.getInstance().gotoBrows();
            }

            if (LocationController.LocationStatus.NAV == locStatus || LocationController.LocationStatus.FOLLOW == locStatus) {
                if (loc != null) {

                    Coordinate coordinate = PointUtils.transEngineCoordToGeometryCoord(loc.getLocation());
                    // This local variable hides the field and reads the controller fresh from the
                    // page.
                    MapWrapperController mMapCtrl = mMapPage.getMapController();
                    mMapCtrl.moveTo(coordinate, mMapCtrl.getCenterPix(), true, MapWrapperController.ANIM_TIME, -1, null);

                }
            }
        }
        return false;
    }

    public boolean isLongPressWaiting() {
        return mLongPressWaiting;
    }

    public void setLongPressWaiting(boolean state) {
        mLongPressWaiting = state;
    }

    private void doLongPress() {
        // Builds a plain POI with the common caption at the pressed point and marks the long press
        // as waiting.
        if (mLongClickGeo != null) {

            String caption = SysUtils.getString(R.string.sogounav_common_point_on_map);

            mLongClickPoi = new Poi();
            mLongClickPoi.setName(caption);
            mLongClickPoi.setCoord(mLongClickGeo);
            mLongClickPoi.setType(Poi.PoiType.NORMAL);

            setLongPressWaiting(true);

            // The inner BROWS test cannot change the result, so any one of LOCATING, NAV or FOLLOW
            // moves the location button to browse; other states are kept.
            LocationController.LocationStatus locStatus = LocationController.getInstance().getLocationStatus();
            if (locStatus == LocationController.LocationStatus.LOCATING) {
                LocBtnManager.getInstance().gotoBrows();
            }

            if (locStatus != LocationController.LocationStatus.BROWS) {
                if (LocationController.LocationStatus.NAV == locStatus || LocationController.LocationStatus.FOLLOW == locStatus) {
                    LocBtnManager.getInstance().gotoBrows();
                }
            }
        }
    }

    /**
     * The gesture arguments are not passed on; the page is only told that a drag happened, and
     * only when both the activity and the page exist.
     */
    private void onDragOcurred(int fingerCount, int x, int y, double dx, double dy) {
        MainActivity mMainActivity = SysUtils.getMainActivity();
        if (null != mMainActivity) {
            if (mMapPage != null) {
                mMapPage.onDragOcurred();
            }
        }
    }

    @Override
    public void onLocationZChanged(double speed) {
        // The first zoom change in a touch notifies the page; later ones are ignored until
        // onTouchUp resets mZoomed.
        if(!mZoomed){
            mZoomed=true;
            onZoomOcurred();
        }
        // The speech controller is told only when the zoom level differs from the last one seen.
        // lastLevel starts at 0, so the first nonzero level always triggers it.
        if (mMapCtrl != null && lastLevel != mMapCtrl.getZoom()) {
            lastLevel = mMapCtrl.getZoom();

            AISpeechControler.getInstance().onZoomChanged();
        }
    }

    private void onZoomOcurred() {
        MainActivity mMainActivity = SysUtils.getMainActivity();
        if (null != mMainActivity) {
            if (mMapPage != null) {
                mMapPage.onZoomOcurred();
            }
        }
    }

    
    /**
     * Last zoom level passed to the speech controller.
     */
    int lastLevel = 0;

    @Override
    public void onFlingOver() {
    }

    @Override
    public boolean onFling(double velocityX, double velocityY) {
        return false;
    }

    @Override
    public void onTouchDown(int x, int y, int z) {

    }

    @Override
    public void onTouchMove(int x, int y, int z) {

    }

    @Override
    public void onLocationXYChanged(double x, double y) {
    }

    @Override
    public void onRotateXChanged(double x) {
    }

    @Override
    public void onRotateZChanged(double z) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChanging(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinished(MapStatus mapStatus) {
        // Nothing happens while navigating; if there is no location controller, the map is still
        // reported as stilled.
        if (mLocCtrl == null || !mLocCtrl.isNaving()) {
            notifyMapViewStilled();
        }

    }

    private void notifyMapViewStilled() {
        if (null != mMainActivity) {
            mMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MapWrapperController mMapCtrl = SysUtils.getMapCtrl();

                    // Updates the zoom buttons, then runs the orientation sensor only while the
                    // current location is visible on screen, and last tells the page the map has
                    // stopped.
                    if (mMapCtrl != null) {
                        // 针对于拖动前 缩放按钮无变化的情况下
                        SogouNavActivityStateProcessor.getInstance().getMapOperationController().updateZoomBtn();

                        LocationInfo loc = LocationController.getCurrentLocationInfo();
                        if (mMapCtrl.isLocInScreen(loc)) {
                            mLocCtrl.resumeOriSensor();
                        } else {
                            mLocCtrl.pauseOriSensor();
                        }

                        if (mMapPage != null) {
                            mMapPage.onStilled();
                        }
                    } // if mMapCtrl
                }
            });
        } // null != mMainActivity
    }

	/**
	 * Adds the zoom level, the screen center and the current location as "x:y" strings to the
	 * given log map. Example: zoom 15 puts "level"="15". It does nothing when the map or the map
	 * controller is null, and it leaves out currentPos when no location is known.
	 */
	public static void addMapStatusInfoExtraInfo(Map<String, String> m) {
		if (null == m || null == SysUtils.getMapCtrl())
			return;
		MapWrapperController mapCtrl = SysUtils.getMapCtrl();
		if (mapCtrl != null) {
			m.put("level", "" + mapCtrl.getZoom());
			if (mapCtrl.getMapScreenCenter() != null)
				m.put("centerPos", mapCtrl.getMapScreenCenter().getX()
						+ ":" + mapCtrl.getMapScreenCenter().getY());
		}
		if (LocationController.getCurrentLocationInfo() != null
				&& LocationController.getCurrentLocationInfo().getLocation() != null) {
			m.put("currentPos", LocationController.getCurrentLocationInfo().getLocation().getX() + ":"
					+ LocationController.getCurrentLocationInfo().getLocation().getY());
		}
	}
    
}
