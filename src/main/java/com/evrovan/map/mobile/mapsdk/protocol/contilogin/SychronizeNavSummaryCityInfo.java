/*
 * Holds one navigation-summary city record: a bound array, a city count, a city rank, a point
 * version and a list of SpanCityInfo. isNull decides whether the record counts as empty by
 * checking only the bound array and the two int fields through EmptyUtils.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

public class SychronizeNavSummaryCityInfo extends AbstractBaseObject {

	private static final long serialVersionUID = 1L;

	@Override
    protected SychronizeNavSummaryCityInfo clone() throws CloneNotSupportedException {
        return (SychronizeNavSummaryCityInfo) super.clone();
    }

    @Override
    public boolean isNull() {
        // The result is true when any one of meyeBound, citysNum or citysRank is empty by
        // EmptyUtils' rules. newPointVersion and spanCityInfoList play no part in it.
        boolean flag = false;
        if (EmptyUtils.isEmpty(meyeBound) || EmptyUtils.isEmpty(citysNum) || EmptyUtils.isEmpty(citysRank)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Starts as null, so a freshly built record reports isNull through this field until a bound
     * array is set.
     */
    private double[] meyeBound = null;
    private int citysNum = 0;
    private int citysRank = 0;
    private long newPointVersion = 0;

    public double[] getMeyeBound() {
        return meyeBound;
    }

    public void setMeyeBound(double[] meyeBound) {
        this.meyeBound = meyeBound;
    }

    public int getCitysNum() {
        return citysNum;
    }

    public void setCitysNum(int citysNum) {
        this.citysNum = citysNum;
    }

    public int getCitysRank() {
        return citysRank;
    }

    public void setCitysRank(int citysRank) {
        this.citysRank = citysRank;
    }

    public long getNewPointVersion() {
        return newPointVersion;
    }

    public void setNewPointVersion(long newPointVersion) {
        this.newPointVersion = newPointVersion;
    }

    public List<SpanCityInfo> getSpanCityInfoList() {
        return spanCityInfoList;
    }

    public void setSpanCityInfoList(List<SpanCityInfo> spanCityInfoList) {
        this.spanCityInfoList = spanCityInfoList;
    }

    /**
     * Stored and returned as the same reference; the getter and setter make no copy.
     */
    private List<SpanCityInfo> spanCityInfoList;

}
