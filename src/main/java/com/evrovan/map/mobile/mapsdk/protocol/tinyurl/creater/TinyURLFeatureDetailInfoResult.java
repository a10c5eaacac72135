/*
 * Holds the detail fields of a point of interest returned for a tiny URL: text fields that each
 * default to empty, x and y coordinates as floats, and a list of tpids. Setters are
 * package-private, so only code in this package fills the object, while the getters are public.
 * isNull reports whether none of the text fields and not the list carry data.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短串兴趣点详情结果类
 * 
 */
public class TinyURLFeatureDetailInfoResult extends AbstractBaseObject {
    private static final long serialVersionUID = 1L;
    /**
     * Fields start as empty strings, so getters return "" rather than null until a setter stores
     * something else.
     */
    private String uid = "";
    private String cityPinYin = "";
    private String phone = "";
    private String cityAbbrv = "";
    private String caption = "";
    private String br = "";
    private String url = "";
    private String cityId = "";
    private String supportBus = "";
    private String city = "";
    private String id = "";
    private String categorid = "";
    private String tpid = "";
    private String category = "";
    private String address = "";
    private String subcategory = "";
    private String subcategoryId = "";
    /**
     * Coordinates default to 0 and are not considered by isNull.
     */
    private float x;
    private float y;

    /**
     * Starts as an empty list. getTpids returns this same list object, so callers who add to it
     * change this result.
     */
    private List<String> tpids = new ArrayList<String>();

    public String getUid() {
        return uid;
    }

    void setUid(String uid) {
        this.uid = uid;
    }

    public String getCityPinYin() {
        return cityPinYin;
    }

    void setCityPinYin(String cityPinYin) {
        this.cityPinYin = cityPinYin;
    }

    public String getPhone() {
        return phone;
    }

    void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCityAbbrv() {
        return cityAbbrv;
    }

    void setCityAbbrv(String cityAbbrv) {
        this.cityAbbrv = cityAbbrv;
    }

    public String getCaption() {
        return caption;
    }

    void setCaption(String caption) {
        this.caption = caption;
    }

    public String getBr() {
        return br;
    }

    void setBr(String br) {
        this.br = br;
    }

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public String getCityId() {
        return cityId;
    }

    void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSupportBus() {
        return supportBus;
    }

    void setSupportBus(String supportBus) {
        this.supportBus = supportBus;
    }

    /**
     * 获取城市
     */
    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    public String getCategorid() {
        return categorid;
    }

    void setCategorid(String categorid) {
        this.categorid = categorid;
    }

    public String getTpid() {
        return tpid;
    }

    void setTpid(String tpid) {
        this.tpid = tpid;
    }

    /**
     * 获取兴趣点类型
     */
    public String getCategory() {
        return category;
    }

    void setCategory(String category) {
        this.category = category;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public String getSubcategory() {
        return subcategory;
    }

    void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public float getY() {
        return y;
    }

    void setY(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    void setX(float x) {
        this.x = x;
    }

    public List<String> getTpids() {
        return tpids;
    }

    /**
     * Stores the caller's list reference as it is.
     */
    void setTpids(List<String> tpids) {
        this.tpids = tpids;
    }

    @Override
    public boolean isNull() {
        // True only when all seventeen string fields are empty as judged by EmptyUtils.isEmpty,
        // and tpids is empty by EmptyUtils or has size 0. x and y are ignored, so a result with
        // only coordinates set still counts as null, while phone "123" alone makes it false.
        return (
                EmptyUtils.isEmpty(caption) &&
                EmptyUtils.isEmpty(categorid) &&
                EmptyUtils.isEmpty(category) &&
                EmptyUtils.isEmpty(phone) &&
                EmptyUtils.isEmpty(subcategory) &&
                EmptyUtils.isEmpty(subcategoryId) &&
                EmptyUtils.isEmpty(supportBus) &&
                EmptyUtils.isEmpty(address) &&
                EmptyUtils.isEmpty(br) &&
                EmptyUtils.isEmpty(city) &&
                EmptyUtils.isEmpty(cityAbbrv) &&
                EmptyUtils.isEmpty(cityId) &&
                EmptyUtils.isEmpty(cityPinYin) &&
                EmptyUtils.isEmpty(id) &&
                EmptyUtils.isEmpty(tpid) &&
                EmptyUtils.isEmpty(uid) &&
                EmptyUtils.isEmpty(url) &&
                (EmptyUtils.isEmpty(tpids) || tpids.size() == 0));
    }
}
