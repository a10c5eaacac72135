/*
 * Holds a list of per-city subway data entries and the request that produced it. Both are stored
 * through package-private or protected setters, and callers get a cloned request and an
 * unmodifiable view of the list. clone builds a new list of cloned entries, but each entry clone
 * is shallow, so DownloadInfo objects stay shared between the original and the copy.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.mapsdk.data.DownloadInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SubwayListQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setSubwayCities runs; getSubwayCities then returns null, not an empty list.
     */
    private List<SubwayCityInfo> mSubwayCities;

    private SubwayListQueryParams mRequest;

    protected SubwayListQueryResult() {
    }

    protected SubwayListQueryResult(int result, String errorMsg) {
        super(result, errorMsg);
    }

    @Override
    public SubwayListQueryResult clone() {
        SubwayListQueryResult clone = (SubwayListQueryResult) super.clone();
        if (mRequest != null) {
            clone.mRequest = mRequest.clone();
        }
        // Entries are copied one by one, so adding, removing or replacing items in the clone's
        // list leaves the original list unchanged.
        if (mSubwayCities != null) {
            clone.mSubwayCities = new ArrayList<SubwayCityInfo>(mSubwayCities.size());
            for (SubwayCityInfo info : mSubwayCities) {
                clone.mSubwayCities.add(info.clone());
            }
        }
        return clone;
    }

    /**
     * 获取地铁列表查询参数
     *
     * @return mRequest
     */
    public SubwayListQueryParams getRequest() {
        return mRequest == null ? null : mRequest.clone();
    }

    protected void setRequest(SubwayListQueryParams request) {
        this.mRequest = request;
    }

    /**
     * 获取所有城市地铁信息
     *
     * @return mSubwayCities
     */
    public List<SubwayCityInfo> getSubwayCities() {
        // Read-only view over the list stored at call time; if setSubwayCities later stores a
        // different list, an older view still shows the previous one.
        return mSubwayCities == null ? null : Collections.unmodifiableList(mSubwayCities);
    }

    void setSubwayCities(List<SubwayCityInfo> subwayCities) {
        mSubwayCities = subwayCities;
    }

    /**
     * 城市地铁信息
     */
    public static class SubwayCityInfo implements Serializable, Cloneable {

        private static final long serialVersionUID = 1L;

        // 版本号
        private String mVersion;

        // 城市
        private String mCity;

        // 城市拼音
        private String mCityPinYin;

        // 省份
        private String mProvince;

        // 大小
        private int mSize;

        // 地铁数据下载对象
        private DownloadInfo mSubwayDownloadInfo;

        // 图标下载对象
        private DownloadInfo mIconDownloadInfo;

        // 图标版本
        private String mIconVersion;

        /**
         * A protected constructor and package-private setters mean entries are built and filled
         * only within this package or by subclasses.
         */
        protected SubwayCityInfo() {
        }

        /**
         * 列表项的克隆方法
         */
        @Override
        protected SubwayCityInfo clone() {
            // Shallow copy: both DownloadInfo fields point to the same objects as the original's,
            // so a change made through either entry is seen by both, while the string and int
            // fields are independent. The catch is not reached because the class implements
            // Cloneable.
            try {
                return (SubwayCityInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }

        /**
         * 获取 版本号
         */
        public String getVersion() {
            return mVersion;
        }

        void setVersion(String version) {
            mVersion = version;
        }

        /**
         * 获取 城市
         */
        public String getCity() {
            return mCity;
        }

        void setCity(String city) {
            mCity = city;
        }

        /**
         * 获取 城市拼音
         */
        public String getCityPinYin() {
            return mCityPinYin;
        }

        void setCityPinYin(String cityPinYin) {
            mCityPinYin = cityPinYin;
        }

        /**
         * 获取 省份
         */
        public String getProvince() {
            return mProvince;
        }

        void setProvince(String province) {
            mProvince = province;
        }

        /**
         * 获取 大小
         */
        public int getSize() {
            return mSize;
        }

        void setSize(int size) {
            mSize = size;
        }

        /**
         * 获取 地铁数据下载信息
         */
        public DownloadInfo getSubwayDownloadInfo() {
            return mSubwayDownloadInfo;
        }

        void setSubwayDownloadInfo(DownloadInfo subwayDownloadInfo) {
            mSubwayDownloadInfo = subwayDownloadInfo;
        }

        /**
         * 获取 图标下载信息
         */
        public DownloadInfo getIconDownloadInfo() {
            return mIconDownloadInfo;
        }

        void setIconDownloadInfo(DownloadInfo iconDownloadInfo) {
            mIconDownloadInfo = iconDownloadInfo;
        }

        /**
         * 获取 图标版本
         */
        public String getIconVersion() {
            return mIconVersion;
        }

        void setIconVersion(String iconVersion) {
            mIconVersion = iconVersion;
        }
    }

}
