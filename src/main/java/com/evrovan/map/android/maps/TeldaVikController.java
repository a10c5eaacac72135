/*
 * Keeps one shared controller that opens the head unit's navigation connection on doInit and
 * closes it on doExixt. doInit does nothing while a connection exists, and doExixt clears it so a
 * later doInit starts a new one.
 */
package com.evrovan.map.android.maps;

import android.os.Message;

import teldavik.com.ApplicationApi.NaviApi;

/**
 * Links the app to the head unit's navigation service (NaviApi) while MainActivity lives. The
 * head unit's callbacks are no-ops.
 */
public class TeldaVikController implements NaviApi.NaviCallback{
	public static final int RN_SET_VR_STATUS = 0x0010;
	public static final int NR_REQ_STOP_SOUND = 0x0005;
	private static TeldaVikController mInstance;
	private NaviApi mNaviApi;
	private boolean shouldkeepSilent = false;
	
	/**
	 * Lazily builds the single instance, checking again under the class lock so racing first calls
	 * create only one.
	 */
	public static TeldaVikController getInstance(){
		if(mInstance == null){
			synchronized(TeldaVikController.class){
				if(mInstance == null){
					mInstance = new TeldaVikController();
				}
			}
		}
		return mInstance;
	}
	
	public void doInit(MainActivity app){
		if (mNaviApi == null) {
			mNaviApi = new NaviApi(app, this);
			mNaviApi.NaviStart();
		}
	}
	
	public void doExixt(){
		if (mNaviApi != null) {
			mNaviApi.NaviStop();
			mNaviApi = null;
		}
	}
	
	public void GoSystemHome(){
	}
	
	public boolean shouldKeepSilent(){
		return false;
	}


	@Override
	public void OnReceiveMessage(Message msg) {
	}


	public void OnAppOpen() {
	
	}


	public void OnAppOff() {
	
	}


	@Override
	public void OnPowerOff() {
	
	}


	public void OnTTSBeginSpeach() {
	
	}


	public void OnTTSEndSpeach() {
	
	}


	public void onSpeechDialogBegin() {
	
	}


	public void onSpeechDialogEnd() {
		
	}
}
