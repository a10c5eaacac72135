/*
 * Holds one query's parameters and turns them into a request URL: subclasses supply their own
 * query string through getQueryParams, and makeUrl appends the shared device parameters,
 * per-request log extras, the encrypt type and a request id. AbstractQuery.execute calls makeUrl
 * and stores the result with setRequestUrl. The static fields (common-params getter, request-id
 * source, car machine UUID, debug flag) are shared by every instance, so they must be set before
 * any URL is built. The check helpers let subclasses reject null, empty or out-of-range values
 * with IllegalArgumentException.
 */
package com.evrovan.map.mobile.mapsdk.protocol;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class AbstractQueryParams.
 */
public abstract class AbstractQueryParams implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    
    /**
     * 压缩返回结果.<br/>
     * 1：表示压缩，0：表示不压缩
     */
    public static final String S_COMPRESS = "1";
    /**
     * 不压缩返回结果.<br/>
     * 1：表示压缩，0：表示不压缩
     */
    public static final String S_UNCOMPRESS = "0";
    
    public static final String S_KEY_REQID = "reqId";

    /**
     * Defaults to true, so every URL gets a reqId once a ResetQueryIdInterface is registered;
     * setIsShouldSendQueryId(false) turns this off for this instance only.
     */
    private boolean mIsShouldSendQueryId = true;

    /**
     * Static and package-private: when true, AbstractQuery.execute replaces the built URL with
     * mTestUrls for any instance that has a non-empty one.
     */
    static boolean S_DEBUG = false;

    String mTestUrls ;
    
    /**
     * Returns this so calls can be chained; only code in this package can call it.
     */
    AbstractQueryParams setTestUrls(String paramUrls) {
        mTestUrls = paramUrls;
        return this;
    }

    @Override
    public AbstractQueryParams clone() {
        try {
            // The clone gets its own copies of the mHeaders and mExtras maps, so changes made
            // inside either map do not show in the other. Cloneable is implemented, so
            // the catch branch is not reached.
            AbstractQueryParams copy = (AbstractQueryParams)super.clone();
            copy.mExtras = new HashMap<String, String>(mExtras);
            if (mHeaders != null) {
                copy.mHeaders = new HashMap<String, String>(mHeaders);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    

    /**
     * Static, so one request-id source serves all params objects; while it is null, makeUrl
     * appends no reqId.
     */
    protected static ResetQueryIdInterface mIResetQueryIdInterface;

    /**
     * Static source of the shared device parameters, keys and encrypt type; the getters below
     * return null or "" while it is unset.
     */
    protected static CommonParamsGetter sCommonParamsGetter;

    private static String mCarMachineUUid;

    public static String getPrivateKey() {
        if (null != sCommonParamsGetter) {
            return sCommonParamsGetter.getPrivateKey();
        }
        return null;
    }

    public static String getApiKey() {
        if (null != sCommonParamsGetter) {
            return sCommonParamsGetter.getApiKey();
        }
        return null;
    }

    /**
     * Returns "" rather than null without a getter, so makeUrl then skips its et step.
     */
    public static String getEncryptType() {
        if (null != sCommonParamsGetter) {
            return sCommonParamsGetter.getEncryptType();
        }
        return "";
    }

    public static boolean isCarMachineMode = false;

    /**
     * The request signature sent as the scode header: the MD5 of the private key and the time,
     * or null without a key.
     */
    public static String getSCode(long time) {
        String key = getPrivateKey();
        // With private key "k" and time 1000, this hashes the string "k1000".
        return key == null ? null : com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils.md5String(key + time);
    }

    public static String getKey() {
        return getApiKey();
    }

    public static String getCarMachineUUid() {
        return mCarMachineUUid;
    }
    
    /**
     * 保存Headers到请求参数 
     */
    private Map<String, String> mHeaders=new HashMap<String, String>();
    
    /** 设置headers头.
     * @param headers
     *            headers头
     */
    public void setHeaders(Map<String,String> headers){
        // Stores the caller's map itself, so later changes to it show up here; null is accepted,
        // and clone handles a null map.
        mHeaders=headers;
    }
    
    /** 获取headers头.
     * @return 
     * headers头
     */
    public Map<String,String> getHeaders(){
        // Returns the live map, so callers can add headers through it.
        return mHeaders;
    }
    

    public static void setConmmonParamsGetter(CommonParamsGetter getter) {
        sCommonParamsGetter = getter;
    }

    public static void setCarMachineUUid(String uuid) {
        mCarMachineUUid = uuid;
    }

    public static CommonParamsGetter getConmmonParamsGetter() {
        return sCommonParamsGetter;
    }

    public static void setResetQueryIdInterface(ResetQueryIdInterface i) {
        mIResetQueryIdInterface = i;
    }

    private String mRequestUrl = "";

    public String getRequestUrl() {
        return mRequestUrl;
    }

    /**
     * AbstractQuery.execute sets this to the final URL, after any debug test URL is applied, so
     * getRequestUrl returns "" until the query has been executed.
     */
    protected void setRequestUrl(String url) {
        mRequestUrl = url;
    }

    /**
     * The Interface ResetQueryIdInterface.
     */
    public interface ResetQueryIdInterface {
        /** A new request id for the query to this url (sent as reqId). */
        String gerNewRequestId(String url);
    }

    /**
     * 自身验证必要参数的有效性.
     * 
     * @return true, if successful
     */
    protected boolean checkParamsValid() {
        // makeUrl calls this before building anything, so a subclass that throws here stops the
        // URL from being made.
        return true;
    }

    /**
     * 根据参数获取请求Url.
     * 
     * @param baseUrl
     *            the base url
     * @return the string
     */
    protected String makeUrl(String baseUrl) {
        checkParamsValid();
        StringBuffer url = new StringBuffer();
        url.append(baseUrl);
        // A "?" is added only for a non-empty base without one; an empty base leaves the query
        // string bare.
        if (!EmptyUtils.isEmpty(baseUrl) && !baseUrl.contains("?")) {
            url.append("?");
        }
        url.append(getQueryParams());

        // Common parameters are skipped when the query string already carries a moblog parameter,
        // so the URL holds only one.
        if (url.indexOf("&moblog=") < 0&&url.indexOf("?moblog=")<0) {
            url.append(getCommonParams());
        }

        // This looks for the encrypt-type value anywhere in the URL, not for an "et=" key. The
        // getter's moblog already contains "et:<type>", so the separate et parameter is added
        // mainly when moblog was skipped.
        if (!url.toString().contains(getEncryptType()) && EmptyUtils.isNotEmpty(getEncryptType())) {
            url.append("&et=" + getEncryptType());
        }

        if (mIsShouldSendQueryId && mIResetQueryIdInterface != null) {
            // The id is requested with the URL built so far, so it sees every parameter except
            // reqId itself.
            url.append("&" + S_KEY_REQID + "=" + mIResetQueryIdInterface.gerNewRequestId(url.toString()));
        }
        return url.toString().replace("?&", "?").replace("&&", "&");
    }

    /**
     * 获取请求参数.
     * 
     * @return the query params
     */
    protected abstract String getQueryParams();

    /**
     * mobile log 附加字段.
     */
    private HashMap<String, String> mExtras = new HashMap<String, String>();

    /**
     * The Class ExtraDuplicatedException.
     */
    public static class ExtraDuplicatedException extends Exception {
        private static final long serialVersionUID = 1L;
        private String mMsg = "";

        /**
         * Instantiates a new extra duplicated exception.
         * 
         * @param msg
         *            the msg
         */
        public ExtraDuplicatedException(String msg) {
            if (msg == null) {
                mMsg = "";
            } else {
                mMsg = msg;
            }
        }

        /**
         * Gets the error.
         * 
         * @return the error
         */
        public String getError() {
            return mMsg;
        }
    }

    /**
     * 为 mobile log 添加字段，不能和公共参数重复，否则会抛出异常.
     * 
     * @param logs
     *            the new logs
     * @throws ExtraDuplicatedException
     *             the extra param duplicated exception
     */
    public void setLogs(Map<String, String> logs) throws ExtraDuplicatedException {
        // The map is cleared first, so null empties the extras. A duplicate key also leaves them
        // empty, because the check runs before putAll.
        mExtras.clear();
        if (null != logs) {
            // Keys are checked against the getter's common-parameter names such as "m", "d" or
            // "et"; for example, a log key "u" throws "u is duplicated."
            Map<String, String> params = sCommonParamsGetter.getCommonParams();
            for (Map.Entry<String, String> entry : logs.entrySet()) {
                if (params.containsKey(entry.getKey())) {
                    throw new ExtraDuplicatedException(entry.getKey() + " is duplicated.");
                }
            }
            mExtras.putAll(logs);
        }
    }

    /**
     * 获取所有的 mobile log.
     * 
     * @return the extras
     */
    public Map<String, String> getLogs() {
        // A read-only view backed by mExtras, so a later setLogs shows through it.
        return Collections.unmodifiableMap(mExtras);
    }

    /**
     * 获取所有公共参数以及Log.
     *
     * @return 所有公共参数以及Log
     */
    private String getCommonParams() {
        // The getter's part starts with "&moblog=" and joins entries with commas, and each extra
        // adds ",key:encodedValue". Without a getter, extras {k:v} give "&moblog=,k:" followed by
        // the encoded v.
        StringBuilder param = new StringBuilder();
        if (null != sCommonParamsGetter) {
            param.append(sCommonParamsGetter.toParamString());
        }
        Map<String, String> extras = getLogs();
        if (null != extras && extras.size() > 0) {
            if (param.length() == 0) {
                param.append("&moblog=");
            }
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                param.append(",").append(entry.getKey()).append(":")
                        .append(DataIdUtils.encode(entry.getValue()));
            }
        }
        return param.toString();
    }

    /**
     * 判断参数对象是否为空，为空抛出异常.
     * 
     * @param paramObj
     *            参数
     * @param paramsName
     *            参数名称
     */
    protected void unNullCheck(Object paramObj, String paramsName) {
        // Any other non-null type passes; strings go through EmptyUtils.isEmpty, and lists and
        // maps fail when they have no elements.
        if (paramObj == null) {
            throw new IllegalArgumentException("Parameter " + paramsName + " is null.");
        } else if (paramObj instanceof String) {
            String cs = (String)paramObj;
            if (EmptyUtils.isEmpty(cs)) {
                throw new IllegalArgumentException("Parameter " + paramsName + " is empty.");
            }
        } else if (paramObj instanceof List<?>) {
            List<?> list = (List<?>)paramObj;
            if (list.size() <= 0) {
                throw new IllegalArgumentException("Parameter " + paramsName + " is empty.");
            }
        } else if (paramObj instanceof Map<?, ?>) {
            Map<?, ?> maplist = (Map<?, ?>)paramObj;
            if (maplist.size() <= 0) {
                throw new IllegalArgumentException("Parameter " + paramsName + " is empty.");
            }
        }
    }

    /**
     * 判断参数值是否在指定范围之内，超过范围抛出异常.
     * 
     * @param paramValue
     *            参数值
     * @param minValue
     *            参数最小值
     * @param maxValue
     *            参数最大值
     * @param paramsName
     *            参数名称
     */
    protected void doubleCheck(double paramValue, double minValue, double maxValue,
            String paramsName) {
        // Both bounds are inclusive: with range 0 to 90, 90 passes and 90.5 throws.
        if ((paramValue < minValue) || (paramValue > maxValue)) {
            throw new IllegalArgumentException("Parameter " + paramsName + " exceed range.");
        }
    }

    /**
     * 判断参数值是否在指定范围之内，超过范围抛出异常.
     * 
     * @param paramValue
     *            参数值
     * @param minValue
     *            参数最小值
     * @param maxValue
     *            参数最大值
     * @param paramsName
     *            参数名称
     */
    protected void intCheck(int paramValue, int minValue, int maxValue, String paramsName) {
        // Inclusive bounds, so intCheck(5, 0, 5, "n") passes and 6 throws.
        if ((paramValue < minValue) || (paramValue > maxValue)) {
            throw new IllegalArgumentException("Parameter " + paramsName + " exceed range.");
        }
    }

    /**
     * 判断参数值是否在指定范围之内，超过范围抛出异常.
     * 
     * @param paramValue
     *            参数值
     * @param minValue
     *            参数最小值
     * @param maxValue
     *            参数最大值
     * @param paramsName
     *            参数名称
     */
    protected void longCheck(long paramValue, long minValue, long maxValue, String paramsName) {
        // The same inclusive test for long values.
        if ((paramValue < minValue) || (paramValue > maxValue)) {
            throw new IllegalArgumentException("Parameter " + paramsName + " exceed range.");
        }
    }

    /**
     * Sets the checks if is should send query id.
     * 
     * @param isShouldSendQueryId
     *            the new checks if is should send query id
     */
    public void setIsShouldSendQueryId(boolean isShouldSendQueryId) {
        mIsShouldSendQueryId = isShouldSendQueryId;
    }
    /**
     * A point for a query, stored as a type plus a value and written by toString as "type:value".
     */
    public static class QueryPoi implements Serializable, Cloneable {
        protected static final String S_VALUE_COORD = "coord";
        protected static final String S_VALUE_NAME = "name";
        protected static final String S_VALUE_UID = "uid";
        private static final long serialVersionUID = 1L;
        private String mValue;
        protected PoiValueType mType;

        public QueryPoi() {

        }

        public QueryPoi(float x, float y) {
            setCoordValue(x, y);
        }

        /**
         * Priority is uid, then dataId (also stored as a uid), then coordinates, then name; a null
         * Poi, or one with none of these, leaves the type and value unset.
         */
        public QueryPoi(Poi poi) {
            if (poi != null) {
                if (!EmptyUtils.isEmpty(poi.getUid())) {
                    setUidValue(poi.getUid());
                } else if (!EmptyUtils.isEmpty(poi.getDataId())) {
                    setUidValue(poi.getDataId());
                } else if (poi.getCoord() != null) {
                    setCoordValue(poi.getCoord().getX(), poi.getCoord().getY());
                } else if (!EmptyUtils.isEmpty(poi.getName())) {
                    setNameValue(poi.getName());
                }
            }
        }

        /**
         * A shallow copy is enough because both fields are a String and an enum.
         */
        @Override
        public QueryPoi clone() {
            try {
                return (QueryPoi) super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }

        @Override
        public String toString() {
            // In this class mValue is only ever set together with mType, so getTypeName is not
            // reached with a null type.
            if (EmptyUtils.isEmpty(mValue)) {
                return "";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(getTypeName()).append(":");
                if (PoiValueType.TYPE_NAME == mType) {
                    // Only names are encoded; uid and coordinate values are written as they are.
                    sb.append(DataIdUtils.encode(mValue));
                } else {
                    sb.append(mValue);
                }
                return sb.toString();
            }
        }

        public void setNameValue(String name) {
            // Empty input is ignored and the previous value is kept; otherwise the value is
            // trimmed.
            if (!EmptyUtils.isEmpty(name)) {
                mType = PoiValueType.TYPE_NAME;
                mValue = name.trim();
            }
        }

        public void setUidValue(String uid) {
            if (!EmptyUtils.isEmpty(uid)) {
                mType = PoiValueType.TYPE_UID;
                mValue = uid.trim();
            }
        }

        public void setCoordValue(float x, float y) {
            mType = PoiValueType.TYPE_COORD;
            // For example, 116.3f and 39.9f give "116.3,39.9", which toString writes as
            // "coord:116.3,39.9".
            mValue = x + "," + y;
        }

        protected String getTypeName() {
            switch (mType) {
                case TYPE_COORD: {
                    return S_VALUE_COORD;
                }
                case TYPE_UID: {
                    return S_VALUE_UID;
                }
                case TYPE_NAME: {
                    return S_VALUE_NAME;
                }
                default: {
                    break;
                }
            }
            // Reached only for a type with no case above.
            return "";
        }

        public enum PoiValueType {
            TYPE_NAME, TYPE_UID, TYPE_COORD;
        }
    }
}
