/*
 * Decides whether a referring URL's host is on a white list kept in a static field shared by all
 * instances. The list is loaded lazily from AppPreferences JSON on the first check. After a
 * background query succeeds, downloadWhiteList replaces both the cached copy and the stored JSON.
 */
package com.evrovan.map.android.maps.weblocation;

import com.evrovan.map.android.maps.asynctasks.ReferWhiteListQueryTask2;
import com.evrovan.map.android.maps.util.AppPreferences;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class ReferWhiteListChecker {
    private static DomainWhiteList referWhiteList;
    public static String httpPrefix = "http://";
    public static String httpsPrefix = "https://";
    public static String pathSeparator = "/";
    public static String portSeparator = ":";
    
    private static AppPreferences webConfig;
    
    
    /**
     * Fetches the list from the configured URL. On success the result becomes the cached list and
     * its JSON is stored for later loads; a failure keeps the previous list.
     */
    public void downloadWhiteList(){
        Logger2.info("webLocation","downloadWhiteList:");
        ReferWhiteListQueryTask2 task2 = new ReferWhiteListQueryTask2(
                new ReferWhiteListQueryTask2.ReferWhiteListCallback() {
					
					@Override
					public void onSuccess(DomainWhiteList domains) {
						Logger2.info("webLocation","downloadWhiteList:onSuccess---"+domains.toString());
						referWhiteList = domains;
						if(webConfig == null){ 
						    webConfig = ServiceLocator.getMapHelper();
						}
						webConfig.setReferWhiteList(referWhiteList.toString());
					}					
					@Override
					public void onFailed() {
						Logger2.info("webLocation","onFail---");
					}
				});
        task2.execute(MapConfig.getConfig().getReferWhiteListInfo().getUrl());
    }
    
    // Exact host match first, then suffix match against the stored white list.
    public static boolean isReferWhiteListed(String referUrl){
        Logger2.info("webLocation","referUrl:---"+referUrl);
    	if(EmptyUtils.isEmpty(referUrl))return false;
        if(webConfig == null){ 
            webConfig = ServiceLocator.getMapHelper();
        }

    	 // Loaded once per process from the stored JSON; an empty stored value gives the default
    	 // suffixes only.
    	 if(referWhiteList == null) {
			 String whiteListJson = webConfig.getReferWhiteList();
			 referWhiteList = new DomainWhiteList(whiteListJson);
		 }
    	 
    	 boolean isListed = false;
    	 if(referWhiteList != null) {
    		 String domain = extractHost(referUrl);
    		 for(String aDomain:referWhiteList.getDomains()){
    			 if(aDomain.equals(domain)){
    				 isListed = true;
    				 break;
    			 }
    		 }
    		 if(!isListed){
    			 for(String aDomain:referWhiteList.getDomainSuffixes()){
    				 if(matchesDomainSuffix(domain, aDomain)){
        				 isListed = true;
        				 break;
        			 }
    			 }
    		 }
    	 }
    	 
    	 Logger2.info("webLocation","referUrl:"+isListed);
        return isListed;
    }
    
    /**
     * Matches the host itself or any subdomain of the suffix, while a leading dot restricts
     * matching to subdomains only. Example: "m.a.com" and "a.com" both match "a.com", but only
     * "m.a.com" matches ".a.com", and "xa.com" matches neither; comparison is case-sensitive.
     */
    private static boolean matchesDomainSuffix(String host, String suffix) {
        if(EmptyUtils.isEmpty(host) || EmptyUtils.isEmpty(suffix))return false;
        if(host.equals(suffix))return true;
        if(suffix.startsWith("."))return host.endsWith(suffix);
        return host.endsWith("." + suffix);
    }
    
    private static String extractHost(String url) {
		if(EmptyUtils.isEmpty(url))return "";
		if(url.indexOf(httpPrefix) == 0){
			url = url.substring(httpPrefix.length());
		}else if(url.indexOf(httpsPrefix) == 0){
			url = url.substring(httpsPrefix.length());
		}
		int end = url.length();
		String[] authorityEnds = {pathSeparator, "?", "#", "\\"};
		for(String sep:authorityEnds){
			int idx = url.indexOf(sep);
			if(idx >= 0 && idx < end){
				end = idx;
			}
		}
		url = url.substring(0,end);
		if(url.lastIndexOf('@')>=0){
			url = url.substring(url.lastIndexOf('@') + 1);
		}
		if(url.indexOf(portSeparator)>=0){
			url = url.substring(0,url.indexOf(portSeparator));
		}
		url = url.trim();
		return url;
	}
    }
