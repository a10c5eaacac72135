/*
 * Holds the query bound and an optional callback name, and renders them as the cityinfo query
 * string. checkParamsValid hands the bound to the base null check, and getQueryParams dereferences
 * the bound, so the check has to pass first.
 */
package com.evrovan.map.mobile.mapsdk.protocol.city;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * @ClassName: CityByBoundQueryParams
 * @Description: 查询行政区划的参数
 */
public class CityByBoundQueryParams extends AbstractQueryParams{
    private static final long serialVersionUID = 1L;

    private static final String S_KEY_BOUNDS = "bounds";
    private static final String S_KEY_CB = "cb";

    /**
     * 查询的范围
     */
    private Bound bounds;
    /**
     * 回调函数名
     */
    private String cb;

    /**
     * @Title: getBound
     * @Description: 获取查询的范围
     * @return
     */
    public Bound getBound(){
        return bounds;
    }

    /**
     * @Title: setBound
     * @Description: 设置查询范围
     * @param bound
     */
    public void setBound(Bound bound){
        this.bounds = bound;
    }

    public String getCb() {
        return cb;
    }

    /**
     * 设置查询请求回调函数名
     * @param cb
     */
    public void setCb(String cb) {
        this.cb = cb;
    }

    @Override
    protected boolean checkParamsValid() {
        // The null test of bounds is done by the base class under the "bounds" key; this method
        // returns true whenever that call returns normally.
        super.unNullCheck(this.bounds, S_KEY_BOUNDS);
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Produces "mt=cityinfo&bounds=minX,minY,maxX,maxY", each value in its string form, and
        // appends "&cb=f" when the callback is "f".
        StringBuffer boundBuffer = new StringBuffer();
        boundBuffer.append("mt=cityinfo");
        boundBuffer.append("&" + S_KEY_BOUNDS + "=");
        boundBuffer.append(bounds.getMinX());
        boundBuffer.append(",");
        boundBuffer.append(bounds.getMinY());
        boundBuffer.append(",");
        boundBuffer.append(bounds.getMaxX());
        boundBuffer.append(",");
        boundBuffer.append(bounds.getMaxY());
        // A null or empty callback name leaves the cb parameter out entirely.
        if (!EmptyUtils
                .isEmpty(cb))
            boundBuffer.append("&" + S_KEY_CB + "=" + cb);
        return boundBuffer.toString();
    }

    @Override
    public AbstractQueryParams clone() {
        // Only delegates to the base clone; CityByBoundQuery casts the returned copy back to this
        // type.
        return super.clone();
    }
}
