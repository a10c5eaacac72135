/*
 * Describes a toll station by its name, start station name, price and distance. Same-package
 * setters fill an instance, and equals compares it field by field.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;

/**
 * 收费站信息
 */
public final class TollStationInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * 收费站名称
     */
    private String mTollName;

    /**
     * 起点收费站名称
     */
    private String mTollStartName;

    /**
     * 价格
     */
    private float mPrice;

    /**
     * 路程距离
     */
    private float mDistance;

    /**
     * Names start as empty strings and numbers at zero, so the getters return null only after a
     * setter has passed null.
     */
    TollStationInfo() {
        mTollName = "";
        mTollStartName = "";
        mPrice = 0;
        mDistance = 0;
    }

    public TollStationInfo clone() {
        try {
            // A shallow copy is enough because every field is a float or an immutable string;
            // since the class implements Cloneable, the fallback that returns this is not expected
            // to run.
            return (TollStationInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return this;
    }

    /**
     * 返回价格信息
     * 
     * @return 设置的价格信息
     */
    public float getPrice() {
        return mPrice;
    }

    void setPrice(float mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * 返回距离信息
     * 
     * @return 设置的距离信息
     */
    public float getDistance() {
        return mDistance;
    }

    void setDistance(float mDistance) {
        this.mDistance = mDistance;
    }

    /**
     * 返回收费站名称
     * 
     * @return 设置的收费站名称
     */
    public String getTollName() {
        return mTollName;
    }

    void setTollName(String mTollName) {
        this.mTollName = mTollName;
    }

    /**
     * 返回起点收费站名称
     * 
     * @return 设置的起点收费站名称
     */
    public String getTollStartName() {
        return mTollStartName;
    }

    void setTollStartName(String mTollStartName) {
        this.mTollStartName = mTollStartName;
    }

    @Override
    public boolean equals(Object value) {
        // Every mismatch falls back to Object identity. Two distinct instances are equal only when
        // prices and distances match exactly and both names are non-empty and equal, so two fresh
        // instances with empty names each compare equal only to themselves.
        if (value == null || !(value instanceof TollStationInfo)) {
            return super.equals(value);
        }
        TollStationInfo ret = (TollStationInfo) value;
        // Because float != is true for NaN, a NaN price or distance never matches, which leaves
        // only identity.
        if (mPrice != ret.mPrice || mDistance != ret.mDistance) {
            return super.equals(value);
        }

        if (EmptyUtils.isEmpty(mTollName) || !mTollName.equals(ret.mTollName)) {
            return super.equals(value);
        }

        if (EmptyUtils.isEmpty(mTollStartName)
                || !mTollStartName.equals(ret.mTollStartName)) {
            return super.equals(value);
        }
        return true;
    }
}
