/*
 * Keeps the catalogue of downloadable map packs and the set of packs stored on the device, and
 * drives their download, import and update checks. Catalogue JSON, from the network or a local
 * file, is parsed by parseCityPackData or parseNavCityPackData into hot-city, province,
 * municipality, summary and navigation lists. The getters return fresh lists and, when asked, put
 * the matching local pack in place of the catalogue entry after copying catalogue fields onto it.
 * Local packs live in the mCityPacks table, filled from ".vmeta" meta files on the first call to
 * getCityPacks; they are handed to the download executor, sorted for display and compared with
 * catalogue versions. The mIsNavMapOffService flag switches many paths between navigation-data
 * directories and ".vec" map files, and the folders, context and executors must be set before
 * packs are loaded or downloaded.
 */
package com.evrovan.map.mobile.citypack;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Build;
import android.util.Log;

import com.evrovan.map.android.maps.citypack.domain.CityPackMeta;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.domain.Pack;
import com.evrovan.map.mobile.citypack.domain.ProvincePack;
import com.evrovan.map.mobile.citypack.listener.CityPackServiceListener;
import com.evrovan.map.mobile.citypack.listener.DeviceListener;
import com.evrovan.map.mobile.citypack.listener.DownloadExceptionListener;
import com.evrovan.map.mobile.citypack.listener.UtilityImplementor;
import com.evrovan.map.mobile.common.DisposableComponent;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.InitializingComponent;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.engine.core.MapPackageInfo;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.listener.SendUserLogListener;
import com.evrovan.map.mobile.location.provider.UpdateNavLocationUseSgLoc;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.NavDataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.utils.SortUtils;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.evrovan.map.navi.dataengine.DataEngine;
import com.evrovan.map.navi.dataengine.DataPackageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Executor;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers configure the service through its setters and then use the public getters. Catalogue
 * reads go through methods synchronized on this instance, the same monitor parseCityPackData holds
 * while it swaps the lists. Local-pack reads lock the Hashtable that getCityPacks returns.
 */
public class CityPackServiceImpl implements InitializingComponent,
        DisposableComponent {
    private static final String TAG = "CityPackServiceImpl";
    /**
     * The three version flags are distinct bit values (1, 2, 4), so they can be combined with
     * bitwise OR.
     */
    public static final int MAP_VERSION_HD=1;
    public static final int MAP_VERSION_VECTOR=2;
    public static final int MAP_VERSION_BUS=4;
    /**
     * Static, so setMapVersion changes the value for every instance in the process.
     */
    private static int MAP_VERSION = MAP_VERSION_VECTOR;

    public static void setMapVersion(int version) {
        MAP_VERSION = version;
    }

    private static final String BOUND_CITY = "city.bnd";

    /**
     * Package-private helper that returns the absolute path of the bound file inside the packs
     * folder, or null while setCityPacksFolder has not been called.
     */
    String getCityBoundPath() {
        if (mCityPacksFolder != null) {
            return new File(mCityPacksFolder, BOUND_CITY).getAbsolutePath();
        }
        return null;
    }

    /**
     * Folder scanned by loadCityPacks for ".vmeta" meta files and cleaned of ".meta" files by
     * clearOldPackages.
     */
    File mCityPacksMetaFolder = null;
    private File mCityPacksFolder = null;
    Executor mPersistenceExecutor;
    /**
     * Runs each download: download() passes the CityPackImpl itself to execute, so this must be
     * set before any download starts.
     */
    private Executor mExecutor = null;

    private Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    public void setPersistenceExecutor(Executor executor) {
        mPersistenceExecutor = executor;
    }

    /**
     * Creates the folder when it is missing. If mkdirs fails, listFiles later returns null and
     * loadCityPacks leaves the table empty.
     */
    public void setCityPacksMetaFolder(String folder) {
        mCityPacksMetaFolder = new File(folder);
        if (!mCityPacksMetaFolder.exists()) {
            mCityPacksMetaFolder.mkdirs();
        }
    }

    /**
     * Root for pack files. The bound file path, the leftover-file scans and the navigation data
     * engine all resolve against it.
     */
    public void setCityPacksFolder(String folder) {
        mCityPacksFolder = new File(folder);
        if (!mCityPacksFolder.exists()) {
            mCityPacksFolder.mkdirs();
        }
    }

    /**
     * Looks for the pack in three places in turn: hot cities, then municipalities, then each
     * province's cities. The first exact name match wins, so a name present both as a hot city and
     * in a province returns the hot entry. Any exception during the search is swallowed and gives
     * null, as does a null or empty name.
     */
    public CityPack getCityPack(String cityName, boolean needImportCityPack) {
        if (NullUtils.isNull(cityName)) {
            return null;
        }

        try {
            List<CityPack> hotCities = getHotCityPacks(needImportCityPack);
            if (hotCities != null && hotCities.size() > 0) {
                for (CityPack hotCity : hotCities) {

                    if (cityName.equals(hotCity.getName())) {
                        return hotCity;
                    }
                }
            }

            List<CityPack> cities = getMunicipalities(needImportCityPack);
            if (cities != null && cities.size() > 0) {
                for (CityPack city : cities) {

                    if (cityName.equals(city.getName())) {
                        return city;
                    }
                }
            }

            List<ProvincePack> provinces = getProvincePacks();
            if (provinces != null && provinces.size() > 0) {
                for (ProvincePack province : provinces) {

                    // Each province supplies its own city list, and the needImportCityPack flag is
                    // passed on to it.
                    List<CityPack> provinceCities = province.getCityPacks(needImportCityPack);
                    for (CityPack city : provinceCities) {
                        if (cityName.equals(city.getName())) {
                            return city;
                        }
                    }
                }
            }

        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Convenience overload that prefers the installed local pack over the catalogue entry.
     */
    public CityPack getCityPack(String cityName) {
        return getCityPack(cityName, true);
    }

    /**
     * Returns a new list built from the navigation catalogue. When needImportCityPack is true and
     * a local pack of the same name exists, the local instance is returned with catalogue fields
     * copied onto it; otherwise the catalogue entry itself is returned.
     */
    public List<CityPack> getNavMapOffPacks(boolean needImportCityPack) {
        ArrayList<CityPack> navMapOffList = new ArrayList<CityPack>();

        // No parsed navigation catalogue gives an empty list rather than null, so callers can
        // iterate without a check.
        if (mNavCityPackList == null || mNavCityPackList.size() <= 0) {
            return navMapOffList;
        }

        for (CityPack pack : mNavCityPackList) {
            if (pack == null) {
                continue;
            }
            CityPackImpl localpack = getLocalPack(pack.getName());
            if (localpack == null || !needImportCityPack) {
                navMapOffList.add(pack);
                continue;
            }
            // The local pack is the instance stored in mCityPacks, so these setters change it for
            // every holder. This path copies only emap, short names, province names and the
            // illegal flag, not the update texts that the hot-city and municipality paths also
            // copy.
            localpack.setEmap(pack.getEmap());
            localpack.setShotName(pack.getShotName());
            localpack.setProvinceName(pack.getProvinceName());
            localpack.setProvinceShotName(pack.getProvinceShotName());
            localpack.setIllegal(pack.getIllegal());

            navMapOffList.add(localpack);
        }

        return navMapOffList;
    }

    public CityPack getNavMapOffPack(String packName) {
        return getNavMapOffPack(packName, true);
    }

    /**
     * Matches on either the short name or the full name. The first entry that matches either one
     * is returned.
     */
    public CityPack getNavMapOffPack(String packName, boolean needImortCity) {
        if (NullUtils.isNull(packName)) {
            return null;
        }

        List<CityPack> citypacks = getNavMapOffPacks(needImortCity);
        if (citypacks == null || citypacks.size() <= 0) {
            return null;
        }

        for (CityPack pack : citypacks) {
            if (pack == null) {
                continue;
            }

            if ((pack.getName() != null && pack.getName().equals(packName))
                    || (pack.getFullName() != null && pack.getFullName()
                            .equals(packName))) {
                return pack;
            }
        }

        return null;
    }

    /**
     * Reads the raw catalogue map without swapping in local packs. The map also holds the
     * nationwide summary pack under its own name, because parseCityPackData puts it there.
     */
    public CityPack getHotCity(String name) {
        return mHotCitieMap.get(name);
    }

    /**
     * Goes through getCityPack with local swapping. Because the local pack gets the catalogue emap
     * copied in, the result equals the catalogue value whenever a match is found.
     */
    public String getEmap(String name) {
        CityPack pack = getCityPack(name);
        if (pack != null) {
            return pack.getEmap();
        }
        return null;
    }

    /**
     * Filled by parseNavCityPackData from the "navipacks" array, including entries without a URL.
     */
    private ArrayList<CityPack> mNavCityPackList = new ArrayList<CityPack>();

    /**
     * Filled by parseCityPackData from the top-level "city" array. Each entry uses its own name as
     * province name.
     */
    private ArrayList<CityPack> mMunicipalities = new ArrayList<CityPack>();

    /** 省列表缓存 */
    private ArrayList<ProvincePack> mProvincePacks = new ArrayList<ProvincePack>();

    /**
     * Synchronized on the service, so it cannot interleave with parseCityPackData replacing
     * mProvincePacks. Each cached province is passed through ProvincePackImpl.getCopy with this
     * service; null results are dropped, and the returned list is always a new ArrayList.
     */
    private synchronized List<ProvincePack> doGetProvincePacks() {
        ArrayList<ProvincePack> copyPacks = new ArrayList<ProvincePack>();

        if (mProvincePacks.size() > 0) {
            for (ProvincePack pack : mProvincePacks) {
                ProvincePack provinceCopy = ProvincePackImpl.getCopy(
                        (ProvincePackImpl) pack, this);
                if (provinceCopy != null) {
                    copyPacks.add(provinceCopy);
                }
            }
        }

        return copyPacks;
    }

    /** 热门城市缓存 */
    private ArrayList<String> mHotCityNames = new ArrayList<String>();
    private HashMap<String, CityPack> mHotCitieMap = new HashMap<String, CityPack>();

    /**
     * Returns the names in catalogue order, skipping nulls. It includes hot names that have no
     * pack in mHotCitieMap.
     */
    private synchronized List<String> doGetHotCityPackNames() {
        ArrayList<String> copyPacks = new ArrayList<String>();

        if (mHotCityNames.size() > 0) {
            for (String name : mHotCityNames) {
                if (name != null) {
                    copyPacks.add(name);
                }
            }
        }

        return copyPacks;
    }

    /**
     * Walks mHotCityNames rather than the map, so the result follows catalogue order and names
     * with no resolved pack are left out. With needCityPack true, a downloaded pack replaces the
     * catalogue entry and receives its display, province and update fields.
     */
    private synchronized List<CityPack> doGetHotCityPacks(boolean needCityPack) {
        ArrayList<CityPack> copyPacks = new ArrayList<CityPack>();

        if (mHotCitieMap.size() > 0) {
            for (String name : mHotCityNames) {
                CityPack pack = mHotCitieMap.get(name);
                if (pack != null) {
                    CityPackImpl localpack = getLocalPack(pack.getName());
                    if (!needCityPack || localpack == null) {
                        copyPacks.add(pack);
                        continue;
                    }
                    localpack.setEmap(pack.getEmap());
                    localpack.setShotName(pack.getShotName());
                    localpack.setProvinceName(pack.getProvinceName());
                    localpack.setProvinceShotName(pack.getProvinceShotName());
                    localpack.setIllegal(pack.getIllegal());
                    localpack.setUpdateDesc(pack.getUpdateDesc());
                    localpack.setUpdateMajor(pack.getUpdateMajor());
                    localpack.setUpdateDescDetail(pack.getUpdateDescDetail());

                    copyPacks.add(localpack);
                }
            }
        }

        return copyPacks;
    }

    /**
     * Marks each given local pack that has a newer catalogue version and returns those packs.
     * Versions are Strings compared with compareTo, one character at a time. For example,
     * catalogue "18200" against local "18100" gives a positive result, so the local pack gets
     * setUpdateAvailable(true), a link to the catalogue pack, the update texts, and a back link
     * through setOldPack. Every non-null entry must be a CityPackImpl, because the flags are set
     * through casts.
     */
    public List<CityPack> checkCityPackUpdate(List<CityPack> checkList) {
        citypackLog("checkCityPackUpdate checkList="
                + (checkList != null ? checkList.size() : 0) + " IsNav="
                + IsNavMapOffService());
        List<CityPack> ret = new ArrayList<CityPack>();

        // A null or empty input returns an empty list and changes nothing.
        if (checkList == null || checkList.size() <= 0) {
            citypackLog("checkCityPackUpdate updateList="
                    + (ret != null ? ret.size() : 0) + " IsNav="
                    + IsNavMapOffService());
            return ret;
        }

        // 离线导航
        if (mIsNavMapOffService) {
            if (mNavCityPackList != null) {
                for (CityPack cityPack : checkList) {
                    if (cityPack == null) {
                        continue;
                    }

                    String name = cityPack.getName();
                    if (NullUtils.isNull(name)) {
                        continue;
                    }

                    CityPack tobeCheck = null;
                    for (CityPack pack : mNavCityPackList) {
                        if (pack != null && pack.getName() != null
                                && pack.getName().equals(name)) {
                            tobeCheck = pack;
                            break;
                        }
                    }

                    if (tobeCheck != null) {
                        // Not newer here also clears any earlier update marks, so a pack that was
                        // updatable becomes not updatable once the catalogue catches up. The
                        // normal-mode branch below leaves older marks in place.
                        if (tobeCheck.getVersion().compareTo(
                                cityPack.getVersion()) > 0) {
                            ((CityPackImpl) cityPack).setUpdateAvailable(true);
                            ((CityPackImpl) cityPack)
                                    .setUpdatePack((CityPackImpl) tobeCheck);
                            ((CityPackImpl) cityPack)
                                    .setUpdateDesc(tobeCheck.getUpdateDesc());
                            ((CityPackImpl) cityPack)
                                    .setUpdateDescDetail(tobeCheck
                                            .getUpdateDescDetail());
                            ((CityPackImpl) cityPack)
                                    .setUpdateMajor(tobeCheck.getUpdateMajor());

                            ((CityPackImpl) tobeCheck)
                                    .setOldPack((CityPackImpl) cityPack);
                            ret.add(cityPack);
                        } else {
                            ((CityPackImpl) cityPack).setUpdateAvailable(false);
                            ((CityPackImpl) cityPack).setUpdatePack(null);
                            ((CityPackImpl) cityPack).setUpdateDesc("");
                            ((CityPackImpl) cityPack).setUpdateDescDetail(null);
                            ((CityPackImpl) cityPack).setUpdateMajor("0");
                        }
                    }
                }
            }

        }
        // 通常服务的离线地图
        else {
            // Normal mode looks for the catalogue entry in the hot-city map first, then in the
            // municipalities, then in the provinces.
            for (CityPack cityPack : checkList) {
                if (cityPack == null) {
                    continue;
                }

                String name = cityPack.getName();

                CityPack tobeCheck = null;
                tobeCheck = mHotCitieMap.get(name);

                if (tobeCheck == null) {
                    for (CityPack pack : mMunicipalities) {
                        if (pack.getName().equals(name)) {
                            tobeCheck = pack;
                            break;
                        }
                    }
                }

                if (tobeCheck == null) {
                    // With a province name, only that province is searched. The outer loop breaks
                    // after the first province whose name matches, even if the city is not in it.
                    // Without a province name, every province is scanned until a match is found.
                    String provinceName = cityPack.getProvinceName();
                    if (!NullUtils.isNull(provinceName)) {
                        for (ProvincePack pack : mProvincePacks) {
                            if (pack.getName().equals(provinceName)) {
                                // The false flag asks for catalogue entries, not local swaps, so
                                // the version comparison below is against the catalogue.
                                for (CityPack city : pack
                                        .getCityPacks(false)) {
                                    if (city.getName().equals(name)) {
                                        tobeCheck = city;
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        for (ProvincePack pack : mProvincePacks) {
                            for (CityPack city : pack
                                    .getCityPacks(false)) {
                                if (city.getName().equals(name)) {
                                    tobeCheck = city;
                                    break;
                                }
                            }
                            if (tobeCheck != null) {
                                break;
                            }
                        }
                    }
                }

                if (tobeCheck != null) {
                    // Unlike the navigation branch, a pack that is not newer keeps whatever update
                    // flags it already had.
                    if (tobeCheck.getVersion().compareTo(cityPack.getVersion()) > 0) {
                        ((CityPackImpl) cityPack).setUpdateAvailable(true);
                        ((CityPackImpl) cityPack)
                                .setUpdatePack((CityPackImpl) tobeCheck);
                        ((CityPackImpl) cityPack).setUpdateDesc(tobeCheck
                                .getUpdateDesc());
                        ((CityPackImpl) cityPack)
                                .setUpdateDescDetail(tobeCheck
                                        .getUpdateDescDetail());
                        ((CityPackImpl) cityPack)
                                .setUpdateMajor(tobeCheck.getUpdateMajor());
                        ((CityPackImpl) tobeCheck)
                                .setOldPack((CityPackImpl) cityPack);
                        ret.add(cityPack);
                    }
                }
            }
        }

        citypackLog("checkCityPackUpdate updateList=" + (ret != null ? ret.size() : 0) + " IsNav="
                + IsNavMapOffService());
        return ret;
    }

    public List<CityPack> getHotCityPacks() {
        return getHotCityPacks(true);
    }

    /**
     * Delegates to the synchronized copy method. needcity chooses whether installed local packs
     * replace the catalogue entries.
     */
    public List<CityPack> getHotCityPacks(boolean needcity) {
        return doGetHotCityPacks(needcity);
    }

    public List<String> getHotCityPackNames() {
        return doGetHotCityPackNames();
    }

    /**
     * Defaults to swapping in installed local packs.
     */
    public List<CityPack> getMunicipalities() {
        return getMunicipalities(true);
    }

    public List<CityPack> getMunicipalities(boolean needCityPack) {
        return doGetMunicipalities(needCityPack);
    }

    /**
     * Scans the cached municipality list directly and returns true on the first name match. A null
     * or empty name, or an empty list, gives false.
     */
    public boolean isMunicipality(String name) {
        if (NullUtils.isNull(name)) {
            return false;
        }
        if (mMunicipalities == null || mMunicipalities.size() <= 0) {
            return false;
        }

        for (CityPack shizhixia : mMunicipalities) {
            if (shizhixia == null) {
                continue;
            }
            if (shizhixia.getName().equals(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans the swapped copy list without stopping early, so if two municipalities share a name
     * the last one is returned.
     */
    public CityPack getMunicipality(String name) {
        if (NullUtils.isNull(name)) {
            return null;
        }
        List<CityPack> shizhixias = getMunicipalities();

        CityPack tobeRet = null;
        if (shizhixias == null || shizhixias.size() <= 0) {
            return tobeRet;
        }

        for (CityPack shizhixia : shizhixias) {
            if (shizhixia == null || shizhixia.getName() == null) {
                continue;
            }

            if (shizhixia.getName().equals(name)) {
                tobeRet = shizhixia;
            }
        }

        return tobeRet;
    }

    /**
     * Same swap rule as doGetHotCityPacks, but in the order of mMunicipalities. Null entries are
     * skipped.
     */
    private synchronized List<CityPack> doGetMunicipalities(boolean needCityPack) {
        ArrayList<CityPack> copyPacks = new ArrayList<CityPack>();

        if (mMunicipalities.size() > 0) {
            for (CityPack pack : mMunicipalities) {
                if (pack != null) {
                    CityPackImpl localpack = getLocalPack(pack.getName());
                    if (!needCityPack || localpack == null) {
                        copyPacks.add(pack);
                        continue;
                    }
                    localpack.setEmap(pack.getEmap());
                    localpack.setShotName(pack.getShotName());
                    localpack.setProvinceName(pack.getProvinceName());
                    localpack.setProvinceShotName(pack.getProvinceShotName());
                    localpack.setIllegal(pack.getIllegal());
                    localpack.setUpdateDesc(pack.getUpdateDesc());
                    localpack.setUpdateMajor(pack.getUpdateMajor());
                    localpack.setUpdateDescDetail(pack.getUpdateDescDetail());

                    copyPacks.add(localpack);
                }
            }
        }

        return copyPacks;
    }

    /**
     * Holds the temporary and prefix download URLs parsed by parseTmpUrlEntity. It is reset to
     * null whenever a catalogue parse fails.
     */
    private CityPackTmpUrlEntity mCityPackTmpUrlEntity;
    /**
     * Endpoint that getCityPacksJsonStringFromNet passes to CityPackQueryImpl.
     */
    private String mProvincePackListUrl;

    public String getProvincePackListUrl() {
        return mProvincePackListUrl;
    }

    public void setProvincePackListUrl(String provincePackListUrl) {
        mProvincePackListUrl = provincePackListUrl;
    }

    /**
     * Builds a query-string fragment in which every parameter, the first included, starts with
     * "&", so it can be appended after existing parameters. All values except the OS level are
     * Uri.encode'd. Without a context the result is the empty string.
     */
    private String getClientInfoParams() {
        StringBuilder params = new StringBuilder();

        if (mContext != null) {
            params.append("&os=");
            params.append(SystemUtil.getOsLevel());
            params.append("&apptype=phone");
            params.append("&version=" + Uri.encode(getVersion()));
            params.append("&manufacturer="
                    + Uri.encode(SystemUtil.getManufacture()));
            params.append("&model=" + Uri.encode(SystemUtil.getModel()));
            params.append("&platform="
                    + Uri.encode(Build.VERSION.RELEASE));
            params.append("&device="
                    + Uri.encode(SystemUtil.getDeviceId(mContext)));
            params.append("&uvid=" + Uri.encode(SystemUtil.getUvid(mContext)));
        }

        return params.toString();
    }

    public String getDeviceId() {
        return SystemUtil.getDeviceId(mContext);
    }

    /**
     * Returns this application's versionCode as a decimal string, or null when the package lookup
     * throws NameNotFoundException. mContext must be non-null.
     */
    private String getVersion() {
        String ret = null;

        PackageInfo pi = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (pi != null) {
            ret = String.valueOf(pi.versionCode);
        }

        return ret;
    }

    public List<ProvincePack> getProvincePacks() {
        return doGetProvincePacks();
    }

    /**
     * Searches the copied province list without breaking, so a repeated province name returns the
     * last match. Null provinces and provinces with empty names are skipped.
     */
    public ProvincePack getProvincePack(String provinceName) {
        if (NullUtils.isNull(provinceName)) {
            return null;
        }
        List<ProvincePack> provinces = getProvincePacks();

        ProvincePack tobeRet = null;
        if (provinces == null || provinces.size() <= 0) {
            return tobeRet;
        }

        for (ProvincePack province : provinces) {
            if (province == null) {
                continue;
            }
            String name = province.getName();

            if (NullUtils.isNull(name)) {
                continue;
            }
            if (name.equals(provinceName)) {
                tobeRet = province;
            }
        }
        return tobeRet;
    }

    /**
     * Walks each province's cities, passing needCity through, and returns the first exact name
     * match across all provinces. A null or empty name returns null without loading anything.
     */
    public CityPack getProvinceCityPack(String cityName, boolean needCity) {
        if (NullUtils.isNull(cityName)) {
            return null;
        }

        CityPack tobeRet = null;
        List<ProvincePack> provincePacks = getProvincePacks();
        if (provincePacks == null || provincePacks.size() <= 0) {
            return tobeRet;
        }

        for (ProvincePack provincePack : provincePacks) {

            List<CityPack> cityPacks = provincePack.getCityPacks(needCity);
            for (CityPack cityPack : cityPacks) {
                if (cityPack == null) {
                    continue;
                }

                if (cityPack.getName() == null) {
                    continue;
                }

                if (cityPack.getName().equals(cityName)) {
                    tobeRet = cityPack;
                    break;
                }
            }

            if (tobeRet != null) {
                break;
            }
        }

        return tobeRet;
    }

    /**
     * Parses the given catalogue JSON each time and returns a freshly built pack rather than a
     * cached one. The one literal summary name selects the "all" object directly. Otherwise each
     * province is checked by its own name, then by the names in its "citys" array, before the next
     * province, and the top-level "city" array comes last. Malformed JSON or a missing key ends in
     * the empty catch and returns null.
     */
    public Pack search(String packJson, String packName) {
        if (packJson == null || packJson.equals("") || packName == null
                || packName.equals("")) {
            return null;
        }

        try {
            JSONObject root = new JSONObject(packJson);

            JSONObject response = root.getJSONObject("response");
            if (packName.equals("全国概略")) {
                JSONObject jsonObject = response.getJSONObject("all");
                CityPackImpl chinaSummary = parseCityPack(jsonObject, false);
                return chinaSummary;
            }

            JSONArray provinceArray = response.getJSONArray("province");
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject jsonObject = provinceArray.getJSONObject(i);
                if (packName.equals(jsonObject.getString("name"))) {
                    return parseProvincePack(jsonObject);
                }

                JSONArray cityArray = jsonObject.getJSONArray("citys");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject jsonObject2 = cityArray.getJSONObject(j);
                    if (packName.equals(jsonObject2.getString("name"))) {
                        return parseCityPack(jsonObject2, false);
                    }
                }
            }

            JSONArray cityArray = response.getJSONArray("city");
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject jsonObject = cityArray.getJSONObject(i);
                if (packName.equals(jsonObject.getString("name"))) {
                    return parseCityPack(jsonObject, false);
                }
            }

        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Collects local packs with status 4, sorted with update-available packs first and then by
     * earlier user start time. A status-4 pack whose recorded file no longer exists is logged and
     * deleted instead of listed. A pack with a null file path is kept.
     */
    public List<CityPack> getCompletedCityPacks() {
        ArrayList<CityPack> ret = new ArrayList<CityPack>();
        ArrayList<CityPackImpl> tobeDelete = new ArrayList<CityPackImpl>();

        // Locks the Hashtable returned by getCityPacks, the same monitor every other reader of the
        // table uses. The call also loads the table on first use.
        synchronized (getCityPacks()) {
            Set<Entry<String, CityPackImpl>> citypacks = getCityPacks()
                    .entrySet();
            for (Entry<String, CityPackImpl> citypack : citypacks) {
                CityPackImpl pack = citypack.getValue();

                if (pack != null && pack.getStatus() == 4) {
                    String file = pack.getFile();
                    if (file != null) {
                        File mapFile = new File(file);
                        if (!mapFile.exists()) {
                            tobeDelete.add(pack);
                            continue;
                        }
                    }
                    ret.add(pack);
                }
            }
        }

        // Deletion runs after the synchronized block, once the iteration over the entry set has
        // finished.
        for (CityPack pack : tobeDelete) {
            sendExceptionLog("delete:getCompletedCityPacks tobeDelete"
                        + " name=" + pack.getName() + "  version="
                        + pack.getVersion() + "  local.getStatus()="
                        + pack.getStatus() + " size=" + pack.getSize()
                        + "nav=" + pack.IsNaviCityPack());
            pack.delete();
        }

        Collections.sort(ret, mDownloadedListComparator);
        return ret;
    }

    /**
     * Returns the local packs in statuses 1, 2, 3 and 5, ordered by mDownloadingListComparator.
     */
    public List<CityPack> getDownloadingCityPacks() {
        ArrayList<CityPack> ret = new ArrayList<CityPack>();
        ArrayList<CityPackImpl> tobeDelete = new ArrayList<CityPackImpl>();

        synchronized (getCityPacks()) {
            Set<Entry<String, CityPackImpl>> citypacks = getCityPacks()
                    .entrySet();
            for (Entry<String, CityPackImpl> citypack : citypacks) {
                CityPackImpl pack = citypack.getValue();

                if (pack == null) {
                    continue;
                }
                int status = pack.getStatus();
                if (status == 3
                        || status == 1
                        || status == 2
                        || status == 5) {
                    if (checkDelete(pack)) {
                        tobeDelete.add(pack);
                    } else {
                        ret.add(pack);
                    }
                }
            }
        }

        for (CityPack pack : tobeDelete) {
            sendExceptionLog("delete:getDownloadingCityPacks tobeDelete"
                    + " name=" + pack.getName() + "  version="
                    + pack.getVersion() + "  local.getStatus()="
                    + pack.getStatus() + " size=" + pack.getSize()
                    + "nav=" + pack.IsNaviCityPack());
            pack.delete();
        }

        // If the sort throws IllegalArgumentException, ret is returned as the sort left it. Each
        // pack's status, pause reason and start time is written to the log and, when a utility
        // implementor is set, sent as an exception log, so the ordering that failed can be
        // reproduced.
        try {
            SortUtils.sort(ret, mDownloadingListComparator);
        } catch (IllegalArgumentException e) {
            StringBuilder builder = new StringBuilder();
            builder.append("caught exception when sorting: " + e + "\n");
            for (CityPack pack : ret) {
                if (pack == null) {
                    continue;
                }
                builder.append("(" + pack.getStatus());
                builder.append("," + pack.getPauseReason());
                builder.append("," + pack.getUserStartDownloadTime());
                builder.append(")" + "\n");
            }
            String info = builder.toString();
            SogouMapLog.i(TAG, " caught exception when sorting: " + info);

            if (mUtilityImplementor != null) {
                mUtilityImplementor.sendExceptionLog(info);
            }
        }

        return ret;
    }

    /**
     * Returns every non-null local pack whatever its status, newest created first. This list is
     * what the leftover-file scans search for a pack by file path.
     */
    public List<CityPack> getDownloadCityPacks() {
        ArrayList<CityPack> ret = new ArrayList<CityPack>();
        synchronized (getCityPacks()) {
            Set<Entry<String, CityPackImpl>> citypacks = getCityPacks()
                    .entrySet();
            for (Entry<String, CityPackImpl> citypack : citypacks) {
                CityPackImpl pack = citypack.getValue();

                if (pack != null) {
                    ret.add(pack);
                }
            }
        }

        Collections.sort(ret, mDownloadListComparator);
        return ret;
    }

    /**
     * Orders by creation time, earliest first. A null argument counts as equal. Comparing with <
     * instead of subtracting avoids long overflow on widely separated times.
     */
    private int compareDownloadCreatedTime(CityPack cp1, CityPack cp2) {
        if (cp1 == null || cp2 == null) {
            return 0;
        }
        if (cp1.getDownloadCreatedTime() < cp2.getDownloadCreatedTime()) {
            return -1;
        }
        if (cp2.getDownloadCreatedTime() < cp1.getDownloadCreatedTime()) {
            return 1;
        }
        return 0;
    }

    /**
     * Places a pack with an update available before one without. Two packs with the same flag
     * count as equal.
     */
    private int compareUpdataAvalibale(CityPack cp1, CityPack cp2) {
        if (cp1 == null || cp2 == null) {
            return 0;
        }

        if (cp1.isUpdateAvailable() && !cp2.isUpdateAvailable()) {
            return -1;
        } else if (cp2.isUpdateAvailable() && !cp1.isUpdateAvailable()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Orders by the time the user started the download, earliest first. A null argument counts as
     * equal.
     */
    private int compareStartDownloadTime(CityPack cp1, CityPack cp2) {
        if (cp1 == null || cp2 == null) {
            return 0;
        }

        if (cp1.getUserStartDownloadTime() < cp2.getUserStartDownloadTime()) {
            return -1;
        }
        if (cp2.getUserStartDownloadTime() < cp1.getUserStartDownloadTime()) {
            return 1;
        }
        return 0;
    }

    /**
     * A pack counts as paused here only when its status is 5 and its pause reason equals the
     * argument. Such a pack sorts first, and two of them are ordered by earlier start time.
     */
    private int comparePauseReason(CityPack cp1, CityPack cp2, int pauseReason) {
        if (cp1 == null || cp2 == null) {
            return 0;
        }

        boolean cp1Paused = (cp1.getStatus() == 5 && cp1
                .getPauseReason() == pauseReason);
        boolean cp2Paused = (cp2.getStatus() == 5 && cp2
                .getPauseReason() == pauseReason);
        if (cp1Paused && !cp2Paused) {
            return -1;
        }
        if (cp2Paused && !cp1Paused) {
            return 1;
        }
        if (cp1Paused && cp2Paused) {
            return compareStartDownloadTime(cp1, cp2);
        }
        return 0;
    }

    /**
     * A pack whose status equals the argument sorts before one whose status differs. Two packs on
     * the same side count as equal.
     */
    private int compareStatus(CityPack cp1, CityPack cp2, int status) {
        if (cp1 == null || cp2 == null) {
            return 0;
        }
        if (cp1.getStatus() == status && cp2.getStatus() != status) {
            return -1;
        }
        if (cp2.getStatus() == status && cp1.getStatus() != status) {
            return 1;
        }
        return 0;
    }

    /**
     * Negates both comparisons, so the newest created pack comes first and ties go to the latest
     * start. For example, created times 200 and 100 give compareDownloadCreatedTime = 1, negated
     * to -1, so the pack created at 200 is listed first.
     */
    private Comparator<CityPack> mDownloadListComparator = new Comparator<CityPack>() {
        @Override
        public int compare(CityPack cp1, CityPack cp2) {
            int ret = compareDownloadCreatedTime(cp1, cp2);
            if (ret != 0) {
                return -ret;
            }

            return -compareStartDownloadTime(cp1, cp2);
        }
    };

    /**
     * Packs with updates come first, then the earliest start time, as used by
     * getCompletedCityPacks.
     */
    private Comparator<CityPack> mDownloadedListComparator = new Comparator<CityPack>() {
        @Override
        public int compare(CityPack cp1, CityPack cp2) {
            int ret = compareUpdataAvalibale(cp1, cp2);
            if (ret != 0) {
                return ret;
            }

            return compareStartDownloadTime(cp1, cp2);
        }
    };

    /**
     * Applies the keys in turn: status 3, then status 2, then status 5 with pause reason 4, then
     * status 1, then any other status 5, and finally start time. For example, with A at status 1
     * and B at status 5 with reason 4, both status checks return 0 and comparePauseReason returns
     * 1, so B comes before A.
     */
    private Comparator<CityPack> mDownloadingListComparator = new Comparator<CityPack>() {
        @Override
        public int compare(CityPack cp1, CityPack cp2) {
            int ret = compareStatus(cp1, cp2, 3);
            if (ret != 0) {
                return ret;
            }

            ret = compareStatus(cp1, cp2, 2);
            if (ret != 0) {
                return ret;
            }

            ret = comparePauseReason(cp1, cp2, 4);
            if (ret != 0) {
                return ret;
            }

            ret = compareStatus(cp1, cp2, 1);
            if (ret != 0) {
                return ret;
            }

            ret = compareStatus(cp1, cp2, 5);
            if (ret != 0) {
                return ret;
            }

            return compareStartDownloadTime(cp1, cp2);
        }
    };

    /**
     * Created on the first getWifiLock call and reused afterwards. It is volatile so a lock
     * created on one thread is seen by the others.
     */
    private volatile WifiLock mWifiLock = null;
    private WifiManager mWifiManager = null;

    /**
     * Needs mContext to be set; the system service is taken from the application context. Android
     * WifiLocks count references by default, so each acquire in notifyWifiUse has to be matched by
     * a release in notifyWifiUnUse.
     */
    public WifiLock getWifiLock() {
        if (mWifiLock == null) {
            mWifiManager = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            mWifiLock = mWifiManager.createWifiLock(WIFI_LOCK_TAG);
        }
        return mWifiLock;
    }

    private static final String WIFI_LOCK_TAG = "SogouMap.CityPackDownload";

    /**
     * mIsLoaded and mCityPacksLock form a double-checked guard around loadCityPacks. The same lock
     * object also guards mDownloadingCityPacks.
     */
    private volatile boolean mIsLoaded = false;
    private Object mCityPacksLock = new Object();

    /**
     * Local packs keyed by pack name, so one name holds one pack. The Hashtable's own monitor is
     * what synchronized(getCityPacks()) blocks lock.
     */
    private Hashtable<String, CityPackImpl> mCityPacks = new Hashtable<String, CityPackImpl>();

    private Hashtable<String, CityPackImpl> getCityPacks() {
        return getCityPacks(false);
    }

    /**
     * Loads the table from meta files on first use, or again whenever force is true. The flag is
     * checked again inside the lock so that concurrent first callers load only once. mIsLoaded
     * becomes true even when the meta folder is missing, so nothing is retried until a forced
     * call.
     */
    private Hashtable<String, CityPackImpl> getCityPacks(boolean force) {
        if (!mIsLoaded || force) {
            synchronized (mCityPacksLock) {
                if (!mIsLoaded || force) {
                    SogouMapLog.i(TAG, "not load, load city packs");
                    loadCityPacks();
                }
                mIsLoaded = true;
            }
        }
        return mCityPacks;
    }

    /**
     * Packs handed to the executor by download(). notifyWifiUnUse reads its size to decide whether
     * any task remains.
     */
    private Set<CityPackImpl> mDownloadingCityPacks = new HashSet<CityPackImpl>();

    /**
     * Removes the pack from the tracking set only. Nothing here touches the pack's own task on the
     * executor.
     */
    public void stopDownload(CityPackImpl local) {
        synchronized (mCityPacksLock) {
            mDownloadingCityPacks.remove(local);
        }
    }

    /**
     * Stores the pack in the table under its name, replacing any pack of the same name, tracks it,
     * and then runs it on mExecutor. local must be non-null and mExecutor must be set, or a
     * NullPointerException is thrown.
     */
    public void download(final CityPackImpl local) {
        synchronized (getCityPacks()) {
            String name = local.getName();
            if (getCityPacks().containsKey(name)) {
                getCityPacks().remove(name);
            }
            getCityPacks().put(name, local);
        }
        synchronized (mCityPacksLock) {
            mDownloadingCityPacks.add(local);
        }
        mExecutor.execute(local);
    }

    /**
     * Locks mCityPacks directly instead of calling getCityPacks, so removing a pack never triggers
     * a load from disk.
     */
    public void remove(final CityPackImpl local) {
        synchronized (mCityPacks) {
            mCityPacks.remove(local.getName());
        }
        synchronized (mCityPacksLock) {
            mDownloadingCityPacks.remove(local);
        }
    }

    String getUvid() {
        return SystemUtil.getUvid(mContext);
    }

    /**
     * Builds a local pack from one meta file. Read or parse failures are logged and give null. A
     * pack whose data file exists is kept only when updateCityPackWithFile accepts it. A pack with
     * no data file is kept only while it still has a URL, has no progress, is not marked deleted
     * and has a non-zero status; otherwise the meta file itself is deleted and the deletion is
     * logged.
     */
    private CityPackImpl loadCityPack(File file) {
        if (file == null || !file.isFile()) {
            SogouMapLog.d(TAG, "is not a file");
            SogouMapLog.d(TAG, "loadCitypack()...return null");
            return null;
        }

        CityPackMeta.CityPackInfo info = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                // The stream is closed in the inner finally block even when parseFrom throws, and
                // the outer catches then log the error.
                info = CityPackMeta.CityPackInfo.parseFrom(fis);
            } finally {
                fis.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            SogouMapLog.d(TAG, "load exception " + e + " file:" + file.getName());
        } catch (IOException e) {
            SogouMapLog.d(TAG, "load exception " + e + " file:" + file.getName());
        } catch (Exception e) {
            SogouMapLog.d(TAG, "load exception:" + e + " file:" + file.getName());
        }

        if (info != null) {
            try {
                CityPackImpl pack = new CityPackImpl(this,mIsNavMapOffService);
                pack.initFromInfo(info, this);
                // A null file path makes the File constructor throw NullPointerException. The
                // generic catch below handles it, so the pack is not loaded.
                File mapFile = new File(pack.getFile());
                if (mapFile.exists()) {
                    // 检查文件是否完整
                    if (updateCityPackWithFile(pack, pack.getFile())) {
                        return pack;
                    }
                } else {
                    if (!NullUtils.isNull(pack.getUrl()) && pack.getProgress() <= 0
                            && !pack.isIsDeleted()
                            && pack.getStatus() != 0) {
                        return pack;
                    }
                    boolean filesucess=file.delete();
                    sendExceptionLog("delete:loadCityPack getProgress"
                            + " name=" + pack.getName() + "  version="
                            + pack.getVersion() + "  local.getStatus()="
                            + pack.getStatus() + " size=" + pack.getSize()
                            + " nav=" + pack.IsNaviCityPack()+" fileDelete="+filesucess);
                }
            } catch (NumberFormatException e) {
                SogouMapLog.d(TAG, "unSerialize..number format error: " + e);
            } catch (Exception e) {
                SogouMapLog.d(TAG, "unSerialize.. error: " + e);
            }
        } else {
            SogouMapLog.d(TAG, "info is null");
        }

        SogouMapLog.d(TAG, "loadCitypack()...return null");
        return null;
    }

    /**
     * Returns true, meaning keep the pack, without any check when the pack or path is null or the
     * pack's status is not 4. A status-4 pack whose file is gone returns false. In navigation mode
     * the result is true at once, and the real check runs later on the handler thread. In normal
     * mode only ".vec" files are read, ".7zvec" files pass unchecked, and any other extension
     * fails.
     */
    private boolean updateCityPackWithFile(CityPackImpl pack, String file) {
        // 未下载完成的包不做校验
        if (pack == null || file == null || pack.getStatus() != 4) {
            return true;
        }
        SogouMapLog.i(TAG, "updateCityPackWithFile()...file:" + file + " service:" + this);
        File compress_file = new File(file);
        if (!compress_file.exists()) {
            return false;
        }

        if (mIsNavMapOffService) {
            // In process 2 the navigation check is skipped and the pack is kept unchanged.
            int process = SystemUtil.getProcess(mContext);
            if (process == 2) {
                SogouMapLog.e("CityPackUnPackUtils", "updateCityPackWithFile-----2.....");
                return true;
            }

            handleNavPackCheck(file, pack);
            return true;
        } else {
            if (file.endsWith(".vec")) {
                long sPackSize=pack.getSize();
                long sPackTime=pack.getModifyTime();
                long sFileSize=compress_file.length();
                long sFileTime=compress_file.lastModified();
                MapPackageInfo packageInfo = new MapPackageInfo();
                // Fast path: when the stored size and modify time are both positive and equal to
                // the file's length and lastModified, the file is trusted without being opened.
                if (sPackSize == sFileSize && sPackSize > 0
                        && sPackTime == sFileTime && sPackTime > 0){
                    return true;
                }
                int nav_err = -1;
                try {
                    // A non-zero result is logged with the pack's name, version and path. An
                    // exception is reported and turned into -1, so the method returns false.
                    nav_err = DataManager.getMapPackageInfo(file, packageInfo);
                    if (nav_err != 0){
                        sendExceptionLog("updateCityPackWithFile()...name="
                                +pack.getName()+" version="+pack.getVersion()+" packInfoVersion="
                                + packageInfo.getSubversion() + " size"+pack.getSize()+" path="+file
                                +" error:"+nav_err);
                    }
                } catch (Throwable t) {
                    if (mUtilityImplementor != null) {
                        String info = String.valueOf(t);
                        mUtilityImplementor
                                .sendExceptionLog("caught exception when getMapPackageInfo: "
                                + info);
                    }
                    nav_err = -1;
                }

                if (nav_err == 0) {
                    // Missing sizes fall back to the real file: size becomes the file length and
                    // file size becomes size. For example, stored sizes 0 and 0 with a
                    // 5,242,880-byte file give 5,242,880 for both. The int cast wraps for files of
                    // 2 GiB or more.
                    int size = pack.getSize();
                    if (size<=0) {
                        size=(int) compress_file.length();
                    }

                    int nfilesize = pack.getFileSize();
                    if (nfilesize<=0) {
                        nfilesize=size;
                    }

                    int nZoom = packageInfo.getZoom();
                    // A negative zoom from the package info is replaced by level 10.
                    if (nZoom < 0) {
                         nZoom=10;
                    }

                    pack.setVersion(packageInfo.getSubversion());
                    pack.setSize(size,true);
                    pack.setTotal(size);
                    pack.setFileSize(nfilesize);
                    pack.setX((int) packageInfo.getCenterX());
                    pack.setY((int) packageInfo.getCenterY());
                    pack.setLevel(nZoom);
                    SogouMapLog.d("ModityTime","updateCityPackWithFile name:"+pack.getName());
                    // Recording the file's current lastModified lets the next load take the fast
                    // path above, as long as the file is unchanged.
                    pack.setModifyTime(compress_file.lastModified());
                    pack.persistence();
                    return true;
                }

            } else if (file.endsWith(".7zvec")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Posts the navigation pack check to the handler thread, so the caller does not wait for the
     * data engine. The info map collects fields for one user-log event, and the finally block
     * sends it unless no listener is set or the process is 2. The early returns for a missing path
     * or a plain file come before the try, so no event is sent for those.
     */
    private void handleNavPackCheck(final String file, final CityPack pack) {
        CityPackHandlerThread.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> info =new HashMap<String, String>();
                info.put("e", "1434");
                info.put("SDKVerison", "NaviDataEngine_4.9.2_beta1_r228162");

                // 目录不存在或不是目录时不上报日志
                File compress_file = new File(file);
                compress_file.length();
                if (!compress_file.exists()){
                    return;
                }

                // Navigation packs are expected to be directories, so a plain file stops the
                // check.
                if (compress_file.isFile()) {
                   SogouMapLog.i(TAG, "updateCityPackWithFile()...handleNavPackCheck=is not direction..");
                   return;
                }

                try {
                    String direcName= getFileName(file);
                    // The city number is only written to the log below.
                    int cityCode = CityPackMapsCityNo.getCityNo(direcName);
                    DataPackageInfo packInfo = null;
                    try {
                        if (mCityPacksFolder!=null) {
                            String openpath = mCityPacksFolder.getAbsolutePath()+File.separator;
                            // The engine is opened on the packs folder, with a trailing separator,
                            // before the package is queried. The open result is recorded in the
                            // event but does not stop the query.
                            int nRet = NavDataEngineManager.OpenSafeDataEngine(openpath, System.currentTimeMillis());
                            if (nRet != 0) {
                                SogouMapLog.i(TAG, "updateCityPackWithFile()...open fialer..code is "+nRet);
                            }
                            info.put("opencode", nRet+"");
                        }
                        packInfo = DataEngine.queryMetaInfoByPath(file);
                        SogouMapLog.i(TAG, "updateCityPackWithFile()...direcName="+direcName+"....cityCode="+cityCode+"...packInfo="+packInfo);
                        // These fields are set once the query returns, whatever errorcode the
                        // returned info carries. Only an exception skips them.
                        info.put("errorcode", 0+"");
                        info.put("checkStatus", "true");
                    } catch (Exception e) {
                        if (mUtilityImplementor != null) {
                            String sinfo = String.valueOf(e);
                            mUtilityImplementor
                                    .sendExceptionLog("caught exception when checkNavCityPack: "
                                    + sinfo);
                        }
                    }

                    if (packInfo != null
                            && packInfo.errorcode == 0) {
                        // On success, a missing size is taken from the directory's total size and
                        // the file size falls back to that value. The version comes from the
                        // package and the level is fixed at 10.
                        int size = pack.getSize();
                        if (size<=0) {
                            size= (int) FileUtil.getDirectionSize(compress_file);
                        }
                        int nfilesize = pack.getFileSize();
                        if (nfilesize<=0) {
                            nfilesize=size;
                        }
                        if (packInfo!=null) {
                            pack.setVersion(packInfo.subversion);
                        }
                        pack.setSize(size,true);
                        pack.setTotal(size);
                        pack.setFileSize(nfilesize);
                        pack.setLevel(10);
                        if (packInfo!=null) {
                            info.put("cityPackName", packInfo.name);
                            info.put("version", packInfo.subversion);
                        }
                    }else{
                        int nStatus=pack.getStatus();
                        // Only a pack with status 4 is acted on when the check fails. Error code
                        // 536870944 is reported through cityPackMapTypeChanged and the pack is
                        // kept; any other failure, including a null result, deletes the pack.
                        if (nStatus == 4) {
                            if (packInfo != null && packInfo.errorcode == 536870944){
                                sendExceptionLog("NAVILINK_ERR_PCK_VERSION_DIF:handleNavPackCheck"
                                        + " name=" + pack.getName() + "  version="
                                        + pack.getVersion() + "  local.getStatus()="
                                        + pack.getStatus() + " size=" + pack.getSize()
                                        + "nav=" + pack.IsNaviCityPack());
                                if (mCityPackServiceListener != null) {
                                    mCityPackServiceListener.cityPackMapTypeChanged(pack);
                                }
                            }else{
                                sendExceptionLog("delete:handleNavPackCheck"
                                        + " name=" + pack.getName() + "  version="
                                        + pack.getVersion() + "  local.getStatus()="
                                        + pack.getStatus() + " size=" + pack.getSize()
                                        + "nav=" + pack.IsNaviCityPack());
                                pack.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    if (mUtilityImplementor != null) {
                        String sinfo = String.valueOf(e);
                        mUtilityImplementor
                                .sendExceptionLog("caught exception when checkNavCityPack: "
                                        + sinfo);
                    }
                } finally {
                    if (mSendUserLogListener!=null&&info!=null&&SystemUtil.getProcess(mContext)!=2) {
                        mSendUserLogListener.sendUserLog(info,1);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the table from the meta folder while holding the table's monitor. It clears the
     * table first, then loads each ".vmeta" file through loadCityPack. If two meta files give the
     * same pack name, the first one in listFiles order is kept. A missing or unreadable folder
     * (listFiles null) leaves the table as it was.
     */
    private void loadCityPacks() {
        long startTime = System.currentTimeMillis();
        SogouMapLog.i(TAG, "loadCityPacks()...load from local file");
        if (mCityPacksMetaFolder != null) {
            File[] files = mCityPacksMetaFolder.listFiles();
            if (files != null) {
                synchronized (mCityPacks) {
                    mCityPacks.clear();
                    for (File file : files) {
                        String name = file.getAbsolutePath();
                        SogouMapLog.i(TAG, "loadCityPacks()...load from local file path--->" + name);

                        if (name.endsWith(".vmeta") == false) {
                            continue;
                        }
                        CityPackImpl pack = loadCityPack(file);

                        if (pack != null) {
                            SogouMapLog.d(TAG, file.getName() + " loaded!");
                            String packName = pack.getName();

                            CityPackImpl existPack = mCityPacks.get(packName);
                            if (existPack == null) {
                                mCityPacks.put(pack.getName(), pack);
                            }
                        } else {
                            SogouMapLog.d(TAG, file.getName() + " not loaded!");
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        SogouMapLog.d(TAG, mCityPacks.size() + " pack loaded, time spent:" + (endTime - startTime) + "ms");
    }

    /**
     * Run when storage is not ready. Every pack stops running. Each pack whose status is not 4
     * gets pause reason 3 and status 5, except packs already paused with reason 1. The tracking
     * set and the table are then emptied. mIsLoaded stays true, so the table stays empty until a
     * forced getCityPacks call such as activeDownloadingTask(true).
     */
    private void clearAll() {
        synchronized (getCityPacks()) {
            Collection<CityPackImpl> allpacks = getCityPacks().values();
            for (CityPackImpl pack : allpacks) {
                pack.mRunning = false;
                if (pack.getStatus() != 4) {
                    if (pack.getStatus() != 5
                            || pack.getPauseReason() != 1) {
                        pack.setPauseReason(3);
                        sendExceptionLog("clearAll PAUSE_STORAGE_ERROR");
                        pack.setStatus(5);
                    }
                }
            }
        }
        synchronized (mCityPacksLock) {
            mDownloadingCityPacks.clear();
        }
        getCityPacks().clear();
    }

    /**
     * Returns the live instance stored in the table, so changes made through it reach every
     * holder. Returns null when no pack has that name.
     */
    public CityPackImpl getLocalPack(String name) {
        synchronized (getCityPacks()) {
            return getCityPacks().get(name);
        }
    }

    private CityPackServiceListener mCityPackServiceListener;

    private SendUserLogListener mSendUserLogListener;
    private FetchLocalCityPackListImpl mFetchLocalCityPackListImpl;

    /**
     * Scans the direct children of the packs folder for pack files not yet in the table and
     * returns them as new candidate packs. failedNames is cleared first and, in navigation mode,
     * receives the names of packages that failed to open.
     */
    public List<CityPack> getLocalUnImportedCityPacks(List<String> failedNames) {
        List<CityPack> ret = new LinkedList<CityPack>();
        getLocalUnImportedCityPacks(ret, failedNames, mCityPacksFolder, false);
        return ret;
    }

    /**
     * With recursive true, or when file is not a directory, only that file itself is examined, not
     * its children. The first candidate found is returned, or null when there is none.
     */
    public CityPack getLocalUnImportedCityPacks(File file, boolean recursive) {
        List<CityPack> list = new LinkedList<CityPack>();
        getLocalUnImportedCityPacks(list, null, file, recursive);

        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Recreates the meta folder if it was removed since it was set, so writers of meta files
     * always find it in place.
     */
    public File getCityPacksMetaFolder() {
        if (mCityPacksMetaFolder != null && !mCityPacksMetaFolder.exists()) {
            mCityPacksMetaFolder.mkdirs();
        }
        return mCityPacksMetaFolder;
    }

    /**
     * Any Throwable is only printed. For example, a null context makes getWifiLock throw, and the
     * download carries on without the lock.
     */
    public void notifyWifiUse() {
        try {
            WifiLock lock = getWifiLock();
            if (lock != null) {
                lock.acquire();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * running is true whenever the tracking set is non-empty. The lock is released either way, and
     * noRemainTasksRunning fires only when no pack is tracked.
     */
    public void notifyWifiUnUse() {
        boolean running = mDownloadingCityPacks.size() > 0;
        if (running) {
            synchronized (mCityPacksLock) {
                for (CityPackImpl impl : mDownloadingCityPacks) {
                    if (impl.mRunning) {
                        break;
                    }
                }
            }
        }
        try {
            WifiLock lock = getWifiLock();
            if (lock != null) {
                lock.release();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (!running && mCityPackServiceListener != null) {
            mCityPackServiceListener.noRemainTasksRunning();
        }
    }

    /**
     * Loads the table if needed and reports whether any local pack says its task is alive.
     * hasRunningTasks below does the same with isTaskRunning.
     */
    public boolean hasRemainTasks() {
        synchronized (getCityPacks()) {
            Collection<CityPackImpl> pops = getCityPacks().values();
            for (CityPackImpl impl : pops) {
                if (impl.isTaskAlive()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasRunningTasks() {
        synchronized (getCityPacks()) {
            Collection<CityPackImpl> pops = getCityPacks().values();
            for (CityPackImpl impl : pops) {
                if (impl.isTaskRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setCityPackServiceListener(CityPackServiceListener l) {
        mCityPackServiceListener = l;
    }

    /**
     * Counts status-4 packs whose file exists on disk and that checkCityPackUpdate has marked
     * updatable. Unlike getCompletedCityPacks, a pack with a null or missing file is skipped, not
     * deleted.
     */
    public int getUpdatableCityPackCount() {
        synchronized (getCityPacks()) {
            Set<Entry<String, CityPackImpl>> citypacks = getCityPacks()
                    .entrySet();
            int ret = 0;
            for (Entry<String, CityPackImpl> citypack : citypacks) {
                CityPackImpl pack = citypack.getValue();

                if (pack != null && pack.getStatus() == 4) {
                    String file = pack.getFile();
                    if (file == null) {
                        continue;
                    }
                    File mapFile = new File(file);
                    if (!mapFile.exists()) {
                        continue;
                    }

                    if (pack.isUpdateAvailable()) {
                        ret++;
                    }
                }
            }
            return ret;
        }
    }

    public void fireCityPackStatusChanged(CityPackImpl local, int oldStatus) {
        if (mCityPackServiceListener != null) {
            mCityPackServiceListener.cityPackStatusChanged(local, oldStatus);
        }
    }

    /**
     * Deletes ".smap" files from the packs folder and ".meta" files from the meta folder, logging
     * each path. A name such as "x.vmeta" does not end with ".meta", so current meta files are
     * kept.
     */
    public void clearOldPackages() {
        if (mCityPacksFolder != null) {
            File[] listFiles = mCityPacksFolder.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    String path = file.getAbsolutePath();
                    if (path.endsWith(".smap")) {
                        sendExceptionLog("delete:clearOldPackages smap path=" + path);
                        file.delete();
                    }
                }
            }
        }
        File folder = mCityPacksMetaFolder;
        if (folder != null) {
            File[] images = folder.listFiles();
            if (images != null) {
                for (File file : images) {
                    String path = file.getAbsolutePath();
                    if (path.endsWith(".meta")) {
                        sendExceptionLog("delete:clearOldPackages meta path=" + path);
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Looks only at ".smap" files in the packs folder; ".meta" leftovers do not count here.
     */
    public boolean hasOldPackages() {
        int i = 0;

        if (mCityPacksFolder != null) {
            File[] listFiles = mCityPacksFolder.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    String path = file.getAbsolutePath();
                    if (path.endsWith(".smap")) {
                        i++;
                    }
                }
            }
        }
        return i > 0;
    }

    public boolean hasLocalCitypacks() {
        synchronized (getCityPacks()) {
            return !getCityPacks().isEmpty();
        }
    }

    private UtilityImplementor mUtilityImplementor;

    public void setUtilityImplementor(UtilityImplementor utilityImplementor) {
        this.mUtilityImplementor = utilityImplementor;
    }

    DeviceListener mDeviceListener;

    public void setDeviceListener(DeviceListener deviceListener) {
        this.mDeviceListener = deviceListener;
    }

    /**
     * A null or missing file returns at once, leaving failedNames untouched. A null failedNames is
     * replaced by a local list whose contents are discarded. Files are then handled by the
     * navigation or the normal import path depending on mIsNavMapOffService.
     */
    private void getLocalUnImportedCityPacks(List<CityPack> ret,
            List<String> failedNames, File file, boolean recursive) {
        if (file == null || !file.exists()) {
            return;
        }

        if (failedNames == null) {
            failedNames = new ArrayList<String>();
        } else {
            failedNames.clear();
        }

        File[] files = null;
        if (file.isDirectory() && !recursive) {
            files = file.listFiles();
        } else {
            files = new File[1];
            files[0] = file;
        }

        if (mIsNavMapOffService) {
            handleNavUnImportMap(files,ret,failedNames);
            return;
        }

        handleNorMalUnImportMap(files,ret,failedNames);
    }

    /**
     * Turns loose map files into candidate packs without adding them to the table; importCityPack
     * does that later. A downloaded pack with a leftover "_tmp" directory has its unpacking
     * resumed and, on result 2, is imported straight away. ".7zvec" files are unpacked first into
     * the path HandleCityPack returns. ".vec" files become candidates when no local pack has that
     * name, or when the local pack has a status other than 4 and a version not newer than the
     * file's.
     */
    private void handleNorMalUnImportMap(File[] files, List<CityPack> ret, List<String> failedNames) {
        if (files == null) {
            return;
        }
        boolean needRefresh = false;

        String absPath;
        for (File f : files) {
            if (!f.isFile()) {
                continue;
            }
            absPath = f.getAbsolutePath();
            if (judgHasUnPackUnFinshedPackage(f)) {
                try {
                    CityPack tobepicks = null;
                    List<CityPack> cityPacks = getDownloadCityPacks();
                    if (cityPacks != null) {
                        for (CityPack pack : cityPacks) {
                            if (absPath.equals(pack.getFile())) {
                                tobepicks = pack;
                                break;
                            }
                        }
                    }
                    Log.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----impornt citypack.....");
                    int nRet = CityPackUnPackUtils.HandleCityPack(tobepicks);
                    // importCityPack returns true, so a finished resume also triggers
                    // DataManager.refresh at the end.
                    if (nRet == 2) {
                        Log.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----impornt citypack..yes!!...");
                        needRefresh = importCityPack(tobepicks);
                    }
                } catch (Throwable t) {
                    SogouMapLog.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----exception e....." + t);
                }
                continue;
            }
            if (absPath.endsWith(".7zvec")) {
                absPath = CityPackUnPackUtils.HandleCityPack(absPath);
                // Set even when unpacking returns null, so the map data is refreshed after any
                // ".7zvec" was met.
                needRefresh = true;
            }

            if (absPath != null && absPath.endsWith(".vec")) {

                SogouMapLog.i(TAG,"getLocalUnImportedCityPacks()..path="+absPath);
                MapPackageInfo packageInfo = new MapPackageInfo();
                int nRet=DataManager.getMapPackageInfo(absPath, packageInfo);
                if (nRet == 0) {
                    CityPackImpl pack = new CityPackImpl(this, mIsNavMapOffService);
                    pack.setName(packageInfo.getName());
                    String version = packageInfo.getSubversion();
                    pack.setVersion(version);

                    CityPackImpl localPack = null;
                    synchronized (getCityPacks()) {
                        localPack = getCityPacks().get(pack.getName());
                    }
                    if (localPack == null
                            || (localPack.getStatus() != 4 && localPack
                                    .getVersion().compareTo(version) <= 0)) {
                        int nZoom = packageInfo.getZoom();
                        if (nZoom < 0) {
                             nZoom=10;
                        }
                        pack.setFile(absPath);

                        // Only a short name longer than one character gives an index letter. For
                        // example, "bj" gives "B", while "b" leaves oi unset.
                        String oi = packageInfo.getNameShort();
                        if (oi!=null&&oi.length()>1) {
                            oi=oi.substring(0, 1);
                            oi=oi.toUpperCase();
                            pack.setOi(oi);
                        }

                        int size = (int) new File(absPath).length();
                        pack.setSize(size,true);
                        pack.setTotal(size);
                        pack.setFileSize(size);
                        pack.setX((int) packageInfo.getCenterX());
                        pack.setY((int) packageInfo.getCenterY());
                        pack.setLevel(nZoom);
                        // For the one literal province value handled here, the pack's own name
                        // becomes its province name, matching how parseCityPackData treats
                        // municipalities.
                        if (NullUtils.isNotNull(packageInfo.getProvince())
                                && packageInfo.getProvince().equals("直辖市")) {
                            pack.setProvinceName(packageInfo.getName());
                        } else {
                            pack.setProvinceName(packageInfo.getProvince());
                        }
                        pack.setPyName(packageInfo.getNameSpell());
                        pack.setPyShortName(packageInfo.getNameShort());
                        SogouMapLog.d("ModityTime","handleNorMalUnImportMap name:"+pack.getName());
                        pack.setModifyTime(f.lastModified());
                        ret.add(pack);
                    }
                }
            }
        }
        // The refresh happens once after the whole batch, not after each file.
        if (needRefresh) {
            DataManager.refresh();
        }
    }

    /**
     * Navigation packages are directories. With the compress flag on, a ".navipkg" file is first
     * unpacked and replaced by the directory HandleNavCityPack returns; when that is null, f stays
     * the original file and goes to the leftover check below. A directory whose name equals the
     * pinyin name of any local pack is treated as already imported.
     */
    private void handleNavUnImportMap(File[] files,List<CityPack> ret, List<String> failedNames) {
        if (files == null) {
            return;
        }

        for (File f : files) {
            String packageFolder = f.getAbsolutePath();
            if (Global.IMPORT_PACK_NAV_EXT_COMPRESS && packageFolder.endsWith(".navipkg")){
                String tobeInstallDir =CityPackUnPackUtils.HandleNavCityPack(packageFolder);
                packageFolder = tobeInstallDir;
                if (packageFolder != null) {
                    f = new File(packageFolder);
                }
            }

            // Directories ending in "navipkg_tmp" are unpacking work areas and are not imported.
            if (f.isDirectory() && packageFolder != null && !packageFolder.endsWith("navipkg_tmp")) {
                try {
                    if (SystemUtil.getProcess(mContext)==2){
                        SogouMapLog.e("CityPackUnPackUtils", "handleNavUnImportMap()---getProcess--2.....");
                        continue;
                    }

                    String name = getFileName(packageFolder);
                    if (NullUtils.isNull(name)){
                        continue;
                    }

                    boolean isContained =false;

                    synchronized (getCityPacks()) {
                        if (mCityPacks != null) {
                            for (Entry<String, CityPackImpl> entry : mCityPacks.entrySet()){
                                if (entry != null && entry.getValue() != null){
                                    String totalName = entry.getValue().getPyName();
                                    SogouMapLog.i("CityPackUnPackUtils", "handleNavUnImportMap()..name="+totalName);
                                    if (name.equals(totalName)){
                                        isContained=true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // The engine must open on the packs folder before the metadata query; when it
                    // fails, the directory is skipped and kept. When the query fails instead, the
                    // package name, or "" when there is none, goes into failedNames and the
                    // directory is deleted.
                    if (!isContained) {
                        SogouMapLog.i("CityPackUnPackUtils", "handleNavUnImportMap()..path="+packageFolder+"  direcName = "+name+" cityNo = "+CityPackMapsCityNo.getCityNo(name));
                        if (mCityPacksFolder!=null) {
                            String openpath = mCityPacksFolder.getAbsolutePath()+File.separator;
                            int nRet = NavDataEngineManager.OpenSafeDataEngine(openpath, System.currentTimeMillis());
                            if (nRet != 0) {
                                SogouMapLog.i("CityPackUnPackUtils", "handleNavUnImportMap()..open code .. "+nRet);
                                continue;
                            }
                        }
                        DataPackageInfo packageInfo = DataEngine.queryMetaInfoByPath(packageFolder);
                        if (packageInfo == null || packageInfo.errorcode != 0) {
                            String errormsg =null;
                            if (packageInfo!=null) {
                                errormsg = packageInfo.name;
                            }
                            SogouMapLog.e(TAG, "import failed, name=" + errormsg);
                            if (NullUtils.isNull(errormsg)) {
                                failedNames.add("");
                            } else {
                                failedNames.add(errormsg);
                            }

                            FileUtil.deleteFile(f);
                            continue;
                        }

                        int size = (int) FileUtil.getDirectionSize(f);
                        CityPackImpl pack = new CityPackImpl(this, mIsNavMapOffService);
                        pack.setName(packageInfo.name);
                        pack.setVersion(packageInfo.subversion);

                        CityPackImpl localPack = null;
                        synchronized (getCityPacks()) {
                            localPack = getCityPacks().get(pack.getName());
                        }
                        // Same replacement rule as the normal path: add when there is no local
                        // pack, or when the local one has a status other than 4 and an equal or
                        // older version.
                        if (localPack == null
                                || (localPack.getStatus() != 4 && localPack
                                .getVersion().compareTo(packageInfo.subversion) <= 0)) {

                            pack.setProvinceName(packageInfo.name);
                            pack.setPyName(packageInfo.name_py);
                            // The index letter is the upper-cased first letter of the pinyin name,
                            // and it also serves as the short pinyin name. A one-letter name
                            // leaves both unset.
                            if (packageInfo.name_py!=null&&packageInfo.name_py.length()>1) {
                                String head=packageInfo.name_py.substring(0, 1);
                                head=head.toUpperCase();
                                pack.setOi(head);
                            }
                            pack.setPyShortName(pack.getOi());

                            pack.setFile(packageFolder);

                            pack.setSize(size,true);
                            pack.setTotal(size);
                            pack.setFileSize(size);
                            pack.setLevel(10);
                            ret.add(pack);
                        }
                    }else {
                        SogouMapLog.i("CityPackUnPackUtils", "handleNavUnImportMap()..isContained="+isContained);
                    }
                }catch (Throwable e) {
                    e.printStackTrace();
                }
            }else{
                // A plain file belonging to a downloaded pack with a leftover "_tmp" directory is
                // unpacked and imported on the handler thread. The pack is not added to ret,
                // because the work finishes after this method returns.
                if (judgHasUnPackUnFinshedPackage(f)) {
                    final String subpath = f.getAbsolutePath();
                    CityPackHandlerThread.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CityPack tobepicks = null;
                                List<CityPack> cityPacks = getDownloadCityPacks();
                                if (cityPacks != null) {
                                    for (CityPack pack : cityPacks) {
                                        if (subpath.equals(pack.getFile())) {
                                            tobepicks = pack;
                                            break;
                                        }
                                    }
                                }
                                Log.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----impornt citypack.....");
                                int nRet = CityPackUnPackUtils.HandleNavCityPack(tobepicks);
                                if (nRet == 2) {
                                    Log.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----impornt citypack..yes!!...");
                                    importCityPack(tobepicks);
                                }
                            } catch (Throwable t) {
                                SogouMapLog.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----exception e....." + t);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * True only when the file belongs, by exact path, to a local pack with status 4 and a
     * directory named after that path with "_tmp" appended exists. For example, "/x/bj.vec" needs
     * the directory "/x/bj.vec_tmp". In process 2, and for anything that is not a plain file, the
     * result is false.
     */
    private boolean judgHasUnPackUnFinshedPackage(File f)
    {
        SogouMapLog.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----1.....");
        int nProcess =SystemUtil.getProcess(mContext);
        if (nProcess==2){
            SogouMapLog.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----2.....");
            return false;
        }

        if (f==null||!f.isFile()) {
            return false;
        }

        String apath = f.getAbsolutePath();
        SogouMapLog.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----3...path="+apath);
        CityPack tobepicks = null;
        List<CityPack> cityPacks = getDownloadCityPacks();
        if (cityPacks != null) {
            for (CityPack pack : cityPacks) {
                if (apath.equals(pack.getFile())) {
                    SogouMapLog.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----3.5...hahahah="+apath);
                    tobepicks = pack;
                    break;
                }
            }
        }
        SogouMapLog.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----4...localPack="+tobepicks);
        if (tobepicks==null||tobepicks.getStatus()!= 4) {
            return false;
        }
        String tmpFileDirection = tobepicks.getFile() +"_tmp";
        SogouMapLog.e("CityPackUnPackUtils", "judgHasUnPackUnFinshedPackage-----5...tmpFileDirection="+tmpFileDirection);
        File tmpFile = new File(tmpFileDirection);
        if (tmpFile.exists()&&tmpFile.isDirectory()) {
            return true;
        }

        return false;
    }

    /**
     * Registers a pack as installed. It creates the parent directory, stamps the creation, start
     * and downloaded times with now, and sets status 4 with persistence, or re-fires the status
     * event when the pack is already at 4. It then resolves any conflicting local pack, stores
     * this pack under its name and persists it. localPack must be a non-null CityPackImpl with a
     * file path, and the result is always true.
     */
    public boolean importCityPack(CityPack localPack) {
        // 先把以前的删除，再加入本地地图
        File pUnDir = new File(localPack.getFile()).getParentFile();
        if (!pUnDir.exists()) {
            pUnDir.mkdirs();
        }
        ((CityPackImpl)localPack).setUserStartDownloadTime(System.currentTimeMillis());
        ((CityPackImpl)localPack).setDownloadCreatedTime(System.currentTimeMillis());
        ((CityPackImpl)localPack).setDownloadedTime(System.currentTimeMillis());
        if (localPack.getStatus()!= 4) {
            ((CityPackImpl)localPack).setStatusAndPersistence(4);
        }else {
            ((CityPackImpl)localPack).fireStatusChanged(localPack.getStatus());
        }
        // Runs before the put so that it still finds the previous table entry under this name.
        // When that entry is this same instance, its status is already 4 and nothing is deleted.
        checkAndDeleteConflitPacks(localPack);
        synchronized (getCityPacks()) {
            mCityPacks.put(((CityPackImpl)localPack).getName(), (CityPackImpl)localPack);
        }
        ((CityPackImpl)localPack).persistence();
        return true;
    }

    /**
     * Replaces an older unfinished copy. If the table holds a pack of the same name whose status
     * is not 4 and whose version is not newer, the new pack inherits its creation and start times,
     * its downloaded time is set to now, and the old pack is deleted. For example, an old pack
     * "18100" still downloading loses to a new "18200".
     */
    private void checkAndDeleteConflitPacks(CityPack localPack) {
        CityPack oldPack = getLocalPack(localPack.getName());
        if (oldPack != null && oldPack.getStatus() != 4
                && oldPack.getVersion().compareTo(localPack.getVersion()) <= 0) {
            localPack.setDownloadCreatedTime(oldPack.getDownloadCreatedTime());
            localPack.setUserStartDownloadTime(oldPack
                    .getUserStartDownloadTime());
            localPack.setDownloadedTime(System.currentTimeMillis());
            sendExceptionLog("delete:checkAndDeleteConflitPacks"
                    + " name=" + localPack.getName() + "  version="
                    + localPack.getVersion() + "  local.getStatus()="
                    + oldPack.getStatus() + "   local.getVersion()="
                    + oldPack.getVersion()+" navpack="+localPack.IsNaviCityPack());
            oldPack.delete();
        }
    }

    /**
     * Storage ready forces a reload and resumes tasks; otherwise every unfinished task is paused
     * through clearAll.
     */
    public void notifySDCardReady(boolean isSuccess) {
        if (isSuccess) {
            activeDownloadingTask(true);
        } else {
            clearAll();
        }
    }

    /**
     * Runs on the handler thread: it reloads the table (forced when force is true) and revisits
     * each downloading pack. A pack whose stored device id or uvid differs from the current one is
     * paused with reason 1, which clearAll leaves alone. The device id is compared ignoring case
     * and the uvid exactly, and a null current value skips its check.
     */
    public void activeDownloadingTask(final boolean force) {
        CityPackHandlerThread.post(new Runnable() {
            @Override
            public void run() {
                getCityPacks(force);
                List<CityPack> cityPacks = getDownloadingCityPacks();
                for (CityPack cp : cityPacks) {
                    SogouMapLog.d(TAG, "name=" + cp.getName() + "status="
                            + cp.getStatus());
                    if (cp.getStatus() == 3
                            || cp.getStatus() == 2
                            || cp.getStatus() == 1
                            || cp.getStatus() == 5) {
                        String deviceid = null;
                        deviceid = SystemUtil.getDeviceId(mContext);
                        String uvid = null;
                        uvid = SystemUtil.getUvid(mContext);
                        if ((deviceid != null && !deviceid.equalsIgnoreCase(cp
                                .getDeviceId()))
                                || (uvid != null && !uvid.equals(cp.getUvid()))) {
                            cp.pauseDownload(1);
                            SogouMapLog.d(TAG, "deviceid or uvid not matched");
                            continue;
                        }

                        // Only packs that are not paused, or are paused with reason 6, are started
                        // again; packs paused for other reasons stay paused.
                        if (cp.getStatus() != 5
                                || (cp.getStatus() == 5 && cp
                                        .getPauseReason() == 6)) {
                            // With no active connection the pack pauses with reason 4. Start type
                            // 2 starts on any network, and start type 1 starts only on Wi-Fi;
                            // otherwise the pack pauses with reason 2.
                            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo current = cm.getActiveNetworkInfo();
                            if (current == null || !current.isConnected()) {
                                cp.setPauseReason(4);
                                sendExceptionLog("activeDownloadingTask current == null || !current.isConnected() PAUSE_NETWORK");
                                cp.setStatus(5);
                            } else if ((cp.getStartType() == 2)
                                    || (cp.getStartType() == 1 && current
                                            .getType() == ConnectivityManager.TYPE_WIFI)) {
                                cp.startDownload();
                            } else {
                                cp.setPauseReason(2);
                                sendExceptionLog("activeDownloadingTask } else { PAUSE_WIFI");
                                cp.setStatus(5);
                            }
                        }
                        SogouMapLog.d(TAG, "uvid and deviceid matched");
                    }
                }
            }
        });
    }

    @Override
    public void doInit() {
        if (mExecutor != null) {
            mExecutor.execute(new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void doDispose() {

    }

    public File getCityPacksFolder() {
        return mCityPacksFolder;
    }

    /**
     * Sends the current catalogue version and the local pack versions to the endpoint and returns
     * the result only when its status is 0. dversion comes from the cached catalogue's
     * "response.dversion", or "0" when that is absent or unreadable. Every exception in the query
     * block is caught, logged and turned into null, so the declared exceptions do not reach
     * callers from there.
     */
    public CityPackQueryResult getCityPacksJsonStringFromNet(
            String localversions, List<CityPack> cityList) throws HttpException,
            JSONException {
        SogouMapLog.i(TAG, "getCityPackListFromNet()...begin");
        String dVersion="0";
        if (localversions!=null&&!localversions.equals("")){
            try{
                JSONObject root = new JSONObject(localversions);
                JSONObject response = root.getJSONObject("response");
                dVersion = response.getString("dversion");
            }catch (Exception e)
            {

            }
        }
        try {
            CityPackQueryParams request = new CityPackQueryParams();
            request.setDversion(dVersion);
            String localversionsParam = "";
            List<CityPack> dowList= getDownloadCityPacks();
            int dowcount = dowList.size();
            if (dowList!=null&&dowcount>0) {
                //{"localversion":[{"name":"北京市","version":"18200"} , {"name":"全国概略","version":"18100"}]}
                JSONObject locl = new JSONObject();
                JSONArray lcVers= new JSONArray();
                for(int i=0;i<dowcount;i++){
                    CityPack cppack=dowList.get(i);
                    if (cppack!=null ) {
                        // Navigation mode reports each local pack by its twice-escaped pinyin name
                        // and its own version.
                        if (mIsNavMapOffService){
                            String city_name = cppack.getPyName();
                            String version = cppack.getVersion();
                            JSONObject city= new JSONObject();
                            city.put("pyName", URLEscape.escapeTwice(city_name));
                            city.put("version", version);
                            lcVers.put(city);
                        }else {
                            // Normal mode reports each local pack's escaped name with the version
                            // of the first cityList entry whose name equals the pack's province
                            // name. A summary-province pack matches the nationwide entry instead.
                            // A pack with no match is left out.
                            if (cityList!=null) {
                                for(CityPack pack : cityList){
                                    if (pack!=null&&(pack.getName().equals(cppack.getProvinceName())
                                            || (pack.getName().equals("全国")&&"全国概略".equals(cppack.getProvinceName())))) {
                                        JSONObject city= new JSONObject();
                                        city.put("name", URLEscape.escapeTwice(cppack.getName()));
                                        city.put("version", pack.getVersion());
                                        lcVers.put(city);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                locl.put("localversion", lcVers);
                localversionsParam =locl.toString();
            }
            request.setLocalVersion(localversionsParam);
            request.setMsv(MapView.getVersion());
            citypackLog("localversions="+localversionsParam);
            CityPackQueryImpl query = new CityPackQueryImpl(
                    getProvincePackListUrl());
            CityPackQueryResult result = query.query(request);
            if (result != null && result.getStatus() == 0)
            {
                return result;
            }
        }catch (Exception e)
        {
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....getCityPacksJsonStringFromNet...error.."+e);
        }
        SogouMapLog.i(TAG, "getCityPackListFromNet()...end");
        return null;
    }

    // 解析城市包信息
    private SoftReference<String> mCityPackListJsonString = null;

    /**
     * Synchronized with the catalogue getters. The raw JSON is kept softly before any other step.
     * Local data is ignored, and false returned, when all five caches are already filled; network
     * data is always parsed. New collections are built and swapped in only after the whole
     * document parses. Any failure empties every cache and the temporary URL entity and returns
     * false.
     */
    public synchronized boolean parseCityPackData(String citypackJsonString,boolean isFromNet)
    {
        if (citypackJsonString==null||citypackJsonString.equals(""))
        {
            return false;
        }
        mCityPackListJsonString  = new SoftReference<String>(citypackJsonString);
        boolean bOk = false;
        if (!isFromNet
                && (mHotCityNames != null && mHotCityNames.size()>0
                && mHotCitieMap != null && mHotCitieMap.size()>0
                && mProvincePacks != null && mProvincePacks.size()>0
                && mMunicipalities != null && mMunicipalities.size()>0
                && mChinaSummary != null)){
            return bOk;
        }
        try
        {
            ArrayList<String> tobeHot = new ArrayList<String>();
            HashMap<String, CityPack> tobeHotCitiMap = new HashMap<String, CityPack>();
            ArrayList<ProvincePack> tobeProvince = new ArrayList<ProvincePack>();
            ArrayList<CityPack> tobeMuni = new ArrayList<CityPack>();

            JSONObject root = new JSONObject(citypackJsonString);
            JSONObject response = root.getJSONObject("response");
            // The temporary URL section is parsed first; if the rest fails, the catch below sets
            // it back to null.
            parseTmpUrlEntity(response);

            JSONObject jsonObject = response.getJSONObject("all");
            CityPackImpl chinaSummary = new CityPackImpl(this,mIsNavMapOffService);
            chinaSummary = parseCityPack(jsonObject,false);

            if (!NullUtils.isNull(chinaSummary)
                    && !NullUtils.isNull(chinaSummary.getUrl())) {
                chinaSummary.setProvinceName(chinaSummary.getName());
                chinaSummary.setProvinceShotName(chinaSummary.getShotName());
            }

            // A null summary makes the hot-name loop below throw NullPointerException, so the
            // whole parse fails and the caches are cleared.
            if (!NullUtils.isNull(chinaSummary)){
                tobeHotCitiMap.put(chinaSummary.getName(), chinaSummary);
            }
            JSONArray josnHote = response.getJSONArray("hot");
            List<String> hotTobeFix = new ArrayList<String>();
            // Every hot name is kept in order. Names other than the summary's wait in hotTobeFix
            // until a province city or municipality of that name is found.
            for (int i = 0; i < josnHote.length(); i++) {
                String hotName = josnHote.getString(i);
                tobeHot.add(hotName);

                if (!hotName.equals(chinaSummary.getName())) {
                    hotTobeFix.add(hotName);
                }
            }

            JSONArray provinces = response.getJSONArray("province");
            for (int i = 0; i < provinces.length(); i++) {
                jsonObject = provinces.getJSONObject(i);
                ProvincePackImpl provinceImpl = new ProvincePackImpl(this);

                provinceImpl = parseProvincePack(jsonObject);

                JSONArray citys = jsonObject.getJSONArray("citys");

                List<CityPack> cityInProvince = new ArrayList<CityPack>();
                Map<String, CityPack> tobeProvinceMap = new HashMap<String, CityPack>();

                for (int j = 0; j < citys.length(); j++) {
                    CityPackImpl cityImpl = new CityPackImpl(this,mIsNavMapOffService);
                    cityImpl = parseCityPack(citys.getJSONObject(j),false);

                    // Only entries with a non-empty URL are kept. A hot name binds to the first
                    // kept entry of that name, and removing it from hotTobeFix stops later
                    // duplicates from replacing it.
                    if (!NullUtils.isNull(cityImpl)
                            && !NullUtils.isNull(cityImpl.getUrl())) {
                        cityImpl.setProvinceName(provinceImpl.getName());
                        cityImpl.setProvinceShotName(provinceImpl
                                .getShotName());
                        cityInProvince.add(cityImpl);

                        tobeProvinceMap.put(cityImpl.getName(), cityImpl);

                        if (hotTobeFix.contains(cityImpl.getName())) {
                            tobeHotCitiMap.put(cityImpl.getName(), cityImpl);
                            hotTobeFix.remove(cityImpl.getName());
                        }
                    }
                }

                provinceImpl.setCityList(cityInProvince);
                tobeProvince.add(provinceImpl);
            }

            JSONArray shizhixias = response.getJSONArray("city");
            for (int i = 0; i < shizhixias.length(); i++) {
                jsonObject = shizhixias.getJSONObject(i);
                CityPackImpl shizhixiaImpl = new CityPackImpl(this,mIsNavMapOffService);
                shizhixiaImpl = parseCityPack(jsonObject,false);
                if (shizhixiaImpl != null) {
                    citypackLog(shizhixiaImpl.getName()+"UpdateMajor="+shizhixiaImpl.getUpdateMajor()+" IsNaviCityPack="+shizhixiaImpl.IsNaviCityPack());
                }
                // Municipalities use their own name and short name as province fields, so they
                // group like provinces in lists.
                if (!NullUtils.isNull(shizhixiaImpl)
                        && !NullUtils.isNull(shizhixiaImpl.getUrl())) {
                    shizhixiaImpl.setProvinceName(shizhixiaImpl.getName());
                    shizhixiaImpl.setProvinceShotName(shizhixiaImpl
                            .getShotName());
                    tobeMuni.add(shizhixiaImpl);
                    if (hotTobeFix.contains(shizhixiaImpl.getName())) {
                        tobeHotCitiMap
                                .put(shizhixiaImpl.getName(), shizhixiaImpl);
                        hotTobeFix.remove(shizhixiaImpl.getName());
                    }
                }
            }

            // The old lists are emptied before the new ones take their place. Callers hold copies
            // made by the getters, so their lists are not emptied with them.
            if (mHotCityNames != null) {
                mHotCityNames.clear();
            }
            mHotCityNames = tobeHot;

            if (mHotCitieMap != null) {
                mHotCitieMap.clear();
            }
            mHotCitieMap = tobeHotCitiMap;

            if (mProvincePacks != null) {
                mProvincePacks.clear();
            }
            mProvincePacks = tobeProvince;

            if (mMunicipalities != null) {
                mMunicipalities.clear();
            }
            mMunicipalities = tobeMuni;

            mChinaSummary = (CityPack) chinaSummary;

            bOk = true;
        }
        catch (Exception e)
        {
            if (mHotCityNames == null) {
                mHotCityNames = new ArrayList<String>();
            }
            mHotCityNames.clear();
            if (mHotCitieMap == null) {
                mHotCitieMap = new HashMap<String, CityPack>();
            }
            mHotCitieMap.clear();
            if (mProvincePacks == null) {
                mProvincePacks = new ArrayList<ProvincePack>();
            }
            mProvincePacks.clear();
            if (mMunicipalities == null) {
                mMunicipalities = new ArrayList<CityPack>();
            }
            mMunicipalities.clear();
            mChinaSummary = null;

            mCityPackTmpUrlEntity=null;
            bOk = false;
        }

        return bOk;
    }

    /**
     * Set by every parseTmpUrlEntity call, so checkHasInitTmpUrl reads the local catalogue file
     * only until a catalogue has been parsed once.
     */
    private boolean mHasCheckTmpUrl=false;

    /**
     * 解析临时地址
     * @param response
     * @throws JSONException
     */
    public void parseTmpUrlEntity(JSONObject response) throws JSONException {
        mCityPackTmpUrlEntity=null;
        SogouMapLog.e("qctest","parseTmpUrlEntity...begin...."+IsNavMapOffService());
        if (response!=null) {
            mCityPackTmpUrlEntity = new CityPackTmpUrlEntity();
            if (response.has("tempurlpre")) {
                mCityPackTmpUrlEntity.setTmpUrl(response.getString("tempurlpre"));
                SogouMapLog.e("qctest", "parseTmpUrlEntity...TMPURLPRE...." + mCityPackTmpUrlEntity.getTmpUrl());
            }
            if (response.has("urlpre")) {
                mCityPackTmpUrlEntity.setPreUrl(response.getString("urlpre"));
                SogouMapLog.e("qctest", "parseTmpUrlEntity...URLPRE...." + mCityPackTmpUrlEntity.getPreUrl());
            }
            if (response.has("tdates")) {
                JSONArray tdates = response.getJSONArray("tdates");
                mCityPackTmpUrlEntity.setStartDate(tdates);
                SogouMapLog.e("qctest", "parseTmpUrlEntity...TDATES...." + mCityPackTmpUrlEntity.getJsonDateArray().toString());
            }
        }
        mHasCheckTmpUrl=true;
    }

    /**
     * Fills a new pack from every key present. Numeric fields are read as strings, and a bad
     * number becomes 0; for example "size":"1024" gives 1024, while "1.5M" gives 0. "majorUpdate"
     * defaults to "0" and "illegal" to 1. Empty update-detail lines are dropped. A JSONException,
     * such as a non-numeric "illegal", makes the whole result null.
     */
    private CityPackImpl parseCityPack(JSONObject json,boolean isNavi) {
        if (json==null) {
            return null;
        }
        // The pack's constructor takes the service's mode flag, while the isNavi argument is
        // stored separately through setIsnaviCityPack.
        CityPackImpl pack = new CityPackImpl(this,mIsNavMapOffService);

        try {
            if(json.has("pyShortName")) {
                pack.setPyShortName(json.getString("pyShortName"));
            }
            if (json.has("recommendLevel")) {
                float recLevel = 0.0f;
                try {
                    recLevel = Float.valueOf(json.getString("recommendLevel"));
                } catch (Exception e) {

                }
                pack.setRecommendLevel(recLevel);
            }
            if (json.has("bus")) {
                int bus = 0;
                try {
                    bus = Integer.valueOf(json.getString("bus"));
                } catch (Exception e) {

                }
                pack.setBus(bus);
            }
            if (json.has("e")) {
                pack.setEmap(json.getString("e"));
            }
            if(json.has("pyName")) {
                pack.setPyName(json.getString("pyName"));
            }
            if(json.has("url")) {
                pack.setUrl(json.getString("url"));
            }
            if(json.has("size")) {
                int size = 0;
                try {
                    size = Integer.valueOf(json.getString("size"));
                } catch (Exception e) {

                }
                // "size" sets both the size and the total, so a fresh catalogue pack's total
                // equals its advertised size.
                pack.setSize(size,true);
                pack.setTotal(size);
            }

            if(json.has("filesize")) {
                int filesize = 0;
                try {
                    filesize = Integer.valueOf(json.getString("filesize"));
                } catch (Exception e) {

                }
                pack.setFileSize(filesize);
            }

            if(json.has("version")) {
                pack.setVersion(json.getString("version"));
            }
            if(json.has("id")) {
                pack.setId(json.getString("id"));
            }
            if(json.has("updateDesc")) {
                pack.setUpdateDesc(json.getString("updateDesc"));
            }
            if(json.has("majorUpdate")) {
                pack.setUpdateMajor(json.getString("majorUpdate"));
            }else {
                pack.setUpdateMajor("0");
            }

            if(json.has("updateDescDetail")) {
                JSONArray jsonArray = json.getJSONArray("updateDescDetail");
                if (jsonArray!=null && jsonArray.length()>0) {
                    List<String> jsonList = new ArrayList<String>();

                    String p = null;
                    for (int k=0;k<jsonArray.length();k++) {
                        p = jsonArray.getString(k);
                        if (NullUtils.isNotNull(p)) {
                            jsonList.add(p);
                        }
                    }

                    pack.setUpdateDescDetail(jsonList);
                }
            }
            if(json.has("level")) {
                int level = 0;
                try {
                    level = Integer.valueOf(json.getString("level"));
                } catch (Exception e) {

                }
                pack.setLevel(level);
            }
            if(json.has("sat")) {
                pack.setSat(json.getString("sat"));
            }
            if(json.has("name")) {
                pack.setName(json.getString("name"));
            }
            if(json.has("hot")) {
                pack.setHot(json.getString("hot"));
            }
            if(json.has("oi")) {
                pack.setOi(json.getString("oi"));
            }
            if(json.has("y")) {
                int y = 0;
                try {
                    y = Integer.valueOf(json.getString("y"));
                } catch (Exception e) {

                }
                pack.setY(y);
            }
            if(json.has("x")) {
                int x = 0;
                try {
                    x = Integer.valueOf(json.getString("x"));
                } catch (Exception e) {

                }
                pack.setX(x);
            }
            if(json.has("shortname")) {
                pack.setShotName(json.getString("shortname"));
            }
            if(json.has("fullname")) {
                pack.setFullName(json.getString("fullname"));
            }

            if (json.has("illegal")) {
                pack.setIllegal(json.getInt("illegal"));
            } else {
                pack.setIllegal(1);
            }
            pack.setIsnaviCityPack(isNavi);
        } catch (JSONException e) {
            e.printStackTrace();
            pack = null;
        }
        return pack;
    }

    /**
     * Province counterpart of parseCityPack. It reads the same display and position keys plus the
     * province zip URL and size, kept as strings, and sets no URL or illegal default. A
     * JSONException gives null.
     */
    private ProvincePackImpl parseProvincePack(JSONObject json) {
        if (json==null) {
            return null;
        }
        ProvincePackImpl pack = new ProvincePackImpl(this);
        try {
            if(json.has("pyShortName")) {
                pack.setPyShortName(json.getString("pyShortName"));
            }
            if (json.has("citys")) {

            }
            if (json.has("bus")) {
                int bus = 0;
                try {
                    bus = Integer.valueOf(json.getString("bus"));
                } catch (Exception e) {

                }
                pack.setBus(bus);
            }
            if (json.has("e")) {
                pack.setE(json.getString("e"));
            }
            if(json.has("provincezipsize")) {
                pack.setProvincezipsize(json.getString("provincezipsize"));
            }
            if(json.has("pyName")) {
                pack.setPyName(json.getString("pyName"));
            }
            if(json.has("provincezip")) {
                pack.setProvincezip(json.getString("provincezip"));
            }
            if(json.has("id")) {
                pack.setId(json.getString("id"));
            }
            if(json.has("level")) {
                int level = 0;
                try {
                    level = Integer.valueOf(json.getString("level"));
                } catch (Exception e) {

                }
                pack.setLevel(level);
            }
            if(json.has("sat")) {
                pack.setSat(json.getString("sat"));
            }
            if(json.has("name")) {
                pack.setName(json.getString("name"));
            }
            if(json.has("hot")) {
                pack.setHot(json.getString("hot"));
            }
            if(json.has("oi")) {
                pack.setOi(json.getString("oi"));
            }
            if(json.has("y")) {
                int y = 0;
                try {
                    y = Integer.valueOf(json.getString("y"));
                } catch (Exception e) {

                }
                pack.setY(y);
            }
            if(json.has("x")) {
                int x = 0;
                try {
                    x = Integer.valueOf(json.getString("x"));
                } catch (Exception e) {

                }
                pack.setX(x);
            }
            if(json.has("shortname")) {
                pack.setShotName(json.getString("shortname"));
            }
            if(json.has("fullname")) {
                pack.setFullName(json.getString("fullname"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pack = null;
        }
        return pack;
    }

    public String getCityPacksListJsonString()
    {
        if (mCityPackListJsonString != null) {
            return mCityPackListJsonString.get();
        }
        return null;
    }

    /**
     * Catalogue entry parsed from the "all" object, or null until a parse succeeds or after one
     * fails.
     */
    private CityPack mChinaSummary = null;
    public CityPack getChinaSummary()
    {
        return doGetChinaSummary();
    }
    /**
     * Synchronized like the other catalogue getters. When the summary is installed locally, the
     * local pack is returned with the catalogue display, province and update fields copied onto
     * it.
     */
    private synchronized CityPack doGetChinaSummary()
    {
        if (mChinaSummary!=null) {
            CityPackImpl localpack = getLocalPack(mChinaSummary.getName());
            if (localpack!=null) {
                localpack.setEmap(mChinaSummary.getEmap());
                localpack.setShotName(mChinaSummary.getShotName());
                localpack.setProvinceName(mChinaSummary.getProvinceName());
                localpack.setProvinceShotName(mChinaSummary.getProvinceShotName());
                localpack.setIllegal(mChinaSummary.getIllegal());
                localpack.setUpdateDesc(mChinaSummary.getUpdateDesc());
                localpack.setUpdateMajor(mChinaSummary.getUpdateMajor());
                localpack.setUpdateDescDetail(mChinaSummary.getUpdateDescDetail());
                return localpack;
            }
            return mChinaSummary;
        }

        return null;
    }

    /**
     * Static, so one listener receives exception logs from every instance and from the static
     * helpers.
     */
    private static DownloadExceptionListener mDownloadExceptionListener;
    public static DownloadExceptionListener getDownloadExceptionListener() {
        return mDownloadExceptionListener;
    }

    public static void setDownloadExceptionListener(
            DownloadExceptionListener downloadExceptionListener) {
        mDownloadExceptionListener = downloadExceptionListener;
    }

    public SendUserLogListener getSendUserLogListener() {
        return mSendUserLogListener;
    }

    public void setSendUserLogListener(SendUserLogListener sendUserLogListener) {
        this.mSendUserLogListener = sendUserLogListener;
    }

    public String getNavCityPackListJsonString() {
        if (mNavCityPackListJsonString != null) {
            return mNavCityPackListJsonString.get();
        }
        return null;
    }

    private SoftReference<String> mNavCityPackListJsonString = null;
    /**
     * Fills mNavCityPackList from the "navipacks" array, with each pack flagged as a navigation
     * pack. Local data is ignored when the list is already filled. The list is cleared in place
     * before parsing, and a failure leaves it empty with the temporary URL entity set to null.
     */
    public void parseNavCityPackData(String citypackJsonString,boolean isFromNet)
    {

        if (NullUtils.isNull(citypackJsonString)){
            return;
        }

        mNavCityPackListJsonString=new SoftReference<String>(citypackJsonString);

        if (!isFromNet
                && (mNavCityPackList != null && mNavCityPackList.size()>0) ){
            return;
        }

        try{
            if (mNavCityPackList == null) {
                mNavCityPackList = new ArrayList<CityPack>();
            }
            mNavCityPackList.clear();
            JSONObject root = new JSONObject(citypackJsonString);
            JSONObject response = root.getJSONObject("response");

            JSONArray naviArray = response.getJSONArray("navipacks");
            for (int i = 0; i < naviArray.length(); i++) {
                CityPack pack = parseCityPack(naviArray.getJSONObject(i),true);

                // Only packs with a URL get their own name as province name and an index letter.
                // The letter is the upper-cased first letter of a short name longer than one
                // character, used when no oi was given; for example "bj" gives "B". Packs without
                // a URL are still added to the list below.
                if (!NullUtils.isNull(pack) && !NullUtils.isNull(pack.getUrl())) {

                    pack.setProvinceName(pack.getName());
                    pack.setProvinceShotName(pack.getShotName());
                    if (pack != null) {
                        String shotName = pack.getShotName();
                        if (NullUtils.isNull(pack.getOi())
                                && shotName != null && shotName.length()>1) {
                            String head=shotName.substring(0, 1);
                            head=head.toUpperCase();
                            pack.setOi(head);
                        }
                    }
                }
                if (pack != null) {
                    mNavCityPackList.add(pack);
                    citypackLog(pack.getName()+"UpdateMajor="+pack.getUpdateMajor()+" IsNaviCityPack="+pack.IsNaviCityPack());
                }
            }
            // The temporary URL section is read after the pack list, so a failure in the list
            // skips it.
            parseTmpUrlEntity(response);
        }
        catch (Exception e)
        {
            if (mNavCityPackList == null) {
                mNavCityPackList = new ArrayList<CityPack>();
            }
            mNavCityPackList.clear();
            mCityPackTmpUrlEntity=null;
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....parseNavCityPackData..error.."+e);
        }
    }

    /**
     * Chooses the navigation or normal behaviour across the service and is passed into every
     * CityPackImpl created here, so it should be set before packs are loaded or parsed.
     */
    private boolean mIsNavMapOffService;
    public boolean IsNavMapOffService() {
        return mIsNavMapOffService;
    }

    public void setIsNavMapOffService(boolean IsNavMapOffService) {
        mIsNavMapOffService = IsNavMapOffService;
    }

    /**
     * Returns the text after the last "/" in the path. For example, "/a/b/bj" gives "bj". A null
     * path, a path with no "/", or one ending in "/" gives "". Only "/" is treated as a separator.
     */
    private String getFileName(String packagefolder)
    {
        int index =0;
        if (packagefolder == null) {
            return "";
        }
        if ((index = packagefolder.lastIndexOf("/")) >= 0
                &&packagefolder.length()>index+1){
            return packagefolder.substring(++index, packagefolder.length());
        }
        return "";
    }

    private boolean mIsDataFromNet =false;
    public boolean isIsDataFromNet() {
        return mIsDataFromNet;
    }
    public void setIsDataFromNet(boolean isDataFromNet) {
        this.mIsDataFromNet = isDataFromNet;
    }

    /**
     * Static helper that does nothing while no exception listener is set.
     */
    public static void sendExceptionLog(String info) {
        if (mDownloadExceptionListener!=null ) {
            mDownloadExceptionListener.sendExceptionLog(info);
        }
    }

    public static void sendExceptionIpLog(HashMap<String, String> info){
        if (mDownloadExceptionListener!=null ) {
            mDownloadExceptionListener.sendInfoLog(info);
        }
    }

    public CityPackTmpUrlEntity getCityPackTmpUrlEntity() {
        return mCityPackTmpUrlEntity;
    }

    public Comparator<CityPack> getDownloadListComparator() {
        return mDownloadListComparator;
    }
    public Comparator<CityPack> getDownloadingListComparator() {
        return mDownloadingListComparator;
    }

    /**
     * When no temporary URLs have been parsed yet, reads the locally stored catalogue for the
     * current mode and parses only its temporary URL section. Errors are printed in debug builds
     * and otherwise ignored.
     */
    public synchronized void checkHasInitTmpUrl() {
        try {
            if (!mHasCheckTmpUrl && mFetchLocalCityPackListImpl != null) {
                String str=mFetchLocalCityPackListImpl.getLocalCityListFile(IsNavMapOffService());
                if (NullUtils.isNotNull(str)) {
                    JSONObject root = new JSONObject(str);
                    JSONObject response = root.getJSONObject("response");
                    parseTmpUrlEntity(response);
                }
            }
        }catch (Exception e ) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public FetchLocalCityPackListImpl getFetchLocalCityPackListImpl() {
        return mFetchLocalCityPackListImpl;
    }

    public void setFetchLocalCityPackListImpl(FetchLocalCityPackListImpl fetchLocalCityPackListImpl) {
        this.mFetchLocalCityPackListImpl = fetchLocalCityPackListImpl;
    }

    /**
     * Appends the part of this instance's toString from "@" onward, so log lines from separate
     * service instances can be told apart.
     */
    public void citypackLog(String info ) {
        String current=CityPackServiceImpl.this.toString();
        int index = current.indexOf("@");
        if (index>=0) {
            SogouMapLog.d("CityPackDownloader", info+"   应用地址="+current.substring(index));
        }
    }

    private boolean checkDelete(CityPack pack) {
        return false;
    }


}
