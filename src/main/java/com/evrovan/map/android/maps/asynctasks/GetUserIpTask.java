/*
 * Gathers the device's public IP and city from a JSON lookup service, plus the resolved address of
 * a fixed host, and sends them with caller-supplied fields to the session log. runQuery builds the
 * URL with appendCommonParams, fetches it and fills a new map. onResultReady merges that map into
 * extraInfo and logs it. Any failure in runQuery is rethrown unchanged, so the parent's error path
 * handles it and onResultReady does not run.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.net.InetAddress;
import java.util.HashMap;

import org.json.JSONObject;

public class GetUserIpTask extends DialogAsyncTask<Void, Void, HashMap<String, String>>{
	private HashMap<String, String> extraInfo;
	
	public GetUserIpTask(Context context, HashMap<String, String> extraInfoParam) {
		super(context);
		extraInfo = extraInfoParam;
		// A null map is replaced with an empty one so that onResultReady can always write to it. A
		// non-null map is the caller's own object and is changed in place.
		if(extraInfo == null){
			extraInfo = new HashMap<String, String>();
		}
	}

	@Override
	protected HashMap<String, String> runQuery(Void... params) {
		try {
			String url = appendCommonParams("https://ip-lookup.example/service/ip/json");
			Logger2.verbose("SendInfoTask", "GetUserIpTask url:" + url);
			String ret = new HttpClient2().httpGet(url);
			Logger2.verbose("SendInfoTask", "GetUserIpTask ret:" + ret);
			HashMap<String, String> extra = new HashMap<String, String>();
			JSONObject json = new JSONObject(ret);
			// The city and IP are copied only when status is "ok". Otherwise the map holds only
			// cdnip.
			if (json.optString("status", "").equals("ok")) {
				JSONObject resp = json.optJSONObject("response");
				extra.put("curCity", resp.optString("city"));
				extra.put("ip", resp.optString("ip"));
			}
			// A failed host lookup throws, which discards the whole result, the IP fields
			// included.
			InetAddress addr = InetAddress.getByName("cdn-host.example"); 
			extra.put("cdnip", addr.getHostAddress());
			return extra;
		} catch (Throwable e) {
			throw GetUserIpTask.<RuntimeException>sneakyThrow(e);
		}
	}
	
	@Override
	protected void onResultReady(HashMap<String, String> result) {
		super.onResultReady(result);
		try{
			//send info to server
			extraInfo.put("e", "9805");
			// putAll runs after the fixed "e" entry, so result keys overwrite any caller fields
			// with the same names.
			extraInfo.putAll(result);
			SessionLog.logMapWithType(extraInfo, 1);
			Logger2.debug("SendInfoTask", extraInfo.toString());
		}catch(Exception ex){
			
		}
	}

	/**
	 * Example: if the common params were "&k=v", then "p" becomes "p?&k=v" and then "p?k=v". An
	 * empty url returns null, and a url already holding "&moblog=" gets no common params.
	 */
	protected String appendCommonParams(String url) {

		if (EmptyUtils.isEmpty(url))
			return null;

		StringBuffer urlSb = new StringBuffer();

		urlSb.append(url);

		if (!EmptyUtils.isEmpty(url) && !url.contains("?"))
			urlSb.append("?");

		if (urlSb.indexOf("&moblog=") < 0) {
			urlSb.append(SogouQueryParams.getInstance().getCommonParams());
		}
		return urlSb.toString().replace("?&", "?").replace("&&", "&");
	}

	// 原样抛出异常（包括受检异常），交由任务的错误处理
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, which satisfies the
		// checked-exception rule. Because the cast is erased, the original Throwable passes
		// through unchanged. The return type exists only so callers can write throw.
		throw (T) thrown;
	}

}
