/*
 * Holds uvid, type and reqnum for the frequency-control request and turns them into a query-string
 * fragment. checkParamsValid passes only uvid and type to unNullCheck, since reqnum is an int and
 * cannot be null. getQueryParams gives uvid "u1", type "2" and reqnum 5 as
 * "&uvid=u1&type=2&reqnum=5", with no URL encoding.
 */
package com.evrovan.map.mobile.mapsdk.protocol.cdn;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * <p>
 * 控频请求类
 * </p>
 */
public class CdnControlQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    //key
    private static final String S_KEY_UVID = "uvid";
    private static final String S_KEY_TYPE = "type";
    private static final String S_KEY_REQNUM = "reqnum";

    //uvid
    private String mUvid;
    //类型
    private String mType;
    //需要请求控频规则的条数
    private int mReqnum;

    @Override
    protected boolean checkParamsValid() {
        // The second argument is the query key used to name the parameter.
        unNullCheck(mUvid, S_KEY_UVID);
        unNullCheck(mType, S_KEY_TYPE);

        return true;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer result = new StringBuffer();
        // uvid and type are appended only when non-null.
        if (mUvid != null) {
            result.append("&" + S_KEY_UVID + "=" + mUvid);
        }
        if (mType != null) {
            result.append("&" + S_KEY_TYPE + "=" + mType);
        }
        // reqnum is always appended and is 0 when setReqnum was never called.
        result.append("&" + S_KEY_REQNUM + "=" + mReqnum);
        return result.toString();
    }

    @Override
    public AbstractQueryParams clone() {
        // No fields are copied here; the String fields are immutable and reqnum is a primitive, so
        // nothing is shared mutably.
        CdnControlQueryParams result = (CdnControlQueryParams) super.clone();
        return result;
    }

    /**
     * 获取uvid
     *
     * @return uvid
     */
    public String getUvid() {
        return mUvid;
    }

    /**
     * 设置uvid<br/>
     * 不能为空
     *
     * @param uvid uvid
     */
    public void setUvid(String uvid) {
        this.mUvid = uvid;
    }

    /**
     * 获取类型
     *
     * @return 类型
     */
    public String getType() {
        return mType;
    }

    /**
     * 设置类型
     *
     * @param type 类型
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * 获取请求控频规则的条数
     *
     * @return reqnum
     */
    public int getReqnum() {
        return mReqnum;
    }

    /**
     * 设置请求控频规则的条数
     *
     * @param reqnum reqnum
     */
    public void setReqnum(int reqnum) {
        this.mReqnum = reqnum;
    }
}
