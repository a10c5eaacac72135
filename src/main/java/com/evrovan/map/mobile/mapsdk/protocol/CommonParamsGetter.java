package com.evrovan.map.mobile.mapsdk.protocol;

import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共参数获取类，外层调用时，确保所有抽象方法返回正常的数据.
 */
public abstract class CommonParamsGetter {

    /**
     * Gets the param string.
     *
     * @return the param string
     */
    public final String toParamString() {
        // Joins the common params into one field. The first entry gets "&moblog=" and later ones a
        // ",", e.g. "&moblog=m:X,ps:Y". HashMap iteration order applies, so entry order is not
        // fixed.
        StringBuilder param = new StringBuilder();
        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            if (param.length() <= 0) {
                param.append("&moblog=");
            } else {
                param.append(",");
            }
            param.append(entry.getKey()).append(":").append(entry.getValue());
        }
        return param.toString();
    }

    /**
     * Gets the model.
     *
     * @return the model
     */
    public abstract String getModel();

    /**
     * Gets the screen size.
     *
     * @return the screen size
     */
    public abstract String getScreenSize();

    /**
     * Gets the cpu count.
     *
     * @return the cpu count
     */
    public abstract String getCpuCount();

    /**
     * Gets the cpu frequency.
     *
     * @return the cpu frequency
     */
    public abstract String getCpuFrequency();

    /**
     * Gets the ram size.
     *
     * @return the ram size
     */
    public abstract String getRamSize();

    /**
     * Gets the os version.
     *
     * @return the os version
     */
    public abstract String getOsVersion();

    /**
     * Gets the manufacturer.
     *
     * @return the manufacturer
     */
    public abstract String getManufacturer();

    /**
     * Gets the product name.
     *
     * @return the product name
     */
    public abstract String getProductName();

    /**
     * version校验标示.
     *
     * @return the version name
     */
    public abstract String getVersion();

    /**
     * 版本号名称：5.6.7.
     *
     * @return the version name
     */
    public abstract String getVersionName();

    /**
     * Gets the business.
     *
     * @return the business
     */
    public abstract String getBusiness();

    /**
     * Gets the device zone id.
     *
     * @return the device zone id
     */
    public abstract String getDeviceZoneId();

    /**
     * Gets the machine desc.
     *
     * @return the machine desc
     */
    public abstract String getMachineDesc();

    /**
     * Gets the density.
     *
     * @return the density
     */
    public abstract String getDensity();

    /**
     * Gets the network code.
     *
     * @return the network code
     */
    public abstract String getNetworkCode();

    /**
     * Gets the carrier code.
     *
     * @return the carrier code
     */
    public abstract String getCarrierCode();
    
    /**
     * Gets the session id.
     * 
     * @return the session id
     */
    public abstract String getSessionId();

    /**
     * Gets the open id.
     * 
     * @return the open id
     */
    public abstract String getOpenId();

    /**
     * Gets the sync key.
     *
     * @return the synckey
     */
    public abstract String getSyncKey();

    /**
     * Gets the apn name.
     *
     * @return the apn name
     */
    public abstract String getApnName();

    /**
     * Gets the network type.
     *
     * @return the network type
     */
    public abstract String getNetworkType();

    /**
     * Gets the process name.
     *
     * @return the process name
     */
    public abstract String getProcessName();

    /**
     * Gets the network detail.
     *
     * @return the network detail
     */
    public abstract String getNetworkDetail();

    /**
     * Gets the encrypt type.
     *
     * @return the encrypt type
     */
    public abstract String getEncryptType();

    /**
     * 公钥
     *
     * @return 公钥
     */
    public abstract String getApiKey();

    /**
     * 私钥
     *
     * @return 私钥
     */
    public abstract String getPrivateKey();

    /**
     * 设备BMId.
     *
     * @return the device id
     */
    public abstract String getDeviceId();

    /**
     * 用户ID.
     *
     * @return the user id
     */
    public abstract String getUserId();

    /**
     * Gets the login id.
     *
     * @param qq whether the QQ
     * @param weixin whether the weixin
     * @return the login id
     */
    public abstract String getLoginId(boolean qq, boolean weixin);

    /**
     * 返回每次请求都要附带的公共参数.
     *
     * @return the params
     */
    public final Map<String, String> getCommonParams() {
        // A fresh map is built on every call, so every abstract getter runs again for each URL
        // built and each setLogs call. Most values pass through DataIdUtils.encode. ps, cpufre,
        // cpunum, ram, loginid, et, nd and spv are stored as returned, and the "" prefix turns a
        // null into "null".
        Map<String, String> params = new HashMap<String, String>();
        params.put("m", DataIdUtils.encode(getModel()));
        params.put("ps", "" + getScreenSize());
        params.put("cpufre", "" + getCpuFrequency());
        params.put("cpunum", "" + getCpuCount());
        params.put("ram", "" + getRamSize());

        params.put("d", DataIdUtils.encode(getDeviceId()));
        params.put("u", DataIdUtils.encode(getUserId()));

        params.put("pd", DataIdUtils.encode(getProductName()));
        params.put("os", DataIdUtils.encode(getOsVersion()));
        params.put("mf", DataIdUtils.encode(getManufacturer()));

        params.put("v", DataIdUtils.encode(getVersion()));

        params.put("bsns", DataIdUtils.encode(getBusiness()));
        params.put("dzid", DataIdUtils.encode(getDeviceZoneId()));

        params.put("md", DataIdUtils.encode(getMachineDesc()));
        params.put("density", DataIdUtils.encode(getDensity()));
        // Carrier and network codes share one field joined by "-", so "A" and "B" give "A-B". A
        // null on either side appears as "null".
        params.put("op",
                DataIdUtils.encode(getCarrierCode() + "-" + getNetworkCode()));

        params.put("vn", DataIdUtils.encode(getVersionName()));

        params.put("sid", DataIdUtils.encode(getSessionId()));
        params.put("openid", DataIdUtils.encode(getOpenId()));

        // loginid is always requested with both flags true.
        params.put("loginid", getLoginId(true, true));
        params.put("et", getEncryptType());

        params.put("net", DataIdUtils.encode(getNetworkType()));
        params.put("apn", DataIdUtils.encode(getApnName()));
        params.put("process", DataIdUtils.encode(getProcessName()));
        params.put("nd", getNetworkDetail());

        String syncKey = getSyncKey();
        // sync is present only for a non-empty key. Every other key is always present.
        if (EmptyUtils.isNotEmpty(syncKey)) {
            params.put("sync", DataIdUtils.encode(syncKey));
        }
        params.put("ptoken", DataIdUtils.encode(getPassportToken()));
        params.put("ptype", DataIdUtils.encode(getPassportType()));

        params.put("spv", getSpVersion());
        return params;
    }

    /**
     * 获取所有公共参数，原始数据，不进行编码操作.
     *
     * @return the params
     */
    public final Map<String, String> getRawCommonParams() {
        // Same keys without encoding, except that loginid, net and apn are left out.
        Map<String, String> params = new HashMap<String, String>();
        params.put("m", getModel());
        params.put("ps", "" + getScreenSize());
        params.put("cpufre", "" + getCpuFrequency());
        params.put("cpunum", "" + getCpuCount());
        params.put("ram", "" + getRamSize());

        params.put("d", getDeviceId());
        params.put("u", getUserId());

        params.put("pd", getProductName());
        params.put("os", getOsVersion());
        params.put("mf", getManufacturer());

        params.put("v", getVersion());

        params.put("bsns", getBusiness());
        params.put("dzid", getDeviceZoneId());

        String syncKey = getSyncKey();
        if (EmptyUtils.isNotEmpty(syncKey)) {
            params.put("sync", syncKey);
        }
        params.put("md", getMachineDesc());
        params.put("density", getDensity());

        params.put("op", getCarrierCode() + "-" + getNetworkCode());

        params.put("vn", getVersionName());
        params.put("sid", getSessionId());
        params.put("openid", getOpenId());

        params.put("et", getEncryptType());
        params.put("process", getProcessName());
        params.put("nd", getNetworkDetail());
        params.put("ptoken", getPassportToken());
        params.put("ptype", getPassportType());
        params.put("spv", getSpVersion());
        return params;
    }

    /**
     * The passport token.
     *
     * @return the passport token
     */
    public abstract String getPassportToken();

    /**
     * The passport type.
     *
     * @return the passport type
     */
    public abstract String getPassportType();

    /**
     * The sp version.
     *
     * @return the sp version
     */
    public abstract String getSpVersion();



}
