package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;

import java.io.Serializable;

/**
 * One search or route history record as it is synced: the place it names and, per kind
 * (common search, bus line, navigation, subway), the protobuf record it travels as.
 */
public abstract class HistorySyncAbstractInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The kinds of history record.
     */
    public enum ESyncInfoType {
        Common, Line, Navi, Subway
    }

    protected String cloudId;
    protected String logicId;
    protected String caption;
    protected long date;
    protected int bannerFlag;
    protected String address;
    protected String category;
    protected String city;
    protected String dataId;
    protected String desc;
    protected String district;
    protected float pointX;
    protected float pointY;
    protected String province;
    protected String road;
    protected String subCategory;
    protected String uid;
    /** The place's type, kept by name as the record carries it. */
    protected String type;

    public abstract ESyncInfoType getSyncInfoType();

    abstract Object getHistoryRecord();

    abstract void parseFromHistoryRecord(Object record);

    abstract void parseFromByteArray(byte[] array) throws AbstractQuery.ParseException;

    public void setType(Poi.PoiType poiType) {
        type = poiType == null ? null : poiType.name();
    }

    /**
     * The place's type, or null when the record names none or one this app does not know.
     */
    public Poi.PoiType getPoiType() {
        for (Poi.PoiType poiType : Poi.PoiType.values()) {
            if (poiType.name().equals(type)) {
                return poiType;
            }
        }
        return null;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getLogicId() {
        return logicId;
    }

    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getBannerFlag() {
        return bannerFlag;
    }

    public void setBannerFlag(int bannerFlag) {
        this.bannerFlag = bannerFlag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public float getPointX() {
        return pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
