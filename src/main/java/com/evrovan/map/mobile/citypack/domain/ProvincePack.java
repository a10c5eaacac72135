/*
 * Describes a province-level package that groups city packs in mCityList, with its own search and
 * metadata strings. Unlike CityPack, its setters store whatever they are given, including null.
 * Its size and total are not stored but summed from the city packs on each call, while listing,
 * replacing and checking the local cities are left to subclasses.
 */
package com.evrovan.map.mobile.citypack.domain;

import java.util.ArrayList;
import java.util.List;

public abstract class ProvincePack extends Pack {

    protected String mOi = "";
    protected String mPyShortName = "";
    protected int mBus = CityPack.BUS_NOT_SUPPORT;
    /**
     * Raw string read and written only through getE and setE here.
     */
    protected String mE = "";
    /**
     * Held as a string, as given; not parsed or checked against getSize.
     */
    protected String mProvincezipsize = "";
    protected String mPyName = "";
    protected String mProvincezip = "";
    protected String mId = "";
    protected String mSat = "";
    protected String mHot = "";

    public String getOi() {
        return mOi;
    }

    public void setOi(String oi) {
        this.mOi = oi;
    }

    public String getPyShortName() {
        return mPyShortName;
    }

    public void setPyShortName(String pyShotName) {
        this.mPyShortName = pyShotName;
    }

    public int getBus() {
        return mBus;
    }

    public void setBus(int bus) {
        this.mBus = bus;
    }

    public String getE() {
        return mE;
    }

    public void setE(String e) {
        this.mE = e;
    }

    public String getProvincezipsize() {
        return mProvincezipsize;
    }

    public void setProvincezipsize(String zipSize) {
        this.mProvincezipsize = zipSize;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getSat() {
        return this.mSat;
    }

    public void setSat(String sat) {
        this.mSat = sat;
    }

    public String getPyName() {
        return this.mPyName;
    }

    public String getProvincezip() {
        return this.mProvincezip;
    }

    public void setPyName(String pyname) {
        this.mPyName = pyname;
    }

    public String getHot() {
        return this.mHot;
    }

    public void setHot(String hot) {
        this.mHot = hot;
    }

    public void setProvincezip(String proviccezip) {
        this.mProvincezip = proviccezip;
    }

    /**
     * Source for getSize and getTotal. Subclasses fill it through setCityList.
     */
    protected List<CityPack> mCityList = new ArrayList<CityPack>();

    /**
     * 获取省包下的市包，mIsDownload为true时，需要全取并检查下载
     * 
     * @param mIsDownload
     * @return
     */
    public abstract List<CityPack> getCityPacks(boolean mIsDownload);

    public abstract List<CityPack> getCityPacks();

    public abstract void setCityList(List<CityPack> cityList);
    
    public abstract boolean hasLocalCityPacks();

    /**
     * Adds up the current size of each city pack, skipping null entries. For example, cities sized
     * 300 and 200 give 500. An empty or null list gives 0. An int sum can overflow on very large
     * totals.
     */
    public int getSize() {
        int size = 0;
        if (mCityList != null && mCityList.size() > 0) {
            for (CityPack pack : mCityList) {
                if (pack != null) {
                    size = size + pack.getSize();
                }
            }
        }
        return size;
    }
    
    /**
     * Same summing as getSize, but over each city's total; an empty or null list gives 0.
     */
    public int getTotal() {
        int total = 0;
        if (mCityList != null && mCityList.size() > 0) {
            for (CityPack pack : mCityList) {
                if (pack != null) {
                    total = total + pack.getTotal();
                }
            }
        }
        return total;
    }

}
