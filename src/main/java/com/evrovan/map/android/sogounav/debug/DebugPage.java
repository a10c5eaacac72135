/*
 * Builds a debug settings page that shows device, SDK, push and screen details and lets a
 * developer change runtime flags held in Global, DebugSettings.config, SettingsStore, NavDefaults,
 * NavStateConstant and MapConfig. createView inflates the layout, binds every widget to a field,
 * fills the read-only texts, then runs one init method per section. Each init method first sets
 * its widget from the current value and then attaches a listener that writes changes back, mostly
 * into static fields or singletons that take effect at once. When the page is hidden, onPageHide
 * applies the memory monitor choice, saves the stored text fields and check boxes, and stores a
 * JSON dump of debug and server config under the key debug_config.
 */
package com.evrovan.map.android.sogounav.debug;

import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.push.PushController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.asynctasks.SdcardDirCreateTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.config.NavDefaults;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.navi.dataengine.DataEngine;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * The page keeps no state of its own beyond widget references; every setting lives in shared
 * static or singleton objects, so values outlive the page's views.
 */
public class DebugPage extends BasePage {
	
	private TextView bsnsText;
	private TextView performanceInfoText;
	private CheckBox debugModeCbx;
	private Spinner vipSpinner;
	/**
	 * These four text fields and the four check boxes below are loaded from stored string values
	 * on creation and written back under the same keys in onPageHide.
	 */
	private EditText fordFpsEdit;
	private EditText fordBitrateEdit;
	private EditText fordIFrameIntervalEdit;
	private EditText fordViewCompressEdit;
	private CheckBox fordUseSyncGpsCbx;
	private CheckBox fordShowTbtCbx;
	private CheckBox fordEncryptedCbx;
	private CheckBox fordPolicyUpdateCbx;
	private CheckBox mapSdkViewDebugCbx;
	private TextView screenParamText;
	private CheckBox memoryShowCbx;
	private Spinner sdkDebugModeSpinner;
	private Spinner weatherSpinner;
	private CheckBox trafficCbx;
	private CheckBox ttsFeedbackCbx;
	private CheckBox naviAltitudeCbx;
	/**
	 * Container to which initNaviMode appends numeric editors: two always, and two more only when
	 * debug mode is on at creation.
	 */
	private LinearLayout naviLayout;
	/**
	 * Receives the sensitivity editor at index 0 and the server address editor at index 1, ahead
	 * of its inflated children.
	 */
	private LinearLayout speechSettingsLayout;
	private TextView speechTitleText;
	private RadioGroup speechPortGroup;
	private RadioButton outRealAddressRdo;
	private RadioButton outTestAddressRdo;
	private RadioButton innerTestAddressRdo;
	private CheckBox disableSiriCbx;
	private CheckBox bluetoothTimeCbx;
	private CheckBox voiceInterruptCbx;
	private CheckBox voiceSilentCbx;
	private RadioGroup bluetoothModeGroup;
	private RadioButton bluetoothInCallRdo;
	private RadioButton bluetoothInCommunicationRdo;
	private RadioGroup naviModeGroup;
	private RadioButton naviReleaseRdo;
	private RadioButton naviPlaybackRdo;
	private RadioButton naviMockRdo;
	private RadioGroup navPackAddressGroup;
	private RadioButton realAddressSiweiRdo;
	private RadioButton testAddressSiweiRdo;
	private RadioButton realAddressEmpRdo;
	private RadioButton testAddressEmpRdo;
	private TextView mapSdkText;
	private TextView naviSdkText;
	private TextView pushSdkText;
	private TextView clientIdText;
	/**
	 * urlsLayout, checkServerUrlBtn and httpLayout are hidden by hideHttpViews on every creation.
	 */
	private LinearLayout urlsLayout;
	private Button checkServerUrlBtn;
	private View httpLayout;
	private CheckBox httpCbx;

	/**
	 * Every findViewById must run before the show and init calls below, since those methods
	 * dereference the fields without null checks.
	 */
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the view is returned to the caller rather than added to
		// the container here.
		View view = inflater.inflate(R.layout.sogounav_debug, container, false);
		view.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		bsnsText = view.findViewById(R.id.BsnsText);
		performanceInfoText = view.findViewById(R.id.PerformanceInfoText);
		debugModeCbx = view.findViewById(R.id.DebugModeCbx);
		vipSpinner = view.findViewById(R.id.VVIPSpn);
		
		fordFpsEdit = view.findViewById(R.id.sogounav_FordFps);
		fordBitrateEdit = view.findViewById(R.id.sogounav_FordBitrate);
		fordIFrameIntervalEdit = view.findViewById(R.id.sogounav_FordIFrameInterval);
		fordViewCompressEdit = view.findViewById(R.id.sogounav_FordViewCompress);
		fordUseSyncGpsCbx = view.findViewById(R.id.sogounav_FordUseSyncGps);
		fordShowTbtCbx = view.findViewById(R.id.sogounav_FordShowTBT);
		fordEncryptedCbx = view.findViewById(R.id.sogounav_FordEncrypted);
		fordPolicyUpdateCbx = view.findViewById(R.id.sogounav_FordPolicyUpdae);
		
		mapSdkViewDebugCbx = view.findViewById(R.id.mapSdkViewDebugCbx);
		screenParamText = view.findViewById(R.id.ScreenParamText);
		memoryShowCbx = view.findViewById(R.id.MemoryShowCbx);
		sdkDebugModeSpinner = view.findViewById(R.id.SdkDebugModeSpn);
		weatherSpinner = view.findViewById(R.id.DebugWeatherSpn);
		trafficCbx = view.findViewById(R.id.DebugTrafficCbx);
		ttsFeedbackCbx = view.findViewById(R.id.DebugTtsFeedBackCbx);
		
		naviLayout = view.findViewById(R.id.DebugNaviLayout);
		speechSettingsLayout = view.findViewById(R.id.voice_speech_settings);
		speechTitleText = view.findViewById(R.id.sogounav_speech_title_text);
		speechPortGroup = view.findViewById(R.id.SpeechPortSet);
		outRealAddressRdo = view.findViewById(R.id.DebugOutRealAddress);
		outTestAddressRdo = view.findViewById(R.id.DebugOutTestAddress);
		innerTestAddressRdo = view.findViewById(R.id.DebuginnerTestAddress);
		disableSiriCbx = view.findViewById(R.id.DebugVoiceDisableSiriAssisCbx);
		bluetoothTimeCbx = view.findViewById(R.id.DebugBluetoothTimeCbx);
		voiceInterruptCbx = view.findViewById(R.id.DebugVoiceInterruptCbx);
		voiceSilentCbx = view.findViewById(R.id.DebugVoiceSilentCbx);
		bluetoothModeGroup = view.findViewById(R.id.bluetoothRadio);
		bluetoothInCallRdo = view.findViewById(R.id.bluetoothmode_in_call);
		bluetoothInCommunicationRdo = view.findViewById(R.id.bluetoothmode_in_communication);
		
		naviModeGroup = view.findViewById(R.id.sogounav_DebugNaviModeRdo);
		naviReleaseRdo = view.findViewById(R.id.sogounav_DebugNaviRelease);
		naviPlaybackRdo = view.findViewById(R.id.sogounav_DebugNaviPlayback);
		naviMockRdo = view.findViewById(R.id.sogounav_DebugNaviMoke);
		mapSdkText = view.findViewById(R.id.MapSdkText);
		naviSdkText = view.findViewById(R.id.NaviSdkText);
		pushSdkText = view.findViewById(R.id.PushSdkText);
		clientIdText = view.findViewById(R.id.ClientidText);
		urlsLayout = view.findViewById(R.id.sogounav_DebugUrlsLayout);
		naviAltitudeCbx = view.findViewById(R.id.DebugNaviAltitude);
		
		checkServerUrlBtn = view.findViewById(R.id.DebugCheckServerUrl);
		
		httpLayout = view.findViewById(R.id.DebugHttpLayout);
		httpCbx = view.findViewById(R.id.DebugHttpCbx);
		
		navPackAddressGroup = view.findViewById(R.id.sogounav_DebugNaviOffPackAddressRadio);
		realAddressSiweiRdo = view.findViewById(R.id.sogounav_real_address_siwei);
		testAddressSiweiRdo = view.findViewById(R.id.sogounav_test_address_siwei);
		realAddressEmpRdo = view.findViewById(R.id.sogounav_real_address_emp);
		testAddressEmpRdo = view.findViewById(R.id.sogounav_test_address_emp);
		
		// Read-only texts come first; their order does not matter because each writes only its own
		// TextView.
		showBusinessInfo();
		showPerformanceInfo();
		showMapSdkVersion();
		showNaviSdkVersion();
		showClientId();
		showScreenInfo();
		
		// Init methods set widget state before attaching listeners, so creation itself writes
		// nothing back, apart from spinners that report their preset position once laid out.
		initVipSpinner();
		initFordSettings();
		initMapSdkViewDebug();
		
		initMemoryShow();
		initTrafficCheckbox();
		showPushInfo();
		initNaviMode();
		initNavPackAddress();
		initSpeechSettings();
		initSdkDebugLevel();
		initWeatherSpinner();
		initTtsFeedback();
		initAltitude();
		
		// hideHttpViews runs last; an IllegalArgumentException from it is only logged, so the
		// inflated view is still returned.
		try {
			hideHttpViews();
		} catch (IllegalArgumentException e) {
			Logger2.debug("DebugPage", "IllegaArgumentException");
		}
		return view;
	}
	
	@Override
	protected void onOrientationChanged() {
	}

	@Override
	protected void onLayoutRefresh() {

	}

	private void showBusinessInfo(){
		String text = "bsns:"+ MapUtils.getBsns()+",edt:"+MapUtils.getBsnsEdt2()+",dzid:"+MapUtils.getDzid2();
		bsnsText.setText(text);
	}
	
	/**
	 * Formatter.formatFileSize takes a byte count, so the CPU frequency and total memory readings
	 * are multiplied by 1024 first; a reading of 2048 becomes 2,097,152 before formatting. The
	 * 1024L literal makes the product long arithmetic, so a large int reading cannot overflow.
	 */
	private void showPerformanceInfo(){
		String text = "Android版本："+Build.VERSION.RELEASE+"，性能得分："+DeviceInfo2.getPerformanceScore();
		text += "\nCPU数量："+DeviceInfo2.getCpuCount()+"，CPU频率："+Formatter.formatFileSize(MapUtils.getMainActivity(), DeviceInfo2.getCpuMaxFreq()*1024L)
				 +"，内存"+Formatter.formatFileSize(MapUtils.getMainActivity(), DeviceInfo2.getTotalMemory()*1024L);
		performanceInfoText.setText(text);
	}
	
	private void showMapSdkVersion(){
		mapSdkText.setText(MapView.getVersion());
	}
	
	/**
	 * The three library version lines are fixed text; only the offline engine version and the
	 * location SDK version are queried at run time.
	 */
	private void showNaviSdkVersion(){
        String naviSdkVersion =  String.valueOf(DataEngine.getSingle().queryOfflineEngineVersion());
        String text = "NaviSDK_4.10.4_beta2_r231965\n";
        text += "NaviDataEngine_4.10.4_beta2_r231444\n";
        text += "PoiSearchEngine_4.10.0_beta2_r232335\n";
        text += "离线导航引擎版本:"+naviSdkVersion+"\n";
        text += LocationClient.getSdkVersion();

		naviSdkText.setText(text);
	}
	
	/**
	 * Device and uv IDs are built first, but with no main activity the method returns before
	 * setText, so the view keeps its previous text. setVipLevel calls it again, refreshing the
	 * text whenever the VIP level changes.
	 */
	private void showClientId(){
		String text = "deviceId:" + DeviceInfo2.getDeviceId(MapUtils.getApplication()) + "\n";
		text += "uvId:" + DeviceInfo2.getUvid(MapUtils.getApplication()) + "\n";
		MainActivity act = MapUtils.getMainActivity();
		if (act == null) {
			return;
		}
		PushController.PushInfo pInfo = PushController.getInstance().loadPushInfo(act,
				false);
		text += "推送clientId:" + pInfo.clientId;
		clientIdText.setText(text);
	}
	
	/**
	 * pInfo.type selects the channel text: 0 adds the push SDK version and, further down, its
	 * connection state; 1 adds only a channel line; any other type yields an empty first line
	 * followed by the client ID. Like showClientId, it leaves the view untouched when there is no
	 * main activity.
	 */
	private void showPushInfo(){
		StringBuffer sb = new StringBuffer();
		MainActivity act = MapUtils.getMainActivity();
		if (act == null) {
			return;
		}
		PushController.PushInfo pInfo = PushController.getInstance().loadPushInfo(act,
				false);
		if (pInfo.type == 0) {
			sb.append("sogou push version:" + PushController.getInstance().getPushSdkVersion());
			sb.append("\n");
			sb.append("推送渠道: Sogou Push");
		} else if (pInfo.type == 1) {
			sb.append("推送渠道: XiaoMi Push");
		}
		sb.append("\n");
		if (pInfo.type == 0) {
			sb.append("Sogou Push 连接状态：" + PushController.getInstance().isConnected(act.getApplicationContext()));
			sb.append("\n");
		}
		sb.append("推送clientId:" + pInfo.clientId);
		pushSdkText.setText(sb.toString());
	}
	
	/**
	 * Width comes from MapUtils.getMapWidth rather than the display metrics, while height and
	 * density come from DisplayMetrics, giving text such as 1280 * 720 2.0.
	 */
	private void showScreenInfo(){
		DisplayMetrics dm = DeviceInfo2.getDisplayMetrics(getHostActivity());
		String text = MapUtils.getMapWidth()+" * "+dm.heightPixels + " " +dm.density;
		screenParamText.setText(text);
	}
	
	/**
	 * Also wires the debug mode check box. Its listener calls applyDebugMode and then stores
	 * Global.debugMode rather than isChecked, so the config receives whatever value applyDebugMode
	 * leaves in Global.
	 */
	private void initVipSpinner(){
		debugModeCbx.setChecked(Global.debugMode);
		debugModeCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				DebugSettings.applyDebugMode(isChecked);	
				DebugSettings.config.setDebugMode(Global.debugMode);
			}
		});
		// Items are ordered so that spinner position equals VIP level: 0 normal, 1 vip, 2 vvip.
		String[] items = new String[]{"normal","vip","vvip"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(weatherSpinner.getContext(), 
					R.layout.sogounav_debug_spinner, items);
		vipSpinner.setAdapter(adapter);
		// A level outside 0 to 2 matches no case, so the spinner keeps the first item the adapter
		// selects by default.
		switch(Global.vipLevel){
		case 0:
			vipSpinner.setSelection(0);
			break;
		case 1:
			vipSpinner.setSelection(1);
			break;
		case 2:
			vipSpinner.setSelection(2);
			break;
		}
		// The listener is attached after the preset selection, so when the spinner reports that
		// position on layout, setVipLevel rewrites the same level.
		vipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				switch(position){
				case 0:
					setVipLevel(0);
					break;
				case 1:
					setVipLevel(1);
					break;
				case 2:
					setVipLevel(2);
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Losing the selection falls back to the normal level 0.
				setVipLevel(0);
			}
		});
		vipSpinner.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Updates Global first, mirrors it into DebugSettings.config only when a config exists, then
	 * refreshes the client ID text.
	 */
	private void setVipLevel(int vipLevel){
		Global.vipLevel = vipLevel;
		
		if(DebugSettings.config!=null){
			DebugSettings.config.setVipLevel(Global.vipLevel);
		}
		
		showClientId();
	}
	
	/**
	 * Values are stored as strings; Boolean.parseBoolean yields true only for "true" in any letter
	 * case, so a missing or different value leaves a box unchecked.
	 */
	private void initFordSettings() {
		fordFpsEdit.setText(MapUtils.getStoredValue("FordFps"));
		fordBitrateEdit.setText(MapUtils.getStoredValue("FordBitrate"));
		fordIFrameIntervalEdit.setText(MapUtils.getStoredValue("FordIframeInterval"));
		fordViewCompressEdit.setText(MapUtils.getStoredValue("FordViewCompress"));
		fordUseSyncGpsCbx.setChecked(Boolean.parseBoolean(MapUtils.getStoredValue("FordUseSyncGps")));
		fordShowTbtCbx.setChecked(Boolean.parseBoolean(MapUtils.getStoredValue("FordShowTBT")));
		fordEncryptedCbx.setChecked(Boolean.parseBoolean(MapUtils.getStoredValue("FordEncrypted")));
		fordPolicyUpdateCbx.setChecked(Boolean.parseBoolean(MapUtils.getStoredValue("FordPolicyUpdate")));
	}
	
	/**
	 * The flag is stored in Global even when no map controller exists; a controller, when present,
	 * is handed the new value through doNothing.
	 */
	private void initMapSdkViewDebug(){
		mapSdkViewDebugCbx.setChecked(Global.mapSdkViewDebug);
		mapSdkViewDebugCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Global.mapSdkViewDebug = isChecked;
				MapWrapper mapWrapper = MapUtils.getMapController2();
				if(mapWrapper!=null){
					mapWrapper.doNothing(Global.mapSdkViewDebug);
				}
			}
		});
	}
	
	/**
	 * With no DebugSettings.config the box starts unchecked; the choice only takes visible effect
	 * in onPageHide, which shows or hides MemoryMonitor.
	 */
	private void initMemoryShow(){
		if(DebugSettings.config!=null){
		    memoryShowCbx.setChecked(DebugSettings.config.isMemoryShow());
		} else {
			memoryShowCbx.setChecked(false);
		}
		memoryShowCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DebugSettings.config.setMemoryShow(isChecked);
			}
		});
	}
	
	/**
	 * Mirrors the box straight into Global.trafficDebug; initTtsFeedback and initAltitude follow
	 * the same pattern for their own flags.
	 */
	private void initTrafficCheckbox(){
		trafficCbx.setChecked(Global.trafficDebug);
		trafficCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					Global.trafficDebug = true;
				} else {
					Global.trafficDebug = false;
				}
			}
		});
	}
	
	private void initTtsFeedback(){
		ttsFeedbackCbx.setChecked(Global.ttsFeedback);
		ttsFeedbackCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					Global.ttsFeedback = true;
				} else {
					Global.ttsFeedback = false;
				}
			}
		});
	}
	
	private void initAltitude(){
		naviAltitudeCbx.setChecked(Global.naviAltitude);
		naviAltitudeCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					Global.naviAltitude = true;
				} else {
					Global.naviAltitude = false;
				}
			}
		});
	}
	
	/**
	 * The spinner position is the stored level itself, 0 for Info through 4 for Silence; without a
	 * config the first item stays selected.
	 */
	private void initSdkDebugLevel(){
		String[] items = new String[]{"Info","Debug","Warnning","Error","Silence"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(sdkDebugModeSpinner.getContext(), 
					R.layout.sogounav_debug_spinner, items);
		sdkDebugModeSpinner.setAdapter(adapter);
		if(DebugSettings.config!=null){
			sdkDebugModeSpinner.setSelection(DebugSettings.config.getSdkDebugLevel());
		}
		// The stored level is selected before this listener is attached. Once laid out, the spinner
		// reports that position, so opening the page writes the same level back to the config.
		sdkDebugModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				DebugSettings.config.setSdkDebugLevel(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		sdkDebugModeSpinner.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Position 0 is a NULL entry meaning no forced weather, and every enum constant follows it
	 * shifted by one. For example, a constant with ordinal 2 sits at position 3, and choosing
	 * position 3 maps back through valueOf on that entry's name.
	 */
	private void initWeatherSpinner(){
		WeatherQueryResult.EWeatherType[] types = WeatherQueryResult.EWeatherType.values();
		// One slot more than the enum size holds the NULL entry.
		String[] names = new String[types.length+1];
		names[0]="NULL";
		int i = 1;
		for(WeatherQueryResult.EWeatherType type:types){
			names[i++] = type.name();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(weatherSpinner.getContext(), 
				R.layout.sogounav_debug_spinner, names);
		weatherSpinner.setAdapter(adapter);
		if(Global.debugWeatherType!=null){
			weatherSpinner.setSelection(Global.debugWeatherType.ordinal()+1);
		} else {
			weatherSpinner.setSelection(0);
		}
		weatherSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Choosing the NULL entry sets the override back to null.
				if(position==0){
					Global.debugWeatherType=null;
				} else {
					WeatherQueryResult.EWeatherType type = WeatherQueryResult.EWeatherType.valueOf(names[position]);
					Global.debugWeatherType = type;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		weatherSpinner.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Adds two editors to the speech layout, sets the server radio from the current speech ID, and
	 * wires check boxes and radio groups that write to SettingsStore; each listener is attached
	 * after its initial state is set.
	 */
	private void initSpeechSettings(){
		final String title = MapUtils.getStringById(R.string.sogounav_debug_voice_speech_recog_title);
		String speechIp = AISpeechController.getInstance().getSpeechId();
		speechTitleText.setText(title + "");
		// The sensitivity editor parses an integer; text such as 3.5 or an empty string throws
		// before any assignment and is ignored. A valid value such as 60 is assigned to
		// SpeechConfig.voiceSensitivity and passed to the store as 60.0f.
		UrlEditer speechPort = new UrlEditer(MapUtils.getMainActivity(), MapUtils.getStringById(R.string.sogounav_debug_voice_speech_recog_value), "" + SpeechConfig.voiceSensitivity, new UrlEditer.OnUrlEditListener() {

			@Override
			public void onUrlEdited(String url) {
				try{
					float value = SpeechConfig.voiceSensitivity = Integer.parseInt(url);
					SettingsStore.getInstance(MapUtils.getMainActivity()).setSpeechRecogValue(value);
				}catch (Exception e){
					return;
				}
			}
		});
		speechSettingsLayout.addView(speechPort,0);
		// The address editor applies input only when it contains a colon: the first piece of the
		// split is the host and the second piece, parsed as an integer, is the port. Text without
		// a colon or with a non-numeric port is ignored.
		UrlEditer speechAddress = new UrlEditer(MapUtils.getMainActivity(), MapUtils.getStringById(R.string.sogounav_debug_voice_ip_set), "xx.xx.xx.xx:00", new UrlEditer.OnUrlEditListener() {

			@Override
			public void onUrlEdited(String url) {
				try{
					if(url.contains(":")){
						String address[] = url.split(":");
						AISpeechController.getInstance().setServerAddress(address[0], Integer.valueOf(address[1]), true);
						speechTitleText.setText(title+ "");
					}
				}catch (Exception e){
					return;
				}

			}
		});
		speechSettingsLayout.addView(speechAddress,1);
		
		// The radio is chosen by comparing the current speech ID with the two fixed test hosts
		// also used by the port group below; any other value marks the real address.
		if("10.142.31.111".equals(speechIp)){
			innerTestAddressRdo.setChecked(true);
		} else if ("203.0.113.10".equals(speechIp)){
			outTestAddressRdo.setChecked(true);
		} else {
			outRealAddressRdo.setChecked(true);
		}
		// Stored mode 2 maps to the in-call radio and 3 to the in-communication radio; any other
		// value leaves both unchecked.
		int mode = SettingsStore.getInstance(MapUtils.getApplication()).getBluetoothKeyShowTimeMode();
		if(mode == 2) {
			bluetoothInCallRdo.setChecked(true);
		} else if(mode == 3){
			bluetoothInCommunicationRdo.setChecked(true);
		}
		bluetoothModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Rechecking the already-checked button has no further effect; the step that
				// matters is storing 2 or 3 to match the mapping read above.
				switch (checkedId) {
					case R.id.bluetoothmode_in_call:
						bluetoothInCallRdo.setChecked(true);
						SettingsStore.getInstance(MapUtils.getApplication()).setBluetoothKeyShowTimeMode(2);
						break;
					case R.id.bluetoothmode_in_communication:
						bluetoothInCommunicationRdo.setChecked(true);
						SettingsStore.getInstance(MapUtils.getApplication()).setBluetoothKeyShowTimeMode(3);
						break;
				}
			}
		});
		
		disableSiriCbx.setChecked(SettingsStore.getInstance(MapUtils.getApplication()).isVoiceDisableSiri());
		disableSiriCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked){
					SettingsStore.getInstance(MapUtils.getApplication()).setVoiceDisableSiri(true);
				} else {
					SettingsStore.getInstance(MapUtils.getApplication()).setVoiceDisableSiri(false);
				}
			}
		});
		voiceInterruptCbx.setChecked(SettingsStore.getInstance(MapUtils.getApplication()).isVoiceInterruptMode());
		voiceInterruptCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked){
					SettingsStore.getInstance(MapUtils.getApplication()).setVoiceInterruptMode(true);
				} else {
					SettingsStore.getInstance(MapUtils.getApplication()).setVoiceInterruptMode(false);
				}
			}
		});
		voiceSilentCbx.setChecked(SettingsStore.getInstance(MapUtils.getApplication()).isVoiceSilentMode());
		voiceSilentCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked){
					SettingsStore.getInstance(MapUtils.getApplication()).setVoiceSilentMode(true);
				} else {
					SettingsStore.getInstance(MapUtils.getApplication()).setVoiceSilentMode(false);
				}
			}
		});
		// This box drives two settings together: the stored key-time flag and
		// SpeechConfig.enableVad always take the same value.
		bluetoothTimeCbx.setChecked(SettingsStore.getInstance(MapUtils.getApplication()).showTimeInBKey());
		bluetoothTimeCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					SettingsStore.getInstance(MapUtils.getApplication()).setBluetoothKeyShowTime(true);
					SpeechConfig.enableVad = true;
				} else {
					SettingsStore.getInstance(MapUtils.getApplication()).setBluetoothKeyShowTime(false);
					SpeechConfig.enableVad = false;
				}
			}
		});
		// Each branch stores a port mode (0 real, 1 outer test, 2 inner test), points
		// AISpeechController at the matching server, requests a voice state update with a 0 delay
		// argument, and refreshes the title.
		speechPortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.DebugOutRealAddress:
					// The real address comes from SettingsStore. If the stored port is not an
					// integer, the mode is already stored as 0, but the server and title stay
					// unchanged and the exception is only printed.
					try{
						SettingsStore.getInstance(MapUtils.getApplication()).setSpeechUserPortMode(0);
						String realIp = SettingsStore.getInstance(MapUtils.getApplication()).getSpeechIp();
						String realPort = SettingsStore.getInstance(MapUtils.getApplication()).getSpeechPort();
						AISpeechController.getInstance().setServerAddress(realIp, Integer.valueOf(realPort), false);
						AISpeechController.getInstance().updateVoiceStateDelayed(true,true, true,true, 0l);
						outRealAddressRdo.setChecked(true);
						speechTitleText.setText(title+ "");
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case R.id.DebugOutTestAddress:
					SettingsStore.getInstance(MapUtils.getApplication()).setSpeechUserPortMode(1);
					AISpeechController.getInstance().setServerAddress("203.0.113.10", 57999, false);
					AISpeechController.getInstance().updateVoiceStateDelayed(true,true, true,true, 0l);

					outTestAddressRdo.setChecked(true);
					speechTitleText.setText(title+ "");
					break;
				case R.id.DebuginnerTestAddress:
					SettingsStore.getInstance(MapUtils.getApplication()).setSpeechUserPortMode(2);
					AISpeechController.getInstance().setServerAddress("10.142.31.111", 7999, false);
					AISpeechController.getInstance().updateVoiceStateDelayed(true,true, true,true, 0l);
					innerTestAddressRdo.setChecked(true);
					speechTitleText.setText(title+ "");
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Each radio is checked only when Global.navMode equals its mode. The listener then keeps
	 * Global.navMode and the stored value in step, and the stored value is the enum ordinal, so
	 * reordering Global.NavMode would change what earlier stored numbers mean.
	 */
	private void initNaviMode(){
		naviReleaseRdo.setChecked(Global.navMode==Global.NavMode.release);
		naviPlaybackRdo.setChecked(Global.navMode==Global.NavMode.mock_playback);
		naviMockRdo.setChecked(Global.navMode==Global.NavMode.mock_nav);
		naviModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
					case R.id.sogounav_DebugNaviMoke:
						Global.navMode = Global.NavMode.mock_nav;
						break;
					case R.id.sogounav_DebugNaviPlayback:
						Global.navMode = Global.NavMode.mock_playback;
						break;
					case R.id.sogounav_DebugNaviRelease:
						Global.navMode = Global.NavMode.release;
						break;
				}
				SettingsStore.getInstance(MapUtils.getMainActivity()).setMockNavUse(Global.navMode.ordinal());
			}
		});
		
		// The editor writes its integer into NavDefaults.routeTimeout; non-integer input is
		// dropped and the old value stays.
		UrlEditer simSpeed = new UrlEditer(MapUtils.getMainActivity(), "模拟导航时速(km/h,整数)", NavDefaults.routeTimeout+"", new UrlEditer.OnUrlEditListener() {
			
			@Override
			public void onUrlEdited(String url) {
				try{
					int speed = Integer.parseInt(url);
					NavDefaults.routeTimeout = speed;
				}catch (Exception e){
					return;
				}
			}
		});
		this.naviLayout.addView(simSpeed);
		
		// Same handling for the point count, stored in NavDefaults.maxRetries.
		UrlEditer segmentCount = new UrlEditer(MapUtils.getMainActivity(), "一次性加载内存point个数",NavDefaults.maxRetries+"", new UrlEditer.OnUrlEditListener() {
			
			@Override
			public void onUrlEdited(String url) {
				try{
					int count = Integer.parseInt(url);
					NavDefaults.maxRetries = count;
				}catch (Exception e){
					return;
				}
			}
		});
		this.naviLayout.addView(segmentCount);
		// The two weight editors exist only if debug mode was on when the page was created;
		// toggling the box later does not add or remove them.
		if(Global.debugMode){
			UrlEditer cutOverWeightValue = new UrlEditer(MapUtils.getMainActivity(), "切入时间代价权重",NavStateConstant.cutInTimeWeight+"", new UrlEditer.OnUrlEditListener() {
				
				@Override
				public void onUrlEdited(String url) {
					try{
						float weight = Float.parseFloat(url);
						NavStateConstant.cutInTimeWeight = weight;
						// baseWeight is recomputed so the three weights sum to 1; for example
						// cutInTimeWeight 0.3 and keepWeight 0.2 give baseWeight 0.5. Unparseable
						// text leaves all three unchanged.
						NavStateConstant.baseWeight = 1 - NavStateConstant.cutInTimeWeight - NavStateConstant.keepWeight;
					}catch (Exception e){}
				}
			});
			this.naviLayout.addView(cutOverWeightValue);
			
			UrlEditer maintainWeightValue = new UrlEditer(MapUtils.getMainActivity(), "保持度权重", 
					NavStateConstant.keepWeight+"", new UrlEditer.OnUrlEditListener() {
				
				@Override
				public void onUrlEdited(String url) {
					try{
						float weight = Float.parseFloat(url);
						NavStateConstant.keepWeight = weight;
						NavStateConstant.baseWeight = 1 - NavStateConstant.cutInTimeWeight - NavStateConstant.keepWeight;
					}catch (Exception e){
						
					}
				}
			});
			this.naviLayout.addView(maintainWeightValue);
		}
	}
	
	/**
	 * A user-set list URL takes precedence, falling back to the configured default when empty. The
	 * resolved URL is compared with the four fixed choices, and if none matches, no radio is
	 * checked.
	 */
	private void initNavPackAddress(){
		
		String navUrl = MapConfig.getInstance().getCityPackServiceInfo().getUserSetNavPackListUrl();
		if(EmptyUtils.isEmpty(navUrl)){
			navUrl = MapConfig.getInstance().getCityPackServiceInfo().getNavMapCityPackListUrl();
		}
		realAddressSiweiRdo.setChecked("http://mengine.navmap.example/CityPack/navpack?navtype=5".equals(navUrl));
		testAddressSiweiRdo.setChecked("http://test.mengine.navmap.example/citypack/navpack?navtype=5".equals(navUrl));
		realAddressEmpRdo.setChecked("http://mengine.navmap.example/CityPack_emg/navpack?navtype=5".equals(navUrl));
		testAddressEmpRdo.setChecked("http://test.mengine.navmap.example/ETTCityPack/navpack?navtype=5".equals(navUrl));
		
		// Choosing a radio stores its URL as the user setting, then starts SdcardDirCreateTask
		// with true as its last argument. Both outcomes toast that the switch succeeded and ask
		// for a restart; the failure message also asks for manual cleanup of navigation packs.
		navPackAddressGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
					case R.id.sogounav_real_address_emp:
						MapConfig.getInstance().getCityPackServiceInfo().setUserSetNavPackListUrl("http://mengine.navmap.example/CityPack_emg/navpack?navtype=5");
						break;
					case R.id.sogounav_real_address_siwei:
						MapConfig.getInstance().getCityPackServiceInfo().setUserSetNavPackListUrl("http://mengine.navmap.example/CityPack/navpack?navtype=5");
						break;
					case R.id.sogounav_test_address_emp:
						MapConfig.getInstance().getCityPackServiceInfo().setUserSetNavPackListUrl("http://test.mengine.navmap.example/ETTCityPack/navpack?navtype=5");
						break;
					case R.id.sogounav_test_address_siwei:
						MapConfig.getInstance().getCityPackServiceInfo().setUserSetNavPackListUrl("http://test.mengine.navmap.example/citypack/navpack?navtype=5");
						break;
				}
				new SdcardDirCreateTask(MapUtils.getMainActivity(),
						new SdcardDirCreateTask.SdcardDirCreateListener() {
							@Override
							public void onFailure() {
								CustomToast.showTextInContext(
										MapUtils.getApplication(),
										"切换成功,请手动清理导航包,并重启App", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onSuccess() {
								CustomToast
										.showTextInContext(
												MapUtils.getApplication(),
												"切换成功,请重启App",
												Toast.LENGTH_SHORT).show();
							}
						}, true).startTask(new Void[0]);
			}
		});
	}
	
	private void hideHttpViews(){
		httpLayout.setVisibility(View.GONE);
		checkServerUrlBtn.setVisibility(View.GONE);
		urlsLayout.setVisibility(View.GONE);
	}

	/**
	 * Applies and persists the page's state, then calls the superclass last. It reads widgets and
	 * DebugSettings.config directly, so it relies on createView having bound the fields.
	 */
	@Override
	public void onPageHide() {
	    
	    if (DebugSettings.config.isMemoryShow()){
            MemoryMonitor.show();
	    } else {
	        MemoryMonitor.hide();
	    }
		
		
		MapUtils.putStoredValue("FordFps", fordFpsEdit.getText().toString());
		MapUtils.putStoredValue("FordBitrate", fordBitrateEdit.getText().toString());
		MapUtils.putStoredValue("FordIframeInterval", fordIFrameIntervalEdit.getText().toString());
		MapUtils.putStoredValue("FordViewCompress", fordViewCompressEdit.getText().toString());
		// Booleans are saved as "true" or "false" strings so they parse back through
		// Boolean.parseBoolean on the next creation.
		MapUtils.putStoredValue("FordUseSyncGps", "" + fordUseSyncGpsCbx.isChecked());
		MapUtils.putStoredValue("FordShowTBT", "" + fordShowTbtCbx.isChecked());
		MapUtils.putStoredValue("FordEncrypted", "" + fordEncryptedCbx.isChecked());
		MapUtils.putStoredValue("FordPolicyUpdate", "" + fordPolicyUpdateCbx.isChecked());
		
		// Any exception from building the JSON that is not caught further in is printed here, and
		// debug_config is not stored for this session.
		try {
			JSONObject debugConfig = new JSONObject();
			// NOTE: dump all config items for session.
			debugConfig.put("debugMode", DebugSettings.config.isDebugMode());
			debugConfig.put("vipLevel", DebugSettings.config.getVipLevel());
			debugConfig.put("sdkDebugLevel", DebugSettings.config.getSdkDebugLevel());
			debugConfig.put("memoryShow", DebugSettings.config.isMemoryShow()); 
			debugConfig.put("citypackDebug", DebugSettings.config.isCitypackDebug()); 
			debugConfig.put("citypackInfoVersion", DebugSettings.config.getCitypackInfoVersion());
			debugConfig.put("sogoutts", DebugSettings.config.isSogouTts());
            
			// NOTE: dump all server config for session.
            Class<?>[] classes = MapConfig.getConfig().getClass().getDeclaredClasses();
            for (Class<?> c : classes) {
            	
            	String cName = c.getSimpleName();
            	if("SpeechServerConfigInfo".equals(cName)){
            		continue;
            	}
            	int mod = c.getModifiers();
            	if((mod&Modifier.INTERFACE)==Modifier.INTERFACE)  continue; 
            	if((mod&Modifier.STATIC) == Modifier.STATIC && (mod&Modifier.PUBLIC)==Modifier.PUBLIC){
            		JSONObject serverConfig = new JSONObject();
                	Field [] fields = c.getDeclaredFields();

                try {
                	// Each field is read with get(null), which works only for static fields;
                	// setAccessible lets private ones be read too. An instance field throws
                	// NullPointerException, caught below, so that class is left out of the dump
                	// and a toast names it, while the loop moves on to the next class.
                	for (Field f : fields) {
						f.setAccessible(true);
						String key = f.getName();
						Object value = null;
						value = f.get(null);
						serverConfig.put(key, value);
					}                   
                	debugConfig.put(cName, serverConfig);

                } catch (NullPointerException e) {
					CustomToast.showText(c.getSimpleName()+"'s member must be static", Toast.LENGTH_LONG).show();
                }

                 
            	}

            }

			// Stored as one string under debug_config, overwriting the previous dump each time the
			// page is hidden.
			MapUtils.putStoredValue("debug_config", debugConfig.toString());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
        
		super.onPageHide();
	}
	
	 @Override
    public String getPageId() {
		 return "30";
    }
	
	
	
}
