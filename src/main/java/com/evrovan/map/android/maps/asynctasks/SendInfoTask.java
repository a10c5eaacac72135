/*
 * Looks up the device's public IP and city from an IP lookup service, along with the resolved
 * address of a CDN host. It then logs them under event code 9805 together with caller-supplied
 * fields. executeInBackground builds the request URL with makeUrl, parses the JSON reply and
 * resolves the host name. onSuccess merges that result into the caller's map and sends it as a
 * user log.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.CommonParamsGetter;

import java.net.InetAddress;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Get current user ip and city.
 */

public class SendInfoTask extends SogouMapTask<Void, Void, HashMap<String, String>> {

    private static final String TAG = "SendInfoTask";
    private static final String GET_IP_URL = "https://ip-lookup.example/service/ip/json";
    /**
     * The caller's map is written to directly in onSuccess, and a null map is replaced by an empty
     * one so those puts always have a target.
     */
    private HashMap<String, String> mMap;

    public SendInfoTask(Context mainActivity, HashMap<String, String> map) {
        super(mainActivity);
        this.mMap = map;
        if (mMap == null) {
            mMap = new HashMap<String, String>();
        }
    }

    @Override
    protected HashMap<String, String> executeInBackground(Void... params) throws Throwable {
        String url = makeUrl(GET_IP_URL);
        SogouMapLog.v(TAG, "GetUserIpTask url:" + url);
        HttpHelper hp = new HttpHelper();
        String ret = hp.httpGet(url);
        SogouMapLog.v(TAG, "GetUserIpTask ret:" + ret);
        HashMap<String, String> info = new HashMap<String, String>();
        JSONObject json = new JSONObject(ret);
        // A reply whose status is not "ok" leaves out curCity and ip, but cdnip is still added
        // below.
        if (json.optString("status", "").equals("ok")) {
            JSONObject res = json.optJSONObject("response");
            info.put("curCity", res.optString("city"));
            info.put("ip", res.optString("ip"));
        }
        // A failed DNS lookup throws, so the task fails and nothing is logged even when the IP
        // reply succeeded.
        info.put("cdnip", InetAddress.getByName("cdn.example").getHostAddress());
        return info;
    }

    @Override
    protected void onSuccess(HashMap<String, String> result) {
        super.onSuccess(result);
        try {
            mMap.put("e", "9805");
            // Result keys overwrite caller keys of the same name. Any exception during logging is
            // swallowed here.
            mMap.putAll(result);
            LogUtils.sendUserLog(mMap, 1);
            SogouMapLog.d(TAG, mMap.toString());
        } catch(Exception e) {}
    }

    /**
     * Adds "?" when the URL has none and appends the common params unless "&moblog=" already
     * appears, then collapses the "?&" and "&&" joins. For example, a URL ending "/json" with
     * common params "&a=1" becomes "/json?a=1".
     */
    protected String makeUrl(String serviceUrl) {
        // If serviceUrl is null or empty, return null.
        if (NullUtils.isNull(serviceUrl))
            return null;

        StringBuffer url = new StringBuffer();
        url.append(serviceUrl);
        if (!NullUtils.isNull(serviceUrl) && !serviceUrl.contains("?"))
            url.append("?");

        if (url.indexOf("&moblog=") < 0) {
            url.append(CommonParamsGetter.getInstance().getCommonParams());
        }

        return url.toString().replace("?&", "?").replace("&&", "&");
    }
}
