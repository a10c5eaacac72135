/*
 * Carries the fields parsed from an external link, adding a navigation flag that only the package
 * or subclasses may set and a chainable source object.
 */
package com.evrovan.map.android.maps.external;

/**
 * 调用应用返回的数据
 *
 */
public class ExternalData extends DataHttp {
    protected boolean mIsNavi = false;
    private Object mSrc;

    public boolean isNavi() {
        return mIsNavi;
    }

    protected void setNavi(boolean isNavi) {
        mIsNavi = isNavi;
    }

    public ExternalData setSrc(Object src) {
        mSrc = src;
        return this;
    }

    public Object getSrc() {
        return mSrc;
    }
}
