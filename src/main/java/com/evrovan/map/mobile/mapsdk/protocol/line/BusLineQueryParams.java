/*
 * Holds the parameters of one bus line detail query and renders them as a query string. The caller
 * sets a city plus either a line uid or a line name. checkParamsValid rejects the object when the
 * city fails unNullCheck or when both name and uid are empty. getQueryParams then writes city,
 * line, cps and dt in that fixed order, and clone narrows the inherited copy to this type so
 * results can hand out copies.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 公交线路详情查询接口参数类
 * 
 */
public class BusLineQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    private static final String S_KEY_LINE = "line";

    private static final String S_KEY_NAME = "name";

    private static final String S_KEY_UID = "uid";

    private static final String S_KEY_CITY = "city";

    private static final String S_KEY_CPS = "cps";

    private static final String S_KEY_DT = "dt";

    /**
     * Defaults to true, so a query built without calling setDetail sends dt=1.
     */
    private boolean mDetail = true;

    // 公交线路名称
    private String mName;

    // 公交线路UID
    private String mUid;

    // 公交线路所在城市
    private String mCity;

    /**
     * Sent verbatim as cps and has no setter in this type, so every query carries cps=1.
     */
    private String mCps = "1";

    /**
     * @return 查询参数字符串
     */
    @Override
    protected String getQueryParams() {
        // Example: city X, uid U, name N and detail false give
        // city=enc(X)&line=enc(uid:U)&cps=1&dt=0, where enc is DataIdUtils.encode; the name is
        // dropped because a uid is present.
        StringBuffer sb = new StringBuffer();
        sb.append(S_KEY_CITY + "=" + DataIdUtils.encode(mCity));
        // A non-empty uid wins over the name, and the name branch runs only when the uid is empty;
        // once checkParamsValid has passed, whichever branch runs has a non-empty value.
        if (!EmptyUtils.isEmpty(mUid))
            sb.append("&" + S_KEY_LINE + "=" + DataIdUtils.encode(S_KEY_UID + ":" + mUid));
        else
            sb.append("&" + S_KEY_LINE + "=" + DataIdUtils.encode(S_KEY_NAME + ":" + mName));
        sb.append("&" + S_KEY_CPS + "=" + mCps);
        if (mDetail)
            sb.append("&" + S_KEY_DT + "=" + "1");
        else
            sb.append("&" + S_KEY_DT + "=" + "0");
        return sb.toString();
    }

    /**
     * 进行参数检查,如果参数不合法,抛出异常
     * 
     * @return boolean 参数合法返回true
     */
    @Override
    protected boolean checkParamsValid() {
        unNullCheck(mCity, "City");
        // Either identifier is enough, because getQueryParams falls back from uid to name.
        if (EmptyUtils.isEmpty(mName) && EmptyUtils.isEmpty(mUid)) {
            throw new IllegalArgumentException("Parameter Name or Uid can not be null.");
        }
        return true;
    }

    @Override
    public BusLineQueryParams clone() {
        return (BusLineQueryParams)super.clone();
    }

    /**
     * 获取公交线路名称
     * 
     * @return mName
     */
    public String getLineName() {
        return mName;
    }

    /**
     * 设置公交线路名称
     * 
     * @param name
     */
    public void setLineName(String name) {
        this.mName = name;
    }

    /**
     * 获取公交线路uid
     * 
     * @return mUid
     */
    public String getLineUid() {
        return mUid;
    }

    /**
     * 设置公交线路uid
     * 
     * @param uid
     */
    public void setLineUid(String uid) {
        this.mUid = uid;
    }

    /**
     * 获取公交线路所在城市
     * 
     * @return mCity
     */
    public String getCity() {
        return mCity;
    }

    /**
     * 设置公交线路所在城市
     * 
     * @param city
     */
    public void setCity(String city) {
        this.mCity = city;
    }

    /**
     * 获取，是否需要详情
     * 
     * @return mDetail
     */
    public boolean isDetail() {
        return mDetail;
    }

    /**
     * 设置，是否需要详情
     * 
     * @param detail
     */
    public void setDetail(boolean detail) {
        this.mDetail = detail;
    }

}
