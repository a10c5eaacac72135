/*
 * Keeps process-wide traffic counters in static fields: total bytes, plus request counts and byte
 * totals keyed by a shortened URL prefix. record() runs once per finished request and updates all
 * three, and isEnabled() reports a flag that starts false.
 */
package com.evrovan.map.mobile.mapsdk.stats;

import com.evrovan.map.mobile.mapsdk.http.RequestStatistics;

import java.util.HashMap;

/**
 * 主要记录程序运行的过程中，产生了多少流量，request的次数，分别在哪些功能上。
 */
public class RequestStats {
	
	//  URL 地址相同的请求次数
	private static HashMap<String,Integer> requestCounts = new HashMap<String,Integer>();
	
	//URL 地址相同的请求 byte 数
	private static HashMap<String,Integer> byteCounts = new HashMap<String,Integer>();
	
	// 总共产生的字节总大小
	private static int totalBytes = 0;
	
	private static boolean enabled = false;
	
	/**
	 * 是否记录流量统计
	 * @return boolean : 是否需要记录，默认不记录
	 */
	public static boolean isEnabled(){
		return enabled;
	}
	
	/**
	 * 请求结束了以后调用这个方法，记录字节数目
	 * @param statistics request result 
	 */
	public static void record(RequestStatistics statistics) {
		if (statistics == null)
			return;
		//记录总的流量
		int bytes = statistics.bytes;
		// Bytes are added to the total before the URL check, so a request with a null URL still
		// counts toward totalBytes but not toward the maps.
		totalBytes += bytes;
		//记录域名的统计
		String url = statistics.url;
		if (url == null)
			return;
		// The URL is cut at its fourth slash, so a URL with path /a/b/c is keyed as scheme and
		// host plus /a. URLs with fewer slashes are kept whole, and the two navigation prefixes
		// cut at the fifth slash instead.
		int lastIndex = indexOfNth(url, '/', 4);
		if (lastIndex != -1) {
			String prefix = url.substring(0, lastIndex);
			// 导航请求按下一级路径统计
			if ("http://navi.example/navi".equals(prefix) 
					|| "http://navi-test.example/navi".equals(prefix)) {
				lastIndex = indexOfNth(url, '/', 5);
				url = lastIndex != -1 ? url.substring(0, lastIndex) : prefix;
			} else {
				url = prefix;
			}
		}
		if (requestCounts.get(url) != null) {
			int value = requestCounts.get(url);
			requestCounts.put(url, value+1);
		} else
			requestCounts.put(url, 1);
		if (byteCounts.get(url) != null) {
			int value = byteCounts.get(url);
			byteCounts.put(url, value+bytes);
		} else
			byteCounts.put(url, bytes);	
	}

	private static int indexOfNth(String str, char ch, int nTh) {
		int i = 1;
		int index = -1;
		// Each pass searches from one past the previous hit: for nTh 2 on a/b/c it finds 1, then
		// 3, and returns 3; it returns -1 once an occurrence is missing.
		while (i <= nTh) {
			index++;
			try {
				index = str.indexOf(ch, index);
				if (index == -1)
					break;
				i++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return index;
	}
}
