/*
 * Reacts to content changes by re-reading a system head-light setting on the background handler.
 * Outside auto mode it unregisters the observer through UiModeCtrl; in auto mode a value of 1
 * switches the map to night and anything else, including the default 0 when unset, to day.
 * Exceptions are printed only in debug builds.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;

public class SettingsContentObserver extends ContentObserver{

    /**
     * System setting key read on each change; only the value 1 selects the night map.
     */
    public static final String SYSTEM_LIGHT_STATUS_SANGDE = "CHINATSP_HEAD_LIGHTS";
	/**
	 * Creates a content observer.
	 *
	 * @param handler The handler to run {@link #onChange} on, or null if none.
	 */
	public SettingsContentObserver(Context context, Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
        BackgroundHandler.post(new Runnable(){

            @Override
            public void run() {
                try{
                    if(!UiModeCtrl.getInstance().isInAutoMode()){
                        UiModeCtrl.getInstance().unRegisterContentObserver();
                    }else if(Settings.getInstance(SysUtils.getApp()).getIntegerValueFromSystem(SYSTEM_LIGHT_STATUS_SANGDE, 0) == 1){
                        UiModeCtrl.getInstance().setMapNight();
                    }else{
                        UiModeCtrl.getInstance().setMapDay();
                    }
                }catch (Exception e){
                    if(Global.DEBUG){
                        e.printStackTrace();
                    }
                }

            }
        });
	}
}
