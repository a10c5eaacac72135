/*
 * Static helpers behind the voice assistant of a navigation app, with four jobs. A once-a-day
 * background sync asks a speech server which local favourites and navigation-end history entries
 * it needs, then uploads exactly those. Recognised phrases become map actions: confirm, cancel,
 * pick the nth result, go to a gate, switch map mode, zoom, change volume, toggle traffic. Voice
 * search results are drawn as markers and outlines while navigating. The static fields mPoiList,
 * mPoiNormalPoints, mSelectOverPoint and mFeaturePaint are filled by refreshResult and read later
 * by drawBlueOverPoint, removeMapFeatures and isHasWaitFavoPoi. Spoken queries such as road name,
 * destination, traffic lights, speed limit and violations are answered through
 * AISpeechControler.onEndSpeech.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.evrovan.car.sdk.SogouNavModel;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.async.SogouMapTask.TaskListener;
import com.evrovan.map.android.maps.asynctasks.CheckSpeechLocalFavorTask;
import com.evrovan.map.android.maps.asynctasks.CheckSpeechLocalNavEndTask;
import com.evrovan.map.android.maps.asynctasks.GetAddressTask;
import com.evrovan.map.android.maps.asynctasks.GetSpeechServerAddressTask;
import com.evrovan.map.android.maps.asynctasks.PoiTrafficQueryTask;
import com.evrovan.map.android.maps.asynctasks.UploadSpeechLocalFavOrNavEndTask;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.sogounav.history.HistoryEntity;
import com.evrovan.map.android.maps.history.HistoryStoreService;
import com.evrovan.map.android.sogounav.history.HistoryTools;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.PoiMarkerContainer;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.MapCommonOperate;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.UiModeCtrl;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.SpeechPoiTrafficUtils;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadedPage;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.FavoriteListPage;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.main.MapFeaturePaint;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.route.RouteSearchService;
import com.evrovan.map.android.sogounav.route.RouteSearchUtils;
import com.evrovan.map.android.sogounav.route.drive.DriveContainer;
import com.evrovan.map.android.sogounav.route.drive.DriveSearchType;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.search.poi.SearchOtherResultPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.settings.PersonalCenterHelpPage;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPageView;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.android.sogounav.settings.SettingsPage;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.violation.AddCarPage;
import com.evrovan.map.android.sogounav.violation.CarViolationManager;
import com.evrovan.map.android.sogounav.violation.PersonalAllCarInfo;
import com.evrovan.map.android.sogounav.violation.PersonalCarInfo;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.log.SiriLog;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredData;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredPoi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.RoadEvent;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalFavorPoiCheckParams;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalNavEndPoiCheckParams;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalPoiUploadParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.mobile.utils.TimeUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AiSpeechUtils {
	
	/**
	 * Three phrases that end navigation. onMapDirect compares any of them for an exact match;
	 * while navigating on NavPage they exit navigation, and on a route detail page they cancel a
	 * running countdown.
	 */
	private static final String END_NAV_ONE = "退出导航";
	private static final String END_NAV_TWO = "结束导航";
	private static final String END_NAV_THREE = "关闭导航";
	
	/**
	 * Two wake phrases that differ only in one character. onMapDirect treats either one as a
	 * request to force the assistant awake.
	 */
	public static final String HELLO_SOGOU_1 = "你好汪仔";
	private static final String HELLO_SOGOU_2 = "你好旺仔";
	
	/**
	 * Confirmation phrases for onLocalRecognize. Each one starts navigation to the first result,
	 * but only when that result is flagged with getCheck() == 1.
	 */
	private static final String SPEECH_CONFIRM_1 = "确认";
	private static final String SPEECH_CONFIRM_2 = "可以";
	private static final String SPEECH_CONFIRM_3 = "是的";
	private static final String SPEECH_CONFIRM_4 = "好的";
	private static final String SPEECH_CONFIRM_5 = "就去这里";
	private static final String SPEECH_CONFIRM_6 = "就去那里";
	private static final String SPEECH_CONFIRM_7 = "就是这个";
	/**
	 * Cancel phrases. They reset the speech session and, unlike the other local phrases, are
	 * honoured even while navigating.
	 */
	private static final String SPEECH_CANCEL_1 = "取消";
	private static final String SPEECH_CANCEL_2 = "不对";
	
	/**
	 * Handled by processAvoidJam. It reroutes when the user is navigating on NavPage and otherwise
	 * stores the avoid-jam setting.
	 */
	public static final String AVOID_TRAFFIC_JAM_WHEN_NAV = "躲避拥堵"; 
	
	/**
	 * These phrases hide or show map layer 8 through the map controller.
	 */
	public static final String CLOSE_TRAFFIC = "关闭路况";
	public static final String OPEN_TRAFFIC = "打开路况";
	
	/**
	 * Ordinal phrases. Text reaches this branch only when it starts with "第" and ends with "个",
	 * and the nth phrase then selects list index n-1.
	 */
	private static final String SPEECH_SELECT_1 = "第一个";
	private static final String SPEECH_SELECT_2 = "第二个";
	private static final String SPEECH_SELECT_3 = "第三个";
	private static final String SPEECH_SELECT_4 = "第四个";
	private static final String SPEECH_SELECT_5 = "第五个";
	private static final String SPEECH_SELECT_6 = "第六个";
	private static final String SPEECH_SELECT_7 = "第七个";
	private static final String SPEECH_SELECT_8 = "第八个";
	private static final String SPEECH_SELECT_9 = "第九个";
	private static final String SPEECH_SELECT_10 = "第十个";

	/**
	 * Commands whose effect depends on the current page: the full-route preview and starting or
	 * resuming navigation.
	 */
	public static final String SHOW_PREVICE_WHEN_NAV = "查看全程";
	public static final String START_NAV = "开始导航";
	public static final String CONTINUE_NAV = "继续导航";
	
	/**
	 * Map display commands. Only the 2D, 3D, north-up and car-up branches fill the reply texts;
	 * day and night leave them null.
	 */
	private static final String SHOW_MAP_DAY_MODE = "白天模式";
	private static final String SHOW_MAP_NIGHT_MODE = "黑夜模式";
	public static final String SHOW_MAP_2D_MODE = "2D模式";
	public static final String SHOW_MAP_3D_MODE = "3D模式";
	public static final String SHOW_MAP_NORTH_HEAD_MODE = "北朝上";
	public static final String SHOW_MAP_CAR_HEAD_MODE = "车头朝上";
	public static final String SHOW_CURRENT_LOC = "定位到我的位置";
	public static final String SHOW_CURRENT_END_INFO = "查看终点";
	public static final String PRE_PAGE = "上一页";
	public static final String NEXT_PAGE = "下一页";
	public static final String HIGH_VOLUME = "增大音量";
	public static final String LOW_VOLUME = "减小音量";
	public static final String ZOOM_IN_MAP = "放大地图";
	public static final String ZOOM_OUT_MAP = "缩小地图";
	
	
	/**
	 * Gate phrases. Each must start with "去" and end with "门" to reach the gate branch.
	 * getSpeechPoiBySubName matches them against "去" plus a sub-POI name.
	 */
	private static final String SPEECH_GATE_MAIN = "去正门";
	private static final String SPEECH_GATE_NORTH = "去北门";
	private static final String SPEECH_GATE_SOUTH = "去南门";
	private static final String SPEECH_GATE_EAST = "去东门";
	private static final String SPEECH_GATE_WEST = "去西门";
	private static final String SPEECH_GATE_EAST_NORTH = "去东北门";
	private static final String SPEECH_GATE_EAST_SOUTH = "去东南门";
	private static final String SPEECH_GATE_WEST_NORTH = "去西北门";
	private static final String SPEECH_GATE_WEST_SOUTH = "去西南门";

	
	/**
	 * Results shown by the last refreshResult, in display order. The list is cleared and refilled
	 * on every call; marker click listeners index into it and isHasWaitFavoPoi searches it.
	 */
	private static List<Poi> mPoiList = null;
	/**
	 * Overlay level used both when adding and when removing around-search center overlays. The two
	 * levels must stay equal, or removal would miss the overlays.
	 */
	private static final int ARROUND_CENTER_OVERLAY_LEVEL = 0;
	
	/**
	 * Replaced as a whole by each drawAroundSearchCenter and set to null by removeMapFeatures.
	 */
	private static List<Overlay> mAroundCenterList;                   // 附近搜索的中心
	private static MapFeaturePaint mFeaturePaint = null;              // 门、路、多边形
	/**
	 * The single highlighted marker. drawBlueOverPoint removes the previous one before drawing the
	 * next, so at most one exists at a time.
	 */
	private static OverPoint mSelectOverPoint = null;                 // 被选中的点
	/**
	 * Numbered markers added by refreshResult. removeMapFeatures takes them off the map and
	 * empties the list only when NavPage is current.
	 */
	private static List<OverPoint> mPoiNormalPoints = null;           // 普通点
	/**
	 * Copied from the refreshResult argument. zoomToPoi reads it to choose 17 instead of 14 when
	 * it zooms to a single point.
	 */
	private static boolean mIsShowFamousPoi = false;
	/**
	 * Read by refreshResult; a COUNTY-type division also draws its through-area polygon.
	 */
	private static Division mDivision = null;
	
	/**
	 * Time of the last accepted onMapDirect command, used for its 2000 ms debounce.
	 */
	private static long lastHandleVoiceTimeStam = 0;
	
	/**
	 * Set by the queryViolation callback when the violation detail page opens.
	 * doProcessQueryResultInSpeech reads it once and clears it.
	 */
	private static boolean onStartViolationDetailPageFromSpeech = false;

	
	/**
	 * Running POI traffic query. doQueryPoiTraffic cancels it before starting a new one, so only
	 * one runs at a time.
	 */
	private static PoiTrafficQueryTask mPoiTrafficQueryTask = null;
	
	/**
	 * Posts both checks to the background handler so the settings reads and task setup happen off
	 * the caller's thread. Each check runs only when its flag is set. It runs if at least 24 hours
	 * (86,400,000 ms) have passed since its stored time, or when forced. Example: a stored time 23
	 * hours ago skips the favourite check unless forcefav is true.
	 */
	public static void checkLocalFavAndNavHisToServer(final boolean checkfavor,final boolean forcefav,final boolean checkNavEnd,final boolean forceNavend){
		SogouMapLog.e("localfavAndEnd", "checkLocalFavAndNavHisToServer..."+checkfavor+">>>>>>"+forcefav+">>>>>"+checkNavEnd+">>>>"+forceNavend);
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				long lastFetchDate = 0;
				long currentDate = 0;
				currentDate = System.currentTimeMillis();
				// If reading the stored time throws, lastFetchDate stays 0, so the 24-hour test
				// passes and the check runs.
				if(checkfavor){
					try {
						lastFetchDate = Settings.getInstance(SysUtils.getApp()).getUpdateSpeechFavTime();
					} catch (Exception e) {
						if (Global.DEBUG) {
							e.printStackTrace();
						}
					}
					if(currentDate-lastFetchDate >= 24*60*60*1000 || forcefav){
						doCheckLoaclFavor();
					}
				}
				// lastFetchDate is shared with the favourite branch. When this read throws, the
				// comparison uses whatever value the favourite branch left, or 0 if that branch
				// did not run.
				if(checkNavEnd){
					try {
						lastFetchDate = Settings.getInstance(SysUtils.getApp()).getUpdateSpeechNavEndTime();
					} catch (Exception e) {
						if (Global.DEBUG) {
							e.printStackTrace();
						}
					}
					if(currentDate-lastFetchDate >= 24*60*60*1000 || forceNavend){
						doCheckLoaclNavEnd();
					}
				}
			}
		});
	}
	
	/**
	 * Builds the list of local favourites for the server check and sends it as a JSON array of
	 * {dataid, type} objects. Home is sent with type "1", work with "2" and other favourites with
	 * "0". The server answers with an id-to-type map of entries it wants, and doUpLoadLocalFav
	 * sends those. The stored check time is written only on success, so a failed check is retried
	 * on the next call.
	 */
	private static void doCheckLoaclFavor(){
		try {
			SogouMapLog.e("localfavAndEnd", "doCheckLoaclFavor>>>>>>begin>>>>>");
			CheckSpeechLocalFavorTask mTask = new CheckSpeechLocalFavorTask(SysUtils.getApp());
			mTask.setTaskListener(new TaskListener<HashMap<String,String>>(){

				@Override
				protected void onSuccess(String taskID, final HashMap<String, String> dataIdstatus) {
					super.onSuccess(taskID, dataIdstatus);
					try {
						SogouMapLog.e("localfavAndEnd", "doCheckLoaclFavor>>>>>>onSuccess>>>>>"+dataIdstatus);
						// Errors from scheduling the upload are swallowed, so the check time below
						// is still saved.
						if(dataIdstatus!=null && dataIdstatus.size()>0){
							doUpLoadLocalFav(dataIdstatus);
						}
					} catch (Exception e) {
					}
					BackgroundHandler.post(new Runnable() {
						@Override
						public void run() {
							Settings.getInstance(SysUtils.getApp()).setUpdateSpeechFavTime(System.currentTimeMillis());
						}
					});
				}

				@Override
				protected void onFailed(String taskID, Throwable e) {
					super.onFailed(taskID, e);
					SogouMapLog.e("localfavAndEnd", "doCheckLoaclFavor>>>>>>onFailed>>>>>"+e);
				}
				
			});
			FavoritesModel favoritesModel = ComponentHolder
					.getFavoritesModel();
			SpeechLocalFavorPoiCheckParams params = new SpeechLocalFavorPoiCheckParams();
			params.setDeviceId(SysUtils.getUvid());
			params.setImeiId(SystemUtil.getDeviceId(SysUtils.getApp()));
			JSONArray mJsonDataIds = new JSONArray();
			if (favoritesModel != null) {
				List<FavorSyncPoiBase> favorites = favoritesModel.getPoiList();
				FavorSyncPoiBase homePoi = FavoritesModel.getHomePlace();
				FavorSyncPoiBase companyPoi = FavoritesModel.getWorkPlace();
				// Home is listed only when it is a FavorSyncMyPlaceInfo with a POI coordinate. Its
				// key is the local id, or else the data id, plus "_x_y". When neither id exists,
				// home is left out.
				if(NullUtils.isNotNull(homePoi) && homePoi instanceof FavorSyncMyPlaceInfo
						&& NullUtils.isNotNull(homePoi.getPoi()) && NullUtils.isNotNull(homePoi.getPoi().getCoord())){
					String dataid = null;
					if(NullUtils.isNotNull(homePoi.getLocalId())){
						// Example: local id "L7" at (100.0, 200.0) gives "L7_100.0_200.0".
						// doUpLoadLocalFav rebuilds the same string to match the server's answer.
						dataid = homePoi.getLocalId()+"_"+homePoi.getPoi().getCoord().getX()+"_"+homePoi.getPoi().getCoord().getY();
						mJsonDataIds.put(getFavorCheckJsonObject(dataid, "1"));
					}else if(NullUtils.isNotNull(homePoi.getPoi()) && NullUtils.isNotNull(homePoi.getPoi().getDataId())){
						dataid = homePoi.getPoi().getDataId()+"_"+homePoi.getPoi().getCoord().getX()+"_"+homePoi.getPoi().getCoord().getY();
						mJsonDataIds.put(getFavorCheckJsonObject(dataid, "1"));
					}
				}
				if(NullUtils.isNotNull(companyPoi) && companyPoi instanceof FavorSyncMyPlaceInfo
						&& NullUtils.isNotNull(companyPoi.getPoi()) && NullUtils.isNotNull(companyPoi.getPoi().getCoord())){
					String dataid = null;
					if(NullUtils.isNotNull(companyPoi.getLocalId())){
						dataid = companyPoi.getLocalId()+"_"+companyPoi.getPoi().getCoord().getX()+"_"+companyPoi.getPoi().getCoord().getY();
						mJsonDataIds.put(getFavorCheckJsonObject(dataid, "2"));
					}else if(NullUtils.isNotNull(companyPoi.getPoi()) && NullUtils.isNotNull(companyPoi.getPoi().getDataId())){
						dataid = companyPoi.getPoi().getDataId()+"_"+companyPoi.getPoi().getCoord().getX()+"_"+companyPoi.getPoi().getCoord().getY();
						mJsonDataIds.put(getFavorCheckJsonObject(dataid, "2"));
					}
				}
				// Ordinary favourites use the bare data id, or else the local id, with no
				// coordinate suffix. doUpLoadLocalFav tries the keys in the same order.
				if(favorites!=null && favorites.size()>0){
					int size = favorites.size();
					String dataid = null;
					for(int index = 0;index < size; index++){
						FavorSyncPoiBase base = favorites.get(index);
						if(NullUtils.isNotNull(base.getPoi()) && NullUtils.isNotNull(base.getPoi().getDataId())){
							dataid = base.getPoi().getDataId();
							mJsonDataIds.put(getFavorCheckJsonObject(dataid, "0"));
						}else{
							dataid = base.getLocalId();
							mJsonDataIds.put(getFavorCheckJsonObject(dataid, "0"));
						}
					}
				}
			}
			// With no favourites model, the array stays empty and "[]" is still sent.
			String ids = mJsonDataIds.toString();
			SogouMapLog.e("localfavAndEnd", "doCheckLoaclFavor>>>>>>param>>>>>"+mJsonDataIds.toString());
			params.setDataIds(ids);
			mTask.safeExecute(new SpeechLocalFavorPoiCheckParams[] { params });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * One check entry, {"dataid": id, "type": flag}. The flags "0", "1" and "2" are the same
	 * strings doUpLoadLocalFav expects back as status values.
	 */
	private static JSONObject getFavorCheckJsonObject(String id,String flag) throws JSONException{
		JSONObject jsonobject = new JSONObject();
		jsonobject.put("dataid", id);
		jsonobject.put("type", flag);
		return jsonobject;
	}
	
	/**
	 * Collects navigation-end destinations from the navigation history and asks the server which
	 * of them it needs. On success, a non-empty id list goes to doUpLoadNavEnd and the check time
	 * is saved; on failure nothing is stored, so the next call retries.
	 */
	private static void doCheckLoaclNavEnd(){
		try {
			SogouMapLog.e("localfavAndEnd", "doCheckLoaclNavEnd>>>>>>begin>>>>>");
			CheckSpeechLocalNavEndTask mTask = new CheckSpeechLocalNavEndTask(SysUtils.getApp());
			mTask.setTaskListener(new TaskListener<LinkedList<String>>(){

				@Override
				protected void onSuccess(String taskID,final LinkedList<String> dataIdstatus) {
					super.onSuccess(taskID, dataIdstatus);
					try {
						SogouMapLog.e("localfavAndEnd", "doCheckLoaclNavEnd>>>>>>onSuccess>>>>>"+dataIdstatus);
						if(dataIdstatus!=null && dataIdstatus.size()>0){
							doUpLoadNavEnd(dataIdstatus);
						}
					} catch (Exception e) {
					}
					BackgroundHandler.post(new Runnable() {
						@Override
						public void run() {
							Settings.getInstance(SysUtils.getApp()).setUpdateSpeechNavEndTime(System.currentTimeMillis());
						}
					});
				}

				@Override
				protected void onFailed(String taskID, Throwable e) {
					super.onFailed(taskID, e);
					SogouMapLog.e("localfavAndEnd", "doCheckLoaclNavEnd>>>>>>onFailed>>>>>"+e);
				}
				
			});
			SpeechLocalNavEndPoiCheckParams params = new SpeechLocalNavEndPoiCheckParams();
			params.setDeviceId(SysUtils.getUvid());
			
			List<HistoryEntity> list = HistoryTools.getNaviTabHistory();
			int count = 0;
			if(list!=null && list.size()>0){
				Iterator<HistoryEntity> iterator = list.iterator();
				JSONArray mJsonDataIds = new JSONArray();
				// count goes up for every history entry read, not only type-5 ones. At most the
				// first 30 entries are scanned, which can yield fewer than 30 ids.
				while(iterator.hasNext() && count<30){
					count++;
					HistoryEntity entity = iterator.next();
					int type = entity.get_type();
					// Type 5 is the history type that judgeShouldSaveDelayPoi saves. Each such
					// entry contributes its data id, or else the key from generateDataId.
					if(type == 5){
						Poi poi = (Poi) HistoryStoreService.getInstance().AnalyzeHistoryToOject(type, entity.get_content());
						if(poi!=null && NullUtils.isNotNull(poi.getDataId())){
							mJsonDataIds.put(poi.getDataId());
						}else if(poi!=null){
							mJsonDataIds.put(generateDataId(poi));
						}
					}
				}
				String ids = mJsonDataIds.toString();
				params.setDataIds(ids);
			}else{
				// Empty history sends an empty string, not "[]".
				params.setDataIds("");
			}
			
			SogouMapLog.e("localfavAndEnd", "doCheckLoaclNavEnd>>>>>>param>>>>>"+params.getDataIds());
			mTask.safeExecute(new SpeechLocalNavEndPoiCheckParams[] { params });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Builds a key from coordinates: "favor.mark_" + x_y_z + "_". Example: (1.0, 2.0, 0.0) gives
	 * "favor.mark_1.0_2.0_0.0_". A null POI or coordinate gives "favor.mark__". The check request
	 * and the upload match must both produce the same string.
	 */
	public static String generateDataId(Poi poi) {
		StringBuilder b = new StringBuilder("favor.mark_");
		if (NullUtils.isNotNull(poi) && poi.getCoord() != null) {
			Coordinate c = poi.getCoord();
			b.append(c.getX()).append("_").append(c.getY()).append("_")
					.append(c.getZ());
		}
		b.append("_");
		return b.toString();
	}
	
	/**
	 * Runs on the background handler. It rebuilds each favourite's key as doCheckLoaclFavor did
	 * and uploads only the entries whose key appears in the server's map with the matching type
	 * flag.
	 */
	private static void doUpLoadLocalFav(final HashMap<String,String> dataIdstatus){
		SogouMapLog.e("localfavAndEnd", "doUpLoadLocalFav>>>>>>begin>>>>>"+dataIdstatus);
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if(dataIdstatus==null || dataIdstatus.size() <=0){
						return;
					}
					JSONArray mJsonDataIds = new JSONArray();
					FavoritesModel favoritesModel = ComponentHolder
							.getFavoritesModel();
					if (favoritesModel != null) {
						List<FavorSyncPoiBase> favorites = favoritesModel.getPoiList();
						FavorSyncPoiBase homePoi = FavoritesModel.getHomePlace();
						FavorSyncPoiBase companyPoi = FavoritesModel.getWorkPlace();
						String dataid = null;
						String homeDataId = null;
						String companyDataId = null;
						if(NullUtils.isNotNull(homePoi) && homePoi instanceof FavorSyncMyPlaceInfo
								&& NullUtils.isNotNull(homePoi.getPoi()) && NullUtils.isNotNull(homePoi.getPoi().getCoord())){
							if(NullUtils.isNotNull(homePoi.getLocalId())){
								dataid = homePoi.getLocalId();
							}else if(NullUtils.isNotNull(homePoi.getPoi()) && NullUtils.isNotNull(homePoi.getPoi().getDataId())){
								dataid = homePoi.getPoi().getDataId();
							}
							// If neither id exists, the key starts with "null". The check request
							// never sent such a key, so it cannot match the server's map.
							homeDataId = dataid+"_"+homePoi.getPoi().getCoord().getX()+"_"+homePoi.getPoi().getCoord().getY();
						}
						if(NullUtils.isNotNull(companyPoi) && companyPoi instanceof FavorSyncMyPlaceInfo
								&& NullUtils.isNotNull(companyPoi.getPoi()) && NullUtils.isNotNull(companyPoi.getPoi().getCoord())){
							// Reset so the work key cannot reuse the home id when work has neither
							// id.
							dataid = null;
							if(NullUtils.isNotNull(companyPoi.getLocalId())){
								dataid = companyPoi.getLocalId();
							}else if(NullUtils.isNotNull(companyPoi.getPoi()) && NullUtils.isNotNull(companyPoi.getPoi().getDataId())){
								dataid = companyPoi.getPoi().getDataId();
							}
							companyDataId = dataid+"_"+companyPoi.getPoi().getCoord().getX()+"_"+companyPoi.getPoi().getCoord().getY();
						}
						if(NullUtils.isNotNull(homeDataId) && dataIdstatus.containsKey(homeDataId) && "1".equals(dataIdstatus.get(homeDataId))){
							JSONObject jsonobject = generateUploadPoiJson(homeDataId, homePoi.getCustomName(), null, homePoi.getPoi(), true, homePoi.getCloudVersion(), getFavorType(homePoi));
							mJsonDataIds.put(jsonobject);
						}
						if(NullUtils.isNotNull(companyDataId) && dataIdstatus.containsKey(companyDataId) && "2".equals(dataIdstatus.get(companyDataId))){
							JSONObject jsonobject = generateUploadPoiJson(companyDataId, companyPoi.getCustomName(), null, companyPoi.getPoi(), true, companyPoi.getCloudVersion(), getFavorType(companyPoi));
							mJsonDataIds.put(jsonobject);
						}
						if(favorites!=null && favorites.size()>0){
							// Iterates under the list's lock while reading the favourites. The
							// data id is tried first, then the local id, each accepted only when
							// the server marked it "0".
							synchronized (favorites) {
								for(FavorSyncPoiBase base : favorites){
									boolean findit = false;
									dataid = "";
									if(NullUtils.isNotNull(base.getPoi())&&NullUtils.isNotNull(base.getPoi().getDataId())
											&& dataIdstatus.containsKey(base.getPoi().getDataId()) && "0".equals(dataIdstatus.get(base.getPoi().getDataId()))){
										dataid = base.getPoi().getDataId();
										findit = true;
									}else if(NullUtils.isNotNull(base.getLocalId())
											&& dataIdstatus.containsKey(base.getLocalId()) && "0".equals(dataIdstatus.get(base.getLocalId()))){
										dataid = base.getLocalId();
										findit = true;
									}
									if(findit && NullUtils.isNotNull(base.getPoi()) && NullUtils.isNotNull(dataid)){
										JSONObject jsonobject = generateUploadPoiJson(dataid, base.getCustomName(), null, base.getPoi(), true, base.getCloudVersion(), getFavorType(base));
										mJsonDataIds.put(jsonobject);
									}
								}
							}
						}
					}
					// Sent with sync source "1" and the favourite upload flag set. An empty array
					// makes UploadSpeechLocalPoi send nothing.
					UploadSpeechLocalPoi(mJsonDataIds, "1", true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Maps a favourite to 1 for MY_HOME, 2 for MY_WORK and 0 otherwise, including null and
	 * non-my-place entries.
	 */
	public static int getFavorType(FavorSyncPoiBase base){
		if(base == null)
			return 0;
		int type = 0;
		if (base instanceof FavorSyncMyPlaceInfo) {
			FavorSyncMyPlaceInfo myplaceInfo = (FavorSyncMyPlaceInfo) base;
			type = "MY_HOME".equals(myplaceInfo.getMyPlaceType()) ? 1 : 0;
			type = "MY_WORK".equals(myplaceInfo.getMyPlaceType()) ? 2: type;
		}
		return type;
	}
	
	/**
	 * Builds one upload entry. poi must not be null, because its name is read unconditionally.
	 * address, xy, alias and keywords are added only when present. version and type are added only
	 * when uploadVersion is set, and a non-positive version becomes -1, so 0 is sent as -1 and 5
	 * as 5.
	 */
	public static JSONObject generateUploadPoiJson(String dataId,String alias,String keywords,Poi poi,boolean uploadVersion,long version,int type) throws JSONException{
		JSONObject jsonobject = new JSONObject();
		jsonobject.put("dataId", dataId);
		jsonobject.put("caption", poi.getName());
		if(poi.getAddress()!=null){
			jsonobject.put("address", poi.getAddress().getAddress());
		}
		if(poi.getCoord()!=null){
			jsonobject.put("xy", poi.getCoord().getX()+","+poi.getCoord().getY());
		}
		if(NullUtils.isNotNull(alias)){
			jsonobject.put("alias", alias);
		}
		if(NullUtils.isNotNull(keywords)){
			jsonobject.put("keywords", keywords);
		}
		if(uploadVersion){
			jsonobject.put("version", version<=0?-1:version);
			jsonobject.put("type", type);
		}
		return jsonobject;
	}
	
	/**
	 * Walks the same first 30 history entries as doCheckLoaclNavEnd. For each type-5 entry it
	 * uploads the first returned id that equals the POI's data id or its generateDataId key.
	 * Entries are sent without version or type.
	 */
	private static void doUpLoadNavEnd(final LinkedList<String> dataIdstatus){
		SogouMapLog.e("localfavAndEnd", "doUpLoadNavEnd>>>>>>begin>>>>>"+dataIdstatus);
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONArray mJsonDataIds = new JSONArray();
					List<HistoryEntity> list = HistoryTools.getNaviTabHistory();
					int count = 0;
					String dataid = null;
					if(list!=null && list.size()>0){
						Iterator<HistoryEntity> iterator = list.iterator();
						while(iterator.hasNext() && count<30){
							count++;
							HistoryEntity entity = iterator.next();
							int type = entity.get_type();
							if(type == 5){
								Poi poi = (Poi) HistoryStoreService.getInstance().AnalyzeHistoryToOject(type, entity.get_content());
								Iterator<String> statuisiterator = dataIdstatus.iterator();
								while(statuisiterator.hasNext()){
									dataid = statuisiterator.next();
									// generateDataId accepts a null POI and yields "favor.mark__",
									// so findit can be true for a null POI. The null check on the
									// next line keeps such a match from being uploaded.
									boolean findit = (NullUtils.isNotNull(poi) && NullUtils.isNotNull(poi.getDataId()) && poi.getDataId().equals(dataid)) || generateDataId(poi).equals(dataid);
									// only the first matching id of a history entry is uploaded
									if(findit && NullUtils.isNotNull(poi)){
										JSONObject jsonobject = generateUploadPoiJson(dataid, null, null, poi, false, 0, 0);
										mJsonDataIds.put(jsonobject);
										break;
									}
								}
							}
						}
					}
					SogouMapLog.e("localfavAndEnd", "doUpLoadNavEnd>>>>>>param>>>>>"+mJsonDataIds.toString());
					UploadSpeechLocalPoi(mJsonDataIds, "1", false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Builds upload parameters only for a non-empty array. syncSrc becomes the request type and
	 * uploadfav is passed to the task. The outcome is only logged.
	 */
	public static void UploadSpeechLocalPoi(JSONArray poiList,String syncSrc,boolean uploadfav){
		SogouMapLog.e("localfavAndEnd", "UploadSpeechLocalPoi>>>>>>param>>>>>"+poiList.toString()+">>>>>>"+syncSrc+">>>>>"+uploadfav);
		SpeechLocalPoiUploadParams params = null;
		if(poiList!=null && poiList.length()>0){
			params = new SpeechLocalPoiUploadParams();
			params.setDeviceId(SysUtils.getUvid());
			params.setImeiId(SystemUtil.getDeviceId(SysUtils.getApp()));
			params.setPoints(poiList.toString());
			params.setType(syncSrc);
		}
		if(params!=null){
			UploadSpeechLocalFavOrNavEndTask mTask = new UploadSpeechLocalFavOrNavEndTask(SysUtils.getApp(),uploadfav);
			mTask.setTaskListener(new TaskListener<Integer>(){

				@Override
				protected void onSuccess(String taskID, Integer result) {
					super.onSuccess(taskID, result);
					SogouMapLog.e("localfavAndEnd", "UploadSpeechLocalPoi>>>>>>onSuccess>>>>>"+result);
				}

				@Override
				protected void onFailed(String taskID, Throwable e) {
					super.onFailed(taskID, e);
					SogouMapLog.e("localfavAndEnd", "UploadSpeechLocalPoi>>>>>>onFailed>>>>>"+e);
				}
				
			});
			mTask.safeExecute(new SpeechLocalPoiUploadParams[] { params });
		}
	}
	
	/**
	 * Applies the same 24-hour throttle to the speech server address. The stored time is updated
	 * only after a well-formed reply, so failed fetches retry on the next call.
	 */
	public static void judgeRefreshServerIp(final boolean foreFetch){
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				long lastFetchDate = 0;
				long currentDate = 0;
				try {
					lastFetchDate = Settings.getInstance(SysUtils.getApp()).getLastFetchSpeechServerTime();
				} catch (Exception e) {
					if (Global.DEBUG) {
						e.printStackTrace();
					}
				}
				try {
					currentDate = System.currentTimeMillis();
					if(currentDate-lastFetchDate >= 24*60*60*1000 || foreFetch){
						doFetchSpeechServer();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Expects a "host:port" reply. Splitting must give exactly two parts, for example "host:8080"
	 * gives host "host" and port 8080. Replies with no colon or more than one colon are ignored.
	 */
	private static void doFetchSpeechServer(){
		try {
			GetSpeechServerAddressTask mTask = new GetSpeechServerAddressTask(SysUtils.getApp());
			mTask.setTaskListener(new TaskListener<String>(){

				@Override
				protected void onSuccess(String taskID, String result) {
					super.onSuccess(taskID, result);
					try {
						if(!NullUtils.isNull(result) && result.contains(":")){
							final String[] ip_port = result.split(":");
							if(ip_port!=null && ip_port.length==2){
								// Settings are written on the background handler before the
								// controller is told the new address. The port is parsed with
								// Integer.valueOf there.
								BackgroundHandler.post(new Runnable() {
									@Override
									public void run() {
										Settings.getInstance(SysUtils.getApp()).setSpeechIpAddress(ip_port[0]);
										Settings.getInstance(SysUtils.getApp()).setSpeechPort(ip_port[1]);
										Settings.getInstance(SysUtils.getApp()).setLastFetchSpeechServerTime(System.currentTimeMillis());
										AISpeechControler.getInstance().updateServerIpAndPort(ip_port[0], Integer.valueOf(ip_port[1]), false);
									}
								});
							}
						}
					} catch (Exception e) {
					}
				}
			});
			mTask.safeExecute(new Void[]{});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only when both POIs exist and share the same non-empty session id, and then
	 * schedules the replacement on the background handler. The work runs later, so true means
	 * scheduled, not completed. It deletes the earlier delayed history entry, reports that entry
	 * to the server with "3", and saves the current POI as a type-5 Mark.
	 */
	public static boolean judgeShouldSaveDelayPoi(final SpeechPoi currentPoi,final SpeechPoi mlastDelaySavePoi){
		if(currentPoi == null || mlastDelaySavePoi==null || NullUtils.isNull(currentPoi.mSessionId) ||
				NullUtils.isNull(mlastDelaySavePoi.mSessionId) || !mlastDelaySavePoi.mSessionId.equals(currentPoi.mSessionId)){
			return false;
		}
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// The history logic id is name + longitude + "_" + latitude. Example: "Park"
					// at (116.3, 39.9) gives "Park116.3_39.9".
					deleteHistoryFromDB(mlastDelaySavePoi.name+mlastDelaySavePoi.longitude+"_"+mlastDelaySavePoi.latitude);
					Poi poi = new Poi();
					poi.setDataId(mlastDelaySavePoi.dataid);
					poi.setName(mlastDelaySavePoi.name);
					poi.setCoord(new Coordinate(mlastDelaySavePoi.longitude,mlastDelaySavePoi.latitude));
					HistoryTools.uploadNavEndToSpeechServer(poi, "3");
					
					// save the current poi as history
					InputPoi p = new InputPoi();
					p.setName(currentPoi.name);
					p.setCoord(new Coordinate(currentPoi.longitude,
							currentPoi.latitude));
					p.setType(InputPoi.Type.Mark);
					HistoryTools.saveHistory(p, 5);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return true;
	}
	
	/**
	 * Always returns true, whatever the delete does.
	 */
	private static boolean deleteHistoryFromDB(String logicId){
		HistoryStoreService.getInstance().deleteDataByLogicId(logicId);
		return true;
	}
	
	/**
	 * Queries live traffic around a POI. Any running query is cancelled first. The task's second
	 * argument is true for a first query and false for a refresh. Results are applied on
	 * LocationThread. A refresh redraws only when the traffic overlay still exists and otherwise
	 * removes the traffic point. A first query clears the point and draws fresh.
	 */
	public static void doQueryPoiTraffic(final Poi poi, final android.os.Bundle bundle, final boolean isUpdate){
		if (poi == null) {
			return;
		}
		Log.e("showPoitraffic", "handlePoiTraffic doQueryPoiTraffic..."+poi.getUid());
		clearPoiTrafficTask();
		mPoiTrafficQueryTask = new PoiTrafficQueryTask(
				SysUtils.getMainActivity(),!isUpdate);
		mPoiTrafficQueryTask.setCallback(new DialogAsyncTask.Callback2<PoiTrafficQueryResult>() {

			@Override
			protected void onResult2(String taskID,
					final PoiTrafficQueryResult result) {
				super.onResult2(taskID, result);
				if(result!=null){
					long expiredTime = result.getExpiredTime();
					Log.e("showPoitraffic", "handlePoiTraffic onsucess..."+isUpdate+"....expiredTime="+expiredTime);
					if (result.getPoiTrafficInfos() != null
							&& result.getPoiTrafficInfos().size() > 0) {
						LocationThread.post(new Runnable() {
							@Override
							public void run() {
								if (isUpdate) {
									if (SpeechPoiTrafficUtils.getInstance()
											.isHasTrafficOverLay()) {
										SpeechPoiTrafficUtils.getInstance()
												.removeTrafficLines(false);
										SpeechPoiTrafficUtils.getInstance()
												.handlePoiTrafficResult(result,
														poi, isUpdate);
									} else {
										SpeechPoiTrafficUtils.getInstance()
												.removeTrafficOverPoint();
									}
								} else {
									SpeechPoiTrafficUtils.getInstance()
											.removeTrafficOverPoint();
									SpeechPoiTrafficUtils.getInstance()
											.handlePoiTrafficResult(result,
													poi, isUpdate);
								}
							}
						});
					}else if(isUpdate && expiredTime>0){
						SpeechPoiTrafficUtils.getInstance()
						.doUpdatePoiTraffic(result);
					}
				}
			}

			@Override
			protected void onSuccess(String taskID) {
				super.onSuccess(taskID);
				// With a bundle given, both the success and the error callback fall back to the
				// default traffic display.
				if(bundle!=null){
					Log.e("showPoitraffic", "handlePoiTraffic onCancel...");
					SpeechPoiTrafficUtils.getInstance().doDefaultTrafficShow(bundle);
				}
			}

			@Override
			protected void onError(String taskID, Throwable e) {
				super.onError(taskID, e);
				if(bundle!=null){
					Log.e("showPoitraffic", "handlePoiTraffic onFailed...");
					SpeechPoiTrafficUtils.getInstance().doDefaultTrafficShow(bundle);
				}
			}
		});
		PoiTrafficQueryParams params = new PoiTrafficQueryParams();
		params.setUid(poi.getUid());
		LocationInfo currentLocInfo = LocationController
				.getCurrentLocationInfo();
		// Bearing and current location are sent only when a location fix exists. The city name is
		// sent only when the main activity exists.
		if (currentLocInfo != null
				&& currentLocInfo.getLocation() != null) {
			params.setBearing(currentLocInfo.getBearing());
			params.setCurrentLoc(PointUtils.transEngineCoordToGeometryCoord(
					currentLocInfo.getLocation()));
		}
		MainActivity activity = SysUtils.getMainActivity();
		if (activity != null) {
			params.setCitiName(activity.getCurrentCity());
		}
		mPoiTrafficQueryTask.startTask(params);
	}
	
	/**
	 * Cancels only a running task but always clears the field.
	 */
	public static void clearPoiTrafficTask() {
		if (mPoiTrafficQueryTask != null && mPoiTrafficQueryTask.isRunning()) {
			mPoiTrafficQueryTask.cancel(true);
		}
		mPoiTrafficQueryTask = null;
	}
	
	/**
	 * Shows a traffic popup for the POI, or returns null for a null POI. Closing the popup removes
	 * the traffic point on the map; tapping its content does nothing.
	 */
	public static TrafficPopupManager.PopupHandle createPoiTrafficPopWin(Poi poi) {
		if(poi==null){
			return null;
		}
		return TrafficPopupManager.getInstance().showPoiPopup(SysUtils.getMainActivity(),
				poi, new TrafficPopupManager.PopupListener() {
			@Override
			public void onCloseClick() {
				SpeechPoiTrafficUtils.getInstance().removeTrafficOverPoint();
			}

			@Override
			public void onContentClick() {
			}
		});
	}
	
	/**
	 * Interprets a locally recognised phrase against the last search result. Confirm, ordinal and
	 * gate phrases are ignored while navigating or when the result is empty. Each successful
	 * branch calls notifyClientIsRequesting, onLocalRecongnizeTextProccess and then handleNaviTo
	 * with a null second argument.
	 */
	public static void onLocalRecognize(String text,PoiQueryResult result) {
		if(NullUtils.isNull(text)){
			return;
		}
		List<Poi> poiList = null;
		if (result != null && result.getPoiResults() != null
				&& result.getPoiResults().getPoiDatas() != null
				&& result.getPoiResults().getPoiDatas().size() > 0) {
			PoiResults poiResult = result.getPoiResults();
			poiList = poiResult.getPoiDatas();
		}
		if(SPEECH_CONFIRM_1.equals(text) || SPEECH_CONFIRM_2.equals(text) ||
				SPEECH_CONFIRM_3.equals(text) || SPEECH_CONFIRM_4.equals(text)|| 
				SPEECH_CONFIRM_5.equals(text) || SPEECH_CONFIRM_6.equals(text)|| SPEECH_CONFIRM_7.equals(text)){
			if(LocationController.getInstance().isNaving()){
				return;
			}
			if(poiList == null || poiList.size() <= 0){
				return;
			}
			// Confirmation goes ahead only when the first result is flagged with getCheck() == 1.
			// Otherwise the phrase falls through and does nothing.
			if(poiList.get(0).getCheck() == 1){
				Poi poi = poiList.get(0);
				AISpeechControler.getInstance().notifyClientIsRequesting();
				SpeechPoi selectPoi = new SpeechPoi();
				selectPoi.longitude = poi.getCoord().getX();
				selectPoi.latitude = poi.getCoord().getY();
				selectPoi.name = poi.getName();
				AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
				AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				return;
			}
		}else if(SPEECH_CANCEL_1.equals(text) || SPEECH_CANCEL_2.equals(text)){
			AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
			AISpeechControler.getInstance().notifyResetSession();
			return;
		}
		else if(text.startsWith("第") && text.endsWith("个")){
			if(poiList == null || poiList.size() <= 0){
				return;
			}
			if(LocationController.getInstance().isNaving()){
				return;
			}
			AISpeechControler.getInstance().writeMesssage("enter  sleect branch..."+text+"....poilist.size() = "+poiList.size());
			// Each ordinal checks that the list is long enough. Example: "第三个" with two results
			// does nothing.
			if(SPEECH_SELECT_1.equals(text)){
				if(poiList.size() > 0){
					Poi poi = poiList.get(0);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_2.equals(text)){
				if(poiList.size() > 1){
					Poi poi = poiList.get(1);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_3.equals(text)){
				if(poiList.size() > 2){
					Poi poi = poiList.get(2);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_4.equals(text)){
				if(poiList.size() > 3){
					Poi poi = poiList.get(3);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_5.equals(text)){
				if(poiList.size() > 4){
					Poi poi = poiList.get(4);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_6.equals(text)){
				if(poiList.size() > 5){
					Poi poi = poiList.get(5);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_7.equals(text)){
				if(poiList.size() > 6){
					Poi poi = poiList.get(6);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_8.equals(text)){
				if(poiList.size() > 7){
					Poi poi = poiList.get(7);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_9.equals(text)){
				if(poiList.size() > 8){
					Poi poi = poiList.get(8);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}else if(SPEECH_SELECT_10.equals(text)){
				if(poiList.size() > 9){
					Poi poi = poiList.get(9);
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(
							transferToSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), poi.getName()),null);
				}
			}
		}else if(text.startsWith("去") && text.endsWith("门")){
			if(poiList == null || poiList.size() <= 0){
				return;
			}
			if(LocationController.getInstance().isNaving()){
				return;
			}
			AISpeechControler.getInstance().writeMesssage("enter  goto gate  branch..."+text+"....poilist.size() = "+poiList.size());
			if(poiList.get(0).getCheck()!=1){
				AISpeechControler.getInstance().writeMesssage("enter  goto gate  branch..1."+text+">>>>>"+poiList.get(0).getCheck());
				return;
			}
			Poi parentPoi = poiList.get(0);
			SpeechPoi selectPoi = null;
			// Nothing happens when no visible sub-POI of the first result has the matching name.
			if(SPEECH_GATE_MAIN.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_MAIN,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}else if(SPEECH_GATE_NORTH.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_NORTH,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}else if(SPEECH_GATE_SOUTH.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_SOUTH,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}else if(SPEECH_GATE_EAST.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_EAST,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}else if(SPEECH_GATE_WEST.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_WEST,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}else if(SPEECH_GATE_EAST_NORTH.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_EAST_NORTH,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}else if(SPEECH_GATE_WEST_NORTH.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_WEST_NORTH,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}else if(SPEECH_GATE_EAST_SOUTH.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_EAST_SOUTH,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}else if(SPEECH_GATE_WEST_SOUTH.equals(text)){
				selectPoi = getSpeechPoiBySubName(SPEECH_GATE_WEST_SOUTH,parentPoi);
				if(selectPoi!=null){
					AISpeechControler.getInstance().notifyClientIsRequesting();
					AISpeechControler.getInstance().onLocalRecongnizeTextProccess(text);
					AISpeechControler.getInstance().handleNaviTo(selectPoi, null);
				}
			}
		}
	}
	
	/**
	 * Searches only visible sub-POIs and takes the first, in list order, whose trimmed name equals
	 * the requested phrase after its leading "去". "去北门" matches a sub-POI named "北门" only. The
	 * returned name is parent name + "-" + gate name.
	 */
	private static SpeechPoi getSpeechPoiBySubName(String gateName,Poi parentPoi){
		AISpeechControler.getInstance().writeMesssage("enter  getSpeechPoiBySubName"+gateName+">>>>>"+parentPoi);
		// A null parent or missing structured data ends the search with null.
		if(parentPoi==null || parentPoi.getStructuredData()==null){
			AISpeechControler.getInstance().writeMesssage("enter  getSpeechPoiBySubName"+gateName+">>>2>>"+parentPoi.getStructuredData());
			return null;
		}
		Poi.StructuredData data = parentPoi.getStructuredData();
		if(data!=null){
			List<StructuredPoi> list = data.getSubPois();
			if(list==null){
				AISpeechControler.getInstance().writeMesssage("enter  getSpeechPoiBySubName"+gateName+">>>3>>"+list);
				return null;
			}
			int size = list.size();
			StructuredPoi childPoi = null;
			String gatename= null;
			for(int index = 0;index < size; index++){
				childPoi = list.get(index);
				if(childPoi.isVisiable()){
					// Names are trimmed, so a sub-POI named "北门 " still matches "去北门".
					gatename = childPoi.getName().trim();
					AISpeechControler.getInstance().writeMesssage("enter  getSpeechPoiBySubName>>>>"+"currentname="+gatename+">>>3>>"+list);
					if(gateName.equals("去"+gatename)){
						return transferToSpeechPoi(childPoi.getCoord().getX(), childPoi.getCoord().getY(), 
								parentPoi.getName()+"-"+gatename);
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Copies x into longitude and y into latitude. uid and dataid are left unset.
	 */
	private static SpeechPoi transferToSpeechPoi(float x,float y,String name){
		SpeechPoi selectPoi = new SpeechPoi();
		selectPoi.longitude = x;
		selectPoi.latitude = y;
		selectPoi.name = name;
		return selectPoi;
	}

	/**
	 * Runs one direct map command against the current page and returns two reply strings. Some
	 * branches set only trueTTs, and it is played only when isImmediatelyPlay is set. Every early
	 * return gives both slots as null. A call within 2000 ms of the last accepted one is dropped
	 * without moving the timestamp. Example: accepted at 10.0 s, a call at 11.5 s is dropped, and
	 * one at 12.1 s is accepted.
	 */
	public static String[] onMapDirect(String cmd,final boolean isImmediatelyPlay) {
		SiriLog.e("xwlbroadcast", "onMapDirect() "+cmd);
		long time = 0;
		String trueTTs = "";
		String[] textBack = new String[2];
		if(GuideShowUtils.isGuideViewShow()){
			return textBack;
		}
		if(System.currentTimeMillis()-lastHandleVoiceTimeStam < 2000){
			return textBack;
		}
		lastHandleVoiceTimeStam = System.currentTimeMillis();
		// The timestamp is already updated here, so a rejected non-BasePage call still starts a
		// new 2000 ms window.
		Page page = SysUtils.getCurrentPage();
		if (page != null) {
			if (!(page instanceof BasePage)) {
				return textBack;
			}
			BasePage basePage = (BasePage) page;
			if (NullUtils.isNotNull(cmd)) {
				if (SHOW_MAP_DAY_MODE.equals(cmd)) {
					// set daymap mode
					UiModeCtrl.getInstance().setMapDay();
				} else if (SHOW_MAP_NIGHT_MODE.equals(cmd)) {
					// set dark map mode
					UiModeCtrl.getInstance().setMapNight();
				}else if (SHOW_MAP_2D_MODE.equals(cmd)) {
					// set 2d mode
					MapWrapperController mapCtrl = SysUtils.getMapCtrl();
					// 2D turns off X rotation and un-skews the map; 3D below does the reverse.
					if (mapCtrl != null) {
						mapCtrl.setEnableRotateX(false);
						mapCtrl.skewMap(false);
					}
					textBack[0] = "已切换为2D模式";
					textBack[1] = "已切换为2D模式";
				}else if (SHOW_MAP_3D_MODE.equals(cmd)) {
					// set 3d mode
					MapWrapperController mapCtrl = SysUtils.getMapCtrl();
					if (mapCtrl != null) {
						mapCtrl.setEnableRotateX(true);
						mapCtrl.skewMap(true);
					}
					textBack[0] = "已切换为3D模式";
					textBack[1] = "已切换为3D模式";
				}else if (SHOW_MAP_NORTH_HEAD_MODE.equals(cmd)) {
					// set north head mode
					MainHandler.post2Main(new Runnable() {
						@Override
						public void run() {
							MapCommonOperate.setNaviMapDisplay(1);
						}
					});
					textBack[0] = "已切换为北朝上";
					textBack[1] = "已切换为北朝上";
				}else if (SHOW_MAP_CAR_HEAD_MODE.equals(cmd)) {
					// set car head mode
					MainHandler.post2Main(new Runnable() {
						@Override
						public void run() {
							MapCommonOperate.setNaviMapDisplay(2);
						}
					});
					textBack[0] = "已切换为车头朝上";
					textBack[1] = "已切换为车头朝上";
				}else if(HELLO_SOGOU_1.equals(cmd) || HELLO_SOGOU_2.equals(cmd)){
					// Pages that keep the voice view (except SearchOtherResultPage) are woken in
					// place. Any other page first opens MainPage.
					if(basePage.keepsVoiceView() && !(basePage instanceof SearchOtherResultPage)){
						AISpeechControler.getInstance().forceWakeup(false);
					}else{
						SysUtils.startPage(MainPage.class, new Bundle());
						AISpeechControler.getInstance().forceWakeup(false);
					}
				}else if (END_NAV_ONE.equals(cmd) || END_NAV_TWO.equals(cmd) || END_NAV_THREE.equals(cmd)) {
					// 结束导航
					if (LocationController.getInstance().isNaving()
							&& page instanceof NavPage) {
						NavPage nav = (NavPage) page;
						nav.exitNavi(false, false);
						trueTTs = "导航已结束。";
						time = 1000;
					}else if (page instanceof RouteDriveDetailPage) {
						RouteDriveDetailPage rd = (RouteDriveDetailPage) page;
						if (rd.isCountdownActive()) {
							rd.cancelCountdown();
							trueTTs = "导航已结束。";
							textBack[0] = "导航已结束。";
							textBack[1] = "导航已结束。";
						}
					}else{
						textBack[0] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
						textBack[1] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
					}
				}else if(AVOID_TRAFFIC_JAM_WHEN_NAV.equals(cmd)){
					// processAvoidJam sends its own reply through onEndSpeech, so the returned
					// texts stay null.
					processAvoidJam(isImmediatelyPlay);
				}else if(SHOW_PREVICE_WHEN_NAV.equals(cmd)){
					if (LocationController.getInstance().isNaving() && page instanceof NavPage) {
						NavPage nav = (NavPage) page;
						nav.enterPreview();
						trueTTs = "已为您显示路线全程";
						textBack[0] = "已为您显示路线全程";
						textBack[1] = "已显示路线全程。";
					}else{
						textBack[0] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
						textBack[1] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
					}
				}else if(START_NAV.equals(cmd) || CONTINUE_NAV.equals(cmd)){
					if (page instanceof RouteDriveDetailPage) {
						RouteDriveDetailPage rd = (RouteDriveDetailPage) page;
						// Starting from the route page leaves the first text empty and sets only
						// the second.
						rd.startTriggerNavi();
						trueTTs = "";
						textBack[0] = "";
						textBack[1] = "开始导航。";
					}else if (page instanceof NavPage) {
						NavPage nav = (NavPage) page;
						nav.exitPreview();
						trueTTs = "导航已恢复。";
						textBack[0] = "导航已恢复。";
						textBack[1] = "导航已恢复。";
					}else{
						textBack[0] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
						textBack[1] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
					}
				}else if(CLOSE_TRAFFIC.equals(cmd)){
					// Dereferences the map controller without a null check, unlike the 2D and 3D
					// branches.
					SysUtils.getMapCtrl().setLayerVisible(8, false);
					trueTTs = "路况已关闭。";
					textBack[0] = "路况已关闭。";
					textBack[1] = "路况已关闭。";
				}else if(OPEN_TRAFFIC.equals(cmd)){
					SysUtils.getMapCtrl().setLayerVisible(8, true);
					trueTTs = "路况已开启。";
					textBack[0] = "路况已开启。";
					textBack[1] = "路况已开启。";
				}else if(ZOOM_IN_MAP.equals(cmd)){
					// Only a zoom level of exactly 18 counts as the top. In browse mode the map
					// zooms about its center; otherwise it zooms around the current location,
					// which may be null.
					if(SysUtils.getMapCtrl().getZoom() == 18){
						trueTTs = "已经是最大级别。";
						textBack[0] = "已经是最大级别。";
						textBack[1] = "已为您放大地图。";
					}else{
						if(LocationController.getInstance().getLocationStatus() == LocationController.LocationStatus.BROWS){
							SysUtils.getMapCtrl().zoomInCenter();
						}else{
							LocationInfo loc = LocationController.getCurrentLocationInfo();
							SysUtils.getMapCtrl().zoom(true, loc);
						}
						trueTTs = "已为您放大地图。";
						textBack[0] = "已为您放大地图。";
						textBack[1] = "已为您放大地图。";
					}
				}else if(ZOOM_OUT_MAP.equals(cmd)){
					// Any level of 2 or lower counts as the bottom.
					if(SysUtils.getMapCtrl().getZoom() <= 2){
						trueTTs = "已经是最小级别。";
						textBack[0] = "已经是最小级别。";
						textBack[1] = "已为您缩小地图。";
					}else{
						if(LocationController.getInstance().getLocationStatus() == LocationController.LocationStatus.BROWS){
							SysUtils.getMapCtrl().zoomOutCenter();
						}else{
							LocationInfo loc = LocationController.getCurrentLocationInfo();
							SysUtils.getMapCtrl().zoom(false, loc);
						}
						trueTTs = "已为您缩小地图。";
						textBack[0] = "已为您缩小地图。";
						textBack[1] = "已为您缩小地图。";
					}
				}else if(SHOW_CURRENT_LOC.equals(cmd)){
					// Works only on a MapPage. Without a location fix it reports that no position
					// is available.
					if(page instanceof MapPage){
						LocationInfo loc = LocationController.getCurrentLocationInfo();
						if(loc == null){
							trueTTs = "暂未获取当前位置";
							textBack[0] = "暂未获取当前位置";
							textBack[1] = "无法获取您的位置。";
						}else{
							MapPage mapPage = (MapPage) page;
							mapPage.onGotoCurrentLoc();
							trueTTs = "已为您展示当前位置";
							textBack[0] = "已为您展示当前位置";
							textBack[1] = "已定位到您的位置。";
						}
					}else{
						textBack[0] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
						textBack[1] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
					}
				}else if(SHOW_CURRENT_END_INFO.equals(cmd)){
					// On a route or navigation page it switches to browse mode, flattens the map,
					// raises the zoom to at least 15 and centers the route end. Success sets no
					// reply text.
					if( page instanceof RouteDriveDetailPage || page instanceof NavPage){
						DriveContainer c = SogouNavDataManager.getInstance().getDriveContainer();
						if(c!=null && c.getEndPoi()!=null && c.getEndPoi().getCoord()!=null){
							MapWrapperController mapCtrl = SysUtils.getMapCtrl();
							if (mapCtrl != null) {
								LocBtnManager.getInstance().gotoBrows();
								mapCtrl.resetTo2DMap(false);
								mapCtrl.skewMap(false);
								if(mapCtrl.getZoom() < 15){
									mapCtrl.zoomTo(15, mapCtrl.getCenterPix(), false, 0, -1, null);
								}
								mapCtrl.moveTo(c.getEndPoi().getCoord(), mapCtrl.getCenterPix(), false, 0,-1, null);
							}
						}
					}else{
						textBack[0] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
						textBack[1] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
					}
				}else if(PRE_PAGE.equals(cmd)){
					if(page instanceof SearchResultPage){
						SearchResultPage resultPage = (SearchResultPage) page;
						// turnPage(true) goes back a page and turnPage(false) goes forward.
						resultPage.turnPage(true);
						textBack[0] = "已为您切换上一页。";
						textBack[1] = "已为您切换上一页。";
					}else{
						textBack[0] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
						textBack[1] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
					}
				}else if(NEXT_PAGE.equals(cmd)){
					if(page instanceof SearchResultPage){
						SearchResultPage resultPage = (SearchResultPage) page;
						resultPage.turnPage(false);
						textBack[0] = "已为您切换下一页。";
						textBack[1] = "已为您切换下一页。";
					}else{
						textBack[0] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
						textBack[1] = Constant.DEFAULT_SPECIAL_ORDER_FAILER;
					}
				}else if(HIGH_VOLUME.equals(cmd)){
					AudioManager mAudioManager = (AudioManager) SysUtils.getApp().getSystemService(Context.AUDIO_SERVICE);
					if(mAudioManager!=null){
						int maxVolumn = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						// Raises STREAM_MUSIC by one step with flag 1 (FLAG_SHOW_UI). At the
						// maximum nothing changes and the first text says so.
						if(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)<maxVolumn){
							mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 1);
							textBack[0] = "已为您增大音量。";
							textBack[1] = "已为您增大音量。";
						}else{
							textBack[0] = "已经是最大音量。";
							textBack[1] = "已为您增大音量。";
						}
					}
				}else if(LOW_VOLUME.equals(cmd)){
					AudioManager mAudioManager = (AudioManager) SysUtils.getApp().getSystemService(Context.AUDIO_SERVICE);
					if(mAudioManager!=null){
						int curVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						// At volume 0 nothing changes, and the first text says it is already at
						// the minimum.
						if(curVolumn>0){
							mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 1);
							textBack[0] = "已为您减小音量。";
							textBack[1] = "已为您减小音量。";
						}else{
							textBack[0] = "已经是最小音量。";
							textBack[1] = "已为您减小音量。";
						}
					}
				}
			}
			// time is 1000 only after exiting navigation and 0 otherwise.
			if(isImmediatelyPlay && NullUtils.isNotNull(trueTTs)){
				forcePlaywithNormalTTs(trueTTs, time);
			}
			return textBack;
		}
		return textBack;
	}
	
	/**
	 * Returns false for a null result; otherwise refreshResult decides.
	 */
	public static boolean onSpeechResultBack(PoiQueryResult result,boolean isShowFamousPOI,String isFamousCenterId){
		if (result != null) {
			return refreshResult(result, isShowFamousPOI, isFamousCenterId);
		}
		return false;
	}
	
	/**
	 * False whenever any part of the chain to the category info is missing.
	 */
	public static boolean isCategory(PoiQueryResult result){
		if(result!=null && result.getPoiResults()!=null && result.getPoiResults().getCategoryInfo()!=null){
			return result.getPoiResults().getCategoryInfo().isCategory();
		}
		return false;
	}
	
	/**
	 * Redraws the map for a voice search result. The static state is reset, numbered markers and
	 * road or outline features are drawn, and the result panel opens with one entry pre-selected.
	 * Returns false when the result has no POI list. Otherwise it returns true, even if no POI had
	 * coordinates.
	 */
	private static boolean refreshResult(PoiQueryResult result,boolean isShowFamousPOI,String isFamousCenterId){
		boolean hasCenter = false;
		// 有附近搜索的中心点，说明是自定义，需要用户自己选，把这个点作为一个poi
		if (result != null && result.getPoiResults() != null
				&& result.getPoiResults().getAroundSearchCenterList() != null
				&& result.getPoiResults().getAroundSearchCenterList().size() > 1 ) {
			// With more than one around-search center and no famous id, the centers themselves
			// become the result list. With famous ids, only POIs whose center id is a substring of
			// isFamousCenterId are kept. Example: "12,34" keeps center ids "12" and also "2".
			if(NullUtils.isNull(isFamousCenterId)){
				result.getPoiResults().setPoiDatas(
						result.getPoiResults().getAroundSearchCenterList());
				hasCenter = true;
			}else{
				List<Poi> poiList = result.getPoiResults().getPoiDatas();
				if(poiList!=null && poiList.size() > 0){
					List<Poi> features = new ArrayList<Poi>();
					for (Poi poi : poiList) {
						if(isFamousCenterId.contains(poi.getCenterId())){
							features.add(poi);
						}
					}
					result.getPoiResults().setPoiDatas(features);
				}
			}
		}
		LocBtnManager.getInstance().gotoBrows();
		LocBtnManager.getInstance().resetTo2DMap(false, false);
		if (mPoiList == null) {
			mPoiList = new ArrayList<Poi>();
		}
		// The list is cleared before the null checks below, so an empty result still leaves no
		// stale entries.
		mPoiList.clear();
		if (mFeaturePaint == null) {
			mFeaturePaint = new MapFeaturePaint();
		}
		if (mPoiNormalPoints == null) {
			mPoiNormalPoints = new ArrayList<OverPoint>();
		}
		removeMapFeatures();
		mIsShowFamousPoi = isShowFamousPOI;
		if (result == null || result.getPoiResults() == null) {
			return false;
		}
		if (result.getPoiResults().getPoiDatas() == null) {
			return false;
		}
		mFeaturePaint.clearRoad();
		int count = 0;
		PoiQueryResult pResult = null;
		// The loop body runs only for index 0, so pResult always ends up as result.
		for (int index = 0; index < 1 /* 最多1页 */; index++) {
			if (result != null && result.getPoiResults() != null
					&& result.getPoiResults().getPoiDatas() != null) {
				List<Poi> datas = result.getPoiResults().getPoiDatas();
				if (datas != null) {
					int indexInfo = 0;
					// Holds the negation of isCategory(result), true for non-category results. The
					// test below passes every index for category results and only 0–9 otherwise.
					// drawPoint returns null from index 10 on either way, so at most ten numbered
					// markers appear.
					boolean isCategory = !isCategory(result);
					for (int i = 0; i < datas.size(); i++) {
						Poi poi = datas.get(i);
						if (poi == null || poi.getCoord() == null) {
							continue;
						}

						if (index == 0) {
							mPoiList.add(poi);
						}
						// Only POIs with coordinates are counted, so indexInfo equals the POI's
						// position in mPoiList. Entries without coordinates do not take a number.
						count++;
						indexInfo = count - 1;
						final int index2 = indexInfo;
						// only the first 10 results get markers, unless the result is not a category search
						if (indexInfo < 10 || !isCategory) {
							OverPoint overpoint = drawPoint(poi, null, indexInfo,
									false);
							if (overpoint != null) {
								overpoint
										.addListener(new com.evrovan.map.mobile.engine.core.Overlay.Listener() {
											@Override
											public void onClick(
													Overlay arg0,
													com.evrovan.map.mobile.engine.core.Coordinate arg1) {
												// A click on any marker updates the panel selection
												// while navigating, but only the first marker also
												// redraws the highlight.
												if(mPoiList.size() > 0){
													if(index2 == 0){
														drawBlueOverPoint(mPoiList.get(0), 0, -1,-1,true);
													}
												}
												MainHandler.post2Main(new Runnable() {
													@Override
													public void run() {
														if(LocationController.getInstance().isNaving()){
															NavSpeechResultPanel.getInstance().updateSelection(index2,-1,-1);
														}
													}
												});
											}
										});
								mPoiNormalPoints.add(overpoint);
							}
						}
						// 过境路依然显示
						drawRoadOrPolygon(poi);
					}
				}
			}
			pResult = result;
		}
		// For center lists the outlines are drawn a second time for each entry. Otherwise the
		// around-search center's road or outline is drawn, plus its marker when the search flag is
		// false.
		if (hasCenter && mPoiList!=null && mPoiList.size()>0) {
			// draw roads and outlines of every result
			for (Poi poi : mPoiList) {
				drawRoadOrPolygon(poi);
			}
		}else{
			Poi center = getAroundSearchCenterPoi(pResult);
			drawRoadOrPolygon(center);
			// 如果不区分半径，要绘中心点和边界
			if (pResult != null
					&& !pResult.getPoiResults().getSearchFlag()) {
				drawAroundSearchCenter(center);
			}
		}
		if (mDivision != null
				&& mDivision.getType() == Division.PlaceType.COUNTY) {
			//画行政区过境
			final Division division = mDivision;
			drawThroughAreaPolygon(division);
		}
		AISpeechControler.getInstance().writeMesssage(" zoomToPoi(mPoiList.get(0),null,true);==="+count+">>>>"+mPoiList.size());
		if(mPoiList.size()>0){
			// Computed here, off the main thread. The panel, the selection and the highlight are
			// applied together in one main-thread post.
			final int selectHistoryIndex = getSpeechHistoryPoiIndex(result, mPoiList);
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					NavSpeechResultPanel.getInstance().show2(mPoiList, new NavSpeechResultPanel.PoiSelectListener() {
						public void onPoiSelected(List<Poi> pois, int index, int subIndex, int groupIndex) {
							drawBlueOverPoint(pois.get(index), index, subIndex, groupIndex, true);
						}
					}, -1);
					NavSpeechResultPanel.getInstance().updateSelection(selectHistoryIndex,-1,-1);
					if(mPoiList.size() > selectHistoryIndex){
						Poi selectPoi = mPoiList.get(selectHistoryIndex);
						drawBlueOverPoint(selectPoi, selectHistoryIndex, -1,-1,true);
					}
				}
			});
		}
		return true;
	}
	
	/**
	 * Bounding box of POI coordinates plus each POI's outline shell or line points. Outlines are
	 * used only when shown and non-empty, else the plain points. An empty list yields the inverted
	 * box (MAX, MAX, -MAX, -MAX).
	 */
	private static Bound getBound(List<Poi> list){
		if(list==null)
			return null;
		float maxX =-Float.MAX_VALUE;
		float maxY = -Float.MAX_VALUE;
		float minX = Float.MAX_VALUE;
		float minY = Float.MAX_VALUE;
		for (int i = 0; i < list.size(); i++) {
			Poi p = list.get(i);
			if (p == null || p.getCoord() == null) {
				continue;
			}
			minX = Math.min(p.getCoord().getX(), minX);
			maxX = Math.max(p.getCoord().getX(), maxX);
			minY = Math.min(p.getCoord().getY(), minY);
			maxY = Math.max(p.getCoord().getY(), maxY);
			
			List<Geometry> pointList = null;
			if (p.isShowOutLine()) {
				pointList = p.getOutLinePoints();
			}
			if (pointList == null || pointList != null && pointList.size() <= 0) {
				pointList = p.getPoints();
			}
			if (pointList != null) {
				LineString lineString = null;
				for (Geometry geometry : pointList) {
					lineString = null;
					if (geometry instanceof Polygon) {
						Polygon polygon = (Polygon) geometry;
						lineString = polygon.getShell();
					} else if (geometry instanceof PreparedLineString) {
						PreparedLineString linestring = (PreparedLineString) geometry;
						lineString = linestring.getLineString();
					}

					if (lineString != null) {
						Iterator<Coordinate> iterator = lineString.iterator();
						if (iterator != null) {
							while (iterator.hasNext()) {
								Coordinate coordinate = iterator.next();
								minX = Math.min(coordinate.getX(), minX);
								maxX = Math.max(coordinate.getX(), maxX);
								minY = Math.min(coordinate.getY(), minY);
								maxY = Math.max(coordinate.getY(), maxY);
							}
						}
					}
				}
			}
		}
		return new Bound(minX, minY, maxX, maxY);
	}
	
	/**
	 * With exactly one result that has structured data, the given bound is widened in place to
	 * also cover the structured-data bound.
	 */
	private static Bound modifyBoundWhenOnlyResult(Bound bound){
		if(mPoiList!=null && mPoiList.size()==1){
			Poi poi = mPoiList.get(0);
			if(bound!=null && poi!=null && poi.getStructuredData()!=null){
				Bound structuredBound = getStructuredDataBound(poi);
				if(structuredBound!=null){
					bound.setMaxY(Math.max(bound.getMaxY(), structuredBound.getMaxY()));
					bound.setMaxX(Math.max(bound.getMaxX(), structuredBound.getMaxX()));
					bound.setMinY(Math.min(bound.getMinY(), structuredBound.getMinY()));
					bound.setMinX(Math.min(bound.getMinX(), structuredBound.getMinX()));
				}
			}
		}
		return bound;
	}
	
	/**
	 * Acts only on NavPage. If any outline or line coordinates are read, it zooms to their box and
	 * passes 18. Otherwise it zooms to the POI's point and passes 17 for famous results or 14.
	 */
	private static void zoomToPoi(final Poi poi, StructuredPoi selectSubPoi,final boolean isAnimation){
		List<Geometry> list = poi.getOutLinePoints();
		if (list == null || list != null && list.size() <= 0) {
			list = poi.getPoints();
		}
		Page page = SysUtils.getCurrentPage();
		if (page != null && page instanceof NavPage) {
			NavPage container = (NavPage) page;
			// 有边界点的情况
			if (list != null && list.size() > 0) {
				float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
				boolean fill = false;
				boolean isPloyhon = false;
				LineString lineString = null;
				for (Geometry geometry : list) {
					lineString = null;
					if (geometry instanceof Polygon) {
						Polygon polygon = (Polygon) geometry;
						if (!isPloyhon) {
							isPloyhon = true;
						}
						lineString = polygon.getShell();
					} else if (geometry instanceof PreparedLineString) {
						PreparedLineString linestring = (PreparedLineString) geometry;
						lineString = linestring.getLineString();
					}
					if (lineString != null) {
						Iterator<Coordinate> iterator = lineString.iterator();
						if (iterator != null) {
							while (iterator.hasNext()) {
								Coordinate coordinate = iterator.next();
								minX = Math.min(coordinate.getX(), minX);
								maxX = Math.max(coordinate.getX(), maxX);
								minY = Math.min(coordinate.getY(), minY);
								maxY = Math.max(coordinate.getY(), maxY);
							}
							fill = true;
						}
					}
				}
				if (fill) {
					Bound bound = new Bound(minX, minY, maxX, maxY);
					container.zoomToBound(bound, isAnimation, 18);
				} else {
					Coordinate coord = poi.getCoord();
					if (coord != null) {
						container
								.zoomToBound(
										new Bound(coord.getX(), coord.getY(),
												coord.getX(), coord.getY()),
										isAnimation,
										isShowFamousPoi() ? 17 : 14);
					}
				}
			} else {
				Coordinate coord = poi.getCoord();
				if (coord != null) {
					container.zoomToBound(
							new Bound(coord.getX(), coord.getY(), coord.getX(), coord.getY()),
							isAnimation, 
							isShowFamousPoi() ? 17 : 14);
				}
			}
		}
	}
	
	/**
	 * POI coordinate must not be null. Line strings widen a box that starts at the POI. Two or
	 * more sub-POIs give the min and max through sorted sets; example: POI (5,5) with subs (3,8)
	 * and (7,1) gives (3,1)-(7,8). A single sub-POI pairs with the POI, and no sub-POIs returns
	 * null.
	 */
	private static Bound getStructuredDataBound(Poi poi){
		StructuredData sturLine = poi.getStructuredData();
		Bound bound = null;
		if (sturLine.getLineString() != null
				&& sturLine.getLineString().size() > 0) {
			List<Geometry> list = sturLine.getLineString();
			float maxX = poi.getCoord().getX(), maxY = poi.getCoord().getY(), minX = poi
					.getCoord().getX(), minY = poi.getCoord().getY();
			for (Geometry geometry : list) {
				float x = geometry.getBound().getMaxX();
				float y = geometry.getBound().getMaxY();
				float x1 = geometry.getBound().getMinX();
				float y1 = geometry.getBound().getMinY();
				if (x > maxX) {
					maxX = x;
				}
				if (y > maxY) {
					maxY = y;
				}
				if (x1 < minX) {
					minX = x1;
				}
				if (y1 < minY) {
					minY = y1;
				}
			}
			bound = new Bound(minX, minY, maxX, maxY);
		}
		// 有多个子点的情况
		else if (sturLine.getSubPois() != null
				&& sturLine.getSubPois().size() > 1) {
			TreeSet<Float> xs = new TreeSet<Float>();
			TreeSet<Float> ys = new TreeSet<Float>();
			xs.add(poi.getCoord().getX());
			ys.add(poi.getCoord().getY());
			for (StructuredPoi ll : sturLine.getSubPois()) {
				xs.add(ll.getCoord().getX());
				ys.add(ll.getCoord().getY());
			}
			bound = new Bound(xs.first(), ys.first(), xs.last(),
					ys.last());
		} else if (sturLine.getSubPois() != null
				&& sturLine.getSubPois().size() == 1) {
			float minX = Math.min(poi.getCoord().getX(), sturLine.getSubPois()
					.get(0).getCoord().getX());
			float maxX = Math.max(poi.getCoord().getX(), sturLine.getSubPois()
					.get(0).getCoord().getX());
			float minY = Math.min(poi.getCoord().getY(), sturLine.getSubPois()
					.get(0).getCoord().getY());
			float maxY = Math.max(poi.getCoord().getY(),sturLine.getSubPois().get(0)
					.getCoord().getY());
			bound = new Bound(minX, minY, maxX, maxY);
		}
		return bound;
	}
	
	/**
	 * Widens output1 and writes the combined box into output2, returning hasCross. Both boxes
	 * start from output1's extent. The point nearest output1's center is tracked over all shell
	 * and line coordinates. Line geometry sets hasCross and pulls that nearest point into output1.
	 */
	private static boolean getOuterBound(Bound output1,Poi poi,Bound output2){
		boolean hasCross = false;
		boolean isPloyhon = false;
		boolean isLine = false;
		float maxX = Float.MIN_VALUE, maxY = Float.MIN_VALUE, minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
		minX = output1.getMinX();
		maxX = output1.getMaxX();
		minY = output1.getMinY();
		maxY = output1.getMaxY();
		float centerX = output1.getCenterX();
		float centerY = output1.getCenterY();
		List<Geometry> list = poi.getOutLinePoints();
		if (list == null || list != null && list.size() <= 0) {
			list = poi.getPoints();
		}
		LineString lineString = null;
		Coordinate nearstestPoint = null;
		if(list!=null){
			double distance = Float.MAX_VALUE;
			for (Geometry geometry : list) {
				lineString = null;
				if (geometry instanceof Polygon) {
					Polygon polygon = (Polygon) geometry;
					if (!isPloyhon) {
						isPloyhon = true;
					}
					lineString = polygon.getShell();
				} else if (geometry instanceof PreparedLineString) {
					PreparedLineString linestring = (PreparedLineString) geometry;
					lineString = linestring.getLineString();
					isLine = true;
					hasCross = true;
				}
				if (lineString != null) {
					Iterator<Coordinate> iterator = lineString.iterator();
					if (iterator != null) {
						while (iterator.hasNext()) {
							Coordinate coordinate = iterator.next();
							minX = Math.min(coordinate.getX(), minX);
							maxX = Math.max(coordinate.getX(), maxX);
							maxY = Math.max(coordinate.getY(), maxY);
							minY = Math.min(coordinate.getY(), minY);
							double currentDistance = MapWrapperController.getDistance(coordinate.getX(), coordinate.getY(), centerX, centerY);
							if(distance > currentDistance){
								distance = currentDistance;
								nearstestPoint = coordinate;
							}
						}
					}
				}
			}
			// For polygons the current page must be a MapPage, or the method returns false.
			// hasCross then follows whether output1 intersects the combined box.
			if(isPloyhon){
				Page page = SysUtils.getCurrentPage();
				if (page == null || !(page instanceof MapPage)) {
					return false;
				}
				NavPage container = (NavPage) page;
				Bound outBound = new Bound(minX, minY, maxX, maxY);
				if(!output1.intersets(outBound)){
					hasCross = false;
					isLine = true;
				}else{
					hasCross = true;
				}
			}
		}else{
			// With no geometry at all, output1 is widened to include the POI point and false is
			// returned; output2 is left untouched.
			if(poi.getCoord()!=null){
				Coordinate pointCoord = poi.getCoord();
				output1.setMinX(Math.min(output1.getMinX(),pointCoord.getX()));
				output1.setMinY(Math.min(output1.getMinY(),pointCoord.getY()));
				output1.setMaxX(Math.max(output1.getMaxX(),pointCoord.getX()));
				output1.setMaxY(Math.max(output1.getMaxY(),pointCoord.getY()));
				return false;
			}
		}
		if(nearstestPoint!=null){
			if(isLine){
				output1.setMinX(Math.min(output1.getMinX(),nearstestPoint.getX()));
				output1.setMinY(Math.min(output1.getMinY(),nearstestPoint.getY()));
				output1.setMaxX(Math.max(output1.getMaxX(),nearstestPoint.getX()));
				output1.setMaxY(Math.max(output1.getMaxY(),nearstestPoint.getY()));
			}
		}
		output2.setMinX(minX);
		output2.setMinY(minY);
		output2.setMaxX(maxX);
		output2.setMaxY(maxY);
		return hasCross;
	}
	
	/**
	 * Does nothing unless navigating. When layer 16 is visible and the bound fits below level 10,
	 * layer 1 is turned on before a NavPage zoom that passes 15.
	 */
	private static void adjustMapByBound(Bound bound,boolean isAnimation){
		if(!LocationController.getInstance().isNaving()){
			return;
		}
		final MapWrapperController mapCtrl = SysUtils.getMapCtrl();
		int level = (int)mapCtrl.getLevelByBound(bound);
		if(mapCtrl.isLayerVisible(16) && level<10){
			mapCtrl.setLayerVisible(1, true);
		}
		Page page = SysUtils.getCurrentPage();
		if (page != null && page instanceof NavPage) {
			NavPage container = (NavPage) page;
			container.zoomToBound(bound, isAnimation, 15);
		}
	}

	/**
	 * Null input returns null; a list without shells or lines returns the inverted box.
	 */
	private static Bound getBoundByGeometry(List<Geometry> geometries){
		if (geometries == null) {
			return null;
		}
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE,maxY = -Float.MAX_VALUE, minY = Float.MAX_VALUE;
		LineString lineString = null;
		for (Geometry geometry : geometries) {
			lineString = null;
			if (geometry instanceof Polygon) {
				Polygon polygon = (Polygon) geometry;
				lineString = polygon.getShell();
			} else if (geometry instanceof PreparedLineString) {
				PreparedLineString linestring = (PreparedLineString) geometry;
				lineString = linestring.getLineString();
			}
			if (lineString != null) {
				Iterator<Coordinate> iterator = lineString.iterator();
				if (iterator != null) {
					while (iterator.hasNext()) {
						Coordinate coordinate = iterator.next();
						minX = Math.min(coordinate.getX(), minX);
						maxX = Math.max(coordinate.getX(), maxX);
						minY = Math.min(coordinate.getY(), minY);
						maxY = Math.max(coordinate.getY(), maxY);
					}
				}
			}
		}
		return new Bound(minX, minY, maxX, maxY);
	}
	
	private static void drawThroughAreaPolygon(final Division division){
		// Tests the parameter but draws from mDivision. refreshResult passes mDivision itself, so
		// the two are the same object there.
		if(division!=null && mFeaturePaint!=null){
			mFeaturePaint.drawThroughAreaPolygon(mDivision);
		}
	}
	
	/**
	 * 绘制附近搜索中心点
	 * @param center
	 */
	private static void drawAroundSearchCenter(Poi center) { // 绘制附近搜索中心点
		// Old center overlays are removed before new ones are added, so repeated calls never stack
		// them.
		if (mAroundCenterList != null) {
			for (Overlay item : mAroundCenterList) {
				MapViewOverLay.getInstance().removeOverlay(ARROUND_CENTER_OVERLAY_LEVEL,item);
			}
			mAroundCenterList = null;
		}
		if (center != null) {
			// mFeaturePaint must already exist; refreshResult creates it before calling this.
			mAroundCenterList = mFeaturePaint.drawAroundCenterPoi(center);
			for (Overlay item : mAroundCenterList) {
				MapViewOverLay.getInstance().addOverlay(ARROUND_CENTER_OVERLAY_LEVEL,item);
			}
		}
	}
	
	/**
	 * A selected POI gets the big select marker at any index. Unselected POIs get a numbered
	 * marker only below index 10, and null is returned from 10 on. Drawn markers are made
	 * non-maskable. mFeaturePaint must not be null.
	 */
	private static OverPoint drawPoint(Poi poi, StructuredPoi subPoi,int index, boolean isSelect) {
		System.out.println("SearchResultPage-->drawPoint");
		OverPoint point = null;
		if (poi != null && poi.getCoord() != null) {
			boolean isSubPoi = subPoi != null;
			if (isSelect) {
				point = mFeaturePaint.drawPoint(
						poi,
						subPoi,
						PoiMarkerContainer.getInstance().getMarker(
								PoiMarkerContainer.Type.SELECT_BIG, index, isSubPoi),
						false, null);
			} else if (index < 10) {
				point = mFeaturePaint
						.drawPoint(
								poi,
								subPoi,
								PoiMarkerContainer
										.getInstance()
										.getMarker(
												PoiMarkerContainer.Type.NORMAL,
												index, isSubPoi),
								false, null);
			}
			if (point != null) {
				point.setMaskable(false);
			}
		}
		return point;
	}
	
	public static boolean isShowFamousPoi(){
		return mIsShowFamousPoi;
	}
	
	/**
	 * Does nothing unless navigating. Markers are taken off the map whenever navigating, but the
	 * lists and the feature paint are reset only on NavPage; elsewhere the same markers stay
	 * listed and are removed again next time.
	 */
	public static void removeMapFeatures() {
		try {
			if (!LocationController.getInstance().isNaving()) {
				return;
			}
			if (mSelectOverPoint != null) {
				MapViewOverLay.getInstance().removePoint(mSelectOverPoint);
			}
			if (mPoiNormalPoints != null) {
				for (OverPoint overPoint : mPoiNormalPoints) {
					if (overPoint != null) {
						MapViewOverLay.getInstance().removePoint(overPoint);
					}
				}
			}
			Page page = SysUtils.getCurrentPage();
			if (page != null && page instanceof NavPage) {
				if (mAroundCenterList != null) {
					for (Overlay item : mAroundCenterList) {
						MapViewOverLay.getInstance().removeOverlay(ARROUND_CENTER_OVERLAY_LEVEL,item);
					}
				}
				if (mFeaturePaint != null) {
					mFeaturePaint.clearAll();
				}
				mAroundCenterList = null;
				mSelectOverPoint = null;
				if (mPoiNormalPoints != null) {
					mPoiNormalPoints.clear();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Roads are always drawn; other POIs only when their outline is shown.
	 */
	private static void drawRoadOrPolygon(Poi poi) { // 过境路 ，多边形
		if (poi != null && mFeaturePaint != null) {
			if (poi.getType() == Poi.PoiType.ROAD) {
				mFeaturePaint.drawRoadOrPolygon(poi);
			} else if (poi.isShowOutLine()) {
				mFeaturePaint.drawRoadOrPolygon(poi);
			}
		}
	}
	
	/**
	 * Returns the result's around-search center, or null when any link is missing.
	 */
	private static Poi getAroundSearchCenterPoi(PoiQueryResult result) {// 获取附近搜索的中心
		Poi center = null;
		if (result != null) {
			if (result.getPoiResults() != null) {
				PoiResults pr = result.getPoiResults();
				center = pr.getAroundSearchCenter();
				if (center != null) {
					return center;
				}
			}
		}
		return null;
	}

	/**
	 * Starts SplashActivity as single-top in a new, cleared task, and only for a non-null command.
	 * A JSON error while packing the command fields is swallowed, and then no activity starts.
	 */
	public static void startSplashActivity(Context context,SogouNavModel.SogouNavCommond siriCommond){
		if(siriCommond!=null){
			try{
				String strJsonCmd = siriCommond.getStrJsonCmd();
				String uuid = siriCommond.getUuid();
				String ip = siriCommond.getIp();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("siriCmdJson", strJsonCmd);
				jsonObject.put("siriuuid", uuid);
				jsonObject.put("siriip", ip);
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setClass(context, SplashActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}catch(JSONException ex){
			}
		}
	}
	
	/**
	 * Reads a JSON string from the "extra" intent extra and forwards it only when it holds
	 * "siriCmdJson". The uuid and ip fields fall back to "" through optString. Malformed JSON and
	 * every other exception are swallowed.
	 */
	public static void onSiriCommand(Intent mIntent){
		try{
			if (mIntent != null && mIntent.hasExtra("extra")) {
				String extra = mIntent.getStringExtra("extra");
				JSONObject jsonObject = new JSONObject(extra);
				if(jsonObject.has("siriCmdJson")){
					String siriCmdJson = jsonObject.optString("siriCmdJson");
					String uuid = jsonObject.optString("siriuuid");
					String siriip = jsonObject.optString("siriip");
					AISpeechControler.getInstance().handleSiriTextCommand(siriCmdJson, uuid, siriip, 0);
				}
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * Picks which POI to save as a favourite. Input type 1 accepts endFlag 2, and type 2 accepts
	 * endFlag 3, giving activatePoi. endFlag 22 or 23 prefers mPoiByRouteQuery and falls back to
	 * activatePoi. Every other combination, or a null speechPoi, gives null.
	 */
	public static Poi getFavorPoi(SpeechPoi speechPoi,int speechInputType,Poi activatePoi,Poi mPoiByRouteQuery){
		Poi mFeedBackPoi = null;
		if(speechPoi==null){
			return mFeedBackPoi;
		}
		if(speechInputType==1){
			if(speechPoi.endFlag==2){
				mFeedBackPoi = activatePoi;
			}else if(speechPoi.endFlag==22){
				mFeedBackPoi = mPoiByRouteQuery!=null?mPoiByRouteQuery:activatePoi;
			}
			
		}else if(speechInputType==2){
			if(speechPoi.endFlag==3){
				mFeedBackPoi = activatePoi;
			}else if(speechPoi.endFlag==23){
				mFeedBackPoi = mPoiByRouteQuery!=null?mPoiByRouteQuery:activatePoi;
			}
		}
		return mFeedBackPoi;
	}
	
	/**
	 * Saves poi as home (1) or work (2), but only when that place is not set yet; any other state
	 * returns at once. The matching settings entry gets the new coordinate, the POI name as its
	 * address, cleared ids and the localized default label. It is then re-added as a favourite,
	 * and also pushed to the model when useModel is false.
	 */
	public static void doSaveFavor(final Poi poi,int myPlaceTypeState,boolean useModel){
		if(poi==null){
			return;
		}
		boolean isPoiFavor = false;
		boolean isChecked = true;
		String myPlaceType = "";
		switch(myPlaceTypeState){
			case 1:
				myPlaceType = "MY_HOME";
				FavorSyncPoiBase defaultBase = FavoritesModel.getHomePlace();
				if(defaultBase!=null){
					isChecked = false;
				}else{
					isChecked = true;
				}
				isPoiFavor = true;
				break;
			case 2:
				myPlaceType = "MY_WORK";
				FavorSyncPoiBase defaultCompanyBase = FavoritesModel.getWorkPlace();
				if(defaultCompanyBase!=null){
					isChecked = false;
				}else{
					isChecked = true;
				}
				isPoiFavor = true;
				break;
				default:
					break;
		}
		if(!isChecked || !isPoiFavor || "".equals(myPlaceType)){
			return;
		}
		FavorSyncPoiBase nb = getSettingPoiByType(myPlaceType);
		// The settings entry must exist with a POI, and the new POI must have a coordinate, or
		// nothing is saved.
		if (nb != null && nb.getPoi() != null && poi.getCoord()!=null) {
			FavorSyncMyPlaceInfo f = (FavorSyncMyPlaceInfo) nb;
			f.getPoi().setCoord(poi.getCoord());
			f.setSynced(false);
			if(poi.getName() != null){
				Address ad = new Address();
				ad.setAddress(poi.getName());
				f.getPoi().setAddress(ad);
			}
			// An existing favourite for the old local id and uid is deleted first, so adding again
			// does not leave two.
			if(FavoriteAgent.hasPoiFavorite(f.getLocalId(), poi.getUid())){
				FavoriteAgent.deletePoiFavorite(nb);
				if(!useModel){
					ComponentHolder.getFavoritesModel().removeFavorPoi(nb);
				}
			}
			f.setLocalId("");
			f.setCloadFavorId("");
			if (myPlaceType.equals("MY_HOME")) {
				f.getPoi().setName(
						SysUtils.getString(R.string.sogounav_my_home));
				f.setCustomName(SysUtils
						.getString(R.string.sogounav_my_home));
			} else if (myPlaceType.equals("MY_WORK")) {
				f.getPoi().setName(
						SysUtils.getString(R.string.sogounav_my_company));
				f.setCustomName(SysUtils
						.getString(R.string.sogounav_my_company));
			}
			FavoriteAgent.addPoiFavorite(f,true,false);
			if(!useModel){
				ComponentHolder.getFavoritesModel().showFavorPoi(f);
			}
		}
	}
	
	/**
	 * Returns the first settings favourite with the given my-place type, or null. Every entry is
	 * cast to FavorSyncMyPlaceInfo, so the list must hold only that type.
	 */
	private static FavorSyncPoiBase getSettingPoiByType(String fType) {
		if (NullUtils.isNull(fType)) {
			return null;
		}
		List<FavorSyncPoiBase> list = FavoriteAgent.loadSettingsFavorites();
		synchronized (list) {
			if (list != null) {
				for (FavorSyncPoiBase nb : list) {
					FavorSyncMyPlaceInfo f = (FavorSyncMyPlaceInfo) nb;
					if (f.getMyPlaceType().equals(fType)) {
						return nb;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Only a name equal to the localized home or company label changes, with every "我" replaced by
	 * "您"; for example "我的家" would read "您的家". Other names, null and empty pass through unchanged.
	 */
	public static String transferHomeOrCompanyName(String poiName){
		String name = null;
		if(!NullUtils.isNull(poiName)){
			//把“我”换成“您”
			String home = SysUtils.getString(R.string.sogounav_my_home);
			String company = SysUtils.getString(R.string.sogounav_my_company);
			if(home.equals(poiName) || company.equals(poiName)){
				name = poiName.replace("我", "您");
			}else{
				name = poiName;
			}
		}else{
			name = poiName;
		}
		return name;
	}
	
	/**
	 * Charge of the current drive scheme with negatives clamped to 0, so -1 gives 0. Also 0 when
	 * there is no activity, container or scheme.
	 */
	public static int getRouteChargeFee(){
		MainActivity activity = SysUtils.getMainActivity();
		DriveContainer c = null;
		if (activity == null) {
		}else{
			com.evrovan.map.android.sogounav.SogouNavDataManager mDataManager = SogouNavDataManager.getInstance();
			c = mDataManager.getDriveContainer();
			if(c==null){
			}else{
				if(c.getDriveScheme()!=null){
					int carCharge = c.getDriveScheme().getCharge();
					carCharge = carCharge < 0 ? 0 : carCharge;
					return carCharge;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Builds the spoken route summary. Unless includeAllTip is set, it adds either one road event
	 * or ",走A、B", then ",全程" with the distance and ",预计行驶" with the time. All spaces are stripped.
	 * The result starts with a comma whenever anything was added, and is empty when there is no
	 * scheme.
	 */
	public static String getMiddleTextByScheme(boolean includeAllTip){
		MainActivity activity = SysUtils.getMainActivity();
		DriveContainer c = null;
		String poiName = "";
		if (activity == null) {
		}else{
			com.evrovan.map.android.sogounav.SogouNavDataManager mDataManager = SogouNavDataManager.getInstance();
			c = mDataManager.getDriveContainer();
			if(c==null){
			}else{
				if(c.getDriveScheme()!=null){
					StringBuilder workview = new StringBuilder("");
					RouteInfo route = c.getDriveScheme();
					if(!includeAllTip){
						// Events from the query result come before the route's own events;
						// NaviDisplayUtils picks one from the merged list.
						List<RoadEvent> eventList = new ArrayList<RoadEvent>();
						DriveQueryResult result = c.getDriveQueryResult();
						if(result!=null){
							List<RoadEvent> resultEvents = result.getRoadEvent();
							if(resultEvents!=null){
								eventList.addAll(resultEvents);
							}
						}
						List<RoadEvent> eventS = route.getRoadEvents();
						if(eventS!=null){
							eventList.addAll(eventS);
						}
						RoadEvent event = NaviDisplayUtils.selectRoadEvent(eventList, false);
						// An event counts only with a non-negative type and a description.
						// Otherwise the main road names are listed, joined with "、".
						if(event!=null && event.getType()>=0 && NullUtils.isNotNull(event.getDescription())){
							workview.append(",");
							workview.append(event.getDescription());
						}else if(route.getMainRoadNames()!=null && route.getMainRoadNames().size()>0){
							int size = route.getMainRoadNames().size();
							String roadName;
							for(int i=0;i<size;i++){
								roadName = (String) route.getMainRoadNames().get(i);
								
								if(i==0){
									workview.append(",");
									workview.append("走");
								}
								workview.append(roadName);
								if(i!=size-1){
									workview.append("、");
								}
							}
						}
					}
					int time = route.getTimeMS();
					int distance = route.getLength();
					if(distance > 0){
						workview.append(",").append("全程");
						workview.append(NavUtil.parseLineDistanceWithStyle(distance));
					}
					if(time > 0){
						workview.append(",").append("预计行驶");
						workview.append(NavUtil.parseRoutePlanTime(time,true));
					}
					poiName = workview.toString();
					poiName = poiName.replace(" ", "");
				}
			}
		}
		return poiName;
	}
	
	/**
	 * Name of the first via point of the current scheme, or null when there is none or no scheme.
	 */
	public static String fetchSchemeHasViaPointName(){
		String poiName = null;
		MainActivity activity = SysUtils.getMainActivity();
		DriveContainer c = null;
		if (activity == null) {
		}else{
			com.evrovan.map.android.sogounav.SogouNavDataManager mDataManager = SogouNavDataManager.getInstance();
			c = mDataManager.getDriveContainer();
			if(c==null){
			}else{
				if(c.getDriveScheme()!=null){
					RouteInfo route = c.getDriveScheme();
					if(route!=null && route.getViaPoints()!=null && route.getViaPoints().size() > 0){
						poiName = ((Poi) route.getViaPoints().get(0)).getName();
					}
				}
			}
		}
		return poiName;
	}
	
	/**
	 * Clears uid and dataid whenever RouteSearchUtils rejects them, so later code sees only usable
	 * ids.
	 */
	public static void processPoi(SpeechPoi curr) {
		if (curr != null) {
			if (!RouteSearchUtils.isPoiHasUid(curr.uid)) {
				curr.uid = null;
			}
			if (!RouteSearchUtils.isPoiHasUid(curr.dataid)) {
				curr.dataid = null;
			}
		}
	}
	
	/**
	 * Highlights one result, optionally one of its sub-POIs or grouped sub-POIs. A secondIndex of
	 * -1 means the POI itself. A subGroupIndex of -1 means the sub-POI itself. Out-of-range
	 * indices fall back to the whole POI.
	 */
	public static void drawBlueOverPoint(Poi selPoi,final int index,final int secondIndex,final int subGroupIndex,boolean autoAdjustMap) {
		if(selPoi == null){
			return;
		}
		final Poi poi = selPoi;
		Poi.StructuredPoi selectSubPoi = null;
		final int subIndex = secondIndex;
		final int subgroupIndex = subGroupIndex;
		if(subIndex != -1 && 
				NullUtils.isNotNull(poi) && NullUtils.isNotNull(poi.getStructuredData(true)) 
				&& NullUtils.isNotNull(poi.getStructuredData(true).getSubPois())
				&& poi.getStructuredData(true).getSubPois().size() > subIndex){
			if(subgroupIndex == -1){
				selectSubPoi = poi.getStructuredData(true).getSubPois().get(subIndex);
			}else{
				StructuredPoi subPoi = poi.getStructuredData(true).getSubPois().get(subIndex);
				if(NullUtils.isNotNull(subPoi) && NullUtils.isNotNull(subPoi.getGroupPois()) 
						&& subPoi.getGroupPois().size() > subgroupIndex){
					selectSubPoi = (StructuredPoi) subPoi.getGroupPois().get(subgroupIndex);
				}
			}
		}
		NavSpeechResultPanel.getInstance().adjustMapBottomMargin();
		// The previous highlight is removed first, so exactly one remains. The click listener is
		// added only when no sub-POI is selected.
		if (mSelectOverPoint != null) {
			MapViewOverLay.getInstance().removePoint(mSelectOverPoint);
		}
		mSelectOverPoint = drawPoint(poi,selectSubPoi, index, true);
		if (mSelectOverPoint == null) {
			return;
		}
		if (NullUtils.isNull(selectSubPoi) ) {
			mSelectOverPoint
					.addListener(new com.evrovan.map.mobile.engine.core.Overlay.Listener() {
						@Override
						public void onClick(Overlay overlay,
								com.evrovan.map.mobile.engine.core.Coordinate coord) {
							MainHandler.post2Main(new Runnable() {
								@Override
								public void run() {
									if(LocationController.getInstance().isNaving()){
										NavSpeechResultPanel.getInstance().updateSelection(index,subIndex, subgroupIndex);
									}
								}
							});
						}
					});
		}
		// adjust map bound.
		if(autoAdjustMap) {
			// When adjusting, the map is flattened to 2D and put in browse mode before zooming to
			// the POI.
			LocBtnManager.getInstance().resetTo2DMap(false, false);
			LocBtnManager.getInstance().gotoBrows();
			zoomToPoi(poi,selectSubPoi,true);
		}
	}
	
	/**
	 * Finds the entry in the last shown results whose name and uid both equal poi's. Null when
	 * either field is empty or nothing matches.
	 */
	public static Poi isHasWaitFavoPoi(Poi poi){
		if(poi==null || mPoiList==null || mPoiList.size()<=0)
			return null;
		String name = poi.getName();
		String uid = poi.getUid();
		if(NullUtils.isNull(name) || NullUtils.isNull(uid)){
			return null;
		}else{
			for(Poi base:mPoiList){
				if(base!=null && name.equals(base.getName()) && uid.equals(base.getUid()))
					return base;
			}
		}
		return null;
	}
	
	/**
	 * Recomputes the route by voice. The page must be a route detail page or NavPage, and a
	 * location fix and a drive scheme must exist. On the route page the start becomes the current
	 * location, and each outcome is spoken through the listener.
	 */
	public static void requeryRoute(){
		Page page= SysUtils.getCurrentPage();
		if(page==null || !(page instanceof RouteDriveDetailPage || page instanceof NavPage)){
			AISpeechControler.getInstance().onEndSpeech(Constant.DEFAULT_SPECIAL_ORDER_FAILER,Constant.DEFAULT_SPECIAL_ORDER_FAILER);
			return;
		}
		LocationInfo info = LocationController.getCurrentLocationInfo();
		if(info==null || info.getLocation() == null){
			AISpeechControler.getInstance().onEndSpeech("暂时无法获取您的位置，请稍后再试。","暂时无法获取您的位置，请稍后再试。");
			return;
		}
		DriveContainer c = SogouNavDataManager.getInstance()
				.getDriveContainer();
		if(c==null || c.getDriveScheme()==null){
			AISpeechControler.getInstance().onEndSpeech(Constant.DEFAULT_SPECIAL_ORDER_FAILER,Constant.DEFAULT_SPECIAL_ORDER_FAILER);
			return;
		}
		if(page instanceof RouteDriveDetailPage){
			if(c==null || c.getStartPoi()==null || c.getEndPoi()==null){
				AISpeechControler.getInstance().onEndSpeech(Constant.DEFAULT_SPECIAL_ORDER_FAILER,Constant.DEFAULT_SPECIAL_ORDER_FAILER);
				return;
			}
			c.getStartPoi().setType(InputPoi.Type.Location);
			AISpeechControler.getInstance().setReRouteByVoiceFlag(true);
			RouteSearchService.searchDriveLine(c, new RouteSearchService.RouteSearchListener() {
				
				@Override
				public void onSuccess() {
					AISpeechControler.getInstance().onEndSpeech("路线已更新。","路线已更新。");
				}
				
				@Override
				public void onFailer() {
					AISpeechControler.getInstance().onEndSpeech("抱歉，网络不好，请稍后再计算路线。","网络不好。");
				}
				
				@Override
				public void onCancel() {
					AISpeechControler.getInstance().onEndSpeech("您已取消路线计算。","您已取消路线计算。");
				}
			}, DriveSearchType.TYPE_NAV_DIRECT, true, true);
		}
		// While navigating on NavPage, the reroute uses the scheme's tactic. The scheme was
		// checked non-null above, so the fallback value 4 is not used here.
		if(LocationController.getInstance().isNaving()){
			if(page == null || !(page instanceof NavPage)){
				return;
			}else{
				int strategy = 4;
				if(c.getDriveScheme()!=null){
					strategy = c.getDriveScheme().getTactic();
				}else if(c.getDriveQueryParams()!=null){
					strategy = c.getDriveQueryParams().getTactic();
				}
				((NavPage) page).rerouteByTactic(strategy, new NavPage.ResultCallback() {
					@Override
					public void onResult(
							final String failerVoiceText,
							final String failerVoiceTts) {
						AISpeechControler.getInstance().onEndSpeech(failerVoiceText,failerVoiceTts);
					}
				}, false);
			}
		}
	}
	
	/**
	 * Looks for the road name in this order: the NavPage line name while navigating, then the
	 * location's road name, then a reverse-geocode lookup. The lookup replies "您正在" plus the POI
	 * name or address, and every failure replies with the generic location message.
	 */
	public static void queryCurrentRoadName(){
		LocationInfo info = LocationController.getCurrentLocationInfo();
		if(info==null || info.getLocation() == null){
			AISpeechControler.getInstance().onEndSpeech("暂时无法获取您的位置，请稍后再试。","暂时无法获取您的位置，请稍后再试。");
			return;
		}
		String roadName = null;
		if(LocationController.getInstance().isNaving()){
			Page page= SysUtils.getCurrentPage();
			if(page!=null && page instanceof NavPage 
					&& NullUtils.isNotNull(((NavPage)page).getCurrentLineName())){
				roadName = ((NavPage)page).getCurrentLineName();
			}
		}
		if(NullUtils.isNull(roadName)){
			roadName = info.getCurrerentRoadName();
		}
		if(NullUtils.isNull(roadName)){
			Coordinate co = new Coordinate();
			co.setX((float)info.getLocation().getX());
			co.setY((float)info.getLocation().getY());
			GetAddressTask queryTask = new GetAddressTask(SysUtils.getApp(),co);
			queryTask.setTaskListener(new fetchLocAddress(new SpeechTaskListener() {
				
				@Override
				public void onSuccess(Object result) {
					if(NullUtils.isNull(result) || !(result instanceof ReGeocodeQueryResult)){
						AISpeechControler.getInstance().onEndSpeech("已为您展示当前位置","已为您展示当前位置");
					}else{
						Poi poi = ((ReGeocodeQueryResult)result).getPoi();
						if(poi!=null){
							String desName = poi.getName();
							if(NullUtils.isNull(desName) && poi.getAddress()!=null && NullUtils.isNotNull(poi.getAddress().getAddress())){
								desName = poi.getAddress().getAddress();
							}
							if(NullUtils.isNull(desName) ){
								desName = "已为您展示当前位置";
							}else{
								desName = "您正在"+desName;
							}
							AISpeechControler.getInstance().onEndSpeech(desName,desName);
						}else{
							AISpeechControler.getInstance().onEndSpeech("已为您展示当前位置","已为您展示当前位置");
						}
					}
				}
				
				@Override
				public void onFailed(String taskID, Throwable t) {
					AISpeechControler.getInstance().onEndSpeech("已为您展示当前位置","已为您展示当前位置");
				}
				
				@Override
				public void onCancel(String taskID) {
					AISpeechControler.getInstance().onEndSpeech("已为您展示当前位置","已为您展示当前位置");
				}
			}));
			queryTask.safeExecute(new Void[]{});
		}else{
			String desName = "您正行驶在"+roadName;
			AISpeechControler.getInstance().onEndSpeech(desName,desName);
		}
	}
	
	/**
	 * Handles only types 1 (home) and 2 (work), which need a location fix. The device coordinate
	 * replaces the geocoded one before saving. Any geocode failure still saves the point through
	 * onFetchAddressFailed, so the user always gets a reply.
	 */
	public static void saveLocToMyPlace(final int playceType){
		if(1 == playceType || 2 == playceType){
			LocationInfo info = LocationController.getCurrentLocationInfo();
			if(info==null || info.getLocation() == null){
				AISpeechControler.getInstance().onEndSpeech("暂时无法获取您的位置，请稍后再试。","暂时无法获取您的位置，请稍后再试。");
				return;
			}
			final Coordinate co = new Coordinate();
			co.setX((float)info.getLocation().getX());
			co.setY((float)info.getLocation().getY());
			GetAddressTask queryTask = new GetAddressTask(SysUtils.getApp(),co);
			queryTask.setTaskListener(new fetchLocAddress(new SpeechTaskListener() {
				
				@Override
				public void onSuccess(Object result) {
					if(NullUtils.isNull(result) || !(result instanceof ReGeocodeQueryResult)){
						onFetchAddressFailed(playceType, co, "当前位置");
					}else{
						Poi poi = ((ReGeocodeQueryResult)result).getPoi();
						if(poi!=null){
							poi.setCoord(co);
							String myPlaceType = playceType==1 ? "MY_HOME" : "MY_WORK";
							FavoriteAgent.updateMyPlace(myPlaceType, poi, false);
							String reply = String.format("已将%s设为您的%s", "当前位置",playceType==1?"家":"公司");
							AISpeechControler.getInstance().onEndSpeech(reply,reply);
						}else{
							onFetchAddressFailed(playceType, co, "当前位置");
						}
					}
				}
				
				@Override
				public void onFailed(String taskID, Throwable t) {
					onFetchAddressFailed(playceType, co, "当前位置");
				}
				
				@Override
				public void onCancel(String taskID) {
					onFetchAddressFailed(playceType, co, "当前位置");
				}
			}));
			queryTask.safeExecute(new Void[]{});
		}
	}
	
	/**
	 * Saves the coordinate under the localized home or company label with no uid or data id, then
	 * confirms. A null coordinate returns silently.
	 */
	private static void onFetchAddressFailed(int playceType,Coordinate co,String homeName){
		if(co==null){
			return;
		}
		Poi poi = new Poi();
		poi.setName(SysUtils.getString(playceType==1?R.string.sogounav_my_home:R.string.sogounav_my_company));
		poi.setUid(null);
		poi.setDataId(null);
		poi.setCoord(co);
		String myPlaceType = playceType==1 ? "MY_HOME" : "MY_WORK";
		FavoriteAgent.updateMyPlace(myPlaceType, poi, false);
		String reply = String.format("已将%s设为您的%s", homeName,playceType==1?"家":"公司");
		AISpeechControler.getInstance().onEndSpeech(reply,reply);
	}
	
	/**
	 * Always speaks and returns its reply. The apology stays unless a route or navigation page has
	 * a named end point, which is then read with home or company wording adjusted.
	 */
	public static String getDestinationInfo(){
		String poiName = "抱歉，没有获取到您的目的地。";
		Page page= SysUtils.getCurrentPage();
		if(page==null || !(page instanceof RouteDriveDetailPage || page instanceof NavPage)){
			AISpeechControler.getInstance().onEndSpeech(poiName,poiName);
			return poiName;
		}
		DriveContainer c = SogouNavDataManager.getInstance().getDriveContainer();
		if(c!=null){
			InputPoi poi = c.getEndPoi();
			if(poi!=null){
				String Name = poi.getName();
				if(NullUtils.isNotNull(Name)){
					Name = AiSpeechUtils.transferHomeOrCompanyName(Name);
					poiName = "您正在前往"+Name;
				}
			}
		}
		AISpeechControler.getInstance().onEndSpeech(poiName,poiName);
		return poiName;
	}
	
	/**
	 * Needs NavPage and a road name. NavPage produces the reply text through the callback.
	 */
	public static void handleSwitchRoad(String roadName){
		
		Page page= SysUtils.getCurrentPage();
		if(page==null || !(page instanceof NavPage) ||
				NullUtils.isNull(roadName)){
			String ttsTxt = "抱歉，没有找到相关道路，无法支持。";
			AISpeechControler.getInstance().onEndSpeech(ttsTxt,ttsTxt);
			return;
		}else{
			((NavPage) page).addDataListener(roadName, new NavPage.ResultCallback() {
				@Override
				public void onResult(String failerVoiceText,
						String failerVoiceTts) {
					AISpeechControler.getInstance().onEndSpeech(failerVoiceText,failerVoiceTts);
				}
			});
		}
	}
	
	/**
	 * On NavPage while navigating, it resets speech and reroutes with tactic 3; the callback
	 * ignores the failure texts and always reports success. Elsewhere it stores avoid-jam setting
	 * 1. Either way it plays the message too when the caller asked for playback and the assistant
	 * is not awake.
	 */
	private static void processAvoidJam(final boolean onVoiceOfGlobal){
		Page page= SysUtils.getCurrentPage();
		if (page != null && LocationController.getInstance().isNaving() && page instanceof NavPage) {
			NavPage nav = (NavPage) page;
			nav.resetNavSpeech();
			nav.rerouteByTactic(3, new NavPage.ResultCallback() {
				@Override
				public void onResult(final String failerVoiceText,
						final String failerVoiceTts) {
					AISpeechControler.getInstance().onEndSpeech("实时避堵已经开启，将自动为您推荐最佳路线。", "实时避堵已开启。");
					if(onVoiceOfGlobal && !AISpeechControler.getInstance().iswakeUp()){
						forcePlaywithNormalTTs("实时避堵已经开启，将自动为您推荐最佳路线。", 0);
					}
				}
			}, true);
		}else{
			Settings.getInstance(SysUtils.getApp()).setNaviRoadAvoidJam(1);
			AISpeechControler.getInstance().onEndSpeech("实时避堵已经开启，将自动为您推荐最佳路线。", "实时避堵已开启。");
			if(onVoiceOfGlobal && !AISpeechControler.getInstance().iswakeUp()){
		    	forcePlaywithNormalTTs("实时避堵已经开启，将自动为您推荐最佳路线。", 0);
			}
		}
	}
	
	/**
	 * Runs on LocationThread after sendDelay ms. While navigating on NavPage it plays through the
	 * page; otherwise it plays through NavTtsPlayer.
	 */
	private static void forcePlaywithNormalTTs(final String tts,final long sendDelay){
		LocationThread.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					Page page = SysUtils.getCurrentPage();
					// The page is read when the runnable runs, not when it is posted, so a page
					// change during the delay picks the other player.
					if (LocationController.getInstance().isNaving() && page instanceof NavPage) {
						((NavPage) page).playTip(
								tts,
								27, 0, 0);
					}else{
						NavTtsPlayer.getInstance().playText(
								tts, true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		},sendDelay);
	}
	
	
	/**
	 * Opens a page by code: "f" favourites, "lm" offline maps, "tv" violations, "h" help, "s"
	 * settings. Navigation is exited first, and the bundle asks the page to keep the speech view.
	 * Unknown codes only speak an apology.
	 */
	static String openPageByVoice(String page){
		String reply = "抱歉，未找到相关页面";
		if(NullUtils.isNotNull(page)){
			Class depPage = null;
			boolean openHelpPage = false;
			Bundle bundle =new Bundle();
			bundle.putBoolean("voice.keep.show.speech.view", true);
			if("f".equals(page)){
				depPage =  FavoriteListPage.class;
				reply = "已为您打开收藏夹";
			}else if("lm".equals(page)){
				reply = "已为您打开离线地图";
				depPage =  CityPackDownloadedPage.class;
			}else if("tv".equals(page)){
				depPage =  AddCarPage.class;
				reply = "已为您打开违章查询";
			}else if("h".equals(page)){
				reply = "已为您打开使用指南";
				openHelpPage = true;
			}else if("s".equals(page)){
				depPage =  SettingsPage.class;
				reply = "已为您打开设置页面";
			}
			if(depPage!=null || openHelpPage){
				Page nowPage = SysUtils.getCurrentPage();
				if(nowPage!=null && nowPage instanceof NavPage){
					NavPage nav = (NavPage) nowPage;
					nav.exitNavi(false, false);
				}
				if(openHelpPage){
					openHelpPage(bundle);
				}else{
					SysUtils.startPage(depPage, bundle);
				}
			}
		}
		AISpeechControler.getInstance().onEndSpeech(reply,reply);
		return reply;
	}
	
	/**
	 * While navigating on NavPage it reports the lights left; otherwise, on a route detail page,
	 * the total for the route. Negative counts keep the apology, but 0 is read out.
	 */
	static String  getLeftTrafficLightCount(){
		String reply = "抱歉，暂时无法剩余红绿灯相关信息";
		Page nowPage = SysUtils.getCurrentPage();
		if(LocationController.getInstance().isNaving()){
			if(nowPage!=null && nowPage instanceof NavPage){
				NavPage nav = (NavPage) nowPage;
				int trafficLightCount = nav.getTrafficLightNum();
				if(trafficLightCount>=0){
					reply = "还有"+trafficLightCount+"个红绿灯";
				}
			}
		}else{
			if(nowPage!=null && nowPage instanceof RouteDriveDetailPage){
				DriveContainer c = SogouNavDataManager.getInstance().getDriveContainer();
				if(c!=null && c.getDriveScheme()!=null){
					int trafficLightCount = c.getDriveScheme().getTrafficLightCount();
					if(trafficLightCount >= 0){
						reply = "全程共"+trafficLightCount+"个红绿灯";
					}
				}
			}
		}
		AISpeechControler.getInstance().onEndSpeech(reply,reply);
		return reply;
	}
	
	/**
	 * A limit of 0 or less keeps the apology. While navigating the limit comes from NavPage,
	 * otherwise from the current location info.
	 */
	static String findCurrentLinkSpeedLimit(){
		String reply = "抱歉，暂时无法获取限速值";
		if(LocationController.getInstance().isNaving()){
			Page nowPage = SysUtils.getCurrentPage();
			if(nowPage!=null && nowPage instanceof NavPage){
				NavPage nav = (NavPage) nowPage;
				int speedLimit = nav.getCurrentSpeedMode();
				if(speedLimit > 0){
					reply = "当前道路限速"+speedLimit+"公里";
				}
			}
		}else{
			LocationInfo info = LocationController.getCurrentLocationInfo();
			if(info!=null && info.getSpeedLimit() > 0){
				reply = "当前道路限速"+info.getSpeedLimit()+"公里";
			}
		}
		AISpeechControler.getInstance().onEndSpeech(reply,reply);
		return reply;
	}

	/**
	 * Adapter that forwards reverse-geocode task callbacks to a SpeechTaskListener after the base
	 * handling. With a null listener only the base handling runs.
	 */
	public static class fetchLocAddress extends TaskListener<ReGeocodeQueryResult> {
		
		private SpeechTaskListener mTaskListener=null;
		
		/*package*/fetchLocAddress(SpeechTaskListener mTaskListener){
			this.mTaskListener = mTaskListener;
		}
		
		@Override
		protected void onSuccess(String taskID, ReGeocodeQueryResult result) {
			super.onSuccess(taskID, result);
			if(mTaskListener!=null){
				mTaskListener.onSuccess(result);
			}
		}

		@Override
		protected void onCancel(String taskID) {
			super.onCancel(taskID);
			if(mTaskListener!=null){
				mTaskListener.onCancel(taskID);
			}
		}

		@Override
		protected void onFailed(String taskID, Throwable e) {
			super.onFailed(taskID, e);
			if(mTaskListener!=null){
				mTaskListener.onFailed(taskID,e);
			}
		}
	}	
	
	
	/**
	 * Opens the help page in a web view. The URL is unescaped from the config and the title comes
	 * from resources. The main activity must exist, and a null bundle is replaced.
	 */
	static void  openHelpPage(Bundle data){
		JSWebInfo info = new JSWebInfo();
		info.mURL = URLEscape.unescape(MapConfig.getConfig().getPersonalSoreHelpInfo().getPersonalCenterHelpUrl());
		info.mTitle = SysUtils.getMainActivity().getResources().getString(R.string.sogounav_personal_core_help);
		info.mType = 0;
		info.mBackBtnStyle = 0;
		if (data == null)
			data = new Bundle();
		data.putSerializable("extra.jsweb.info", info);
		SysUtils.startPage(PersonalCenterHelpPage.class,data);
	}
	
	/**
	 * Starts the violation query. Unlogged, no-car and bad-car states reply at once. When the
	 * detail page opens, only the flag is set, and doProcessQueryResultInSpeech replies later.
	 */
	static void queryViolation(){
		PersonalCenterPageView.illegalSearch(new PersonalCenterPageView.CarViolationQueryStateListener() {
			@Override
			public void onStartViolationDetailPage() {
				onStartViolationDetailPageFromSpeech = true;
			}
			@Override
			public void onUnLogin() {
				String tts = "登录后才能查看违章相关信息。";
				AISpeechControler.getInstance().onEndSpeech(tts, tts);
			}
			@Override
			public void onUnAddCar() {
				String tts = "请先登记您的车辆相关信息。";
				AISpeechControler.getInstance().onEndSpeech(tts, tts);
			}
			@Override
			public void onUpdateCarInfo() {
				String tts = "车辆信息有误，请更新后再使用语音，再见。";
				AISpeechControler.getInstance().onEndSpeech(tts, tts);
			}
		});
	}
	
	/**
	 * Synchronized on the class, so the flag is read and cleared as one step. It replies at most
	 * once per opened detail page, and only while the assistant is awake.
	 */
	public synchronized static void doProcessQueryResultInSpeech(){
		if(!AISpeechControler.getInstance().iswakeUp()){
			return;
		}
		if(onStartViolationDetailPageFromSpeech!=true){
			return;
		}
		onStartViolationDetailPageFromSpeech = false;
		String reply = "已为您打开违章页面，请进行查看相关信息。";
		if (CarViolationManager.getCarCount() <= 0) {
			reply="请先登记您的车辆相关信息。";
		}else{
			PersonalAllCarInfo allCar = CarViolationManager.getPersonalAllCarInfo();
			if(allCar==null){
				reply="请先登记您的车辆相关信息。";
			}else{
				List<PersonalCarInfo> carViolationInfo = allCar.getLstPersonalCarInfos();
				if (carViolationInfo != null && carViolationInfo.size() > 0) {
					
					// Only the first two cars are considered. One car reads its own text. Two cars
					// with plates use the distinguishing plate endings when neither or both have
					// violations, and the single car's text when only one does.
					if(carViolationInfo.size()==1){
						String playText = getVialationInfoPlayText(carViolationInfo.get(0),true, null);
						if(NullUtils.isNotNull(playText)){
							reply = playText;
						}
					}else if(carViolationInfo.size()>1){
						PersonalCarInfo firstCarInfo = carViolationInfo.get(0);
						PersonalCarInfo secondCarInfo = carViolationInfo.get(1);
						if (!NullUtils.isNull(firstCarInfo.getPlateNumber()) && !NullUtils.isNull(secondCarInfo.getPlateNumber())) {
							StringBuilder sBuilder = new StringBuilder();
							String firstNum = firstCarInfo.getPlateNumber();
							String secondNum = secondCarInfo.getPlateNumber();
							// Plates are non-empty here, so taking the last character is safe.
							String firstChar = firstNum.substring(firstNum.length()-1);
							String secondChar = secondNum.substring(secondNum.length()-1);
							if(!isHasViolationInfo(firstCarInfo) && !isHasViolationInfo(secondCarInfo)){
								String[]  diffNumPair = getDiffViolationNum(firstNum, secondNum);
								if(diffNumPair==null || diffNumPair.length!=2 || NullUtils.isNull(diffNumPair[0])|| NullUtils.isNull(diffNumPair[1])){
									diffNumPair = null;
								}
								sBuilder.append("您尾号");
								sBuilder.append(diffNumPair!=null?diffNumPair[0]:firstChar).append("和尾号").append(diffNumPair!=null?diffNumPair[1]:secondChar).append("的车,");
								sBuilder.append("暂未查到违章记录。");
								reply = sBuilder.toString();
							}else if(isHasViolationInfo(firstCarInfo) && !isHasViolationInfo(secondCarInfo)){
								String playText = getVialationInfoPlayText(firstCarInfo,true, null);
								if(NullUtils.isNotNull(playText)){
									reply = playText;
								}
							}else if(!isHasViolationInfo(firstCarInfo) && isHasViolationInfo(secondCarInfo)){
								String playText = getVialationInfoPlayText(secondCarInfo,true, null);
								if(NullUtils.isNotNull(playText)){
									reply = playText;
								}
							}else{
								String[]  diffNumPair = getDiffViolationNum(firstNum, secondNum);
								if(diffNumPair==null || diffNumPair.length!=2 || NullUtils.isNull(diffNumPair[0])|| NullUtils.isNull(diffNumPair[1])){
									diffNumPair = null;
								}
								// The first car's text omits the closing sentence and the second
								// keeps it, so the combined reply ends once.
								String playText = getVialationInfoPlayText(firstCarInfo,false, diffNumPair!=null?diffNumPair[0]:null);
								if(NullUtils.isNotNull(playText)){
									sBuilder.append(playText);
								}
								playText = getVialationInfoPlayText(secondCarInfo,true, diffNumPair!=null?diffNumPair[1]:null);
								if(NullUtils.isNotNull(playText)){
									if(NullUtils.isNotNull(sBuilder.toString())){
										sBuilder.append(",");
									}
									sBuilder.append(playText);
								}
								if(NullUtils.isNotNull(sBuilder.toString())){
									reply = sBuilder.toString();
								}
							}
						} else if(NullUtils.isNull(firstCarInfo.getPlateNumber()) && NullUtils.isNotNull(secondCarInfo.getPlateNumber())){
							String playText = getVialationInfoPlayText(secondCarInfo, true, null);
							if(NullUtils.isNotNull(playText)){
								reply = playText;
							}
						}else if(NullUtils.isNull(secondCarInfo.getPlateNumber()) && NullUtils.isNotNull(firstCarInfo.getPlateNumber())){
							String playText = getVialationInfoPlayText(firstCarInfo, true, null);
							if(NullUtils.isNotNull(playText)){
								reply = playText;
							}
						}
					}
				}else{
					reply="请先登记您的车辆相关信息。";
				}
			}
		}
		if(NullUtils.isNotNull(reply)){
			AISpeechControler.getInstance().onEndSpeech(reply, reply);
		}
	}
	
	/**
	 * True only when the car has a non-empty violation list.
	 */
	private static boolean isHasViolationInfo(PersonalCarInfo carInfo){
		return carInfo!=null && carInfo.getPersonalViolationInfo()!=null && carInfo.getPersonalViolationInfo().getViolations()!=null
				&& carInfo.getPersonalViolationInfo().getViolations().size()>0;
	}
	
	/**
	 * Returns "" when the plate is empty, or when violations exist but no time can be found;
	 * callers then keep their default reply. specifialString replaces the plate's last character
	 * when given.
	 */
	private static String getVialationInfoPlayText(PersonalCarInfo carInfo,boolean includeEnd,String specifialString){
		if(carInfo==null){
			return null;
		}
		StringBuilder sBuilder = new StringBuilder();
		if(NullUtils.isNotNull(carInfo.getPlateNumber())){
			String trueSpecifialString = specifialString;
			String plateNum = carInfo.getPlateNumber();
			if(NullUtils.isNull(trueSpecifialString)){
				trueSpecifialString = plateNum.substring(plateNum.length()-1);
			}
			sBuilder.append("您尾号");
			sBuilder.append(trueSpecifialString);
			sBuilder.append("的车,");
			if(carInfo.getPersonalViolationInfo()!=null && carInfo.getPersonalViolationInfo().getViolations()!=null
					&& carInfo.getPersonalViolationInfo().getViolations().size()>0){
				List<ViolationInfo> violationList = carInfo.getPersonalViolationInfo().getViolations();
				String timeInfo = getLatestViolationTime(violationList);
				if(NullUtils.isNull(timeInfo)){
					timeInfo = violationList.get(0).getTime();
				}
				if(NullUtils.isNull(timeInfo)){
					sBuilder = new StringBuilder();
				}else{
					sBuilder.append("最新一次违章在");
					sBuilder.append(timeInfo);
					if(includeEnd){
						sBuilder.append(",请在页面中查看具体信息。");
					}
				}
			}else{
				sBuilder.append("暂未查到违章记录。");
			}
		}
		return sBuilder.toString();
	}
	
	/**
	 * Picks the violation with the largest timestamp string compared with compareTo, keeping its
	 * time text. When that timestamp parses as a long, it is formatted through TimeUtil instead;
	 * parse errors keep the time text.
	 */
	private static String getLatestViolationTime(List<ViolationInfo> violationList){
		String time = null;
		String compareStr = null;
		if(violationList!=null && violationList.size()>0){
			for(ViolationInfo violation:violationList){
				if(compareStr==null || violation.getTimestamp().compareTo(compareStr) > 0){
					compareStr = violation.getTimestamp();
					time = violation.getTime();
				}
			}
			try {
				if(NullUtils.isNotNull(compareStr)){
					long timeLong = Long.valueOf(compareStr).longValue();
					time = TimeUtil.getDateString(timeLong);
				}
			} catch (Exception e) {
			}
			return time;
		}
		return null;
	}
	
	
	/**
	 * Walks both plates from the end and cuts each at the first differing character. Example:
	 * "A12345" and "B12385" first differ at index 4 and give ["45", "85"]. When the second plate
	 * runs out first, it is returned whole. Equal plates of equal length are both returned whole.
	 */
	private static String[] getDiffViolationNum(String firstNumber,String secondNumber){
		int firstSize = firstNumber.length();
		int secondSize = secondNumber.length();
		String[] pair = new String[2];
		int movestep = -1;
		for(int i=firstSize-1;i>=0;i--){
			movestep++;
			int nexti = secondSize-1-movestep;
			if(nexti<0){
				pair[0] = firstNumber.substring(i);
				pair[1] = secondNumber;
				break;
			}else{
				char firsCh = firstNumber.charAt(i);
				char secondCh = secondNumber.charAt(nexti);
				if(secondCh!=firsCh){
					pair[0] = firstNumber.substring(i);
					pair[1] = secondNumber.substring(nexti);
					break;
				}
			}
			if(i==0){
				pair[0] = firstNumber;
				pair[1] = secondNumber.substring(nexti>0?nexti-1:0);
				break;
			}
		}
		return pair;
	}
	
	/**
	 * Formats milliseconds as "mm : ss" with zero padding. Example: 125000 gives "02 : 05".
	 * Minutes are not capped, so 3600000 gives "60 : 00". Zero or negative time gives "".
	 */
	public static  String parseVoipTime(long time){
		StringBuilder b = new StringBuilder();
		if (time > 0) {
			int second = (int) (time / 1000);
			int s = second % 60;
			int m = second / 60;
			b.append(m < 10 ? "0" : "").append(String.valueOf(m));
			b.append(" : ");
			b.append(s < 10 ? "0" : "").append(String.valueOf(s));
		} 
		return  b.toString();
	}
	
	/**
	 * For voice results whose extra object is a String, returns the index of the last POI whose
	 * data id contains that string. Example: ids "a1", "x", "a1b" with "a1" give 2. Every other
	 * case returns 0.
	 */
	public static int getSpeechHistoryPoiIndex(PoiQueryResult result,List<Poi> poiList){
		int index = 0;
		if(poiList == null || poiList.size() <=0 ||
				result == null || result.getPoiResults()==null || 
				!result.getPoiResults().isFromVoiceResult() || 
				!NullUtils.isNotNull(result.getPoiResults().getExtraObj())){
			return 0;
		}
		Object obj = result.getPoiResults().getExtraObj();
		if(!(obj instanceof String)){
			return 0;
		}
		String centerId = (String) obj;
		int maxCount = poiList.size();
		if(maxCount <= 0){
			return 0;
		}
		boolean hasHistory = false;
		for(int i=0;i<maxCount;i++){
			String dataId = poiList.get(i).getDataId();
			if(NullUtils.isNotNull(dataId) && dataId.contains(centerId)){
				hasHistory = true;
				index = i;
			}
		}
		if(hasHistory){
			return index;
		}
		return 0;
	}
}
