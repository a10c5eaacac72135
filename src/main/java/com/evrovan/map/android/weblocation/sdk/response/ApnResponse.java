package com.evrovan.map.android.weblocation.sdk.response;

import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;
import com.evrovan.map.mobile.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the page the phone's access point (APN) and network type.
 */
public class ApnResponse extends AbstractBaseResponse {

    public ApnResponse(String callback) {
        default_callback = "getApnByNative";
        mCallback = callback;
    }

    public static String getRequestName() {
        request_name = "apn";
        return request_name;
    }

    @Override
    public String getResponse() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("apn", NetworkUtils.getApnName());
            obj.put("net", NetworkUtils.getNetType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return makeCallback(NullUtils.isNull(mCallback) ? default_callback : mCallback, obj.toString());
    }
}
