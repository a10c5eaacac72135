/*
 * Animates the map's GPS point icon by toggling between a normal and a highlight bitmap once per
 * second, within one of three icon families chosen by blinkState (1 plain, 2 arrowweak, 3
 * position). A single shared instance holds the family, the blink phase and a java.util.Timer.
 * Calls go startBlink, then any number of setIconState calls, then stopBlink or release. Timer
 * ticks and the public methods share one lock, so a family or phase change never lands halfway
 * through a tick.
 */
package com.evrovan.map.android.maps.location;

import android.view.View;

import com.evrovan.map.android.maps.mapview.MapGpsView;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.location.LocationInfo;

import java.util.Timer;
import java.util.TimerTask;

public class GpsBlinker {
	/**
	 * Lazily created by getInstance without synchronization and cleared by release; the next
	 * getInstance then starts over with blinkState 0 and highlighted true.
	 */
	private static GpsBlinker instance = null;
	
	private final int blinkInterval = 1000;
	/**
	 * Icon family: 1, 2 or 3. Any other value, including the initial 0, makes setIconState and the
	 * timer leave the bitmap unchanged.
	 */
	private int blinkState;	
	private Timer blinkTimer = null;
	private boolean blinking = false;
	private Object lock = new Object();	
	/**
	 * Phase flag. When true, the normal image is showing and the next tick switches to highlight;
	 * when false, the highlight image is showing.
	 */
	private boolean highlighted = true;
	
	private GpsBlinker() {
	}
	
	public static GpsBlinker getInstance() {
		if (instance == null) {
			instance = new GpsBlinker();
		}
		return instance;
	}

	public static void release() {
		if (instance != null && instance.blinkTimer != null) {
			// Cancelling stops future ticks; the icon keeps whatever bitmap it last showed.
			instance.blinkTimer.cancel();			
		}
		instance = null;
	}
	
	/**
	 * Records the family and at once draws that family's image for the current phase, so a running
	 * blink carries on with the new icon. For example, with highlighted false and blinkState 3 it
	 * draws position_highlight.
	 */
	public void setIconState(int blinkState, MapWrapper mapWrapper) { 
		synchronized (lock) {
		this.blinkState = blinkState;
		// true means the normal image is current, so it is redrawn as normal.
		if (highlighted) {
			switch(this.blinkState) {
			case 1: 
				mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
								MapGpsView.GpsViewStateType.common_location_normal));	
				break;
			case 2: 
				mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
								MapGpsView.GpsViewStateType.common_location_arrowweak_normal));	
				break;
			case 3: 
				mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
								MapGpsView.GpsViewStateType.common_location_position_normal));	
				break;
			}
		} else {
			switch(this.blinkState) {
			case 1: 
					mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
							MapGpsView.GpsViewStateType.common_location_highlight));	
					break;
			case 2: 
					mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
							MapGpsView.GpsViewStateType.common_location_arrowweak_highlight));	
					break;
			case 3: 
					mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
							MapGpsView.GpsViewStateType.common_location_position_highlight));	
					break;
			}
		}
		}
	}
	
	/**
	 * Each call replaces any earlier timer, so at most one blink task runs. With blinkState 2, the
	 * icon is arrowweak_normal at once, arrowweak_highlight after 1 s, arrowweak_normal after 2 s,
	 * and so on.
	 */
	public void startBlink(final MapWrapper mapWrapper) {	
		if (mapWrapper == null) {
			return;
		}
		// Starts from the normal image of the current family; highlighted is reset below.
		mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
				blinkState == 2 ? MapGpsView.GpsViewStateType.common_location_arrowweak_normal
				: blinkState == 3 ? MapGpsView.GpsViewStateType.common_location_position_normal
				: MapGpsView.GpsViewStateType.common_location_normal));	
        synchronized (lock) {
			blinking = true;
			// Resetting the phase matches the normal image drawn above, so the first tick shows
			// highlight.
			highlighted = true;
			if (blinkTimer != null) {
				blinkTimer.cancel();
			}			
			blinkTimer = new Timer();
			blinkTimer.schedule(new TimerTask() {
				@Override
				public void run() {					
		            synchronized (lock) {
						// stopBlink may clear the flag while this tick waits on the lock; without
						// this check the tick would still draw once after stopping.
						if (!blinking) {
							return;
						}
						
						// A skipped tick leaves highlighted unchanged, so the blink resumes in the
						// same phase once the point is visible again and the last fix is inside
						// the map view.
						if(mapWrapper.getPointViewVisibility() != View.VISIBLE) {
							return;
						}
						
						LocationInfo info = LocationController.getLastLocation();
						if(mapWrapper.isInMapView(info) == false) {
							return;
						}			
						
						if (highlighted) {
							switch(blinkState) {
							case 1: 
									mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
										MapGpsView.GpsViewStateType.common_location_highlight));	
									break;
							case 2:
									mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
										MapGpsView.GpsViewStateType.common_location_arrowweak_highlight));	
									break;
							case 3:
									mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
										MapGpsView.GpsViewStateType.common_location_position_highlight));	
									break;
						}
							highlighted = false;
						} else {
							switch(blinkState) {
							case 1: 
									mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
									MapGpsView.GpsViewStateType.common_location_normal));	
									break;
							case 2: 
									mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
									MapGpsView.GpsViewStateType.common_location_arrowweak_normal));	
									break;
							case 3:
									mapWrapper.setPointBitmap(MapGpsView.getInstance().getBitmap(
									MapGpsView.GpsViewStateType.common_location_position_normal));	
									break;
							}
							highlighted = true;
						}
		            }
				}
			}, blinkInterval, blinkInterval);			
		}
	}
	
	public void stopBlink() {
        synchronized (lock) {
    		// Clearing the flag under the lock stops a tick that is already queued. The bitmap is
    		// not reset, so the icon may stay on its highlight image.
    		blinking = false;
    		if (blinkTimer != null) {
    			blinkTimer.cancel();
    			blinkTimer = null;
    		}
        }     
    }
}
