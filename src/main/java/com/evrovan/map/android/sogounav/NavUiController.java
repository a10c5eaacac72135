/*
 * Drives parts of the navigation map screen: it builds the floating map-control layer, shows a
 * custom toast view inside the activity layout and hides it after a delay, keeps the last weather
 * query result and request time, switches car mode on, and keeps the screen on or lets it turn
 * off. init must run before showToast, which uses toastLayout without a null check. Toast removal
 * goes through a static main-looper handler that looks up getInstance when the message is handled,
 * so after resetInstance a pending removal acts on the new instance, whose toastLayout is null
 * until init runs.
 */
package com.evrovan.map.android.sogounav;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.SystemUtil2;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.navi.drive.NavStateConstant;

public class NavUiController {
    private MapControlBar operationController;
    /** The map buttons' container, which floats over the map. */
    private View floatLayer;
    public boolean enabled = false;
    public boolean hidden = false;
    
    private static NavUiController instance;

    private FrameLayout toastLayout;
    private Toast toast;
    
    private WeatherQueryResult weatherResult;
    /**
     * Stays -1 until setLastRequestTime stores a time.
     */
    private long lastRequestTime = -1; // lastRequestTime
    
    /**
     * Finds the toast container in the activity and sets the static car-mode flags.
     * UiModeController is given the application context rather than the activity.
     */
    public void init(Activity mapActivity){
        toastLayout = (FrameLayout)mapActivity.findViewById(R.id.sogounav_toast_layout);
        enableCarMode();
        UiModeController.getInstance().init(mapActivity.getApplicationContext());
    }

    public static NavUiController getInstance(){
        if(instance == null){
            synchronized(NavUiController.class){
                if(instance == null) {
                    instance = new NavUiController();
                }
            }
        }
        return instance;
    }
    
    /**
     * Returns without doing anything if either argument is null. Otherwise it saves the current
     * control bar's visibility states, clears the container, inflates one of two layouts depending
     * on whether SDL is supported and connected, reattaches the control bar and restores the saved
     * states.
     */
    public void setupMapOperation(Activity activity, MapWrapper mapWrapper){
        if(activity == null || mapWrapper == null){
            return;
        }
        int[] oldControlBarVisibility = null;
        if(operationController != null){
            oldControlBarVisibility = operationController.getVisibilityStates();
        }
        
        ViewGroup container = (ViewGroup)activity.findViewById(R.id.sogounav_map_operation_layout);
        container.removeAllViews();
        floatLayer = container;
        if (SystemUtil2.isSdlSupported() && SdlManager.getInstance().isConnected()) {
            LayoutInflater.from(activity).inflate(R.layout.sogounav_common_map_operation_ford, container);
        } else {
            LayoutInflater.from(activity).inflate(R.layout.sogounav_common_map_operation_layout, container);
        }

        // The control bar is created only on the first call, so a different mapWrapper passed in a
        // later call is not given to it.
        if (operationController == null)
            operationController = new MapControlBar(mapWrapper);
        operationController.attach(container);

        // Restoring the saved states keeps a rebuild from resetting the buttons' visibility.
        if (oldControlBarVisibility != null) 
            operationController.setVisibilityStates(oldControlBarVisibility);
    }

    public View getFloatLayer() {
        return floatLayer;
    }

    public MapControlBar getMapOperationController() {
        return operationController;
    }

    public void showToast(int iconId, String text, int duration) {
        showToast(iconId, text, duration, false);
    }

    /**
     * An iconId below zero hides the icon, and a null text leaves the layout's default text. Any
     * earlier toast view is removed and its pending removal is cancelled, so only the newest toast
     * shows and its duration, in milliseconds, decides when it goes away.
     */
    public void showToast(int iconId, String text, int duration, boolean adjustLocation) {
        LayoutInflater li = SystemUtil2.getMainActivity().getLayoutInflater();
        View view = li.inflate(R.layout.sogounav_common_toast_layout, null);

        ImageView toastIcon = (ImageView) view.findViewById(R.id.sogounav_toast_icon);
        if (iconId < 0) {
            toastIcon.setVisibility(View.GONE);
        } else {
            toastIcon.setImageDrawable(SystemUtil2.getDrawable(iconId));
        }
        TextView toastText = (TextView) view.findViewById(R.id.sogounav_toast_text);
        if (text != null) {
            toastText.setText(text);
        }

        toastLayout.removeAllViews();
        Logger2.error("SogouNavActivityStateProcessor", toastText.getText().toString());
        if(adjustLocation){
            // The layout params object is shared, so both branches set gravity and margin. For
            // example, on a 720-pixel-high screen the bottom margin is 72 pixels.
            toastLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            toastLayoutParams.bottomMargin = (int)(SystemUtil2.getScreenHeight() * 0.1);
        }else {
            toastLayoutParams.gravity = Gravity.CENTER;
            toastLayoutParams.bottomMargin = 0;
        }
        toastLayout.addView(view, toastLayoutParams);
        toastLayout.setVisibility(View.VISIBLE);
        toastHandler.removeMessages(0);
        toastHandler.sendEmptyMessageDelayed(0, duration);
    }

    /**
     * Sends the removal message with no delay, so the toast is removed on the main thread in
     * message order and not directly in the caller.
     */
    public void hideToast() {
        if (toastLayout != null) {
            toastHandler.removeMessages(0);
            toastHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Acts only while the toast layout is visible, so repeated removals do nothing more.
     */
    private void removeToast() {
        if (toastLayout != null) {
            if (toastLayout.getVisibility() == View.VISIBLE) {
                toastLayout.removeAllViews();
                toastLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Affects only the system Toast kept in toast. The toast view inside the layout, which
     * removeToast clears, is not touched.
     */
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
    }

    /**
     * Handler on the main looper: message 0 removes the layout toast, and any other message value
     * is ignored.
     */
    private static Handler toastHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                getInstance().removeToast();
                break;
            }
        }

    };

    /**
     * Reused by every showToast call, which sets its gravity and margin each time before adding
     * the view.
     */
    FrameLayout.LayoutParams toastLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    public WeatherQueryResult getWeatherResult(){
        return weatherResult;
    }
    
    public void setWeatherResult(WeatherQueryResult result){
        weatherResult = result;
    }
    
    public long getLastRequestTime(){
        return lastRequestTime;
    }
    public void setLastRequestTime(long time){
        lastRequestTime = time;
    }

    /**
     * These static flags are set on every init call and are not cleared by resetInstance.
     */
    private  void enableCarMode() {
        AbstractQueryParams.isCarMachineMode = true;
        NavStateConstant.isCarMode = true;
    }

    /**
     * The next getInstance call builds a fresh instance, so the control bar, float layer, weather
     * result and toast layout start empty again.
     */
    public static void resetInstance(){
        instance = null;
    }

    public void keepScreenOn() {
        ScreenWakeManager.getInstance(SystemUtil2.getApplication()).keepScreenOn(SystemUtil2.getMainActivity());
    }

    /**
     * The screen is allowed to turn off only when location is not running and the user setting to
     * keep the screen on is off.
     */
    public void releaseScreenOn() {
        if (!LocationController.getInstance().isLocating() && !SettingsStore.getInstance(SystemUtil2.getApplication()).isScreenOnEnabled()) {
            ScreenWakeManager.getInstance(SystemUtil2.getApplication()).releaseScreenOn(SystemUtil2.getMainActivity());
        }
    }

    /** The map layers that the traffic event layer can be drawn over are shown. */
    public boolean canUseMap() {
        // Gives the same result as isMapClear.
        return isMapClear();
    }

    // True when neither layer 16 nor layer 2 is shown on the map.
    public boolean isMapClear(){
        // With no map wrapper the map counts as not clear, so this returns false.
        MapWrapper mapWrapper = SystemUtil2.getMapWrapper();
        if(mapWrapper == null){
            return false;
        }
        return !(mapWrapper.isLayerShown(16) || mapWrapper.isLayerShown(2));
    }
}
