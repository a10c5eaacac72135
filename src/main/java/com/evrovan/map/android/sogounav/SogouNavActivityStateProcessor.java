/*
 * Keeps activity-level UI state in one lazily created instance: a timed toast overlay, the map
 * operation button panel, cached weather data, voice and screen-wake toggles. doInit must run
 * first, because it binds the toast container and sets car-machine mode flags. showToast puts a
 * view in that container and posts a delayed message to a static main-thread handler, which hides
 * the toast on whatever instance getInstance returns then. initMapOperationView can be called
 * again to rebuild the button panel while keeping the controller and its button visibility.
 */
package com.evrovan.map.android.sogounav;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.mapview.MapOperationController;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.provider.ScreenProvider;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.navi.drive.NavStateConstant;

public class SogouNavActivityStateProcessor{
	
	private static SogouNavActivityStateProcessor mInstance;
	
	public static final String STRING_SKY_BOX_IMG_DAY = "skybox_day.png";
	public static final String STRING_SKY_BOX_IMG_NIGHT = "skybox_night.png";
	
	/**
	 * Public flags that this class only holds and never reads.
	 */
	public boolean isFromRestartPages = false;
	public boolean isRenderFromRestartPages = false;
	
	private LinearLayout mToastLayout;
	
	private MapOperationController  mMapOperationCtrl;
	private WeatherQueryResult mWeatherResult;
	/**
	 * Stays -1 until setGetWeatherTime is first called.
	 */
	private long mLastGetWeatherTime = -1;
	
	public static final int MSG_HIDE_VIEW_IN_DURATION = 0;
	public static final int MSG_NOLOCATION_TOAST = 1;
	
	/**
	 * One params object shared by every showToast call, so each call sets both layout rules to
	 * clear the one a previous call left.
	 */
	RelativeLayout.LayoutParams toastLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT); 
	
	/**
	 * Bound to the main looper, so toast changes run on the UI thread from any sender. Only
	 * MSG_HIDE_VIEW_IN_DURATION is handled; other codes, such as MSG_NOLOCATION_TOAST, are
	 * ignored. After clear(), getInstance() builds a new instance whose toast layout is null, so a
	 * pending hide does nothing.
	 */
	private static Handler mToastHanlder = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MSG_HIDE_VIEW_IN_DURATION){
				getInstance().hideToast();
			}
		}
	};
	
	public void doInit(Activity activity){
		mToastLayout = (LinearLayout)activity.findViewById(R.id.sogounav_toast_layout);
		initCarMachineMode();
		UiModeCtrl.getInstance().init(activity.getApplicationContext());
	}
	
	public static SogouNavActivityStateProcessor getInstance() {
		if(mInstance == null)  {
			synchronized(SogouNavActivityStateProcessor.class) {
				if(mInstance == null)  
					mInstance = new SogouNavActivityStateProcessor();
			}
		}
		return mInstance;
	}
	
	public void initMapOperationView(Activity activity,MapWrapperController ctrl){
		if(activity == null || ctrl == null){
			return ;
		}
		
		// Read the old panel's visibility before its views are removed, so the rebuilt panel can
		// show the same buttons.
		int[] visiableStates = null;
		if(mMapOperationCtrl != null){
			visiableStates = mMapOperationCtrl.getViewVisableState();
		}
		
		ViewGroup  viewGroup = (ViewGroup)activity.findViewById(R.id.sogounav_map_operation_layout);
		viewGroup.removeAllViews();
		//用于福特
		if(SysUtils.getFordConnection() && SdlManager.getInstance().isSyncVersion17()){
			LayoutInflater.from(activity).inflate(R.layout.sogounav_common_map_operation_ford, viewGroup);
		}else{

			LayoutInflater.from(activity).inflate(R.layout.sogounav_common_map_operation_layout, viewGroup);
		}
		
		// The controller is built only once, so the ctrl passed on later calls is not used.
		if(mMapOperationCtrl == null){
			mMapOperationCtrl = new MapOperationController(ctrl);
		}
		mMapOperationCtrl.setupViews(viewGroup);
		if(visiableStates != null){
			mMapOperationCtrl.reSetMapOperationViewState(visiableStates);
		}
	}
	
	public MapOperationController getMapOperationController(){
		return  mMapOperationCtrl;
	}
	
	/**
	 * Needs doInit to have set mToastLayout. duration is in milliseconds. A negative iconResId
	 * hides the icon, and a null text keeps the layout's default text.
	 */
	public void showToast(int iconResId, String text, int duration, boolean isDynamicSetMargin){
		View viewLayout = SysUtils.getMainActivity().getLayoutInflater().inflate(R.layout.sogounav_common_toast_layout, null);
		ImageView toastIcon = (ImageView)viewLayout.findViewById(R.id.sogounav_toast_icon);
		if(iconResId < 0){
			toastIcon.setVisibility(View.GONE);
		}else{
			toastIcon.setImageDrawable(SysUtils.getDrawable(iconResId));
		}
		TextView toastText = (TextView)viewLayout.findViewById(R.id.sogounav_toast_text);
		if(text != null){
			toastText.setText(text);
		}
		
		mToastLayout.removeAllViews();
		mToastLayout.addView(viewLayout);
		mToastLayout.setVisibility(View.VISIBLE);
		
		SogouMapLog.e("SogouNavActivityStateProcessor", toastText.getText().toString());
		// Dynamic mode pins the toast to the bottom, 10% of screen height up: a 720 px screen
		// gives a 72 px margin. Otherwise it is centred with no margin. A rule value of 0 removes
		// that rule.
		if(isDynamicSetMargin){
			toastLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			toastLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,0);
			toastLayoutParams.bottomMargin = (int)(SysUtils.getScreenHeight() * 0.1);
		}else{
			toastLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
			toastLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			toastLayoutParams.bottomMargin = 0;
		}
		mToastLayout.setLayoutParams(toastLayoutParams);
		
		// Dropping the earlier hide message stops a previous toast's timer from hiding this one
		// early.
		mToastHanlder.removeMessages(MSG_HIDE_VIEW_IN_DURATION);
		mToastHanlder.sendEmptyMessageDelayed(MSG_HIDE_VIEW_IN_DURATION, duration);
	}
	
	public void showToast(int iconResId, String text, int duration){
		showToast(iconResId, text, duration, false);
	}
	
	public void sendHideToastMessage(){
		if(mToastLayout != null){
			mToastHanlder.removeMessages(MSG_HIDE_VIEW_IN_DURATION);
			// Hiding goes through the handler with no delay, so it runs on the main thread even
			// when called from another thread.
			mToastHanlder.sendEmptyMessageDelayed(MSG_HIDE_VIEW_IN_DURATION, 0);
		}
	}
	
	private void hideToast(){
		// The visibility check turns repeat hides into no-ops.
		if(mToastLayout != null&& mToastLayout.getVisibility() == View.VISIBLE){
			mToastLayout.removeAllViews();
			mToastLayout.setVisibility(View.GONE);
		}
	}
	
	public void removeToastHandler(int param){
		if(mToastHanlder != null){
			mToastHanlder.removeMessages(param);
		}
	}
	
	public void sendMessageToastHandler(int param,long delayTimeMillions){
		if(mToastHanlder != null){
			mToastHanlder.sendEmptyMessageDelayed(param, delayTimeMillions);
		}
	}

	public WeatherQueryResult getWeatherQueryResult() {
		return mWeatherResult;
	}

	public void setWeatherQueryResult(WeatherQueryResult mWeatherResult) {
		this.mWeatherResult = mWeatherResult;
	}

	public long getLastGetWeatherTime() {
		return mLastGetWeatherTime;
	}

	public void setGetWeatherTime(long mLastGetWeatherTime) {
		this.mLastGetWeatherTime = mLastGetWeatherTime;
	}

	private void initCarMachineMode(){
		AbstractQueryParams.isCarMachineMode = true;
		NavStateConstant.can_rereoute_when_mock_nav = true;//carManchine
	}
	
	/**
	 * Pushes the current fix to UiModeCtrl, or null when there is no location. X and Y are
	 * narrowed to float. It then refreshes the GPS and traffic buttons once the panel exists.
	 */
	public void updateMapState(){
		//更新当前GPS信息位置到UI_MODE
		LocationInfo info = LocationController.getCurrentLocationInfo();
		Coordinate pt = null;
		if(info != null){
			pt = new Coordinate();
			pt.setX((float)info.getLocation().getX());
			pt.setY((float)info.getLocation().getY());
		}
		UiModeCtrl.getInstance().setMap(pt);
		if(mMapOperationCtrl != null){
			LocationController.LocationStatus gpsStatus = LocationController.getInstance().getLocationStatus();
	   	 	// The button's enabled flag is whether navigation is running, not whether GPS is on.
	   	 	boolean gpsEnable = LocationController.getInstance().isNaving();
	   	 	mMapOperationCtrl.updateGpsBtnResource(gpsStatus, gpsEnable);
	   	 	mMapOperationCtrl.updateTrafficBtn();
		}
	}
	
	/**
	 * Builds the voice mask and engine before resuming voice and turning recording on.
	 * stopAiSpeechState undoes this by releasing the engine and turning recording off.
	 */
	public void restartAiSpeechState(Context context, ViewStub layoutView, AISpeechController.CityInfoProvider listener){
		AISpeechController.getInstance().initVoiceMask(context.getApplicationContext(), layoutView);
		AISpeechController.getInstance().initSpeechEngine();
		AISpeechController.getInstance().setCityInfoProvider(listener);
		AISpeechController.getInstance().resumeVoice();
		AISpeechController.getInstance().setRecordingEnabled(true);
	}
	
	public void stopAiSpeechState(Context context){
		AISpeechController.getInstance().releaseSpeechEngine();
		AISpeechController.getInstance().stopVoice();
		AISpeechController.getInstance().setRecordingEnabled(false);
	}
	
	public static void clear(){
        mInstance = null;
    }

	public void keepScreenOnWake() {
		ScreenProvider.getInstance(SysUtils.getApp()).acquire(SysUtils.getMainActivity());
	}
	
	/**
	 * The screen-wake lock is kept while navigating or while the keep-screen-on setting is on.
	 */
	public void releaseScreenOnwake(){
		if(!LocationController.getInstance().isNaving()){
			if(!Settings.getInstance(SysUtils.getApp()).getKeepScreenOn()){
				ScreenProvider.getInstance(SysUtils.getApp()).release(SysUtils.getMainActivity());
			}
		}
	}
	
	/**
	 * True only when a map controller exists and neither layer 16 nor layer 2 is visible.
	 */
	public boolean isShouldShowTrafficEventLayer(){
		MapWrapperController mapCtrl = SysUtils.getMapCtrl();
		if(mapCtrl == null){
			return false;
		}
		return !mapCtrl.isLayerVisible(16)
				&& !mapCtrl.isLayerVisible(2);
	}
	
}
