/*
 * Collects the device, app, user and network values that every request carries, and leaves it to a
 * subclass to say where each value comes from. Subclasses implement the abstract getters, and the
 * final methods call all of them again on each use, so the output always shows the subclass's
 * current state. getCommonParamsMap puts the values under short keys and passes most of them
 * through URLEscape.escapeTwice. getCommonParams flattens that map into one "&moblog=" query
 * fragment. getCommonParamsMapUnescape gives the raw values for callers that do their own
 * encoding.
 */
package com.evrovan.map.mobile.mapsdk.protocol;

import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取公共参数
 *
 */
public abstract class IConmmonParamsGetter {

    /**
     * Value for the "spv" key, which only the escaped map carries and which is stored there
     * without escaping.
     */
    public abstract String getSpv();

    /**
     * 获取手机唯一标识
     *
     * @return 手机唯一标识
     */
    public abstract String getMachineId();

    /**
     * 获取应用的包名称
     *
     * @return 应用的包名称
     */
    public abstract String getPkgName();

    /**
     * 获取手机的性能评分
     *
     * @return 手机的性能评分
     */
    public abstract String getPerformanceScore();

    /**
     * 获取手机的cpu频率
     *
     * @return 手机的cpu频率
     */
    public abstract String getCpuFrequence();

    /**
     * 获取手机的cpu核数
     *
     * @return 手机的cpu核数
     */
    public abstract String getCpuNumCores();

    /**
     * 获取手机的内存大小
     *
     * @return 手机的内存大小
     */
    public abstract String getRam();

    /**
     * 获取签名
     *
     * @return 签名
     */
    public abstract String getSig();

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public abstract String getDeviceId();

    /**
     * 获取产品ID
     *
     * @return 产品ID
     */
    public abstract String getProductId();

    /**
     * 获取操作系统版本
     *
     * @return 操作系统版本
     */
    public abstract String getOS();

    /**
     * 获取手机制造商
     *
     * @return 手机制造商
     */
    public abstract String getManufacturer();

    /**
     * 获取客户端版本
     *
     * @return 客户端版本
     */
    public abstract String getVersionCode();


    /**
     * 获取dzid
     *
     * @return dzid
     */
    public abstract String getDzid();


    /**
     * Value for the "u" key in both maps.
     */
    public abstract String getUvid();

    /**
     * Value for the "bsns" key in both maps.
     */
    public abstract String getBsns();
    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public abstract String getModel();

    /**
     * 获取屏幕密度描述
     *
     * @return 屏幕密度描述
     */
    public abstract String getDensity();

    /**
     * 获取SIM卡Mcc-mnc信息
     *
     * @return SIM卡Mcc-mnc信息
     */
    public abstract String getOperatorsCode();

    /**
     * 获取当地SIM卡国家码
     *
     * @return 当地SIM卡国家码
     */
    public abstract String getOperatorsCountryCode();

    /**
     * 继承者实现接口返回客户端版本名称参数
     * @return 客户端版本名称
     */
    public abstract String getVersionName();

    /**
     * 继承者实现接口返回SessionId
     * @return SessionId
     */
    public abstract String getSessionCode();

    /**
     * 返回第三方登录后获得的openId
     * @return OpenId
     */
    public abstract String getThirdPartOpenId();

    /**
     * loginId
     * @return LoginId
     */
    public abstract String getLoginUserId();

    /**
     * 获取网络连接类型
     *
     * @return 网络连接类型
     */
    public abstract String getNetType();

    /**
     * 获取连接接入点
     *
     * @return 连接接入点
     */
    public abstract String getApnName();

    /**
     * 返回当前进程名
     * @return 当前进程名
     */
    public abstract String getProcess();

    /**
     * 是否为新装机用户
     */
    public abstract String getNewDevice();

    /**
     * 获取pushToken, 用于推送
     */
    public abstract String getPushToken();

    /**
     * Value for the "ptype" key in both maps.
     */
    public abstract String getPushType();


    /**
     * 获取所有通用参数
     *
     * @return 所有通用参数
     */
    public final String getCommonParams() {
        // Gives "&moblog=" followed by "key:value" pairs joined by commas, for example
        // "&moblog=m:X,ps:Y,...". The pair order comes from HashMap iteration, so no caller should
        // depend on it.
        StringBuilder sbMoblog = new StringBuilder();
        Map<String, String> mopLogMap = getCommonParamsMap();
        for (Map.Entry<String, String> entry : mopLogMap.entrySet()) {
            // The prefix goes only before the first pair; every later pair is preceded by a comma,
            // so there is no trailing separator.
            if (sbMoblog.length() <= 0) {
                sbMoblog.append("&moblog=");
            } else {
                sbMoblog.append(",");
            }
            // Keys and values are joined with a colon exactly as the map holds them, so the
            // escaping comes only from getCommonParamsMap.
            sbMoblog.append(entry.getKey() + ":" + entry.getValue());
        }
        return sbMoblog.toString();
    }

    /**
     * 获取所有通用参数
     *
     * @return 所有通用参数map
     */
    public final Map<String, String> getCommonParamsMap() {
        // A new map is built on every call, so repeated calls each query all the getters again.
        Map<String, String> map = new HashMap<String, String>();
        map.put("m", URLEscape.escapeTwice(getMachineId()));
        // These four numeric-looking values go in unescaped, and the "" + concatenation turns a
        // null return into the text "null".
        map.put("ps", "" + getPerformanceScore());
        map.put("cpufre", "" + getCpuFrequence());
        map.put("cpunum", "" + getCpuNumCores());
        map.put("ram", "" + getRam());
        map.put("d", URLEscape.escapeTwice(getDeviceId()));
        map.put("u", URLEscape.escapeTwice(getUvid()));
        map.put("pd", URLEscape.escapeTwice(getProductId()));
        map.put("os", URLEscape.escapeTwice(getOS()));
        map.put("mf", URLEscape.escapeTwice(getManufacturer()));
        map.put("v", URLEscape.escapeTwice(getVersionCode()));
        map.put("bsns", URLEscape.escapeTwice(getBsns()));
        map.put("dzid", URLEscape.escapeTwice(getDzid()));
        map.put("md", URLEscape.escapeTwice(getModel()));
        map.put("density", URLEscape.escapeTwice(getDensity()));
        // Country code and operator code are joined with a hyphen before escaping, for example
        // "460" and "00" give "460-00".
        map.put("op", URLEscape.escapeTwice(getOperatorsCountryCode() + "-" + getOperatorsCode()));
        map.put("vn", URLEscape.escapeTwice(getVersionName()));
        // 第三方登录相关
        map.put("sid", URLEscape.escapeTwice(getSessionCode()));
        map.put("openid", URLEscape.escapeTwice(getThirdPartOpenId()));
        map.put("loginid", URLEscape.escapeTwice(getLoginUserId()));

        // 网络连接类型
        map.put("net", URLEscape.escapeTwice(getNetType()));
        // 连接接入点类型
        map.put("apn", URLEscape.escapeTwice(getApnName()));
        map.put("process", URLEscape.escapeTwice(getProcess()));
        // "nd" and "spv" are stored as returned, without escaping.
        map.put("nd", getNewDevice());
        map.put("ptoken", URLEscape.escapeTwice(getPushToken()));
        map.put("ptype", URLEscape.escapeTwice(getPushType()));
        map.put("spv", getSpv());

        return map;
    }


    /**
     * 获取所有通用参数
     *
     * @return 所有通用参数map未经过二次转码
     */
    public final Map<String, String> getCommonParamsMapUnescape() {
        // Same keys and sources as getCommonParamsMap, but with no escaping, and without the
        // "net", "apn" and "spv" entries.
        Map<String, String> map = new HashMap<String, String>();
        map.put("m", getMachineId());
        map.put("ps", "" + getPerformanceScore());
        map.put("cpufre", "" + getCpuFrequence());
        map.put("cpunum", "" + getCpuNumCores());
        map.put("ram", "" + getRam());
        map.put("d", getDeviceId());
        map.put("u", getUvid());
        map.put("pd", getProductId());
        map.put("os", getOS());
        map.put("mf", getManufacturer());
        map.put("v", getVersionCode());
        map.put("bsns", getBsns());
        map.put("dzid", getDzid());
        map.put("md", getModel());
        map.put("density", getDensity());
        // Same "country-operator" joining as the escaped map, left raw.
        map.put("op", getOperatorsCountryCode() + "-" + getOperatorsCode());
        map.put("vn", getVersionName());
        // 第三方登录相关
        map.put("sid", getSessionCode());
        map.put("openid", getThirdPartOpenId());
        map.put("loginid", getLoginUserId());
        map.put("process", getProcess());
        map.put("nd", getNewDevice());
        map.put("ptoken", getPushToken());
        map.put("ptype", getPushType());

        return map;
    }

    /**
     * Abstract, with no caller in this class; each subclass must still implement it.
     */
    public abstract String getKey();

}
