/*
 * Switches the location button between browsing, locating, navigation and follow states, held in a
 * lazily created singleton. Each transition first writes the new status into LocationController
 * and notifies every listener in mListeners. It then adjusts the map through MapWrapperController:
 * position, zoom level, rotation, tilt, GPS marker, and the anchor pixel used as the gesture zoom
 * center. When no current location exists yet, browsToNav and browsToFollow enter the locating
 * state and pass the wanted target status to WaitLocatingListener with a 30-second timeout;
 * gotoBrows cancels that pending wait. The map and location controllers are captured once, in the
 * private constructor.
 */
package com.evrovan.map.android.sogounav.location;

import android.view.View;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.location.listeners.WaitLocatingListener;
import com.evrovan.map.android.sogounav.mapview.listeners.MapInitOverListener;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.inner.SafeIterateList;
import com.evrovan.map.mobile.location.provider.ScreenProvider;

public final class LocBtnManager {
	// 单例对象
	private static LocBtnManager sInstance;
	// 地图控制器
	private MapWrapperController mMapCtrl;
	// 定位控制器
	private LocationController mLocCtrl;

	/**
	 * Listeners are notified synchronously within each state change, after LocationController
	 * already holds the new status.
	 */
	SafeIterateList<OnLocStatusChangedListener> mListeners;

	/**
	 * The controllers are read only here, so clear() is the way to make a later getInstance pick
	 * up fresh ones.
	 */
	private LocBtnManager() {
		mListeners = new SafeIterateList<OnLocStatusChangedListener>();
		mMapCtrl = SysUtils.getMapCtrl();
		mLocCtrl = LocationController.getInstance();
	}

	// 获取实例
	public static LocBtnManager getInstance() {
		if (null == sInstance) {
			sInstance = new LocBtnManager();
		}
		return sInstance;
	}

	// 清理实例
	public static void clear() {
		// The next getInstance then builds a new manager, which re-reads both controllers and
		// starts with an empty listener list.
		sInstance = null;
	}

	// 从浏览转入导航
	public void browsToNav() {

		LocationInfo lastLoc = LocationController.getCurrentLocationInfo();

		// A known location lets the camera move at once; otherwise the NAV state waits for
		// locating to finish.
		if (lastLoc != null) {
			gotoNav();
		} else {
			locatingToOther(LocationController.LocationStatus.NAV);
		}
	}

	// 从浏览转入跟随
	public void browsToFollow() {

		LocationInfo lastLoc = LocationController.getCurrentLocationInfo();

		if (lastLoc != null) {
			gotoFollow();
		} else {
			locatingToOther(LocationController.LocationStatus.FOLLOW);
		}

	}

	public void locatingToOther(LocationController.LocationStatus status) {
		LocationController.LocationStatus curStatus = mLocCtrl.getLocationStatus();
		// When the status is already LOCATING, a request is pending, so a second request and
		// duplicate LOCATING notifications are avoided.
		if (curStatus != LocationController.LocationStatus.LOCATING) {
			LocationController.getInstance().setLocationStatus(LocationController.LocationStatus.LOCATING);
			if (mListeners != null) {
				mListeners.iterate(new SafeIterateList.ISafeItorable<OnLocStatusChangedListener>() {
					@Override
					public void visit(OnLocStatusChangedListener element) {
						element.onLocStatusChanged(LocationController.LocationStatus.LOCATING);
					}
				});
			}
			// The wanted status travels with the shared WaitLocatingListener; the timeout is 30 ×
			// 1000 = 30000 ms.
			mLocCtrl.requestLocation(WaitLocatingListener.getInstance(status), 30 * 1000L);
		}
	}

	// 到浏览状态
	public void gotoBrows() {

		// Sets the status, cancels the pending locating wait and the map-init action, and tells
		// the listeners, then resets the screen and gesture settings.
		if (mLocCtrl != null) {
			LocationController.getInstance().setLocationStatus(LocationController.LocationStatus.BROWS);

			//取消等待定位完成后发起的动作
			mLocCtrl.removeListener(WaitLocatingListener.getInstance());

			// 停止地图初始完成后的动作
			MapInitOverListener.getInstance().abort(true);

			if (mListeners != null) {
				mListeners.iterate(new SafeIterateList.ISafeItorable<OnLocStatusChangedListener>() {

					@Override
					public void visit(OnLocStatusChangedListener element) {
						element.onLocStatusChanged(LocationController.LocationStatus.BROWS);
					}
				});
			}
			// The screen hold is released only when not navigating and the keep-screen-on setting
			// is off.
			if (!mLocCtrl.isNaving() && !Settings.getInstance(SysUtils.getMainActivity()).getKeepScreenOn()) {
				ScreenProvider.getInstance(SysUtils.getMainActivity().getApplicationContext()).release(
						SysUtils.getMainActivity());
			}

			// Clears any pending force-to-max-zoom request. It then resets the gesture zoom center
			// to the middle of the map, such as 540,960 on a 1080 by 1920 map, and turns that
			// center off.
			mLocCtrl.forceZoomtoMaxLevel(false);

			// 手势缩放的中心点，重置到屏幕中心
			mMapCtrl.setGestureZoonCenter(mMapCtrl.getMapW()/2, mMapCtrl.getMapH()/2);	
			mMapCtrl.setEnableGestureZoomCenter(false);
		}
	}

	// 到导航状态
	public void gotoNav() {

		if (mLocCtrl != null) {
			LocationController.getInstance().setLocationStatus(LocationController.LocationStatus.NAV);
			if (mListeners != null) {
				mListeners.iterate(new SafeIterateList.ISafeItorable<OnLocStatusChangedListener>() {

					@Override
					public void visit(OnLocStatusChangedListener element) {
						element.onLocStatusChanged(LocationController.LocationStatus.NAV);
					}
				});
			}

			// Listeners are notified even when no location exists yet; only the camera moves
			// depend on one.
			LocationInfo lastLoc = LocationController.getCurrentLocationInfo();

			if (lastLoc != null) {

				// The zoom starts from the level LocationController proposes for this map. A
				// pending force-to-max flag is used only once: it is reset to false and replaces
				// that level with the maximum level.
				int lvl = mLocCtrl.getPropMapLevel(mMapCtrl);

				if (mLocCtrl.isForceZoomtoMaxLevel()) {
					mLocCtrl.forceZoomtoMaxLevel(false);
					lvl = mLocCtrl.getZoomMaxLvl();
				}

				// The current screen center is kept as the anchor, so the location lands where the
				// center already is and later pinch zooms pivot around it.
				Pixel anchor = mMapCtrl.getCenterPix();

				if (mMapCtrl.getGpsVisibility() != View.VISIBLE)
					mMapCtrl.setGpsVisibility(true);

				// The GPS move, tilt, rotation and camera animations are issued between
				// occupyBefore and occupyAfter; the move, zoom and rotation each animate over 600
				// ms.
				mMapCtrl.occupyBefore();
				mMapCtrl.setEnableRotateX(false);

				mMapCtrl.moveGpsTo(lastLoc.getLocation());

				// Navigation mode is flat and north-up: tilt off, direction arrow hidden, rotation
				// back to 0.
				mMapCtrl.skewMap(false);
				mMapCtrl.setGpsDirectionVisibility(false);
				if (lastLoc.getLocation() != null) {
					Coordinate coord = new Coordinate();
					coord.setX(lastLoc.getLocation().getX());
					coord.setY(lastLoc.getLocation().getY());
					mMapCtrl.moveTo(coord, anchor, true, 600L, -1, null);
				}
				mMapCtrl.zoomTo(lvl, true, 600L, -1, null);
				mMapCtrl.rotateMap(0.0, true, true, 600L);

				mMapCtrl.occupyAfter();

				// 手势缩放的中心点
				mMapCtrl.setGestureZoonCenter(anchor.getX(), anchor.getY());	
				mMapCtrl.setEnableGestureZoomCenter(true);
			}
		}
	}

	/**
	 * Acts only while navigating. isNorth selects NAV status, a centered anchor and north-up
	 * rotation; otherwise it selects FOLLOW status, the get3in4Pix anchor and heading-up rotation.
	 * skew sets both the tilt and whether tilt gestures are enabled.
	 */
	public void gotoCustom(boolean skew, boolean isNorth) {

		// 定制点击只在导航状态可以进行
		if (mLocCtrl != null && mLocCtrl.isNaving()) {

			if (isNorth) {
				LocationController.getInstance().setLocationStatus(LocationController.LocationStatus.NAV);
				if (mListeners != null) {
					mListeners.iterate(new SafeIterateList.ISafeItorable<OnLocStatusChangedListener>() {

						@Override
						public void visit(OnLocStatusChangedListener element) {
							element.onLocStatusChanged(LocationController.LocationStatus.NAV);
						}
					});
				}
			} else {
				LocationController.getInstance().setLocationStatus(LocationController.LocationStatus.FOLLOW);
				if (mListeners != null) {
					mListeners.iterate(new SafeIterateList.ISafeItorable<OnLocStatusChangedListener>() {

						@Override
						public void visit(OnLocStatusChangedListener element) {
							element.onLocStatusChanged(LocationController.LocationStatus.FOLLOW);
						}
					});
				}
			}
			LocationInfo lastLoc = LocationController.getCurrentLocationInfo();

			if (lastLoc != null) {

				int lvl = mLocCtrl.getPropMapLevel(mMapCtrl);

				if (mLocCtrl.isForceZoomtoMaxLevel()) {
					mLocCtrl.forceZoomtoMaxLevel(false);
					lvl = mLocCtrl.getZoomMaxLvl();
				}

				Pixel anchor = isNorth ? mMapCtrl.getCenterPix() : mMapCtrl.get3in4Pix();

				if (mMapCtrl.getGpsVisibility() != View.VISIBLE)
					mMapCtrl.setGpsVisibility(true);

				mMapCtrl.occupyBefore();
				mMapCtrl.setEnableRotateX(skew);

				mMapCtrl.moveGpsTo(lastLoc.getLocation());

				mMapCtrl.skewMap(skew);

				if (lastLoc.getLocation() != null) {
					Coordinate coord = new Coordinate();
					coord.setX(lastLoc.getLocation().getX());
					coord.setY(lastLoc.getLocation().getY());
					mMapCtrl.moveTo(coord, anchor, true, 600L, -1, null);
				}

				mMapCtrl.zoomTo(lvl, true, 600L, -1, null);

				if (isNorth) {
					mMapCtrl.setGpsDirectionVisibility(false);
					mMapCtrl.rotateMap(0.0, true, true, 600L);
				} else {
					if (lastLoc != null) {
						mMapCtrl.setGpsDirectionVisibility(true);
						// The map is rotated by the negated bearing, so a bearing of 90 turns the
						// map by −90 and the heading points up.
						mMapCtrl.rotateMap(-lastLoc.getBearing(), true, true, 600L);
					}
				}
				mMapCtrl.occupyAfter();

				// 手势缩放的中心点
				mMapCtrl.setGestureZoonCenter(anchor.getX(), anchor.getY());	
				mMapCtrl.setEnableGestureZoomCenter(true);
			}
		}
	}

	/**
	 * Follow mode sets the status, the tilt gesture and the gesture zoom center even without a
	 * known location; only the camera moves need one.
	 */
	public void gotoFollow() {

		if (null != mLocCtrl) {
			LocationController.getInstance().setLocationStatus(LocationController.LocationStatus.FOLLOW);
			if (mListeners != null) {
				mListeners.iterate(new SafeIterateList.ISafeItorable<OnLocStatusChangedListener>() {

					@Override
					public void visit(OnLocStatusChangedListener element) {
						element.onLocStatusChanged(LocationController.LocationStatus.FOLLOW);
					}
				});
			}
			LocationInfo lastLoc = LocationController.getCurrentLocationInfo();

			mMapCtrl.setEnableRotateX(true);

			// While navigating, the anchor is the get3in4Pix point; otherwise it is the screen
			// center.
			Pixel anchor = null;
			if (mLocCtrl.isNaving())
				anchor = mMapCtrl.get3in4Pix();
			else
				anchor = mMapCtrl.getCenterPix();

			int lvl = mLocCtrl.getPropMapLevel(mMapCtrl);

			if (mLocCtrl.isForceZoomtoMaxLevel()) {
				mLocCtrl.forceZoomtoMaxLevel(false);
				lvl = mLocCtrl.getZoomMaxLvl();
			}

			if (null != lastLoc) {
				mMapCtrl.occupyBefore();
				// The map is tilted for the chosen level before zooming, then moved to the
				// location and rotated by the negated bearing.
				mMapCtrl.skewMapToLevel(true, lvl);
				mMapCtrl.setGpsDirectionVisibility(true);

				mMapCtrl.zoomTo(lvl, true, 600L, -1, null);
				if (lastLoc.getLocation() != null) {
					Coordinate coord = new Coordinate();
					coord.setX(lastLoc.getLocation().getX());
					coord.setY(lastLoc.getLocation().getY());
					mMapCtrl.moveTo(coord, anchor, true, 600L, -1, null);
				}

				mMapCtrl.rotateMap(-lastLoc.getBearing(), true, true, 600L);

				mMapCtrl.occupyAfter();
			}

			// 手势缩放的中心点
			mMapCtrl.setGestureZoonCenter((int) (anchor.getX()), (int) (anchor.getY()));
			mMapCtrl.setEnableGestureZoomCenter(true);
		}
	}

	// 添加定位按钮状态监听器
	public void addListener(OnLocStatusChangedListener listener) {
		// Listeners added here receive every later status change from all the transition methods.
		if (mListeners != null) {
			mListeners.add(listener);
		}
	}

	// 删除定位按钮状态监听器
	public void removeListener(OnLocStatusChangedListener listener) {
		if (mListeners != null) {
			mListeners.remove(listener);
		}
	}

	// 定位按钮状态监听器
	public interface OnLocStatusChangedListener {

		void onLocStatusChanged(LocationController.LocationStatus locStatus);
	}
	
	/**
	 * 重置为2D地图，需要时把上一次定位状态设为导航状态
	 */
	public void resetTo2DMap(boolean smooth, boolean changeLastMode) {
		// Flattens the map. With changeLastMode, NAV is also recorded as the previous status in
		// LocationController, without notifying listeners.
		if(mMapCtrl != null){
			mMapCtrl.resetTo2DMap(smooth);
		}
		if(changeLastMode){
			LocationController.getInstance().setPreLocationStatus(LocationController.LocationStatus.NAV);
		}		
	}
}
