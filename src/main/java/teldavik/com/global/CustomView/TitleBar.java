/*
 * Drives a title bar inside a given root view. The constructor looks up its child views and sets
 * the clock and the Bluetooth, Wi-Fi and mute icons once. It also registers a BroadcastReceiver
 * that updates the clock, the title text and the USB dongle icon as broadcasts arrive. The title
 * text lives in one of two TextViewEx views, a long one and a short one shown beside a play time,
 * and titleInfo always points at the active one. Destroy must be called to unregister the
 * receiver.
 */
package teldavik.com.global.CustomView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import teldavik.com.R;
import teldavik.com.util.SettingHelper;
import teldavik.com.util.SystemInfoHelper;

public class TitleBar {
	private View rootView = null;
	private TextView timeView = null;
	private TextView timeTypeView = null;
	private TextView btView = null;
	private TextView wifiView = null;
	private TextView muteView = null;
	private Button homeButton = null;
	private TextView usbDongleView = null;
	private TextViewEx titleInfoView = null;
	private TextViewEx titleInfoShortView = null;
	private TextViewEx playTimeView = null;
	SystemInfoHelper systemInfo = null;
	public SettingHelper mSettingHelper = null;
	
	TextViewEx titleInfo = null;
	Handler handler = null;
	/**
	 * One-shot timer started by HideTitleInfo and SetTitleInfo; when it fires it sends an empty
	 * message with R.id.mm_title_bar as its what through handler.
	 */
	UITimer timer = new UITimer(100) {
		
		@Override
		protected void onTime() {
			handler.sendEmptyMessage(R.id.mm_title_bar);
		}
	};
	private static int[] wifiIcons = new int[]{
		R.drawable.title_icon_wifi_0,  
		R.drawable.title_icon_wifi_1,
		R.drawable.title_icon_wifi_2,
		R.drawable.title_icon_wifi_3,
	};
	public TitleBar(View root){
		rootView = root;
		timeView = (TextView)rootView.findViewById(R.id.title_time);
		timeTypeView = (TextView)rootView.findViewById(R.id.title_time_type);
		btView = (TextView)rootView.findViewById(R.id.title_icon_bt);
		wifiView = (TextView)rootView.findViewById(R.id.title_icon_wifi);
		muteView = (TextView)rootView.findViewById(R.id.title_icon_mute);
		titleInfoView = (TextViewEx)rootView.findViewById(R.id.title_info);
		titleInfoShortView = (TextViewEx)rootView.findViewById(R.id.title_info_short);
		playTimeView = (TextViewEx)rootView.findViewById(R.id.title_playtime);
		homeButton = (Button)rootView.findViewById(R.id.title_icon_home);
		usbDongleView = (TextView)rootView.findViewById(R.id.title_icon_usbdongle);
		// FLAG_ACTIVITY_NEW_TASK is needed because the root view's context need not be an
		// Activity.
		homeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TitleBar.this.rootView.getContext().startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
		systemInfo = new SystemInfoHelper(rootView.getContext());
		mSettingHelper = new SettingHelper(rootView.getContext());
		// Starts on the long view, so the EnablePlayTime(false) below finds it already active and
		// copies no text.
		titleInfo = titleInfoView;
		titleInfo.setText("");
		EnablePlayTime(false);

		UpdateTime();
		updateBtState();
		updateWifiState();
		updateMuteState();
		refreshExtras();

		// TIME_TICK is delivered only to receivers registered in code, as this one is.
		IntentFilter ft = new IntentFilter();
		ft.addAction("com.teldavik.action.TitleChange");
		ft.addAction("android.intent.action.TIME_SET");
		ft.addAction("android.intent.action.TIME_TICK");
		ft.addAction("android.intent.action.TIMEZONE_CHANGED");
		ft.addAction("teldavik_USBDONGLE_CONNECTED");
		ft.addAction("teldavik_USBDONGLE_REMOVE");
		ft.addAction("teldavik_USBDONGLE_CHANGE");
		
		rootView.getContext().registerReceiver(receiver, ft);
		
		
	}
	/**
	 * Clearing receiver makes a second call a no-op instead of an unregisterReceiver on an
	 * unregistered receiver.
	 */
	public void Destroy(){
		if(receiver != null){
			btView.getContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}
	BroadcastReceiver receiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if("com.teldavik.action.TitleChange".equals(action)){
					Log.e("Titlebar", "recei                   "+"com.teldavik.action.TitleChange");
					// A missing extra or the text "null" switches back to the long title; any
					// other value switches to the short title with play time and sets it without
					// scrolling, and millis 0 stops the timer.
					String itent = intent.getStringExtra("shortorsong");
					if(itent == null||itent.equals("null")){
						EnablePlayTime(false);
					}
					else{
						EnablePlayTime(true);
						SetTitleInfo(itent, false, 0);
					}
				}else if("android.intent.action.TIME_SET".equals(action)||"android.intent.action.TIME_TICK".equals(action)||"android.intent.action.TIMEZONE_CHANGED".equals(action)){ 
					Log.e("Titlebar", "receiver"+action);
					UpdateTime();
				}else if("teldavik_USBDONGLE_CONNECTED".equals(action))
				{
					Log.d("Titlebar", "test--------," + "teldavik_USBDONGLE_CONNECTED");
					usbDongleView.setBackgroundResource(R.drawable.title_icon_ad);
				}
				else if("teldavik_USBDONGLE_REMOVE".equals(action))
				{
					Log.d("Titlebar", "test--------," + "teldavik_USBDONGLE_REMOVE");
					usbDongleView.setBackgroundResource(0);
				}
				else if("teldavik_USBDONGLE_CHANGE".equals(action))
				{
					Log.d("Titlebar", "test--------," + "teldavik_USBDONGLE_CHANGE");
				}
		}
	};
	
	/**
	 * Maps GetBTState: 1 shows bt_cut, 2 shows bt_conected, any other value clears the icon with
	 * resource 0.
	 */
	final void updateBtState()
	{
		int state = systemInfo.GetBTState();
		if(state == 1){
			btView.setBackgroundResource(R.drawable.title_icon_bt_cut);
		}
		else if(state == 2){
			btView.setBackgroundResource(R.drawable.title_icon_bt_conected);
		}
		else{
			btView.setBackgroundResource(0);
		}		
	}
	
	final void updateWifiState()
	{
		int state = systemInfo.GetWifiState();
		if(state == 2){
			int sig = systemInfo.GetWifiSignal();
			// Signal picks icon sig+1, so 0 gives wifi_1 and 2 gives wifi_3; the signal must lie
			// in -1 to 2 to stay inside the four-entry array, and state 1 shows wifi_0.
			wifiView.setBackgroundResource(wifiIcons[sig+1]);
		}
		else if(state == 1){
			wifiView.setBackgroundResource(wifiIcons[0]);
		}
		else{
				wifiView.setBackgroundResource(0);
		}
	}
	
	final void updateMuteState()
	{

		boolean isMute = systemInfo.IsMuteState();
		if(isMute){
			muteView.setBackgroundResource(R.drawable.title_icon_mute);
		}else{
			muteView.setBackgroundResource(0);
		}
		
	}
	final void refreshExtras()
	{
		
	}
	final void hideUsbDongle()
	{
		usbDongleView.setBackgroundResource(0);
	}
	/**
	 * Hidden views use INVISIBLE, so they keep their layout space; on a switch the current text is
	 * copied into the newly active view, so enabling then disabling play time keeps the same
	 * title.
	 */
	public void EnablePlayTime(boolean aenable){
		TextViewEx t = null;
		if(aenable){
			t = titleInfoShortView;
			titleInfoView.setVisibility(View.INVISIBLE);
			titleInfoShortView.setVisibility(View.VISIBLE);
			playTimeView.setVisibility(View.VISIBLE);
		}
		else{
			t = titleInfoView;
			titleInfoView.setVisibility(View.VISIBLE);
			titleInfoShortView.setVisibility(View.INVISIBLE);
			playTimeView.setVisibility(View.INVISIBLE);
		}
		if(titleInfo != t){
			if(titleInfo != null){
				t.setText(titleInfo.getText());
			}
			titleInfo = t;
		}
	}
	public String GetTitleInfo(){
		if(titleInfo  != null){
			return titleInfo.getText().toString();
		}
		return "";
	}
	/**
	 * Leaves the text as is: it sets scrolling and starts the timer, using 10 ms when millis is 0
	 * or less.
	 */
	public void HideTitleInfo(boolean roll, int millis){
		if(titleInfo != null) {
			titleInfo.EnableTextScroll(roll);
			timer.SetInterval((millis > 0)? millis: 10);
			timer.Start();
		}
	}
	public void SetPlayTime(String text, boolean roll){
		playTimeView.EnableTextScroll(roll);
		playTimeView.setText(text);
	}
	public void SetShow(boolean show){
		if(rootView != null){
			if(show){
				Log.e("Titlebar","show ----------");
				rootView .setVisibility(View.VISIBLE);
			}else
			{
				Log.e("Titlebar","close show ----------");
				rootView .setVisibility(View.GONE);
			}

		}

	}
	
	/**
	 * id is a string resource id; a positive millis restarts the timer with that interval,
	 * otherwise any pending tick is stopped.
	 */
	public void SetTitleInfo(int id, boolean roll, int millis){
		if(titleInfo != null) {
			titleInfo.EnableTextScroll(roll);
			titleInfo.setText(id);
			if(millis > 0){
				timer.SetInterval(millis);
				timer.Start();
			}
			else{
				timer.Stop();
			}
		}
	}
	
	public void SetTitleInfo(String info, boolean roll, int millis){
		if(titleInfo != null) {
			titleInfo.EnableTextScroll(roll);
			if(!titleInfo.getText().toString().equals(info))
				titleInfo.setText(info);
			if(millis > 0){
				timer.SetInterval(millis);
				timer.Start();
			}
			else{
				timer.Stop();
			}
		}
	}
	
	/**
	 * Mode 0 formats as hh:mm with an AM or PM label, any other mode as HH:mm with an empty label;
	 * at 14:05, mode 0 gives 02:05 and TIME_PM, mode 1 gives 14:05.
	 */
	public void UpdateTime(){
		int clockMode = systemInfo.GetClockMode();// 0,12 hour, 1, 24 hour
		Date date = Calendar.getInstance().getTime();
		String stimeformat = "hh:mm";
		if(clockMode != 0)
			stimeformat = "HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(stimeformat);
		String stime = sdf.format(date);
		if(clockMode == 0)
			if(date.getHours() < 12){
				if(timeTypeView != null){
					timeTypeView.setText(R.string.TIME_AM);
				}
			}
			else{
				if(timeTypeView != null){
					timeTypeView.setText(R.string.TIME_PM);
				}
			}
		else{
			// Reached when clockMode is not 0: the else pairs with the outer if, as the inner if
			// already has its own else.
			timeTypeView.setText("");
		}
		timeView.setText(stime);
	}
	
	
}
