package com.evrovan.map.mobile.citypack;

import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the city-pack list, as the list service describes it, with its city packs.
 */
public class ProvinceGroup extends CityPackGroup {
    private final CityPackService service;
    private String id;
    private String name;
    private String shortName;
    private String fullName;
    private String pyName;
    private String pyShortName;
    private String initial;
    private String hot;
    private String tag;
    private String satellite;
    private String zipSize;
    private String zipUrl;
    private int bus;
    private int level;
    private int x;
    private int y;

    public ProvinceGroup(CityPackService service) {
        this.service = service;
    }

    /**
     * A copy that shares the packs but not the list holding them, or null for no group.
     */
    public static ProvinceGroup copyOf(ProvinceGroup group, CityPackService service) {
        if (group == null) {
            return null;
        }
        ProvinceGroup copy = new ProvinceGroup(service);
        copy.id = group.id;
        copy.name = group.name;
        copy.shortName = group.shortName;
        copy.fullName = group.fullName;
        copy.pyName = group.pyName;
        copy.pyShortName = group.pyShortName;
        copy.initial = group.initial;
        copy.hot = group.hot;
        copy.tag = group.tag;
        copy.satellite = group.satellite;
        copy.zipSize = group.zipSize;
        copy.zipUrl = group.zipUrl;
        copy.bus = group.bus;
        copy.level = group.level;
        copy.x = group.x;
        copy.y = group.y;
        copy.setPacks(new ArrayList<CityInfo>(group.getCityPacks()));
        return copy;
    }

    public void setPacks(List<CityInfo> packs) {
        setCityInfos(packs);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public int getCoordX() {
        return x;
    }

    @Override
    public int getCoordY() {
        return y;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getAdCode() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String getCodeName() {
        return pyName;
    }

    @Override
    public String getCodeShortName() {
        return pyShortName;
    }

    @Override
    public String getInitial() {
        return initial;
    }

    public void setPyName(String pyName) {
        this.pyName = pyName;
    }

    public void setPyShortName(String pyShortName) {
        this.pyShortName = pyShortName;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSatellite(String satellite) {
        this.satellite = satellite;
    }

    public void setZipSize(String zipSize) {
        this.zipSize = zipSize;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setBus(int bus) {
        this.bus = bus;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
