/*
 * Refreshes the city map pack list, and when needed the navigation pack list, by sending the
 * locally cached JSON to the pack service and parsing what comes back. Network JSON is tagged with
 * the current pack type, saved to a local file and parsed as fresh data. If the save fails or no
 * network result comes back, the local JSON is parsed instead. Listeners hear once before the run
 * and once at the end, whether it succeeds, fails or is cancelled, after which the list is
 * emptied.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.citypack.CityPackHelper;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.citypack.CityPackQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 搜索城市地图包列表
 * 
 */
public class SearchCityPackListTask extends
        SogouMapTask<Void, Void, Boolean> {

    /** 日志标签 */
    private static final String TAG = "SearchCityPackListTask";
    private Context mContext;
    /**
     * Holds each registered listener at most once; it is cleared after every final notification.
     */
    private List<SearchCityPackListListener> mListenerList = new ArrayList<SearchCityPackListListener>();

    public SearchCityPackListTask(Context c,SearchCityPackListListener listener) {
        super(c, false, false);
        addListener(listener);
        mContext = c;
    }

    @Override
    protected Boolean executeInBackground(Void... params) throws Throwable {
        // Any Throwable below is turned into a false result, so errors here reach onSuccess with
        // false rather than onFailed.
        try{
            // 获取地图包列表数据
            String localCityPackListJsonString = CityPackHelper
                    .chooseCityPackInfo(
                            "citypacklist.txt",
                            false);
            // The map query sends the local list JSON together with all locally stored navigation
            // packs.
            CityPackQueryResult cityPacksResponce = ComponentHolderMerge.getCityPackService()
                    .queryPacksFromNet(localCityPackListJsonString,
                            ComponentHolderMerge.getNavCityPackService().getAllLocalPacks());
            // A null response becomes an empty string, so getResult is never called on null.
            String CityPackListJsonString = (cityPacksResponce == null) ? ""
                    : cityPacksResponce.getResult();
            boolean isGetNetData = false;
            if (!NullUtils.isNull(CityPackListJsonString)) {// 有网络数据
                if (!isDversionSame(localCityPackListJsonString,
                        CityPackListJsonString)) {
                    JSONObject json = new JSONObject(CityPackListJsonString);
                    if (json != null) {
                        JSONObject response = json.getJSONObject("response");
                        // Adds currentMapType only when the response lacks it, then serializes
                        // again so the saved file carries the field.
                        if (response != null && !response.has("currentMapType")) {// 有对象,并且不存在查询参数
                            response.put(
                                    "currentMapType",
                                    MapConfig.getInstance()
                                            .getCityPackServiceInfo()
                                            .getMapPackType());
                            CityPackListJsonString = json.toString();
                        }
                    }
                    // Network data is parsed as fresh (true) only after it is saved. If saving
                    // fails, the local JSON is parsed with false instead.
                    if (SysUtils.saveJsonStringFormSogoumapFile(
                            "citypacklist.txt",
                            CityPackListJsonString)) {

                        // 获取数据成功，则将data即地图包信息存储到本地文件。
                        isGetNetData = ComponentHolderMerge.getCityPackService()
                                .parseCityPackData(CityPackListJsonString, true);
                    } else {
                        isGetNetData = ComponentHolderMerge.getCityPackService()
                                .parseCityPackData(localCityPackListJsonString,
                                        false);
                    }
                } else {
                    isGetNetData = ComponentHolderMerge.getCityPackService()
                            .parseCityPackData(localCityPackListJsonString, false);
                }
            } else {
                isGetNetData = ComponentHolderMerge.getCityPackService()
                        .parseCityPackData(localCityPackListJsonString, false);
            }
            // The navigation list is fetched when the map parse reported true, or when the
            // navigation service has no list yet. Example: a map parse that returns false still
            // fetches the navigation list on first use.
            if (isGetNetData || !ComponentHolderMerge.getNavCityPackService().hasCityPackList()) {
                String navCityPackLocalListString = CityPackHelper
                        .chooseCityPackInfo(
                                "citypacklistpathassum.txt",
                                true);
                // Unlike the map query, no local pack list is sent with this query.
                CityPackQueryResult navCityPacksResponce = ComponentHolderMerge.getNavCityPackService()
                        .queryPacksFromNet(
                                navCityPackLocalListString, null);
                String navCityPackListJsonString = "";
                if (navCityPacksResponce != null) {
                    navCityPackListJsonString = navCityPacksResponce.getResult();
                    // Marks the list as queried whenever a response object comes back, even if its
                    // result is empty.
                    ComponentHolderMerge.getNavCityPackService().setListQueried(true);
                }

                if (!NullUtils
                        .isNull(navCityPackListJsonString)) {// 有网络数据
                    if (!isDversionSame(navCityPackLocalListString,
                            navCityPackListJsonString)) {
                        JSONObject json = new JSONObject(
                                navCityPackListJsonString);
                        if (json != null) {
                            JSONObject response = json
                                    .getJSONObject("response");
                            // Mirrors the map branch, but tags the JSON with the navigation pack
                            // type under currentNavType.
                            if (response != null
                                    && !response.has("currentNavType")) {// 有对象,并且不存在查询参数
                                response.put(
                                        "currentNavType",
                                        MapConfig.getInstance()
                                                .getCityPackServiceInfo()
                                                .getNavmapPackType());
                                navCityPackListJsonString = json.toString();
                            }
                        }
                        if (SysUtils
                                .saveJsonStringFormSogoumapFile(
                                        "citypacklistpathassum.txt",
                                        navCityPackListJsonString)) {

                            // 获取数据成功，则将data即地图包信息存储到本地文件。
                            ComponentHolderMerge.getNavCityPackService()
                                    .parseNaviPackData(
                                            navCityPackListJsonString, true);
                        } else {
                            ComponentHolderMerge.getNavCityPackService()
                                    .parseNaviPackData(
                                            navCityPackLocalListString, false);
                        }
                    } else {
                        ComponentHolderMerge.getNavCityPackService()
                                .parseNaviPackData(
                                        navCityPackLocalListString, false);
                    }
                } else {
                    ComponentHolderMerge.getNavCityPackService()
                            .parseNaviPackData(
                                    navCityPackLocalListString, false);
                }
            }
        } catch (Throwable e) {
            // Swallowing the error here keeps listeners from hearing about it through onFailed.
            return false;
        } 
        return true;
    }

    @Override
    protected void beforeExecute() {
        super.beforeExecute();
        // 刷新数据时的回调通知
        for (SearchCityPackListListener l : mListenerList) {
            if (l != null) {
                l.OnSearchCityPackListBefore();
            }
        }
    }

    @Override
    protected void onSuccess(Boolean e) {
        super.onSuccess(e);
        CityPackDownloader.getInstance().citypackLog(TAG + " onSuccess");
        // 刷新成功的回调通知
        for (SearchCityPackListListener l : mListenerList) {
            if (l != null) {
                // e may be false when executeInBackground caught an error.
                l.OnSearchCityPackListComplete(e);
            }
        }
        // Clearing the list ensures each listener gets exactly one completion call from this task.
        mListenerList.clear();
    }
    
    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
    }
    @Override
    protected void onFailed(Throwable e) {
        super.onFailed(e);
        CityPackDownloader.getInstance().citypackLog(TAG + " onFailed");
        // 刷新失败的回调通知
        for (SearchCityPackListListener l : mListenerList) {
            if (l != null) {
                // Failure reports false, the same value as a caught error in executeInBackground.
                l.OnSearchCityPackListComplete(false);
            }
        }
        mListenerList.clear();
    }
    
    @Override
    protected void onCancelled() {
        super.onCancelled();
        CityPackDownloader.getInstance().citypackLog(TAG + " onCancelled");
        // 刷新失败的回调通知
        for (SearchCityPackListListener l : mListenerList) {
            if (l != null) {
                // Cancellation is reported to listeners as a failed refresh.
                l.OnSearchCityPackListComplete(false);
            }
        }
        mListenerList.clear();
    }

    // 不比较版本，始终视为不同
    private boolean isDversionSame(String localCityPackListJsonString,
            String cityPackListJsonString) {
        return false;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // //////////////////// 定义注册刷新数据 回调接口的 add 方法 //////////////////
    // /////////////////////////////////////////////////////////////////////////
    public interface SearchCityPackListListener {
        public void OnSearchCityPackListBefore();

        public void OnSearchCityPackListComplete(boolean isSucc);
    }

    /**
     * Ignores null. A listener added again is moved to the end, so the list keeps one entry per
     * listener in order of latest addition.
     */
    public void addListener(SearchCityPackListListener listener) {
        if (listener == null)
            return;
        // Guards against a missing list, since the field is not final.
        if (mListenerList == null) {
            mListenerList = new ArrayList<SearchCityPackListTask.SearchCityPackListListener>();
        }
        if (mListenerList.contains(listener)) {
            mListenerList.remove(listener);
        }
        mListenerList.add(listener);
    }

}
