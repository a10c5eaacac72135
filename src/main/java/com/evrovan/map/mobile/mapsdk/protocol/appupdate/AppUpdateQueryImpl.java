/*
 * Fetches app-update data by HTTP GET and parses the JSON reply into an AppUpdateQueryResult. The
 * result holds an optional list of recommended apps and optional details of the app itself.
 * doQuery gets the body and calls parseResult, then attaches a clone of the params when they are
 * AppUpdateQueryParams. Any JSONException becomes ParseException. getFunName supplies "App" to the
 * base query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.appupdate;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateQueryImpl extends AbstractQuery<AppUpdateQueryResult> {

	/**
	 * JSON keys shared by both parsed sections. The two update-time keys differ only in case, and
	 * each section reads a different one.
	 */
	private static String S_KEY_NAME = "name";
	private static String S_KEY_TITLE = "title";
	private static String S_KEY_DESC = "desc";
	private static String S_KEY_CHECKED = "checked";
	private static String S_KEY_UPDATETIME = "updatetime";
	private static String S_KEY_UPDATETIME2 = "updateTime";
	private static String S_KEY_SIZE = "size";
	private static String S_KEY_SCHEME = "scheme";
	private static String S_KEY_URL = "url";
	private static String S_KEY_VERSIONCODE = "versionCode";
	private static String S_KEY_VERSIONNAME = "versionName";
	private static String S_KEY_RECOMMEND = "recommend";
	private static String S_KEY_APP = "app";
	private static String S_KEY_CHANGELOG = "changeLog";

	public AppUpdateQueryImpl(String url) {
		super(url);
	}

	@Override
	protected AppUpdateQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException,
			ParseException {
		SogouMapLog.v("Query", "AppUpdateQueryImpl url:" + url);

		String json = mNetUtil.httpGet(url);
		AppUpdateQueryResult queryRes;
		try {
			queryRes = parseResult(json);

			if (params instanceof AppUpdateQueryParams) {
				queryRes.setRequest((AppUpdateQueryParams) params.clone());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		return queryRes;
	}

	private AppUpdateQueryResult parseResult(String json) throws JSONException {
		JSONObject json_ = new JSONObject(json);
		// A non-zero code skips all further parsing, leaving only status and msg. With code 0,
		// "response" must be an object or the whole query fails.
		int statusCode = json_.getInt("code");
		AppUpdateQueryResult queryRes = new AppUpdateQueryResult(statusCode, json_.optString("msg"));

		if (statusCode == 0) {
			JSONObject jsonRes = json_.getJSONObject("response");

			JSONArray recommendArr = jsonRes.optJSONArray(S_KEY_RECOMMEND);
			if (recommendArr != null) {
				List<RecommendApplicationInfo> recommendAppList = new ArrayList<RecommendApplicationInfo>();
				for (int i = 0; i < recommendArr.length(); i++) {
					// Every recommended-app field is read with a strict getter except "checked",
					// which defaults to false when missing. One incomplete entry therefore fails
					// the whole parse instead of being skipped.
					JSONObject appObj = recommendArr.getJSONObject(i);

					RecommendApplicationInfo recommondApp = new RecommendApplicationInfo();
					recommondApp.setName(appObj.getString(S_KEY_NAME));
					recommondApp.setTitle(appObj.getString(S_KEY_TITLE));
					recommondApp.setDesc(appObj.getString(S_KEY_DESC));
					recommondApp.setChecked(appObj.optBoolean(S_KEY_CHECKED));
					recommondApp.setSize(appObj.getString(S_KEY_SIZE));
					// Recommended apps read the camel-case "updateTime" key, and their "scheme"
					// value is stored as the package name.
					recommondApp.setUpdateTime(appObj.getString(S_KEY_UPDATETIME2));
					recommondApp.setPackageName(appObj.getString(S_KEY_SCHEME));
					recommondApp.setUrl(appObj.getString(S_KEY_URL));
					recommondApp.setVersionCode(appObj.getInt(S_KEY_VERSIONCODE));
					recommondApp.setVersionName(appObj.getString(S_KEY_VERSIONNAME));
					recommendAppList.add(recommondApp);
				}
				queryRes.setRecommendApps(recommendAppList);
			}

			JSONObject appObj = jsonRes.optJSONObject(S_KEY_APP);
			if (appObj != null) {
				ApplicationInfo app = new ApplicationInfo();

				// When "app" is present, its "changeLog" array is required. An empty array gives
				// an empty list, in the array's order.
				JSONArray changeLogArr = appObj.getJSONArray(S_KEY_CHANGELOG);
				List<String> changeLogs = new ArrayList<String>();
				for (int i = 0; i < changeLogArr.length(); i++) {
					changeLogs.add(changeLogArr.getString(i));
				}
				app.setChangeLog(changeLogs);

				app.setSize(appObj.getString(S_KEY_SIZE));
				// Here the lower-case "updatetime" key is read, unlike in the recommend entries.
				app.setUpdateTime(appObj.getString(S_KEY_UPDATETIME));
				app.setUrl(appObj.getString(S_KEY_URL));
				app.setVersionCode(appObj.getInt(S_KEY_VERSIONCODE));
				app.setVersionName(appObj.getString(S_KEY_VERSIONNAME));

				queryRes.setAppInfo(app);
			}
		}
		return queryRes;
	}

	/**
	 * Supplies "App" as this query's function name to AbstractQuery.
	 */
	@Override
	protected String getFunName() {
		return "App";
	}
}
