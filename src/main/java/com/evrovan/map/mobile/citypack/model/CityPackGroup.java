package com.evrovan.map.mobile.citypack.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of city packs, such as a province and its cities.
 */
public abstract class CityPackGroup implements CityPackNode {
    protected List<CityInfo> packs = new ArrayList<CityInfo>();

    public String getCityName() {
        return getName();
    }

    public abstract String getShortName();

    /** The group's administrative region code. */
    public abstract String getAdCode();

    /** The group's name in pinyin, which the pack search matches too. */
    public abstract String getCodeName();

    public abstract String getCodeShortName();

    /** The initial the list sorts the group under. */
    public abstract String getInitial();

    public List<CityInfo> getCityInfos() {
        return packs;
    }

    public void setCityInfos(List<CityInfo> cityInfos) {
        packs = cityInfos;
    }

    public List<CityInfo> getCityPacks() {
        return packs;
    }

    /**
     * The group's packs. Callers pass checkLocal (the pack search true, the lists false), not a pack
     * kind: every pack of a province is a map pack, so both give the province's packs.
     */
    public List<CityInfo> getPacks(boolean checkLocal) {
        List<CityInfo> result = new ArrayList<CityInfo>();
        for (CityInfo pack : packs) {
            if (pack != null) {
                result.add(pack);
            }
        }
        return result;
    }

    public List<CityInfo> getCityPacks(boolean checkLocal) {
        return getPacks(checkLocal);
    }

    public List<CityInfo> getCities(boolean checkLocal) {
        return getPacks(checkLocal);
    }
}
