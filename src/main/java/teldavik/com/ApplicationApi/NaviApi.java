/*
 * Connects the navigation app to the head-unit main service. NaviStart creates a
 * MainServiceManager for the navi app type and a general-service helper, then connects with
 * appServiceCallback. NaviStop disconnects and drops the manager, so a later NaviStart can
 * reconnect. Incoming service messages pass from appServiceCallback straight into asyncHandler,
 * which turns a power-off message into NaviCallback.OnPowerOff, absorbs several known types and
 * forwards the rest. Outgoing traffic goes through PostMessage and PowerOffReady, and both do
 * nothing unless NaviStart has run; the nested classes hold the integer codes, method names and
 * public-field command structures the navigation side exchanges.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.util.AsyncTaskHandler;
import teldavik.com.util.SettingHelper;

public class NaviApi
{
	/**
	 * Implemented by the app. Both methods run on whatever thread delivers OnServiceMessage,
	 * because that call reaches doHandleMessage directly.
	 */
	public interface NaviCallback
	{
		public void OnPowerOff();
		public void OnReceiveMessage(Message msg);
	}
	/**
	 * Non-null only between NaviStart and NaviStop; every outgoing method checks it and drops its
	 * message without notice when it is null.
	 */
	private MainServiceManager serviceManager = null;
	private Context context = null;
	private SettingHelper settingHelper = null;
	/**
	 * May be null. The handler checks it before each call, so a null callback discards every
	 * message.
	 */
	NaviCallback callback = null;
	/**
	 * Only OnServiceMessage does anything here; connection, media and general-service events are
	 * ignored on the navi side.
	 */
	private AppServiceApi.AppServiceCallback appServiceCallback = new AppServiceApi.AppServiceCallback()
	{
		@Override
		public void OnConnectAppService()
		{
		}
		
		@Override
		public void OnDisconnectAppService(int erroCode)
		{ 
		}

		@Override
		public void OnServiceMessage(Message msg)
		{
			// Calls the handler's method directly instead of queuing the message, so dispatch
			// happens synchronously on the caller's thread.
			asyncHandler.doHandleMessage(msg);
		}

		@Override
		public void OnReceivGeneralService(int ctlCmd, int extralParam)
		{
		}
		
		@Override
		public void OnConnectMediaService(int erroCode)
		{
		}

		@Override
		public void OnDisconnectMediaService(int erroCode)
		{
		}

		@Override
		public void OnReceiveGeneralCosmos(int ctlCmd, int extralParam)
		{
		}
	};
	/**
	 * Field initializers, including asyncHandler further down, run before this body, so
	 * asyncHandler already exists when create() is called. No connection is made here; NaviStart
	 * does that.
	 */
	public NaviApi(Context context, NaviCallback callback)
	{
		this.context = context;
		this.callback = callback;
		asyncHandler.create();
		settingHelper = new SettingHelper(this.context);
	}
	
	// Dispatches service messages to the navi callback
	AsyncTaskHandler asyncHandler = new AsyncTaskHandler(){
		@Override
		public void doHandleMessage(Message msg)
		{
			// Example: what = 1 (RN_OFF) calls OnPowerOff, and what = 2 (RN_KEY) is consumed with
			// no callback. what = 7, 12, 16 or any code without its own case falls to default and
			// reaches OnReceiveMessage.
			switch(msg.what)
			{
			case MessageType.RN_OFF:
				if(callback != null){
					callback.OnPowerOff();
				}
				break;
			// These known types stop here and never reach OnReceiveMessage.
			case MessageType.RN_SYSTEM_ACC_OFF:
				break;
			case MessageType.RN_LOGIN_STATE:
				break;
			case MessageType.RN_SIDE_LIGHT_STATE:
				break;
			case MessageType.RN_LIGHT_SENSOR_LEVEL:
				break;
			case MessageType.RN_REQ_STOP_SOUND:
				break;
			case MessageType.RN_BACKGROUND_COLOR:
				break;
			case MessageType.RN_CHANGECOLOR_DAY:
				break;
			case MessageType.RN_CHANGECOLOR_NIGHT:
				break;
			case MessageType.RN_KEY:
				break;
			default:
				if(callback != null){
					callback.OnReceiveMessage(msg);
				}
				break;
			}
		}
	};
	
	/**
	 * Does nothing while a manager already exists. It creates the manager for AppNavi, wraps it in
	 * generalService, then connects; the manager has to exist before generalService is built on
	 * it.
	 */
	public void NaviStart()
	{
		if(serviceManager == null)
		{
			//init main service
			serviceManager =  new MainServiceManager(AppDefine.eAppType.AppNavi);	
			//Init General Service
			generalService = new AppServiceApi.GeneralServiceImplement(serviceManager);
			//start main service 	
			if(serviceManager != null){
				serviceManager.ConnectAppService(context, appServiceCallback);
			}
		}
	}
	/**
	 * Disconnects before closing, then clears the reference so the next NaviStart builds a fresh
	 * manager. generalService is left as it is.
	 */
	public void NaviStop()
	{
		if(serviceManager != null){
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}
	//请求下电，发此消息则告诉HU application空闲，等待下电
	public void PowerOffReady(AppDefine.eAppServiceType appService)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_POWER_OFF_READY;
		// Sends the enum's ordinal, so the number the receiver sees depends on the declaration
		// order of eAppServiceType; reordering that enum changes the value sent.
		msg.arg1 = appService.ordinal();
		if(serviceManager != null){
			serviceManager.PostMessage(msg);
		}
	}
	
	/**
	 * Raw passthrough to the main service. The message is dropped before NaviStart or after
	 * NaviStop.
	 */
	public void PostMessage(Message msg)
	{
		if(serviceManager != null){
			serviceManager.PostMessage(msg);
		}
	}
	
	public void EnableNavigatorParaseGPS(boolean value)
	{
	}
	
	/**
	 * Returns a fixed path without consulting any connection or setting.
	 */
	public static String getNaviDataPath()
	{
		return "/user/NaviData";
	}
	
	/**
	 * The RN_ codes are the msg.what values matched in asyncHandler; only RN_OFF has its own
	 * callback.
	 */
	public static class MessageType
	{
		public static final int RN_OFF = 1;
		public static final int RN_KEY = 2;
		public static final int RN_CHANGECOLOR_DAY = 3;
		public static final int RN_CHANGECOLOR_NIGHT = 4;
		public static final int RN_REQ_STOP_SOUND = 5;
		public static final int RN_BACKGROUND_COLOR = 6;
		public static final int RN_IKALLVR_EXIT_NAVI = 7;
		public static final int RN_IKALLVR_OPEN_NAVILOG = 8;
		public static final int RN_IKALLVR_CLOSE_NAVILOG = 9;
		public static final int RN_SYSTEM_ACC_OFF = 10;
		public static final int RN_LOGIN_STATE = 11;
		public static final int RN_LOGIN_INFO = 12;
		public static final int RN_SIDE_LIGHT_STATE = 13;
		public static final int RN_LIGHT_SENSOR_LEVEL = 14;
		public static final int RN_SET_VR_STATUS = 16;
		
		/**
		 * These share numbers with the top-level com_teldavik_ constants and with MessageAction,
		 * but they are separate sets; do not mix them.
		 */
		public static final int com_teldavik_infocenter_navi = 32;
		public static final int com_teldavik_search = 33;
		public static final int com_teldavik_ic_navi = 34;
		public static final int com_teldavik_SoundSprite = 35;
		public static final int com_teldavik_voicerecognition_navi = 36;
		public static final int com_autonavi_xmgd_activity_action_SHOW_NAVI = 38;
		public static final int com_teldavik_footprint = 40;
		/**
		 * The string constants are Android intent action names, separate from the integer codes
		 * above.
		 */
		public static final String android_intent_action_patnav = "android.intent.action.patnav";
		public static final String android_intent_action_keepstate = "android.intent.action.keepstate";
		public static final String android_intent_action_navinit = "android.intent.action.navinit";
	}
	
	/**
	 * Plain integer action codes. 32 to 34 coincide with MessageType's com_teldavik_ values, so a
	 * receiver must know which table a number comes from.
	 */
	public static class MessageAction
	{
		public static final int startJourney = 32;
		public static final int shownavi = 33;
		public static final int factory = 34;
		public static final int name = 49;
		public static final int road = 50;
		public static final int intersection = 51;
		public static final int address = 52;
		public static final int nearby = 53;
		public static final int showsearchpois = 54;
		public static final int history = 64;
		public static final int traffic = 65;
		public static final int trafficattention = 66;
		public static final int home = 67;
		public static final int company = 68;
		public static final int favorite = 69;
		public static final int saveCurrentPositionTofavorite = 70;
		public static final int onthewayquery = 71;
		public static final int scaleUp = 80;
		public static final int scaleDown = 81;
		public static final int changeView = 82;
		public static final int backCar = 83;
		public static final int stopNavigation = 84;
		public static final int setPref = 85;
		public static final int scale = 86;
		public static final int tmcbyname = 87;
		public static final int tmcbypos = 88;
		public static final int clearnavigation = 89;
		public static final int searchbykeyword = 90;
		public static final int savetofavorite = 96;
		public static final int record_start = 101;
		public static final int record_stop = 102;
		public static final int activity = 103;
		public static final int get_record_state = 104;
		public static final int collect_parking = 112;
		public static final int avoid_congestion = 113;
		public static final int recalculate_path = 114;
		public static final int daytime_map = 115;
		public static final int night_map = 116;
		public static final int ahead_traffic = 117;
		public static final int remain_time = 118;
		public static final int road_switch = 119;
		public static final int close_navi = 120;
		public static final int day_color_one = 121;
		public static final int day_color_two = 122;
		public static final int day_color_three = 123;
		public static final int day_color_four = 124;
		public static final int night_color_one = 125;
		public static final int night_color_two = 126;
		public static final int night_color_three = 127;
		public static final int night_color_four = 128;
		public static final int arrive_time = 129;
		public static final int wherei_poi = 130;
		public static final int restaurant_query = 131;
		public static final int arrive_time_query = 132;
	}
	
	public static class MessageCoordinate
	{
		//中图的经纬度
		public static final int mapabc = 0;
		//GPS经纬度
		public static final int gps = 1;
	}
	public static class SetprefParam
	{
		public static final int electronicPoliceRemind = 0;
		public static final int speedingRemind = 1;
		public static final int speechFreq = 2;
		public static final int realRoadCondition = 3;
	}
	
	public static final class ChangeViewMode
	{
		public static final int ThreeDMode = 0;
		public static final int TowDMode = 1;
		public static final int northUpMode = 2;
		public static final int carHeadUpMode = 3; 
	}
	
	public static final class HistoryCmd
	{
		//最近的位置
		public static final int lastweek_place = 0;
		//最近的餐厅
		public static final int lastweek_restaurant = 1;
		//喜爱的位置
		public static final int fav_place = 2;
		//喜爱的餐厅
		public static final int fav_restaurant = 3;
		//最近的酒店
		public static final int lastweek_hotel = 4;
	}
	
	/**
	 * The string values travel, not the field names: for example, AudioStop carries "auto_stop"
	 * and Room carries "roam".
	 */
	public static class GuideState
	{
		public static final String StartGuide = "start_guide";
		public static final String Guiding = "guiding";
		public static final String AudioStop = "auto_stop";
		public static final String ManStop = "man_stop";
		public static final String YawGuide = "yaw_guide";
		public static final String ChangeOverpass = "change_overpass";
		public static final String Room = "roam";
	}
	/**
	 * Same value as the moduleName default in each format class below.
	 */
	public static final String MODULENAME = "MapbarNavi";
	/**
	 * Values for Command.method in the format classes. GetStatusFormat and sendIPOdata preset
	 * theirs to the same strings as METHOD_GETSTATUS and METHOD_SEARCHBYKEYWORD.
	 */
	public static final String METHOD_ROUTE = "route";
	public static final String METHOD_STARTNAVI = "startNavi";
	public static final String METHOD_STARTSIMULATIONNAVI = "startSimulationNavi";
	public static final String METHOD_STOPSIMULATIONNAVI = "stopSimulationNavi";
	public static final String METHOD_MAPZOOMIN = "mapZoomIn";
	public static final String METHOD_MAPZOOMOUT = "mapZoomOut";
	public static final String METHOD_STOPNAVI = "stopNavi";
	public static final String METHOD_RESULT = "result";
	public static final String METHOD_REROUTE = "reRoute";
	public static final String METHOD_NOTIFYGUIDENODEINFO = "notifyGuideNodeInfo";
	public static final String METHOD_ROUTEGUIDEFINISHNOTIFY = "routeGuideFinishNotify";
	public static final String METHOD_GETSTATUS = "getStatus";
	public static final String METHOD_GETMAPSCALE = "getMapScale";
	public static final String METHOD_SEARCHNEARBY = "searchNearby";
	public static final String METHOD_SEARCHBYTYPE = "searchByType";
	public static final String METHOD_SEARCHBYKEYWORD = "searchByKeyword";
	public static final String METHOD_GETMAPIMAGE = "getMapImage";
	public static final String METHOD_GETHOMEANDCOMPANY = "getHomeAndCompany";
	public static final String METHOD_GETFAVORITE = "getFavorite";
	public static final String METHOD_SETIMAGESIZE = "setImageSize";
	public static final String METHOD_NOTIFYGUIDEBACKGROUND = "notifyGuideBackground";
	public static final String METHOD_NOTIFYMAPIMAGEUPDATE = "notifyMapImageUpdate";
	//电子眼消息
	public static final int ELECTRONICEYE = 50;
	//限速消息
	public static final int SPEEDLIMIT = 51;
	//弯道提示
	public static final int BEAR = 49;
	//当前道路信息
	public static final int CURRENTROAD = 52;
	//路况信息
	public static final int CONGESTION = 54;
	//事件提醒
	public static final int EVENTREMINDER = 53;
	//下一段指令信息
	public static final int INSTRUCTIONS = 55;
	//连接名称
	public static final int LINKNAME = 56;
	//地图风格
	public static final int MAPSTYLE = 57;
	//导航状态信息
	public static final int GUIDESTATE = 58;
	
	/**
	 * NR_ codes run from 0 to 11 and reuse numbers of MessageType's RN_ codes with other meanings;
	 * for example, 2 is NR_SYSTEM here but RN_KEY there.
	 */
	public static final int NR_READY = 0;
	public static final int NR_OFF = 1;
	public static final int NR_SYSTEM = 2;
	public static final int NR_SOUNDBEGIN = 3;
	public static final int NR_SOUNDEND = 4;
	public static final int NR_SPEECHBEGIN = 5;
	public static final int NR_SPEECHEND = 6;
	public static final int NR_REPORT_TIME = 7;
	public static final int NR_NAV_MAP_VERSION = 8;
	public static final int NR_NAVI_GET_LOGIN_INFO = 9;
	public static final int NR_NAVI_KEY_STATE = 10;
	public static final int NR_NAVI_DISPLAY_STATE = 11;
	
	/**
	 * For example, 33 is com_teldavik_search inside MessageType but
	 * com_teldavik_collect_currentpostiton_response here.
	 */
	public static final int com_teldavik_collect_currentpostiton_response = 33;
	public static final int com_teldavik_footprint_response = 34;
	public static final int com_teldavik_smartautonavi_notify = 35;
	public static final int com_teldavik_voicerecognition_app_traffic_condition = 37;
	//POI基础搜索消息通知
	public static final int com_teldavik_searchbykeyword = 38;
	public static final int com_teldavik_navi_info = 39;
	
	//导航命令发送类
	public static class NaviGeneralFormat
	{
		/**
		 * Same value as MODULENAME. The constructor builds command together with its ExtData, so
		 * callers only fill in fields.
		 */
		public String moduleName = "MapbarNavi";
		public String version = "0";
		public Command command;
		
		/**
		 * Command and the data classes below are inner, non-static classes, so creating one from
		 * outside needs an enclosing object, as in fmt.new Via().
		 */
		public class Command
		{
			public String method;
			public ExtData extData;
			public Command()
			{
				extData = new ExtData();
			}
		}
		public class ExtData
		{
			//起点
			public Start_end start;
			//终点
			public Start_end end;
			//途径点
			public List<Via> via;
			//公司
			public Company_Home company;
			//家
			public Company_Home home;
			//计算方式
			public Integer calMode;
			//返回结果
			public String errCode;
			//错误提示
			public String errString;
			//导航命令描述
			public String methodName;
			/**
			 * Unlike start, end, via, company and home, the list fields and all scalar fields
			 * start as null. Boxed types such as Integer and Double keep an unset value null
			 * rather than 0.
			 */
			public List<PoiList> poiList;
			public String remainTime;
			public String remainDistance;
			public String scaleLevel;
			public String scaleDis;
			public String otherParam;
			public String currSpeed;
			public String direction;
			public List<FavoriteList> favoriteList;
			public String cameraDistance;
			public Integer cameraType;
			public Integer percentToCurrPoint;
			public String distanceToCurrPoint;
			public String nextName;
			public String iconImage;
			public Integer limitSpeed;
			public String image;
			public String imagetype;
			public Integer height;
			public Integer width;
			public Integer range;
			public String name;
			public String keyword;
			public String city;
			public Double ctrLat;
			public Double ctrLng;
			
			public ExtData()
			{
				start = new Start_end();
				end = new Start_end();
				via = new ArrayList<Via>();
				company = new Company_Home();
				home = new Company_Home();
			}
		}
		
		public class Start_end
		{
			public String name;
			public Float x;
			public Float y;
		}
		/**
		 * Adds an index to the name and x/y fields inherited from Start_end.
		 */
		public class Via extends Start_end
		{
			public Integer index;
		}
		public class Company_Home extends Start_end
		{
			public String addr;
		}
		public class PoiList extends FavoriteList
		{
			//距中心点距离
			public String distance;
		}
		public class FavoriteList extends Start_end
		{
			//收藏点的地址
			public String addr;
			/**
			 * Primitive, so it defaults to 0, unlike the Integer index in Via and in
			 * NaviPOIReceiveFormat.FavoriteList.
			 */
			public int index;
		}
		
		/**
		 * Same result as calling the public constructor.
		 */
		public static NaviGeneralFormat Obtain(){
			return new NaviGeneralFormat();
		}
		
		public NaviGeneralFormat()
		{
			command = new Command();
		}
	}
	
	/**
	 * Status query envelope. Its private constructor means instances come only from Obtain, and
	 * extData fields stay null until filled.
	 */
	public static class GetStatusFormat
	{
		public String moduleName = "MapbarNavi";
		public String version = "0";
		public Command command;
		
		public class Command
		{
			public String method = "getStatus";
			public ExtData extData;
			public Command()
			{
				extData = new ExtData();
			}
		}
		public class ExtData
		{
			public String errCode;
			public String errString;
			public String methodName;
			public String start;
			public String end;
		}
		public static GetStatusFormat Obtain(){
			return new GetStatusFormat();
		}
		
		private GetStatusFormat()
		{
			command = new Command();
		}
	}

	/**
	 * Keyword-search envelope whose method is preset; fill extData.keyword and extData.city after
	 * Obtain.
	 */
	public static class sendIPOdata
	{
		public String moduleName = "MapbarNavi";
		public String version = "0";
		public Command command;
		
		public class Command
		{
			public String method = "searchByKeyword";
			public ExtData extData;
			public Command()
			{
				extData = new ExtData();
			}
		}
		public class ExtData
		{
			public String keyword; //关键词
			public String city;     //城市
		}
		
		public static sendIPOdata Obtain(){
			return new sendIPOdata();
		}
		
		private sendIPOdata()
		{
			command = new Command();
		}
	}
	
	/**
	 * Receiving counterpart for POI results. Coordinates are Double here rather than Float, and
	 * the list field is poiLists, not poiList as in NaviGeneralFormat.
	 */
	public static class NaviPOIReceiveFormat
	{
		public String moduleName = "MapbarNavi";
		public String version = "0";
		public Command command;
		
		public class Command
		{
			public String method;
			public ExtData extData;
			public Command()
			{
				extData = new ExtData();
			}
		}
		public class ExtData
		{
			public List<PoiList> poiLists;
			public String errCode;
			public String errString;
			public String methodName;
		}
		public class Start_end
		{
			public String name;
			public Double x;
			public Double y;
		}
		public class Via extends Start_end
		{
			public Integer index;
		}
		public class FavoriteList extends Start_end
		{
			//收藏点的地址
			public String addr;
			public Integer index;
		}
		public class PoiList extends FavoriteList
		{
			//距中心点距离
			public String distance;
		}
		public static NaviPOIReceiveFormat Obtain(){
			return new NaviPOIReceiveFormat();
		}
		
		private NaviPOIReceiveFormat()
		{
			command = new Command();
		}
	}
	
	public static class NaviKeyDefine
	{
		public static final int NAVI_KEY_UP          = 1;
		public static final int NAVI_KEY_DOWN 		 = 2;
		public static final int NAVI_KEY_LEFT 		 = 3;
        public static final int NAVI_KEY_RIGHT 		 = 4;
        public static final int NAVI_KEY_ENTER 		 = 5;
        public static final int NAVI_KEY_MAP         = 12;
        public static final int NAVI_KEY_ILLUM_OFF 	 = 13;
        public static final int NAVI_KEY_ILLUM_ON    = 14;
	}
	
	/**
	 * Assigned in NaviStart; the two iKallVR senders below do nothing until then.
	 */
	private AppServiceApi.GeneralServiceImplement generalService = null;
	
	public void sendiKallVRRequset(){
		if(generalService != null){
			// The navi side always passes scene 2, whereas RadioApi takes the scene from its
			// caller.
			generalService.sendiKallVRRequest(2);
		}
	}
	
	public void sendiKallVRUnRequset(){
		if(generalService != null){
			generalService.sendiKallVRUnRequest();
		}
	}
	
	
	/**
	 * Reads integer setting 127 through the helper made in the constructor. It returns 0 only when
	 * that helper is absent.
	 */
	public int GetLightSensorLevel(){
		int lightLevel = 0;
		if(settingHelper != null)
			lightLevel = settingHelper.GetSettingInt(127);
		return lightLevel;
	}
	
	/**
	 * Same pattern with setting 57. The local name lightLevel is reused although it holds the
	 * side-light value.
	 */
	public int GetSideLightState(){
		int lightLevel = 0;
		if(settingHelper != null)
			lightLevel = settingHelper.GetSettingInt(57);
		return lightLevel;
	}
}
