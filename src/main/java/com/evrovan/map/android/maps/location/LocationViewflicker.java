/*
 * Makes the GPS marker blink by swapping between the normal and highlight bitmaps of the current
 * view type once a second on a Timer thread. The type, the phase flag, the running flag and the
 * timer are guarded by one lock. setGpsViewType shows the image for the current phase right away,
 * startFlicker resets the phase and starts a new timer, and stopFlicker or clear cancel it. A tick
 * is skipped while the marker is hidden or its location is off screen, so the phase holds until
 * the marker is visible again.
 */
package com.evrovan.map.android.maps.location;

import com.evrovan.map.android.maps.mapview.MapGpsView;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.location.LocationInfo;

import java.util.Timer;
import java.util.TimerTask;

public class LocationViewflicker {
	
	/**
	 * The view type chooses which bitmap pair is swapped; type 2 uses the arrowweak bitmaps.
	 */
	public static final int GPSVIEW_TYPE_NORMAL = 1;
	public static final int GPSVIEW_TYPE_WEEK= 2 ;
	public static final int GPSVIEW_TYPE_POSITION= 3;
	
	/**
	 * Starts at 0, which matches no case, so no type image is set until a known type is given.
	 */
	private int mGpsViewType ;
	
	/**
	 * Milliseconds before the first tick and between ticks.
	 */
	private final int FLICKER_INTERVAL = 1000;
	private Timer mTimer = null;
	private boolean isRunning = false;
	/**
	 * Guards the state shared by caller threads and the timer thread.
	 */
	private Object lock = new Object();
	/**
	 * True while the normal bitmap is shown, so the next tick shows the highlight.
	 */
	private boolean isShowNormalImg = true;
	
	private LocationViewflicker()
	{		
	}
	private static LocationViewflicker instance = null;
	public static LocationViewflicker getInstance(){
		if(instance == null){
			instance = new LocationViewflicker();
		}
		return instance;		
	}	
	/**
	 * Cancels any timer and drops the instance; the next getInstance starts with the type at 0.
	 */
	public static void  clear(){
		if(instance != null && instance.mTimer !=null){
			instance.mTimer.cancel();
		}
		instance = null;
	}
	
	/**
	 * Shows the new type's image for the current phase at once, without waiting for a tick. An
	 * unknown type is stored but leaves the image unchanged.
	 */
	public void setGpsViewType(int gpsViewType ,MapWrapperController mapCtrl){
		synchronized(lock){
		this.mGpsViewType = gpsViewType;
		if (isShowNormalImg) {
			switch (mGpsViewType) {
			case GPSVIEW_TYPE_NORMAL:
				mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_normal));
				break;
			case GPSVIEW_TYPE_POSITION:
				mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_position_normal));
				break;
			case GPSVIEW_TYPE_WEEK:
				mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_arrowweak_normal));
				break;
			default:
				break;
			}
		}else{
			switch (mGpsViewType) {
			case GPSVIEW_TYPE_NORMAL:
				mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_highlight));
				break;
			case GPSVIEW_TYPE_POSITION:
				mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_position_highlight));
				break;
			case GPSVIEW_TYPE_WEEK:
				mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_arrowweak_highlight));
				break;
			default:
				break;
			}
		}
		}
	}
	
	public void startFlicker(final MapWrapperController mapCtrl){
		if(mapCtrl==null){
			return ;
		}
		
		synchronized(lock){
			isRunning = true;
			// Cancels any earlier timer, so only one ever ticks.
			if(mTimer != null){
				mTimer.cancel();
			}
			// Starts from the normal image of the current view type, with the phase flag reset.
			isShowNormalImg = true;
			// The generic normal image is set first and is then replaced by the type's image when
			// the type is known.
			mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_normal));
			setGpsViewType(mGpsViewType, mapCtrl);
			mTimer = new Timer();
			// Fixed-period schedule: normal at 0 s, highlight at 1 s, normal at 2 s, and so on.
			mTimer.schedule(new TimerTask(){				
				@Override
				public void run() {
					synchronized(lock){
						// A tick that was already due when stopFlicker ran sees the flag cleared
						// and does nothing.
						if(!isRunning){
							return;
						}
						// A nonzero visibility or an off-screen location skips the tick without
						// flipping the phase.
						if(mapCtrl.getGpsVisibility() != 0){
							return ;
						}
						LocationInfo info = LocationController.getCurrentLocationInfo();
						if(!mapCtrl.isLocInScreen(info)){
							return ;
						}
						if(isShowNormalImg){
							switch (mGpsViewType) {
							case GPSVIEW_TYPE_NORMAL:
								mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_highlight));
								break;
							case GPSVIEW_TYPE_POSITION:
								mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_position_highlight));
								break;
							case GPSVIEW_TYPE_WEEK:
								mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_arrowweak_highlight));
								break;
							default:
								break;
							}
							isShowNormalImg = false;
						}else{
							switch (mGpsViewType) {
							case GPSVIEW_TYPE_NORMAL:
								mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_normal));
								break;
							case GPSVIEW_TYPE_POSITION:
								mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_position_normal));
								break;
							case GPSVIEW_TYPE_WEEK:
								mapCtrl.setGpsImg( MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_arrowweak_normal));
								break;
							default:
								break;
							}
							isShowNormalImg = true;
						}						
					}
				}				
			}, FLICKER_INTERVAL, FLICKER_INTERVAL);			
		}
	}
	
	/**
	 * Stopping does not restore an image, so the marker keeps whichever bitmap was shown last.
	 */
	public void stopFlicker(){
		synchronized(lock){
			isRunning = false;
			if(mTimer != null){
				mTimer.cancel();
				mTimer = null;
			}			
		}
	}

}
