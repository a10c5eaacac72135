/*
 * Pulls a remote JSON configuration on a background thread, copies its parts into a key/value
 * DBStore as strings, and answers later queries by re-parsing those stored strings with defaults
 * for missing or bad values. startSyncInfo builds the request URL, fetches it and hands the body
 * to handleJson, which writes every recognised section and then notifies registered
 * DataChangedListeners. The getters and is-methods never touch the network; each reads only
 * mStoreImpl, so they return their defaults until a sync has stored something. setUrl, and
 * optionally setContext, must be called before startSyncInfo, because the URL is read from mUrl
 * inside the thread.
 */
package com.evrovan.map.mobile.datacollect.config;

import android.content.Context;
import android.os.Process;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.Advertise;
import com.evrovan.map.mobile.datacollect.CarMallItem;
import com.evrovan.map.mobile.datacollect.NaviLogConfig;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.store.DBStore;
import com.evrovan.map.mobile.utils.CommonParamsGetter;
import com.evrovan.map.mobile.utils.StringUtils;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.mobile.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCollConfig {
	private static final String TAG = "DataCollConfig";

	private static final String CITY_LIST = "cityList";
	private static final String NAVI_USE_NET_LOC = "naviusenetloc";
	private static final String USE_THIRD_STATIS_SWITCH = "useThirdStatistSwitch";
	private static final String IRMONITORBGSWITCH = "irMonitorBgSwitch";
	private static final String IRMONITORRATIO = "IRMonitorRatio";
	private static final String AD_CALLBACK_CONFIG = "adCallback";
	private static final String CORPUS = "corpus";
	// ad type node-name
	private static final String ADVERTISE = "advertise";
	private static final String STARTTIME = "startTime";
	private static final String ENDTIME = "endTime";

	private static final String USER_TYPE = "userType";
	private static final String PUSH_TYPE = "usePushSdk";
	private static final String DATA_COLLECT = "dataCollect";
	private static final String USER_LOG_TAG = "userLog";
	private static final String TRAFFIC_COLLECT_TAG = "trafficCollect";
	private static final String NAVI_COLLECT_TAG = "naviCollect";
	private static final String LOG_COLLECT_SWITCH = "isDataCollect";
	private static final String LOG_SENSOR_SWITCH = "SensorSwitch";
	private static final String NAVI_LOG_SWITCH = "naviLogSwitch";
	private static final String UPDATE_LAST_TIME = "updateLastTime";
	private static final String UPDATE_INTERVAL = "updateInterval";
	private static final String SIGN_UP_PUSH_SWITCH = "signInPushSwitch";
	private static final String START_UP_GREETING_CONFIGS = "startupGreetingSwitchConfigs";
	private static final String REGISTER_FOR_AWARD_CONFIGS = "rewardToLogin";
	public static final String OFFDRIVEDELAYTIME = "offdrivedelaytime";
	public static final String ONLINEDRIVETIMEOUT = "onlinedrivetimeout";
	public static final String OFFNAVINGDELAYTIME = "offnavingdelaytime";
	public static final String ONLINENAVINGTIMEOUT = "onlinenavingtimeout";
	public static final String NAVIMAGEURL = "navimageurl";
	private static final String PATHASSUMSWITCH = "pathassumswitch";
	private static final String VEC_ROAD = "vecRoad";
	/**
	 * The key name in quotes, as it appears in JSON text; getVecRoadConfig searches the stored
	 * string for it to tell the wrapped-array form written by handleJson from a plain object.
	 */
	private static final String ARRAY_FLAG = "\"vecRoad\"";
	private static final String PATHASSUMCONFIG = "pathassumconfig";
	private static final String ANDROID_ERROR_CODE = "androiderrorcollect";
	private static final String OFFLINE_SEARCH_CONFIG = "offlineSearchConfig";
	private static final String OFFLINE_SEARCH_CONFIG_INTERVAL = "onOrOffLineSearchInterval";
	private static final String OFFLINE_SEARCH_CONFIG_SWITCH = "offLineSearch";
	private static final String TENTH_ANNIVERSARY_SWITCH = "tenthAnniversary";
	private static final String CARMALL_CONFIG = "carMall";
	private static final String THIRD_PART_LOGIN_SWITCH = "thirdPartyLoginSwitch";
    
	private static final String NAV_SUM_SHARE_CONFIG = "naviSumShareConfigs";

	private static final String RESPONSE = "response";

	private static final String SOGOUNAV_SWITCH_ENTRANCE = "intelligentNavInMapApp";

	/**
	 * Value getNavUserType falls back to when no user type is stored or the stored text is "null".
	 */
	public static final String NORMAL_NAV_USER = "u";

	public static final String VIP_NAV_USER = "v";

	/**
	 * Backing store for every setting; all writers and readers in this class go through it, keyed
	 * by the string constants above.
	 */
	private DBStore mStoreImpl = null;

	/**
	 * Base address of the config service; startSyncInfo appends its query string to it, so it must
	 * be set before a sync starts.
	 */
	private String mUrl = null;
	
	/**
	 * Optional; when null the request goes to mUrl with no query parameters at all, including the
	 * ad type flag.
	 */
	private Context mContext;
	
	public static final String UVID_KEY = "sogou.map.uvid.key";
	
	public static final String USER_CAR_MACHINE_ACT_KEY = "sogou.map.user.service.act.time";
	
	/**
	 * Created lazily by addDataChangedListener and stays null until the first listener is added.
	 */
	private List<DataChangedListener> mDataChangedListenerList;
    
    public static final String PUSH_SOGOU = "sogou";

    public static final String COLLECTION_NAV_USER = "c";
   
    /**
     * Log type codes accepted by getLogCollectConfig; any other number makes it return null.
     */
    public static final int USER_LOG = 0;
    
    public static final int TRAFFIC_LOG = 1;
    
    public static final int NAVI_LOG = 2;
    
    public static final int ANDROID_ERROR_MSG = 3;
    
    /**
     * Default and floor for getOffLineSearchInterval, used when the stored value is missing,
     * non-numeric or not positive.
     */
    private static final int OffLineSearchInterval = 10;

	public DataCollConfig(DBStore storeImpl) {
		mStoreImpl = storeImpl;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	/**
	 * Fetches the config on a new low-priority thread so the caller never blocks on the network.
	 * With isForAd true the throttle check is skipped and only the advertise list is stored;
	 * otherwise the fetch runs only once the stored update interval has elapsed.
	 */
	public void startSyncInfo(final boolean isForAd) {
		new Thread() {
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				try {
					if(isForAd){
						NaviLogConfig.getInstance().addNaviLogCallBack("begin fetch ad..");
					}else{
						// The interval is stored in seconds and the last update time in
						// milliseconds; a missing value for either counts as 0, so the first sync
						// or a sync after removeEvaluateServiceUpdateTime always proceeds.
						long currentTime = System.currentTimeMillis();
						String updateIntervalStr = mStoreImpl
								.getFirstLike(UPDATE_INTERVAL);
						String lastUpdateStr = mStoreImpl
								.getFirstLike(UPDATE_LAST_TIME);
						long interval = 0;
						long lastUpdate = 0;
						if (updateIntervalStr != null
								&& !updateIntervalStr.equals("")) {
							interval = Long.parseLong(updateIntervalStr);
						}
						if (lastUpdateStr != null && !lastUpdateStr.equals("")) {
							lastUpdate = Long.parseLong(lastUpdateStr);
						}
						NaviLogConfig.getInstance().addNaviLogCallBack("begin fetch dataConfig..");
						// Example: interval "3600" and a last update 30 minutes ago gives
						// 1,800,000 < 3,600,000 ms, so the sync is skipped; after 60 minutes or
						// more it proceeds.
						if (currentTime - lastUpdate < interval * 1000) {
							SogouMapLog
									.i(TAG,
											"not up to the time, sync operator will be cancelled..");
							NaviLogConfig.getInstance().addNaviLogCallBack("not up to the time, sync operator will be cancelled....");
							return;
						}
					}
					
					// Parameters are concatenated with no URL encoding; the fixed part starts with
					// "?", so mUrl itself must not already carry a query string.
					String url = mUrl;
					if (mContext != null) {
						url = url + "?ver="
								+ SystemUtil.getVersionCode(mContext);
						url = url + "&uid=" + SystemUtil.getDeviceId(mContext);
						url = url + "&uvid=" + SystemUtil.getUvid(mContext);
						url = url + "&os=" + SystemUtil.getOsLevel();
						url = url + CommonParamsGetter.getInstance()
								.getCommonParams();
						// The ad type flag is inside the context check, so without a context an ad
						// request is indistinguishable from a normal one on the wire.
						if (isForAd) {
							url = url + "&type=" + ADVERTISE;
						}
					}
					NaviLogConfig.getInstance().addNaviLogCallBack("fetch url...."+url);
					SogouMapLog.v("Query", "startSyncInfo url:" + url);
					HttpHelper httpHelper = new HttpHelper();
					// Any exception from the request or from parsing in handleJson lands in the
					// catch below and only logs; no retry is scheduled.
					String resultJson = httpHelper.httpGet(url);
					NaviLogConfig.getInstance().addNaviLogCallBack("fetch result...."+resultJson);
					handleJson(resultJson, isForAd);
				} catch (Exception e) {
					e.printStackTrace();
					NaviLogConfig.getInstance().addNaviLogCallBack("fetch result...error...");
				}
			}
		}.start();
	}

	/**
	 * Parses the body and persists each known section with a remove-then-put per key. In normal
	 * mode updateInterval, androiderrorcollect and dataCollect are required: if any is missing,
	 * the outer catch ends the method, nothing after that point is stored and listeners are not
	 * notified.
	 */
	protected void handleJson(String response, boolean isForAd) {
		if (response == null || response.equals("")) {
			return;
		}

		try {
			JSONObject jsonRoot = new JSONObject(response);
			JSONObject resultJson = jsonRoot.getJSONObject(RESPONSE);
			if(isForAd){
				if(resultJson.has(ADVERTISE)){
					JSONArray array = resultJson.getJSONArray(ADVERTISE);
					SogouMapLog.i(TAG, "获取到广告>>>>>>>"+array.toString());
					// An empty advertise array leaves the previously stored ads in place; only a
					// non-empty one replaces them.
					if(array != null && array.length() > 0){
						mStoreImpl.remove(ADVERTISE);
						mStoreImpl.put(ADVERTISE,array.toString());
					}
				}else{
					SogouMapLog.i(TAG, "没有广告>>>>>>>");
				}
				// The ad path returns here, so an ad sync never refreshes the interval, last
				// update time or any other setting, and listeners are not notified.
				return;
			}
			
			
			String updateInterval = resultJson
					.getString(UPDATE_INTERVAL);
			
			// Fetched before the optional blocks so that a response without this object aborts the
			// whole update before anything is written.
			JSONObject errJson = resultJson.getJSONObject(ANDROID_ERROR_CODE);
			
			JSONObject pathassumJson=resultJson.optJSONObject(PATHASSUMCONFIG);
			// Runs before the inner try, so path settings are stored even if a later optional
			// section fails to parse.
			processPathassumeConfig(pathassumJson);
			String countString=null;
			String errorcodeString=null;
			// Optional switches; a type mismatch in any of them throws into the silent catch
			// below, skipping the remaining optional keys in this block while the rest of the
			// method still runs.
			try{
				if (resultJson.has(NAVI_USE_NET_LOC)) {
					SogouMapLog.i(TAG, "server result has naviusenetloc>>>>>>>");
					boolean isusenetloc = resultJson
							.getBoolean(NAVI_USE_NET_LOC);
					mStoreImpl.remove(NAVI_USE_NET_LOC);
					mStoreImpl.put(NAVI_USE_NET_LOC, String
							.valueOf(isusenetloc));
				}
				if (resultJson.has(USE_THIRD_STATIS_SWITCH)) {
					boolean isThirdstaticTools = resultJson
							.getBoolean(USE_THIRD_STATIS_SWITCH);
					SogouMapLog.i(TAG, "server result has isThirdstaticTools>>>>>>>"+isThirdstaticTools);
					mStoreImpl.remove(USE_THIRD_STATIS_SWITCH);
					mStoreImpl.put(USE_THIRD_STATIS_SWITCH, String
							.valueOf(isThirdstaticTools));
				}
				if (resultJson.has(IRMONITORBGSWITCH)) {
					boolean isIrMonBgOpened = resultJson
							.getBoolean(IRMONITORBGSWITCH);
					SogouMapLog.i(TAG, "server result has isIrMonBgOpened>>>>>>>"+isIrMonBgOpened);
					mStoreImpl.remove(IRMONITORBGSWITCH);
					mStoreImpl.put(IRMONITORBGSWITCH, String
							.valueOf(isIrMonBgOpened));
				}
				if (resultJson.has(IRMONITORRATIO)) {
					double monitorRatio = resultJson
							.getDouble(IRMONITORRATIO);
					SogouMapLog.i(TAG, "server result has monitorRatio>>>>>>>"+monitorRatio);
					mStoreImpl.remove(IRMONITORRATIO);
					mStoreImpl.put(IRMONITORRATIO, String
							.valueOf(monitorRatio));
				}
				if(resultJson.has(REGISTER_FOR_AWARD_CONFIGS)){
					JSONObject registerAwardConfig = resultJson.getJSONObject(REGISTER_FOR_AWARD_CONFIGS);
					SogouMapLog.i(TAG, "server result has registerAwardConfig>>>>>>>"+registerAwardConfig);
					mStoreImpl.remove(REGISTER_FOR_AWARD_CONFIGS);
					mStoreImpl.put(REGISTER_FOR_AWARD_CONFIGS,String.valueOf(registerAwardConfig));
				}
				// Removed before the presence check, unlike the other keys: a response without
				// this section clears the stored entrance config instead of keeping the old one.
				mStoreImpl.remove(SOGOUNAV_SWITCH_ENTRANCE);
				if(resultJson.has(SOGOUNAV_SWITCH_ENTRANCE)){
					JSONObject sogouNavSwitchEntranceConfig = resultJson.getJSONObject(SOGOUNAV_SWITCH_ENTRANCE);
					SogouMapLog.i(TAG, "server result has switchEntranceConfig>>>>>>>"+sogouNavSwitchEntranceConfig);
					mStoreImpl.put(SOGOUNAV_SWITCH_ENTRANCE,String.valueOf(sogouNavSwitchEntranceConfig));
				}
				if(resultJson.has(CARMALL_CONFIG)){
					JSONArray sogouCarArray = resultJson.optJSONArray(CARMALL_CONFIG);
					SogouMapLog.i(TAG, "server result has carMallConfig>>>>>>>"+sogouCarArray);
					mStoreImpl.remove(CARMALL_CONFIG);
					mStoreImpl.put(CARMALL_CONFIG,String.valueOf(sogouCarArray));
				}
				
				if (resultJson.has(NAV_SUM_SHARE_CONFIG)) {
					JSONArray jArray = resultJson
							.getJSONArray(NAV_SUM_SHARE_CONFIG);
					SogouMapLog.i(TAG, "server result has navsumshareconfig>>>>>>>"+jArray);
					mStoreImpl.remove(NAV_SUM_SHARE_CONFIG);
					mStoreImpl.put(NAV_SUM_SHARE_CONFIG, String.valueOf(jArray));
				}
				
				// Stored as raw text from optString without a type check;
				// get_10th_Anniversary_Date returns it unchanged.
				if (resultJson.has(TENTH_ANNIVERSARY_SWITCH)) {
					mStoreImpl.remove(TENTH_ANNIVERSARY_SWITCH);
					mStoreImpl.put(TENTH_ANNIVERSARY_SWITCH, resultJson.optString(TENTH_ANNIVERSARY_SWITCH));
				}
				if (resultJson.has(SIGN_UP_PUSH_SWITCH)) {
					SogouMapLog.i(TAG,"是否关闭每日签到的本地push>>>>>>>");
					boolean signuppushSwitch = resultJson
							.getBoolean(SIGN_UP_PUSH_SWITCH);
					mStoreImpl.remove(SIGN_UP_PUSH_SWITCH);
					mStoreImpl.put(SIGN_UP_PUSH_SWITCH, String
							.valueOf(signuppushSwitch));
				}
				if(resultJson.has(OFFLINE_SEARCH_CONFIG))
				{
					JSONObject offlineSearchs = resultJson.getJSONObject(OFFLINE_SEARCH_CONFIG);
					SogouMapLog.i(TAG, "server result has offlineserchconfig>>>>>>>"+offlineSearchs);
					parseOfflineSearchConfig(offlineSearchs);
				}
				
				// Only non-empty values overwrite the stored error settings, so a blank value in
				// the response keeps the previous one.
				if(errJson.has("iscount"))
					countString = errJson.getString("iscount");
				if(errJson.has("httperrorcode"))
					errorcodeString = errJson.getString("httperrorcode");
				if(!NullUtils.isNull(countString))
				{
					mStoreImpl.remove("iscount");
					mStoreImpl.put("iscount", countString);
				}
				if(!NullUtils.isNull(errorcodeString))
				{
					mStoreImpl.remove("httperrorcode");
					mStoreImpl.put("httperrorcode", errorcodeString);
				}
				
			}catch(Exception e){}
			
			JSONArray vecJsonArray = null;
			JSONObject vecJson = null;
			// vecRoad may arrive as an array or a single object; if it is neither, getJSONObject
			// throws to the outer catch and the whole update stops here.
			if (resultJson.has(VEC_ROAD)) {
				try {
					vecJsonArray = resultJson.getJSONArray(VEC_ROAD);
				} catch (Exception ex) {
					SogouMapLog.i(TAG, "vecRoad is not a JsonArray");
					vecJson = resultJson.getJSONObject(VEC_ROAD);
				}
			}

			JSONObject dataCollect = resultJson.getJSONObject(DATA_COLLECT);
			// The interval and last update time are written only after dataCollect has been read,
			// so a response lacking dataCollect does not reset the throttle and the next call
			// retries.
			if (updateInterval != null) {
				mStoreImpl.remove(UPDATE_INTERVAL);
				mStoreImpl.put(UPDATE_INTERVAL, updateInterval.toString());
				mStoreImpl.remove(UPDATE_LAST_TIME);
				mStoreImpl.put(UPDATE_LAST_TIME, String.valueOf(System
						.currentTimeMillis()));
			}

			JSONObject userLog = null;
			JSONObject trafficCollect = null;
			JSONObject naviCollect = null;
			JSONObject naviLog = null;
			String isDataCollect = null;
			String isSensorSwitch = null;
			// Each sub-section is optional; a type error in one throws into the empty catch and
			// leaves that one and all later ones in this list null.
			try {
				userLog = dataCollect.has(USER_LOG_TAG) ? dataCollect
						.getJSONObject(USER_LOG_TAG) : null;
				trafficCollect = dataCollect.has(TRAFFIC_COLLECT_TAG) ? dataCollect
						.getJSONObject(TRAFFIC_COLLECT_TAG)
						: null;
				naviCollect = dataCollect.has(NAVI_COLLECT_TAG) ? dataCollect
						.getJSONObject(NAVI_COLLECT_TAG) : null;
				naviLog = dataCollect.has("naviLog") ? dataCollect
						.getJSONObject("naviLog") : null;
				isDataCollect = dataCollect.has(LOG_COLLECT_SWITCH) ? dataCollect
						.getString(LOG_COLLECT_SWITCH) : null;
				isSensorSwitch = dataCollect.has(LOG_SENSOR_SWITCH) ?
						dataCollect.getString(LOG_SENSOR_SWITCH):null;
			} catch (Exception e) {
			}
			if (resultJson != null) {
				try {
					if (resultJson.has(CITY_LIST)) {
						JSONArray citys = resultJson.getJSONArray(CITY_LIST);
						if (citys != null && citys.length() > 0) {
							// Joins the array into one comma-separated string, e.g. ["010","021"]
							// becomes "010,021"; getNavUserCityList splits it back.
							StringBuilder sb = new StringBuilder("");
							int count = citys.length();
							for (int i = 0; i < count; i++) {
								sb.append(citys.get(i));
								if (i != count - 1) {
									sb.append(",");
								}
							}
							String cityList = sb.toString();
							if (!NullUtils.isNull(cityList)) {
								mStoreImpl.remove(CITY_LIST);
								mStoreImpl.put(CITY_LIST, cityList);
							}
						}
					}
					
					if(resultJson.has(USER_TYPE)){
						String userType = resultJson.getString(USER_TYPE);
						if(!NullUtils.isNull(userType)){
							mStoreImpl.remove(USER_TYPE);
							mStoreImpl.put(USER_TYPE, userType);
						}
					}
					if(resultJson.has(PUSH_TYPE)){
						// Only the first element of the push type array is kept; later entries are
						// ignored.
						JSONArray pushArray = resultJson.getJSONArray(PUSH_TYPE);
						if(pushArray != null && pushArray.length() > 0){
							String pushType = pushArray.getString(0);
							if(!NullUtils.isNull(pushType)){
								mStoreImpl.remove(PUSH_TYPE);
								mStoreImpl.put(PUSH_TYPE,pushType);
							}
						}
					}
				} catch (Exception e) {
				}
			}
			
			// Stored wrapped in an object under the key so that the stored string contains the
			// quoted key name ARRAY_FLAG looks for.
			if(vecJsonArray != null){
				mStoreImpl.remove(VEC_ROAD);
				// wrapped so that getVecRoadConfig can tell an array from a single object
				String str = "{\"" + VEC_ROAD + "\":" + vecJsonArray.toString() + "}";
				mStoreImpl.put(VEC_ROAD, str);
			}
			if (vecJson != null) {
				mStoreImpl.remove(VEC_ROAD);
				mStoreImpl.put(VEC_ROAD, vecJson.toString());
			}

			if (userLog != null) {
				mStoreImpl.remove(USER_LOG_TAG);
				mStoreImpl.put(USER_LOG_TAG, userLog.toString());
			}

			if (trafficCollect != null) {
				mStoreImpl.remove(TRAFFIC_COLLECT_TAG);
				mStoreImpl.put(TRAFFIC_COLLECT_TAG, trafficCollect.toString());
			}

			if (naviCollect != null) {
				mStoreImpl.remove(NAVI_COLLECT_TAG);
				mStoreImpl.put(NAVI_COLLECT_TAG, naviCollect.toString());
			}

			// Reads naviLogSwitch from inside the naviLog object; if that field is missing the
			// outer catch skips the data-collect and sensor switches below and the listener
			// notification.
			if (naviLog != null) {
				mStoreImpl.remove(NAVI_LOG_SWITCH);
				mStoreImpl.put(NAVI_LOG_SWITCH, naviLog
						.getString(NAVI_LOG_SWITCH));
			}

			if (!NullUtils.isNull(isDataCollect)) {
				mStoreImpl.remove(LOG_COLLECT_SWITCH);
				mStoreImpl.put(LOG_COLLECT_SWITCH, isDataCollect);
			}
			
			if (!NullUtils.isNull(isSensorSwitch)) {
				mStoreImpl.remove(LOG_SENSOR_SWITCH);
				mStoreImpl.put(LOG_SENSOR_SWITCH, isSensorSwitch);
			}
			
			// Listeners run on the sync thread, and only after every section above was handled
			// without reaching the outer catch.
			if(mDataChangedListenerList != null && mDataChangedListenerList.size() > 0){
				for(DataChangedListener mDataChangedListener : mDataChangedListenerList){
					mDataChangedListener.dataHasSynced();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns one map per vecRoad entry, each key mapped to its value's string form. A stored
	 * array yields one map per element; a stored single object yields a list holding one map.
	 * Nothing stored gives an empty list, a parse error gives null.
	 */
	public List<HashMap<String, String>> getVecRoadConfig() {
		String vecRoadJson = mStoreImpl.getFirstLike(VEC_ROAD);
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		try {
			if (!NullUtils.isNull(vecRoadJson)) {
				JSONObject jsonObject = new JSONObject(vecRoadJson);
				if(vecRoadJson.indexOf(ARRAY_FLAG) > -1){
					JSONArray vecArray = jsonObject.getJSONArray(VEC_ROAD);
					for (int i = 0; i < vecArray.length(); i++) {
						JSONObject item = vecArray.getJSONObject(i);
						Iterator<?> it = item.keys();
						HashMap<String, String> kv = new HashMap<String, String>();
						while (it.hasNext()) {
							String key = (String) it.next();
							Object valueObj = item.get(key);
							if (valueObj != null) {
								kv.put(key, valueObj.toString());
							}
						}
						result.add(kv);
					}
				} else {
					Iterator<?> it = jsonObject.keys();
					HashMap<String, String> kv = new HashMap<String, String>();
					while (it.hasNext()) {
						String key = (String) it.next();
						Object valueObj = jsonObject.get(key);
						if (valueObj != null) {
							kv.put(key, valueObj.toString());
						}
					}
					result.add(kv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	/**
	 * Maps the log type codes to their stored sections: 0, 1 and 2 return the parsed userLog,
	 * trafficCollect or naviCollect object, 3 returns the error collection settings, anything else
	 * null.
	 */
	public HashMap<String, String> getLogCollectConfig(int logType) {
		if (logType == 0) {
			return getLogConfig(USER_LOG_TAG);
		} else if (logType == 1) {
			return getLogConfig(TRAFFIC_COLLECT_TAG);
		} else if (logType == 2) {
			return getLogConfig(NAVI_COLLECT_TAG);
		}else if(logType == 3){
			return getAndroidErrorCodeMsg();
		}
		return null;
	}
	/**
	 * Both values are read straight from the store, so either map entry is null when that setting
	 * was never received.
	 */
	private HashMap<String,String> getAndroidErrorCodeMsg()
	{
		HashMap<String,String> result = new HashMap<String,String>();
		String count = mStoreImpl.getFirstLike("iscount");
		String errorcode = mStoreImpl.getFirstLike("httperrorcode");
		result.put("iscount", count);
		result.put("httperrorcode", errorcode);
		return result;
	}
	/**
	 * Flattens the stored JSON object under the given key into string pairs; any exception while
	 * parsing it makes the method return null rather than an empty map.
	 */
	private HashMap<String, String> getLogConfig(String str) {
		String logJson = mStoreImpl.getFirstLike(str);
		HashMap<String, String> result = new HashMap<String, String>();
		try {
			JSONObject jsonObject = new JSONObject(logJson);
			Iterator<?> it = jsonObject.keys();

			while (it.hasNext()) {
				String key = (String) it.next();
				Object valueObj = jsonObject.get(key);
				if (valueObj != null) {
					result.put(key, valueObj.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	/**
	 * Defaults to true when nothing is stored; a stored value counts as true only for "true" in
	 * any letter case, per Boolean.parseBoolean.
	 */
	public boolean isDataCollect() {
		String result = null;
		try {
			result = mStoreImpl.getFirstLike(LOG_COLLECT_SWITCH);
			if (!NullUtils.isNull(result)) {
				return Boolean.parseBoolean(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * Same rule as isDataCollect: true when unset, otherwise true only for "true".
	 */
	public boolean isSensorSwitch() {
		String result = null;
		try {
			result = mStoreImpl.getFirstLike(LOG_SENSOR_SWITCH);
			if (!NullUtils.isNull(result)) {
				return Boolean.parseBoolean(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * Unlike the two switches above, this one defaults to false when nothing is stored.
	 */
	public boolean isNaviLogDataCollect() {
		String result = null;
		try {
			result = mStoreImpl.getFirstLike(NAVI_LOG_SWITCH);
			if (!NullUtils.isNull(result)) {
				return Boolean.parseBoolean(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public String getNavUserType(){
		String result = NORMAL_NAV_USER;
		try {
			result = mStoreImpl.getFirstLike(USER_TYPE);
			// Both an empty result and the literal text "null" fall back to the normal user type.
			if(("null").equals(result) || NullUtils.isNull(result)){
				result = NORMAL_NAV_USER;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns the first entry of the push type array saved by handleJson, or the default push type
	 * when nothing usable is stored.
	 */
	public String getPushType(){
		String result = PUSH_SOGOU;
		try {
			result = mStoreImpl.getFirstLike(PUSH_TYPE);
			if(("null").equals(result) || NullUtils.isNull(result)){
				result = PUSH_SOGOU;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * False unless a sync stored "true" for this switch.
	 */
	public boolean isUseNetLocInNaving(){
		boolean result = false;
		try {
			String isusenetloc = mStoreImpl.getFirstLike(NAVI_USE_NET_LOC);
			if (!NullUtils.isNull(isusenetloc)) {
				result = Boolean.parseBoolean(isusenetloc);
			}
			SogouMapLog.e(TAG, "in db.....isusenetloc>>>"+result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean isUseThirdStaticTools(){
		boolean result = false;
		try {
			String isthirdstatic = mStoreImpl.getFirstLike(USE_THIRD_STATIS_SWITCH);
			if (!NullUtils.isNull(isthirdstatic)) {
				result = Boolean.parseBoolean(isthirdstatic);
			}
			SogouMapLog.e(TAG, "in db.....isusethirdtools in db >>>"+result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean isUseIrMonitorBgSwitch(){
		boolean result = false;
		try {
			String isIrMonBgOpened = mStoreImpl.getFirstLike(IRMONITORBGSWITCH);
			if (!NullUtils.isNull(isIrMonBgOpened)) {
				result = Boolean.parseBoolean(isIrMonBgOpened);
			}
			SogouMapLog.e(TAG, "in db.....isuseIrMonitorBg in db >>>"+result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Turns a fractional ratio into an integer count by random rounding: ratio 2.3 gives whole 2,
	 * and since Math.random is in [0,1) the result is 3 about 30% of the time and 2 otherwise.
	 * Returns 1 when no ratio is stored and always 4 when Global.DEBUG is set.
	 */
	public int getIrmonitorSendNum(){
		int num = 1;
		try {
			String monitorRatio = mStoreImpl.getFirstLike(IRMONITORRATIO);
			if (!NullUtils.isNull(monitorRatio)) {
				double ratio = Double.parseDouble(monitorRatio);
				double random = Math.random();
				int whole = (int)ratio;
				int result;
				if(ratio - whole >= random){
					result = whole + 1;
				}else{
					result =whole;
				}
				num = result;
			}
			if(Global.DEBUG){
			    num = 4;   
			}
			SogouMapLog.e(TAG, "in db.....getIrmonitorSendNum in db >>>"+num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num ;
	}
	
	/**
	 * Defaults to true when no value is stored; a stored value is parsed with
	 * Boolean.parseBoolean.
	 */
	public boolean getSignUpPushSwitch(){
		boolean result = true;
		try {
			String signUpPushSwitch = mStoreImpl.getFirstLike(SIGN_UP_PUSH_SWITCH);
			if (!NullUtils.isNull(signUpPushSwitch)) {
				result = Boolean.parseBoolean(signUpPushSwitch);
			}
			
			SogouMapLog.e(TAG, "in db.....getSignUpPushSwitch>>>"+result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Looks up a dated entry by name, comparing only the part before the first dot on both sides,
	 * so "newyear.png" matches an entry named "newyear.jpg". Missing dates fall back to the two
	 * supplied ones, and the answer is whatever TimeUtil.isExpired reports for that window in
	 * yyyy-MM-dd format; a null name or any exception gives false.
	 */
	public boolean getStartUpGreetingSwitch(String name,String localStartDate,String longStartDate){
	    	if(NullUtils.isNull(name)){
	    		return false;
	    	}
	    	
	    	if(name.indexOf(".") >= 0){
	    		name = name.substring(0, name.indexOf("."));
	    	}
	    	
	    	boolean result = false;
	    	
	    	try {
	    		String configs = mStoreImpl.getFirstLike(START_UP_GREETING_CONFIGS);
	    		String startTime = "";
	    		String endTime = "";
	    		if (!NullUtils.isNull(configs)) {
                    JSONArray nameArray = new JSONArray(configs);
					if(nameArray != null){
						for(int i=0;i<nameArray.length();i++){
							JSONObject obj = nameArray.optJSONObject(i);
							String name_temp = obj.optString("name");
							if(name_temp.indexOf(".") >= 0){
								name_temp = name_temp.substring(0, name_temp.indexOf("."));
							}
							// The first matching entry wins; later entries with the same trimmed
							// name are never read.
							if(name.equals(name_temp)){
								startTime = obj.optString("startDate");
								endTime = obj.optString("endDate");
								break;
							}
						}
					}
	    		}
	    		startTime = NullUtils.isNull(startTime)?localStartDate:startTime;
	    		endTime = NullUtils.isNull(endTime)?longStartDate:endTime;
	    		
	    		boolean switch_ = TimeUtil.isExpired(startTime, endTime , "yyyy-MM-dd");
	    		
	    		result = switch_;
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    	return result;
	    }
	    
    public String get_10th_Anniversary_Date(){
    	return mStoreImpl.getFirstLike(TENTH_ANNIVERSARY_SWITCH);
    }
    
    /**
     * Builds one item per stored array entry, with missing scores read as 0 and missing strings as
     * empty. Returns null when nothing is stored, the array is empty or the stored text fails to
     * parse.
     */
    public CarMallItem[] getCarMallConfig(){
    	String config = mStoreImpl.getFirstLike(CARMALL_CONFIG);
    	if(NullUtils.isNotNull(config)){
    		try {
				JSONArray array = new JSONArray(config);
				if(array.length() > 0){
					CarMallItem[] items = new CarMallItem[array.length()];
					for(int i=0;i<array.length();i++){
						JSONObject jsonObject = array.getJSONObject(i);
						if(jsonObject != null){
							String imgUrl = jsonObject.optString("image_url");
							String exchangeable = jsonObject.optString("exchangeable");
							int min = jsonObject.optInt("min_score");
							int max = jsonObject.optInt("max_score");
							CarMallItem item = new CarMallItem();
							item.exchangeable = exchangeable;
							item.imageUrl = imgUrl;
							item.startScore = min;
							item.endScore = max;
							items[i] = item;
						}
					}
					return items;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    	
    	return null;
    }
    
    /**
     * Target address and method name for one ad callback, as read from the urls array by
     * getAdCallBackUrl.
     */
    public class AdCallBackObject{
		public String url;
		public String method;
		public AdCallBackObject(String url,String method){
			this.url = url;
			this.method = method;
		}
	}
    
    /**
     * Returns {bubble image url, bubble target url} only when TimeUtil.isExpired reports true for
     * the stored start and end dates and both urls are non-empty; otherwise null.
     */
    public String[] getRegisterForAwardSwitch(){
    	String imageUrl = "";
    	String targetUrl = "";
    	boolean state = false;
    	
    	try {
    		String configs = mStoreImpl.getFirstLike(REGISTER_FOR_AWARD_CONFIGS);
    		String startTime = "";
            String endTime = "";
    		if (!NullUtils.isNull(configs)) {
                JSONObject obj = new JSONObject(configs);
                startTime = obj.optString("startDate");
                endTime = obj.optString("endDate");
    			imageUrl = obj.optString("bubble_image_url");
    			targetUrl = obj.optString("bubble_target_url");
    		}
    		state = TimeUtil.isExpired(startTime, endTime , "yyyy-MM-dd");
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	if(state && NullUtils.isNotNull(imageUrl) && NullUtils.isNotNull(targetUrl)){
    		return new String[]{imageUrl,targetUrl};
    	}
    	return null;
    }
    
    /**
     * Stores the adCallback object from the given root, replacing any earlier one; a root without
     * that key leaves the stored value as it is.
     */
    public void handleAdCallBackInfo(JSONObject jsonRoot) throws JSONException{
    	if(jsonRoot == null){
    		return;
    	}
    	
    	if(jsonRoot.has(AD_CALLBACK_CONFIG)){
			JSONObject jsonObject = jsonRoot.getJSONObject(AD_CALLBACK_CONFIG);
			SogouMapLog.i(TAG, "server result has adCallBackConfig>>>>>>>"+jsonObject);
			mStoreImpl.remove(AD_CALLBACK_CONFIG);
			mStoreImpl.put(AD_CALLBACK_CONFIG,String.valueOf(jsonObject));
		}
    }
	
	/**
	 * Returns the stored callback entries only when TimeUtil.isExpired reports true for the stored
	 * startTime and endTime and the urls array is non-empty. A non-object entry throws before the
	 * date check, so state stays false and null is returned.
	 */
	public AdCallBackObject[] getAdCallBackUrl(){
		boolean state = false;
		AdCallBackObject aObjects[] = null;
        try {
        	String adCallbackConfigInfo = mStoreImpl.getFirstLike(AD_CALLBACK_CONFIG);
        	String startTime = "";
            String endTime = "";
            if(!NullUtils.isNull(adCallbackConfigInfo)){
            	JSONObject jsonObject = new JSONObject(adCallbackConfigInfo);
            	startTime = jsonObject.optString("startTime");
        		endTime = jsonObject.optString("endTime");
        		JSONArray urlArray = jsonObject.optJSONArray("urls");
        		if(urlArray != null && urlArray.length() > 0){
        			
        			aObjects = new AdCallBackObject[urlArray.length()];
        			
        			for(int j = 0; j < urlArray.length();j++){
        				JSONObject object_ = urlArray.optJSONObject(j);
    					String url = object_.optString("url");
    					String method = object_.optString("method");
    					aObjects[j] = new AdCallBackObject(url, method);
        			}
        		}
            }
    		
    		state = TimeUtil.isExpired(startTime, endTime , "yyyy-MM-dd");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	if(state && aObjects != null && aObjects.length > 0){
    		return aObjects;
    	}
		return null;
	}
	
	/**
	 * Always returns a three-element array {image_url, name, corpus}; each element is an empty
	 * string when no entrance config is stored or it fails to parse.
	 */
	public String[] getSogouNavEntranceConfig(){
		String imageUrl = "";
		String name = "";
		String corpus = "";
        try {
        	String sogouNaviSwitchConfig = mStoreImpl.getFirstLike(SOGOUNAV_SWITCH_ENTRANCE);
        	if(!NullUtils.isNull(sogouNaviSwitchConfig)){
        		JSONObject jsonObject = new JSONObject(sogouNaviSwitchConfig);
        		imageUrl = jsonObject.optString("image_url");
        		name = jsonObject.optString("name");
        		corpus = jsonObject.optString("corpus");
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[]{imageUrl,name,corpus};
	}
	
	/**
	 * Works like getStartUpGreetingSwitch but matches the name exactly, without trimming at a dot;
	 * a null name or any exception returns false.
	 */
	public boolean isShowNavSumShare(String name, String localStartDate,
			String longStartDate) {
		if (NullUtils.isNull(name)) {
			return false;
		}

		boolean result = false;

		try {
			String mNavSumShareConfig = mStoreImpl
					.getFirstLike(NAV_SUM_SHARE_CONFIG);
			String startTime = "";
			String endTime = "";
			if (!NullUtils.isNull(mNavSumShareConfig)) {
				JSONArray jArray = new JSONArray(mNavSumShareConfig);
				if (jArray != null && jArray.length() > 0) {
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject obj = jArray.optJSONObject(i);
						String name_temp = obj.optString("name");
						if (name.equals(name_temp)) {
							startTime = obj.optString("startDate");
							endTime = obj.optString("endDate");
							break;
						}

					}
				}
			}

			startTime = NullUtils.isNull(startTime) ? localStartDate
					: startTime;
			endTime = NullUtils.isNull(endTime) ? longStartDate : endTime;

			boolean switch_ = TimeUtil.isExpired(startTime, endTime,
					"yyyy-MM-dd");
			result = switch_;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reverses the comma join done by handleJson; returns null rather than an empty list when no
	 * city list is stored.
	 */
	public List<String> getNavUserCityList() {
		List<String> cityList = null;
		try {
			String config = mStoreImpl.getFirstLike(CITY_LIST);
			if (!NullUtils.isNull(config)) {
				String[] cities = config.split(",");
				if (cities != null && cities.length > 0) {
					cityList = new ArrayList<String>(cities.length);
					for (String city : cities) {
						cityList.add(city);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityList;
	}
	
	/**
	 * Converts the stored advertise array into Advertise objects; missing startTime or endTime
	 * become 0, and the result is null when nothing is stored or the array is empty.
	 */
	public List<Advertise> getAdvertiseList() {
		List<Advertise> corpusList = null;
		try {
			String config = mStoreImpl.getFirstLike(ADVERTISE);
			if (!NullUtils.isNull(config)) {
				JSONArray array = new JSONArray(config);
				if (array != null && array.length() > 0) {
					corpusList = new ArrayList<Advertise>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						String corpus = obj.optString(CORPUS);
						long startTime = obj.optLong(STARTTIME);
						long endTime = obj.optLong(ENDTIME);
						Advertise a = new Advertise();
						a.startTime = startTime;
						a.endTime = endTime;
						a.corpus = corpus;
						corpusList.add(a);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return corpusList;
	}
	
	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	public interface DataChangedListener{
		public void dataHasSynced();
	}

	/**
	 * Ignores null and listeners already registered, so each listener is notified at most once per
	 * sync.
	 */
	public void addDataChangedListener(DataChangedListener listener){
		if(listener == null)
			return;
		if(mDataChangedListenerList == null){
			mDataChangedListenerList = new ArrayList<DataChangedListener>();
		}
		if(!mDataChangedListenerList.contains(listener)){
			mDataChangedListenerList.add(listener);
		}
	}
	
	public void removeDataChangedListener(DataChangedListener listener){
		if(listener == null)
			return;
		if(mDataChangedListenerList != null && mDataChangedListenerList.contains(listener)){
			mDataChangedListenerList.remove(listener);
		}
	}
	
	/**
	 * Writes every path setting on each call, so a field missing from the response overwrites its
	 * stored value with a default: true for the switch, 0 for the four timings and an empty string
	 * for the image url.
	 */
	private void processPathassumeConfig(JSONObject jsonObject) {
		if(jsonObject==null)return;
		try{
			boolean swithch=jsonObject.optBoolean(PATHASSUMSWITCH,true);
			mStoreImpl.remove(PATHASSUMSWITCH);
			mStoreImpl.put(PATHASSUMSWITCH, String.valueOf(swithch));
			
			int offdrivedelaytime=jsonObject.optInt(OFFDRIVEDELAYTIME);
			mStoreImpl.remove(OFFDRIVEDELAYTIME);
			mStoreImpl.put(OFFDRIVEDELAYTIME, String.valueOf(offdrivedelaytime));
			
			int onlinedrivetimeout=jsonObject.optInt(ONLINEDRIVETIMEOUT);
			mStoreImpl.remove(ONLINEDRIVETIMEOUT);
			mStoreImpl.put(ONLINEDRIVETIMEOUT, String.valueOf(onlinedrivetimeout));
			
			int offnavingdelaytime=jsonObject.optInt(OFFNAVINGDELAYTIME);
			mStoreImpl.remove(OFFNAVINGDELAYTIME);
			mStoreImpl.put(OFFNAVINGDELAYTIME, String.valueOf(offnavingdelaytime));
			
			int onlinenavingtimeout=jsonObject.optInt(ONLINENAVINGTIMEOUT);
			mStoreImpl.remove(ONLINENAVINGTIMEOUT);
			mStoreImpl.put(ONLINENAVINGTIMEOUT, String.valueOf(onlinenavingtimeout));
			
			String imagepath=jsonObject.optString(NAVIMAGEURL);
			mStoreImpl.remove(NAVIMAGEURL);
			mStoreImpl.put(NAVIMAGEURL, imagepath);
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public boolean isUsePathAssumNav() {
		return true;
	}
	
	public String getPathAssumGarminUrl() {
		String  result =null;
		try {
			String imagepath = mStoreImpl
					.getValue(NAVIMAGEURL);
			if (!NullUtils.isNull(imagepath)) {
				result = imagepath;
			}
			SogouMapLog.e("DataCollConfig", "in db.....getPathAssumGarminUrl>>>" + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike processPathassumeConfig, only keys present in the response are written, so missing
	 * ones keep their stored values.
	 */
	private void parseOfflineSearchConfig(JSONObject offlineSearchs) {
		if(offlineSearchs==null)return;
		if(offlineSearchs.has(OFFLINE_SEARCH_CONFIG_INTERVAL))
		{
			int intval=offlineSearchs.optInt(OFFLINE_SEARCH_CONFIG_INTERVAL);
			mStoreImpl.remove(OFFLINE_SEARCH_CONFIG_INTERVAL);
			mStoreImpl.put(OFFLINE_SEARCH_CONFIG_INTERVAL, String.valueOf(intval));
		}
		if(offlineSearchs.has(OFFLINE_SEARCH_CONFIG_SWITCH))
		{
			boolean swith=offlineSearchs.optBoolean(OFFLINE_SEARCH_CONFIG_SWITCH);
			mStoreImpl.remove(OFFLINE_SEARCH_CONFIG_SWITCH);
			mStoreImpl.put(OFFLINE_SEARCH_CONFIG_SWITCH, String.valueOf(swith));
		}
	}

	public boolean isOffLineSearchValid() {
		return true;
	}
	/**
	 * Returns the stored interval when it is numeric and positive, otherwise
	 * OffLineSearchInterval; for example "30" gives 30, while "0" or "abc" gives 10.
	 */
	public int getOffLineSearchInterval()
	{
		int result= OffLineSearchInterval;
		try {
			String intval = mStoreImpl
					.getValue(OFFLINE_SEARCH_CONFIG_INTERVAL);
			if (!NullUtils.isNull(intval) && StringUtils.isNumeric(intval)) {
				result = Integer.parseInt(intval);
			}
			else result=OffLineSearchInterval;
			SogouMapLog.e("DataCollConfig", "getOffLineSearchInterval>>> is :"
					+ result);
		} catch (Exception e) {
		}
		
		return  result>0?result:OffLineSearchInterval;
	}

	/**
	 * Takes one of the public timing keys such as OFFDRIVEDELAYTIME and returns it in
	 * milliseconds, e.g. stored "5" gives 5000. Multiplying by 1000L keeps the product in long
	 * arithmetic; a missing or non-integer value gives 0.
	 */
	public long getpathassumConfigTime(String str) {
		long result = 0;
		try {
			String time = mStoreImpl.getValue(str);
			if (!NullUtils.isNull(time)) {
				result = Integer.parseInt(time) * 1000L;
			}
			SogouMapLog.e("DataCollConfig", "in db.....str is>>>" + str
					+ " is :" + result);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Clearing the last update time makes the next startSyncInfo(false) see lastUpdate 0, so the
	 * interval check passes and a fetch runs.
	 */
	public void removeEvaluateServiceUpdateTime() {
		mStoreImpl.remove(UPDATE_LAST_TIME);
	}

}
