/*
 * Runs one turn-by-turn navigation session as an Android Service and lets the rest of the app
 * drive it through the static getInstance handle set in onCreate. The public startNavi resets
 * per-session counters and builds a fresh NaviController wired to the inner NaviEventListener. It
 * then switches LocationController into navigation mode, queues setRoute on the location thread
 * and raises a foreground notification. Engine callbacks update shared fields (route, snapshot,
 * last location, travelled distance, traffic-light count, avoid-jam rule) and relay events to two
 * Vectors of registered listeners; each route point also feeds a compact summary to a floating
 * window and/or a broadcast. Weather lookups and spoken warnings go through mNaviHandler messages,
 * and stopNavi reverses startNavi before clearing listeners and route state.
 */
package com.evrovan.map.android.sogounav.navi.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.GetWeatherTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.asynctasks.GetWeatherTask.GetWeatherListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.notification.Notifications;
import com.evrovan.map.android.sogounav.NavLogCallBackImpl;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.aispeech.RouteResultInfo;
import com.evrovan.map.android.sogounav.navi.drive.NavInfoFetchImpl;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.navi.service.Park.EndParkInfo;
import com.evrovan.map.android.sogounav.navi.service.Park.OnParkCallbackListener;
import com.evrovan.map.android.sogounav.navi.service.SimpleNaviInfo.State;
import com.evrovan.map.android.sogounav.navi.service.window.NaviFloatWindowManager;
import com.evrovan.map.android.sogounav.navi.service.window.NaviFloatWindowManager.OnWindowClickListener;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.datacollect.traffic.TrafficCollector;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.GasStation;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.TrafficLight;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.EWeatherType;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.WeatherInfo;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.mobile.naviengine.NavigationLocation;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.ImitationGps;
import com.evrovan.map.navi.drive.NavGasStation;
import com.evrovan.map.navi.drive.NavParseUtil;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;
import com.evrovan.map.navi.drive.NaviController.QueryType;
import com.evrovan.map.navi.drive.NaviController.ReRouteType;
import com.evrovan.map.navi.drive.NaviEventListener;
import com.evrovan.naviservice.protoc.TrafficProtoc;
import com.evrovan.naviservice.protoc.TrafficProtoc.RouteUpdateRule;

import java.util.List;
import java.util.Vector;

/**
 * 导航后台服务，同时是导航的对外管理类。部分对外方法必须加锁，避免多线程带来的问题。
 */
public class NaviService extends Service {

	
	private static final String TAG = "NaviService";
	/**
	 * Broadcast mode: 0 after setBroadcastTypeComplete, 1 after setBroadcastTypeSimple. The value
	 * 1 makes processWarnTips and handleWeatherMessage skip their spoken altitude and weather
	 * warnings.
	 */
	public int currentBroadCastMode = 0;
	/**
	 * Last route index relayed through onArrawShow. -1 means nothing was relayed yet, so the next
	 * onProgressUpdate always gets through; start, stop and a successful reroute reset it.
	 */
	int mLastArrawIndex = -1;
	/**
	 * Index of the active route inside the query result: set by startNavi and onRouteQueryRetry,
	 * and reset to 0 after a successful reroute.
	 */
	private int mDriveRouteIndex = 0;
	private int mHintDriverTiredDis;
	private boolean hasHintDriverTired;// 疲劳驾驶提示标示
	private boolean isOffline;
	private int usrSelLink;

	/**
	 * Set in onCreate and cleared in onDestroy; read through the class-locked getInstance.
	 */
	private static NaviService mInstance;
	private DriveQueryParams mDriveQueryParams;
	private LocationInfo mLastLocationInfo;

	/**
	 * Replaced by a new controller on every startNavi. stopNavi stops it but keeps the reference,
	 * so calls that check it for null still reach the stopped controller.
	 */
	private NaviController mNaviController;
	private LocationController mLocationController;
	private RouteInfo mRouteInfo;
	/**
	 * Rebuilt by every startNavi and nulled by stopNavi. Engine callbacks keep it current, and it
	 * is handed to each listener as soon as the listener registers.
	 */
	private NaviSnapshot mNaviSnapshot;
	public static final String ACTION_SERVICE_NAVI_START = "sogounav.action.service.NAVI_START";
	public static final String ACTION_SIMPLE_NAVI_INFO = "sogounav.action.SIMPLE_NAVI_INFO";
	public static final String EXTRA_SIMPLE_NAVI_INFO = "SIMPLE_NAVI_INFO";
	private NaviFloatWindowManager mNaviFloatWindowManager;
	/**
	 * Callbacks from the floating window: closing it hides the window, and a tap on the layout
	 * turns on random heading drift of the simulated GPS, but only in debug builds.
	 */
	OnWindowClickListener onWindowClickListener = new OnWindowClickListener() {

		@Override
		public void onClose() {
			hideNaviFloatWindow();
		}

		@Override
		public void onLayoutClick() {
			if (Global.DEBUG) {
				// 模拟航向角
				ImitationGps.enableRandomDrift();
			}
		}
	};

	/**
	 * Session flag, written only by setNaving from startNavi and stopNavi and read through the
	 * synchronized isNaving.
	 */
	private boolean isNaving = false;
	private Park mPark = new Park();

	// 是否启动发送导航浮窗数据
	private boolean enableSampleNaviInfo = false;
	// 是否启动广播发送数据
	private boolean enableBroadcastSampleNaviInfo = false;
	// 是否启动显示导航浮窗
	private boolean enableNaviFloatWindow = false;
	private TrafficProtoc.RouteUpdateRule mRouteUpdateRule; // 实时规避拥堵规则
	/**
	 * Gas station chosen for a via reroute that has not finished yet. A successful via reroute
	 * copies it into NavStateConstant.mViaGasStaion; a failed via reroute or a cancelled via point
	 * clears it.
	 */
	public NavGasStation mViaTmpGasStaion;

	/**
	 * Receives every navigation-engine event. Most handlers log the event and relay it, often
	 * under a different callback name, to each NaviInfoCallbackListener or NaviLocationListener in
	 * list order. Others also update the route, snapshot, distance and warning state used by the
	 * per-point processing below.
	 */
	private NaviEventListener mNaviMapListener = new NaviEventListener() {

		@Override
		public void onNaviPause() {
		}

		@Override
		public void onRouteReplanned(DriveQueryResult driveQueryResult, boolean isReroute, ReRouteType reRouteType) {
			if (null != mNaviController) {
				mNaviController.rerouteWithResult(driveQueryResult, isReroute, reRouteType);
			}
		}

		@Override
		public void onNaviStart() {
		}

		// Window for the float-window summary: a queued service area is shown only while the car
		// is more than 0 and less than this many distance-to-end units before it.
		private static final int DIS_SHOW_SERVICE_AREA = 5100;

		// 电子眼队列
		public Vector<CameraInfo> cameraInfos = new Vector<CameraInfo>();

		// Service areas reported by onTextGuidance, kept in arrival order and emptied by
		// onNaviEnabled.
		public Vector<ServiceInfo> serviceInfos = new Vector<ServiceInfo>();

		// Turns the route index into a shape-point coordinate (null if out of range) and relays it
		// as onMapZoomIn together with the arrival flag.
		@Override
		public void onSoundToggled(int index, boolean isArrive) {
			Coordinate coordinate = getCoordFromRouteByIndex(mRouteInfo, index);
			SogouMapLog.e(TAG, "boss onMapZoomIn index " + coordinate);
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onMapZoomIn(coordinate, isArrive);
				}
			}
		}

		@Override
		public void onDelayChanged(int index) {
			Coordinate coordinate = getCoordFromRouteByIndex(mRouteInfo, index);
			SogouMapLog.e(TAG, "boss onMapZoomOut index " + coordinate);
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onMapZoomOut(coordinate);
				}
			}
		}

		@Override
		public void onNaviStop() {
			SogouMapLog.e(TAG, "boss onArrawErase");
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onArrawErase();
				}
			}
		}

		// Relays onArrawShow only when the index changes, so repeated progress reports for the
		// same index reach listeners only once.
		@Override
		public void onProgressUpdate(int index, int turnSignIndex) {
			if (mLastArrawIndex != index) {
				SogouMapLog.e(TAG, "boss onArrawShow index " + index);
				if (mNaviInfoCallbackListeners != null) {
					for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
						mNaviInfoCallbackListeners.get(i).onArrawShow(index);
					}
				}
				mLastArrawIndex = index;
			}
		}

		@Override
		public void onArrival() {
			SogouMapLog.e(TAG, "boss onGarminErase");
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onGarminErase();
				}
			}
		}

		@Override
		public void onGarminInfo(GarminInfo garminInfo) {
			SogouMapLog.e(TAG, "boss onGarminShow");
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onGarminShow(garminInfo);
				}
			}
		}

		@Override
		public void onDistanceUpdate(double percent, int leftMeter) {
			SogouMapLog.e(TAG, "boss onGarminPercentageUpdate");
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onGarminPercentageUpdate(percent, leftMeter);
				}
			}
		}

		@Override
		public void onReroute() {
			SogouMapLog.e(TAG, "boss onRoundaboutErase");
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onRoundaboutErase();
				}
			}
		}

		@Override
		public void onCoordinatesUpdate(Coordinate[] shapePoints) {
			SogouMapLog.e(TAG, "boss onRoundaboutShow");
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onRoundaboutShow(shapePoints);
				}
			}
		}

		// Drops the head of the camera queue before relaying onCameraErase, so the head is always
		// the next unerased camera that processSampleNaviInfo shows.
		@Override
		public void onIndexChanged(int index) {
			SogouMapLog.e(TAG, "boss onCameraErase");
			if (cameraInfos != null && cameraInfos.size() > 0) {
				cameraInfos.remove(0);
			}
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onCameraErase();
				}
			}
		}

		// Wraps the alert in a CameraInfo, appends it to the tail of the queue, and relays the
		// same object to every listener through onCameraShow.
		@Override
		public void onCameraAlert(int index, int meter, int speed, Coordinate location, int type) {
			SogouMapLog.e(TAG, "boss onCameraShow speed " + speed);
			CameraInfo cameraInfo = new CameraInfo();
			cameraInfo.setDisToEnd(meter);
			cameraInfo.setLimitSpeed(speed);
			cameraInfo.setLocation(location);
			cameraInfo.setType(type);
			if (cameraInfos != null) {
				cameraInfos.add(cameraInfo);
			}
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onCameraShow(cameraInfo);
				}
			}
		}

		@Override
		public void onDistanceChanged(int type, int index) {
			SogouMapLog.e(TAG, "boss onTrafficSignErase type " + type + " index " + index);
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onDangerErase(type, index);
				}
			}
		}

		@Override
		public void onRangeChanged(int type, int index) {
			SogouMapLog.e(TAG, "boss onTrafficSignShow type " + type + " index " + index);
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onDangerShow(type, index);
				}
			}
		}

		@Override
		public void onTagsUpdate(int[] lanes) {
			SogouMapLog.e(TAG, "boss onLanesShow");
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onLanesShow(lanes);
				}
			}
		}

		@Override
		public void onGpsLost() {
			SogouMapLog.e(TAG, "boss onLanesErase");
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onLanesErase();
				}
			}
		}

		@Override
		public void onNaviResume() {
		}

		// Each reported service area is queued, so it can later be matched by distance in
		// processSampleNaviInfo, and also relayed as onServiceAreaShow.
		@Override
		public void onTextGuidance(String name, int disToEnd, int state) {
			SogouMapLog.e(TAG, "boss onServiceAreaShow name " + name + " disToEnd " + disToEnd + " state " + state);
			if (serviceInfos != null) {
				ServiceInfo serviceInfo = new ServiceInfo(name, disToEnd, state);
				serviceInfos.add(serviceInfo);
			}
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onServiceAreaShow(name, disToEnd, state);
				}
			}
		}

		// Clears the whole service-area queue before relaying onServiceAreaErase.
		@Override
		public void onNaviEnabled(boolean isFade) {
			SogouMapLog.e(TAG, "boss onServiceAreaShow isFade " + isFade);
			if (serviceInfos != null) {
				serviceInfos.clear();
			}
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onServiceAreaErase(isFade);
				}
			}
		}

		boolean isYaw = false;
		boolean isLoading = false;

		// Marks the session as off route, pushes a YAW summary to the float window or broadcast
		// when summaries are enabled, and relays onYaw.
		@Override
		public void onQueryTypeChanged(QueryType naQueryState, ReRouteType reRouteType) {
			isYaw = true;
			setFloatWindowYaw();
			SogouMapLog.e(TAG, "boss onYaw reRouteType " + reRouteType);
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onYaw(naQueryState, reRouteType);
				}
			}
		}

		// Builds a summary carrying only a state and a localized text, with no distances, so
		// consumers can show the off-route state.
		private void setFloatWindowYaw() {
			if (enableSampleNaviInfo) {
				SimpleNaviInfo info = new SimpleNaviInfo();
				info.setVersion("1");
				State state = State.YAW;
				String summary = SysUtils.getString(R.string.sogounav_nav_yaw);
				info.setState(state);
				info.setSummary(summary);
				innerOnSimpleNaviInfo(info);
			}
		}

		// Handles the outcome of any replanning. Status 0 adopts the new route and resets
		// per-route state; any other status, or a null result, goes to the failure path.
		@Override
		public void onRouteQueryResult(DriveQueryResult drivequeryresult, int routeIndex, ReRouteType reRouteType) {
			// Only the nearest and along-route via reroutes are chosen by the app itself.
			boolean isAutoMatic = reRouteType == ReRouteType.TYPE_REROUTE_VIA_NEAREST || reRouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG;
			mRouteUpdateRule = null;
			if (drivequeryresult != null && drivequeryresult.getStatus() == 0) {
				// 重新调用路线之后重新展示箭头
				mLastArrawIndex = -1;
				mDriveRouteIndex = 0;
				// The new active route is taken from position 0 of the result.
				mRouteInfo = drivequeryresult.getRoutes().get(0);
				if (mRouteInfo != null) {
					// 更新导航过程中切换到的路线的离线状态
					isOffline = NavParseUtil.isCurrentOffLineScheme(mRouteInfo);
					if (mNaviSnapshot != null) {
						// 重新调用路线之后更新快照中的路线信息及离线状态
						mNaviSnapshot.setRouteInfo(mRouteInfo);
						mNaviSnapshot.setOffline(isOffline);
					}
					isYaw = false;
					isLoading = false;
					SogouMapLog.e(TAG, "boss onReRouteBack isAutoMatic " + isAutoMatic);
					if (mNaviInfoCallbackListeners != null) {
						for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
							mNaviInfoCallbackListeners.get(i).onRerouteSuccess(reRouteType, mRouteInfo, drivequeryresult);
						}
					}
					// Status 1 skips the new parking search and weather lookup; every other status
					// refreshes both for the new end point and the last known location.
					if (mockStatus != 1) {
						// 重新调用路线之后重新加载停车场及天气的信息
						mPark.searchPark(mRouteInfo.getEnd(), mRouteInfo, mOnParkCallbackListener);
						searchAndPlayWeather(getLastLocation(), 0);
					}
					// 在触发路线重新调用的时候，修改其参数的信息
					resetPassTrafficLightCount();
					procressReRoute(reRouteType, isAutoMatic, drivequeryresult);
					// Moves the distance counted on the old route into the cumulative total and
					// starts counting again. Example: 3000 carried over plus 1200 on the old route
					// gives 4200, the current counter returns to 0, and mLastDisToEnd = 0 makes
					// processLog treat the next point as a fresh baseline.
					mLastNavPassedLength += mNaviPassedLength;
					mNaviPassedLength = 0;
					mLastDisToEnd = 0;
				}
			} else {
				// A null result or a non-zero status is reported as a failure for the same reroute
				// type.
				onReRouteType(reRouteType);
			}
		}

		// Chooses the spoken confirmation for a successful reroute. Cancelling a via point and
		// setting a named other via point each speak a fixed sentence. The three via types commit
		// the pending gas station and also tell AISpeechController about the result, with the
		// destination coordinate.
		private void procressReRoute(ReRouteType reRouteType, boolean isAutoMaitic, DriveQueryResult result) {
			// 对重新调用路线成功之后的提示音
			String ttsStr;
			if (reRouteType == ReRouteType.TYPE_REROUTE_CANCEL_VIA) {
				ttsStr = SysUtils.getString(R.string.sogounav_navi_success_reroute_cancel_via);
				playWithTTS(ttsStr, 27, 0, 0);
				
				//语音引擎通知取消成功
				AISpeechController.getInstance().speakIfActive(ttsStr, ttsStr);
				mViaTmpGasStaion = null;
			}
			else if (reRouteType == ReRouteType.TYPE_REROUTE_VIA_OTHER && result != null
					&& result.getViaPoints().size() > 0 && NullUtils.isNotNull(result.getViaPoints().get(0).getName())) {
				// Only reached when the result has at least one via point and its first via point
				// has a name.
				String title = result.getViaPoints().get(0).getName();

				String viaOthertext = "已将"
						+ SpeechHelper.replaceSelfReference(title)
						+ "设为途经点。";
				playWithTTS(viaOthertext,
						27, 0, 0);

				//语音引擎通知设置途径点成功
				AISpeechController.getInstance().speakIfActive(viaOthertext, viaOthertext);
			}

			if (reRouteType == ReRouteType.TYPE_REROUTE_VIA || reRouteType == ReRouteType.TYPE_REROUTE_VIA_NEAREST || reRouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG) {
				// The pending station becomes the committed via station only here, after the via
				// reroute has succeeded.
				NavStateConstant.mViaGasStaion = mViaTmpGasStaion;
				if (isAutoMaitic) {
					// -1 marks an unknown distance; without a current location or a first via
					// point, the generic confirmation is spoken instead of one with a distance.
					float dis = (float) -1.0;
					if (mRouteInfo.getViaPoints() != null && mRouteInfo.getViaPoints().get(0) != null) {
						Poi nearestPoi = mRouteInfo.getViaPoints().get(0);
						LocationInfo locationInfo = LocationController.getCurrentLocationInfo();
						if (locationInfo != null && locationInfo.getLocation() != null) {
							// Straight-line distance from the current location to the first via
							// point of the new route. Example: 1234.7 is cut to 1234 before
							// NavUtil.parseDistance formats it for the sentence.
							dis = nearestPoi.getCoord().distanceTo(PointUtils.transEngineCoordToGeometryCoord(locationInfo.getLocation()));
						}
					}
					if (dis > (float) 0.0) {
						String disStr = NavUtil.parseDistance((int) dis);
						ttsStr = SysUtils.getString(R.string.sogounav_navi_success_reroute_via_nearest, disStr);
						if (reRouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG) {
							// 沿途加油站在前面加上前缀
							ttsStr = SysUtils.getString(R.string.sogounav_navi_success_reroute_via_along_pre) + ttsStr;
						}
					} else {
						ttsStr = SysUtils.getString(R.string.sogounav_navi_success_reroute_via);
					}
					playWithTTS(ttsStr, 27, 0, 0);
				} else {
					ttsStr = SysUtils.getString(R.string.sogounav_navi_success_reroute_via);
					playWithTTS(ttsStr, 27, 0, 0);
				}
				// Falls back to the generic via confirmation when NullUtils reports the chosen
				// text as null, so the speech callback always carries a message.
				if(NullUtils.isNull(ttsStr)) {
					ttsStr = SysUtils.getString(R.string.sogounav_navi_success_reroute_via);
				}
				// The destination coordinate sent to the speech engine stays (0, 0) when the
				// request or its end point has no coordinate.
				float x = 0,y = 0;
				if(result != null && result.getRequest() != null && result.getRequest().getEnd() != null && result.getRequest().getEnd().getCoord() != null){
					x = result.getRequest().getEnd().getCoord().getX();
					y = result.getRequest().getEnd().getCoord().getY();
				}
				AISpeechController.getInstance().onRouteSuccess(new RouteResultInfo(true, ttsStr, x, y, ttsStr, null, null));
			}
		}

		// Failure path for replanning: clears the pending via gas station for the three via types,
		// then relays onRerouteFailure.
		@Override
		public void onReRouteType(ReRouteType reRouteType) {
			SogouMapLog.e(TAG, "boss onReRouteFailer ");
			// 重新调用路线失败，清空临时途经加油站
			if (reRouteType == ReRouteType.TYPE_REROUTE_VIA || reRouteType == ReRouteType.TYPE_REROUTE_VIA_NEAREST || reRouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG) {
				mViaTmpGasStaion = null;
			}
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onRerouteFailure(reRouteType);
				}
			}
		}

		@Override
		public void onGpsRecovered() {
			// A pending avoid-jam rule belongs to the route being replaced, so it is discarded as
			// soon as a reroute begins. onRouteQueryResult clears it too.
			mRouteUpdateRule = null;
			// Marks a reroute as in progress and shows a LOADING summary until the next result
			// arrives.
			isLoading = true;
			SogouMapLog.e(TAG, "boss onReRouteStart ");
			setFloatWindowLoading();
		}

		private void setFloatWindowLoading() {
			if (enableSampleNaviInfo) {
				SimpleNaviInfo info = new SimpleNaviInfo();
				info.setVersion("1");
				State state = State.LOADING;
				String summary = SysUtils.getString(R.string.sogounav_navi_querying_drive);
				info.setState(state);
				info.setSummary(summary);
				innerOnSimpleNaviInfo(info);
			}
		}

		// Main per-point update: the snapshot is stored and listeners notified first, then
		// distance logging, traffic-light counting, the avoid-jam check and the float-window
		// summary run in that order, all from the same point.
		@Override
		public void onNaviPointReached(NaviPointInfo naviinfo) {
			if (mNaviSnapshot != null) {
				mNaviSnapshot.setNaviPointInfo(naviinfo);
			}
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onNaviInfoCallback(naviinfo);
				}
			}
			processLog(mRouteInfo, naviinfo);
			processLeftTrafficLight(mRouteInfo, naviinfo);
			processAvoidBlocking(mRouteUpdateRule, naviinfo);// 实时规避拥堵
			processSampleNaviInfo(mRouteInfo, naviinfo, cameraInfos, serviceInfos);// 实时浮窗信息
		}

		// Adds the distance covered since the previous point to mNaviPassedLength. Off-route
		// points, and the first point after a reset (mLastDisToEnd <= 0), only record a new
		// baseline.
		private void processLog(RouteInfo routeInfo, NaviPointInfo navInfo) {
			if (routeInfo == null || navInfo == null || navInfo.isYawed() || mLastDisToEnd <= 0) {
				mLastDisToEnd = navInfo.getDistantToEnd();
				return;
			}
			long disPassed = mLastDisToEnd - navInfo.getDistantToEnd();
			long routeLen = routeInfo.getLength();
			// Accepts only progress that is positive and shorter than the whole route. Example:
			// baseline 5000, new 4800 and a 10000-long route add 200. A jump back up to 5100 adds
			// nothing and simply becomes the new baseline.
			if (disPassed > 0 && routeLen > 0 && disPassed < routeLen) {
				mNaviPassedLength += disPassed;
			}
			mLastDisToEnd = navInfo.getDistantToEnd();
		}

		// Builds the NAV-state summary when summaries are enabled. It reports route totals,
		// remaining time and distance, remaining traffic lights, the next turn and its road, the
		// head of the camera queue, and the first queued service area within range.
		private void processSampleNaviInfo(RouteInfo routeInfo, NaviPointInfo naviPointInfo, Vector<CameraInfo> cameraInfos, Vector<ServiceInfo> serviceInfos) {
			if (routeInfo != null && naviPointInfo != null) {
				if (enableSampleNaviInfo) {
					SimpleNaviInfo info = new SimpleNaviInfo();
					info.setVersion("1");
					State state = State.NAV;
					String summary = null;
					info.setState(state);
					info.setSummary(summary);
					info.setTotalTime(routeInfo.getTimeMS());
					info.setTotalDistance(routeInfo.getLength());
					info.setLeftTime(naviPointInfo.getTimeLeft());
					info.setLeftDistance(naviPointInfo.getDistantToEnd());
					info.setLeftTraffic(getLeftTrafficLightCount());
					info.setCurrentPointName(naviPointInfo.getCurrentLinkName());
					info.setNextPointDirect(NavUtil.getDirect(naviPointInfo));
					info.setNextPointDirectNumber(NavUtil.getDirectNumber(naviPointInfo));
					info.setNextPointDistance(naviPointInfo.getDistantToTurn());
					String nextRoadName = NavUtil.getRoadName(naviPointInfo);
					boolean isChannel = NavUtil.isChannel(naviPointInfo);
					// For channel-type roads the road-name prefix is left empty.
					String roadNamePre = isChannel ? "" : NavUtil.getRoadNamePre(naviPointInfo);
					info.setNextPointNamePrefix(roadNamePre);
					info.setNextPointName(nextRoadName);
					if (cameraInfos != null && cameraInfos.size() > 0) {
						info.setCameraInfo(cameraInfos.get(0));
					}
					ServiceInfo serviceInfo = null;
					if (serviceInfos != null && serviceInfos.size() > 0) {
						for (int i = 0; i < serviceInfos.size(); i++) {
							serviceInfo = serviceInfos.get(i);
							// Distance still to drive before the service area. Example: 20000 to
							// end with an area at 16000 gives 4000, inside the 0–5100 window, so
							// that area is shown and the loop stops. An area already passed gives
							// a negative value and is skipped.
							int disServiceArea = naviPointInfo.getDistantToEnd() - serviceInfo.getDisToEnd();
							if (disServiceArea > 0 && disServiceArea < DIS_SHOW_SERVICE_AREA) {
								info.setServiceInfo(serviceInfo);
								break;
							}
						}
					}
					innerOnSimpleNaviInfo(info);
				}
			}

		}

		@Override
		public void onStateChanged(int levCurrent) {
			SogouMapLog.e(TAG, "boss onCurrentRoadLevelBack " + levCurrent);
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onCurrentRoadLevelBack(levCurrent);
				}
			}
		}

		@Override
		public void onRawLocation(LocationInfo loc) {

		}

		// Raw location refresh: it becomes the last location used for weather lookups, is stored
		// in the snapshot, is relayed to location listeners, and then drives the altitude
		// warnings.
		@Override
		public void onLocationRefresh(LocationInfo locationinfo) {
			mLastLocationInfo = locationinfo;
			if (mNaviSnapshot != null) {
				mNaviSnapshot.setLocationInfo(locationinfo);
			}
			if (mNaviLocationListeners != null) {
				for (int i = 0; i < mNaviLocationListeners.size(); i++) {
					mNaviLocationListeners.get(i).onLocationChanged(locationinfo);
				}
			}
			processWarnTips(locationinfo);
		}

		// Speaks altitude changes measured from a moving reference height. mLastAltitude filters
		// jitter: a jump of more than 50 from the previous reading is only recorded and ignored. A
		// rise of 300 or a drop of 400 from the reference is announced and becomes the new
		// reference.
		private void processWarnTips(LocationInfo locationinfo) {
			double cuurZValue = locationinfo.getLocation().getZ();
			double difDis = (double) 50;
			double limitSpeed = (double) 300;
			double breakeSpeed = (double) 400;
			// Double.MIN_VALUE is the not-yet-set marker, so the first reading becomes both the
			// reference and the previous reading.
			if (mOrginZValue == Double.MIN_VALUE || mLastAltitude == Double.MIN_VALUE) {
				mOrginZValue = cuurZValue;
				mLastAltitude = cuurZValue;
			}
			if (cuurZValue > 0) {
				// 是有效值
				if (mOrginZValue < 0) {
					mOrginZValue = cuurZValue;
				}
				// Example: previous 120, now 190; the 70 jump exceeds 50, so 190 is only
				// remembered and this reading is not compared with the reference.
				if (Math.abs(cuurZValue - mLastAltitude) > difDis) {
					mLastAltitude = cuurZValue;
					return;
				}
				// Example: reference 100, reading 400 gives dif 300, which announces a rise of 300
				// with current height 400 and moves the reference to 400. Reaching -400 announces
				// a drop the same way.
				double dif = cuurZValue - mOrginZValue;
				String s = null;
				if (dif >= limitSpeed) {
					s = "海拔高度升高" + (int) (dif) + "米，当前海拔高度" + (int) (cuurZValue) + "米";
					// Simple broadcast mode (1) mutes the altitude speech, but the reference
					// height still moves.
					if (currentBroadCastMode != 1) {
						playWithTTS(s, 2, 0, 0);
					}
					mOrginZValue = cuurZValue;
				} else if (dif <= -breakeSpeed) {
					s = "海拔高度下降" + (int) (Math.abs(dif)) + "米，当前海拔高度" + (int) (cuurZValue) + "米";
					if (currentBroadCastMode != 1) {
						playWithTTS(s, 2, 0, 0);
					}
					mOrginZValue = cuurZValue;
				}
				mLastAltitude = cuurZValue;
			}
		}

		// Map-matched locations update the last location and the snapshot but are not relayed to
		// location listeners.
		@Override
		public void onMatchedLocation(LocationInfo locationinfo1) {
			mLastLocationInfo = locationinfo1;
			if (mNaviSnapshot != null) {
				mNaviSnapshot.setLocationInfo(locationinfo1);
			}
		}

		@Override
		public void onTrafficUpdate(TrafficInfo trafficinfo) {
			if (mNaviSnapshot != null) {
				mNaviSnapshot.setTrafficInfo(trafficinfo);
			}
			SogouMapLog.e(TAG, "boss onUpdateTraffic " + trafficinfo);
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onTrafficInfoChanged(trafficinfo, true);
				}
			}
		}

		// Relayed as onArraval. When the status is not 1, the location controller's navigation
		// engine is stopped first.
		@Override
		public void onDeviateStart() {
			SogouMapLog.e(TAG, "boss onArraval isMockNav " + mockStatus);
			if (mockStatus != 1) {
				mLocationController.stopNavEngine();
			}
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onArraval(mRouteInfo, mockStatus);
				}
			}

		}

		// The snapshot is updated on the calling thread, while the listener calls are posted to
		// the main thread.
		@Override
		public void onSpeedChanged(final int satelliteCount) {
			SogouMapLog.e(TAG, "boss onSatelliteCountUpdate count " + satelliteCount);
			if (mNaviSnapshot != null) {
				mNaviSnapshot.setSatelliteCount(satelliteCount);
			}
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					if (mNaviLocationListeners != null) {
						for (int i = 0; i < mNaviLocationListeners.size(); i++) {
							mNaviLocationListeners.get(i).onSatelliteCountUpdate(satelliteCount);
						}
					}
				}
			});
		}

		@Override
		public void onTimeChanged(final int newState, final int oldState) {
			SogouMapLog.e(TAG, "boss onStateChange new " + newState + " old " + oldState);
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					if (mNaviLocationListeners != null) {
						for (int i = 0; i < mNaviLocationListeners.size(); i++) {
							mNaviLocationListeners.get(i).onLocationStateChange(newState, oldState);
						}
					}
				}
			});
		}

		// Records zero satellites in the snapshot, then on the main thread tells every location
		// listener that the location was lost and that the count is 0.
		@Override
		public void onDeviateEnd() {
			SogouMapLog.e(TAG, "boss onLocLost");
			if (mNaviSnapshot != null) {
				mNaviSnapshot.setSatelliteCount(0);
			}
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					if (mNaviLocationListeners != null) {
						for (int i = 0; i < mNaviLocationListeners.size(); i++) {
							mNaviLocationListeners.get(i).onLocationLost();
							mNaviLocationListeners.get(i).onSatelliteCountUpdate(0);
						}
					}
				}
			});
		}

		// Stores the latest avoid-jam rule; processAvoidBlocking checks it on each later route
		// point until it fires or expires.
		@Override
		public void onRouteUpdateRule(RouteUpdateRule updateRule) {
			SogouMapLog.e(TAG, "boss onRouteUpdateRule 实时避堵 " + updateRule);
			mRouteUpdateRule = updateRule;
		}

		// First route data of the session: the route index and offline state are recorded and the
		// snapshot is marked fetched. The route set by startNavi is kept and relayed to listeners,
		// and parking and weather lookups start unless the status is 1.
		@Override
		public void onRouteQueryRetry(DriveQueryResult driveQueryResult, int driveRouteIndex, boolean offline) {
			SogouMapLog.e(TAG, "boss onFetchNaviData driveRouteIndex " + driveRouteIndex + " isOffline " + offline);
			mDriveRouteIndex = driveRouteIndex;
			isOffline = offline;
			if (mNaviSnapshot != null) {
				mNaviSnapshot.setFetched(true);
				mNaviSnapshot.setRouteInfo(mRouteInfo);
				mNaviSnapshot.setOffline(offline);
			}
			isLoading = false;
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onFirstFetchGpsAndNaviData(mRouteInfo);
				}
			}
			if (mockStatus != 1) {
				mPark.searchPark(mRouteInfo.getEnd(), mRouteInfo, mOnParkCallbackListener);
				searchAndPlayWeather(getLastLocation(), 0);
			}
		}

		@Override
		public void onNaviReady() {
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).setRouteSuccess();
				}
			}
		}

		@Override
		public void onNaviPointUpdate(NaviPointInfo naviInfo, int distance) {
			SogouMapLog.e(TAG, "boss GuidanceTagChanged distance " + distance);
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onGuidanceTagChanged(naviInfo, distance);
				}
			}
		}

		// Treated the same as an off-route event.
		@Override
		public void onNavigationLocation(NavigationLocation location, QueryType queryType, ReRouteType reRouteType) {
			onQueryTypeChanged(queryType, reRouteType);
		}

		@Override
		public void onLocationUpdate(LocationInfo location) {
		}

		@Override
		public void onNaviFinished() {
		}

		@Override
		public void onNaviError() {
		}

	};

	/**
	 * Navigation status set by startNavi and setMockStatus. The value 1 skips parking and weather
	 * lookups, stopping the navigation engine on arrival, and traffic-triggered reroutes.
	 */
	private int mockStatus;

	/**
	 * No binder is returned, so binding gives no interface; the rest of the app reaches the
	 * service through getInstance.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		SogouMapLog.e(TAG, "boss onBind");
		return null;
	}

	@Override
	public void onCreate() {
		SogouMapLog.e(TAG, "boss onCreate");
		super.onCreate();
		mInstance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SogouMapLog.e(TAG, "boss onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		SogouMapLog.e(TAG, "boss onDestroy");
		super.onDestroy();
		mInstance = null;
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		SogouMapLog.e(TAG, "boss onRebind");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		SogouMapLog.e(TAG, "boss onUnbind");
		return super.onUnbind(intent);
	}

	/**
	 * Promotes the service to the foreground with an ongoing, non-clearable notification that
	 * opens MainActivity with an extra flag marking the navigation notification as the source.
	 */
	private void showNotification() {
		Context ctx = getApplicationContext();
		Intent intent = new Intent(ctx, MainActivity.class);
		intent.putExtra("extra.from.navi.notif", true);
		// FLAG_IMMUTABLE keeps receivers of the PendingIntent from changing its Intent.
		PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = Notifications.create(ctx, R.drawable.sogounav_ic_status_bar_navi, //
				getString(R.string.sogounav_ticker_naving))//
				.setContentTitle(ctx.getString(R.string.sogounav_ticker_naving))//
				.setContentText(getString(R.string.sogounav_ticker_naving))//
				.setContentIntent(pIntent).build();
		notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		// Clearing defaults means the notification plays no default sound, vibration or light.
		notification.defaults = 0;
		// The same id is reused on every start, so a later startNavi replaces the existing
		// notification instead of adding another.
		startForeground(201, notification);
	}

	private void hideNotification() {
		// Removes the notification along with foreground status.
		stopForeground(true);
	}

	public synchronized boolean isNaving() {
		return isNaving;
	}

	private void setNaving(boolean isNaving) {
		this.isNaving = isNaving;
	}

	/**
	 * Summary and float-window switches are all turned off by startNavi, so callers must enable
	 * them again after each start.
	 */
	public void enableSampleNaviInfo(boolean enableSampleNaviInfo) {
		this.enableSampleNaviInfo = enableSampleNaviInfo;
	}

	public void enableBroadcastSampleNaviInfo(boolean enableBroadcastSampleNaviInfo) {
		this.enableBroadcastSampleNaviInfo = enableBroadcastSampleNaviInfo;
	}

	public void enableNaviFloatWindow(boolean enableNaviFloatWindow) {
		this.enableNaviFloatWindow = enableNaviFloatWindow;
	}

	/**
	 * Creates the window manager on first use and reuses it. Nothing happens unless the float
	 * window was enabled.
	 */
	public void showNaviFloatWindow() {
		if (enableNaviFloatWindow) {
			if (mNaviFloatWindowManager == null) {
				mNaviFloatWindowManager = new NaviFloatWindowManager(getApplicationContext(), onWindowClickListener);
			}
			mNaviFloatWindowManager.show();
		}
	}

	public void hideNaviFloatWindow() {
		if (enableNaviFloatWindow && mNaviFloatWindowManager != null) {
			mNaviFloatWindowManager.hide();
		}
	}

	/**
	 * Starts a session on the given route. Counters are reset, offline state and status are
	 * recorded, summary output is disabled, and a new NaviController is built before the private
	 * overload does the rest. passedLength becomes the carried-over distance and startTime the
	 * session start time reported by getStartTime.
	 */
	public synchronized void startNavi(DriveQueryResult driveQueryResult, int driveRouteIndex, long passedLength, long startTime, int mockStatus) {
		mDriveQueryParams = driveQueryResult.getRequest();
		mDriveRouteIndex = driveRouteIndex;
		mLastNavPassedLength = passedLength;
		mNaviStartTime = startTime;
		mNaviPassedLength = 0;
		mLastDisToEnd = 0;
		resetPassTrafficLightCount();
		// Unlike a reroute, which always takes position 0, the starting route comes from the
		// caller's index.
		mRouteInfo = driveQueryResult.getRoutes().get(driveRouteIndex);
		// 记录当前开始导航的路线的离线状态
		isOffline = NavParseUtil.isCurrentOffLineScheme(mRouteInfo);
		this.mockStatus = mockStatus;
		NavLogCallBackImpl.getInstance().setMockstatus(mockStatus);
		enableSampleNaviInfo(false);
		enableNaviFloatWindow(false);
		enableBroadcastSampleNaviInfo(false);

		mLocationController = LocationController.getInstance();
		if (mNaviController != null) {
			mNaviController = null;
		}

		NaviController.NaviMode naviMode = new NaviController.NaviMode();
		naviMode.modeType = mockStatus;
		// naviMode carries the status to the new controller; the inner listener is passed in so
		// every engine event reaches this service.
		mNaviController = new NaviController(mNaviMapListener, new NavInfoFetchImpl(null), naviMode);
		mNaviController.setLocationCollector(AppServices.getDataCollector().getStoreInfo());
		startNavi(mLocationController, mNaviController, mDriveQueryParams, driveQueryResult, mDriveRouteIndex, mRouteInfo, passedLength, startTime, mockStatus);
	}

	/**
	 * Checks all inputs and returns after logging if any is null, before any state changes.
	 * Otherwise it builds a new snapshot, marks the session active, switches location to
	 * navigation mode, queues the route load and shows the notification.
	 */
	private void startNavi(final LocationController locationController, final NaviController naviController, //
			final DriveQueryParams request, //
			final DriveQueryResult result, //
			int driveRouteIndex, final RouteInfo routeInfo, long passedLength, long startTime, int mockStatus) {
		if (locationController == null) {
			SogouMapLog.e(TAG, "boss startNavi, locationController is null.");
			return;
		}

		if (naviController == null) {
			SogouMapLog.e(TAG, "boss startNavi, naviController is null.");
			return;
		}

		if (result == null) {
			SogouMapLog.e(TAG, "boss startNavi, result is null.");
			return;
		}

		if (routeInfo == null) {
			SogouMapLog.e(TAG, "boss startNavi, routeInfo is null.");
			return;
		}

		mLastArrawIndex = -1;
		// The snapshot starts with the route's own traffic data, so a listener that registers
		// before the first update still gets something to draw.
		mNaviSnapshot = new NaviSnapshot();
		mNaviSnapshot.setMock(mockStatus);
		mNaviSnapshot.setOffline(isOffline);
		mNaviSnapshot.setRouteInfo(routeInfo);
		mNaviSnapshot.setTrafficInfo(routeInfo.getTraffic());

		setNaving(true);

		// 切换定位到导航模式
		locationController.startNavigation(naviController.getLocListener());
		long delaytime = 0;
		// setRoute is posted with zero delay to the location thread, so the route loads on that
		// thread after location has been switched to the controller's listener.
		LocationThread.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (naviController != null) {
					naviController.setRoute(result, driveRouteIndex);
				}
			}
		}, delaytime);

		showNotification();
	}

	/**
	 * Does nothing when no session is running, because clearInstance nulls mLocationController and
	 * the private overload returns on null.
	 */
	public synchronized void stopNavi() {
		stopNavi(mLocationController, mNaviController);
	}

	/**
	 * Ends the session in this order: UI and notification are hidden, the navigation engine is
	 * stopped, the controller stop is queued on the location thread, listeners are removed so
	 * later events reach no one, and route state is cleared.
	 */
	private void stopNavi(final LocationController locationController, final NaviController naviController) {
		if (locationController == null || naviController == null) {
			return;
		}
		mLastArrawIndex = -1;
		mNaviSnapshot = null;
		hideNaviFloatWindow();
		hideNotification();

		locationController.stopNavEngine();

		// 关闭Navctl
		long delaytime = 0;
		LocationThread.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (naviController != null) {
					naviController.stop();
				}
			}
		}, delaytime);
		setNaving(false);
		// Both listener lists are emptied, so every screen has to register again for the next
		// session.
		clearListeners();
		clearInstance();
	}

	/**
	 * Resets the parking state and drops the route, request and location controller. The collector
	 * link on the controller is cleared, but the controller itself is kept.
	 */
	private void clearInstance() {
		if (mPark != null) {
			mPark.resetEnaParkSign();
		}
		mDriveQueryParams = null;
		mRouteInfo = null;
		mLocationController = null;
		if (mNaviController != null) {
			mNaviController.setLocationCollector((TrafficCollector.LocationReceiver) null);
		}
	}

	private void clearListeners() {
		if (mNaviLocationListeners != null) {
			mNaviLocationListeners.clear();
		}
		if (mNaviInfoCallbackListeners != null) {
			mNaviInfoCallbackListeners.clear();
		}
	}

	/**
	 * Moves the controller into background mode and shows the float window if it is enabled.
	 */
	public synchronized void setNaviBackground() {
		if (mNaviController != null) {
			mNaviController.enterBackground(true);
		}
		showNaviFloatWindow();
	}

	public synchronized void setNaviForground() {
		if (mNaviController != null) {
			mNaviController.resumeForeground();
		}
		hideNaviFloatWindow();
	}

	/**
	 * Applies the full guidance mask to the running controller and sets the mode to 0, which lets
	 * altitude and weather warnings be spoken again.
	 */
	public synchronized void setBroadcastTypeComplete() {
		// 设置播报为详细播报
		if (mNaviController != null) {
			mNaviController.setGuideOption(0x7ffff);
		}
		currentBroadCastMode = 0;

	}

	public synchronized void setBroadcastTypeSimple() {
		// 设置播报为简洁播报
		if (mNaviController != null) {
			// Mode 1 is also read outside the controller, to mute the altitude and weather speech.
			mNaviController.setGuideOption(0x7ee73);
		}
		currentBroadCastMode = 1;
	}

	// 加入上一跳侯选路段对象及终点的参数
	public synchronized void reRoute(ReRouteType reRouteType, Poi viaPoi, Poi endPoi, int point2endHadPassed, boolean isAutoMatic) {
		// Asks the controller to replan toward a new end and/or via point, passing the distance
		// already covered; the result returns through onRouteQueryResult or onReRouteType.
		if (mNaviController != null) {
			mNaviController.rerouteEndPoints(reRouteType, viaPoi, endPoi, point2endHadPassed);
		}
	}

	public synchronized void reRouteByEndAndViaPoi(ReRouteType reRouteType, Poi viaPoi, Poi endPoi) {
		if (mNaviController != null) {
			mNaviController.rerouteByPoints(reRouteType, viaPoi, endPoi);
		}
	}

	public synchronized void reRouteByRouteId(ReRouteType reRouteType, String routeId) {
		if (mNaviController != null) {
			// Replans by route id, keeping the current route's end when there is one and passing
			// null otherwise.
			mNaviController.rerouteByRouteId(reRouteType, routeId, mRouteInfo != null ? mRouteInfo.getEnd() : null);
		}
	}

	/**
	 * 切换道路后重新规划路线
	 */
	public void reRoute(ReRouteType reRouteType, Poi point, int linkId, int dir) {
		// Replans starting from the link and direction the user switched to.
		if (mNaviController != null) {
			mNaviController.rerouteRoadSwitch(reRouteType, point, linkId, dir);
		}
	}

	/**
	 * Used only by processAvoidBlocking to replan from a traffic rule.
	 */
	private void reRoute(RouteUpdateRule routeUpdateRule) {
		if (mNaviController != null) {
			mNaviController.rerouteByTraffic(routeUpdateRule, true);
		}
	}

	/**
	 * Gives the gas stations of the current route, or null when no session is running or no route
	 * is loaded.
	 */
	public synchronized List<GasStation> getNavGasStation() {
		if (isNaving() && mRouteInfo != null) {
			return mRouteInfo.getGasStationList();
		}
		return null;
	}

	public synchronized boolean isOffline() {
		return isOffline;
	}

	/**
	 * Queues speech through the controller's guidance player; with no controller the text is
	 * dropped silently.
	 */
	public synchronized void playWithTTS(String text, int interruptPriority, int syncPriority, int validDist) {
		if (mNaviController != null) {
			mNaviController.playGuide(text, interruptPriority, syncPriority, validDist);
		}
	}

	public LocationInfo getLastLocation() {
		return mLastLocationInfo;
	}

	public Park getPark() {
		return mPark;
	}

	/**
	 * Distance counted on the current route since the last start or reroute; add
	 * getLastNavPassedLength for the session total.
	 */
	public long getNaviPassedLength() {
		return mNaviPassedLength;
	}

	public long getLastNavPassedLength() {
		return mLastNavPassedLength;
	}

	public long getStartTime() {
		return mNaviStartTime;
	}

	public void setUsrSelLink(int usrSelLink) {
		if (mNaviController != null) {
			mNaviController.setUserSelLink(usrSelLink);
		}
	}

	public void setMockNavPause(boolean pause) {
		if (mNaviController != null) {
			mNaviController.setPlaybackSuspended(pause);
		}
	}

	public void resetMockNav() {
		if (mNaviController != null) {
			mNaviController.resetRouteState();
		}
	}

	public void setMockNavArrive(boolean arrival) {
		if (mNaviController != null) {
			mNaviController.setPlaybackBlocked(arrival);
		}
	}

	/**
	 * 用来切换导航/模拟导航的状态，同时重新设置日志回调的值
	 * 
	 * @param mockStatus
	 */
	public void setMockStatus(final int mockStatus) {
		// Updates both the stored status and the running controller, so checks against 1 follow
		// the change at once.
		this.mockStatus = mockStatus;
		NavLogCallBackImpl.getInstance().setMockstatus(mockStatus);
		if (mNaviController != null) {
			mNaviController.setModeType(mockStatus);
		}
	}

	/**
	 * Delivers the current snapshot straight away, which is null before startNavi and after
	 * stopNavi.
	 */
	public synchronized void addNaviInfoCallbackListener(NaviInfoCallbackListener listener) {
		if (mNaviInfoCallbackListeners != null && listener != null) {
			mNaviInfoCallbackListeners.add(listener);
			listener.onNaviSnapshotCallback(mNaviSnapshot);
		}
	}

	public synchronized void removeNaviInfoCallbackListener(NaviInfoCallbackListener listener) {
		if (mNaviInfoCallbackListeners != null && listener != null) {
			mNaviInfoCallbackListeners.remove(listener);
		}
	}

	public synchronized void addNaviLocationListener(NaviLocationListener listener) {
		if (mNaviLocationListeners != null && listener != null) {
			mNaviLocationListeners.add(listener);
		}
	}

	public synchronized void removeNaviLocationListener(NaviLocationListener listener) {
		if (mNaviLocationListeners != null && listener != null) {
			mNaviLocationListeners.remove(listener);
		}
	}

	/**
	 * Traffic lights already passed on the current route; -1 means not counted yet, and
	 * processLeftTrafficLight will count it from scratch on the next point.
	 */
	private int mPassTrafficLightCount = -1;
	private int mLeftTrafficLightCount = -1;

	public synchronized int getLeftTrafficLightCount() {
		return mLeftTrafficLightCount;
	}

	/**
	 * Counts lights from the start of the route's light list: a light counts as passed while its
	 * distance to end is greater than the car's. Counting stops at the first light not yet passed,
	 * so the count depends on the list running from start to end.
	 */
	private void processLeftTrafficLight(RouteInfo info, NaviPointInfo naviinfo) {
		if (info == null || naviinfo == null) {
			return;
		}

		// init
		if (mPassTrafficLightCount == -1) {
			// First pass after a start or reroute. Example: lights at 9000, 6000 and 2000 with the
			// car at 5000 mark two lights as passed.
			int passTrafficLightCount = 0;
			List<TrafficLight> li = info.getLights();
			if (li != null) {
				int disToend = naviinfo.getDistantToEnd();
				for (int i = 0; i < li.size(); i++) {
					if (disToend >= li.get(i).getDisToEnd()) {
						break;
					} else {
						passTrafficLightCount++;
					}
				}
			}
			mPassTrafficLightCount = passTrafficLightCount;
		}

		List<TrafficLight> li = info.getLights();
		if (li != null) {
			int disToend = naviinfo.getDistantToEnd();
			int size = li.size();
			// Resumes from the saved count. Continuing the example, at 1500 the third light is
			// passed as well, so the count becomes 3 and 0 lights are left.
			for (int i = mPassTrafficLightCount; i < size; i++) {
				if (disToend >= li.get(i).getDisToEnd()) {
					break;
				} else {
					mPassTrafficLightCount++;
				}
			}

			// The remaining count also goes into the float-window summary.
			mLeftTrafficLightCount = size - mPassTrafficLightCount;
		}

	}

	// 实时规避拥堵方案
	private void processAvoidBlocking(RouteUpdateRule routeUpdateRule, NaviPointInfo naviinfo) {
		if (naviinfo != null && routeUpdateRule != null) {
			// Distance still to drive before the rule's reference point. Example: 8000 to end with
			// the rule at 5000 gives 3000.
			int pointDispToEnd = naviinfo.getDistantToEnd() - mRouteUpdateRule.getDistToEnd();
			// The invalid distance is checked first, so a rule reached too late is dropped without
			// replanning even if it is also within the trigger distance.
			if (pointDispToEnd <= mRouteUpdateRule.getInvalidDistance()) {
				// 超过无效距离，则将mRouteUpdateRule置为空
				mRouteUpdateRule = null;
			} else if (pointDispToEnd <= mRouteUpdateRule.getTriggerDistance()&&mockStatus!=1) {
				// Within the trigger distance, and when the status is not 1, it replans once by
				// traffic and drops the rule so it cannot fire again.
				getInstance().reRoute(mRouteUpdateRule);
				mRouteUpdateRule = null;
			}
		}
	}

	private void resetPassTrafficLightCount() {
		mPassTrafficLightCount = -1;
	}

	/**
	 * Weather lookups go through mNaviHandler, so the delay set here (0 after a route arrives, 20
	 * s after a failure) runs on the handler's thread.
	 */
	private void searchAndPlayWeather(LocationInfo lastLocation, int delay) {
		Message message = new Message();
		message.what = MSG_SEARCH_AND_PLAY_WEATHER;
		message.obj = lastLocation;
		mNaviHandler.sendMessageDelayed(message, delay);
	}

	/**
	 * Starts a weather task for the carried location's X/Y; with no location the lookup is skipped
	 * and nothing is retried.
	 */
	private void handleSearchAndPlayWeather(Message message) {
		if (message.obj != null) {
			LocationInfo locationInfo = (LocationInfo) message.obj;
			if (locationInfo != null && locationInfo.getLocation() != null) {
				final Coordinate coord = new Coordinate((float) locationInfo.getLocation().getX(), (float) locationInfo.getLocation().getY());
				GetWeatherTask mGetWeatherTask = new GetWeatherTask(getApplicationContext(), null, coord);
				mGetWeatherTask.addListener(mWeatherListener);
				mGetWeatherTask.execute();
			}
		}
	}

	/**
	 * Schedules the weather warning after DELAY_PLAY_WEATHER_GUIDANCE and removes any warning
	 * still pending, so repeated lookups lead to one spoken warning.
	 */
	private void playWeatherGuidance(WeatherInfo weatherInfo) {
		if (weatherInfo != null) {
			if (mNaviHandler.hasMessages(MSG_PLAY_WEATHER_GUIDANCE)) {
				mNaviHandler.removeMessages(MSG_PLAY_WEATHER_GUIDANCE);
			}
			Message message = new Message();
			message.what = MSG_PLAY_WEATHER_GUIDANCE;
			message.obj = weatherInfo;
			mNaviHandler.sendMessageDelayed(message, DELAY_PLAY_WEATHER_GUIDANCE);
		}
	}

	private static final int DELAY_PLAY_WEATHER_GUIDANCE = Global.DEBUG ? 20 * 1000 : 120 * 1000;

	/**
	 * Maps heavy rain or thunder, snow, and rain or drizzle to a fixed warning sentence; other
	 * weather types say nothing.
	 */
	private void handleWeatherMessage(Message msg) {
		if (msg != null && msg.obj != null && msg.obj instanceof WeatherInfo) {
			WeatherInfo weatherInfo = (WeatherInfo) msg.obj;
			EWeatherType eWeatherType = weatherInfo.getWeatherType();
			// Debug builds can force the weather type through Global.NAV_WEATHER_TYPE.
			if (Global.DEBUG && Global.NAV_WEATHER_TYPE != null) {
				eWeatherType = Global.NAV_WEATHER_TYPE;
			}
			String guidanceStr = null;
			if (eWeatherType == EWeatherType.HEAVYRAIN || eWeatherType == EWeatherType.THUNDERY) {
				guidanceStr = "今有暴雨，请注意路面积水，小心驾驶";
			} else if (eWeatherType == EWeatherType.SNOW) {
				guidanceStr = "今有降雪，路面湿滑，请小心驾驶";
			} else if (eWeatherType == EWeatherType.RAIN || eWeatherType == EWeatherType.FINE_RAIN) {
				guidanceStr = "今有降雨，路面湿滑，请小心驾驶";
			}
			if (!NullUtils.isNull(guidanceStr) && currentBroadCastMode != 1) {//简洁模式停止播报
				playWithTTS(guidanceStr, 2, 180, 0);
			}

		}
	}

	private void handleDriverTired(Message msg) {
		if (msg != null && msg.obj != null && msg.obj instanceof NaviPointInfo) {
		}
	}

	/**
	 * Locks on the class, not on the instance that the synchronized instance methods use.
	 */
	public static synchronized NaviService getInstance() {
		return mInstance;
	}

	// 根据索引从路线中获得坐标
	private Coordinate getCoordFromRouteByIndex(RouteInfo info, int index) {
		// Returns the shape-point coordinate for an index on the route's line, or null when the
		// route, its line or the index is missing or out of range.
		Coordinate coordinate = null;
		if (info != null && info.getLineString() != null && index >= 0) {
			final int totalsize = info.getLineString().size();
			if (index < totalsize) {
				coordinate = info.getLineString().getCoordinate(index);
			}
		}
		return coordinate;
	}

	/**
	 * Callbacks for navigation screens. They are called in registration order from whatever thread
	 * delivers the engine event, apart from the location callbacks that are explicitly posted to
	 * the main thread.
	 */
	public interface NaviInfoCallbackListener {

		public void onParkCallback(List<EndParkInfo> endParkInfoList);

		public void onNaviInfoCallback(NaviPointInfo naviPointInfo);

		public void onFirstFetchGpsAndNaviData(RouteInfo routeInfo);

		// 导航至终点回调
		public void onArraval(RouteInfo routeInfo, int mockStatus);

		public void onCurrentRoadLevelBack(int currentRoadLevel);

		// 实时交通数据回调
		public void onTrafficInfoChanged(TrafficInfo trafficInfo, boolean isNav);

		public void onYaw(QueryType naQueryState, ReRouteType reRouteType);

		// 重新调用路线回调
		public void onRerouteSuccess(ReRouteType reRouteType, RouteInfo routeInfo, DriveQueryResult drivequeryresult);

		public void onRerouteFailure(ReRouteType reRouteType);

		public void onNaviSnapshotCallback(NaviSnapshot naviSnapshot);
		
		/**
		 * 进入导航界面，导航数据回来之后，展示路线
		 */
		void setRouteSuccess();

		void onDangerShow(int type, int index);

		void onDangerErase(int type, int index);

		void onMapZoomIn(Coordinate coordinate, boolean isArrive);

		void onMapZoomOut(Coordinate coordinate);

		void onArrawShow(int index);

		void onArrawErase();

		void onGarminShow(GarminInfo garminInfo);

		void onGarminPercentageUpdate(double percent, int leftMeter);

		void onGarminErase();

		void onRoundaboutShow(Coordinate[] shapePoints);

		void onRoundaboutErase();

		void onCameraShow(CameraInfo cameraInfo);

		void onCameraErase();

		void onServiceAreaShow(String name, int disToEnd, int state);

		void onServiceAreaErase(boolean isFade);

		void onLanesShow(int[] arr);

		void onLanesErase();

		void onGuidanceTagChanged(NaviPointInfo naviInfo, int distance);
	}

	/**
	 * Location callbacks. State changes, satellite counts and location loss arrive on the main
	 * thread, while onLocationChanged is called on the thread that delivers the refresh.
	 */
	public interface NaviLocationListener {
		public void onLocationChanged(LocationInfo loctionInfo);

		public void onLocationStateChange(int newState, int oldState);

		public void onLocationLost();

		public void onSatelliteCountUpdate(int count);
	}

	/**
	 * Relays parking results found near the route end to every registered navigation listener.
	 */
	private OnParkCallbackListener mOnParkCallbackListener = new OnParkCallbackListener() {

		@Override
		public void onParkCallback(List<EndParkInfo> endParkInfoList) {
			if (mNaviInfoCallbackListeners != null) {
				for (int i = 0; i < mNaviInfoCallbackListeners.size(); i++) {
					mNaviInfoCallbackListeners.get(i).onParkCallback(endParkInfoList);
				}
			}
		}
	};
	/**
	 * Vector lists that the register and unregister methods fill and empty and that stopNavi
	 * clears; every relay loop reads them by index.
	 */
	private Vector<NaviInfoCallbackListener> mNaviInfoCallbackListeners = new Vector<NaviInfoCallbackListener>();
	private Vector<NaviLocationListener> mNaviLocationListeners = new Vector<NaviLocationListener>();

	private static final int MSG_SEARCH_AND_PLAY_WEATHER = 0;
	private static final int MSG_PLAY_WEATHER_GUIDANCE = 1;
	/**
	 * Retry delay for a failed weather lookup.
	 */
	private static final int DELAY_SEARCH_WEATHER = 20 * 1000;
	// 疲劳驾驶提示相关参数
	private static final int DELAY_PLAY_DRIVER_TIRED = !Global.DEBUG ? 600 * 1000 : 20 * 1000;
	private static final int MSG_DRIVER_TIRED_HINT = 2;

	/**
	 * On success the weather info is passed on to be spoken later. On failure another lookup is
	 * scheduled 20 s later with the newest last location, and this repeats for each failure.
	 */
	private GetWeatherListener mWeatherListener = new GetWeatherListener() {

		@Override
		public void onSuccess(WeatherQueryResult result, boolean isPoiWeather) {
			if (!NullUtils.isNull(result)) {
				WeatherInfo weatherInfo = result.getWeatherInfo();
				playWeatherGuidance(weatherInfo);
			}
		}

		@Override
		public void onFailed(Throwable exception) {
			searchAndPlayWeather(getLastLocation(), DELAY_SEARCH_WEATHER);
		}

		@Override
		public void onCanclled() {
		}
	};

	/**
	 * Created during service construction, so it runs on the thread that constructed the service;
	 * dispatches weather and driver-tired messages by their what code.
	 */
	private Handler mNaviHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_AND_PLAY_WEATHER:
				handleSearchAndPlayWeather(msg);
				break;
			case MSG_PLAY_WEATHER_GUIDANCE:
				handleWeatherMessage(msg);
				break;
			case MSG_DRIVER_TIRED_HINT:
				handleDriverTired(msg);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sends one summary to both outputs when each is enabled. The float window only gets it after
	 * showNaviFloatWindow has created the manager, and the broadcast carries it as a JSON string
	 * extra.
	 */
	private void innerOnSimpleNaviInfo(SimpleNaviInfo info) {
		if (enableNaviFloatWindow) {
			if (mNaviFloatWindowManager != null) {
				mNaviFloatWindowManager.update(info);
			}
		}
		if (enableBroadcastSampleNaviInfo) {
			String infoString = SimpleNaviInfo.toJson(info).toString();
			Intent intent = new Intent();
			intent.setAction(ACTION_SIMPLE_NAVI_INFO);
			intent.putExtra(EXTRA_SIMPLE_NAVI_INFO, infoString);
			getApplicationContext().sendBroadcast(intent);
		}
	}

	private double mOrginZValue = Double.MIN_VALUE;// 海拔高度
	private double mLastAltitude = Double.MIN_VALUE;// 上一次的海拔高度，用来过滤抖动值

	private long mNaviStartTime = 0;// 导航开始的时间
	private long mNaviPassedLength = 0L;// 导航过的长度
	private long mLastNavPassedLength = 0L;// 上一次导航过的长度
	/**
	 * Distance to end at the previous route point, the baseline processLog subtracts from; 0 means
	 * no baseline yet.
	 */
	private long mLastDisToEnd = 0L;

	/**
	 * Looks up guidance for a distance from the segment start through the controller, or returns
	 * null when no session has created a controller.
	 */
	public synchronized GuidanceMessage findGuidanceWhenNav(int distToSegStart) {
		return mNaviController == null ? null : mNaviController.findGuidance(distToSegStart);
	}
}
