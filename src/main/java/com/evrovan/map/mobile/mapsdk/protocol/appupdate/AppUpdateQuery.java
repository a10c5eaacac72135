/*
 * Fetches update information with an HTTP GET and parses the JSON reply into an
 * AppUpdateQueryResult. fetch delegates to query, which logs the URL, calls the inherited
 * config.httpGet, parses the body and attaches a clone of the request. JSON errors become a
 * ParseException, and every failure is rethrown undeclared by sneakyThrow. The reply's code and
 * msg are read first, but the response object, which holds the recommended apps and the current
 * app's version, is parsed only when code is 0.
 */
package com.evrovan.map.mobile.mapsdk.protocol.appupdate;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateQuery extends AbstractQuery {
	
	private static String S_KEY_UPDATE_TIME ="updateTime";
	/**
	 * Recommended entries are read with the camel-case key and the app section with the lower-case
	 * one, so each key belongs to its own section.
	 */
	private static String S_KEY_UPDATE_TIME_LOWER ="updatetime";
	private static String S_KEY_VERSION_CODE= "versionCode";
	private static String S_KEY_SIZE = "size";
	private static String S_KEY_VERSION_NAME="versionName";
	private static String S_KEY_URL="url";
	private static String S_KEY_CHANGE_LOG = "changeLog";
	private static String S_KEY_SCHEME="scheme";
	private static String S_KEY_APP = "app";
	private static String S_KEY_RECOMMEND = "recommend";
	private static String S_KEY_NAME = "name";
	private static String S_KEY_TITLE = "title";
	private static String S_KEY_DESC = "desc";
	private static String S_KEY_CHECKED = "checked";
	
	public AppUpdateQuery(String url) {
		super(url);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return query(params, url);
	}

	protected AppUpdateQueryResult query(AbstractQueryParams params, String url) {
		try {
			Logger2.verbose("Query", "AppUpdateQueryImpl url:" + url);
			String strJson = config.httpGet(url);
			try{
				AppUpdateQueryResult result = parseResponse(strJson);
				if(params instanceof AppUpdateQueryParams){
					// Only an AppUpdateQueryParams is attached, and as a clone, so later edits to
					// the caller's object do not reach the result.
					result.setRequest((AppUpdateQueryParams)((AppUpdateQueryParams)params).clone());
				}
				return result;
			}catch(JSONException e){
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	private AppUpdateQueryResult parseResponse(String strResponse) throws JSONException {
		JSONObject jobj = new JSONObject(strResponse);
		int code = jobj.getInt("code");
		
		AppUpdateQueryResult result = new AppUpdateQueryResult(code,jobj.optString("msg"));
		
		// With a nonzero code the result keeps its default empty app info and recommendation list;
		// with code 0, a missing response object makes getJSONObject throw, which query reports as
		// a ParseException.
		if(code == 0){
			JSONObject jobjResponse = jobj.getJSONObject("response");
			//解析推荐应用列表
			final JSONArray recommendAppArray = jobjResponse.optJSONArray(S_KEY_RECOMMEND);
			// A missing recommend array leaves the default empty list. When the array is present,
			// each entry must carry name, title, desc, size, updateTime, scheme, url, versionCode
			// and versionName, or getString or getInt throws and the whole parse fails; checked
			// defaults to false.
			if(recommendAppArray!=null){
				List<RecommendApplicationInfo> recommendAppInfos = new ArrayList<RecommendApplicationInfo>();
				for (int index = 0; index < recommendAppArray.length(); index++) {
					final JSONObject recommendAppJsonObject = recommendAppArray.getJSONObject(index);
					RecommendApplicationInfo recommendApplicationInfo = new RecommendApplicationInfo();	
					recommendApplicationInfo.setName(recommendAppJsonObject.getString(S_KEY_NAME));
					recommendApplicationInfo.setTitle(recommendAppJsonObject.getString(S_KEY_TITLE));
					recommendApplicationInfo.setDesc(recommendAppJsonObject.getString(S_KEY_DESC));
					recommendApplicationInfo.setChecked(recommendAppJsonObject.optBoolean(S_KEY_CHECKED));
					recommendApplicationInfo.setSize(recommendAppJsonObject.getString(S_KEY_SIZE));
					recommendApplicationInfo.setUpdateTime(recommendAppJsonObject.getString(S_KEY_UPDATE_TIME));
					// The scheme value is stored as the package name.
					recommendApplicationInfo.setPackageName(recommendAppJsonObject.getString(S_KEY_SCHEME));
					recommendApplicationInfo.setUrl(recommendAppJsonObject.getString(S_KEY_URL));
					recommendApplicationInfo.setVersionCode(recommendAppJsonObject.getInt(S_KEY_VERSION_CODE));
					recommendApplicationInfo.setVersionName(recommendAppJsonObject.getString(S_KEY_VERSION_NAME));
					recommendAppInfos.add(recommendApplicationInfo);
				}
				
				result.setRecommendApps(recommendAppInfos);
			}
			//解析当前版本信息
			JSONObject applicationObject = jobjResponse.optJSONObject(S_KEY_APP);
			// The app section needs changeLog, size, updatetime, url, versionCode and versionName;
			// no name is read, so the name keeps its empty default.
			if (applicationObject != null) {
				final ApplicationInfo applicationInfo = new ApplicationInfo();
				JSONArray changeLogArray = applicationObject.getJSONArray(S_KEY_CHANGE_LOG);
				List<String> changeLogs = new ArrayList<String>();
				for (int j = 0; j < changeLogArray.length(); j++) {
					changeLogs.add(changeLogArray.getString(j));
				}
				applicationInfo.setChangeLog(changeLogs);
				applicationInfo.setSize(applicationObject.getString(S_KEY_SIZE));
				applicationInfo.setUpdateTime(applicationObject.getString(S_KEY_UPDATE_TIME_LOWER));
				applicationInfo.setUrl(applicationObject.getString(S_KEY_URL));
				applicationInfo.setVersionCode(applicationObject.getInt(S_KEY_VERSION_CODE));
				applicationInfo.setVersionName(applicationObject.getString(S_KEY_VERSION_NAME));
				result.setAppInfo(applicationInfo);
			}
		}
		return result;	
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
