/*
 * Calls an event backend over HTTP and opens its web page inside the app. getConfig, getUserInfo
 * and addVin each send one request, need a JSON body with code 0, copy fields of its "response"
 * object into a small holder, and log the raw reply. The last two add the signed-in user's token
 * and sgid to the URL through formatUrlWithTokenOrSgid. Failures after the URL is built do not
 * escape: getConfig falls back to a default Config, and the other two return null.
 * startTangmaoPage opens the event page, or shows a notice dialog instead when a connection check
 * in SysUtils is true.
 */
package com.evrovan.map.android.sogounav.awardsevent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebDetailPage;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Tangmao {
    // 正式配置url
    private static final String URL_CONFIG = "http://special.maps.example/ancestry/partner/config";
    private static final String URL_ADD_VIN = "http://special.maps.example/ancestry/partner/addVin";
    private static final String URL_USER_INFO = "http://special.maps.example/ancestry/partner/getUserInfo";

    private static final String TAG = "tangmao";

    private static final String URL_WEB_PAGE = "http://www.maps.example/m/activity/otcForNavi";

    static final String S_KEY_VIN = "vin";
    static final String S_KEY_TOKEN = "token";
    static final String S_KEY_SGID = "sgid";

    /**
     * Set only through setConfig; getConfig does not store its result here, so callers must pass
     * it in themselves.
     */
    private static Config mConfig = null;
    /**
     * Holds the most recent notice dialog, so a later call can dismiss it if it is still on
     * screen.
     */
    private static Dialog safeDialog;

    public static void setConfig(Config config){
        mConfig = config;
    }
    public static Config getStoredConfig(){
        return mConfig;
    }

    /**
     * The return inside finally means the method always returns the Config created above. On a
     * network, parse or non-zero code failure that Config keeps its defaults: active 0, show false
     * and null strings. Callers therefore cannot tell a failure from a reply that turns the event
     * off.
     */
    public static Config getConfig() {
        HttpHelper helper = new HttpHelper();

        Config config = new Config();
        try {
            try {
                String url = URL_CONFIG;
                SdLog.dFile(SDLService.LOG_FILE, "tangmao getConfig url " + url);
                String str = helper.httpGet(url);
                SdLog.dFile(SDLService.LOG_FILE, TAG + " getConfig" + str);
                JSONObject jobj = new JSONObject(str);
                // A missing code defaults to -1, so a body without it counts as a failure, like
                // any non-zero code.
                int code = jobj.optInt("code", -1);
                if (code != 0)
                    throw new Exception("response code is " + code);
                // getJSONObject throws when "response" is absent, which lands in the catch. The
                // opt getters below fall back to 0, false or an empty string for single missing
                // fields.
                JSONObject jsResp = jobj.getJSONObject("response");
                int active = jsResp.optInt("active");
                String activeBeginTime = jsResp.optString("activeBeginTime");
                String activeEndTime = jsResp.optString("activeEndTime");
                boolean show = jsResp.optBoolean("show");
                String showBeginTime = jsResp.optString("showBeginTime");
                String showEndTime = jsResp.optString("showEndTime");

                config.active = active;
                config.activeBeginTime = activeBeginTime;
                config.activeEndTime = activeEndTime;
                config.show = show;
                config.showBeginTime = showBeginTime;
                config.showEndTime = showEndTime;
            } catch (Exception e) {
                SdLog.dFile(SDLService.LOG_FILE, TAG + " getConfig" + SdLog.getStackTrace(e));
            }
        } finally {
            return config;
        }
    }

    /**
     * Returns null after any failure, including a non-zero code or a missing "response", so null
     * means the request did not succeed. Missing fields inside a present response become 0 or an
     * empty vin.
     */
    public static UserInfo getUserInfo() {
        String requestUrl = formatUrlWithTokenOrSgid(URL_USER_INFO);
        UserInfo info = new UserInfo();
        try {
            try {
                HttpHelper helper = new HttpHelper();

                String url = requestUrl;
                // the request url carries the user token, so only the base url is logged
                SdLog.dFile(SDLService.LOG_FILE, TAG + " getUserInfo url " + URL_USER_INFO);
                String str = helper.httpGet(url);
                SdLog.dFile(SDLService.LOG_FILE, TAG + " getUserInfo" + str);
                JSONObject jobj = new JSONObject(str);
                int code = jobj.optInt("code", -1);
                if (code != 0)
                    throw new Exception("response code is " + code);
                JSONObject jsResp = jobj.getJSONObject("response");
                int busiCode = jsResp.optInt("busiCode");
                int state = jsResp.optInt("state");
                String vin = jsResp.optString("vin");

                info.busiCode = busiCode;
                info.state = state;
                info.vin = vin;
            } catch (Exception e) {
                info = null;
                SdLog.dFile(SDLService.LOG_FILE, TAG + " getUserInfo" + SdLog.getStackTrace(e));
            }
        } finally {
            return info;
        }
    }

    /**
     * Sends the vin as a GBK-encoded form; a vin that NullUtils.isNotNull rejects is left out, so
     * the form is empty. A non-zero code, or the null from optJSONObject when "response" is
     * missing, ends in the catch and gives null.
     */
    public static Result addVin(String vin) {
        String requestUrl = formatUrlWithTokenOrSgid(URL_ADD_VIN);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        if (NullUtils.isNotNull(vin))
            params.add(new BasicNameValuePair(S_KEY_VIN, vin));
        Result result = new Result();
        try {
            try {
                String url = requestUrl;
                // the request url carries the user token, so only the base url is logged
                SdLog.dFile(SDLService.LOG_FILE, TAG + " addVin url " + URL_ADD_VIN);
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "GBK");
                HttpHelper httpHelper = new HttpHelper();
                String str = httpHelper.httpPost(url, entity);
                SdLog.dFile(SDLService.LOG_FILE, TAG + " addVin" + str);
                JSONObject jobj = new JSONObject(str);
                int code = jobj.optInt("code", -1);
                if (code != 0)
                    throw new Exception("response code is " + code);
                JSONObject jsResp = jobj.optJSONObject("response");
                int busiCode = jsResp.optInt("busiCode");
                result.busiCode = busiCode;
            } catch (Exception e) {
                result = null;
                SdLog.dFile(SDLService.LOG_FILE, TAG + " addVin" + SdLog.getStackTrace(e));
            }
        } finally {
            return result;
        }
    }

    /**
     * Adds "?" and then the escaped token and sgid, joined by "&", each only when
     * NullUtils.isNotNull accepts it. With both present the result is url?token=<t>&sgid=<s>; with
     * only sgid it is url?sgid=<s>; with neither it is the url plus a bare "?", because
     * TextUtils.join returns an empty string for an empty list.
     */
    private static String formatUrlWithTokenOrSgid(String url) {
        List<String> params = new ArrayList<String>();
        String token = UserManager.getUserData().getUserToken();
        if (NullUtils.isNotNull(token))
            params.add(String.format("%s=%s", S_KEY_TOKEN, URLEscape.escape(token)));
        String sgid = UserManager.getUserData().getSgid();
        if (NullUtils.isNotNull(sgid))
            params.add(String.format("%s=%s", S_KEY_SGID, URLEscape.escape(sgid)));
        return new StringBuffer().append(url).append("?").append(TextUtils.join("&", params)).toString();
    }

    /**
     * When the SysUtils connection check is true, only the notice dialog appears and no page
     * opens. Otherwise WebDetailPage starts with a JSWebInfo passed under the "extra.jsweb.info"
     * key.
     */
    public static void startTangmaoPage() {
        if(SysUtils.getFordConnection()) {
            showSafeDialog();
        }else {
            JSWebInfo info = new JSWebInfo();
            info.mURL = URLEscape.unescape(URL_WEB_PAGE);
            info.mTitle = SysUtils.getMainActivity().getResources().getString(R.string.sogounav_tangmao_title);
            info.mType = 0;
            info.mBackBtnStyle = 0;
            Bundle b = new Bundle();
            b.putSerializable("extra.jsweb.info", info);
            SysUtils.startPage(WebDetailPage.class , b);
        }
    }

    /**
     * Dismisses an earlier dialog that is still visible before building a new one, so repeated
     * calls leave only one on screen; its single button just closes it.
     */
    private static void showSafeDialog() {
        if(null != safeDialog && safeDialog.isShowing()) {
            safeDialog.dismiss();
        }
        safeDialog = new CommonDialog.Builder(SysUtils.getMainActivity())
                .setTitle(R.string.sogounav_ford_dialog_title)
                .setMessage(R.string.sogounav_ford_dialog_info_safe)
                .setPositiveButton(R.string.sogounav_ford_dialog_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        safeDialog.show();
    }

    /**
     * Sets up the page the same way as startTangmaoPage, but with a fixed test address and no
     * connection check, so it always opens the page.
     */
    public static void startTestPage() {
        JSWebInfo info = new JSWebInfo();
        info.mURL = URLEscape.unescape("http://203.0.113.42/maps_dev/m_dev/activity/otcForNavi/index.form.html");
        info.mTitle = SysUtils.getMainActivity().getResources().getString(R.string.sogounav_tangmao_title);
        info.mType = 0;
        info.mBackBtnStyle = 0;
        Bundle b = new Bundle();
        b.putSerializable("extra.jsweb.info", info);
        SysUtils.startPage(WebDetailPage.class , b);
    }

    /**
     * busiCode comes only from a successful addVin reply; a failed call returns null, not a
     * Result.
     */
    public static class Result {
        int busiCode;

        public int getBusiCode() {
            return busiCode;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "busiCode=" + busiCode +
                    '}';
        }
    }



    public static class UserInfo {
        int busiCode;
        int state;
        String vin;

        public int getBusiCode() {
            return busiCode;
        }

        public int getState() {
            return state;
        }

        public String getVin() {
            return vin;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "busiCode=" + busiCode +
                    ", state=" + state +
                    ", vin='" + vin + '\'' +
                    '}';
        }
    }

    /**
     * Holds getConfig's reply. Begin and end times stay as the raw response strings and are not
     * parsed; a failed request leaves them null, and a missing field leaves them empty.
     */
    public static class Config {
        int active;
        String activeBeginTime;
        String activeEndTime;
        boolean show;
        String showBeginTime;
        String showEndTime;

        public int getActive() {
            return active;
        }

        public String getActiveBeginTime() {
            return activeBeginTime;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public boolean isShow() {
            return show;
        }

        public String getShowBeginTime() {
            return showBeginTime;
        }

        public String getShowEndTime() {
            return showEndTime;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "active=" + active +
                    ", activeBeginTime='" + activeBeginTime + '\'' +
                    ", activeEndTime='" + activeEndTime + '\'' +
                    ", show=" + show +
                    ", showBeginTime='" + showBeginTime + '\'' +
                    ", showEndTime='" + showEndTime + '\'' +
                    '}';
        }
    }
}
