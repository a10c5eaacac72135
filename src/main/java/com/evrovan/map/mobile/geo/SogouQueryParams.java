/*
 * Supplies the common request parameters that CommonParamsGetter asks for, as a singleton created
 * by init and read through getInstance. Most getters pull device and app values from DeviceInfo2
 * with the stored context, while others return strings held in fields that the setters fill in
 * after init. Construction also records the app's package name and signing-certificate hash and
 * registers a callback with HttpClient that supplies an apikey parameter. getMobLog, getUrlParams
 * and the other short getters at the end only forward to inherited or sibling getters.
 */
package com.evrovan.map.mobile.geo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.framework.HttpClient;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.CommonParamsGetter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.QueryCipher;

public class SogouQueryParams extends CommonParamsGetter {

    /**
     * Null until init runs; each call to init replaces it with a new instance and registers the
     * HttpClient callback again.
     */
    private static SogouQueryParams sInstance;
    private String language = "";
    private String platform = "0";
    private String channel;
    private String deviceId;
    private String host;
    private String token;
    private String appKey;
    private String sessionId;
    private String appVersion;
    private String userId;
    private String secret;
    private String secretKey;
    private String packageName;

    private String apiKey  //业务线标识
            , appPackage // 应用包名
            , signature;// 签名
    /**
     * Kept for the instance's lifetime and passed to the DeviceInfo2 calls that take a context.
     */
    private Context context;

    private SogouQueryParams(Context context, String apiKey,String packageName,String appKey,String secret,String secretKey) {
        this.context = context;
        this.apiKey = apiKey;
        this.packageName=packageName;
        this.appKey = appKey;
        this.secret=secret;
        this.secretKey=secretKey;
        appPackage = context.getPackageName();
        // Computed once here; a missing package yields an empty string.
        signature = getSignature(context);
        initHttpClient();
    }

    public void initHttpClient() {
        HttpClient.setHttpClientCallBack(new HttpClient.CallBack() {
            @Override
            public String getRequstParams() {
                // Reads the static AbstractQueryParams key on every call rather than this
                // instance's apiKey field. An empty key yields an empty string; otherwise the
                // result is apikey=<key>.
                String apiKey = AbstractQueryParams.getApiKey();

                StringBuilder m = new StringBuilder("");

                if (EmptyUtils.isNotEmpty(apiKey)) {
                    m.append("apikey=");
                    m.append(apiKey);
                }

                return m.toString();
            }
        });
    }

    private String getSignature(Context context){
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Uses only the first signature entry, hashed by Md5Utils.md5Bytes.
            return Md5Utils.md5Bytes(packageInfo.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static void init(Context context,String apiKey,String packageName,String appKey){
        // secret and secretKey are passed as null, so getApiKey and getPrivateKey return null for
        // an instance made here.
        sInstance=new SogouQueryParams(context,apiKey,packageName,appKey,null,null);
    }

    public static SogouQueryParams getInstance(){
        return sInstance;
    }

    @Override
    public String getModel() {
        return DeviceInfo2.getDeviceFingerprint(context);
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo2.getDeviceId(context);
    }

    @Override
    public String getUserId() {
        return DeviceInfo2.getUvid(context);
    }

    @Override
    public String getScreenSize() {
        return String.valueOf(DeviceInfo2.getPerformanceScore());
    }

    @Override
    public String getCpuFrequency() {
        return String.valueOf(DeviceInfo2.getCpuMaxFreq());
    }

    @Override
    public String getCpuCount() {
        return String.valueOf(DeviceInfo2.getCpuCount());
    }

    @Override
    public String getRamSize() {
        return String.valueOf(DeviceInfo2.getTotalMemory());
    }

    @Override
    public String getOsVersion() {
        return DeviceInfo2.getOsVersionTag();
    }

    @Override
    public String getManufacturer() {
        return DeviceInfo2.getManufacturer();
    }

    @Override
    public String getProductName() {
        // Returns the appKey given to init or to setAppKey.
        return appKey;
    }

    @Override
    public String getVersion() {
        return String.valueOf(DeviceInfo2.getVersionCode(context));
    }

    @Override
    public String getVersionName() {
        return DeviceInfo2.getVersionName(context);
    }

    @Override
    public String getBusiness() {
        return apiKey;
    }

    @Override
    public String getMachineDesc() {
        return DeviceInfo2.getModel();
    }

    @Override
    public String getDensity() {
        return String.valueOf(DeviceInfo2.getDensity(context));
    }

    @Override
    public String getNetworkCode() {
        return DeviceInfo2.getNetworkMnc(context);
    }

    @Override
    public String getCarrierCode() {
        return DeviceInfo2.getNetworkMcc(context);
    }

    @Override
    public String getSessionId() {
        // Returns whatever setChannel stored, which is null until it is called.
        return channel;
    }

    @Override
    public String getOpenId() {
        // Returns the value from setDeviceId, not the DeviceInfo2 id that getDeviceId reports.
        return deviceId;
    }

    @Override
    public String getLoginId(boolean needEncrypt, boolean needConvert) {
        // Builds the login id from the value stored by setHost. When needEncrypt is set,
        // QueryCipher encrypts it with getEncryptType as the key and also receives needConvert.
        // Otherwise the raw host is used, passed through CharsetConverter only when needConvert is
        // set.
        String loginId;
        if (needEncrypt) {
            loginId = QueryCipher.encryptWith(host, getEncryptType(),
                    needConvert);
        } else {
            if (needConvert) {
                loginId = CharsetConverter.convert(host);
            } else {
                loginId = host;
            }
        }
        return loginId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String getPassportToken() {
        // Returns the value stored by setToken.
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getPassportType() {
        // Returns the value stored by setSessionId.
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String getApnName() {
        return appVersion;
    }

    @Override
    public String getNetworkType() {
        // Returns the value from setUserId, while getUserId reads DeviceInfo2.
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getNetworkDetail() {
        return platform;
    }

    @Override
    public String getDeviceZoneId() {
        return packageName;
    }

    @Override
    public String getSpVersion() {
        // Reads the shared Global city id on each call, so the result follows any change to that
        // global.
        return Global.currentCityId;
    }

    @Override
    public String getEncryptType() {
        // Falls back to Global.currentCityName when language is empty. getLoginId and
        // getLoginIdKey both use this value.
        return EmptyUtils.isNotEmpty(language) ? language
                : Global.currentCityName;
    }

    @Override
    public String getProcessName() {
        return "" + DeviceInfo2.getProcessType(context);
    }

    @Override
    public String getApiKey() {
        return secret;
    }

    @Override
    public String getPrivateKey() {
        return secretKey;
    }

    @Override
    public String getSyncKey() {
        return DeviceInfo2.getDataPath();
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The common parameters as the "&moblog=..." field that requests and the engine carry.
     */
    public String getMobLog() {
        return toParamString();
    }

    public String getUrlParams() {
        return toParamString();
    }

    public java.util.Map<String, String> getParamMap() {
        return getCommonParams();
    }

    public String getPtoken() {
        return getPassportToken();
    }

    public String getPtype() {
        return getPassportType();
    }

    public String getRam() {
        return getRamSize();
    }

    /**
     * The key the login id is encrypted with, as getLoginId uses it.
     */
    public String getLoginIdKey() {
        return getEncryptType();
    }
}
