/*
 * Handles an invalid-location report by posting work to the main thread that switches the location
 * button back to browse mode and hides the GPS marker when it is showing and no current location
 * is known. getInstance creates a shared instance on first call and clear drops it, so the next
 * getInstance builds a new one.
 */
package com.evrovan.map.android.maps.location.listeners;

import android.view.View;

import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.SgLocationListener;

public class LocationInvalidListener extends SgLocationListener.AbsLocationListener {

    private static LocationInvalidListener sInstance;

    public static LocationInvalidListener getInstance(){
        if (sInstance == null){
            sInstance = new LocationInvalidListener();
        }
        return sInstance;
    }
    @Override
    public void onLocationInvalid() {
        MainHandler.post2Main(new Runnable(){

            @Override
            public void run() {
                // Without a main activity nothing is changed, neither the button mode nor the
                // marker.
                if(SysUtils.getMainActivity() == null){
                    return;
                }
                LocBtnManager.getInstance().gotoBrows();
                MapWrapperController wrapperController = SysUtils.getMapCtrl();
                if (wrapperController == null) return;
                // Hidden only when visible and LocationController holds no current location; a
                // previously known location keeps the marker on screen.
                if(wrapperController.getGpsVisibility() == View.VISIBLE && LocationController.getCurrentLocationInfo() == null){
                    wrapperController.setGpsVisibility(false);
                }
            }});
    }

    public static void clear(){
        sInstance = null;
    }

}
