/*
 * Runs an Alipay-based login for the passport SDK. login first asks for storage and phone-state
 * permissions. requestAlipaySign then sends the auth parameters to the passport server to get a
 * signature, and authWithOrderInfo hands the signed order string to the Alipay SDK on a worker
 * thread. On a successful grant, the passport login request turns the Alipay auth code into a
 * stored passport session. Every step reports failures to the listener saved by login, and all
 * steps use the listener and third-app flag from the last login call.
 */
package com.evrovan.passportsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.AuthTask;
import com.evrovan.passportsdk.http.HttpRequestWrapper;
import com.evrovan.passportsdk.i.Action0;
import com.evrovan.passportsdk.permission.AndPermissionUtils;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.evrovan.passportsdk.util.alipay.AuthInfoUtil;
import com.evrovan.passportsdk.util.alipay.AuthResult;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝登录管理
 */
public class ALIPAYLoginManager extends BaseLoginManager implements IOtherSettingManager {
    /**
     * Shared instance created by getInstance; the public constructor can still make others.
     */
    public static ALIPAYLoginManager instance = null;
    private String appId = null;
    private IResponseUIListener listener;
    private String pid = null;
    private boolean isSsoLogin = false;

    public ALIPAYLoginManager(Context context, String clientId, @NonNull String key, @NonNull String appId, @NonNull String pid) {
        super(clientId, key, context);
        this.appId = appId;
        this.pid = pid;
    }


    /**
     * Only the first call builds the instance; later calls return it and ignore all their
     * arguments, so a different appId or pid passed later has no effect.
     */
    public static ALIPAYLoginManager getInstance(Context context, String clientId, @NonNull String key, @NonNull String appId, @NonNull String pid) {
        if (instance == null) {
            synchronized (ALIPAYLoginManager.class) {
                if (instance == null) {
                    instance = new ALIPAYLoginManager(context, clientId, key, appId, pid);
                }
            }
        }
        return instance;
    }

    @Override
    public void destroy() {
    }


    @Override
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    @Override
    public boolean isInstalled(Activity activity) {
        return CommonUtil.isInstalledApp(activity, "com.eg.android.AlipayGphone");
    }

    @Override
    public void login(final Activity activity, String channelName, IResponseUIListener responseListener, boolean isThirdAppLogin) {
        // Kept in fields because the permission callbacks, the sign request and the worker thread
        // all read them later; a second login before the first finishes sends the first flow's
        // results to the new listener.
        listener = responseListener;
        isSsoLogin = isThirdAppLogin;
        // The granted callback starts the sign request and the refused callback reports
        // ERR_CODE_LOGIN_NOT_AUTH_APP; both permissions listed at the end are requested together.
        AndPermissionUtils.requestPermission(activity, 1, null, new Action0() {
            @Override
            public void call() {
                Logger.d("ALIPAYLoginManager", "start ssOAuthCode oAuthInfo," +
                        "appId="+appId+
                        ",pid="+pid
                );
                requestAlipaySign(activity);
            }
        }, new Action0() {
            @Override
            public void call() {
                if (listener != null) {
                    listener.onFail(PassportConstant.ERR_CODE_LOGIN_NOT_AUTH_APP, ResourceUtil.getString(context, "passport_error_permission_refused"));
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);


    }

    private void authWithOrderInfo(final Activity activity, final String orderInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(orderInfo, true);

                // Each listener.onFail in this runnable is called on the worker thread, not the
                // thread that called login.
                if (result == null) {
                    //result为空，校验失败
                    if (listener != null) {
                        listener.onFail(-11, ResourceUtil.getString(context, "passport_error_return_empty"));
                    }
                    return;
                }
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                Logger.d("ALIPAYLoginManager", "authResult=" + authResult);
                // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    final String oauthCode = authResult.getAuthCode();
                    // The user id is passed on as userId, where it is only logged; only the auth
                    // code reaches the server, as tcode.
                    final String authCode = authResult.getUserId();
                    loginSogouPassport(oauthCode, authCode, isSsoLogin);
                } else {
                    if (listener != null) {
                        listener.onFail(-11, ResourceUtil.getString(context, "passport_error_login_fail") + resultStatus);
                    }
                }
            }
        };
        new Thread(authRunnable).start();
    }

    private void requestAlipaySign(final Activity activity) {
        // build authInfo
        Map<String,String> map = AuthInfoUtil.buildAuthInfoMap(pid, appId, clientId, true);
        final String src = AuthInfoUtil.buildSignContent(map);
        Logger.d("ALIPAYLoginManager", "[getAlipaySign] code=" + src);
        HttpRequestWrapper httpReqWrapper = new HttpRequestWrapper(context, PassportInternalConstant.PASSPORT_URL_AUTH_ALIPAY_SIGN, 11, 0, Configs.isEncrypt(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Logger.d("ALIPAYLoginManager", "[getAlipaySign.onSuccess]  result=" + result.toString());
                    // getString throws JSONException when sign is missing, which the catch below
                    // turns into error -8; an empty value gets -11 instead.
                    String rsa = result.getString("sign");
                    if(TextUtils.isEmpty(rsa)){
                        if (listener != null) {
                            listener.onFail(-11, ResourceUtil.getString(context, "passport_error_login_fail"));
                        }
                        return;
                    }
                    // The signature is URL-encoded as UTF-8 before it becomes the last key=value
                    // pair, so any reserved characters in it cannot split the pairs.
                    String rsa2 = URLEncoder.encode(rsa, "UTF-8");
                    String orderInfo = AuthInfoUtil.buildOrderParam(map) + "&" + "sign" + "=" + rsa2;
                    authWithOrderInfo(activity, orderInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("ALIPAYLoginManager",e);
                    if (listener != null) {
                        listener.onFail(-8, e.toString());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.e("ALIPAYLoginManager", "[getAlipaySign.onFail] errCode=" + errCode + ",errMsg=" + errMsg);
                if (listener != null) {
                    listener.onFail(errCode, errMsg);
                }
            }
        });

        MobileUtil.getInstanceId(context);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("clientId", clientId);
        params.put("appKey", appId);
        params.put("provider", "24");
        params.put("src",src);
        httpReqWrapper.setParams(params);
        httpReqWrapper.execute();
    }

    /**
     * 支付宝授权后登录搜狗通行证
     *
     * @param tcode 支付宝授权码
     */
    private void loginSogouPassport(String tcode, String userId, boolean isSso) {
        Logger.d("ALIPAYLoginManager", "[loginSogouPassport] userId" + userId);
        HttpRequestWrapper httpReqWrapper = new HttpRequestWrapper(context, PassportInternalConstant.PASSPORT_URL_AUTH_ALIPAY, 11, 0, Configs.isEncrypt(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Logger.d("ALIPAYLoginManager", "[loginSogouPassport.onSuccess] [login sg passport]");
                    // User info is written before the sgid and the raw JSON are saved to
                    // preferences, and the listener hears of success only after all of these
                    // writes.
                    UserInfoManager.getInstance(context).writeUserInfo(result, false);

                    // sgid is optional in the response; when it is absent, the stored value is not
                    // touched.
                    if (result.has("sgid")) {
                        PreferenceUtil.setSgid(context,result.getString("sgid"));
                    }
                    String jsonData = result.toString();
                    PreferenceUtil.setUserinfo(context, jsonData, LoginManagerFactory.ProviderType.ALIPAY.toString());

                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFail(-8, e.toString());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.e("ALIPAYLoginManager", "[loginSogouPassport.onFail] [login sg passport] errCode=" + errCode + ",errMsg=" + errMsg);
                if (listener != null) {
                    listener.onFail(errCode, errMsg);
                }
            }
        });

        String instanceID = MobileUtil.getInstanceId(context);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", "wap");
        params.put("client_id", clientId);
        // The code value is an MD5 over the params present at this moment, only type and
        // client_id, keyed with clientSecret; entries added after it are not part of that digest,
        // so moving this line changes what the server receives.
        params.put("code", CommonUtil.getParamsMD5(params, clientSecret));
        params.put("tcode", tcode);
        // Putting client_id again with the same value keeps its original position in the
        // LinkedHashMap and changes nothing.
        params.put("client_id", clientId);
        params.put("instance_id", instanceID);
        // isthird is 1 when login was called with isThirdAppLogin true, else 0.
        params.put("isthird", isSso ? "1" : "0");
        params.put("third_appid", appId);
        httpReqWrapper.setParams(params);
        httpReqWrapper.execute();
    }
}
