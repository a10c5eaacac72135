/*
 * Collects HTTP traffic figures in static maps shared by every caller. trafficStatisticsReport
 * folds each HttpStatisticUnit into a running byte total and into per-URL-group hit and byte
 * counts. getTrafficStatistics turns these into JSON through getInfoAsJsonString and then clears
 * them, so each read covers only the reports made since the previous read. beginTrafficStatistics
 * and endTrafficStatistics only toggle a flag, which is read through needDoHttpStatistics;
 * reporting itself does not check that flag.
 */
package com.evrovan.map.mobile.mapsdk.statistics.traffic;

import android.util.Log;

import com.evrovan.map.mobile.mapsdk.httpclient.HttpStatisticUnit;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http流量统计模块
 * 功能：统计Http访问的url、次数以及流量信息
 */
public class TrafficStatistics {

	/**
	 * Keyed by the grouped URL built in trafficStatisticsReport. It holds the same keys as
	 * sUrlDataSize, because both maps are updated together and cleared together.
	 */
	private static HashMap<String, Integer> sUrlTimes = new HashMap<String, Integer>();//URL访问次数
	private static HashMap<String, Integer> sUrlDataSize = new HashMap<String, Integer>();//URL对应流量
	private static int sTrafficFlowSize = 0;//Http请求总流量信息
	private static boolean sBeingHttpStatistics = false;//是否获取HTTP流量统计信息

	public static void beginTrafficStatistics() {
		sBeingHttpStatistics = true;
	}

	public static void endTrafficStatistics() {
		sBeingHttpStatistics = false;
	}

	public static boolean needDoHttpStatistics() {
		return sBeingHttpStatistics;
	}

	public static String getTrafficStatistics() {
		// The snapshot is taken before clearing, so the returned JSON still holds the counts and
		// the next report starts from zero.
		String resultJsonStr = getInfoAsJsonString();//获取当前统计结果
		sTrafficFlowSize = 0;//清空现有统计结果
		sUrlTimes.clear();
		sUrlDataSize.clear();
		return resultJsonStr;
	}


	public static void trafficStatisticsReport(HttpStatisticUnit statisticUnit) {
		if (statisticUnit == null) {
			return;
		}
		// The size is added to the total before the URL check, so a unit with a null URL adds
		// bytes but creates no per-URL entry.
		int dataSize = statisticUnit.m_nDataSize;
		sTrafficFlowSize += dataSize;
		String requestUrl = statisticUnit.m_urlStr;
		if (requestUrl == null) {
			return;
		}
		int repIndex = getRepCharIndex(requestUrl, '/', 4);
		if (repIndex != -1) {
			String urlPrefix = requestUrl.substring(0, repIndex);
			// For these two prefixes one more path segment is kept, so /navi/route/x and
			// /navi/search/y are counted apart. Without a fifth slash, the full URL stays the key.
			if ("http://mengine.service.example/navi".equals(urlPrefix)
					|| "http://test.vcp.service.example/navi".equals(urlPrefix)) {
				//导航接口按下一级路径区分
				int repIndex1 = getRepCharIndex(requestUrl, '/', 5);
				if (repIndex1 != -1) {
					requestUrl = requestUrl.substring(0, repIndex1);
				}
			} else {
				requestUrl = urlPrefix;
			}
		}

		//统计各类请求的次数
		if (sUrlTimes.get(requestUrl) != null) {
			sUrlTimes.put(requestUrl, sUrlTimes.get(requestUrl) + 1);
		} else {
			sUrlTimes.put(requestUrl, 1);
		}

		//统计各类请求的流量数据
		if (sUrlDataSize.get(requestUrl) != null) {
			sUrlDataSize.put(requestUrl, sUrlDataSize.get(requestUrl) + dataSize);
		} else {
			sUrlDataSize.put(requestUrl, dataSize);
		}
	}

	/**
	 * Copies the entries into a list and sorts it by value, largest first. Collections.sort is
	 * stable, so equal values keep the map's iteration order, which a HashMap does not fix.
	 */
	private static List<Map.Entry<String, Integer>> map2SortList(Map<String, Integer> targetMap) {
		List<Map.Entry<String, Integer>> entryList = new LinkedList<Map.Entry<String, Integer>>();
		entryList.addAll(targetMap.entrySet());
		Collections.sort(entryList, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> entry1, Map.Entry<String, Integer> entry2) {
				if (Integer.parseInt(entry1.getValue().toString()) < Integer.parseInt(entry2.getValue().toString())) {
					return 1;
				} else if (Integer.parseInt(entry1.getValue().toString()) == Integer.parseInt(entry2.getValue().toString())) {
					return 0;
				} else {
					return -1;
				}
			}
		});
		return entryList;
	}

	public static String getInfoAsJsonString() {
		JSONObject appJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		String nativeJsonStr = "";
		JSONObject nativeJson = null;
		Log.d("c-test", "nativeJson:" + nativeJsonStr);
		try {
			nativeJson = new JSONObject(nativeJsonStr);
			if (nativeJson.optInt("AppTrafficFlow") > 0) {
				sTrafficFlowSize += nativeJson.optInt("AppTrafficFlow");
			}
			if (nativeJson.optJSONArray("Interface_ReqTimes") != null) {
				jsonArray = nativeJson.optJSONArray("Interface_ReqTimes");
			}
			appJson = nativeJson;
		} catch (JSONException e) {
		}
		//按请求次数从大到小排序
		List<Map.Entry<String, Integer>> topUrlTimes = map2SortList(sUrlTimes);
		try {
			for (Map.Entry<String, Integer> requestInfo : topUrlTimes) {
				JSONObject urlJson = new JSONObject();
				urlJson.put("url", requestInfo.getKey());
				urlJson.put("times", requestInfo.getValue());
				if (sUrlDataSize.get(requestInfo.getKey()) != null) {
					urlJson.put("trafficflow", sUrlDataSize.get(requestInfo.getKey()));
				}
				jsonArray.put(urlJson);
			}
			appJson.putOpt("Interface_ReqTimes", jsonArray);
			appJson.putOpt("AppTrafficFlow", sTrafficFlowSize);
		} catch (JSONException je) {
		}
		Log.d("c-test", "appJson:" + appJson.toString());
		return appJson.toString();
	}

	/**
	 * @param strList
	 * @param space
	 * @param rep
	 * @return 获取第rep个space的下标，不存在时返回-1
	 */
	private static int getRepCharIndex(String strList, char space, int rep) {
		int index_return = -1, index = -1;
		try {
			for (int i = 1; i <= rep; i++) {
				index = strList.indexOf(space, index_return + 1);
				index_return = index;
				if (index_return == -1) {
					break;
				}
			}
		} catch (Exception e) {
			index_return = -1;
			e.printStackTrace();
		}
		return index_return;
	}
}
