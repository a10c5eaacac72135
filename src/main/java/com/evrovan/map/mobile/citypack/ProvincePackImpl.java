/*
 * A province pack that merges its server-supplied city list with the locally held packs from the
 * central service. Access to the inherited mCityList is guarded by the instance lock, and getCopy
 * builds a new province with the same fields and a new list that holds the same city objects.
 */
package com.evrovan.map.mobile.citypack;

import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.domain.ProvincePack;

import java.util.ArrayList;
import java.util.List;

public class ProvincePackImpl extends ProvincePack {
    private CityPackServiceImpl mCentral;

    public ProvincePackImpl(CityPackServiceImpl central) {
        mCentral = central;
    }

    /**
     * For each server city the result prefers the local pack, then the hot city entry from the
     * central service, and otherwise the server entry itself. An empty list gives an empty result.
     */
    private List<CityPack> doGetCityPacks() {
        List<CityPack> citys = new ArrayList<CityPack>();
        synchronized (this) {
            if (mCityList.size() > 0) {
                for (CityPack city : mCityList) {
                    CityPack local_city = mCentral.getLocalPack(city.getName());
                    if (local_city != null) {
                        // 本地省份中的城市需要继承一些服务器端下发的基本信息
                        local_city.setEmap(city.getEmap());
                        local_city.setShotName(city.getShotName());
                        local_city.setProvinceName(city.getProvinceName());
                        local_city.setProvinceShotName(city.getProvinceShotName());
                        local_city.setIllegal(city.getIllegal());
                        local_city.setUpdateDesc(city.getUpdateDesc());
                        local_city.setUpdateMajor(city.getUpdateMajor());
                        local_city.setUpdateDescDetail(city.getUpdateDescDetail());
                        citys.add(local_city);
                    } else {
                        local_city = mCentral.getHotCity(city.getName());
                        if (local_city != null) {
                            citys.add(local_city);
                        } else {
                            citys.add(city);
                        }
                    }
                }
            }
            return citys;
        }
    }

    @Override
    public List<CityPack> getCityPacks() {
        return getCityPacks(true);
    }

    @Override
    public List<CityPack> getCityPacks(boolean checkLocal) {
        if (checkLocal) {
            return doGetCityPacks();
        } else {
            // Returns the stored list itself and not a copy, without taking the lock, so changes
            // the caller makes affect this province.
            return mCityList;
        }
    }

    @Override
    public void setCityList(List<CityPack> cityList) {
        // A null list is ignored and the previous list stays.
        if (cityList != null) {
            synchronized (this) {
                mCityList = cityList;
            }
        }
    }

    @Override
    public boolean hasLocalCityPacks() {
        synchronized (this) {
            return mCityList.size() > 0;
        }
    }

    public static ProvincePackImpl getCopy(ProvincePackImpl src, CityPackServiceImpl central) {
        if (src != null) {
            ProvincePackImpl desc = new ProvincePackImpl(central);

            desc.setOi(src.getOi());
            desc.setLevel(src.getLevel());
            desc.setName(src.getName());
            desc.setX(src.getX());
            desc.setY(src.getY());

            // The new list is a shallow copy: the province gets its own list, but the CityPack
            // entries are shared with the source.
            List<CityPack> cities = new ArrayList<CityPack>();
            cities.addAll(src.getCityPacks(false));
            desc.setCityList(cities);

            desc.setPyShortName(src.getPyShortName());
            desc.setBus(src.getBus());
            desc.setE(src.getE());
            desc.setProvincezipsize(src.getProvincezipsize());
            desc.setPyName(src.getPyName());
            desc.setProvincezip(src.getProvincezip());
            desc.setId(src.getId());
            desc.setSat(src.getSat());
            desc.setHot(src.getHot());
            desc.setShotName(src.getShotName());
            desc.setFullName(src.getFullName());

            return desc;
        }

        return null;
    }
}
