/*
 * Waits for the first location result after a locate request. On a fix, if not navigating, it
 * moves the location button to the status chosen through getInstance(status). On an invalid result
 * it hides the GPS marker, shows an error toast and returns the button to browse mode. In both
 * cases it removes itself from the controller, so each registration handles one result. The single
 * instance is created eagerly and shared, so every caller sets the same target status.
 */
package com.evrovan.map.android.sogounav.location.listeners;

import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.location.LocBtnManager;
import com.evrovan.map.android.sogounav.location.LocationController;
import com.evrovan.map.android.sogounav.widget.toast.SogouMapToast;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;

public class WaitLocatingListener extends SgLocationListener.AbsLocationListener {
	private static WaitLocatingListener sInstance = new WaitLocatingListener();
	
	/**
	 * Target mode for the button; a later getInstance(status) call overwrites it on the shared
	 * instance.
	 */
	private LocationController.LocationStatus mStatus;
	private LocationController mLocCtrl;
	
	private WaitLocatingListener() {
		mLocCtrl = LocationController.getInstance();
	}
	
	public static WaitLocatingListener getInstance() {
		return sInstance;
	}
	
	public static WaitLocatingListener getInstance(LocationController.LocationStatus status) {
		sInstance.mStatus = status;
		return sInstance;
	}
	
	@Override
	public void onLocationChanged(LocationInfo locationInfo) {
		MainHandler.post2Main(new Runnable() {	
			@Override
			public void run() {
				MainActivity mMainActivity = SysUtils.getMainActivity();
				if (mMainActivity != null) {
					// The controller is fetched again when the posted task runs and replaces the
					// field used by later calls.
					mLocCtrl = LocationController.getInstance();
					// While navigating the button is left unchanged; statuses other than the three
					// listed are ignored.
					if(mLocCtrl != null && !mLocCtrl.isNaving()) {
		    			switch(mStatus) {
		    				case BROWS:
		    					LocBtnManager.getInstance().gotoBrows();
		    					break;
		    				
		    				case NAV:
		    					LocBtnManager.getInstance().gotoNav();
		    					break;
		    				
		    				case FOLLOW:
		    					LocBtnManager.getInstance().gotoFollow();
		    					break;

		    				default:
		    					break;
		    			}
		    		}
				}
			}
		});
		
		// Removal happens right away, before the posted task runs, so later fixes do not reach
		// this listener.
		mLocCtrl.removeListener(this);
	}

	@Override
	public void onLocationInvalid() {
		//定位失败
		MapWrapperController mapCtrl = SysUtils.getMapCtrl();
		// Without a map controller nothing happens: the listener stays registered and no toast is
		// shown.
		if(mapCtrl != null) {
			mapCtrl.setGpsVisibility(false);
			mapCtrl.setGpsDirectionVisibility(false);
			mLocCtrl.removeListener(this);
			
			MainHandler.post2Main(new Runnable() {	
				@Override
				public void run() {
					// The error toast and the switch to browse mode run on the main thread.
					SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_location_error_no_net, Toast.LENGTH_SHORT).show();
					LocBtnManager.getInstance().gotoBrows();
				}
			});
		}
	}

}
