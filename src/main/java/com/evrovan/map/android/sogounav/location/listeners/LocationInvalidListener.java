/*
 * Reacts to an invalid location fix by posting a main-thread task that, when a main activity
 * exists, switches the location button back to browse mode and hides the GPS marker. getInstance
 * lazily creates one shared instance, and clear drops it so the next getInstance builds a new one.
 */
package com.evrovan.map.android.sogounav.location.listeners;

import android.view.View;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.location.LocBtnManager;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.SgLocationListener;

public class LocationInvalidListener extends SgLocationListener.AbsLocationListener {
	private static LocationInvalidListener sInstance;
	
	public static LocationInvalidListener getInstance() {
		if(sInstance == null)
			sInstance = new LocationInvalidListener();
		
		return sInstance;
	}
	
	@Override
	public void onLocationInvalid() {
		MainHandler.post2Main(new Runnable() {	
			@Override
			public void run() {
				MainActivity mMainActivity = SysUtils.getMainActivity();
				if (mMainActivity != null) {
			    	LocBtnManager.getInstance().gotoBrows();

			    	//当GPS定位无效时，隐藏GPS图标
			    	MapWrapperController mapCtrl = SysUtils.getMapCtrl();
			    	// The marker is hidden only while it is visible, so repeated invalid fixes
			    	// make no further visibility calls.
			    	if(mapCtrl != null && mapCtrl.getGpsVisibility() == View.VISIBLE)
			    		mapCtrl.setGpsVisibility(false);
			    }
			}
		});
	}
	
	/**
	 * Only resets the static reference; an instance already handed out keeps working if its caller
	 * still holds it.
	 */
	public static void clear(){
		sInstance = null;
	}

}
