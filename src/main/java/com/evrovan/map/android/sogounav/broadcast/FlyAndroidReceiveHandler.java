/*
 * Connects the navigation app to an outside party through broadcasts. handleMsg takes intents
 * whose action is FLY.ANDROID.NAVI.MSG.SENDER and turns a key extra into a Chinese map command
 * phrase for AiSpeechUtils.onMapDirect. When no key extra is present, it turns a day/night extra
 * into UiModeCtrl calls instead. The send methods go the other way: they build intents with action
 * FLY.ANDROID.NAVI.MSG.RECEIVER carrying voice state, a minimise flag or GuideInfoData guidance
 * values, and broadcast them from the SysUtils.getApp() context. Every member is static and no
 * state is kept between calls.
 */
package com.evrovan.map.android.sogounav.broadcast;

import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.UiModeCtrl;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class FlyAndroidReceiveHandler {
	private static final String TAG="flyandroid";
	
	public static final String ACTION_FLY_ANDROID_MESSAGE="FLY.ANDROID.NAVI.MSG.SENDER";
	private static final String DEFAULT_EXTRA_KEY="FLY_KEY_VALUE";
	private static final String CHANGE_TO_START_BOUND="KEY_LOCAL";
	private static final String CHANGE_TO_DEST_BOUND="KEY_DEST";
	private static final String KEY_ZOOM_IN="KEY_ZOOM_IN";
	private static final String KEY_ZOOM_OUT="KEY_ZOOM_OUT";
	
	private static final String KEY_FLY_DAYNIGHT_MODE="FLY_DAYNIGHT_MODE";
	private static final String FLY_DAYNIGHT_MODE_DAY="MODE_DAY";
	private static final String FLY_DAYNIGHT_MODE_NIGHT="MODE_NIGHT";
	
	/**
	 * Reads the property by reflection because android.os.SystemProperties is not in the public
	 * SDK. "day" comes back both when the property is unset, since it is passed as the default,
	 * and when any reflection step throws.
	 */
	public static String getDayNightModeFromPropertied(){
		String result="day";
		try {
			Log.e(TAG,"getDayNightModeFromPropertied>>>>>begin..");
			Class<?> cls=Class.forName("android.os.SystemProperties");
			Method  method=cls.getDeclaredMethod("get", new Class<?>[]{String.class,String.class});
			result =(String) method.invoke(null, "fly.android.navi.daynightmode","day");
			Log.e(TAG,"getDayNightModeFromPropertied>>>>>end="+result);
		} catch (Exception e) {
			e.printStackTrace();
			result="day";
		}
		return result;
	}
	
	/**
	 * The key extra wins: an intent carrying both FLY_KEY_VALUE and FLY_DAYNIGHT_MODE only runs
	 * the key branch. Unknown values of either extra, and any other action or a null intent, are
	 * ignored without logging.
	 */
	static void handleMsg(String action,Intent intent){
		if(ACTION_FLY_ANDROID_MESSAGE.equals(action)&&intent!=null){
			String value=intent.getStringExtra(DEFAULT_EXTRA_KEY);
			Log.e(TAG,"handleMsg>>>>>"+intent+"....value="+value);
			if(NullUtils.isNotNull(value)){
				// Each key is mapped to the same phrase a spoken command would produce, so the map
				// reacts through the speech handling path rather than through direct map calls.
				if(CHANGE_TO_DEST_BOUND.equals(value)){
					AiSpeechUtils.onMapDirect("查看终点", false);
				}else if(CHANGE_TO_START_BOUND.equals(value)){
					AiSpeechUtils.onMapDirect("定位到我的位置", false);
				}else if(KEY_ZOOM_IN.equals(value)){
					AiSpeechUtils.onMapDirect("放大地图", false);
				}else if(KEY_ZOOM_OUT.equals(value)){
					AiSpeechUtils.onMapDirect("缩小地图", false);
				}
			}else{
				//没有按键值时，检查日夜模式
				value=intent.getStringExtra(KEY_FLY_DAYNIGHT_MODE);
				if(NullUtils.isNotNull(value)){
					if(FLY_DAYNIGHT_MODE_DAY.equals(value)){
						UiModeCtrl.getInstance().setMapDay();
					}else if(FLY_DAYNIGHT_MODE_NIGHT.equals(value)){
						UiModeCtrl.getInstance().setMapNight();
					}
				}
			}
		}
	}
	
	
	private static final String ACTION_FLY_ANDROID_MSG_RECEIVER="FLY.ANDROID.NAVI.MSG.RECEIVER";
	/**
	 * Sends VOICE_MODE_PLAY when isPlay is true and VOICE_MODE_STOP otherwise, under the
	 * FLY_VOICE_MODE extra.
	 */
	static void senVoiceStateInfo(boolean isPlay){//语音播放状态
		Intent fly=new Intent();
		fly.setAction(ACTION_FLY_ANDROID_MSG_RECEIVER);
		String state="VOICE_MODE_STOP";
		if(isPlay){
			state="VOICE_MODE_PLAY";
		}
		fly.putExtra("FLY_VOICE_MODE", state);
		SysUtils.getApp().sendBroadcast(fly);
		
		Log.e(TAG,"senVoiceStateInfo>>>>>"+fly.getExtras());
	}
	
	static void sendAppOnStopState(){
		Intent fly=new Intent();
		fly.setAction(ACTION_FLY_ANDROID_MSG_RECEIVER);
		// The extra uses the same string as both its key and its value.
		fly.putExtra("WINDOW_MINISIZE", "WINDOW_MINISIZE");
		SysUtils.getApp().sendBroadcast(fly);
		
		Log.e(TAG,"sendAppOnStopState>>>>>"+fly.getExtras());
	}
	
	/**
	 * info must be non-null, because its fields are read without a check. MAP_TYPE is always 1.
	 * The icon name is turned into the numbered direction id listed in the table in GuideInfoData.
	 */
	static void sendNavState(GuideInfoData info){
		Intent fly=new Intent();
		fly.setAction(ACTION_FLY_ANDROID_MSG_RECEIVER);
		fly.putExtra("MAP_TYPE", 1);
		// The id stays -1 when the icon name matches no entry, and in that case no direction extra
		// is added. For example, "sogounav_navi_direct_turn_left" gives 14, while a misspelled
		// name sends nothing.
		int id=-1;
		if(info.icon!=null){
			if("sogounav_navi_back_left".equals(info.icon)){
				id=1;
			}else if("sogounav_navi_back_right".equals(info.icon)){
				id=2;
			}else if("sogounav_navi_direct_end".equals(info.icon)){
				id=3;
			}else if("sogounav_navi_direct_go".equals(info.icon)){
				id=4;
			}else if("sogounav_navi_direct_go_straight".equals(info.icon)){
				id=5;
			}else if("sogounav_navi_direct_go2_left".equals(info.icon)){
				id=6;
			}else if("sogounav_navi_direct_go2_right".equals(info.icon)){
				id=7;
			}else if("sogounav_navi_direct_go3_middle".equals(info.icon)){
				id=8;
			}else if("sogounav_navi_direct_gon_left".equals(info.icon)){
				id=9;
			}else if("sogounav_navi_direct_gon_right".equals(info.icon)){
				id=10;
			}else if("sogounav_navi_direct_toundabout".equals(info.icon)){
				id=11;
			}else if("sogounav_navi_direct_tunnel".equals(info.icon)){
				id=12;
			}else if("sogounav_navi_direct_turn_back".equals(info.icon)){
				id=13;
			}else if("sogounav_navi_direct_turn_left".equals(info.icon)){
				id=14;
			}else if("sogounav_navi_direct_turn_little_left".equals(info.icon)){
				id=15;
			}else if("sogounav_navi_direct_turn_little_right".equals(info.icon)){
				id=16;
			}else if("sogounav_navi_direct_turn_right".equals(info.icon)){
				id=17;
			}else if("sogounav_navi_gateway_left_to_straight".equals(info.icon)){
				id=18;
			}else if("sogounav_navi_gateway_right_to_straight".equals(info.icon)){
				id=19;
			}else if("sogounav_navi_title_charge".equals(info.icon)){
				id=20;
			}else if("sogounav_navi_title_entrance".equals(info.icon)){
				id=21;
			}else if("sogounav_navi_title_entrance_left".equals(info.icon)){
				id=22;
			}else if("sogounav_navi_title_entrance_right".equals(info.icon)){
				id=23;
			}else if("sogounav_navi_title_exit".equals(info.icon)){
				id=24;
			}else if("sogounav_navi_title_exit_left".equals(info.icon)){
				id=25;
			}else if("sogounav_navi_title_exit_right".equals(info.icon)){
				id=26;
			}
			if(id!=-1){
				fly.putExtra("MSG_ID_GUIDANCEINFO_DIRECTION", id);
			}
		}
		// -1 is the default of every GuideInfoData int field, so fields that were never filled are
		// left out of the intent rather than sent as -1. The extra key strings must match what the
		// receiver reads, so none of them can be renamed on this side alone.
		if(info.segRemainDis!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_DISTANCE", info.segRemainDis);
		}
		if(info.routeRemainDis!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_REMAINDISTANCE", info.routeRemainDis);
		}
		if(info.routeAllDis!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_TOTALDISTANCE", info.routeAllDis);
		}
		if(info.routeRemainTime!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_REMAINTIME", info.routeRemainTime);
		}
		if(info.routeAllTime!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_TOTALTIME", info.routeAllTime);
		}
		// Road names are skipped only when null; an empty string is still sent.
		if(info.curRoadName!=null){
			fly.putExtra("MSG_ID_GUIDANCEINFO_CURRENTROADNAME", info.curRoadName);
		}
		if(info.nextRoadName!=null){
			fly.putExtra("MSG_ID_GUIDANCEINFO_NEXTROADNAME", info.nextRoadName);
		}
		if(info.roadType!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_CURRENTROADTYPE", info.roadType);
		}
		if(info.curSpeed!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_CURRENTSPEED", info.curSpeed);
		}
		if(info.limitedSpeed!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_CUREENTLIMITEDSPEED", info.limitedSpeed);
		}
		if(info.carDirection!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_CURRENTGPSANGLE", info.carDirection);
		}
		if(info.roundAboutNum!=-1){
			fly.putExtra("MSG_ID_GUIDANCEINFO_EXITINDEXROADS", info.roundAboutNum);
		}
		// The log line comes after the broadcast, so it shows exactly the extras that were sent.
		SysUtils.getApp().sendBroadcast(fly);
		Log.e(TAG,"sendNavState>>>>>"+fly.getExtras());
	}
	
}
