/*
 * Runs the car machine activation page. On creation it shows a confirmation dialog; confirming
 * sends an activation query, and this page listens for the query's result. A successful activation
 * saves the activation time on a background thread, then opens the disclaimer or main page on the
 * UI thread and closes this page. Any failure shows a dialog through CarMachineUtils, whose
 * buttons come back to onConfirm (open the pay page) or onCancel (exit the app). Six quick taps on
 * the dialog title skip activation and enter test mode.
 */
package com.evrovan.map.android.sogounav.car;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.asynctasks.CarMachineActiveQueryTask;
import com.evrovan.map.android.sogounav.main.DisclaimerPage;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.webclient.CaMachinePayPage;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineActiveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineActiveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class CarMachineActivationFragment extends BasePage implements CarMachineActiveQueryTask.CarMachineActiveListener,CarMachineUtils.ConfirmCallback {
     /**
      * The most recent activation query; startQuery replaces it on each call.
      */
     CarMachineActiveQueryTask queryTask;     
     private Context context;
     /**
      * Supplies this page's view; it is only created in onActivityCreated.
      */
     private CarMachineActFragment actFragment;	
     
     @Override
     public boolean onBackPressed() { 
    	
    	 // Back never just closes this page; it always exits through the main activity.
    	 MapUtils.getMainActivity().exit();
 		 return true; 				
	 }
     
     /**
      * Uptime of the last six taps on the dialog title, oldest at index 0; onCreate allocates it
      * before showing the dialog that uses it.
      */
     long[] clickTimes = null;
     
 	@Override
 	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		clickTimes = new long[6];
 		showConfirmDialog();
 	}
	@Override
	public void onSuccess(CarMachineActiveQueryResult result) {		
		// Status 0 with isActSuccess goes ahead. Status 0 without it offers payment. A null result
		// or any other status shows an error dialog that includes the code.
		if(result!=null && result.getStatus() == 0)
		{					
			if(!result.isActSuccess())
			{				
				String title=MapUtils.getStringById(R.string.sogounav_car_machine_act_dlg_fail_title);
				String defaultMsg=MapUtils.getStringById(R.string.sogounav_car_machine_act_dlg_fail_msg);
				if(result!=null&&EmptyUtils.isNotEmpty(result.getMsg()))
					defaultMsg=result.getMsg();					
				// The buttons are the pay text and the exit text; passing this means onConfirm
				// opens the pay page and onCancel exits.
				CarMachineUtils.getInstance().showDialog(R.layout.sogounav_carmachine_common_dlg_layout, R.id.sogounav_carmachine_dlg_title, 
						title,
						R.id.sogounav_carmachine_dlg_msg, defaultMsg,R.string.sogounav_car_machine_expire_dlg_to_pay,R.string.sogounav_nav_exit,this);
			}
			else
			{
				// The activation time is saved off the UI thread, and the page changes then hop
				// back to the UI thread.
				BackgroundHandler.post(new Runnable(){
					@Override
					public void run() {
						DeviceInfo2.saveActTime(MapUtils.getApplication(),String.valueOf(System.currentTimeMillis()));						
						UiThread2.runOnUiThread(new Runnable() {
			                  @Override
			                  public void run() {
				  					CarMachineUtils.getInstance().setDismissable(false);	
									// Only the first run shows the disclaimer, with an extra flag
									// telling it that it was opened from the car machine page.
									if (SettingsStore.getInstance(MapUtils.getApplication()).isShowFirstDisclaimer()) {
										//第一次进入显示免责声明
										Bundle bundle = new Bundle();
										bundle.putBoolean("extra.from.car.machine.page", true);
										MapUtils.openPage(DisclaimerPage.class, bundle);

									} else {
										CarMachineActivationFragment.this.openPage(MainPage.class, null);
									}				                	  						                	  
	  				               // This page closes after the next page has been opened.
	  				               CarMachineActivationFragment.this.closePage();	                   	  
	                  }
                  });			                                 
					}
				});
			}
		}
		else
		{
			String title=MapUtils.getStringById(R.string.sogounav_car_machine_act_dlg_fail_title);
			String defaultMsg=MapUtils.getStringById(R.string.sogounav_car_machine_act_dlg_fail_msg);
			// The code stays -1 only when result is null. For example, a null result gives
			// "...(ERROR CODE: -1 )" and status 3 gives "...(ERROR CODE: 3 )".
			int code=-1;
			if(result!=null)
			{				
				code=result.getStatus();
				if(EmptyUtils.isNotEmpty(result.getMsg()))
					defaultMsg=result.getMsg();					
			}
			CarMachineUtils.getInstance().showDialog(R.layout.sogounav_carmachine_common_dlg_layout, R.id.sogounav_carmachine_dlg_title, 
					title,
					R.id.sogounav_carmachine_dlg_msg, defaultMsg+"(ERROR CODE: "+code+" )",-1,R.string.sogounav_nav_exit,this);	
		}
	}	
	
	
	@Override
	public void onFailure() {
		String title=MapUtils.getStringById(R.string.sogounav_car_machine_act_dlg_fail_title);
		// With no network connection the message is the network error text; otherwise it is the
		// generic failure text.
		String msg=MapUtils.getStringById((!NetworkUtil.isNetworkConnected()) ? R.string.sogounav_car_act_error_http : R.string.sogounav_car_machine_act_dlg_fail_msg);		
		CarMachineUtils.getInstance().showDialog(R.layout.sogounav_carmachine_common_dlg_layout, R.id.sogounav_carmachine_dlg_title, 
				title, R.id.sogounav_carmachine_dlg_msg, msg,-1,R.string.sogounav_nav_exit,this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
 		super.onActivityCreated(savedInstanceState);
 		// Falls back to the application context when there is no main activity.
 		context = MapUtils.getMainActivity();
 		if (context == null) {
 			context = MapUtils.getApplication();
 		}
 		actFragment=new CarMachineActFragment();
 	}
	@Override
 	protected void onOrientationChanged() {
 	 }

	@Override
	protected void onLayoutRefresh() {
	}

	/**
	 * Builds the confirmation dialog. The negative button carries the confirm text and starts the
	 * query; the positive button carries the ignore text and exits the app.
	 */
	private final void showConfirmDialog()
	{
		if(actFragment!=null)
			actFragment.setViewsVisible(false);
		View contentView =
				View.inflate(MapUtils.getMainActivity(), R.layout.sogounav_carmachine_common_dlg_layout, null);
		TextView mTitle=  (TextView)contentView.findViewById(R.id.sogounav_carmachine_dlg_title);

		TextView mMsg=  (TextView)contentView.findViewById(R.id.sogounav_carmachine_dlg_msg);
		if(mMsg!=null)
			mMsg.setText(MapUtils.getStringById(R.string.sogounav_car_machine_act_confirm_dlg_msg));
		CommonDialog.Builder builder = new CommonDialog.Builder(MapUtils.getMainActivity());
		builder.setCustomContent(contentView);
  	    builder.setNegativeButton(MapUtils.getStringById(R.string.sogounav_car_machine_act_confirm_dlg_confirm),
  			new DialogInterface.OnClickListener() { 				
  				@Override
  				public void onClick(DialogInterface dialog, int which) {  	
  					dialog.dismiss();
  					startQuery();
 					if(actFragment!=null)
 		  	     		actFragment.setViewsVisible(true);
  				}
  			});
        builder.setPositiveButton(MapUtils.getStringById(R.string.sogounav_car_machine_act_confirm_dlg_ignore),
    			new DialogInterface.OnClickListener() { 				
    				@Override
    				public void onClick(DialogInterface dialog, int which) { 
    					dialog.dismiss();
                        MapUtils.getMainActivity().doExit();
    				}
    			});

      CommonDialog dialog=builder.create();

      // With both outside touches and cancelling turned off, the user can only leave the dialog
      // through one of its buttons.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);

      if(mTitle!=null)
      {
    	  mTitle.setText(MapUtils.getStringById(R.string.sogounav_car_machine_act_confirm_dlg_title));
		  // Six taps on the title within 3 seconds switch to test mode
		  mTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
 					// Shifts the tap times left and appends the newest. Test mode starts only when
 					// the sixth-most-recent tap is within 3000 ms: taps at 0, 500, ... 2500 ms
 					// give clickTimes[0]=0 >= 2500-3000, which passes. The zero-filled slots fail
 					// the check once uptime is past 3 seconds.
 					System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
					clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
					if (clickTimes[0]>=(SystemClock.uptimeMillis()-3000)) {
						try {
							MainActivity activity;
							if ((activity = MapUtils.getMainActivity())==null)
								return;
							MessageToastManager.makeText(activity, "您已进入测试模式!", 0).show();
							// Marks CarMachineUtils ready, then has the activity handle its intent
							// again, which proceeds without activation.
							CarMachineUtils.getInstance().setReady(true);
							activity.handleIntent(activity.getIntent(),false);
							closePage();
			  	       	if (dialog != null && dialog.isShowing()){
								dialog.dismiss();
							}
                    // Resets the tap history so that a further six taps are needed.
                    clickTimes= new long[6];
							}catch (Exception e) {
						e.printStackTrace();
							}

					}
				}
			});
      }
      dialog.show();
	}


	private final void startQuery() {
		if (queryTask != null && queryTask.isCancelled()) {
			queryTask.cancel(true);
		}
		queryTask = null;		
		// A new task is built on every call, with this page as the listener for onSuccess and
		// onFailure.
		queryTask=new CarMachineActiveQueryTask(MapUtils.getMainActivity(), this);				
    	// The request carries the app version, the car machine uuid as the VIN, the device zone
    	// id, an empty data version, the device id and the request time in milliseconds.
    	CarMachineActiveQueryParams queryParams=new CarMachineActiveQueryParams();
    	queryParams.setAppVersion(SogouQueryParams.getInstance().getVersion());
    	queryParams.setCarVin(CarMachineUtils.getCarMachineUuid());
    	queryParams.setCustomNo(SogouQueryParams.getInstance().getDeviceZoneId());
    	queryParams.setDataVersion("");
    	queryParams.setDeviceId(DeviceInfo2.getUvid(MapUtils.getApplication()));   	 
    	queryParams.setRequestTime(System.currentTimeMillis());
    	queryTask.execute(queryParams);	
	}

	@Override
	public void onPageShow() {
		super.onPageShow();
		if (AISpeechController.getInstance().isSpeechActive()) {
			// The voice state is changed only while speech is active.
			AISpeechController.getInstance().setVoiceState(4);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view comes from actFragment, so that its setViewsVisible can control the title and
		// icon shown here.
		View root=actFragment.onCreateView(inflater, container, savedInstanceState);
		return root;
	}

   public static  boolean canShowActivation(){
 		// Always true, whatever the device state.
 		return true;
   }


	@Override
	public void onConfirm() {
		MapUtils.openPage(CaMachinePayPage.class, null);
	}
	
	@Override
	public void onCancel() {
		MapUtils.getMainActivity().doExit();
	}
}
