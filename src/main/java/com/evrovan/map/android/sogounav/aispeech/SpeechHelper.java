/*
 * Connects recognized voice commands and speech-server bookkeeping to the map app, entirely
 * through static members. A daily background check sends the keys of home, work, favorites and
 * recent type-5 history destinations to a server. For each key the server returns, it uploads the
 * full POI JSON, and a second daily check refreshes the speech server host and port.
 * handleVoiceCommand, handleVoiceSelect and openPersonalHome turn recognized text into page, mode,
 * zoom, volume and route actions, and they return or speak short replies. showSearchResult fills
 * the shared poiList, overPointList and overlay fields that showStructuredPoi, clearPoiOverlays
 * and the result-panel callbacks later read, so results must be shown before a POI is selected.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.evrovan.car.sdk.SdkDataTypes.SiriCommand;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.PoiTrafficQueryTask;
import com.evrovan.map.android.maps.asynctasks.ReGeocodeTask;
import com.evrovan.map.android.maps.asynctasks.SpeechFavorPoiCheckTask;
import com.evrovan.map.android.maps.asynctasks.SpeechNavEndPoiCheckTask;
import com.evrovan.map.android.maps.asynctasks.SpeechPoiUploadTask;
import com.evrovan.map.android.maps.asynctasks.SpeechServerConfigTask;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.history.HistoryRecord;
import com.evrovan.map.android.maps.history.HistoryStore;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PoiMarkerContainer;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.MapDisplaySettings;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.DriveRestrictionChecker;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.FavoriteFragment;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.main.PoiOverlayManager;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.search.poi.SearchOtherResultPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.settings.PersonalCorePage;
import com.evrovan.map.android.sogounav.settings.SettingsFragment;
import com.evrovan.map.android.sogounav.settings.SettingsHelpFragment;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadedFragment;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.violation.CarInfoManager;
import com.evrovan.map.android.sogounav.violation.PersonalCarInfo;
import com.evrovan.map.android.sogounav.violation.PersonalCarList;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.SpeechLogger;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.log.AppLog;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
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
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field and method here is static. The result list, markers, throttle timestamps and pending
 * flags are therefore shared process-wide by all callers and threads that reach them.
 */
public class SpeechHelper {

	/**
	 * 按天检查收藏和导航终点是否需要上传
	 */
	public static void checkLocalFavAndNavHisToServer(
			final boolean checkFavor, final boolean forceCheckFavor,
			final boolean checkNavHis, final boolean forceCheckNavHis) {
		Logger2
		.error(
				"localfavAndEnd",
				"checkLocalFavAndNavHisToServer..." + checkFavor
				+ ">>>>>>" + forceCheckFavor + ">>>>>"
				+ checkNavHis + ">>>>" + forceCheckNavHis);
		// The settings reads and the upload requests run on the background handler, not on the
		// calling thread. The four flags are captured as finals so the runnable sees the caller's
		// choices.
		BackgroundHandler.post(new Runnable() {

			@Override
			public void run() {
				long currentTime = System.currentTimeMillis();
				// Starts at zero, so a failed settings read makes the elapsed time huge and the
				// check runs as if it were overdue.
				long lastCheckTime = 0l;
				if (checkFavor) {
					try {
						lastCheckTime = SettingsStore
						.getInstance(MapUtils.getApplication())
						.getSpeechFavUpdateTime();
					} catch (Exception e) {
						if (Global.logEnabled) {
							e.printStackTrace();
						}
					}

					// 86400000 ms is 24 hours. Example: a check stamped 23 hours ago is skipped
					// unless forceCheckFavor is set, while one 25 hours ago runs. Only the check's
					// success callback renews the timestamp.
					if (currentTime - lastCheckTime >= 86400000
							|| forceCheckFavor) {
						uploadLocalFavorCheck();
					}
				}
				if (checkNavHis) {
					// lastCheckTime carries over from the favorite branch. If this read throws,
					// the favorite timestamp or zero stays in it and decides whether the
					// destination check runs.
					try {
						lastCheckTime = SettingsStore.getInstance(
								MapUtils.getApplication())
								.getSpeechNavEndUpdateTime();
					} catch (Exception e) {
						if (Global.logEnabled) {
							e.printStackTrace();
						}
					}
					if (currentTime - lastCheckTime >= 86400000
							|| forceCheckNavHis) {
						uploadNavEndCheck();
					}
				}
			}
		});
	}

	/*
	 * 将家、公司和收藏的poi提交服务端校验
	 */
	private static void uploadLocalFavorCheck() {
		try {
			Logger2.error("localfavAndEnd", "doCheckLoaclFavor>>>>>>begin>>>>>");
			// The callback is attached before startTask. It routes the server reply, a map from
			// each submitted key to its type code, to uploadLocalFavorToServer.
			SpeechFavorPoiCheckTask favorPoiCheckTask = new SpeechFavorPoiCheckTask(
					MapUtils.getApplication());
			favorPoiCheckTask
					.setCallback(new DialogAsyncTask.Callback2<HashMap<String, String>>() {
						@Override
						protected void onResult2(String taskId,
								HashMap<String, String> hashMap) {
							super.onResult2(taskId, hashMap);
							try {
								Logger2
										.error("localfavAndEnd",
												"doCheckLoaclFavor>>>>>>onSuccess>>>>>"
														+ hashMap);
								// Only a non-empty reply triggers the second, heavier upload. Keys
								// the server leaves out are not sent again.
								if (hashMap != null && hashMap.size() > 0) {
									uploadLocalFavorToServer(hashMap);
								}
							} catch (Exception e) {

							}
							// Any successful reply renews the check timestamp, even an empty map
							// or one whose upload step threw. onError does not renew it, so a
							// failed request is retried on the next call regardless of the 24-hour
							// window.
							BackgroundHandler.post(new Runnable() {

								@Override
								public void run() {
									SettingsStore
											.getInstance(
													MapUtils.getApplication())
											.setSpeechFavUpdateTime(
													System.currentTimeMillis());
								}
							});

						}

						@Override
						protected void onError(String taskId, Throwable e) {
							super.onError(taskId, e);
							Logger2.error("localfavAndEnd",
									"doCheckLoaclFavor>>>>>>onFailed>>>>>" + e);
						}

					});
			FavoritesModel favoriteStore = ServiceLocator.getFavoriteStore();
			// The request carries both MapUtils' device id and the id returned by DeviceInfo2.
			SpeechLocalFavorPoiCheckParams checkParams = new SpeechLocalFavorPoiCheckParams();
			checkParams.setDeviceId(MapUtils.getDeviceId());
			checkParams.setImeiId(DeviceInfo2.getDeviceId(MapUtils
					.getApplication()));

			// Each entry is {dataid, type}, with type "1" for home, "2" for work and "0" for
			// ordinary favorites. uploadLocalFavorToServer later matches the server's reply
			// against keys built the same way.
			JSONArray jsonArray = new JSONArray();
			if (favoriteStore != null) {

				List<FavorSyncPoiBase> baseList = favoriteStore.getPoiList();
				FavorSyncPoiBase myHomePoi = FavoritesModel.getHomePlace();
				FavorSyncPoiBase myWorkPlace = FavoritesModel.getWorkPlace();

				// Home is sent only when it is a FavorSyncMyPlaceInfo with a POI and a coordinate,
				// because the key includes the coordinate.
				if (myHomePoi != null && myHomePoi instanceof FavorSyncMyPlaceInfo 
						&& myHomePoi.getPoi() != null&& myHomePoi.getPoi().getCoord()!=null) {
					// The key uses the local id when there is one and falls back to the POI's data
					// id. If both are empty, nothing is sent for home.
					String key=null;
					if(!EmptyUtils.isEmpty(myHomePoi.getLocalId())){
						key=myHomePoi.getLocalId();
					}else if(myHomePoi.getPoi()!=null && !EmptyUtils.isEmpty(myHomePoi.getPoi().getDataId())){
						key=myHomePoi.getPoi().getDataId();
					}
					if(key!=null){
						// Appending the coordinate gives a moved home a new key. Example: local id
						// "h1" at x 116.5, y 39.9 gives "h1_116.5_39.9".
						key+="_"+myHomePoi.getPoi().getCoord().getX()+"_"+myHomePoi.getPoi().getCoord().getY();
						JSONObject homeJsonObject = buildDataIdObject(key, "1");
						jsonArray.put(homeJsonObject);
					}
				}
				// Work follows the same rules as home, with type code "2".
				if (myWorkPlace != null && myWorkPlace instanceof FavorSyncMyPlaceInfo
						&& myWorkPlace.getPoi() != null&&myWorkPlace.getPoi().getCoord()!=null) {
					String key=null;
					if(!EmptyUtils.isEmpty(myWorkPlace.getLocalId())){
						key=myWorkPlace.getLocalId();
					}else if(myWorkPlace.getPoi()!=null && !EmptyUtils.isEmpty(myWorkPlace.getPoi().getDataId())){
						key=myWorkPlace.getPoi().getDataId();
					}
					if(key!=null){
						key+="_"+myWorkPlace.getPoi().getCoord().getX()+"_"+myWorkPlace.getPoi().getCoord().getY();
						JSONObject workJsonObject = buildDataIdObject(key,
								"2");
						jsonArray.put(workJsonObject);
					}
				}
				// Favorites use the bare data id with no coordinate suffix, falling back to the
				// local id when the POI or its data id is missing.
				if (baseList != null && baseList.size() > 0) {
					int size = baseList.size();
					for (int i = 0; i < size; i++) {
						FavorSyncPoiBase base = baseList.get(i);
						if (base.getPoi() != null && !EmptyUtils.isEmpty(base.getPoi().getDataId())) {
							JSONObject baseObject = buildDataIdObject(base
									.getPoi().getDataId(), "0");
							jsonArray.put(baseObject);
						}else{
							JSONObject baseObject = buildDataIdObject(base.getLocalId(), "0");
							jsonArray.put(baseObject);
						}
					}
				}

			}
			// With no favorite store or no places, the request still goes out, carrying "[]".
			String params = jsonArray.toString();
			Logger2.error("localfavAndEnd", "doCheckLoaclFavor>>>>>>param>>>>>"
					+ jsonArray.toString());
			checkParams.setDataIds(params);
			favorPoiCheckTask.startTask(checkParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the lowercase key "dataid", unlike the "dataId" key written by buildPoiJson. The two
	 * payloads go to different requests.
	 */
	private static JSONObject buildDataIdObject(String dataId, String type)
			throws JSONException {
		JSONObject dataIdObject = new JSONObject();
		dataIdObject.put("dataid", dataId);
		dataIdObject.put("type", type);
		return dataIdObject;
	}

	/*
	 * 将最近的导航终点（最多检查30条记录）提交服务端校验
	 */
	private static void uploadNavEndCheck() {
		try {
			Logger2.error("localfavAndEnd",
					"doCheckLoaclNavEnd>>>>>>begin>>>>>");
			// Follows the same pattern as the favorite check. The reply, a list of keys the server
			// wants, drives uploadNavEndPoi, and only a successful reply renews the timestamp.
			SpeechNavEndPoiCheckTask checkTask = new SpeechNavEndPoiCheckTask(
					MapUtils.getApplication());
			checkTask
					.setCallback(new DialogAsyncTask.Callback2<LinkedList<String>>() {
						@Override
						protected void onResult2(String taskId,
								LinkedList<String> hashMap) {
							super.onResult2(taskId, hashMap);
							try {
								Logger2
										.error("localfavAndEnd",
												"doCheckLoaclNavEnd>>>>>>onSuccess>>>>>"
														+ hashMap);
								if (hashMap != null && hashMap.size() > 0) {
									uploadNavEndPoi(hashMap);
								}
							} catch (Exception e) {

							}
							BackgroundHandler.post(new Runnable() {

								@Override
								public void run() {
									SettingsStore
											.getInstance(
													MapUtils.getApplication())
											.setSpeechNavEndUpdateTime(
													System.currentTimeMillis());

								}
							});

						}

						@Override
						protected void onError(String taskId, Throwable e) {
							super.onError(taskId, e);
							Logger2.error("localfavAndEnd",
									"doCheckLoaclNavEnd>>>>>>onFailed>>>>>" + e);
						}

					});
			SpeechLocalNavEndPoiCheckParams params = new SpeechLocalNavEndPoiCheckParams();
			params.setDeviceId(MapUtils.getDeviceId());
			// Type-5 history records hold destination POIs, which HistoryStore decodes below.
			List<HistoryRecord> historyRecords = HistoryTools.loadType5Records();
			if (historyRecords != null && historyRecords.size() > 0) {
				Iterator<HistoryRecord> iterator = historyRecords.iterator();
				JSONArray jsonArray = new JSONArray();
				int i = 0;

				// The counter rises for every record visited. So at most the first 30 records are
				// examined, and a non-type-5 record among them still uses up a slot.
				while (iterator.hasNext() && i < 30) {
					HistoryRecord record = iterator.next();
					i++;
					int type = record.getType();
					// A destination with a data id is keyed by that id. One without is keyed by
					// buildMarkKey from its coordinate, which matches how uploadNavEndPoi
					// recognizes it later.
					if (type == 5) {
						Object value =  HistoryStore.getInstance().decodeValue(
								type, record.getContent());
						Poi currentPoi = (Poi) value;
						if (currentPoi != null
								&& !EmptyUtils.isEmpty(currentPoi.getDataId())) {
							String string = currentPoi.getDataId();
							jsonArray.put(string);
						} else if (currentPoi != null) {
							String key = buildMarkKey(currentPoi);
							jsonArray.put(key);
						}
					}
				}
				params.setDataIds(jsonArray.toString());
			} else {
				// An empty history sends an empty string rather than "[]".
				params.setDataIds("");
			}
			Logger2.error("localfavAndEnd",
					"doCheckLoaclNavEnd>>>>>>param>>>>>" + params.getDataIds());
			checkTask.startTask(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建标记点key
	 */
	public static String buildMarkKey(Poi poi) {

		// Builds "favor.mark_" + x + "_" + y + "_" + z + "_" from the coordinate. A null POI or
		// coordinate gives just "favor.mark__", so all such POIs share one key.
		StringBuilder dataid = new StringBuilder("favor.mark_");
		if (poi != null && poi.getCoord() != null) {
			Coordinate coord = poi.getCoord();
			dataid.append(coord.getX());
			dataid.append("_");
			dataid.append(coord.getY());
			dataid.append("_");
			dataid.append(coord.getZ());
		}
		dataid.append("_");
		return dataid.toString();
	}

	/**
	 * Runs on the background handler. It rebuilds the home and work keys exactly as
	 * uploadLocalFavorCheck did, so the server's keys can be looked up in the map.
	 */
	private static void uploadLocalFavorToServer(
			final HashMap<String, String> hashMap) {
		Logger2.error("localfavAndEnd",
				"doUpLoadLocalFav>>>>>>begin>>>>>" + hashMap);
		BackgroundHandler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// Returns before any upload if the reply map is null or empty.
					if (hashMap == null || hashMap.size() <= 0) {
						return;
					}
					JSONArray jsonArray = new JSONArray();
					FavoritesModel favoriteStore = ServiceLocator
							.getFavoriteStore();
					if (favoriteStore != null) {
						List<FavorSyncPoiBase> baseList = favoriteStore
								.getPoiList();
						
						 String key=null;
						 FavorSyncPoiBase myHomePoi = FavoritesModel.getHomePlace();
						if (myHomePoi != null && myHomePoi instanceof FavorSyncMyPlaceInfo && myHomePoi.getPoi()!=null 
								&& myHomePoi.getPoi().getCoord()!=null) {
							 if(!EmptyUtils.isEmpty(myHomePoi.getLocalId())){
					        	key=myHomePoi.getLocalId();
					        }else if(myHomePoi.getPoi()!=null && !EmptyUtils.isEmpty(myHomePoi.getPoi().getDataId())){
					        	key=myHomePoi.getPoi().getDataId();
					        }
						      key+="_"+myHomePoi.getPoi().getCoord().getX()+"_"+myHomePoi.getPoi().getCoord().getY(); 
						}
						String key2=null;
						FavorSyncPoiBase myWorkPlace = FavoritesModel.getWorkPlace();
						if (myWorkPlace != null && myWorkPlace instanceof FavorSyncMyPlaceInfo && myWorkPlace.getPoi()!=null 
								&& myWorkPlace.getPoi().getCoord()!=null) {
							if(!EmptyUtils.isEmpty(myWorkPlace.getLocalId())){
								key2=myWorkPlace.getLocalId();
					        }else if(myWorkPlace.getPoi()!=null && !EmptyUtils.isEmpty(myWorkPlace.getPoi().getDataId())){
					        	key2=myWorkPlace.getPoi().getDataId();
					        }
						        key2+="_"+myWorkPlace.getPoi().getCoord().getX()+"_"+myWorkPlace.getPoi().getCoord().getY(); 
						}
						// Home is sent only when the reply holds its key with type "1". A key
						// present with a different type code is skipped.
						if (EmptyUtils.isNotEmpty(key)&&hashMap.containsKey(key)
								&& "1".equals(hashMap.get(key))) {
							// 家
							Poi poi = myHomePoi.getPoi();
							int myPlaceType = getMyPlaceType(myHomePoi);
							JSONObject homeJsonObject = buildPoiJson(key,
									myHomePoi.getCustomName(), null, poi, true,
									myHomePoi.getCloudVersion(), myPlaceType);
							jsonArray.put(homeJsonObject);
						}
						// Work is sent only when the reply maps its key to "2".
						if (EmptyUtils.isNotEmpty(key2)&&hashMap.containsKey(key2)
								&& "2".equals(hashMap.get(key2))) {
							// 公司
							Poi poi = myWorkPlace.getPoi();
							int myPlaceType = getMyPlaceType(myWorkPlace);
							JSONObject workJsonObject = buildPoiJson(key2, myWorkPlace
									.getCustomName(), null, poi, true,
									myWorkPlace.getCloudVersion(), myPlaceType);
							jsonArray.put(workJsonObject);
						}
						if (baseList != null && baseList.size() > 0) {
							// The favorite list is iterated while holding its monitor, so other
							// code that locks the same list cannot change it mid-loop.
							synchronized (baseList) {
								for (FavorSyncPoiBase base : baseList) {
									String dataid=null;
									boolean contain=false;
									// A favorite matches by data id first and by local id second,
									// and the reply must map that id to "0". The matched id
									// becomes the "dataId" sent for the POI.
									if(EmptyUtils.isNotEmpty(base.getPoi())&&EmptyUtils.isNotEmpty(base.getPoi().getDataId()) 
											&&hashMap.containsKey(base.getPoi().getDataId()) 
											&& "0".equals(hashMap.get(base.getPoi().getDataId()))){
										contain=true;
										dataid=base.getPoi().getDataId();
									}else if(EmptyUtils.isNotEmpty(base.getLocalId())&&hashMap.containsKey(base.getLocalId()) 
											&& "0".equals(hashMap.get(base.getLocalId()))){
										contain=true;
										dataid=base.getLocalId();
									}
									
									// A matched favorite without a POI is dropped, because
									// buildPoiJson reads the POI's name and coordinate.
									if (contain
											&& base.getPoi() != null
											&& EmptyUtils.isNotEmpty(dataid)) {
										
										JSONObject baseObject = buildPoiJson(
												dataid,
												base.getCustomName(), null, base
												.getPoi(), true,
												base.getCloudVersion(),
												getMyPlaceType(base));

										jsonArray.put(baseObject);
									}
								}
							}

						}
					}
					// Upload type "1" with isFavor true adds version and place type to each entry.
					// An empty array makes uploadSpeechLocalPoi do nothing.
					uploadSpeechLocalPoi(jsonArray, "1", true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取我的地点类型：1家，2公司，其他为0
	 */
	public static int getMyPlaceType(FavorSyncPoiBase base) {
		// Maps a place entry to a numeric code: "MY_HOME" gives 1 and "MY_WORK" gives 2. Anything
		// else gives 0, including a null entry and any entry that is not a FavorSyncMyPlaceInfo.
		int myPlaceType = 0;
		if (base == null) {
			return myPlaceType;
		}

		if (base instanceof FavorSyncMyPlaceInfo) {
			FavorSyncMyPlaceInfo basePlaceInfo = (FavorSyncMyPlaceInfo) base;
			myPlaceType = "MY_HOME".equals(basePlaceInfo.getMyPlaceType()) ? 1
					: 0;
			// The second test overrides the first only on "MY_WORK", so a home entry keeps 1.
			myPlaceType = "MY_WORK".equals(basePlaceInfo.getMyPlaceType()) ? 2
					: myPlaceType;

		}
		return myPlaceType;
	}

	/**
	 * Serializes one POI for upload. poi must be non-null, since its name is read unconditionally.
	 */
	public static JSONObject buildPoiJson(String key, String customName,
			String keyword, Poi poi, boolean isFavor, long version, int type)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("dataId", key);
		jsonObject.put("caption", poi.getName());
		// Address and coordinate are optional and are simply left out when missing.
		if (poi.getAddress() != null) {

			jsonObject.put("address", poi.getAddress().getAddress());
		}
		if (poi.getCoord() != null) {

			// The coordinate is written as one "x,y" string, for example "116.5,39.9".
			jsonObject.put("xy", poi.getCoord().getX() + ","
					+ poi.getCoord().getY());
		}
		if (EmptyUtils.isNotEmpty(customName)) {
			jsonObject.put("alias", customName);
		}
		if (EmptyUtils.isNotEmpty(keyword)) {
			jsonObject.put("keywords", keyword);
		}
		// Only favorites carry version and place type. A version of zero or below is sent as -1.
		// Example: version 0 becomes -1, while version 7 stays 7.
		if (isFavor) {
			version = version > 0 ? version : -1;
			jsonObject.put("version", version);

			jsonObject.put("type", type);
		}
		return jsonObject;
	}

	/**
	 * Maps each of the first 30 history records to at most one server key and uploads the matching
	 * POIs. The parameter is a list of keys.
	 */
	private static void uploadNavEndPoi(final LinkedList<String> hashMap) {
		Logger2.error("localfavAndEnd",
				"doUpLoadNavEnd>>>>>>begin>>>>>" + hashMap);
		BackgroundHandler.post(new Runnable() {

			@Override
			public void run() {
				try {
					JSONArray jsonArray = new JSONArray();
					// History is reloaded here, not reused from the check. Records added since
					// then are also considered if their keys match.
					List<HistoryRecord> historyRecords = HistoryTools.loadType5Records();
					if (historyRecords != null && historyRecords.size() > 0) {
						if (historyRecords != null
								&& historyRecords.size() > 0) {
							Iterator<HistoryRecord> iterator = historyRecords
									.iterator();
							int i = 0;

							while (iterator.hasNext() && i < 30) {
								HistoryRecord record = iterator.next();
								i++;
								int type = record.getType();
								if (type == 5) {
									Object fromJson = HistoryStore.getInstance()
											.decodeValue(type, record.getContent());

									Poi currentPoi = (Poi) fromJson;
									String pid = null;
									// The inner loop stops at the first server key that matches
									// this record, so each record adds at most one entry.
									for (String id : hashMap) {
										boolean isContain = false;
										if (EmptyUtils.isNotEmpty(currentPoi)
												&& EmptyUtils
														.isNotEmpty(currentPoi
																.getDataId())
												&& currentPoi.getDataId()
														.equals(id)) {
											pid = currentPoi.getDataId();
											isContain = true;
										} else {
											// The mark key is built even for a null POI. The null
											// test below then drops that match.
											String key = buildMarkKey(currentPoi);
											if (key.equals(id)) {
												isContain = true;
												pid = id;
											}
										}
										if (isContain && currentPoi != null) {

											JSONObject jsonObject = buildPoiJson(
													pid, null, null,
													currentPoi, false, 0, 0);
											jsonArray.put(jsonObject);
											break;
										}
									}
								}
							}
						}
					}
					Logger2.error("localfavAndEnd",
							"doUpLoadNavEnd>>>>>>param>>>>>"
									+ jsonArray.toString());
					// Destinations use the same upload type "1" as favorites but with isFavor
					// false, which the upload task receives in its constructor.
					uploadSpeechLocalPoi(jsonArray, "1", false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 上传家、公司、收藏或导航终点的poi到服务器
	 */
	public static void uploadSpeechLocalPoi(JSONArray jsonArray, String type,
			boolean isFavor) {
		Logger2.error("localfavAndEnd", "UploadSpeechLocalPoi>>>>>>param>>>>>"
				+ jsonArray.toString() + ">>>>>>" + type + ">>>>>" + isFavor);
		SpeechLocalPoiUploadParams speechLocalPoiUploadParams = null;
		// A null or empty array builds no parameters and starts no task.
		if (jsonArray != null && jsonArray.length() > 0) {
			speechLocalPoiUploadParams = new SpeechLocalPoiUploadParams();
			speechLocalPoiUploadParams.setDeviceId(MapUtils.getDeviceId());
			speechLocalPoiUploadParams.setImeiId(DeviceInfo2
					.getDeviceId(MapUtils.getApplication()));
			String params = jsonArray.toString();
			speechLocalPoiUploadParams.setPoints(params);
			speechLocalPoiUploadParams.setType(type);
		}
		if (speechLocalPoiUploadParams != null) {
			SpeechPoiUploadTask speechPoiUploadTask = new SpeechPoiUploadTask(
					MapUtils.getApplication(), isFavor);
			// Outcomes are only logged. Nothing is retried or stored.
			speechPoiUploadTask
					.setCallback(new DialogAsyncTask.Callback2<Integer>() {
						@Override
						protected void onResult2(String taskId, Integer result) {
							super.onResult2(taskId, result);
							Logger2
									.error("localfavAndEnd",
											"UploadSpeechLocalPoi>>>>>>onSuccess>>>>>"
													+ result);
						}

						@Override
						protected void onError(String taskId, Throwable e) {
							super.onError(taskId, e);
							Logger2.error("localfavAndEnd",
									"UploadSpeechLocalPoi>>>>>>onFailed>>>>>"
											+ e);
						}

					});
			speechPoiUploadTask.startTask(speechLocalPoiUploadParams);
		}
	}

	/**
	 * Refreshes the speech server address at most once every 24 hours, or immediately when
	 * isAutoDiagnose is set.
	 */
	public static void checkPoiUploadTime(final boolean isAutoDiagnose) {
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				// Zero on a failed read makes the next test treat the address as stale.
				long lastFetchTime = 0;
				try {
					lastFetchTime = SettingsStore.getInstance(
							MapUtils.getApplication())
							.getLastFetchServerIpTime();
				} catch (Exception e1) {
					if (Global.logEnabled) {
						e1.printStackTrace();
					}
				}

				try {
					long currentTime = System.currentTimeMillis();

					if (currentTime - lastFetchTime >= 86400000
							|| isAutoDiagnose) {

						// The fetch time is written only when the server reply parses, so failed
						// fetches retry on every call.
						syncSettingFromServer();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	private static void syncSettingFromServer() {
		try {
			SpeechServerConfigTask speechServerConfigTask = new SpeechServerConfigTask(
					MapUtils.getApplication());
			speechServerConfigTask
					.setCallback(new DialogAsyncTask.Callback2<String>() {
						@Override
						protected void onResult2(final String taskId,
								final String result) {
							super.onResult2(taskId, result);
							try {

								if (!EmptyUtils.isEmpty(result)
										&& result.contains(":")) {
									final String[] split = result.split(":");
									if (split != null && split.length == 2) {
										BackgroundHandler
												.post(new Runnable() {

													@Override
													public void run() {
														// Host, port and fetch time are saved first, and the
														// controller is updated last. A non-numeric port
														// makes Integer.valueOf throw only after the three
														// settings are written.
														SettingsStore
																.getInstance(
																		MapUtils
																				.getApplication())
																.setSpeechIp(
																		split[0]);
														SettingsStore
																.getInstance(
																		MapUtils
																				.getApplication())
																.setSpeechPort(
																		split[1]);
														SettingsStore
																.getInstance(
																		MapUtils
																				.getApplication())
																.setLastFetchServerIpTime(
																		System
																				.currentTimeMillis());
														AISpeechController
																.getInstance()
																.setServerAddress(
																		split[0],
																		Integer.valueOf(split[1]),
																		false);
													}
												});
									}
								}
							} catch (Exception e) {
							}

						}
					});
			speechServerConfigTask.startTask();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Returns true only when both POIs exist with the same non-empty matchId. The history changes
	 * happen later on the background handler, so the return value does not report their outcome.
	 */
	public static boolean saveSpeechPoiAsMark(final SpeechPoi originPoi,
			final SpeechPoi finalPoi) {

		boolean isSame = false;
		if (originPoi != null && finalPoi != null
				&& EmptyUtils.isNotEmpty(originPoi.matchId)
				&& EmptyUtils.isNotEmpty(finalPoi.matchId)) {

			if (finalPoi.matchId.equals(originPoi.matchId)) {
				isSame = true;
			}
			if (isSame) {
				BackgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// The key joins name and longitude with no separator, then "_" and
							// latitude. The delete only hits a record stored under this exact
							// logic id.
							String key = finalPoi.name + finalPoi.longitude + "_"
									+ finalPoi.latitude;
							removeMarkById(key);
							Poi dataPoi = new Poi();
							dataPoi.setDataId(finalPoi.sourceId);
							dataPoi.setName(finalPoi.name);
							dataPoi.setCoord(new Coordinate(finalPoi.longitude,
									finalPoi.latitude));
							// The final POI is uploaded as a type "3" record. The originally
							// spoken POI goes up as a Mark-type input under record type 5.
							HistoryTools.uploadPoiRecord(dataPoi, "3");
							InputPoi inputPoi = new InputPoi();
							inputPoi.setName(originPoi.name);
							inputPoi.setCoord(new Coordinate(originPoi.longitude,
									originPoi.latitude));
							inputPoi.setType(InputPoi.Type.Mark);
							HistoryTools.uploadPoi(inputPoi, 5);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
			}
		}
		return isSame;
	}

	/**
	 * Always returns true; the result of the delete is not checked.
	 */
	private static boolean removeMarkById(String id) {
		HistoryStore.getInstance().deleteByLogicId(id);
		return true;
	}
	

    // 查询poi交通相关
    private static PoiTrafficQueryTask poiTrafficTask;
	/**
	 * Holds at most one traffic query. Any previous task is cancelled before a new one is created
	 * and stored in the shared field.
	 */
	public static void queryPoiTraffic(final Poi poi,
			final Bundle callBackBundle, final boolean showPopup) {
		if (poi == null) {
			return;
		}
		Log.e("showPoitraffic", "handlePoiTraffic doQueryPoiTraffic..."
				+ poi.getUid());
		cancelPoiTrafficQuery();
		// The task's second constructor argument is the inverse of showPopup.
		poiTrafficTask = new PoiTrafficQueryTask(MapUtils.getMainActivity(),
				!showPopup);
		poiTrafficTask
				.setCallback(new DialogAsyncTask.Callback2<PoiTrafficQueryResult>() {
					@Override
					protected void onResult2(final String taskId,
							final PoiTrafficQueryResult result) {
						super.onResult2(taskId, result);

						// A null result is ignored. Results with traffic items are drawn, and in
						// popup mode results without items only schedule an expiry.
						if (result != null) {
							long expiredTime = result.getExpiredTime();
							Log.e("showPoitraffic",
									"handlePoiTraffic onsucess..." + showPopup
											+ "....expiredTime=" + expiredTime);
							if (result.getPoiTrafficInfos() != null
									&& result.getPoiTrafficInfos().size() > 0) {
								// Panel work is posted to HandlerThreads rather than run inside
								// the task callback.
								HandlerThreads.post(new Runnable() {
									public void run() {
										// In popup mode, a panel without data is hidden instead of
										// refreshed, so a popup refresh only updates a panel that
										// already has data. In the other mode, the panel is hidden
										// and rebuilt from the result.
										if (showPopup) {
											if (PoiTrafficPanel.getInstance()
													.hasData()) {
												PoiTrafficPanel.getInstance()
														.clearOverlays(false);
												PoiTrafficPanel.getInstance()
														.handleTrafficResult(
																result, poi,
																showPopup);
											} else {
												PoiTrafficPanel.getInstance()
														.hidePanel();
											}
										} else {
											PoiTrafficPanel.getInstance()
													.hidePanel();
											PoiTrafficPanel.getInstance()
													.handleTrafficResult(result,
															poi, showPopup);
										}
									}
								});

							} else {
								// 定时查询
								if (showPopup) {
									// A positive expiry time lets the panel schedule a later
									// refresh, even though this result had no items.
									if (expiredTime > 0) {
										PoiTrafficPanel.getInstance()
												.scheduleExpiry(result);
									}

								}
							}
						}

					}

					// Both success and failure restore the POI described by callBackBundle when
					// one was given, so the caller's POI view returns whatever the query outcome.
					@Override
					protected void onSuccess(String taskId) {
						super.onSuccess(taskId);
						if (callBackBundle != null) {
							Log.e("showPoitraffic",
									"handlePoiTraffic onCancel...");
							PoiTrafficPanel.getInstance().showPoiFromBundle(
									callBackBundle);
						}

					}

					@Override
					protected void onError(String taskId, Throwable e) {
						super.onError(taskId, e);
						if (callBackBundle != null) {
							Log.e("showPoitraffic",
									"handlePoiTraffic onFailed...");
							PoiTrafficPanel.getInstance().showPoiFromBundle(
									callBackBundle);
						}
					}

				});
		PoiTrafficQueryParams params = new PoiTrafficQueryParams();
		params.setUid(poi.getUid());
		// Bearing and current position are added only when a fix exists. Without one, the query is
		// still sent.
		LocationInfo lastLocation = LocationController.getLastLocation();
		if (lastLocation != null && lastLocation.getLocation() != null) {
			params.setBearing(lastLocation.getBearing());
			params.setCurrentLoc(CoordinateConverter
					.fromEngineCoordinate(lastLocation.getLocation()));
		}
		MainActivity mainActivity = MapUtils.getMainActivity();
		if (mainActivity != null) {
			params.setCitiName(mainActivity.getCurrentCity());
		}
		poiTrafficTask.startTask(params);
	}

	/**
	 * Cancels only a running task but always clears the field, so a finished task is dropped too.
	 */
	public static void cancelPoiTrafficQuery() {
		if (poiTrafficTask != null && poiTrafficTask.isRunning()) {
			poiTrafficTask.cancel(true);
		}
		poiTrafficTask = null;
	}

	/**
	 * Returns null for a null POI. Closing the popup hides the traffic panel, and a content click
	 * does nothing.
	 */
	public static TrafficPopupManager.PopupHandle showPoiPopup(final Poi poi) {
		if (poi == null) {
			return null;
		}
		return TrafficPopupManager.getInstance().showPoiPopup(
				MapUtils.getMainActivity(), poi, new TrafficPopupManager.PopupListener() {

					@Override
					public void onContentClick() {
					}

					@Override
					public void onCloseClick() {
						PoiTrafficPanel.getInstance().hidePanel();
					}
				});
	}

	/**
	 * Acts on confirmation, cancellation, ordinal and gate phrases spoken after a search. Every
	 * branch that would start a route is ignored while navigating.
	 */
	public static void handleVoiceSelect(String text, PoiQueryResult result) {
		if (EmptyUtils.isEmpty(text)) {
			return;
		}
		
		List<Poi> poiList = null;
		PoiResults poiResults = null;
		// poiList stays null unless the result has at least one POI. The branches below test for
		// that before indexing.
		if (result != null && result.getPoiResults() != null
				&&(poiResults=result.getPoiResults()).getPoiDatas() != null && poiResults.getPoiDatas().size() > 0) {
			poiList = poiResults.getPoiDatas();
		}
		// The accepted confirmations mean "confirm", "OK", "yes", "fine", "go here", "go there"
		// and "this one". Any other wording falls through to the next tests.
		if ("确认".equals(text) || "可以".equals(text) || "是的".equals(text)
				|| "好的".equals(text) || "就去这里".equals(text)
				|| "就去那里".equals(text) || "就是这个".equals(text)) {
			if (LocationController.getInstance().isNavigating()) {
				return;
			}
			if (poiList == null || poiList.size() <= 0) {
				return;
			}
			// A confirmation routes to the first result only when its check flag is 1. Otherwise
			// nothing happens and no text is shown.
			if(poiList.get(0).getCheck()==1){
			Poi selectedPoi = poiList.get(0);
			AISpeechController.getInstance().refreshNavSpeech();
			SpeechPoi speechPoi=new SpeechPoi();
			speechPoi.longitude=selectedPoi.getCoord().getX();
			speechPoi.latitude=selectedPoi.getCoord().getY();
			speechPoi.name=selectedPoi.getName();
			AISpeechController.getInstance().showListenText(text);
			AISpeechController.getInstance().startPoiRoute(speechPoi,null);
			}
		} else if ("取消".equals(text)||"不对".equals(text)) {// 取消选择
			// "Cancel" and "wrong" just echo the text and reset the speech view; no result list is
			// needed.
			AISpeechController.getInstance().showListenText(text);
			AISpeechController.getInstance().refreshNavSpeech();
		}else if(text.startsWith("第")&&text.endsWith("个")){
			if (poiList == null || poiList.size() <= 0) {
				return;
			}
			if (LocationController.getInstance().isNavigating()) {
				return;
			}
			SpeechLogger.log("enter  sleect branch..."+text+"....poilist.size() = "+poiList.size());
			if("第一个".equals(text)){
				if(poiList.size()>0){
					Poi selectedPoi = poiList.get(0);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第二个".equals(text)){
				if(poiList.size()>1){
					Poi selectedPoi = poiList.get(1);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第三个".equals(text)){
				if(poiList.size()>2){
					Poi selectedPoi = poiList.get(2);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第四个".equals(text)){
				if(poiList.size()>3){
					Poi selectedPoi = poiList.get(3);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第五个".equals(text)){
				if(poiList.size()>4){
					Poi selectedPoi = poiList.get(4);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第六个".equals(text)){
				if(poiList.size()>5){
					Poi selectedPoi = poiList.get(5);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第七个".equals(text)){
				if(poiList.size()>6){
					Poi selectedPoi = poiList.get(6);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第八个".equals(text)){
				if(poiList.size()>7){
					Poi selectedPoi = poiList.get(7);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第九个".equals(text)){
				if(poiList.size()>8){
					Poi selectedPoi = poiList.get(8);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}else if("第十个".equals(text)){
				if(poiList.size()>9){
					Poi selectedPoi = poiList.get(9);
					AISpeechController.getInstance().refreshNavSpeech();
					AISpeechController.getInstance().showListenText(text);
					AISpeechController.getInstance().startPoiRoute(newSpeechPoi(selectedPoi.getCoord().getX(), selectedPoi.getCoord().getY(), selectedPoi.getName()), null);
				}
			}
		}else if(text.startsWith("去")&&text.endsWith("门")){
				if (poiList == null || poiList.size() <= 0) {
					return;
				}
				if (LocationController.getInstance().isNavigating()) {
					return;
				}
				SpeechLogger.log("enter  goto gate  branch..."+text+"....poilist.size() = "+poiList.size());
				// Gate commands apply only when the first result's check flag is 1. They always
				// use that first result as the parent POI.
				if(poiList.get(0).getCheck()!=1){
					SpeechLogger.log("enter  goto gate  branch..1."+text+">>>>>"+poiList.get(0).getCheck());
					return;
				}
				Poi poi=poiList.get(0);
				
				// Nine gate phrases are recognized: main, east, south, west, north and the four
				// diagonals. Each looks up the sub-POI matching its own text and starts a route
				// only when one is found.
				if("去正门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去正门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}else if("去东门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去东门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}else if("去南门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去南门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}else if("去西门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去西门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}else if("去北门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去北门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}else if("去东北门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去东北门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}else if("去西北门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去西北门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}else if("去东南门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去东南门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}else if("去西南门".equals(text)){
					SpeechPoi subPoi = findSubPoiSpeech("去西南门",poi);
					if(subPoi!=null){
						AISpeechController.getInstance().refreshNavSpeech();
						AISpeechController.getInstance().showListenText(text);
						AISpeechController.getInstance().startPoiRoute(subPoi,null);
					}
				}
			}
	}

	/**根据名字来匹配subPoi
	 * @param currentname
	 * @param mainPoi
	 * @return
	 */
	private static SpeechPoi findSubPoiSpeech(String currentname, Poi mainPoi) {
		 SpeechLogger.log("enter  getSpeechPoiBySubName" + currentname+">>>>>"+mainPoi);
		// A null POI, or one without regrouped structured data, yields null.
		if (mainPoi == null||mainPoi.getNavReGroupStructuredData(false)==null) {
			SpeechLogger.log("enter  getSpeechPoiBySubName" + currentname+">>>2>>"+mainPoi.getNavReGroupStructuredData(false));
			return null;
		}
		Poi.StructuredData navReGroupStructuredData = mainPoi.getNavReGroupStructuredData(false);
		List<Poi.StructuredPoi> subPois=null;
		Poi.StructuredPoi poi=null;
		if(navReGroupStructuredData!=null){
			subPois = navReGroupStructuredData.getSubPois();
		}else{
			return null;
		}
		
		if(subPois==null){
			SpeechLogger.log("enter  getSpeechPoiBySubName" + currentname+">>>3>>"+subPois);
			return null;
		}
		// Sub-POIs are scanned in list order, and hidden ones are skipped.
		for (int i = 0; i < subPois.size(); i++) {
			poi=subPois.get(i);
			if(poi.isVisiable()){
				String sname = poi.getName().trim();
				 SpeechLogger.log("enter  getSpeechPoiBySubName>>>>currentname="+sname+">>>3>>"+subPois);
				// The first visible sub-POI whose name is the spoken text after its leading "去"
				// wins. For "去东北门", only a sub-POI named "东北门" is chosen. The result is named
				// "main-sub".
				if(currentname.equals("去"+sname)){
					SpeechPoi speechPoi = newSpeechPoi(poi.getCoord().getX(), poi.getCoord().getY(), mainPoi.getName()+"-"+sname);
					return speechPoi;
				}
			}
		}
		return null;
		
	}

	/**
	 * x goes to longitude and y to latitude. Every other SpeechPoi field keeps its default.
	 */
	private static SpeechPoi newSpeechPoi(float x, float y, String name) {
		SpeechPoi speechPoi=new SpeechPoi();
		speechPoi.longitude=x;
		speechPoi.latitude=y;
		speechPoi.name=name;
		return speechPoi;
	}

	/**
	 * Throttle state for handleVoiceCommand. Both fields start at their defaults, so the first
	 * command is never throttled.
	 */
	private static String lastMapDirectCommand;//上个命令
	private static long lastMapDirectTime;//上个命令的时间
	/**
	 * 处理语音指令
	 * 
	 * @param text
	 *            指令
	 * @param fromUser
	 *            是否播报结果
	 * @return 两项提示文本
	 */
	public static String[] handleVoiceCommand(String text, boolean fromUser) {
	    AppLog.error("xwlbroadcast", "onMapDirect() " + text);
	    // Always length 2: [0] is the spoken reply and [1] is for display. Entries stay null for
	    // commands that set none, such as day/night mode, the wake word, jam avoidance and viewing
	    // the destination.
	    String[] result = new String[2];
	    String speakText = "";
	    // While the voice guide overlay is showing, every command is dropped with both replies
	    // null, before the throttle timestamp is touched.
	    if (VoiceGuideManager.isGuideOverlayShowing()) {
			return result;
		}
		// Example: "缩小地图" at 0 ms and again at 3000 ms. The second passes the 2.3-second rule but
		// is dropped here, because the same zoom-out came within 4000 ms.
		if ("缩小地图".equals(text)&&"缩小地图".equals(lastMapDirectCommand)&&System.currentTimeMillis()-lastMapDirectTime<4000){//四秒内重复的缩小地图指令不处理
			return result;
		}
		// Any command within 2300 ms of the last accepted one is dropped. openPersonalHome calls
		// this method for mode changes, so those calls are throttled too and then get null texts
		// back.
		if (System.currentTimeMillis()-lastMapDirectTime<2300){//2.3秒内不处理连续的指令
			return result;
		}
		// The time and text are recorded before the page and empty-text checks. A command rejected
		// below still starts a new throttle window.
		lastMapDirectTime=System.currentTimeMillis();
		lastMapDirectCommand=text;
		// Only pages derived from BasePage are handled; other pages get both replies null.
		Page page = MapUtils.getCurrentPage();
		if(page==null ||!(page instanceof BasePage)){
			return result;
		}
		BasePage basePage = (BasePage) page;
		if (EmptyUtils.isEmpty(text)) {
			return result;
		}
		// Delay in milliseconds before the spoken reply. Only ending navigation sets it, to 1000.
		long epid=0;
		// Day and night mode set no reply text and speak nothing.
		if ("白天模式".equals(text)) {
			UiModeController.getInstance().setDayMode();
		} else if ("黑夜模式".equals(text)) {
			UiModeController.getInstance().setNightMode();
		} else if ("2D模式".equals(text)) {
			// The 2D and 3D replies are set in result only, with speakText left empty. They are
			// returned to the caller and never spoken here.
			MapLocationManager.getInstance().moveToFollowing2D();
			result[0] = "已切换为2D模式";
			result[1] = result[0];
		} else if ("3D模式".equals(text)) {
			MapWrapper mapController2 = MapUtils.getMapController2();
			if (mapController2 != null) {
				mapController2.setAutoRotate(true);

				mapController2.rotateToOrientation(true, null, -1);
			}
			result[0] = "已切换为3D模式";
			result[1] = result[0];
		} else if ("北朝上".equals(text)) {
			// North-up applies map mode 1 and heading-up applies mode 2, both on the UI thread,
			// while the reply is returned at once.
			UiThread2.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MapDisplaySettings.applyMapMode(1);
				}
			});
			result[0] = "已切换为北朝上";
			result[1] = result[0];
		} else if ("车头朝上".equals(text)) {
			UiThread2.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MapDisplaySettings.applyMapMode(2);
				}
			});
			result[0] = "已切换为车头朝上";
			result[1] = result[0];
		} else if("回首页".equals(text)){
		    // Returning to the home page is refused on the navigation page. Elsewhere, MainPage
		    // opens with a flag asking it to keep the speech view visible.
		    if(page instanceof NavPage){
		        result[0] = "导航中暂不支持，请先退出导航。";
		    } else {
		        result[0] = "已为您切换回首页";
		        // 带回/打开首页
		        Bundle bundle = new Bundle();
                bundle.putBoolean("voice.keep.show.speech.view", true);
                MapUtils.openPage(MainPage.class, bundle);
		    }
		    result[1] = result[0];
		} else if ("关闭省电模式".equals(text)) {// 关闭省电模式
			// The reply says power saving was turned off even when not on the navigation page,
			// where nothing changes.
			result[0] = "已关闭省电模式";
			if (page instanceof NavPage) {
				((NavPage) page).enableHud();
			}
			result[1] = result[0];
		} else if ("省电模式".equals(text)) {// 导航中才可以修改成省电模式
			// Power saving and projection are only switched on the navigation page. Elsewhere, the
			// reply explains that they need navigation.
			result[0] = "导航中才可以切换省电模式";
			if (page instanceof NavPage) {
				result[0] = "已开启省电模式";
				((NavPage) page).setNaviMode(NavPage.NaviMode.BATTERYSAVE);
			}
			result[1] = result[0];
		} else if ("投影模式".equals(text)) {// 导航中才可以修改成投影模式
			result[0] = "导航中才可以切换投影模式";
			if (page instanceof NavPage) {
				result[0] = "已开启投影模式";
				((NavPage) page).setNaviMode(NavPage.NaviMode.HUD);
			}
			result[1] = result[0];
		} else if ("你好汪仔".equals(text) || "你好旺仔".equals(text)) {// 唤醒
			// The wake phrase listens in place when the page keeps the voice view and is not
			// SearchOtherResultPage. Otherwise MainPage is opened first. No reply text is set.
			if (basePage.keepsVoiceView() && !(basePage instanceof SearchOtherResultPage)) {
			    AISpeechController.getInstance().startListening(false);
			} else {
			    // 打开或带回首页
                Bundle bundle = new Bundle();
                MapUtils.openPage(MainPage.class, bundle);
                AISpeechController.getInstance().startListening(false);
			}
		} else if ("退出导航".equals(text) || "结束导航".equals(text)|| "关闭导航".equals(text)) {
			// On the navigation page, ending navigation sets only the spoken text, leaving result
			// null, and delays that speech by one second. On the route detail page, only an active
			// countdown is cancelled; without one, nothing is set.
			if (LocationController.getInstance().isNavigating() && basePage instanceof NavPage) {
				((NavPage) page).exitNavi(false, false);
				speakText = "导航已结束。";
				epid = 1000;
			} else if (page instanceof RouteDriveDetailPage) {
				RouteDriveDetailPage routeDriveDetailPage = (RouteDriveDetailPage) basePage;
				if (routeDriveDetailPage.isCountdownActive()) {
					routeDriveDetailPage.cancelCountdown();
					speakText = "导航已结束。";
					result[0] = "导航已结束。";
					result[1] = "导航已结束。";
				}
			} else {
				result[0] = SpeechConfig.unsupportedOperationPrompt;
				result[1] = SpeechConfig.unsupportedOperationPrompt;
			}
		} else if ("躲避拥堵".equals(text)) {
			// fromUser decides whether the confirmation is played as a tip when the assistant is
			// not active.
			enableTrafficAvoid(fromUser);
		} else if ("查看全程".equals(text)) {
			// The whole-route preview needs active navigation on the navigation page.
			if (LocationController.getInstance().isNavigating() && page instanceof NavPage) {
				((NavPage) page).enterPreview();
				speakText = "已为您显示路线全程";
				result[0] = "已为您显示路线全程";
				result[1] = "已显示路线全程。";
			}else{
				result[0] = SpeechConfig.unsupportedOperationPrompt;
				result[1] = SpeechConfig.unsupportedOperationPrompt;
			}
		} else if ("放大地图".equals(text)) {
			// Zoom 18 is treated as the top level. In browse mode zoomIn is used; otherwise zoomAt
			// anchors on the last fix. The display text always says the map was enlarged, even at
			// the limit.
			if(MapUtils.getMapController2().getZoom()==18){
				speakText = "已经是最大级别。";
			}else{
				if (LocationController.getInstance().getBrowseStatus() == LocationController.LocationStatus.BROWS) {
				// 地图状态为浏览
				MapUtils.getMapController2().zoomIn();
				}else{
				    LocationInfo lastLocation = LocationController.getLastLocation();
				    MapUtils.getMapController2().zoomAt(true,lastLocation);
				}
				speakText = "已为您放大地图。";
			}
			result[0] = speakText;
			result[1] = "已为您放大地图。";
		} else if ("缩小地图".equals(text)) {
			// Zoom 2 or below is treated as the bottom level. The same browse rule picks zoomOut
			// or zoomAt.
			if(MapUtils.getMapController2().getZoom()<=2){
				speakText = "已经是最小级别。";
			}else{
			if(LocationController.getInstance().getBrowseStatus()==LocationController.LocationStatus.BROWS){
			    // 地图状态为浏览
				MapUtils.getMapController2().zoomOut();
				}else{
				    LocationInfo lastLocation = LocationController.getLastLocation();
				    MapUtils.getMapController2().zoomAt(false,lastLocation);	
				}
				speakText = "已为您缩小地图。";
			}
			result[0] = speakText;
			result[1] = "已为您缩小地图。";
		} else if ("打开路况".equals(text)) {
			// Turning traffic on and off toggles the same map layer id, 8.
			MapUtils.getMapController2().setLayerVisible(8, true);
			speakText = "路况已开启。";
			result[0] = "路况已开启。";
			result[1] = "路况已开启。";
		} else if ("关闭路况".equals(text)) {
			MapUtils.getMapController2().setLayerVisible(8, false);
			speakText = "路况已关闭。";
			result[0] = "路况已关闭。";
			result[1] = "路况已关闭。";
		} else if ("开始导航".equals(text) || "继续导航".equals(text)) {
			// On the route detail page, navigation starts with an empty spoken reply. On the
			// navigation page, the preview is left and guidance resumes.
			if (basePage instanceof RouteDriveDetailPage) {
				RouteDriveDetailPage routeDriveDetailPage = (RouteDriveDetailPage) basePage;
				routeDriveDetailPage.startTriggerNavi();
				speakText = "";
				result[0] = "";
				result[1] = "开始导航。";
			}else if(basePage instanceof NavPage){
				((NavPage) basePage).exitPreview();
				speakText = "导航已恢复。";
				result[0] = "导航已恢复。";
				result[1] = "导航已恢复。";
			}else{
				result[0] = SpeechConfig.unsupportedOperationPrompt;
				result[1] = SpeechConfig.unsupportedOperationPrompt;
			}
		} else if ("定位到我的位置".equals(text)) {
			// Showing the user's location needs a MapPage and an existing fix.
			if (basePage instanceof MapPage) {
				if (LocationController.getLastLocation() == null) {
					speakText = "暂未获取当前位置";
					result[0] = "暂未获取当前位置";
					result[1] = "无法获取您的位置。";
				} else {
					((MapPage) basePage).showMyLocation();
					speakText = "已为您展示当前位置";
					result[0] = "已为您展示当前位置";
					result[1] = "已定位到您的位置。";
				}
			} else {
				result[0] = SpeechConfig.unsupportedOperationPrompt;
				result[1] = SpeechConfig.unsupportedOperationPrompt;
			}
        } else if ("查看终点".equals(text)) {
            // Viewing the destination switches to browse mode, clears rotation, zooms in to at
            // least level 15 and centers on the route end point. No success case sets any reply
            // text.
            if (!(basePage instanceof RouteDriveDetailPage) && !(basePage instanceof NavPage)) {
                result[0] = SpeechConfig.unsupportedOperationPrompt;
                result[1] = SpeechConfig.unsupportedOperationPrompt;
            } else {
                DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();
                if (routeState != null && routeState.getEndPoi() != null && routeState.getEndPoi().getCoord() != null) {
                    MapWrapper mapWrapper = MapUtils.getMapController2();
                    if (mapWrapper != null) {
                        MapLocationManager.getInstance().browse();
                        mapWrapper.resetRotation(false);
                        mapWrapper.rotateToOrientation(false, null, -1);
                        if (mapWrapper.getZoom() < 15) {
                            mapWrapper.zoomToLevel(15, mapWrapper.getCenterPixel(), false, 0, -1, null);
                        }
                        mapWrapper.moveTo(routeState.getEndPoi().getCoord(), mapWrapper.getCenterPixel(), false, 0, -1, null);
                    }
                }
            }
        } else if ("上一页".equals(text)) {
            // Paging works only on SearchResultPage; true turns back and false turns forward.
            if (page instanceof SearchResultPage) {
                ((SearchResultPage) page).turnPage(true);
                result[0] = "已为您切换上一页。";
                result[1] = "已为您切换上一页。";
            } else {
                result[0] = SpeechConfig.unsupportedOperationPrompt;
                result[1] = SpeechConfig.unsupportedOperationPrompt;
            }
		}else if("下一页".equals(text)){
			if (page instanceof SearchResultPage) {
				((SearchResultPage)page).turnPage(false);
				result[0]="已为您切换下一页。";
				result[1]="已为您切换下一页。";
			}else{
				result[0]=SpeechConfig.unsupportedOperationPrompt;
				result[1]=SpeechConfig.unsupportedOperationPrompt;
			}
		}else if("增大音量".equals(text)){
			AudioManager audioManager = (AudioManager)MapUtils.getApplication().getSystemService(Context.AUDIO_SERVICE);
			if(audioManager!=null){
				int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// Both volume commands act on the music stream only.
				int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				// At maximum volume nothing changes, and only [0] reports that the maximum was
				// reached. Below maximum the music stream steps up one level with the system UI
				// shown.
				if(currentVolume < maxVolume){
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
					result[0]="已为您增大音量。";
					result[1]="已为您增大音量。";
				}else{
					result[0]="已经是最大音量。";
					result[1]="已为您增大音量。";
				}
			}
		}else if("减小音量".equals(text)){
			AudioManager audioManager = (AudioManager)MapUtils.getApplication().getSystemService(Context.AUDIO_SERVICE);
			if(audioManager!=null){
				int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				// At zero volume nothing changes, and only [0] reports the minimum; [1] still says
				// the volume was lowered.
				if(currentVolume > 0){
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
					result[0]="已为您减小音量。";
					result[1]="已为您减小音量。";
				}else{
					result[0]="已经是最小音量。";
					result[1]="已为您减小音量。";
				}
			}
		}
		
		// Speaks only when fromUser is set and this branch filled speakText. Replies held only in
		// result are left to the caller.
		if (fromUser && EmptyUtils.isNotEmpty(speakText)) {
			showSpeechText(speakText,epid);
		}
		return result;
	}



	/**
	 * Returns false for a null result; otherwise returns whether showSearchResult displayed
	 * anything.
	 */
	public static boolean handlePoiQueryResult(PoiQueryResult result , boolean closezoom ,String keyword) {
		boolean showResult =false;
		if(result != null){
			showResult = showSearchResult(result, closezoom, keyword);
		}
		return showResult;
	}
	

    /**
     * POIs of the last shown result, in display order. Marker indexes and panel indexes refer to
     * positions in this list.
     */
    private static List<Poi> poiList;
    /**
     * Created on first use by showSearchResult and kept for later results.
     */
    private static PoiOverlayManager poiOverlayManager;
    private static Division currentDivision;


    /**
     * The large marker of the selected result, replaced on every showStructuredPoi call.
     */
    private static OverPoint selectedPoint;
    /**
     * The normal marker hidden while its result is selected. It returns to the front when the
     * selection changes.
     */
    private static OverPoint previousSelectedPoint;
    /**
     * Normal markers of the current results, at most ten, indexed like poiList.
     */
    private static List<OverPoint> overPointList;
    /**
     * Overlays that refreshPoiOverlays placed on layer 0 for the search center.
     */
    private static List<Overlay> overlayList;
    /**
     * The closezoom flag of the last search. It decides whether hiding the result panel clears
     * markers, and which zoom level a single point gets.
     */
    private static boolean closeZoomEnabled;
    
    
    public static  boolean isCloseZoom(){
        return closeZoomEnabled;
    }
    
    public static  void clearPoiOverlays(){
        try {
	        // Does nothing unless navigation is running, so results shown outside navigation keep
	        // their markers here.
	        if (!LocationController.getInstance().isNavigating()) {
	            return;
	        }
	        // Markers are removed before the page check. Outlines and overlays are cleared only
	        // when the current page is NavPage.
	        if (selectedPoint != null) {
	            MapViewOverLay.getInstance().removeFrontAndBackPoint(selectedPoint);
	        }
	        if (overPointList != null) {
	            for (OverPoint overPoint : overPointList) {
	                if (overPoint != null) {
	                    MapViewOverLay.getInstance().removeFrontAndBackPoint(overPoint);
	                }
	            }
	        }
	        Page curpage = MapUtils.getCurrentPage();
	        if (curpage == null || !(curpage instanceof NavPage)) {
	            return;
	        }
	
	        if (overlayList != null) {
	            for (Overlay overlay : overlayList) {
	                MapViewOverLay.getInstance().removeOverlayFromLayer(0, overlay);
	            }
	        }
	        if (poiOverlayManager != null) {
	            poiOverlayManager.clearAllOverlays();
	
	        }
	
	        // The marker list is emptied rather than set to null, so showStructuredPoi can still
	        // read its size.
	        overlayList = null;
	        selectedPoint = null;
	        previousSelectedPoint = null;
	        if (overPointList != null) {
	            overPointList.clear();
	        }
	        
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Road POIs always get an outline; other POIs get one only when isShowOutLine is set.
     */
    private static void addPoiOverlay(Poi poi) {
        if (poi != null && poiOverlayManager != null) {
            if (poi.getType() == Poi.PoiType.ROAD) {
                poiOverlayManager.addPoiOutline(poi);
            } else {
                if (poi.isShowOutLine()) {
                    poiOverlayManager.addPoiOutline(poi);
                }
            }
        }
    }


    /**
     * Shows a voice search result on the map and in the speech result panel. Returns true once
     * markers and the panel are set up.
     */
    private static boolean showSearchResult(PoiQueryResult result ,boolean closezoom ,String keyword) {
    	if(result == null || result.getPoiResults() == null){
    		return false;
    	}
    	// A non-zero status means the query failed, and nothing is shown.
    	if(result.getStatus() != 0){
    		return false;
    	}
    	
    	boolean isOneKey =false;
    	// A one-key search has more than one around-search center. With no keyword, the centers
    	// become the results. With a keyword, results are kept when their center id is contained
    	// in it, and the search is then handled as ordinary. Example: keyword "c1c3" keeps POIs
    	// whose center id is "c1" or "c3".
    	if(result != null && result.getPoiResults() != null && result.getPoiResults().getAroundSearchCenterList() != null && result.getPoiResults().getAroundSearchCenterList().size() > 1){
    		isOneKey =true;
    		if(EmptyUtils.isEmpty(keyword)){
    			result.getPoiResults().setPoiDatas(result.getPoiResults().getAroundSearchCenterList());
    		}else{
    			List<Poi> oneKeyPoiList = result.getPoiResults().getPoiDatas();
    			if(oneKeyPoiList != null && oneKeyPoiList.size() > 0){
    				List<Poi> keyPois = new ArrayList<Poi>();
    				for(Poi poi : oneKeyPoiList){
    					if(keyword.contains(poi.getCenterId())){
    						keyPois.add(poi);
    					}
    				}
    				result.getPoiResults().setPoiDatas(keyPois);
    			}
    			isOneKey = false;
    		}
    	}
    	
        // The map is put in browse mode so later zooms are not pulled back to the user's position.
        MapLocationManager.getInstance().browse();
        MapLocationManager.getInstance().setMapState(false,false);

        if (poiList == null) {
            poiList = new ArrayList<Poi>();
        }
        poiList.clear();

        if (poiOverlayManager == null) {
            poiOverlayManager = new PoiOverlayManager();
        }

        if (overPointList == null) {
            overPointList = new ArrayList<OverPoint>();
        }
        // Old markers are cleared before new ones are drawn, though clearPoiOverlays itself only
        // acts while navigating.
        clearPoiOverlays();
        
        closeZoomEnabled = closezoom;

        if (result != null && result.getPoiResults() != null) {
            if (result.getPoiResults().getPoiDatas() == null) {
                return false;
            }
            poiOverlayManager.removeLineOverlays();
            int index = 0;
            PoiQueryResult currentPoiQueryResult = null;
            // The loop body runs once, with i equal to 0, so every POI with a coordinate goes into
            // poiList.
            for (int i = 0; i < 1; i++) {
                currentPoiQueryResult = result;
                List<Poi> poiDatas = null;

                if (currentPoiQueryResult != null && currentPoiQueryResult.getPoiResults() != null
                        && currentPoiQueryResult.getPoiResults().getPoiDatas() != null) {
                    poiDatas = currentPoiQueryResult.getPoiResults().getPoiDatas();
                }
                if (poiDatas != null) {
                    // Non-category results limit markers to indexes below 10. createPoiPoint also
                    // draws nothing for an index of 10 or more when not clickable, so at most ten
                    // markers are drawn either way.
                    boolean showMore = !isCategoryResult(currentPoiQueryResult);
                    for (int j = 0; j < poiDatas.size(); j++) {
                        final Poi poi = poiDatas.get(j);
                        if (poi != null && poi.getCoord() != null) {
                            if (i == 0) {
                                poiList.add(poi);
                            }
                            // Only POIs with a coordinate are counted, so each marker's index
                            // equals its POI's position in poiList.
                            index++;
                            final int poiIndex = index - 1;
                            if (poiIndex < 10 || !showMore) {
                                OverPoint point = createPoiPoint(poi, null, poiIndex, false);
                                if (point != null) {
                                    point.addListener(new Overlay.Listener() {
                                        @Override
                                        public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate arg1) {
                                            // Tapping the first marker re-selects the first
                                            // result. Tapping any marker updates the panel
                                            // selection while navigating.
                                            if(poiList.size()>0 && poiIndex==0){
                                            	showStructuredPoi(poiList.get(0),0,-1,-1,true);
                                            }
                                            UiThread2.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(LocationController.getInstance().isNavigating()){
                                                    	NavSpeechResultPanel.getInstance().updateSelection(poiIndex,-1,-1);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    overPointList.add(point);
                                }
                            }
                            // Outlines are added for every listed POI, including those past the
                            // first ten.
                            addPoiOverlay(poi);
                        }
                    }
                }
            }
            // One-key results get their outlines added again. Otherwise the search center gets an
            // outline and, when the search flag is off, its own overlays on layer 0.
            if (isOneKey && poiList != null && poiList.size() > 0) {
                for (Poi poi : poiList) {
                    addPoiOverlay(poi);
                }
            } else {
                Poi aroundSearchCenterPoi = getAroundSearchCenterPoi(currentPoiQueryResult);
                addPoiOverlay(aroundSearchCenterPoi);
                if (currentPoiQueryResult != null && !currentPoiQueryResult.getPoiResults().getSearchFlag()) {
                    refreshPoiOverlays(aroundSearchCenterPoi);
                }
            }
            if (currentDivision != null && currentDivision.getType() == Division.PlaceType.COUNTY) {
                showDivision(currentDivision);
            }
            SpeechLogger.log(" zoomToPoi(mPoiList.get(0),null,true);==="+index+">>>>"+poiList.size());
            if(poiList.size()>0){
                // Picks the result named by the voice extra, or the first result by default, and
                // selects it once the panel is shown.
                final int selectedIndex = findVoiceSelectedIndex(result,poiList);
                UiThread2.runOnUiThread(new Runnable() {
                    public void run() {
                        // The panel's selection callback uses -1 for "no sub-POI", matching
                        // showStructuredPoi's convention.
                        NavSpeechResultPanel.getInstance().show2(poiList, new NavSpeechResultPanel.PoiSelectListener() {

                            public void onPoiSelected(List<Poi> poiList, int poiIndex, int subPoiIndex, int structuredPoiIndex) {
                                if(subPoiIndex==-1){
                                    showStructuredPoi(poiList.get(poiIndex), poiIndex, -1, -1, true);
                                }else{
                                    showStructuredPoi(poiList.get(poiIndex), poiIndex, subPoiIndex, structuredPoiIndex, true);
                                }
                            }
                        },-1);
                        NavSpeechResultPanel.getInstance().updateSelection(selectedIndex,-1,-1);
                        if(poiList.size()>selectedIndex){
                            showStructuredPoi(poiList.get(selectedIndex), selectedIndex, -1, -1, true);
                        }
                    }
                });
                // The same cached listener is handed to the panel each time results are shown.
                NavSpeechResultPanel.getInstance().addPanelListener(getNavSpeechListener());
            }
            return true;
        }
        return false;
    }
    
    private static NavSpeechResultPanel.PanelVisibilityListener navSpeechListener;
    /**
     * Created once and reused until resetNavSpeechListener is called. On panel hide, it clears
     * markers only when the last search used close zoom.
     */
    private static NavSpeechResultPanel.PanelVisibilityListener getNavSpeechListener(){
		if(navSpeechListener == null){
		    navSpeechListener = new NavSpeechResultPanel.PanelVisibilityListener() {
		        public void onPanelShow() {
		        }
		
		        @Override
		        public void onPanelHide() {
		            if (isCloseZoom()) {
		                clearPoiOverlays();
		            }
		        }
		    };
        }
		return navSpeechListener;
    	
    }
    
    public static void resetNavSpeechListener(){
    	navSpeechListener=null;
    }
    
    /**
     * Returns false when the result, its POI results or its category info is missing.
     */
    public static boolean isCategoryResult(PoiQueryResult result) {
        return result != null && result.getPoiResults() != null
                                    && result.getPoiResults().getCategoryInfo() != null ? result
                .getPoiResults().getCategoryInfo().isCategory() : false;
    }

    /**
     * Zooms the navigation page to a POI: to the bounding box of its outline shapes at level 18,
     * or else to its single coordinate.
     */
    private static void moveMapToPoi(Poi poi,Poi.StructuredPoi subPoi,boolean animate) {
        List<Geometry> outLinePoints = poi.getOutLinePoints();
        if (outLinePoints == null || outLinePoints.size() <= 0) {
            outLinePoints = poi.getPoints();
        }
        
        Page page = MapUtils.getCurrentPage();
        // Only NavPage offers zoomToBound, so on other pages the map is left unmoved.
        if(page==null||!(page instanceof NavPage)){
            return;
        }
        NavPage navPage = (NavPage) page;
        if (outLinePoints != null && outLinePoints.size() > 0) {
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            boolean containPolygon = false;
            boolean hasCoordinate = false;
            LineString lineString = null;
            for (Geometry geometry : outLinePoints) {
                lineString = null;
                // Polygon shells and prepared line strings contribute points; other geometry types
                // are skipped. Example: shell points (1,1), (3,2), (2,5) give Bound(1, 1, 3, 5).
                if (geometry instanceof Polygon) {
                    if (!containPolygon) {
                        containPolygon = true;
                    }
                    lineString = ((Polygon) geometry).getShell();
                } else if (geometry instanceof PreparedLineString) {
                    lineString = ((PreparedLineString) geometry).getLineString();
                }

                if (lineString != null) {
                    Iterator<Coordinate> iterator = lineString.iterator();
                    if (iterator != null) {
                        hasCoordinate = true;
                        while (iterator.hasNext()) {
                            Coordinate coor = iterator.next();
                            minX = Math.min(coor.getX(), minX);
                            maxX = Math.max(coor.getX(), maxX);
                            minY = Math.min(coor.getY(), minY);
                            maxY = Math.max(coor.getY(), maxY);
                        }
                    }
                }
            }
            if (hasCoordinate) {
                navPage.zoomToBound(new Bound(minX , minY , maxX , maxY) , animate , 18);
                return;
            }
        }
        // Fallback for POIs without usable shapes: a zero-size bound at the coordinate, at level
        // 17 after a close-zoom search and level 14 otherwise.
        Coordinate coord = poi.getCoord();
        if (coord != null) {
            navPage.zoomToBound(new Bound(coord.getX(), coord.getY(), coord.getX(), coord.getY()),
                    animate, isCloseZoom() ? 17 : 14);
        }
    }

    private static void showDivision(Division division) {
        if (division == null) {
            return;
        }
        if (poiOverlayManager != null) {
            poiOverlayManager.addDivisionOutline(currentDivision);
        }
    }
    
    /**
     * Replaces the search-center overlays on layer 0; a null POI just removes the old ones.
     * poiOverlayManager must already exist.
     */
    private static void refreshPoiOverlays(Poi poi) {
        if (overlayList != null) {
            for (Overlay overlay : overlayList) {
                MapViewOverLay.getInstance().removeOverlayFromLayer(0, overlay);
            }
            overlayList = null;
        }
        if (poi != null) {
            overlayList = poiOverlayManager.buildPoiOverlays(poi);
            for (Overlay overlay : overlayList) {
                MapViewOverLay.getInstance().addOverlayToLayer(0, overlay);
            }
        }
    }

    /**
     * Draws one marker and returns it, or returns null when nothing is drawn.
     */
    private static OverPoint createPoiPoint(final Poi poi,final Poi.StructuredPoi subPoi,final int index, boolean clickable) {
        System.out.println("SearchResultPage-->drawPoint");
        OverPoint overPoint = null;
        if (poi != null && poi.getCoord() != null) {
            boolean hasSubPoi=subPoi!=null;
            // Clickable markers use the big selected style at any index. Others are drawn only for
            // indexes 0 to 9, green for favorites and normal otherwise. A sub-POI selects a
            // different marker variant.
            if (clickable) {
                overPoint = poiOverlayManager.addFeaturePoint(poi, subPoi, PoiMarkerContainer
                        .getInstance().getMarker(PoiMarkerContainer.Type.SELECT_BIG, index, hasSubPoi), false,
                        null);
            } else {
                if (index < 10) {
                    PoiMarkerContainer.Type markType = null;
                    if (SearchUtils.isFavoritePoi(poi)) {
                        markType = PoiMarkerContainer.Type.GREEN;
                    } else {
                        markType = PoiMarkerContainer.Type.NORMAL;
                    }
                    overPoint = poiOverlayManager.addFeaturePoint(poi, subPoi,
                            PoiMarkerContainer.getInstance().getMarker(markType, index,hasSubPoi), false, null);
                }
            }
            if (overPoint != null) {
                overPoint.setMaskable(false);
            }
            return overPoint;
        }
        return null;
    }

    /**
     * Returns the result's around-search center, or null.
     */
    private static Poi getAroundSearchCenterPoi(PoiQueryResult result) {
        Poi poi = null;
        if (result != null && result.getPoiResults() != null) {
            Poi currentCenter = result.getPoiResults().getAroundSearchCenter();
            if (currentCenter != null) {
                return currentCenter;
            }
        }
        return poi;
    }
    
    /** Siri部分 **/
    public static void startSiriActivity(Context context, SiriCommand command){
        // 启动主页，传递siri输入流程的命令
        if(command != null){
            try{
                String cmd = command.getCmdJson();
                String uuid = command.getUuid();
                String ip = command.getIp();
                // The command's JSON, uuid and ip are wrapped in one JSON string under the "extra"
                // intent key, which handleSiriIntent unpacks.
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("siriCmdJson", cmd);
                jsonObj.put("siriuuid", uuid);
                jsonObj.put("siriip", ip);

                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setClass(context, SplashActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP
                // with SINGLE_TOP reuses an existing instance instead of stacking another. A JSON
                // error drops the launch silently.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("extra", jsonObj.toString());
                context.startActivity(i);
            }catch (JSONException e) { }
        }
    }
    
    public static void handleSiriIntent(Intent intent){
        // siri使用外部打开地图，接收siri输入命令
        try {
            // An "extra" is forwarded only when it holds the command JSON key. A missing uuid or
            // ip arrives as an empty string through optString, and any parse failure is ignored.
            if (intent != null && intent.hasExtra("extra")) {
                String extra = intent.getStringExtra("extra");
                JSONObject extraJson = new JSONObject(extra);
                if (extraJson.has("siriCmdJson")) {
                    AISpeechController.getInstance().handleSiriTextCommand(extraJson.optString("siriCmdJson"),
                            extraJson.optString("siriuuid"), extraJson.optString("siriip"), 0);
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * For addpoitype 1, SpeechPoi type 2 picks firstPoi and type 22 picks secondPoi, falling back
     * to firstPoi when secondPoi is null. addpoitype 2 does the same with types 3 and 23. Example:
     * addpoitype 2, type 23 and a null secondPoi return firstPoi. Any other combination returns
     * null.
     */
    public static Poi selectPoiByType(SpeechPoi poi,int addpoitype,Poi firstPoi,Poi secondPoi){
        if(poi!=null){
            if(addpoitype==1){
                if(poi.type==2){
                    return firstPoi;
                }else if(poi.type==22){
                    if(secondPoi==null){
                        return firstPoi;
                    }else{
                        return secondPoi;
                    }
                }
            }else if(addpoitype==2){
                if(poi.type==3){
                    return firstPoi;
                }else if(poi.type==23){
                    if(secondPoi==null){
                        return firstPoi;
                    }else{
                        return secondPoi;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * 尚未设置时，将poi设为家或公司
     * @param poi
     * @param type
     * @param isPhone
     */
    public static void setHomeOrWorkFavor(Poi poi, int type, boolean isPhone) {
		if (poi == null) {
			return;
		}
		boolean save = false;
		String favorType = "";
		// Type 1 sets home and type 2 sets work, each only when not yet set. Any other type saves
		// nothing.
		switch (type) {
		case 1:
			save = true;
			favorType = "MY_HOME";
			// 已经设置家后不再设置
			ServiceLocator.getFavoriteStore();
			if (FavoritesModel.getHomePlace() != null) {
				return;
			}
			break;
		case 2:
			save = true;
			favorType = "MY_WORK";
			// 已经设置公司后不再设置
			ServiceLocator.getFavoriteStore();
			if (FavoritesModel.getWorkPlace() != null) {

				return;
			}
			break;
		}
		if (save && EmptyUtils.isNotEmpty(favorType)) {
			FavoriteAgent.updateMyPlace(favorType, poi, false);
		}
	}
    private static void enableTrafficAvoid(final boolean speak){
    	Page page = MapUtils.getCurrentPage();
    	// While navigating on the navigation page, the route is recomputed with tactic 3 and
    	// confirmed in the callback. Otherwise the avoid-jam preference is saved as 1 and
    	// confirmed at once.
    	if ((page != null) && (LocationController.getInstance().isNavigating()) && (page instanceof NavPage)) {
    		final NavPage navPage = (NavPage) page;
    		navPage.resetNavSpeech();
    		navPage.rerouteByTactic(3, new NavPage.ResultCallback() {
				
				@Override
				public void onResult(String result, String toast) {
					AISpeechController.getInstance().speakIfActive("实时避堵已经开启，将自动为您推荐最佳路线。", "实时避堵已开启。");
					// The confirmation goes through the assistant when it is active. When it is
					// not and speak is set, the text is played as a tip instead.
					if(speak && !AISpeechController.getInstance().isSpeechActive()){
						showSpeechText("实时避堵已经开启，将自动为您推荐最佳路线。",0);
					}
				}
			},true);
		}else{
			SettingsStore.getInstance(MapUtils.getApplication())
			.setNaviRoadAvoidJam(1);
			AISpeechController.getInstance().speakIfActive("实时避堵已经开启，将自动为您推荐最佳路线。", "实时避堵已开启。");
			if(speak && !AISpeechController.getInstance().isSpeechActive()){
				showSpeechText("实时避堵已经开启，将自动为您推荐最佳路线。",0);
			}
		}
    }
    
	/**
	 * 延时播报提示文本，导航中由导航页播报
	 */
    private static void showSpeechText(final String text, final long delay){
		// Runs after delay milliseconds. During navigation the tip goes through the navigation
		// page's tip player; otherwise it goes through the TTS player.
		HandlerThreads.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					Page page = MapUtils.getCurrentPage();
					if (LocationController.getInstance().isNavigating() && page instanceof NavPage) {
						((NavPage) page).playTip(text, 27, 0, 0);
					} else {
					    NavTtsPlayer.getInstance().playText(text, true);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}, delay);
	}
	
	/**
	 * When the name equals the home or company resource string, every "我" becomes "您", so the
	 * reply addresses the user. Other names and empty input come back unchanged.
	 */
	public static String replaceSelfReference(String name) {
		if (EmptyUtils.isEmpty(name)) {
			return name;
		}
		String result = name;
		String home = MapUtils.getStringById(R.string.sogounav_my_home);
		String company = MapUtils.getStringById(R.string.sogounav_my_company);
		if (home.equals(name) || company.equals(name)) {
			result = result.replace("我", "您");
		}
		return result;
	}
	
	/**
	 * 获取路线收费
	 */
	public static int getRouteCharge() {
		// Returns 0 when there is no main activity, no drive state or no selected route, or when
		// the route's charge is negative.
		if (MapUtils.getMainActivity() == null || RouteManager.getInstance().getDriveRouteState() == null) {
			return 0;
		}
		DriveRouteState driveState = RouteManager.getInstance().getDriveRouteState();
		if (driveState.getSelectedRoute() != null) {
			int charge = driveState.getSelectedRoute().getCharge();
			if (charge >= 0) {
				return charge;
			}
		}
		return 0;
	}
	
	/**
	 * Builds a comma-led description of the selected route; HUD mode includes only distance and
	 * time.
	 */
	public static String getRouteDescription(boolean isHudMod) {
		if (MapUtils.getMainActivity() == null || RouteManager.getInstance().getDriveRouteState() == null) {
			return "";
		}
		DriveRouteState driveState = RouteManager.getInstance().getDriveRouteState();
		if (driveState.getSelectedRoute() != null) {
			StringBuilder result = new StringBuilder("");
			RouteInfo route = driveState.getSelectedRoute();
			if (!isHudMod) {
				List<RouteInfo.RoadEvent> roadEvents = new ArrayList<RouteInfo.RoadEvent>();
				DriveQueryResult driveQueryResult = driveState.getQueryResult();
				if (driveQueryResult != null) {
					List<RouteInfo.RoadEvent> roadEventListResult = driveQueryResult.getRoadEvent();
					if (roadEventListResult != null) {
						roadEvents.addAll(roadEventListResult);
					}
				}
				List<RouteInfo.RoadEvent> roadEventsFromRoute = route.getRoadEvents();
				if (roadEventsFromRoute != null) {
					roadEvents.addAll(roadEventsFromRoute);
				}

				RouteInfo.RoadEvent startRoad = NaviDisplayUtils.selectRoadEvent(roadEvents, false);
				boolean carLimit = CarLimitTools.isDriveSearchResultCarLimit(false, driveState.getQueryResult(), driveState.getSelectedRoute());
				boolean carLimitAfterAvoid = CarLimitTools.isDriveSearchResultCarLimit(true, driveState.getQueryResult(), driveState.getSelectedRoute());
				String avoidLimit = null;
				// The limit note is added only when the route is limited before avoidance but not
				// after, the limit setting is on, and a plate is set.
				if (carLimit && !carLimitAfterAvoid && DriveSettingsDialog.carLimitEnabled
						&& EmptyUtils.isNotEmpty(DriveSettingsDialog.carLimitPlate)) {
					avoidLimit = "已避开限行路段";
					result.append(",");
					result.append("已避开限行路段");
				}
				// Without that note, the first road event's description is used, or failing that
				// the main road names. Example: names ["A", "B"] add ",走A、B".
				if (EmptyUtils.isEmpty(avoidLimit) && startRoad != null && startRoad.getType() >= 0
						&& EmptyUtils.isNotEmpty(startRoad.getDescription())) {
					result.append(",");
					result.append(startRoad.getDescription());
				} else if (route.getMainRoadNames() != null && route.getMainRoadNames().size() > 0) {
					int count = route.getMainRoadNames().size();
					for (int i = 0; i < count; i++) {
						String mainRoadName = route.getMainRoadNames().get(i);
						if(i==0){
							result.append(",走");
						}
						result.append(mainRoadName);
						if (i != count - 1) {
							result.append("、");
						}
					}
				}
			}
			int time = route.getTimeMS();
			int distance = route.getLength();
			// Distance and time are added only when positive, each formatted by NaviDisplayUtils.
			if (distance > 0) {
				result.append(",全程" );
				result.append(NaviDisplayUtils.formatDistancePlain(distance));
			}
			
			if (time > 0) {
				result.append(",预计行驶");
				result.append(NaviDisplayUtils.formatDurationSpans(time, true));
			}

			// All spaces are removed, including any the formatters produced. A non-empty result
			// begins with a comma.
			return result.toString().replace(" ", "");
		}
		return "";
	}

	/**
	 * Returns the name of the selected route's first via point, or null when there is none.
	 */
	public static String getFirstViaPointName() {
		if (MapUtils.getMainActivity() == null || RouteManager.getInstance().getDriveRouteState() == null) {
			return null;
		}
		DriveRouteState driveState = RouteManager.getInstance().getDriveRouteState();
		if (driveState.getSelectedRoute() != null) {
			RouteInfo route = driveState.getSelectedRoute();
			if (route.getViaPoints() != null && route.getViaPoints().size() > 0) {
				return route.getViaPoints().get(0).getName();
			}
		}
		return null;
	}
	
	/**
	 * 清除无效的uid和dataId
	 * @param poi
	 */
	public static void clearInvalidPoiNames(SpeechPoi poi) {
		// Each field is tested on its own, so one can be kept while the other is cleared to null.
		if (poi == null) {
			return;
		}
		if (!RoutePoiUtils.isValidHistoryKey(poi.id)) {
			poi.id = null;
		}
		if (!RoutePoiUtils.isValidHistoryKey(poi.sourceId)) {
			poi.sourceId = null;
		}
	}
	
    /**
     * Marks one result as selected: its normal marker is hidden, a big marker is drawn, and the
     * map may move to it. overPointList must already exist, so showSearchResult has to show the
     * results first.
     */
    public static void showStructuredPoi(Poi poi, final int index,final int subIndex,final int structuredIndex,boolean move) {
        
        if (poi == null) {
            return;
        }
        Poi.StructuredPoi subPoi=null;
        // subIndex -1 selects the main POI. Otherwise the sub-POI at subIndex is used, or, when
        // structuredIndex is not -1, the group POI inside it. An index out of range falls back to
        // the main POI.
        if(subIndex!=-1 && 
        		EmptyUtils.isNotEmpty(poi) &&
        		EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false)) &&
        		EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false).getSubPois()) &&
        		poi.getNavReGroupStructuredData(false).getSubPois().size()>subIndex){
            if(structuredIndex==-1){
                subPoi=poi.getNavReGroupStructuredData(false).getSubPois().get(subIndex);
            }else{
                Poi.StructuredPoi sub=poi.getNavReGroupStructuredData(false).getSubPois().get(subIndex);
                if(EmptyUtils.isNotEmpty(sub) && EmptyUtils.isNotEmpty(sub.getGroupPois()) && sub.getGroupPois().size()>structuredIndex){
                    subPoi=sub.getGroupPois().get(structuredIndex);
                }
            }
            
        }
        NavSpeechResultPanel.getInstance().adjustMapBottomMargin();
        // The previous selection is undone first: its big marker goes, and the normal marker
        // hidden for it returns to the front.
        if (selectedPoint != null) {
            MapViewOverLay.getInstance().removeFrontAndBackPoint(selectedPoint);
            MapViewOverLay.getInstance().addFrontPoint(previousSelectedPoint);
        }
        // The normal marker at this index is remembered and hidden while its big marker is shown.
        if(index< overPointList.size()){
            previousSelectedPoint = overPointList.get(index); // 创建新的点之前保存之前的选中点对象，以便于重置时使用
            MapViewOverLay.getInstance().removeFrontAndBackPoint(previousSelectedPoint); // 重置时需要重新添加到前景中
        }
        selectedPoint = createPoiPoint(poi,subPoi, index, true);
        if(selectedPoint==null){
            return;
        }
        // Only a main-POI selection gets a tap listener. The listener re-selects the same indexes
        // in the panel while navigating.
        if(EmptyUtils.isEmpty(subPoi)){
            selectedPoint.addListener(new Overlay.Listener() {
                @Override
                public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate arg1) {
                    // 点击poi事件
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(LocationController.getInstance().isNavigating()){
                            	NavSpeechResultPanel.getInstance().updateSelection(index,subIndex,structuredIndex);
                            }
                        }
                    });
                }
            });
        }
        // Moving switches to browse mode first so the map does not snap back to the user.
        if(move){
            MapLocationManager.getInstance().setMapState(false, false);
            MapLocationManager.getInstance().browse();
            moveMapToPoi(poi,subPoi,true);
        }
    }
    
	/**
	 * Finds a shown result with the same name and the same uid as center. Returns null when either
	 * value is empty or nothing matches.
	 */
	public static Poi findMatchingPoi(Poi center) {
		if (center == null || poiList == null || poiList.size() <= 0) {
			return null;
		}
		String name = center.getName();
		String uid = center.getUid();
		if (EmptyUtils.isEmpty(name) || EmptyUtils.isEmpty(uid)) {
			return null;
		}
		for (Poi poi : poiList) {
			if (poi != null && name.equals(poi.getName()) && uid.equals(poi.getUid())) {
				return poi;
			}
		}
		return null;
	}

	/**
	 * Recomputes the current route by voice on the route detail page or the navigation page. Each
	 * early failure is answered with a spoken prompt.
	 */
	public static void handleRouteRecalc() {
		Page page = MapUtils.getCurrentPage();
		if (page == null || (!(page instanceof RouteDriveDetailPage) && !(page instanceof NavPage))) {
			AISpeechController.getInstance().speakIfActive(SpeechConfig.unsupportedOperationPrompt,
					SpeechConfig.unsupportedOperationPrompt);
			return;
		}

		LocationInfo lastLocation = LocationController.getLastLocation();
		if (lastLocation == null || lastLocation.getLocation() == null) {
			// 未能获取当前位置
			AISpeechController.getInstance().speakIfActive("暂时无法获取您的位置，请稍后再试。", "暂时无法获取您的位置，请稍后再试。");
			return;
		}
		DriveRouteState driveState = RouteManager.getInstance().getDriveRouteState();
		if (driveState == null || driveState.getSelectedRoute() == null) {
			AISpeechController.getInstance().speakIfActive(SpeechConfig.unsupportedOperationPrompt,
					SpeechConfig.unsupportedOperationPrompt);
			return;
		}
		if (page instanceof RouteDriveDetailPage) {
			if (driveState == null || driveState.getStartPoi() == null || driveState.getEndPoi() == null) {
				AISpeechController.getInstance().speakIfActive(SpeechConfig.unsupportedOperationPrompt,
						SpeechConfig.unsupportedOperationPrompt);
				return;
			}
			// On the detail page, the start point is retyped as Location and the route is
			// relaunched with UI type TYPE_21. The callbacks speak the outcome.
			driveState.getStartPoi().setType(InputPoi.Type.Location);
			AISpeechController.getInstance().setRouteFlag(true);
			int uiType = DriveRouteCodes.TYPE_21;

			RouteLauncher.launch(driveState,
					new RouteLauncher.RouteCallback() {
						@Override
						public void onRouteSuccess() {
							AISpeechController.getInstance().speakIfActive("路线已更新。", "路线已更新。");
						}

						@Override
						public void onRouteError() {
							AISpeechController.getInstance().speakIfActive("抱歉，网络不好，请稍后再计算路线。", "网络不好。");
						}

						@Override
						public void onRouteCancel() {
							AISpeechController.getInstance().speakIfActive("您已取消路线计算。", "您已取消路线计算。");
						}
					}, uiType, true, true);
		}
		// During navigation, the route is recomputed with the selected route's tactic, with the
		// query tactic and then 4 as fallbacks.
		if (LocationController.getInstance().isNavigating() && page instanceof NavPage) {
			int tactic = 4;

			if (driveState.getSelectedRoute() != null) {
				tactic = driveState.getSelectedRoute().getTactic();
			} else if (driveState.getQueryParams() != null) {
				tactic = driveState.getQueryParams().getTactic();
			}

			((NavPage) page).rerouteByTactic(tactic, new NavPage.ResultCallback() {
				public void onResult(String voice, String tts) {
					AISpeechController.getInstance().speakIfActive(voice, tts);
				}
			}, false);
		}
	}

	/**
	 * Answers where the user is. It tries the navigation text first, then the road name of the
	 * last fix, and only when both are empty a reverse-geocoding request whose callbacks speak.
	 */
	public static void speakCurrentRoad() {
		LocationInfo lastLocation = LocationController.getLastLocation();
		if (lastLocation == null || lastLocation.getLocation() == null) {
			// 未能获取当前位置
			AISpeechController.getInstance().speakIfActive("暂时无法获取您的位置，请稍后再试。", "暂时无法获取您的位置，请稍后再试。");
			return;
		}
		String showName = null;
		// 导航中是否显示路名
		if (LocationController.getInstance().isNavigating()) {
			Page page = MapUtils.getCurrentPage();
			if (page != null && page instanceof NavPage) {
				String naviText = ((NavPage) page).getNaviText();
				if (EmptyUtils.isNotEmpty(naviText)) {
					showName = naviText;
				}
			}
		}
		if (EmptyUtils.isEmpty(showName)) {
			// 显示路名
			String roadName = lastLocation.getCurrerentRoadName();
			if (EmptyUtils.isNotEmpty(roadName)) {
				showName = roadName;
			}
		}
		if (EmptyUtils.isEmpty(showName)) {
			// 显示地址
			final Coordinate coordinate = new Coordinate();
			coordinate.setX((float) lastLocation.getLocation().getX());
			coordinate.setY((float) lastLocation.getLocation().getY());
			new ReGeocodeTask(MapUtils.getApplication(), coordinate)
					.setCallback(new ReGeocodeCallback(new TaskCallback() {
						@Override
						public void onResult(Object result) {
							// The geocoded name is preferred, and the address is used when the
							// name is empty. Without either, or on any failure, the reply just
							// says the current location is shown.
							if (!EmptyUtils.isEmpty(result) && result instanceof ReGeocodeQueryResult) {
								Poi poi = ((ReGeocodeQueryResult) result).getPoi();
								if (poi != null) {
									String name = poi.getName();
									if (EmptyUtils.isEmpty(name) && poi.getAddress() != null
											&& EmptyUtils.isNotEmpty(poi.getAddress().getAddress())) {
										name = poi.getAddress().getAddress();
									}
									String showName = name;
									if (EmptyUtils.isEmpty(name)) {
										showName = "已为您展示当前位置";
									} else {
										showName = "您正在" + name;
									}

									AISpeechController.getInstance().speakIfActive(showName, showName);
								} else {
									AISpeechController.getInstance().speakIfActive("已为您展示当前位置", "已为您展示当前位置");
								}
							} else {
								AISpeechController.getInstance().speakIfActive("已为您展示当前位置", "已为您展示当前位置");
							}
						}

						@Override
						public void onMessage(String message) {
							AISpeechController.getInstance().speakIfActive("已为您展示当前位置", "已为您展示当前位置");
						}

						@Override
						public void onFailure(String message, Throwable ex) {
							AISpeechController.getInstance().speakIfActive("已为您展示当前位置", "已为您展示当前位置");
						}
					})).startTask();
			return;
		}
		// A known road name is spoken with "您正行驶在" in front of it.
		showName = "您正行驶在" + showName;
		AISpeechController.getInstance().speakIfActive(showName, showName);
	}
	
	/**
	 * Saves the current position as a favorite (type 0), home (type 1) or company (type 2) after
	 * reverse geocoding. Every outcome attempts a save and speaks a reply.
	 */
	public static void addFavorAtCurrentLocation(final int type) {
		LocationInfo lastLocation = LocationController.getLastLocation();
		if (lastLocation == null || lastLocation.getLocation() == null) {
			// 未能获取当前位置
			AISpeechController.getInstance().speakIfActive("暂时无法获取您的位置，请稍后再试。", "暂时无法获取您的位置，请稍后再试。");
			return;
		}
		final Coordinate coordinate = new Coordinate();
		coordinate.setX((float) lastLocation.getLocation().getX());
		coordinate.setY((float) lastLocation.getLocation().getY());
		new ReGeocodeTask(MapUtils.getApplication(), coordinate)
				.setCallback(new ReGeocodeCallback(new TaskCallback() {
					@Override
					public void onResult(Object result) {
						// The spoken reply always uses "当前位置" (current location), not the geocoded
						// name.
						String locationName = "当前位置";
						if (!EmptyUtils.isEmpty(result) && result instanceof ReGeocodeQueryResult) {
							Poi poi = ((ReGeocodeQueryResult) result).getPoi();
							if (poi != null) {
								// The geocoded POI takes the exact fix coordinate before saving.
								poi.setCoord(coordinate);
								saveFavorOfType(type, poi);
								String showName = null;
								if (type == 0) {
									showName = String.format("已将%s加入收藏夹", locationName);
								} else {
									String posName = type == 1 ? "家" : "公司";
									showName = String.format("已将%s设为您的%s", locationName, posName);
								}

								AISpeechController.getInstance().speakIfActive(showName, showName);
							} else {
								// Without a geocoded POI, a bare POI is built from the coordinate
								// instead.
								saveLocationAsFavor(type, coordinate, locationName);
							}
						} else {
							saveLocationAsFavor(type, coordinate, locationName);
						}
					}

					@Override
					public void onMessage(String message) {
						saveLocationAsFavor(type, coordinate, "当前位置");
					}

					@Override
					public void onFailure(String message, Throwable ex) {
						saveLocationAsFavor(type, coordinate, "当前位置");
					}
				})).startTask();
	}
	
	/**
	 * Builds a POI with no uid or data id at the coordinate. Its name is locationName for a
	 * favorite and the home or company resource string otherwise.
	 */
	private static void saveLocationAsFavor(int type, Coordinate coordinate, String locationName) {
		if (coordinate == null) {
			return;
		}
		Poi poi = new Poi();
		
		if (type == 0) {
			poi.setName(locationName);
		}else{
			int id = type == 1 ? R.string.sogounav_my_home
					: R.string.sogounav_my_company;
			poi.setName(MapUtils.getStringById(id));
		}
		poi.setUid(null);
		poi.setDataId(null);
		poi.setCoord(coordinate);
		saveFavorOfType(type, poi);
		String showName = null;
		if (type == 0) {
			showName = String.format("已将%s加入收藏夹", locationName);
		} else {
			String posName = type == 1 ? "家" : "公司";
			showName = String.format("已将%s设为您的%s", locationName, posName);
		}
		AISpeechController.getInstance().speakIfActive(showName, showName);
		
	}
	
	/**
	 * Type 0 adds a favorite, returning false if one already exists for the POI. Types 1 and 2 set
	 * home or work through updateMyPlace, and other types return false. A toast confirms any
	 * success.
	 */
	public static boolean saveFavorOfType(final int type, final Poi poi) {
		if(poi == null){
			return false;
		}
		boolean result = false;
		if (type == 0) {
			if (ServiceLocator.getFavoriteStore().findFavorByPoi(poi) != null) {
				result = false;
			} else {
				FavorSyncPoiBase base = FavoriteAgent.createPoiFavorite(poi);
				result = FavoriteAgent.addPoiFavorite(base, false, false);
				if (result) {
					// A new favorite is shown on the map and added to the store only after the add
					// succeeded.
					ServiceLocator.getFavoriteStore().showFavorPoi(base);
					ServiceLocator.getFavoriteStore().addFavorInfo(base);
				}
			}
		} else if (type == 1) {
			result = FavoriteAgent.updateMyPlace("MY_HOME", poi, false);
		} else if (type == 2) {
			result = FavoriteAgent.updateMyPlace("MY_WORK", poi, false);
		}
		if (result) {
			MessageToastManager.CustomToast.showResText(R.string.sogounav_common_add_favorite_success,
					0).show();
		}
		return result;
	}
	
	/**
	 * Only the navigation page can handle a road name. Otherwise, or for an empty name, a
	 * not-found reply is spoken.
	 */
	public static void navigateToRoad(final String name) {
		Page page = MapUtils.getCurrentPage();
		if (page == null || !(page instanceof NavPage) || EmptyUtils.isEmpty(name)) {
			String value = "抱歉，没有找到相关道路，无法支持。";
			AISpeechController.getInstance().speakIfActive(value, value);
			return;
		}
		((NavPage) page).addDataListener(name, new NavPage.ResultCallback() {
			@Override
			public void onResult(String voice, String tts) {
				AISpeechController.getInstance().speakIfActive(voice, tts);
			}

		});
	}

	/**
	 * Speaks and returns the current route's destination, with the user's own home or company
	 * reworded by replaceSelfReference. The default apology is used when no named end point
	 * exists.
	 */
	public static String speakDestination() {
		String result = "抱歉，没有获取到您的目的地。";
		Page page = MapUtils.getCurrentPage();
		if (page != null && (page instanceof RouteDriveDetailPage || page instanceof NavPage)) {
			if (RouteManager.getInstance().getDriveRouteState() != null) {
				DriveRouteState driveState = RouteManager.getInstance().getDriveRouteState();
				InputPoi userEndPoi = driveState.getEndPoi();
				if (userEndPoi != null && EmptyUtils.isNotEmpty(userEndPoi.getName())) {
					result = "您正在前往" + replaceSelfReference(userEndPoi.getName());
				}
			}
		}
		AISpeechController.getInstance().speakIfActive(result, result);
		return result;
	}
	
	/**
	 * During navigation, the page's remaining count is used, falling back to the route's total
	 * when the page reports a negative number. Example: 3 gives "还有3个红绿灯". Outside navigation,
	 * only the route detail page answers, with the total.
	 */
	static String queryRemainingLights() {
		String value = "抱歉，暂时无法剩余红绿灯相关信息";
		Page page = MapUtils.getCurrentPage();
		if (LocationController.getInstance().isNavigating()) {
			if (page != null && page instanceof NavPage) {
				int num = ((NavPage) page).getTrafficLightNum();
				if (num < 0) {
					DriveRouteState driveState = RouteManager.getInstance().getDriveRouteState();
					if (driveState != null && driveState.getSelectedRoute() != null && driveState.getSelectedRoute().getTrafficLightCount() >= 0) {
						num = driveState.getSelectedRoute().getTrafficLightCount();
					}
				}
				if (num >= 0) {
					value = "还有" + num + "个红绿灯";
				}
			}

		} else {
			if (page != null && page instanceof RouteDriveDetailPage) {
				DriveRouteState driveState = RouteManager.getInstance().getDriveRouteState();
				if (driveState != null && driveState.getSelectedRoute() != null && driveState.getSelectedRoute().getTrafficLightCount() >= 0) {
					int num = driveState.getSelectedRoute().getTrafficLightCount();
					value = "全程共" + num + "个红绿灯";
				}
			}
		}
		AISpeechController.getInstance().speakIfActive(value, value);
		return value;
	}
	
	/**
	 * During navigation the page's current limit is read; otherwise the last fix is used. Only a
	 * value above zero is spoken, as in "当前道路限速60公里" for 60.
	 */
	static String querySpeedLimit() {
		String value = "抱歉，暂时无法获取限速值";
		if (LocationController.getInstance().isNavigating()) {
			Page page = MapUtils.getCurrentPage();
			if (page != null && page instanceof NavPage) {
				int speed = ((NavPage) page).getCurrentSpeedMode();
				if (speed > 0) {
					value = "当前道路限速" + speed + "公里";
				}
			}
		} else {
			LocationInfo lastLocation = LocationController.getLastLocation();
			if (lastLocation != null && lastLocation.getSpeedLimit() > 0) {
				value = "当前道路限速" + lastLocation.getSpeedLimit() + "公里";
			}
		}
		AISpeechController.getInstance().speakIfActive(value, value);
		return value;
	}
	
	static void openPersonalHelp(Bundle bundle) {
		// Does nothing while the drive restriction check reports true.
		if (DriveRestrictionChecker.checkDriveRestriction()) {
			return;
		}
		
		JSWebInfo jsWebInfo = new JSWebInfo();
        // The help URL is encoded and passed in a JSWebInfo under "extra.jsweb.info". A null
        // bundle is replaced by a new one.
        jsWebInfo.mURL = CharsetConverter
                .encode(MapConfig.getConfig().getPersonalSoreHelpInfo().getPersonalCenterHelpUrl());
        jsWebInfo.mTitle = MapUtils.getMainActivity().getResources().getString(
                R.string.sogounav_personal_core_help);
        jsWebInfo.mType = 0;
        jsWebInfo.mBackBtnStyle = 0;
        if(bundle==null){
        	bundle= new Bundle();
        }
        bundle.putSerializable("extra.jsweb.info", jsWebInfo);
        
        MapUtils.openPage(SettingsHelpFragment.class,bundle);
    }
	
	/**
	 * Handles a named personal-center or mode action and returns the reply. A null return means
	 * the reply is spoken elsewhere or was not available.
	 */
	static String openPersonalHome(String value){
		String reply = SpeechConfig.unsupportedOperationPrompt;
		if(EmptyUtils.isNotEmpty(value)){
			Page page = MapUtils.getCurrentPage();
			// On the detail page, switching schemes picks the next route and replans when there is
			// none. On the navigation page, it always replans.
			if("change_scheme".equals(value) && page != null){
				String scheme = "抱歉，暂无路线方案。";
				if (page instanceof RouteDriveDetailPage) {
					scheme = ((RouteDriveDetailPage) page).switchToNextRoute();
					if (EmptyUtils.isEmpty(scheme)) {
						return updateRouteAndSpeak();
					}
				} else if (page instanceof NavPage) {
					return updateRouteAndSpeak();
				}
				AISpeechController.getInstance().speakIfActive(scheme, scheme);
				return scheme;
			}
			
			// Returns null because the geocoding callback speaks the reply.
			if("favorite_location".equals(value)){
				addFavorAtCurrentLocation(0);
				return null;
			}
			
			// Mode names go through handleVoiceCommand with fromUser false, so its reply array is
			// spoken here instead.
			if("homepage".equals(value)){
				// 切换至首页
				String[] homepage = SpeechHelper.handleVoiceCommand("回首页",false);
				if (homepage != null && homepage.length == 2) {
					AISpeechController.getInstance().speakIfActive(homepage[0], homepage[1]);
					return homepage[0];
				}
				return null;
			}
			if("daytime_mode".equals(value)){
				String[] dayNight = SpeechHelper.handleVoiceCommand("白天模式",false);
				if (dayNight != null && dayNight.length == 2) {
					AISpeechController.getInstance().speakIfActive(dayNight[0], dayNight[1]);
					return dayNight[0];
				}
				return null;
			}
			if("night_mode".equals(value)){
				String[] dayNight = SpeechHelper.handleVoiceCommand("黑夜模式",false);
				if (dayNight != null && dayNight.length == 2) {
					AISpeechController.getInstance().speakIfActive(dayNight[0], dayNight[1]);
					return dayNight[0];
				}
				return null;
			}
			if("eco_mode".equals(value)){
				String[] dayNight = SpeechHelper.handleVoiceCommand("省电模式",false);
				if (dayNight != null && dayNight.length == 2) {
					AISpeechController.getInstance().speakIfActive(dayNight[0], dayNight[1]);
					return dayNight[0];
				}
				return null;
			}
			if("projection_mode".equals(value)){
				String[] dayNight = SpeechHelper.handleVoiceCommand("投影模式",false);
				if (dayNight != null && dayNight.length == 2) {
					AISpeechController.getInstance().speakIfActive(dayNight[0], dayNight[1]);
					return dayNight[0];
				}
				return null;
			}
			if("normal_mode".equals(value)){
				String[] dayNight = SpeechHelper.handleVoiceCommand("关闭省电模式",false);
				if (dayNight != null && dayNight.length == 2) {
					AISpeechController.getInstance().speakIfActive(dayNight[0], dayNight[1]);
					return dayNight[0];
				}
				return null;
			}
			// Page-opening actions are refused during navigation.
			if(page != null && page instanceof NavPage){
				reply = "导航中暂不支持，请先退出导航";
				AISpeechController.getInstance().speakIfActive(reply, reply);
				return reply;
			}

			Bundle bundle = new Bundle();
			bundle.putBoolean("voice.keep.show.speech.view", true);
			boolean openPage = false;
			Class<? extends Page> pageClass = null;
			// Codes: "f" favorites, "lm" offline maps, "tv" violation check, "h" usage guide, "s"
			// settings. An unknown code leaves the unsupported prompt as the reply.
			if("f".equals(value)){
				pageClass = FavoriteFragment.class;
				reply = "已为您打开收藏夹";
			}else if("lm".equals(value)){
				pageClass = CityPackDownloadedFragment.class;
				reply = "已为您打开离线地图";
			}else if("tv".equals(value)){
				// The violation check is refused while isSdlActive reports true. Otherwise it
				// opens directly and replies at once.
				if (MapUtils.isSdlActive()) {
					reply = SpeechConfig.unsupportedOperationPrompt;
					AISpeechController.getInstance().speakIfActive(reply, reply);
					return reply;
				} else {
					PersonalCorePage.openViolationCheck(null , true);
				}
				reply = "已为您打开违章查询";
				AISpeechController.getInstance().speakIfActive(reply, reply);
                return reply;
			} else if("h".equals(value)){
				reply = "已为您打开使用指南";
				openPage = true;
			} else if("s".equals(value)){
				pageClass = SettingsFragment.class;
				reply = "已为您打开设置页面";
			}
			// The help guide goes through openPersonalHelp. Other pages open with the bundle that
			// keeps the speech view.
			if(pageClass != null || openPage){
			    MapUtils.getCurrentPage();
				if(openPage){
					openPersonalHelp(bundle);
				}else{
					MapUtils.openPage(pageClass,bundle);
				}
			}
		}
		AISpeechController.getInstance().speakIfActive(reply, reply);
		return reply;
	}
	
	/**
	 * The page listener speaks guidance when login is needed or car data is missing or outdated.
	 * Opening the violation page only sets violationPending, which announceViolationInfo consumes.
	 */
	static void openViolationQuery(boolean onlyList) {
		if (MapUtils.isSdlActive()) {
			String reply = SpeechConfig.unsupportedOperationPrompt;
			AISpeechController.getInstance().speakIfActive(reply, reply);
			return;
		}
		 PersonalCorePage.openViolationCheck(new PersonalCorePage.PageListener(){

				@Override
				public void onOpenLoginPage() {
					String value = "登录后才能查看违章相关信息。";
				    AISpeechController.getInstance().speakIfActive(value, value);
					
				}

				@Override
				public void onOpenAddCarPage() {
					String value = "请先登记您的车辆相关信息。";
				    AISpeechController.getInstance().speakIfActive(value, value);
				}

				@Override
				public void onOpenViolationPage() {
					violationPending = true;
				}

				@Override
				public void onOpenUpdateCarPage() {
					String value = "车辆信息有误，请更新后再使用语音，再见。";
				    AISpeechController.getInstance().speakIfActive(value, value);
				}
	            
	        }, onlyList);
	}
	
	/**
	 * Set when the violation page opens by voice; read and cleared by announceViolationInfo.
	 */
	private static boolean violationPending = false;
	
	/**
	 * 查询完毕后通知语音播报
	 */
	public static synchronized void announceViolationInfo() {
		// Answers once per pending request, and only while speech is active. The flag is cleared
		// before the car data is read.
		if (!AISpeechController.getInstance().isSpeechActive()) {
			return;
		}
		if (!violationPending) {
			return;
		}
		violationPending = false;
		
		String value = "已为您打开违章页面，请进行查看相关信息。";
		// No cars, no list or an empty car list all produce a prompt to register a car.
		if (CarInfoManager.getCarCount() <= 0) {
			value = "请先登记您的车辆相关信息。";
		} else {
			PersonalCarList carList = CarInfoManager.loadCarList();
			if (carList == null) {
				value = "请先登记您的车辆相关信息。";
			} else {
				List<PersonalCarInfo> cars = carList.getCars();
				if (cars != null && cars.size() > 0) {
					int count = cars.size();
					if (count == 1) {
						String tmp = buildViolationText(cars.get(0), true, null);
						if (EmptyUtils.isNotEmpty(tmp)) {
							value = tmp;
						}
					} else {
						// When there are several cars, only the first two are considered.
						PersonalCarInfo car1 = cars.get(0);
						PersonalCarInfo car2 = cars.get(1);
						if (!EmptyUtils.isEmpty(car1.getPlateNumber()) 
							&& !EmptyUtils.isEmpty(car2.getPlateNumber())) {
                            StringBuilder sb = new StringBuilder();
							String plate1 = car1.getPlateNumber();
							String plate2 = car2.getPlateNumber();
							String lastChar1 = plate1.substring(plate1.length() - 1);
							String lastChar2 = plate2.substring(plate2.length() - 1);
							String[] platePostfix = null;
							// When both plates exist, their distinct endings are spoken. A partial
							// or empty split falls back to each plate's last character.
							platePostfix = splitPlateSuffix(plate1, plate2);
							if (platePostfix == null || platePostfix.length != 2 
								|| EmptyUtils.isEmpty(platePostfix[0]) || EmptyUtils.isEmpty(platePostfix[1])) {
								platePostfix = null;
							}
							// No violations on either car gives one combined sentence. One car
							// with violations speaks only that car. Both with violations join two
							// texts, with the page hint only after the second.
							if(!hasViolation(car1) && !hasViolation(car2)){
								sb.append("您尾号");
								sb.append(platePostfix == null ? lastChar1 : platePostfix[0]);
								sb.append("和尾号");
								sb.append(platePostfix == null ? lastChar2 : platePostfix[1]);
								sb.append("的车,");
								sb.append("暂未查到违章记录。");
								value = sb.toString();
							}else if(hasViolation(car1)&& !hasViolation(car2)){
								String tmp = buildViolationText(car1, true, platePostfix == null ? null : platePostfix[0]);
								if (EmptyUtils.isNotEmpty(tmp)) {
									value = tmp;
								}
							}else if(!hasViolation(car1) && hasViolation(car2)){
								String tmp = buildViolationText(car2, true, platePostfix == null ? null : platePostfix[1]);
								if (EmptyUtils.isNotEmpty(tmp)) {
									value = tmp;
								}
							}else{
							    String part1 = buildViolationText(car1, false, platePostfix == null ? null : platePostfix[0]);
							    if (EmptyUtils.isNotEmpty(part1)) {
									sb.append(part1);
								}
							    String part2 = buildViolationText(car2, true, platePostfix == null ? null : platePostfix[1]);
							    if (EmptyUtils.isNotEmpty(part2)) {
							    	if(EmptyUtils.isNotEmpty(sb.toString())){
							    		sb.append(",");
							    	}
									sb.append(part2);
								}
							    if (EmptyUtils.isNotEmpty(sb.toString())) {
							    	value = sb.toString();
								}
							}
						}else if(EmptyUtils.isEmpty(car1.getPlateNumber()) && EmptyUtils.isNotEmpty(car2.getPlateNumber())){
							// With a single usable plate, only that car is described. With neither
							// plate, the default text stays.
							String tmp = buildViolationText(car2, true, null);
							if (EmptyUtils.isNotEmpty(tmp)) {
								value = tmp;
							}
						}else if(EmptyUtils.isEmpty(car2.getPlateNumber()) && EmptyUtils.isNotEmpty(car1.getPlateNumber())){
							String tmp = buildViolationText(car1, true, null);
							if (EmptyUtils.isNotEmpty(tmp)) {
								value = tmp;
							}
						}
					}
				}else{
					value = "请先登记您的车辆相关信息。";
				}
			}
		}
		if (EmptyUtils.isNotEmpty(value)) {
			AISpeechController.getInstance().speakIfActive(value,value);
		}
	}
	
	/**
	 * Returns true when the car has at least one violation record.
	 */
	private static boolean hasViolation(PersonalCarInfo car) {
		if (car != null && car.getPersonalViolationInfo() != null 
				&& car.getPersonalViolationInfo().getViolations() != null 
					&& car.getPersonalViolationInfo().getViolations().size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns "" without a plate, and also when violations exist but no time can be found.
	 */
	private static String buildViolationText(PersonalCarInfo car, boolean showTip, String postfix) {
		if (car == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		
		if (EmptyUtils.isNotEmpty(car.getPlateNumber())) {
			String lastChar = car.getPlateNumber();
			// The spoken ending is the given postfix, or the plate's last character when none is
			// given.
			if (EmptyUtils.isEmpty(postfix)) {
				lastChar = car.getPlateNumber().substring(car.getPlateNumber().length() - 1);
			} else {
				lastChar = postfix;
			}
			sb.append("您尾号");
			sb.append(lastChar);
			sb.append("的车,");
			if (car.getPersonalViolationInfo() == null || car.getPersonalViolationInfo().getViolations() == null 
					|| car.getPersonalViolationInfo().getViolations().size() <= 0) {
				sb.append("暂未查到违章记录。");
			}else{
				List<ViolationInfo> violations = car.getPersonalViolationInfo().getViolations();
				String time = getLatestViolationTime(violations);
				if(EmptyUtils.isEmpty(time)){
					time = car.getPersonalViolationInfo().getViolations().get(0).getTime();
				}
				// An empty time discards the sentence built so far.
				if(EmptyUtils.isEmpty(time)){
					sb = new StringBuilder();
				}else{
					sb.append("最新一次违章在");
					sb.append(time);
				    if(showTip){
				        sb.append(",请在页面中查看具体信息。");
				    }
				}
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Picks the violation with the largest timestamp by String.compareTo and formats it as a
	 * Chinese date. If formatting throws, that record's raw time string is kept.
	 */
	private static String getLatestViolationTime(List<ViolationInfo> violations) {
		String timestamp = null;
		String time = null;
		if (violations != null && violations.size() > 0) {
			for (ViolationInfo vInfo : violations) {
				if (timestamp == null || vInfo.getTimestamp().compareTo(timestamp) > 0) {
					timestamp = vInfo.getTimestamp();
					time = vInfo.getTime();
				}
			}
			try {
				if(EmptyUtils.isNotEmpty(timestamp)){
					time = TimeUtils.formatChineseDate(Long.valueOf(timestamp));
				}
			} catch (Exception e) {
			}

			return time;
		}
		return null;
	}

	/**
	 * 从末尾比较两个车牌，截取到第一个不同字符处的后缀
	 */
	private static String[] splitPlateSuffix(String plate1, String plate2) {
		// Walks both plates from the end until the characters differ, then returns each plate from
		// that point on. Example: "AB1234" and "AB1534" give "234" and "534".
		int length1 = plate1.length();
		int length2 = plate2.length();
		String[] suffixes = new String[2];
		int offset = -1;
		for (int index1 = length1 - 1; index1 >= 0; index1--) {
			offset++;
			int index2 = length2 - 1 - offset;
			// When plate2 runs out first, plate2 is returned whole. Example: "A12" and "12" give
			// "A12" and "12".
			if (index2 < 0) {
				suffixes[0] = plate1.substring(index1);
				suffixes[1] = plate2;
				break;
			}
			if (plate2.charAt(index2) != plate1.charAt(index1)) {
				suffixes[0] = plate1.substring(index1);
				suffixes[1] = plate2.substring(index2);
				break;
			}
			// When plate1 runs out while still matching, plate1 is returned whole and plate2
			// starts one character earlier where possible. Example: identical "A1" and "A1" give
			// "A1" and "A1".
			if (index1 == 0) {
				suffixes[0] = plate1;
				suffixes[1] = plate2.substring(index2 > 0 ? index2 - 1 : 0);
				break;
			}
		}
		return suffixes;
	}
	
	/**
	 * Formats milliseconds as "MM : SS" with no hour field. Example: 125000 gives "02 : 05", and
	 * 3725000 gives "62 : 05". Zero or negative input gives "".
	 */
	public static String formatDuration(long time) {
		if (time > 0) {
			int seconds = (int) (time / 1000);
			int second = seconds % 60;
			int minute = seconds / 60;
			return (minute < 10 ? "0" : "") + String.valueOf(minute) + " : " + (second < 10 ? "0" : "")
					+ String.valueOf(second);
		}
		return "";
	}
	
	/**
	 * Returns 0 unless the result came from voice and carries a String extra. In that case the
	 * last POI whose data id contains the extra wins. Example: ids "x1" and "ax1" with extra "x1"
	 * give 1.
	 */
	public static int findVoiceSelectedIndex(PoiQueryResult result, List<Poi> poiList){
		int index = 0;
		if(poiList != null && poiList.size() > 0){
			if(result != null && result.getPoiResults() != null 
					&& result.getPoiResults().isFromVoiceResult() && EmptyUtils.isNotEmpty(result.getPoiResults().getExtraObj())){
				
				Object extraObj = result.getPoiResults().getExtraObj();
				if(extraObj instanceof String){
					String extraStr = (String) extraObj;
					int count = poiList.size();
					if(count > 0){
						for(int i = 0; i < count; i++){
							String dataId = poiList.get(i).getDataId();
							if(EmptyUtils.isNotEmpty(dataId) && dataId.contains(extraStr)){
								index = i;
							}
						}
					}
				}
			}
		}
		return index;
	}
    /**
     * 根据偏好设置更新路线规避选项
     * 
     * @param drivePrefer
     */
    public static void applyRouteSettings(int drivePrefer) {
    	SpeechLogger.log("initRouteDriveSettings="+drivePrefer);
        if (drivePrefer < 0) {
            return;
        }

        // Preferences 4, 7 and 10 set avoid-jam only, 2 sets avoid-highway only and 5 sets
        // avoid-fee only. Other non-negative values leave all three flags unchanged.
        if (drivePrefer == 4 || drivePrefer == 7 || drivePrefer == 10) {
            DriveSettingsDialog.avoidJam = true;
            DriveSettingsDialog.avoidFee = false;
            DriveSettingsDialog.avoidHighway = false;
        }else if(drivePrefer == 2){
            DriveSettingsDialog.avoidJam = false;
            DriveSettingsDialog.avoidFee = false;
            DriveSettingsDialog.avoidHighway = true;
        }else if(drivePrefer == 5){
            DriveSettingsDialog.avoidJam = false;
            DriveSettingsDialog.avoidFee = true;
            DriveSettingsDialog.avoidHighway = false;
        }
    }
    
    /**
     * 按当前终点和途经点重新规划路线，并返回提示文本
     */
	private static String updateRouteAndSpeak() {
		// Replans to the current end point and the first via point. Without an end coordinate, it
		// returns the unsupported prompt instead.
		DriveRouteState driveState = RouteManager.getInstance().getDriveRouteState();

		if (driveState == null || driveState.getEndPoi() == null || driveState.getEndPoi().getCoord() == null) {
			return SpeechConfig.unsupportedOperationPrompt;
		}
		SpeechPoi endPoi = new SpeechPoi();
		endPoi.name = driveState.getEndPoi().getName();
		endPoi.tipText = "路线已更新";
		endPoi.longitude = driveState.getEndPoi().getCoord().getX();
		endPoi.latitude = driveState.getEndPoi().getCoord().getY();

		// Only the first via point is kept, and only when it has a coordinate.
		SpeechPoi viaPoi = null;
		if (driveState.getViaPoiList() != null && driveState.getViaPoiList().size() > 0) {
			InputPoi vp = driveState.getViaPoiList().get(0);
			if (vp != null && vp.getCoord() != null) {
				viaPoi = new SpeechPoi();
				viaPoi.name = vp.getName();
				viaPoi.longitude = vp.getCoord().getX();
				viaPoi.latitude = vp.getCoord().getY();
			}
		}

		// routeToPois receives a null start. The end POI's tip text is returned as the reply.
		AISpeechController.getInstance().routeToPois(null, endPoi, viaPoi);
		return endPoi.tipText;
	}
	
	/**
	 * Adapts a reverse-geocoding task callback to TaskCallback. A result goes to onResult, success
	 * goes to onMessage with the task id as the message, and an error goes to onFailure.
	 */
	public static class ReGeocodeCallback extends DialogAsyncTask.Callback2<ReGeocodeQueryResult> {

		private TaskCallback callback;

		ReGeocodeCallback(TaskCallback callback) {
			this.callback = callback;
		}

		@Override
		protected void onResult2(String taskId, ReGeocodeQueryResult result) {
			super.onResult2(taskId, result);
			if (callback != null) {
				callback.onResult(result);
			}
		}

		@Override
		protected void onSuccess(String taskId) {
			super.onSuccess(taskId);
			if (callback != null) {
				callback.onMessage(taskId);
			}
		}

		@Override
		protected void onError(String taskId, Throwable e) {
			super.onError(taskId, e);
			if (callback != null) {
				callback.onFailure(taskId, e);
			}
		}
	}
}
