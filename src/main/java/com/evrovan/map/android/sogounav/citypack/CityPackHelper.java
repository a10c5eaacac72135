/*
 * Static helpers that classify city packs by download status and pack type, decide whether a pack
 * has an update, choose which city-list JSON text to use, and resolve a typed name to a navigation
 * pack. chooseCityPackInfo prefers a cached server response and otherwise compares the bundled
 * asset against the downloaded file by their dversion strings. findCityPack searches the
 * navigation pack list directly, then widens the match through province groups and their cities,
 * and looks the collected names up in that same list. No method keeps state; the lookups read the
 * pack managers or the config singleton on every call.
 */
package com.evrovan.map.android.sogounav.citypack;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CityPackHelper {

    /**
     * True only for a pack whose download status is 5, the same status isPaused tests, and whose
     * type is 4; null gives false.
     */
    public static boolean isNavCityPack(CityInfo cityInfo) {
        if (cityInfo != null) {
            return cityInfo.getDownloadStatus() == 5
                    && cityInfo.getPackType() == 4;
        } else {
            return false;
        }
    }

    /**
     * Same status rule as isNavCityPack, with pack type 2 instead of 4.
     */
    public static boolean isMapCityPack(CityInfo cityInfo) {
        if (cityInfo != null) {
            return cityInfo.getDownloadStatus() == 5 && (cityInfo.getPackType() == 2);
        } else {
            return false;
        }
    }

    public static boolean isOtherTypeCityPack(CityInfo cityInfo) {
        if (cityInfo != null) {
            // Pack types 3 and 5 under the same status 5; since the three checks test disjoint
            // types, at most one of them is true for any pack.
            return cityInfo.getDownloadStatus() == 5 && (cityInfo.getPackType() == 3 || cityInfo.getPackType() == 5);
        } else {
            return false;
        }
    }

    public static boolean isUpdatable(CityPack cityInfo) {
        if (cityInfo != null) {
            // Needs both the availability flag and an attached update pack; a flag with no pack
            // counts as not updatable.
            return cityInfo.isUpdateAvailable() && cityInfo.getUpdatePack() != null;
        } else {
            return false;
        }
    }

    /**
     * Stricter than isUpdatable: the major-update flag must also be exactly "1". A null or empty flag
     * gives false.
     */
    public static boolean isUpdatableNew(CityPack info) {
        if (info != null) {
            return info.isUpdateAvailable() && info.getUpdatePack() != null && EmptyUtils.isNotEmpty(info.getUpdateMajor()) && info.getUpdateMajor().equals("1");
        } else {
            return false;
        }
    }

    public static boolean isInProgress(CityPack cityInfo) {
        if (cityInfo == null) {
            return false;
        }
        int state = cityInfo.getStatus();
        // Statuses 1, 2 and 3 count as in progress; this check reads getStatus, while the others
        // read getDownloadStatus.
        return state == 2
                || state == 3
                || state == 1;
    }

    public static boolean isPaused(CityInfo cityInfo) {
        if (cityInfo == null) {
            return false;
        }
        return cityInfo.getDownloadStatus() == 5;
    }

    /** Paused because the storage failed (pause reason 3). */
    public static boolean isSdcardPaused(CityInfo cityInfo) {
        // isPaused returns false for null, so the short-circuit keeps getPauseReason from running
        // on a null argument.
        return isPaused(cityInfo) && cityInfo.getPauseReason() == CityPack.PAUSE_STORAGE_ERROR;
    }

    public static boolean isNavOrMapCityPack(CityInfo cityInfo) {
        if (cityInfo == null) {
            return false;
        }
        if (isNavCityPack(cityInfo) || isMapCityPack(cityInfo)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the nav list text when isNavInfo is true, else the map list text. A non-empty cached
     * response wins outright. Otherwise jsonName is read both as an asset and as a file, and the
     * file text is returned only when its dversion sorts strictly after the asset's; equal
     * versions, or both empty, return the asset text.
     */
    public static String chooseCityPackInfo(String jsonName, boolean isNavInfo) {
        String cityInfo;

        String oldCityInfo;

        String newCityInfo;
        if (isNavInfo) {
            cityInfo = AppServices.getNavCityPackManager().getCachedNaviResponse();
        } else {
            cityInfo = AppServices.getCityPackManager().getCachedResponse();
        }
        if (!EmptyUtils.isEmpty(cityInfo)) {
            // 如果缓存中获取到城市信息，直接返回
            return cityInfo;
        }

        // A missing asset or unparsable JSON leaves oldVersion at "", so any non-empty file
        // version wins the comparison.
        oldCityInfo = MapUtils.readAssetText(jsonName, "UTF-8");
        String oldVersion = "";
        try {
            if (!EmptyUtils.isEmpty(oldCityInfo)) {
                JSONObject oldRoot = new JSONObject(oldCityInfo);
                oldVersion = oldRoot.getJSONObject("response").getString("dversion");
            }
            if (oldVersion == null) {
                oldVersion = "";
            }
        } catch (Exception e) {
        }

        newCityInfo = MapUtils.readFileText(jsonName, "UTF-8");
        String newVersion = "";
        try {
            if (!EmptyUtils.isEmpty(newCityInfo)) {
                JSONObject newRoot = new JSONObject(newCityInfo);
                JSONObject response = newRoot.getJSONObject("response");
                newVersion = response.getString("dversion");
                if (isNavInfo) {
                    // A saved file whose currentNavType differs from the configured nav pack type
                    // is deleted and ignored; a missing key reads as -1. Because of the &&, the
                    // delete only runs when the types differ, and if it fails the file text is
                    // kept.
                    if (MapConfig.getInstance().getCityPackServiceInfo().getNavmapPackType() != //nav包
                            (response.has("currentNavType") ? response.getInt("currentNavType") : -1) && //导航包类型
                            FileUtil.deleteFile(jsonName)) {
                        newVersion = "";
                        newCityInfo = "";
                    }
                } else {
                    // Same check for the map list, against currentMapType and the configured map
                    // pack type.
                    if (MapConfig.getInstance().getCityPackServiceInfo().getMapPackType() != //map包
                            (response.has("currentMapType") ? response.getInt("currentMapType") : -1) && //地图包类型
                            FileUtil.deleteFile(jsonName)) {
                        newVersion = "";
                        newCityInfo = "";
                    }
                }
            }
            if (newVersion == null) {
                newVersion = "";
            }
        } catch (Exception e) {
            // A parse error forces the file's version to "", and no string sorts before "", so the
            // asset text is returned.
            newVersion = "";
        }

        // String.compareTo orders by characters, not numbers: with oldVersion "5" and newVersion
        // "12", '1' sorts before '5', so the asset text is returned.
        return oldVersion.compareTo(newVersion) < 0 ? newCityInfo : oldCityInfo;


    }

    /**
     * Returns the nav pack whose name equals name exactly; failing that, the first nav pack named
     * after a province that the lowercased name matches by substring, or that holds a city with
     * exactly that name. Returns null when nothing matches, and a null name throws inside the try,
     * so it also returns null.
     */
    public static CityInfo findCityPack(String name) {
        try {
            List<CityInfo> cityInfos = AppServices.getNavCityPackManager().getNaviPacks(true);
            for (CityInfo info : cityInfos) {
                if (name.equals(info.getName())) {
                    return info;
                }
            }
            List<CityPackGroup> provinceInfos = AppServices.getCityPackManager().getCityGroups();
            List<String> foundNames = new ArrayList<String>();
            // Only this second pass uses the lowercased name; the exact match above used it as
            // given, and group and city names are compared as stored.
            name = name.toLowerCase();
            for (CityPackGroup province : provinceInfos) {
                String pname = province.getName();
                if (matchesCityPackKeyword(name, pname, province.getShortName(), province.getCodeName(), province.getCodeShortName())) {
                    if (!foundNames.contains(pname)) {
                        foundNames.add(pname);
                    }
                }

                List<CityInfo> cities = province.getCities(false);
                for (CityInfo city : cities) {
                    String cname = city.getName();
                    if (!EmptyUtils.isEmpty(name) && !EmptyUtils.isEmpty(city.getName()) && name.equals(city.getName())) {
                        if (!foundNames.contains(cname)) {
                            // A city hit adds its province's name, so the final loop resolves a
                            // city name to its province's pack.
                            foundNames.add(pname);
                        }
                    }
                }
            }
            // Candidates are checked in the order of the getNaviPacks(true) list, so the first
            // listed pack that matches wins, not the first name found.
            for (CityInfo cityInfo : cityInfos) {
                if (foundNames.contains(cityInfo.getName())) {
                    return cityInfo;
                }
            }
        } catch (Exception e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 查看离线包名称中是否包含关键字
     * @return true包含, false不包含
     */
    private static boolean matchesCityPackKeyword(String keyword, String ... names) {
        // Expects name, shortName, codeName and codeShortName in that order; fewer than four gives
        // false.
        if (names.length < 4) {
            return false;
        }
        String name = names[0];
        String shortName = names[1];
        String codeName = names[2];
        String codeShortName = names[3];

        // Rejects only the case where all four names and the keyword are empty; an empty keyword
        // with any non-null name passes and then matches, since contains of an empty string is
        // true.
        if (EmptyUtils.isEmpty(name) && EmptyUtils.isEmpty(shortName) && EmptyUtils.isEmpty(codeName) && EmptyUtils.isEmpty(codeShortName) && EmptyUtils.isEmpty(keyword)) {
            return false;
        }

        return (codeShortName != null && codeShortName.contains(keyword)) || (codeName != null && codeName.contains(keyword))
                || (shortName != null && shortName.contains(keyword)) || (name != null && name.contains(keyword));
    }
}
