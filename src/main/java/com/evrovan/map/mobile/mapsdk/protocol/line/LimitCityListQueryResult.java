/*
 * Holds the parsed limit-city list together with the request that produced it. LimitCityListQuery
 * fills it through the package-private setLimitCities and the protected setRequest. Callers read
 * it through getters that return a cloned request and a read-only view of the list. clone copies
 * the request and each LimitCityInfo into a new list, so the copy shares no list entries with the
 * original.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LimitCityListQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the reply code was not 0 or the reply carried no citys array; getLimitCities then
     * returns null instead of an empty list.
     */
    private List<LimitCityInfo> mLimitCities;

    private LimitCityListQueryParams mRequest;

    protected LimitCityListQueryResult() {
    }

    protected LimitCityListQueryResult(int result, String errorMsg) {
        super(result, errorMsg);
    }

    @Override
    public LimitCityListQueryResult clone() {
        LimitCityListQueryResult clone = (LimitCityListQueryResult) super.clone();
        if (mRequest != null) {
            clone.mRequest = mRequest.clone();
        }
        if (mLimitCities != null) {
            clone.mLimitCities = new ArrayList<LimitCityInfo>(mLimitCities.size());
            for (LimitCityInfo info : mLimitCities) {
                clone.mLimitCities.add(info.clone());
            }
        }
        return clone;
    }

    /**
     * 获取当前城市列表查询参数
     *
     * @return mRequest
     */
    public LimitCityListQueryParams getRequest() {
        return mRequest == null ? null : mRequest.clone();
    }

    protected void setRequest(LimitCityListQueryParams request) {
        mRequest = request;
    }

    /**
     * 获取所有限制城市信息
     *
     * @return mLimitCities
     */
    public List<LimitCityInfo> getLimitCities() {
        // A view over the stored list rather than a copy. Its entries are the stored objects,
        // whose city, pinyin and province setters are package-private.
        return mLimitCities == null ? null : Collections.unmodifiableList(mLimitCities);
    }

    void setLimitCities(List<LimitCityInfo> limitCities) {
        mLimitCities = limitCities;
    }

    /**
     * 限制城市信息
     */
    public static class LimitCityInfo implements Serializable, Cloneable {

        private static final long serialVersionUID = 1L;

        // 城市
        private String mCity;

        // 城市拼音
        private String mCityPinYin;

        // 省份
        private String mProvince;

        /**
         * True for names taken from the municipalitys array and false for those from citys. The
         * parser in LimitCityListQuery sets only this flag and the city, so pinyin and province
         * stay null for its entries.
         */
        private boolean isMunicipality;

        protected LimitCityInfo() {
        }

        /**
         * 列表项的克隆方法
         */
        @Override
        protected LimitCityInfo clone() {
            // Field-by-field copy whose fields are strings and a boolean, so the copy is
            // independent of the original. Object.clone does not throw for a Cloneable class, so
            // the catch is not reached.
            try {
                return (LimitCityInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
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

        public boolean isMunicipality() {
            return isMunicipality;
        }

        public void setMunicipality(boolean municipality) {
            isMunicipality = municipality;
        }

        @Override
        public String toString() {
            return "LimitCityInfo{" +
                    "mCity='" + mCity + '\'' +
                    ", mCityPinYin='" + mCityPinYin + '\'' +
                    ", mProvince='" + mProvince + '\'' +
                    ", isMunicipality=" + isMunicipality +
                    '}';
        }
    }


}
