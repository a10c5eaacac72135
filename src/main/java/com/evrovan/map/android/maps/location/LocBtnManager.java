/*
 * Moves the location status and the map camera between the browse, locating, nav, follow and 2D
 * follow modes. Each goto method sets the status on LocationController and notifies the registered
 * listeners. Then, if a current location exists, it runs a batch of animated map changes between
 * occupyBefore and occupyAfter, and finally pins the gesture zoom centre to the pixel used as the
 * anchor. The browsTo methods go straight to the target mode when a location is known. Otherwise
 * they enter LOCATING and request a fix through WaitLocatingListener, which is given the target
 * status. clear drops the singleton so the next getInstance rebuilds it from the current
 * controllers.
 */
package com.evrovan.map.android.maps.location;

import com.evrovan.map.android.maps.location.LocationController.LocationStatus;
import com.evrovan.map.android.maps.location.listeners.WaitLocatingListener;
import com.evrovan.map.android.maps.mapview.listeners.MapInitOverListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.inner.SafeIterateList;
import com.evrovan.map.mobile.location.inner.SafeIterateList.ISafeItorable;
import com.evrovan.map.mobile.location.provider.ScreenProvider;

public final class LocBtnManager {
    private MapWrapperController mMapCtrl;
    private LocationController mLocCtrl;

    /**
     * Notified on each status change through SafeIterateList's visitor; addListener skips
     * duplicates.
     */
    SafeIterateList<OnLocStatusChangedListener> mListeners = new SafeIterateList<>();
    
    /**
     * Duration in ms of each animated move, zoom and rotation in the goto methods.
     */
    private static final long STATUS_CHANGE_ANIM_TIME = 120;
    
    /**
     * Both controllers are captured once, so a different map controller is only picked up after
     * clear and a new getInstance.
     */
    private LocBtnManager() {
        mMapCtrl = SysUtils.getMapCtrl();
        mLocCtrl = LocationController.getInstance();
    }

    private static LocBtnManager sInstance = null;

    public static LocBtnManager getInstance() {
        if (sInstance == null)
            sInstance = new LocBtnManager();
        return sInstance;
    }

    public static void clear() {
        sInstance = null;
    }

    /**
     * Goes to NAV at once when a location is known; otherwise it waits for a fix and passes NAV on
     * as the target.
     */
    public void browsToNav() {
        LocationInfo info = LocationController.getCurrentLocationInfo();
        if (info != null) {
            gotoNav();
        } else {
            locatingToOther(LocationStatus.NAV);
        }
    }

    public void browsToFollow() {

        LocationInfo info = LocationController.getCurrentLocationInfo();
        if (info != null) {
            gotoFollow();
        } else {
            locatingToOther(LocationStatus.FOLLOW);
        }
    }

    public void browsToFollow2D() {
        LocationInfo info = LocationController.getCurrentLocationInfo();
        if (info != null) {
            gotoFollow2D();
        } else {
            locatingToOther(LocationStatus.FOLLOW2D);
        }
    }

    /**
     * Returns at once while already LOCATING, so repeated taps neither stack requests nor notify
     * again. The status is set before listeners run, so they see LOCATING on the controller.
     */
    public void locatingToOther(LocationStatus status) {
		if (mLocCtrl.getLocationStatus() == LocationStatus.LOCATING)
			return;

        mLocCtrl.setLocationStatus(LocationStatus.LOCATING);
        if(mListeners!=null){
            mListeners.iterate(new ISafeItorable<OnLocStatusChangedListener>() {
                
                @Override
                public void visit(OnLocStatusChangedListener s) {
                    s.onLocStatusChanged(LocationStatus.LOCATING);
                }
            });
        }

        // The waiting listener carries the target status. The timeout is 30 * 1000L = 30000 ms.
        mLocCtrl.requestLocation(WaitLocatingListener.getInstance(status),
                30 * 1000L);
    }

    public void gotoBrows() {

        if (mLocCtrl == null) {
            return;
        }
        mLocCtrl.setLocationStatus(LocationStatus.BROWS);

        // Removes the waiting listener, so a late fix cannot switch the map out of browse mode.
        mLocCtrl.removeListener(WaitLocatingListener.getInstance());
        MapInitOverListener.getInstance().abort(true);
        if(mListeners!=null){
            mListeners.iterate(new ISafeItorable<OnLocStatusChangedListener>() {
                
                @Override
                public void visit(OnLocStatusChangedListener s) {
                    s.onLocStatusChanged(LocationStatus.BROWS);
                }
            });
        }

        // Releases the screen only when not navigating and the keep-screen-on setting is off.
        if (!mLocCtrl.isNaving()) {
            if(!Settings.getInstance(SysUtils.getMainActivity()).getKeepScreenOn()){
                ScreenProvider.getInstance(SysUtils.getMainActivity().getApplicationContext()).release(SysUtils.getMainActivity());
            }
        }
        // Clears the force flag, then resets the gesture zoom centre to the map middle and
        // disables it. For a 1080x1920 map the middle is (540, 960).
        mLocCtrl.forceZoomtoMaxLevel(false);
        mMapCtrl.setGestureZoonCenter(mMapCtrl.getMapW() / 2, mMapCtrl.getMapH() / 2);
        mMapCtrl.setEnableGestureZoomCenter(false);
    }

    /**
     * Nav mode centres the map on the GPS point, north up, with no skew and no direction arrow.
     */
    public void gotoNav() {

        if (mLocCtrl == null) {
            return;
        }
        mLocCtrl.setLocationStatus(LocationStatus.NAV);
        if(mListeners!=null){
            mListeners.iterate(new ISafeItorable<OnLocStatusChangedListener>() {
                
                @Override
                public void visit(OnLocStatusChangedListener s) {
                    s.onLocStatusChanged(LocationStatus.NAV);
                }
            });
        }
        LocationInfo info = LocationController.getCurrentLocationInfo();
        // With no location the status and listeners still change, but the camera stays where it
        // is.
        if (info == null)
            return;

        // Uses the proper level unless the force flag is set. In that case the max level is used
        // once and the flag is cleared.
        int lvl = mLocCtrl.getPropMapLevel(mMapCtrl);

        if (mLocCtrl.isForceZoomtoMaxLevel()) {
            mLocCtrl.forceZoomtoMaxLevel(false);
            lvl = mLocCtrl.getZoomMaxLvl();
        }
        Pixel pix = mMapCtrl.getCenterPix();
        if (mMapCtrl.getGpsVisibility() != 0)
            mMapCtrl.setGpsVisibility(true);
        // occupyBefore and occupyAfter bracket the batch of camera changes, so any new map call
        // belongs between them.
        mMapCtrl.occupyBefore();
        mMapCtrl.setEnableRotateX(false);
        mMapCtrl.moveGpsTo(info.getLocation());
        mMapCtrl.skewMap(false);
        mMapCtrl.setGpsDirectionVisibility(false);

        if (info.getLocation() != null) {
            Coordinate ptTo = new Coordinate();
            ptTo.setX(info.getLocation().getX());
            ptTo.setY(info.getLocation().getY());
            mMapCtrl.moveTo(ptTo, pix, true, STATUS_CHANGE_ANIM_TIME, -1, null);
        }

        mMapCtrl.zoomTo(lvl, pix, true, STATUS_CHANGE_ANIM_TIME, -1, null);
        // Rotation 0 gives north up, animated like the move and zoom.
        mMapCtrl.rotateMap(0, pix, true, true, STATUS_CHANGE_ANIM_TIME);
        mMapCtrl.occupyAfter();
        // Pinch zoom is centred on the anchor pixel, so zooming keeps the location where it is on
        // screen.
        mMapCtrl.setGestureZoonCenter((int) pix.getX(), (int) pix.getY());
        mMapCtrl.setEnableGestureZoomCenter(true);
    }

    /**
     * Works only while navigating. With centerOnGPS true the status is NAV, the anchor is the
     * centre, the map is north up and the arrow is hidden. With centerOnGPS false the status is
     * FOLLOW, the anchor comes from get3in4Pix, the arrow is shown and the map is rotated by the
     * negated bearing. skewMap drives both X rotation and skew.
     */
    public void gotoCustom(boolean skewMap, boolean centerOnGPS) {

        if (mLocCtrl == null || !mLocCtrl.isNaving()) {
            return;
        }
        if (centerOnGPS) {
            mLocCtrl.setLocationStatus(LocationStatus.NAV);
            if(mListeners!=null){
                mListeners.iterate(new ISafeItorable<OnLocStatusChangedListener>() {
                    
                    @Override
                    public void visit(OnLocStatusChangedListener s) {
                        s.onLocStatusChanged(LocationStatus.NAV);
                    }
                });
            }
        } else {
            mLocCtrl.setLocationStatus(LocationStatus.FOLLOW);
            if(mListeners!=null){
                mListeners.iterate(new ISafeItorable<OnLocStatusChangedListener>() {
                    
                    @Override
                    public void visit(OnLocStatusChangedListener s) {
                        s.onLocStatusChanged(LocationStatus.FOLLOW);
                    }
                });
            }
        }

        LocationInfo info = LocationController.getCurrentLocationInfo();
        if (info == null)
            return;

        int lvl = mLocCtrl.getPropMapLevel(mMapCtrl);

        if (mLocCtrl.isForceZoomtoMaxLevel()) {
            mLocCtrl.forceZoomtoMaxLevel(false);
            lvl = mLocCtrl.getZoomMaxLvl();
        }
        Pixel pix;
        // When not centring on GPS, the anchor comes from get3in4Pix instead of the screen centre.
        if (!centerOnGPS)
            pix = mMapCtrl.get3in4Pix();
        else
            pix = mMapCtrl.getCenterPix();
        if (mMapCtrl.getGpsVisibility() != 0)
            mMapCtrl.setGpsVisibility(true);

        mMapCtrl.occupyBefore();
        mMapCtrl.setEnableRotateX(skewMap);
        mMapCtrl.moveGpsTo(info.getLocation());
        mMapCtrl.skewMap(skewMap);
        if (info.getLocation() != null) {
            Coordinate ptTo = new Coordinate();
            ptTo.setX(info.getLocation().getX());
            ptTo.setY(info.getLocation().getY());
            mMapCtrl.moveTo(ptTo, pix, true, STATUS_CHANGE_ANIM_TIME, -1, null);
        }

        mMapCtrl.zoomTo(lvl, pix, true, STATUS_CHANGE_ANIM_TIME, -1, null);
        if (centerOnGPS) {
            mMapCtrl.setGpsDirectionVisibility(false);
            mMapCtrl.rotateMap(0, pix, true, true, STATUS_CHANGE_ANIM_TIME);
        } else if (info != null) {
            mMapCtrl.setGpsDirectionVisibility(true);

            // Rotates by the negated bearing; a bearing of 90 gives rotateMap(-90).
            mMapCtrl.rotateMap(-info.getBearing(), pix, true, true, STATUS_CHANGE_ANIM_TIME);
        }

        mMapCtrl.occupyAfter();
        mMapCtrl.setGestureZoonCenter((int) pix.getX(), (int) pix.getY());
        mMapCtrl.setEnableGestureZoomCenter(true);
    }

    /**
     * 3D follow mode turns on X rotation and skews the map toward the chosen level.
     */
    public void gotoFollow() {

        if (mLocCtrl == null) {
            return;
        }
        mLocCtrl.setLocationStatus(LocationStatus.FOLLOW);
        if(mListeners!=null){
            mListeners.iterate(new ISafeItorable<OnLocStatusChangedListener>() {
                
                @Override
                public void visit(OnLocStatusChangedListener s) {
                    s.onLocStatusChanged(LocationStatus.FOLLOW);
                }
            });
        }
        LocationInfo info = LocationController.getCurrentLocationInfo();
        // X rotation is enabled even when there is no location, although the camera moves below
        // need one.
        mMapCtrl.setEnableRotateX(true);

        Pixel pix;

        // The anchor comes from get3in4Pix while navigating or on the nav-mode main page;
        // otherwise it is the centre.
        if (mLocCtrl.isNaving() || mMapCtrl.isInNavModeMainPage())
            pix = mMapCtrl.get3in4Pix();
        else
            pix = mMapCtrl.getCenterPix();
        int lvl = mLocCtrl.getPropMapLevel(mMapCtrl);

        if (mLocCtrl.isForceZoomtoMaxLevel()) {
            mLocCtrl.forceZoomtoMaxLevel(false);
            lvl = mLocCtrl.getZoomMaxLvl();
        }
        if (info != null) {
            mMapCtrl.occupyBefore();
            // The order is skew, then zoom, move and rotate, each animated for
            // STATUS_CHANGE_ANIM_TIME.
            mMapCtrl.skewMapToLevel(true, pix, lvl);
            mMapCtrl.setGpsDirectionVisibility(true);

            mMapCtrl.zoomTo(lvl, pix, true, STATUS_CHANGE_ANIM_TIME, -1, null);

            if (info.getLocation() != null) {
                Coordinate ptTo = new Coordinate();
                ptTo.setX(info.getLocation().getX());
                ptTo.setY(info.getLocation().getY());
                mMapCtrl.moveTo(ptTo, pix, true, STATUS_CHANGE_ANIM_TIME, -1, null);
            }

            // Rotates by the negated bearing, the same as in the non-centred case of gotoCustom.
            mMapCtrl.rotateMap(-info.getBearing(), pix, true, true, STATUS_CHANGE_ANIM_TIME);
            mMapCtrl.occupyAfter();
        }

        // Set even without a location, so the gesture centre always matches the chosen anchor.
        mMapCtrl.setGestureZoonCenter((int) pix.getX(), (int) pix.getY());
        mMapCtrl.setEnableGestureZoomCenter(true);
    }

    /**
     * 2D follow mode turns off X rotation and skew. Unlike gotoFollow, it uses the get3in4Pix
     * anchor only while navigating, not on the nav-mode main page.
     */
    public void gotoFollow2D() {
        if (mLocCtrl == null) {
            return;
        }
        mLocCtrl.setLocationStatus(LocationStatus.FOLLOW2D);
        if(mListeners!=null){
            mListeners.iterate(new ISafeItorable<OnLocStatusChangedListener>() {
                
                @Override
                public void visit(OnLocStatusChangedListener s) {
                    s.onLocStatusChanged(LocationStatus.FOLLOW2D);
                }
            });
        }
        LocationInfo info = LocationController.getCurrentLocationInfo();
        mMapCtrl.setEnableRotateX(false);

        Pixel pix;

        if (mLocCtrl.isNaving())
            pix = mMapCtrl.get3in4Pix();
        else
            pix = mMapCtrl.getCenterPix();
        int lvl = mLocCtrl.getPropMapLevel(mMapCtrl);

        if (mLocCtrl.isForceZoomtoMaxLevel()) {
            mLocCtrl.forceZoomtoMaxLevel(false);
            lvl = mLocCtrl.getZoomMaxLvl();
        }
        if (info != null) {
            mMapCtrl.occupyBefore();
            mMapCtrl.skewMapToLevel(false, pix, lvl);
            mMapCtrl.setGpsDirectionVisibility(true);
            mMapCtrl.zoomTo(lvl, pix, true, STATUS_CHANGE_ANIM_TIME, -1, null);

            if (info.getLocation() != null) {
                Coordinate ptTo = new Coordinate();
                ptTo.setX(info.getLocation().getX());
                ptTo.setY(info.getLocation().getY());
                mMapCtrl.moveTo(ptTo, pix, true, STATUS_CHANGE_ANIM_TIME, -1, null);
            }

            mMapCtrl.rotateMap(-info.getBearing(), pix, true, true, STATUS_CHANGE_ANIM_TIME);
            mMapCtrl.occupyAfter();
        }

        mMapCtrl.setGestureZoonCenter((int) pix.getX(), (int) pix.getY());
        mMapCtrl.setEnableGestureZoomCenter(true);
    }

    public void addListener(OnLocStatusChangedListener listener) {
        // A listener that is already present is not added again.
        if (mListeners != null && !mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void removeListener(OnLocStatusChangedListener listener) {
        if(mListeners != null)
            mListeners.remove(listener);
    }
    
    /**
     * Resets the map to 2D. When resetPreLocStatus is true, it also sets the previous location
     * status to NAV on LocationController.
     */
    public void resetTo2DMap(boolean enableAnim, boolean resetPreLocStatus) {
        if(mMapCtrl!=null){      
            mMapCtrl.resetTo2DMap(enableAnim);
        }
        if(resetPreLocStatus){
            LocationController.getInstance().setPreLocationStatus(LocationStatus.NAV);
        }   
    }
    
    /**
     * Receives the new status after it has been set on LocationController.
     */
    public interface OnLocStatusChangedListener {
        void onLocStatusChanged(LocationStatus status);
    }
}
