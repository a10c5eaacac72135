/*
 * Sends navigation data from this app to a head unit as Android broadcasts that all share one
 * action string. Each send method builds an Intent with that action and a KEY_TYPE int that tells
 * the receiver which payload follows, adds that payload's extras, and broadcasts through
 * SysUtils.getApp(). sendNaviInfo forwards live guidance fields, but only while LocationController
 * reports that navigation is running. sendRouteInfo turns a route-planning result into one JSON
 * string extra. The state-style senders reuse a single EXTRA_STATE key, so the meaning of its int
 * depends on the KEY_TYPE sent with it.
 */
package com.evrovan.map.android.sogounav.broadcast;

import android.content.Intent;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.TimeLog;
import com.evrovan.map.mobile.utils.ConvertorLLMer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastInterface {
	private static BroadcastInterface mInstance;
	public BroadcastInterface(){};
	/**
	 * Lazily creates the shared instance; the second null check inside the lock stops two threads
	 * that both passed the first check from each creating an instance.
	 */
	public static BroadcastInterface getInstance(){
		if(mInstance == null){
			synchronized (BroadcastInterface.class) {
				if(mInstance == null){
					mInstance = new BroadcastInterface();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * Voice interaction states, numbered 0 to 2.
	 */
	public static final int VOICE_STATE_SEND_TO_CARPALY_IDLE = 0; 
	public static final int VOICE_STATE_SEND_TO_CARPALY_SPEAKING = 1;
	public static final int VOICE_STATE_SEND_TO_CARPALY_RECONGNIZING = 2;
	
	
	public static final int NAV_VOICE_STATE_KEY_START = 1; 
	public static final int NAV_VOICE_STATE_KEY_END = 2;
	public static final int NAV_STATE_KEY_APP_INIT = 0; 
	public static final int NAV_STATE_KEY_MAP_INIT = 1; 
	public static final int NAV_STATE_KEY_APP_EXIT = 2;
	public static final int NAV_STATE_KEY_APP_ONSTART = 3;
	public static final int NAV_STATE_KEY_APP_ONSTOP = 4;

	
	public static final int NAV_TTS_STATE_KEY_START = 1; 
	public static final int NAV_TTS_STATE_KEY_END = 2;
	
	/**
	 * Every Intent built here uses this action, so a receiver registers once and then switches on
	 * the KEY_TYPE extra to decode the rest.
	 */
	private final String STANDARD_BROADCAST_ACTION = "SOGOUNAVI_STANDARD_BROADCAST_SEND";
    //先定义以下几个字段key，标记类型：导航信息，是否开始导航，路线信息
	private final String KEY_TYPE = "KEY_TYPE";
	
	private static final String ACTION_SEND_NAV_STATE_TO_CARPLAY = "WM_CARPLAY_NOTIFY_ACC_NAVI_STS"; //发送广播给carplay 导航状态
	private static final String ACTION_SEND_VOICE_STATE_TO_CARPLAY = "WM_CARPLAY_NOTIFY_ACC_SPEECH_STS";//发送广播给carplay语音沟通状态
	
	private static final String EXTRA_PARAM = "wParam";
	
	/**
	 * Values written under KEY_TYPE; each send method uses exactly one, and the receiver's
	 * decoding depends on these numbers staying the same.
	 */
	public static final int KEY_TYPE_NAVIINFO = 10001; 
	public static final int KEY_TYPE_NAVSTATE = 10002; 
	
	public static final int KEY_TYPE_ROUTEINFO = 10101;
	public static final int KEY_TYPE_ROUTE_ID = 10102;
	public static final int KEY_TYPE_NAV_TTS = 10103;
	public static final int KEY_TYPE_VOICE_STATUS = 10104;
	public static final int KEY_TYPE_SANGDE_KEYBROAD = 10105;//通知车机切换键盘
	
	/**
	 * Shared int key used by sendNavState, sendNavTTSState, sendVoiceState and sendNavMapState;
	 * what the value means is set by the KEY_TYPE in the same Intent.
	 */
	private final String EXTRA_STATE = "EXTRA_STATE";
	public static final int EXTRA_STATE_NAVSTART = 1; //开始导航
	public static final int EXTRA_STATE_NAVQUIT = 2; //是否取消导航
	public static final int EXTRA_STATE_FORGROUND = 3;  //前后台切换
	public static final int EXTRA_STATE_BACKGROUND = 4;
	
	/**
	 * sendNavMapState writes this value into the KEY_TYPE slot, alongside the KEY_TYPE_* values
	 * above.
	 */
	public static final int NAV_STATE_KEY_TYPE_NAVSTATE= 10019; //导航app的状态
	
	
	private final String EXTRA_ROUTE_INFO = "EXTRA_ROUTE_INFO";
	private final String EXTRA_ROUTE_ID = "EXTRA_ROUTE_ID";
	/**
	 * 发送导航回调信息
	 * @param data
	 */
	

	public void sendNaviInfo(GuideInfoData data){
		// A null update returns before anything is logged or sent.
		if(data == null)
		    return;
		// Guidance is broadcast only while navigation is active, so updates that arrive outside
		// navigation are dropped silently.
		if(!LocationController.getInstance().isNaving())
		    return;
		// Every field is logged on every update, whether or not it ends up in the Intent.
		SogouMapLog.d("hyw_broad", "--------------------------------------------------");
		SogouMapLog.d("hyw_broad","导航类型:"+data.type);
		SogouMapLog.d("hyw_broad","当前道路名称:"+data.curRoadName);
		SogouMapLog.d("hyw_broad","下一道路名:"+data.nextRoadName);
		SogouMapLog.d("hyw_broad","距离最近服务区的距离:"+data.sapaDist);
		SogouMapLog.d("hyw_broad","服务区类型:"+data.sapaType);
		SogouMapLog.d("hyw_broad","服务区个数:"+data.sapaNum);
		SogouMapLog.d("hyw_broad","下一个服务区名称:"+data.sapaName);
		SogouMapLog.d("hyw_broad","距离最近的电子眼距离:"+data.cameraDist);
		SogouMapLog.d("hyw_broad","电子眼类型:"+data.cameraType);
		SogouMapLog.d("hyw_broad","电子眼限速度:"+data.cameraSpeed);
		SogouMapLog.d("hyw_broad","下一个将要路过的电子眼编号:"+data.cameraIndex);
		SogouMapLog.d("hyw_broad","导航转向图标资源名:"+data.icon);
		SogouMapLog.d("hyw_broad","路径剩余距离:"+data.routeRemainDis);
		SogouMapLog.d("hyw_broad","路径剩余时间:"+data.routeRemainTime);
		SogouMapLog.d("hyw_broad","当前导航段剩余距离:"+data.segRemainDis);
		SogouMapLog.d("hyw_broad","当前导航段剩余时间:"+data.segRemainTime);
		SogouMapLog.d("hyw_broad","自车方向:"+data.carDirection);
		SogouMapLog.d("hyw_broad","自车纬度:"+data.carLatitude);
		SogouMapLog.d("hyw_broad","自车经度:"+data.carLongitude);
		SogouMapLog.d("hyw_broad","当前道路速度限制:"+data.limitedSpeed);
		SogouMapLog.d("hyw_broad","当前自车所在Link:"+data.curSegNum);
		SogouMapLog.d("hyw_broad","当前位置的前一个形状点号:"+data.curPointNum);
		SogouMapLog.d("hyw_broad","环岛出口序号:"+data.roundAboutNum);
		SogouMapLog.d("hyw_broad","路径总距离:"+data.routeAllDis);
		SogouMapLog.d("hyw_broad","路径总时间:"+data.routeAllTime);
		SogouMapLog.d("hyw_broad","当前车速:"+data.curSpeed);
		SogouMapLog.d("hyw_broad","导航类型:"+data.trafficLightNum);
		SogouMapLog.d("hyw_broad","当前道路类型:"+data.roadType);
		SogouMapLog.d("hyw_broad","路口放大图的uri:"+data.garminUri);
		SogouMapLog.d("hyw_broad","路口放大图剩余距离:"+data.garminLeftDis);
		SogouMapLog.d("hyw_broad","导航车道图规则:"+data.laneIcon);
		SogouMapLog.d("hyw_broad","是否到达目的地:"+data.arriveStatus);
		
		SogouMapLog.d("hyw_broad", "--------------------------------------------------");
		Intent intent = new Intent();
		intent.setAction(this.STANDARD_BROADCAST_ACTION);
		intent.putExtra(this.KEY_TYPE, this.KEY_TYPE_NAVIINFO);
		// -1 for numbers and null for strings mark a field as absent, so the key is left out; for
		// example cameraDist == -1 produces no CAMERA_DIST extra, and the receiver's
		// getIntExtra-style lookup returns its own default instead.
		if(data.type!=-1){intent.putExtra("TYPE", data.type);}
		if(data.curRoadName!=null){intent.putExtra("CUR_ROAD_NAME", data.curRoadName);}
		if(data.nextRoadName!=null){intent.putExtra("NEXT_ROAD_NAME", data.nextRoadName);}
		if(data.sapaDist!=-1){intent.putExtra("SAPA_DIST", data.sapaDist);}
		if(data.sapaType!=-1){intent.putExtra("SAPA_TYPE", data.sapaType);}
		if(data.cameraDist!=-1){intent.putExtra("CAMERA_DIST", data.cameraDist);}
		if(data.cameraType!=-1){intent.putExtra("CAMERA_TYPE", data.cameraType);}
		if(data.cameraSpeed!=-1){intent.putExtra("CAMERA_SPEED", data.cameraSpeed);}
		if(data.cameraIndex!=-1){intent.putExtra("CAMERA_INDEX", data.cameraIndex);}
		if(data.icon!=null){intent.putExtra("ICON", data.icon);}
		if(data.routeRemainDis!=-1){intent.putExtra("ROUTE_REMAIN_DIS", data.routeRemainDis);}
		if(data.routeRemainTime!=-1){intent.putExtra("ROUTE_REMAIN_TIME", data.routeRemainTime);}
		if(data.segRemainDis!=-1){intent.putExtra("SEG_REMAIN_DIS", data.segRemainDis);}
		if(data.segRemainTime!=-1){intent.putExtra("SEG_REMAIN_TIME", data.segRemainTime);}
		if(data.carDirection!=-1){intent.putExtra("CAR_DIRECTION", data.carDirection);}
		if(data.carLatitude!=-1){intent.putExtra("CAR_LATITUDE", data.carLatitude);}
		if(data.carLongitude!=-1){intent.putExtra("CAR_LONGITUDE", data.carLongitude);}
		if(data.limitedSpeed!=-1){intent.putExtra("LIMITED_SPEED", data.limitedSpeed);}
		if(data.curSegNum!=-1){intent.putExtra("CUR_SEG_NUM", data.curSegNum);}
		if(data.curPointNum!=-1){intent.putExtra("CUR_POINT_NUM", data.curPointNum);}
		// Extra key strings must match the receiver's spelling exactly; keep each one as written.
		if(data.roundAboutNum!=-1){intent.putExtra("ROUNG_ABOUT_NUM", data.roundAboutNum);}
		if(data.routeAllDis!=-1){intent.putExtra("ROUTE_ALL_DIS", data.routeAllDis);}
		if(data.routeAllTime!=-1){intent.putExtra("ROUTE_ALL_TIME", data.routeAllTime);}
		if(data.curSpeed!=-1){intent.putExtra("CUR_SPEED", data.curSpeed);}
		if(data.trafficLightNum!=-1){intent.putExtra("TRAFFIC_LIGHT_NUM", data.trafficLightNum);}
		if(data.sapaNum!=-1){intent.putExtra("SAPA_NUM", data.sapaNum);}
		if(data.sapaName!=null){intent.putExtra("SAPA_NAME", data.sapaName);}
		if(data.roadType!=-1){intent.putExtra("ROAD_TYPE", data.roadType);}
		if(data.garminUri!=null){intent.putExtra("GARMIN_URI", data.garminUri);}
		if(data.garminLeftDis!=-1){intent.putExtra("GARMIN_LEFT_DIS", data.garminLeftDis);}
		if(data.laneIcon!=null){intent.putExtra("LANE_ICON", data.laneIcon);}
		// ARRIVE_STATUS has no sentinel check and is put on every broadcast.
		intent.putExtra("ARRIVE_STATUS", data.arriveStatus);
		// sendBroadcast queues the Intent and returns at once; delivery to receivers happens
		// later.
		SysUtils.getApp().sendBroadcast(intent);
	}
	
	/**
	 * 发送导航状态给车机
	 * @param state
	 */
	public void sendNavState(int state){
		// The state int is passed through unchecked; the EXTRA_STATE_* constants are the values
		// defined for it here.
		Intent intent = new Intent();
		intent.setAction(this.STANDARD_BROADCAST_ACTION);
		intent.putExtra(this.KEY_TYPE, this.KEY_TYPE_NAVSTATE);
		intent.putExtra(this.EXTRA_STATE, state);
		SysUtils.getApp().sendBroadcast(intent);
	}
	
	/**
	 * 发送路线id
	 * @param id
	 */
	public void sendRouteId(String id){
		// A null id is still put into the Intent, so the receiver gets a present key with a null
		// value.
		Intent intent = new Intent();
		intent.setAction(this.STANDARD_BROADCAST_ACTION);
		intent.putExtra(this.KEY_TYPE, this.KEY_TYPE_ROUTE_ID);
		intent.putExtra(this.EXTRA_ROUTE_ID, id);
		SysUtils.getApp().sendBroadcast(intent);
	}
	
	/**
	 * 发送TTS播放状态
	 * @param state 
	 */
	public void sendNavTTSState(int state){
		// Same EXTRA_STATE key as sendNavState; only KEY_TYPE_NAV_TTS tells the two apart.
		Intent intent = new Intent();
		intent.setAction(this.STANDARD_BROADCAST_ACTION);
		intent.putExtra(this.KEY_TYPE, this.KEY_TYPE_NAV_TTS);
		intent.putExtra(this.EXTRA_STATE, state);
		SysUtils.getApp().sendBroadcast(intent);
	}
	
	/**
     * carplay语音状态通知，当前为空实现
     */

    public void sendVoiceStateToCarPlay(int status){
    }
    
    /**
     * 发送语音状态给车机
     * @param state
     */
	
	public void sendVoiceState(int state){
		// Same layout as sendNavTTSState, with KEY_TYPE_VOICE_STATUS as the distinguishing type.
		Intent intent = new Intent();
		intent.setAction(this.STANDARD_BROADCAST_ACTION);
		intent.putExtra(this.KEY_TYPE, this.KEY_TYPE_VOICE_STATUS);
		intent.putExtra(this.EXTRA_STATE, state);
		SysUtils.getApp().sendBroadcast(intent);
	}
	
	/***
	 * 通知车机切换键盘
	 */
	public void sendCarmachineKeybroadState(){
        // The payload is only the KEY_TYPE; the request itself is the whole message.
        Intent intent = new Intent();
        intent.setAction(this.STANDARD_BROADCAST_ACTION);
        intent.putExtra(this.KEY_TYPE, this.KEY_TYPE_SANGDE_KEYBROAD);
        SysUtils.getApp().sendBroadcast(intent);
	}
	
    
    
    /***
     * 发送导航中状态给车机，到后台或者回到前台
     */
    public void sendNavMapState(int state){
        // The Intent carries NAV_STATE_KEY_TYPE_NAVSTATE as its type, and state rides in
        // EXTRA_STATE.
        Intent intent = new Intent();
        intent.setAction(this.STANDARD_BROADCAST_ACTION);
        intent.putExtra(this.KEY_TYPE, this.NAV_STATE_KEY_TYPE_NAVSTATE);
        intent.putExtra(this.EXTRA_STATE, state);
        SysUtils.getApp().sendBroadcast(intent);
    }
    
	//carplay导航状态通知，当前为空实现
    public void sendNavStateToCarPlay(boolean flag){
    }
	
	
	/**
	 * 发送路线信息给车机
	 * @param queryResult
	 */
	public void sendRouteInfo(DriveQueryResult queryResult){
		
		// The start mark is recorded even when the method returns early; the end mark is recorded
		// only after a successful send.
		TimeLog.record("start broadcast");
		// At least one route is required; a null result, a null route list or an empty route list
		// sends nothing.
		if(queryResult == null || queryResult.getRoutes() == null || queryResult.getRoutes().size() == 0)
			return;
		Intent intent = new Intent();
		intent.setAction(this.STANDARD_BROADCAST_ACTION);
		intent.putExtra(this.KEY_TYPE, this.KEY_TYPE_ROUTEINFO);
		// Any JSONException aborts the whole message, so the receiver gets either complete route
		// info or no broadcast at all.
		try{
		    // Resulting shape:
		    // {"start":{poi},"end":{poi},"mid":[poi...],"routeInfos":[{"distance","time","streetNames":[...],"methods":[...]}...]},
		    // with optional parts left out as the checks below decide.
		    JSONObject json = new JSONObject();
		    Poi start = queryResult.getStart();
		    // A null start or end leaves its key out entirely rather than writing a JSON null.
		    if(start != null)
		    	json.put("start", createPoi(start));
		    Poi end = queryResult.getEnd();
		    if(end != null)
		    	json.put("end", createPoi(end));
		    List<Poi> viaPoints = queryResult.getViaPoints();
		    // "mid" is written only when there is at least one via point, in list order.
		    if(viaPoints != null && viaPoints.size() > 0){
		    	
		    	JSONArray array = new JSONArray();
		    	for(int i=0;i<viaPoints.size();i++){
		    		JSONObject obj = createPoi(viaPoints.get(i));
		    		array.put(obj);
		    	}
		    	json.put("mid", array);
		    }
		    // Holds one entry per route, in the same order as getRoutes().
		    JSONArray array = new JSONArray();
		    for(int i=0;i<queryResult.getRoutes().size();i++){
		    	RouteInfo route = queryResult.getRoutes().get(i);
		    	JSONObject obj = new JSONObject();
		    	// Distance and time are copied as RouteInfo reports them, with no unit conversion
		    	// here.
		    	obj.put("distance", route.getLength());
		    	obj.put("time", route.getTimeMS());
		    	List<RouteInfo.RouteStep> steps = route.getSteps();
		    	if(steps != null && steps.size()>0){
		    		JSONArray streets = new JSONArray();
		    		// One road name per step, in step order; repeated names on consecutive steps
		    		// are kept, not merged.
		    		for(int j=0;j<steps.size();j++){
		    			RouteInfo.RouteStep step = steps.get(j);
		    			streets.put(step.getRoadName());
		    		}
		    		obj.put("streetNames", streets);
		    	}
		    	List<RouteInfo.Label> labels = route.getLabels();
		    	if(labels != null && labels.size()>0){
		    		JSONArray labs = new JSONArray();
		    		for(int j=0;j<labels.size();j++){
		    			RouteInfo.Label lab = labels.get(j);
		    			// Only each label's title is sent, under the key "methods".
		    			labs.put(lab.title);
		    		}
		    		obj.put("methods", labs);
		    	}
		    	array.put(obj);
		    }
		    json.put("routeInfos", array);
		    String routeInfo = json.toString();
		    // The full JSON is logged at error level on every successful build.
		    SogouMapLog.e("hyw_broad", routeInfo);
		    intent.putExtra(this.EXTRA_ROUTE_INFO, routeInfo);
		    SysUtils.getApp().sendBroadcast(intent);
		    TimeLog.record("end broadcast");
		    
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	
	private JSONObject createPoi(Poi poi) throws JSONException{
		// org.json drops a key whose value is null, so a POI with a null name has no "name" entry.
		JSONObject json = new JSONObject();
		json.put("name", poi.getName());
		Address addr = poi.getAddress();
		if(addr != null)
			json.put("address", (addr.getCity()==null?"":addr.getCity())+(addr.getDistrict()==null?"":addr.getDistrict())+(addr.getAddress()==null?"":addr.getAddress()));
		else
			json.put("address", "");
		Coordinate coord = poi.getCoord();
		if(coord != null){
			// Converts the stored Mercator x/y to geographic degrees; element 0 is used as
			// latitude and element 1 as longitude.
			double[] ll = ConvertorLLMer.Mer2LL(coord.getX(), coord.getY());
			json.put("latitude", ll[0]);
			json.put("longitude", ll[1]);
		}else{
			// Without a coordinate, latitude and longitude are empty strings rather than numbers,
			// so the receiver must handle a string in these fields.
			json.put("latitude", "");
			json.put("longitude", "");
		}
		return json;
	}
	
	
	
	
};
