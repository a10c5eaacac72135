/*
 * Drives the map camera between browsing, navigation, 3D following and 2D following, and keeps the
 * LocationController's browse status in step. Each mode method sets the status first, tells every
 * registered LocationStatusListener, then reads the last fix and animates GPS point, pan, zoom and
 * rotation around a chosen screen pixel, which also becomes the zoom centre. The start* methods
 * move straight away when a last fix exists. Otherwise they enter LOCATING and register a
 * WaitLocatingListener for the requested status.
 */
package com.evrovan.map.android.maps.location;

import android.view.View;

import com.evrovan.map.android.maps.location.listeners.WaitLocatingListener;
import com.evrovan.map.android.maps.mapview.listener.MapInitListener;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.nativeload.NativeLibLoader2;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.core.LockedList;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;

public final class MapLocationManager {
	
	private static MapLocationManager instance = null;
	
	/**
	 * Visited on every status change; addStatusListener keeps each listener in it at most once.
	 */
	LockedList<LocationStatusListener> statusListeners = new LockedList<LocationStatusListener>();	
	/**
	 * Taken once when the singleton is built, so a map controller created later is not seen until
	 * release and a fresh getInstance.
	 */
	private MapWrapper mapView = MapUtils.getMapController2();
	private LocationController locationController = LocationController.getInstance();
	
	private MapLocationManager() {		
	}
	
	public static MapLocationManager getInstance() {
		if (instance == null) {
			instance = new MapLocationManager();			
		}
		return instance;
	}
	
	public static void release() {
		instance = null;
	}
		
	/**
	 * With a known last fix the camera moves at once. Otherwise locating starts and NAV is handed
	 * to WaitLocatingListener.getInstance.
	 */
	public void startNavigation() {	
		if(LocationController.getLastLocation() != null){
			moveToNavigation();
		} else {
			startLocating(LocationController.LocationStatus.NAV);
		}
	}
	
	public void startFollowing() {
		if(LocationController.getLastLocation() != null){
			moveToFollowing();
		} else {
			startLocating(LocationController.LocationStatus.FOLLOW);
		}
	}
	
	public void startFollowing2D() {	
		if(LocationController.getLastLocation() != null){
			moveToFollowing2D();
		} else {
			startLocating(LocationController.LocationStatus.FOLLOW2D);
		}
	}
	
	/**
	 * Receives LOCATING, BROWS, NAV, FOLLOW or FOLLOW2D from the methods below, after the
	 * controller's browse status already holds that value.
	 */
	public interface LocationStatusListener {
		void onStatusChanged(LocationController.LocationStatus status);
	}
		
	/**
	 * While already LOCATING the call returns at once, so a second request does not register
	 * another waiting listener, and its status is dropped. Otherwise the status is set and
	 * broadcast before WaitLocatingListener.getInstance(status) is added with 30000.
	 */
	public void startLocating(final LocationController.LocationStatus status){
		if (locationController.getBrowseStatus() == LocationController.LocationStatus.LOCATING) {
			return;
		}
		locationController.setBrowseStatus(LocationController.LocationStatus.LOCATING);
		if (statusListeners != null) {
			statusListeners.forEach(new LockedList.Visitor<LocationStatusListener>() {
				@Override
				public void visit(LocationStatusListener listener) {
					listener.onStatusChanged(LocationController.LocationStatus.LOCATING);
				}
			});
		}
		locationController.addLocationListener(WaitLocatingListener.getInstance(status), 30000);
	}
	
	/**
	 * Leaves any camera mode. It drops the waiting locating listener, suspends MapInitListener,
	 * disables following, and pins the zoom centre to the view centre before disabling it. For a
	 * 1080x1920 view that is (540, 960), using integer division.
	 */
	public void browse() {
		if(locationController == null) {
			return;
		}
		locationController.setBrowseStatus(LocationController.LocationStatus.BROWS);
		locationController.removeLocationListenerAt(WaitLocatingListener.getInstance());
		MapInitListener.getInstance().setSuspended(true);
		if (statusListeners != null) {
			statusListeners.forEach(new LockedList.Visitor<LocationStatusListener>() {
				@Override
				public void visit(LocationStatusListener listener) {
					listener.onStatusChanged(LocationController.LocationStatus.BROWS);
				}
			});
		}
		// The screen-on hold is released only when no navigation is running and the screen-on
		// setting is off.
		if(!locationController.isNavigating()){
			if(!SettingsStore.getInstance(MapUtils.getMainActivity()).isScreenOnEnabled()){
				ScreenWakeManager.getInstance(MapUtils.getMainActivity().getApplicationContext())
						.releaseScreenOn(MapUtils.getMainActivity());
			}
		}
		locationController.setFollowEnabled(false);
		mapView.setZoomCenter2(mapView.getViewWidth() / 2, mapView.getViewHeight() / 2);
		mapView.setZoomCenterEnabled(false);
	}
		
	public void moveToNavigation() {
		try {
			if (locationController == null) {
				return;
			}
			// Status and listeners change before the fix is checked, so with no last fix the mode
			// switches but the camera stays put.
			locationController.setBrowseStatus(LocationController.LocationStatus.NAV);
			if (statusListeners != null) {
				statusListeners.forEach(new LockedList.Visitor<LocationStatusListener>() {
					@Override
					public void visit(LocationStatusListener listener) {
						listener.onStatusChanged(LocationController.LocationStatus.NAV);
					}
				});
			}
			LocationInfo info = LocationController.getLastLocation();
			if (info == null) {
				return;
			}
			
			// Keeps the current zoom unless following was enabled. In that case following is
			// switched off and the controller's minimum zoom is used.
			int zoom = locationController.getZoomLevel(mapView);
			if (locationController.isFollowEnabled()) {
				locationController.setFollowEnabled(false);
				zoom = locationController.getMinZoom();
			}
	
			Pixel rotationPixel = mapView
					.getCenterPixel();
			if (mapView.getPointViewVisibility() != View.VISIBLE) {
				// Redrawn first so the GPS point is visible when the camera arrives at it.
				mapView.refreshPointView(true);
			}
	
			mapView.setAutoRotate(false);
	
	
			// Every move, zoom and rotation below uses the value 120 and pivots on the
			// screen-centre pixel taken above. The rotation returns to 0 with auto-rotate off.
			mapView.moveGps(info.getLocation(), true, 120);
			mapView.rotateToOrientation(false, null, -1);
			mapView.setDirectionVisible(false);
	
			if (info.getLocation() != null) {
				Coordinate coordinate = new Coordinate();
				coordinate.setX(info.getLocation().getX());
				coordinate.setY(info.getLocation().getY());
				mapView.moveTo(coordinate, rotationPixel, true, 120, -1, null);
			}
	
			// zoom
			mapView.zoomToLevel(zoom, rotationPixel, true, 120, -1, null);
			// rotate Z
			mapView.rotateZTo(0, rotationPixel, true, true, 120);
			// zoom center
			mapView.setZoomCenter2(rotationPixel.getX(), rotationPixel.getY());
			mapView.setZoomCenterEnabled(true);
		} catch (UnsatisfiedLinkError e) {
			// The camera move is not retried after the library load; the next call runs it again.
			NativeLibLoader2.loadLibrarySafely("map", 1000);
		}
	}
	
	/**
	 * Does nothing unless the controller reports navigation. isNavigating then picks NAV, with the
	 * screen centre as pivot, direction hidden and rotation 0. Otherwise it picks FOLLOW, with the
	 * lower-quarter pixel as pivot, direction shown and rotation to the negated bearing.
	 */
	public void updateView(final boolean autoRotate, final boolean isNavigating) {
		if (locationController != null && locationController.isNavigating()) {
			if (isNavigating) {
				locationController.setBrowseStatus(LocationController.LocationStatus.NAV);
				if (statusListeners != null) {
					statusListeners.forEach(new LockedList.Visitor<LocationStatusListener>() {
						@Override
						public void visit(LocationStatusListener listener) {
							listener.onStatusChanged(LocationController.LocationStatus.NAV);
						}
					});
				}
			} else {
				locationController.setBrowseStatus(LocationController.LocationStatus.FOLLOW);
				if (statusListeners != null) {
					statusListeners.forEach(new LockedList.Visitor<LocationStatusListener>() {
						@Override
						public void visit(LocationStatusListener listener) {
							listener.onStatusChanged(LocationController.LocationStatus.FOLLOW);
						}
					});
				}
			}
			
			LocationInfo info = LocationController.getLastLocation();
			if (info == null) {
				return;
			}
			
			int zoom = locationController.getZoomLevel(mapView);
			if (locationController.isFollowEnabled()) {
				locationController.setFollowEnabled(false);
				zoom = locationController.getMinZoom();
			}
	
			Pixel rotationPixel ;
			if (!isNavigating) {
				rotationPixel = mapView.getLowerQuarterPixel();
			} else {
				rotationPixel = mapView.getCenterPixel();
			}
			if (mapView.getPointViewVisibility() != View.VISIBLE) {
				mapView.refreshPointView(true);
			}
	
			// autoRotate is applied both here and in rotateToOrientation, together with the chosen
			// pivot and zoom.
			mapView.setAutoRotate(autoRotate);
	
	
			mapView.moveGps(info.getLocation(), true, 120);
			mapView.rotateToOrientation(autoRotate, rotationPixel, zoom);
	
			if (info.getLocation() != null) {
				Coordinate coordinate = new Coordinate();
				coordinate.setX(info.getLocation().getX());
				coordinate.setY(info.getLocation().getY());
				mapView.moveTo(coordinate, rotationPixel, true, 120, -1, null);
			}
	
			// zoom
			mapView.zoomToLevel(zoom, rotationPixel, true, 120, -1, null);
	
			// rotate Z
			if (isNavigating) {
				mapView.setDirectionVisible(false);
				mapView.rotateZTo(0, rotationPixel, true, true, 120);
			} else {
				if(info != null) {
					mapView.setDirectionVisible(true);
					// The bearing is negated, so a bearing of 90 turns the map to -90.
					mapView.rotateZTo(-info.getBearing(), rotationPixel, true, true, 120);
				}
			}
			
			mapView.setZoomCenter2(rotationPixel.getX(), rotationPixel.getY());
			mapView.setZoomCenterEnabled(true);
		}
	}
	
	/**
	 * Enables auto-rotate and follows the fix with its heading. With no last fix only the status,
	 * auto-rotate and zoom centre change, and no camera movement runs.
	 */
	public void moveToFollowing() {
		if(locationController == null) {
			return;
		}
		locationController.setBrowseStatus(LocationController.LocationStatus.FOLLOW);
		if (statusListeners != null) {
			statusListeners.forEach(new LockedList.Visitor<LocationStatusListener>() {
				@Override
				public void visit(LocationStatusListener listener) {
					listener.onStatusChanged(LocationController.LocationStatus.FOLLOW);
				}
			});
		}
		
		LocationInfo info = LocationController.getLastLocation();
		mapView.setAutoRotate(true);

		Pixel rotateToPixel = null;
		// Screen centre unless navigating or following on the main page
		if (!locationController.isNavigating() && !mapView.isFollowingInMainPage()) {
			rotateToPixel = mapView.getCenterPixel();
		} else {

			rotateToPixel = mapView.getLowerQuarterPixel();
		} 

		int zoom = locationController.getZoomLevel(mapView);
		if (locationController.isFollowEnabled()) {
			locationController.setFollowEnabled(false);
			zoom = locationController.getMinZoom();
		}

		// Orientation and zoom are applied before the pan, and the heading rotation (negated
		// bearing) comes last, all pivoting on the same pixel.
		if (info != null) {
			mapView.rotateToOrientation(true, rotateToPixel, zoom);
			mapView.setDirectionVisible(true);
			mapView.zoomToLevel(zoom, rotateToPixel, true, 120, -1, null);
			if (info.getLocation() != null) {
				Coordinate coordinate = new Coordinate();
				coordinate.setX(info.getLocation().getX());
				coordinate.setY(info.getLocation().getY());
				mapView.moveTo(coordinate, rotateToPixel, true, 120, -1, null);
			}
			mapView.rotateZTo(-info.getBearing(), rotateToPixel, true, true, 120);
		}
		// Runs even without a fix, so later pinch zooms pivot on the chosen pixel.
		mapView.setZoomCenter2((int)rotateToPixel.getX(), (int)rotateToPixel.getY());
		mapView.setZoomCenterEnabled(true);		
	}
	
	/**
	 * Same sequence as moveToFollowing, but auto-rotate is off and the orientation call passes
	 * false. Only navigation, not the main-page follow check, moves the pivot to the lower
	 * quarter.
	 */
	public void moveToFollowing2D() {
		if(locationController == null) {
			return;
		}
		locationController.setBrowseStatus(LocationController.LocationStatus.FOLLOW2D);
		if (statusListeners != null) {
			statusListeners.forEach(new LockedList.Visitor<LocationStatusListener>() {
				@Override
				public void visit(LocationStatusListener listener) {
					listener.onStatusChanged(LocationController.LocationStatus.FOLLOW2D);
				}
			});
		}

		LocationInfo info = LocationController.getLastLocation();
		mapView.setAutoRotate(false);

		Pixel rotateToPixel = null;
		if (locationController.isNavigating()) {
			rotateToPixel = mapView.getLowerQuarterPixel();
		} else {
			rotateToPixel = mapView.getCenterPixel();
		}

		int zoom = locationController.getZoomLevel(mapView);
		if (locationController.isFollowEnabled()) {
			locationController.setFollowEnabled(false);
			zoom = locationController.getMinZoom();
		}

		if (info != null) {
			mapView.rotateToOrientation(false, rotateToPixel, zoom);
			mapView.setDirectionVisible(true);
			mapView.zoomToLevel(zoom, rotateToPixel, true, 120, -1, null);
			if (info.getLocation() != null) {
				Coordinate coordinate = new Coordinate();
				coordinate.setX(info.getLocation().getX());
				coordinate.setY(info.getLocation().getY());
				mapView.moveTo(coordinate, rotateToPixel, true, 120, -1, null);
			}
			
			mapView.rotateZTo(-info.getBearing(), rotateToPixel, true, true, 120);
		}
		mapView.setZoomCenter2((int)rotateToPixel.getX(), (int)rotateToPixel.getY());
		mapView.setZoomCenterEnabled(true);
	}

	public void addStatusListener(LocationStatusListener listener) {
		// contains is checked first so a listener is not added twice and cannot be notified twice
		// per change.
		if (statusListeners != null && !statusListeners.contains(listener)) {
			statusListeners.add(listener);
		}
	}
	
	public void removeStatusListener(LocationStatusListener listener) {
		if (statusListeners != null) {
			statusListeners.remove(listener);
		}
	}
	
	/**
	 * destroying is passed through to the map's rotation reset. isCleanNavConfig sets the
	 * controller's nav status, which is separate from the browse status used above, to NAV.
	 */
	public void setMapState(boolean destroying, boolean isCleanNavConfig) {
		if (mapView != null)
			mapView.resetRotation(destroying);
		if (isCleanNavConfig)
			LocationController.getInstance().setNavStatus(LocationController.LocationStatus.NAV);
	}
	
}
