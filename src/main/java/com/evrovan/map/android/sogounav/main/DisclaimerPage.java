/*
 * Hosts the disclaimer as a page and decides what agreeing or disagreeing does. onCreate reads
 * whether the page was opened from the car machine page and builds a DisclaimerController with
 * that flag, which then supplies the view in onCreateView. The same flag picks the layout and
 * makes the disagree view visible in onPageShow. After agreement it also replays the main
 * activity's intent. Disagreeing or pressing back leaves the app through the main activity.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.settings.SettingsStore;

public class DisclaimerPage extends BasePage {

	private boolean fromCarMachine = false;
	private DisclaimerController controller;
	private Context context;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromCarMachine = false;
        // Prefers the main activity as context and falls back to the application when no activity
        // is available; later code only uses its application context.
        context = MapUtils.getMainActivity();
        if (context == null) {
            context = MapUtils.getApplication();
        }
        if (getPageArguments() != null) {
            fromCarMachine = getPageArguments().getBoolean("extra.from.car.machine.page", false);
        }
        controller = new DisclaimerController(controllerListener, fromCarMachine);
    }
    
	
	DisclaimerController.DisclaimerListener controllerListener = new DisclaimerController.DisclaimerListener() {
		
		@Override
		public void onDisagree() {
			MainActivity page = MapUtils.getMainActivity();
			page.doExit();
		}
		
		@Override
		public void onAgree() {
			// The agreement is recorded in settings before the page closes; the steps after
			// finishPage still run in this same call.
			SettingsStore.getInstance(context.getApplicationContext()).setShowFirstDisclaimer(false);
			finishPage();
			
			SdlManager.getInstance().promptLincolnTheme();
			
			if (fromCarMachine) {
				MainActivity page = MapUtils.getMainActivity();
				// Without a main activity there is no intent to replay, so the method stops here.
				if(page == null){
					return;
				}
                page.handleIntent(page.getIntent(), false);
			}
		}
	};
	
	
    @Override
    public void onPageShow() {
        super.onPageShow();
        if (controller != null && fromCarMachine) {
        	controller.showView();
        }
        // The main activity's dialog is hidden while this page is shown, and onPageHide shows it
        // again.
        MapUtils.getMainActivity().hideFordDialog();

        if (AISpeechController.getInstance().isSpeechActive()) {
            AISpeechController.getInstance().setVoiceState(4);
        }

    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        MapUtils.getMainActivity().showFordDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	return controller.inflateView(inflater, container, savedInstanceState);
    }
    
    /**
     * 屏幕旋转的时候调用。
     */
    @Override
    protected void onOrientationChanged() {
    }
    
    @Override
    protected void onLayoutRefresh() {
    }
    
    @Override
    public boolean onBackPressed() {
    	MainActivity page = MapUtils.getMainActivity();
    	page.exit();
    	
    	// Returning true marks the back press as handled once the activity has been asked to exit.
    	return true;
    }
    
    
    
}
