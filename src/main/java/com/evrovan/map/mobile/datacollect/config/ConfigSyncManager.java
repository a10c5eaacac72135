/*
 * Fetches a JSON configuration from a server on a background thread, saves its fields into a
 * key-value DbStore, and serves typed reads of those saved strings with fallback defaults.
 * fetchConfig builds the query URL, skips non-advertise fetches that come too soon after the last
 * one, then passes the response body to parseConfig. parseConfig writes each known key by removing
 * and then putting it, and finally notifies the registered ConfigListeners. The getters only read
 * back through configStore and never touch the network. setServerUrl must be called before
 * fetchConfig, and setContext is needed for the URL to carry any query parameters.
 */
package com.evrovan.map.mobile.datacollect.config;

import android.content.Context;
import android.os.Process;

import com.evrovan.map.mobile.datacollect.NaviLogger;
import com.evrovan.map.mobile.db.DbStore;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigSyncManager {
	/**
	 * Shared by the fetch thread, which writes, and by the getters, which read on the caller's
	 * thread; this class adds no synchronization around it.
	 */
	private DbStore configStore = null;
	private String serverUrl = null;
	/**
	 * Created lazily by addListener, so null means no listener was ever added; it is iterated on
	 * the fetch thread at the end of parseConfig.
	 */
	private List<ConfigListener> listeners;
	/**
	 * Used only to append device query parameters; while it is null the request goes to serverUrl
	 * with no query string.
	 */
	private Context context;

	public ConfigSyncManager(DbStore configStore){
		this.configStore = configStore;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * Returns at once; every call starts its own thread, so overlapping calls can both write the
	 * store. isAdvertise skips the interval check and adds the type=advertise parameter.
	 */
	public void fetchConfig(final boolean isAdvertise){
		new Thread(){
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				try{
					// 异步更新之前，先判断是否要更新
					if(isAdvertise)
						NaviLogger.getInstance().writeLog("begin fetch ad..");
					else{
						// Stored intervals are in seconds and timestamps in milliseconds. Example:
						// interval "3600", last time 1,000,000, now 2,000,000 gives 1,000,000 <
						// 3,600,000, so the fetch is cancelled. Missing values count as 0, so the
						// first run always fetches. A non-numeric stored value throws and lands in
						// the catch below, so no fetch happens.
						long curTime = System.currentTimeMillis();
						String interval = configStore.getLatestValue("updateInterval");
						String lastTime = configStore.getLatestValue("updateLastTime");
						long updateInterval = (interval == null || interval.equals("")) ? 0 : Long.parseLong(interval);
						long updateLastTime = (lastTime == null || lastTime.equals("")) ? 0 : Long.parseLong(lastTime);
						NaviLogger.getInstance().writeLog("begin fetch dataConfig..");
						if(curTime - updateLastTime < updateInterval * 1000){
							Logger2.info("DataCollConfig", "not up to the time, sync operator will be cancelled..");
							NaviLogger.getInstance().writeLog("not up to the time, sync operator will be cancelled....");
							return;
						}
					}
					String url = serverUrl;
					if(context != null){
						url += "?ver=" + DeviceInfo2.getVersionCode(context);
						url += "&uid=" + DeviceInfo2.getDeviceId(context);
						url += "&uvid=" + DeviceInfo2.getUvid(context);
						url += "&os=" + DeviceInfo2.getAndroidSdkTag();
						url += SogouQueryParams.getInstance().getCommonParams();
						if(isAdvertise)
							url += "&type=advertise";
					}
					NaviLogger.getInstance().writeLog("fetch url...." + url);
					Logger2.verbose("Query", "startSyncInfo url:" + url);
					HttpClient2 client = new HttpClient2();
					// Any failure here is caught below and only logged: nothing is stored and
					// listeners are not notified.
					String result = client.get(url);
					NaviLogger.getInstance().writeLog("fetch result...." + result);

					// Runs on this worker thread, so listeners receive onConfigUpdated off the
					// calling thread.
					parseConfig(result, isAdvertise);
				}
				catch (Exception e){
					e.printStackTrace();
					NaviLogger.getInstance().writeLog("fetch result...error...");
				}
			};
		}.start();
	}

	/**
	 * response, updateInterval, domain, androiderrorcollect and dataCollect are required, and a
	 * missing one throws into the outer catch. The path-assumption and optional keys are written
	 * before dataCollect is read, so they can persist even when the later writes, the timestamp
	 * and the listener calls are skipped.
	 */
	protected void parseConfig(String jsonStr, boolean isAdvertise){
		// With an empty body nothing is written and updateLastTime is unchanged, so the next fetch
		// is not throttled.
		if(jsonStr == null || jsonStr.equals(""))
			return;

		try {
			JSONObject rootJson = new JSONObject(jsonStr);
			JSONObject response = null;
			response = rootJson.getJSONObject("response");
			// getString also accepts a JSON number, so 3600 and "3600" store the same text.
			String updateInterval = response.getString("updateInterval");
			int domain = response.getInt("domain");
			boolean httpLog = response.optBoolean("httpLog", true);

			JSONObject errorCollect = response.getJSONObject("androiderrorcollect");
			parsePathAssumConfig(response.optJSONObject("pathassumconfig"));
			// A wrong type on any optional key ends this block early, but keys written before it
			// stay and parsing continues with vecRoad.
			try{
				if(response.has("naviusenetloc")){
					Logger2.info("DataCollConfig","server result has naviusenetloc>>>>>>>");
					boolean naviusenetloc = response.getBoolean("naviusenetloc");
					configStore.removeValue("naviusenetloc");
					configStore.putString("naviusenetloc", String.valueOf(naviusenetloc));
				}
				if(response.has("useThirdStatistSwitch")){
					boolean isThirdstaticTools = response.getBoolean("useThirdStatistSwitch");
					Logger2.info("DataCollConfig","server result has isThirdstaticTools>>>>>>>" +isThirdstaticTools);
					configStore.removeValue("useThirdStatistSwitch");
					configStore.putString("useThirdStatistSwitch", String.valueOf(isThirdstaticTools));
				}
				if(response.has("irMonitorBgSwitch")){
					boolean isIrMonBgOpened = response.getBoolean("irMonitorBgSwitch");
					Logger2.info("DataCollConfig","server result has isIrMonBgOpened>>>>>>>" +isIrMonBgOpened);
					configStore.removeValue("irMonitorBgSwitch");
					configStore.putString("irMonitorBgSwitch", String.valueOf(isIrMonBgOpened));
				}
				if(response.has("IRMonitorRatio")){
					double monitorRatio = response.getDouble("IRMonitorRatio");
					Logger2.info("DataCollConfig","server result has monitorRatio>>>>>>>" +monitorRatio);
					configStore.removeValue("IRMonitorRatio");
					configStore.putString("IRMonitorRatio", String.valueOf(monitorRatio));
				}
				if(response.has("voiceDelayTime")){
					int voicedelaytime = response.getInt("voiceDelayTime");
					Logger2.info("DataCollConfig","server result voicedelaytime>>>>>>>>voiceDelayTime");
					configStore.removeValue("voiceDelayTime");
					configStore.putString("voiceDelayTime", String.valueOf(voicedelaytime));
				}
				if(response.has("rewardToLogin")){
					JSONObject registerAwardConfig = response.getJSONObject("rewardToLogin");

					Logger2.info("DataCollConfig","server result has registerAwardConfig>>>>>>>" +registerAwardConfig);
					configStore.removeValue("rewardToLogin");
					configStore.putString("rewardToLogin", String.valueOf(registerAwardConfig));
				}
				// Removed before the presence check, unlike its neighbours, so a response without
				// this key clears the saved value.
				configStore.removeValue("intelligentNavInMapApp");
				if(response.has("intelligentNavInMapApp")){
					JSONObject switchEntranceConfig = response.getJSONObject("intelligentNavInMapApp");

					Logger2.info("DataCollConfig","server result has switchEntranceConfig>>>>>>>" + switchEntranceConfig);
					configStore.putString("intelligentNavInMapApp", String.valueOf(switchEntranceConfig));
				}
				if(response.has("naviSumShareConfigs")){
					JSONArray naviSumShareConfigs = response.getJSONArray("naviSumShareConfigs");

					Logger2.info("DataCollConfig","server result has navsumshareconfig>>>>>>>" + naviSumShareConfigs);
					configStore.removeValue("naviSumShareConfigs");
					configStore.putString("naviSumShareConfigs", String.valueOf(naviSumShareConfigs));
				}
				if(response.has("tenthAnniversary")){
					configStore.removeValue("tenthAnniversary");
					configStore.putString("tenthAnniversary", response.optString("tenthAnniversary"));
				}
				if(response.has("signInPushSwitch")){

					Logger2.info("DataCollConfig","是否关闭每日签到的本地push>>>>>>>");
					boolean isOpen = response.getBoolean("signInPushSwitch");
					configStore.removeValue("signInPushSwitch");
					configStore.putString("signInPushSwitch", String.valueOf(isOpen));
				}
				if(response.has("offlineSearchConfig")){
					JSONObject offlineSearchConfig = response.getJSONObject("offlineSearchConfig");

					Logger2.info("DataCollConfig","server result has offlineserchconfig>>>>>>>" +offlineSearchConfig);
					parseOfflineSearchConfig(offlineSearchConfig);
				}
				// Empty values are not written, so the previous stored value survives.
				String iscount = errorCollect.has("iscount")?errorCollect.getString("iscount"):null;
				String httperrorcode = errorCollect.has("httperrorcode")?errorCollect.getString("httperrorcode"):null;
				if(!EmptyUtils.isEmpty(iscount)){
					configStore.removeValue("iscount");
					configStore.putString("iscount", iscount);
				}
				if(!EmptyUtils.isEmpty(httperrorcode)){
					configStore.removeValue("httperrorcode");
					configStore.putString("httperrorcode", httperrorcode);
				}
			}catch(Exception e){

			}
			JSONObject vecRoadObj = null;
			JSONArray vecRoadArr = null;
			// Accepts either an array or an object; if it is neither, getJSONObject throws into
			// the outer catch.
			if(response.has("vecRoad")){
				try{
					vecRoadArr = response.getJSONArray("vecRoad");
				}catch(Exception e){
					Logger2.info("DataCollConfig","vecRoad is not a JsonArray");
					vecRoadObj = response.getJSONObject("vecRoad");
				}
			}

			JSONObject dataCollect  = response.getJSONObject("dataCollect");
			// 保存配置到数据库
			if(updateInterval!=null){
				configStore.removeValue("updateInterval");
				configStore.putString("updateInterval", updateInterval.toString());
				// 保存最后一次更新时间
				configStore.removeValue("updateLastTime");
				configStore.putString("updateLastTime", String.valueOf(System.currentTimeMillis()));
			}
			configStore.removeValue("domain");
			configStore.putString("domain", String.valueOf(domain));
			configStore.putString("httpLog", String.valueOf(httpLog));


			JSONObject userLog = null;
			JSONObject trafficCollect = null;
			JSONObject naviCollect = null;
			JSONObject naviLog = null;
			String isDataCollect = null;
			String SensorSwitch = null;
			if(dataCollect!=null){
				// 出错时保留已读取的值，其余的保持为空
				try{
					userLog = dataCollect.has("userLog")?dataCollect.getJSONObject("userLog"):null;
					trafficCollect = dataCollect.has("trafficCollect")?dataCollect.getJSONObject("trafficCollect"):null;
					naviCollect = dataCollect.has("naviCollect")?dataCollect.getJSONObject("naviCollect"):null;
					naviLog = dataCollect.has("naviLog")?dataCollect.getJSONObject("naviLog"):null;
					isDataCollect = dataCollect.has("isDataCollect")?dataCollect.getString("isDataCollect"):null;
					SensorSwitch = dataCollect.has("SensorSwitch")?dataCollect.getString("SensorSwitch"):null;
				}catch(Exception e){
				}
			}

			if(response!=null){
				try{
					if(response.has("cityList")){
						JSONArray cityArr = response.getJSONArray("cityList");
						if(cityArr!=null && cityArr.length()>0){
							// Joins entries with commas, for example ["A", 12] becomes "A,12",
							// which getCityList splits back.
							StringBuilder sb = new StringBuilder("");
							int cityArrLen = cityArr.length();
							for(int i = 0;i <cityArrLen;i++){
								sb.append(cityArr.get(i));
								if(i != cityArrLen-1)sb.append(",");
							}
							String cityList = sb.toString();
							if(!EmptyUtils.isEmpty(cityList)){
								configStore.removeValue("cityList");
								configStore.putString("cityList", cityList);
							}
						}
					}
					if(response.has("userType")){
						String userType = response.getString("userType");
						if(!EmptyUtils.isEmpty(userType)){
							configStore.removeValue("userType");
							configStore.putString("userType", userType);
						}
					}
					if(response.has("usePushSdk")){
						JSONArray pushSdkArr = response.getJSONArray("usePushSdk");
						if(pushSdkArr!=null && pushSdkArr.length()>0){
							// Only the first array entry is kept.
							String pushSdkName = pushSdkArr.getString(0);
							if(!EmptyUtils.isEmpty(pushSdkName)){
								configStore.removeValue("usePushSdk");
								configStore.putString("usePushSdk", pushSdkName);
							}
						}
					}
				}catch(Exception e){}
			}
			if(vecRoadArr!=null){
				configStore.removeValue("vecRoad");
				// Wraps the array as {"vecRoad":[...]} so the stored value is always the text of a
				// JSON object.
				configStore.putString("vecRoad", "{\"vecRoad\":"+vecRoadArr.toString()+"}");
			}
			if(vecRoadObj!=null){
				configStore.removeValue("vecRoad");
				configStore.putString("vecRoad", vecRoadObj.toString());
			}
			// Stored as JSON text and later expanded into a flat map by getConfigMap.
			if(userLog != null){
				configStore.removeValue("userLog");
				configStore.putString("userLog", userLog.toString());
			}
			if(trafficCollect != null){
				configStore.removeValue("trafficCollect");
				configStore.putString("trafficCollect", trafficCollect.toString());
			}
			if(naviCollect != null){
				configStore.removeValue("naviCollect");
				configStore.putString("naviCollect", naviCollect.toString());
			}
			if(naviLog != null){
				configStore.removeValue("naviLogSwitch");
				// getString throws if naviLog lacks naviLogSwitch; that reaches the outer catch
				// and skips the remaining writes and the listener calls.
				configStore.putString("naviLogSwitch", naviLog.getString("naviLogSwitch"));
			}
			if(!EmptyUtils.isEmpty(isDataCollect)){
				configStore.removeValue("isDataCollect");
				configStore.putString("isDataCollect", isDataCollect);
			}
			if(!EmptyUtils.isEmpty(SensorSwitch)){
				configStore.removeValue("SensorSwitch");
				configStore.putString("SensorSwitch", SensorSwitch);
			}
			// Called after all writes so listeners read the new values; an exception from one
			// listener ends the loop through the outer catch.
			if(listeners != null && listeners.size() > 0){
				for(ConfigListener li:listeners)
					li.onConfigUpdated();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Type codes 0 to 2 map to stored sections, 3 to the error-collect pair, and any other value
	 * returns null. A missing or invalid stored section also yields null through getConfigMap.
	 */
	public HashMap<String, String> getCollectConfig(int type){
		if(type == 0){
			return getConfigMap("userLog");
		}
		else if(type == 1){
			return getConfigMap("trafficCollect");
		}
		else if(type == 2){
			return getConfigMap("naviCollect");
		}else if(type == 3){
			return getErrorCollectConfig();
		}else{
			return null;
		}
	}

	/**
	 * A missing value makes parseInt throw NumberFormatException as well, so both missing and
	 * non-numeric values give 0.
	 */
	public int getDomain(){
		String str = configStore.getLatestValue("domain");
		try{
			return Integer.parseInt(str);
		}
		catch(NumberFormatException e){
			return 0;
		}
	}

	public boolean isCollectEnabled(){
		return true;
	}

	public boolean isNaviCollectEnabled(){
		return true;
	}

	// 获取ErrorCollect返回的json
	private HashMap<String, String> getErrorCollectConfig() {
		// Values are null when never stored; the map keeps them as null entries.
		HashMap<String, String> config = new HashMap<String, String>();
		String iscount = configStore.getLatestValue("iscount");
		String httperrorcode = configStore.getLatestValue("httperrorcode");
		config.put("iscount",iscount);
		config.put("httperrorcode",httperrorcode);
		return config;
	}

	/**
	 * Flattens one level: {"a":1,"b":{"c":2}} gives a→"1" and b→"{\"c\":2}". A missing or
	 * unparsable stored value makes the JSONObject constructor throw, and the method returns null
	 * rather than an empty map.
	 */
	private HashMap<String, String> getConfigMap(String jsonKey){
		String jsonStr = configStore.getLatestValue(jsonKey);
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject collect = new JSONObject(jsonStr);
			Iterator<String> iter = collect.keys();
			while(iter.hasNext()){
				String key = iter.next();
				Object value = collect.get(key);
				// JSONObject.NULL is not a Java null, so a JSON null is kept as the text "null".
				if(value != null){
					String strValue = value.toString();
					map.put(key, strValue);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return map;
	}


	/**
	 * Defaults to true when unset; any stored text other than "true" (ignoring case) gives false.
	 */
	public boolean isSensorSwitchOn(){
		boolean isSensorOn = true;
		try {
			String str = configStore.getLatestValue("SensorSwitch");
			if(!EmptyUtils.isEmpty(str)){
				isSensorOn = Boolean.parseBoolean(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSensorOn;
	}

	/**
	 * Unlike the sensor switch, this one defaults to false when nothing is stored.
	 */
	public boolean isNaviLogOn(){
		// 导航日志开关
		boolean isNaviLogOn = false;
		try {
			String str = configStore.getLatestValue("naviLogSwitch");
			if(!EmptyUtils.isEmpty(str)){
				isNaviLogOn = Boolean.parseBoolean(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isNaviLogOn;
	}

	public String getUserType(){
		// 获取用户类型
		String userType = "u";
		try {
			userType = configStore.getLatestValue("userType");
			// The text "null" counts as unset because a JSON null read with getString arrives as
			// that text.
			if("null".equals(userType) || EmptyUtils.isEmpty(userType)){
				userType = "u";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userType;
	}

	public String getPushSdkName(){
		//获取使用的Push Sdk的名字
		String pushName = "sogou";
		try {
			pushName = configStore.getLatestValue("usePushSdk");
			if("null".equals(pushName) || EmptyUtils.isEmpty(pushName)){
				pushName = "sogou";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pushName;
	}

	/**
	 * Returns null rather than an empty list when nothing is stored; "A,12" becomes ["A", "12"].
	 */
	public List<String> getCityList(){
		List<String> cityList = null;
		try {
			String cityStr = configStore.getLatestValue("cityList");
			if(!EmptyUtils.isEmpty(cityStr)){
				String[] cityArr = cityStr.split(",");
				if(cityArr!=null && cityArr.length >0 ){
					cityList = new ArrayList<String>(cityArr.length);
					for(String city:cityArr){
						cityList.add(city);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityList;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public static interface ConfigListener {
		public void onConfigUpdated();
	}

	/**
	 * Null is ignored and duplicates are skipped by equals; listeners cannot be removed.
	 */
	public void addListener(ConfigListener listener) {
		if(listener == null) return;
		if(listeners == null)
			listeners = new ArrayList<ConfigListener>();
		if(!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * 解析并保存路径推测配置
	 * @param pa_config
	 */
	private void parsePathAssumConfig(JSONObject pa_config){
		// An absent block leaves the saved values alone. A present block overwrites all six keys,
		// with opt defaults of true for the switch, 0 for the numbers and an empty string for the
		// URL.
		if(pa_config == null) return;
		try {
			boolean pathassumswitch = pa_config.optBoolean("pathassumswitch",true);
			configStore.removeValue("pathassumswitch");
			configStore.putString("pathassumswitch", String.valueOf(pathassumswitch));

			int offdrivedelaytime = pa_config.optInt("offdrivedelaytime");
			configStore.removeValue("offdrivedelaytime");
			configStore.putString("offdrivedelaytime", String.valueOf(offdrivedelaytime));

			int onlinedrivetimeout = pa_config.optInt("onlinedrivetimeout");
			configStore.removeValue("onlinedrivetimeout");
			configStore.putString("onlinedrivetimeout", String.valueOf(onlinedrivetimeout));

			int offnavingdelaytime = pa_config.optInt("offnavingdelaytime");
			configStore.removeValue("offnavingdelaytime");
			configStore.putString("offnavingdelaytime", String.valueOf(offnavingdelaytime));

			int onlinenavingtimeout = pa_config.optInt("onlinenavingtimeout");
			configStore.removeValue("onlinenavingtimeout");
			configStore.putString("onlinenavingtimeout", String.valueOf(onlinenavingtimeout));

			String navimageurl = pa_config.optString("navimageurl");
			configStore.removeValue("navimageurl");
			configStore.putString("navimageurl", navimageurl);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getNaviImageUrl(){
		// 获取导航图片URL
		String navimageurl = null;
		try {
			String temp = configStore.getValue("navimageurl");
			// Reads with getValue instead of getLatestValue, and turns the empty string written
			// for a missing URL back into null.
			navimageurl = EmptyUtils.isEmpty(temp)?null:temp;
			Logger2.error("DataCollConfig", "in db.....getPathAssumGarminUrl>>>" +navimageurl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return navimageurl;

	}

	/**
	 * 解析离线搜索返回的json
	 * @param jsonOfflineSearch
	 */
	private void parseOfflineSearchConfig(JSONObject jsonOfflineSearch){

		// Only keys present in the object are written, so absent ones keep their previous stored
		// values.
		if(jsonOfflineSearch==null){
			return;
		}
		if(jsonOfflineSearch.has("onOrOffLineSearchInterval")){
			int interval = jsonOfflineSearch.optInt("onOrOffLineSearchInterval");
			configStore.removeValue("onOrOffLineSearchInterval");
			configStore.putString("onOrOffLineSearchInterval", String.valueOf(interval));
		}
		if(jsonOfflineSearch.has("offLineSearch")){
			boolean offLineSearch = jsonOfflineSearch.optBoolean("offLineSearch");
			configStore.removeValue("offLineSearch");
			configStore.putString("offLineSearch", String.valueOf(offLineSearch));
		}

	}

	public int getOffLineSearchInterval(){
		// 获取离线搜索的在线离线间隔
		int interval = 10;//默认 10
		try {
			String str = configStore.getValue("onOrOffLineSearchInterval");
			// Empty or non-numeric text falls back to 10. A value too large for an int makes
			// parseInt throw, and the catch leaves the default of 10.
			if(EmptyUtils.isEmpty(str) || !StringUtils.isNumeric(str)){
				interval = 10;
			}else{
				interval = Integer.parseInt(str);
			}
			Logger2.error("DataCollConfig", "getOffLineSearchInterval>>> is :" +interval);

		} catch (Exception e) {

		}
		// Zero or a negative value is also replaced: "0" gives 10, while "25" gives 25.
		return (interval>0)?interval:10;
	}

}
