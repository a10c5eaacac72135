/*
 * Decides whether a referring URL's host is on a domain whitelist. downloadWhiteList fetches the
 * list asynchronously, keeps it in the static whiteListInfo and saves its JSON to preferences.
 * verifyRefer uses that in-memory copy, or rebuilds it from the saved JSON when none is loaded
 * yet. A host passes by exact match against getDomainAll or by a dot-bounded suffix match against
 * getDomainSuffix.
 */
package com.evrovan.map.android.maps.safe;

import com.evrovan.map.android.maps.asynctasks.ReferWhiteListQueryTask;
import com.evrovan.map.android.maps.util.Preference;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class SafeManager {

	
	/**
	 * Static, so a download through any instance feeds the static verifyRefer.
	 */
	private static WhiteListInfo whiteListInfo;
	private static Preference pre;
	
	public static String referPrefix_Https = "https://";
	public static String referPrefix_Http = "http://";
	public static String referSuffix = "/";
	public static String referColon = ":";
	

	public SafeManager() {
	}

	public void downloadWhiteList() {
		SogouMapLog.i("webLocation", "downloadWhiteList:");
		ReferWhiteListQueryTask query = new ReferWhiteListQueryTask(
				new ReferWhiteListQueryTask.ReferWhiteListQueryTaskListener() {

					@Override
					public void onSuccess(WhiteListInfo info) {
						SogouMapLog.i("webLocation", "downloadWhiteList:onSuccess---" + info.toString());
						whiteListInfo = info;
						if(pre==null){
							pre=ComponentHolder.getPreference();
						}
						pre.saveReferWhiteList(whiteListInfo.toString());
					}

					@Override
					public void onFail() {

						SogouMapLog.i("webLocation", "onFail---");
						
					}
				});
		query.execute(new String[] { MapConfig.getConfig()
				.getReferWhiteListInfo().getUrl() });
	}

	public static boolean verifyRefer(String referUrl) {
		SogouMapLog.i("webLocation", "referUrl:---" + referUrl);
		if(NullUtils.isNull(referUrl)){
			return false;
		}
		boolean isValid = false;
		if(pre==null){
			pre=ComponentHolder.getPreference();
		}
		// Built at most once from preferences; after that only a successful download replaces it.
		if(whiteListInfo==null){
			String json = pre.getReferWhiteListInfo();
			whiteListInfo = new WhiteListInfo(json);
		}
		if (whiteListInfo != null) {
			String refer = paserRefer(referUrl);
			for (String domain : whiteListInfo.getDomainAll()) {
				if (domain.equals(refer)) {
					isValid = true;
					break;
				}
			}

			if (!isValid) {
				for (String suffix : whiteListInfo.getDomainSuffix()) {
					if (matchesSuffix(refer, suffix)) {
						isValid = true;
						break;
					}
				}
			}

		}
		SogouMapLog.i("webLocation", "referUrl:" + isValid);
		return isValid;

	}

	/**
	 * Example: host x.y.com with suffix y.com passes because the character before the suffix is
	 * '.', while xy.com fails on 'x'; a suffix starting with '.' needs only endsWith.
	 */
	private static boolean matchesSuffix(String host, String suffix) {
		if (host == null || suffix == null || !host.endsWith(suffix)) {
			return false;
		}
		if (suffix.startsWith(".") || host.length() == suffix.length()) {
			return true;
		}
		return host.charAt(host.length() - suffix.length() - 1) == '.';
	}

	private static String paserRefer(String url) {
		if (NullUtils.isNull(url)) {
			return "";
		}

		if (url.indexOf(referPrefix_Http) == 0) {
			url = url.substring(referPrefix_Http.length());
		} else if (url.indexOf(referPrefix_Https) == 0) {
			url = url.substring(referPrefix_Https.length());
		}
		if (url.indexOf(referSuffix) >= 0) {
			url = url.substring(0, url.indexOf(referSuffix));
		}
		url = url.split("[?#]", 2)[0];
		// lastIndexOf returns -1 when there is no '@', so the +1 keeps the whole string.
		url = url.substring(url.lastIndexOf('@') + 1);
		if (url.indexOf(referColon) >= 0) {
			url = url.substring(0, url.indexOf(referColon));
		}
		return url.trim();
	}

}
