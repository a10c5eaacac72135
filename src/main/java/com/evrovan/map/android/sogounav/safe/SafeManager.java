/*
 * Decides whether a referrer URL's host is allowed by a domain whitelist. The whitelist sits in a
 * static field shared by every instance and by the static verifyRefer. downloadWhiteList fetches
 * it asynchronously from the configured URL and, on success, replaces the cached copy and saves
 * its string form through Preference. verifyRefer rebuilds the list from that saved string when
 * nothing is cached, reduces the URL to a bare host, and tries exact entries before suffix
 * entries.
 */
package com.evrovan.map.android.sogounav.safe;

import com.evrovan.map.android.maps.asynctasks.ReferWhiteListQueryTask;
import com.evrovan.map.android.maps.safe.WhiteListInfo;
import com.evrovan.map.android.maps.util.Preference;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

/**
 * 管理安全相关功能：如白名单等
 */
public class SafeManager {
	
	/**
	 * Null until a download succeeds or verifyRefer first runs; after that verifyRefer stops
	 * reading the stored copy, so only a later successful download changes it.
	 */
	private static WhiteListInfo whiteListInfo;
	private static Preference pre;
	
	public static String referPrefix_Http = "http://";
	public static String referPrefix_Https = "https://";
	public static String referSuffix = "/";
	public static String referColon = ":";
	
	public SafeManager(){
	}

	/**
	 * 下载更新安全白名单
	 */
	public void downloadWhiteList() {

		SogouMapLog.i("webLocation", "downloadWhiteList:");

		new ReferWhiteListQueryTask(new ReferWhiteListQueryTask.ReferWhiteListQueryTaskListener() {
			@Override
			public void onSuccess(WhiteListInfo res) {
				SogouMapLog.i("webLocation", "downloadWhiteList:onSuccess---" + res.toString());
				whiteListInfo = res;
				if(pre == null){
					pre = ComponentHolder.getPreference();
				}
				// Saving the string form lets verifyRefer rebuild the list from Preference when
				// the static cache is empty, as after a process restart.
				pre.saveReferWhiteList(whiteListInfo.toString());
			}

			@Override
			public void onFail() {
				// A failed download changes neither the cached list nor the stored one.
				SogouMapLog.i("webLocation", "onFail---");
			}
		}).execute(MapConfig.getConfig().getReferWhiteListInfo().getUrl());
	}
	
	/**
	 * 验证referUrl是否合法
	 * @param referUrl
	 * @return
	 */
	public static boolean verifyRefer(final String referUrl){
		SogouMapLog.i("webLocation", "referUrl:---" + referUrl);
		boolean res = false;
		if(NullUtils.isNull(referUrl)){
			return res;
		}else{			
			if(pre == null){
				pre = ComponentHolder.getPreference();
			}
			if(whiteListInfo == null){
				String info = pre.getReferWhiteListInfo();
				whiteListInfo = new WhiteListInfo(info);
			}
			if(whiteListInfo != null){
				String url = paserRefer(referUrl);
				
				//比较domainall
				for(String fu : whiteListInfo.getDomainAll()){
					if(fu.equals(url)){
						res = true;
						break;
					}
				}
				
				//比较domainsuffix
				if(!res){
					// Suffix entries are tried only when no exact entry matched the host.
					for(String daf : whiteListInfo.getDomainSuffix()){
						if(matchesDomainSuffix(url, daf)){
							res = true;
							break;
						}
					}
				}
			}
			SogouMapLog.i("webLocation", "referUrl:" + res);
			return res;
		}
	}
	
	/**
	 * 判断host是否属于suffix所表示的域名（整段域名匹配）
	 * @param host
	 * @param suffix
	 * @return
	 */
	private static boolean matchesDomainSuffix(final String host, final String suffix){
		// An empty suffix returns false, so a blank list entry cannot match every host.
		if(host == null || suffix == null || suffix.length() == 0){
			return false;
		}
		// With a leading dot only subdomains match: ".example.com" accepts "a.example.com" but not
		// "example.com".
		if(suffix.startsWith(".")){
			return host.endsWith(suffix);
		}
		// Without a dot the domain or a subdomain matches on a label boundary: "example.com"
		// accepts "a.example.com" but not "badexample.com".
		return host.equals(suffix) || host.endsWith("." + suffix);
	}
	
	/**
	 * 解析url，裁剪掉http://，https://，取出第一个/、?、#之前的部分，去掉@及之前的用户信息，再取第一个:之前的字符串
	 * @param referUrl
	 * @return
	 */
	private static String paserRefer(final String referUrl){
		if(NullUtils.isNull(referUrl)){
			return "";
		}else{
			String url = referUrl;
			if(url.indexOf(referPrefix_Http) == 0){
				url = url.substring(referPrefix_Http.length());
			}else if(url.indexOf(referPrefix_Https) == 0){
				url = url.substring(referPrefix_Https.length());
			}
			if(url.indexOf(referSuffix) >= 0){
				url = url.substring(0, url.indexOf(referSuffix));
			}
			if(url.indexOf("\\") >= 0){
				url = url.substring(0, url.indexOf("\\"));
			}
			if(url.indexOf("?") >= 0){
				url = url.substring(0, url.indexOf("?"));
			}
			if(url.indexOf("#") >= 0){
				url = url.substring(0, url.indexOf("#"));
			}
			if(url.lastIndexOf("@") >= 0){
				url = url.substring(url.lastIndexOf("@") + 1);
			}
			if(url.indexOf(referColon) >= 0){
				url = url.substring(0, url.indexOf(referColon));
			}
			return url.trim();
		}
	}

}
