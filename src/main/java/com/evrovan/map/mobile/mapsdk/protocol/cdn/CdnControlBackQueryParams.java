/*
 * Holds uvid, type and permitid for the callback request and turns them into a query-string
 * fragment. checkParamsValid passes each of the three fields to unNullCheck and then returns true.
 * getQueryParams appends each field as "&key=value", so uvid "u1", type "2" and permitid "p9" give
 * "&uvid=u1&type=2&permitid=p9". Values are concatenated as they are, without URL encoding.
 */
package com.evrovan.map.mobile.mapsdk.protocol.cdn;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * <p>
 * 控频回调请求类
 * </p>
 */
public class CdnControlBackQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    //key
    private static final String S_KEY_UVID = "uvid";
    private static final String S_KEY_TYPE = "type";
    private static final String S_KEY_PERMITID = "permitid";

    //uvid
    private String mUvid;
    //类型
    private String mType;
    //permitid
    private String mPermitid;

    @Override
    protected boolean checkParamsValid() {
        // The second argument is the key name, so a check reports the parameter by its query key.
        unNullCheck(mUvid, S_KEY_UVID);
        unNullCheck(mType, S_KEY_TYPE);
        unNullCheck(mPermitid, S_KEY_PERMITID);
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
        // Unlike uvid and type, permitid is appended even when null, which string concatenation
        // renders as the text "null".
        result.append("&" + S_KEY_PERMITID + "=" + mPermitid);
        return result.toString();
    }

    @Override
    public AbstractQueryParams clone() {
        // No fields are copied here, and the String fields are immutable, so sharing them between
        // clones is harmless.
        CdnControlBackQueryParams result = (CdnControlBackQueryParams) super.clone();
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
     * 获取permitid
     *
     * @return permitid
     */
    public String getPermitid() {
        return mPermitid;
    }

    /**
     * 设置permitid<br/>
     * 不能为空
     *
     * @param permitid permitid
     */
    public void setPermitid(String permitid) {
        this.mPermitid = permitid;
    }
}
