/*
 * Manages a dialog for picking a licence-plate province abbreviation and remembers the user's
 * pick. The constructor resolves a context and the current city, then loads abbreviations from the
 * city pack service. If the city pack list task is still running, the load waits for it to finish;
 * otherwise it runs at once. Each load rebuilds the name-to-abbreviation map and the abbreviation
 * list, then starts an asynchronous search that fills in the current city's province abbreviation.
 * showCityShortNameDialog builds a fresh grid on every call and preselects an abbreviation. A
 * click stores the pick, passes it to the caller's listener and closes the dialog; getCityShotName
 * returns the pick, or the current city's abbreviation when there is none.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.asynctasks.SearchCityPackListTask;
import com.evrovan.map.android.maps.asynctasks.SearchCityPackTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 选择车牌省份简称的对话框,供违章查询使用
 */
public class CitySNameChooseDialogManager {
    /**
     * The main activity is preferred over the application context, since an activity is what the
     * dialog can be attached to.
     */
    private Context mContext;
    private CommonDialog cityShortNameDialog; // 城市简称对话框
    private CityShortNameAdapter cityShortNameAdapter; // 简称Adapter
    /**
     * Filled by getCityShortNames: each city and each province with an abbreviation is keyed by
     * full name. A later entry with the same name overwrites an earlier one.
     */
    HashMap<String, String> mapCityShortName = new HashMap<String, String>();
    private List<String> lstCityShortNameList = new ArrayList<String>(); // 城市简称信息
    /**
     * The last abbreviation the user clicked. It starts empty and is set to null by
     * clearSelectCityShortName.
     */
    private String selectCityShortName = "";
    private String currentCity = "";
    /**
     * Filled asynchronously by getCurrentCityShortName. It is written only while still empty, so
     * the first result that arrives is kept.
     */
    private String currentCityShowName = "";
    private Page page;

    public CitySNameChooseDialogManager(Page aPage) {
        page = aPage;
        mContext = SysUtils.getMainActivity();
        if (mContext == null) {
            mContext = SysUtils.getApp();
        }
        if (SysUtils.getMainActivity() != null) {
            currentCity = SysUtils.getMainActivity().getCurrentCity();
        }
        // Without a current city from the activity, a fixed default city name is used, so the
        // province search below always has input.
        if (NullUtils.isNull(currentCity)) {
            currentCity = "北京";
        }
        // Must run after currentCity is settled, because the load ends by searching for that city.
        getCityPackData();

    }

    /**
     * 显示城市简称对话框
     * 
     * @param aSelectCityShortName
     *            需要选中的简称
     * @param listener
     */
    public void showCityShortNameDialog(String aSelectCityShortName, SelectListener listener) {
        // A second call while the dialog is visible does nothing, so the grid and its listener are
        // not replaced under the user.
        if (cityShortNameDialog != null && cityShortNameDialog.isShowing()) {
            return;
        }
        // The dialog is created once and reused; only its content view is rebuilt below.
        if (null == cityShortNameDialog) {
            cityShortNameDialog = new CommonDialog.Builder(mContext, R.style.sogounav_DialogTheme)
                    .setCancelableOnTouch(true).create();
        }

        // If the city pack data gave no abbreviations, a fixed list of 33 one-character
        // abbreviations is used instead.
        if (null == lstCityShortNameList || lstCityShortNameList.size() <= 0) {
            lstCityShortNameList = new ArrayList<String>(Arrays.asList("沪", "渝", "津", "京", "澳", "港", "皖", "闽", "甘", "粤", "桂", "贵", "琼", "冀",
                    "豫", "黑", "鄂", "湘", "吉", "苏", "赣", "辽", "蒙", "宁", "青", "鲁", "晋", "陕", "川", "藏", "新", "云", "浙"));
        }

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.sogounav_common_city_short_name_grid, null);
        GridView cityShortNameGv = (GridView) viewGroup
                .findViewById(R.id.sogounav_common_city_short_name_gridview);
        cityShortNameAdapter = new CityShortNameAdapter(lstCityShortNameList);
        cityShortNameGv.setAdapter(cityShortNameAdapter);
        cityShortNameGv.setOnItemClickListener(new ItemClickListener(listener));
        cityShortNameDialog.setContentView(viewGroup);
        // A tap on the root layout that the grid does not take closes the dialog.
        viewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cityShortNameDialog != null) {
                    cityShortNameDialog.dismiss();
                }
            }
        });
        // Preselection order: the abbreviation passed in, then the user's last pick, then the
        // current city's abbreviation.
        if (NullUtils.isNull(aSelectCityShortName)) {
            if (NullUtils.isNotNull(selectCityShortName)) {
                cityShortNameAdapter.setSelectedCity(selectCityShortName);
            } else {
                cityShortNameAdapter.setSelectedCity(currentCityShowName);
            }

        }

        else {
            cityShortNameAdapter.setSelectedCity(aSelectCityShortName);
        }
        // The window attributes are set after show(). They anchor the dialog at the bottom centre
        // and make it the adapted screen width.
        cityShortNameDialog.show();
        Window window = cityShortNameDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = (Gravity.CENTER | Gravity.BOTTOM);
        if (SysUtils.isLandscape()) {
            params.width = SysUtils.getAdaptScreenWidth();
        } else {
            params.width = SysUtils.getAdaptScreenWidth();
        }

        window.setAttributes(params);
    }

    /**
     * Rebuilds the data whether or not the list task succeeded, because aIsSuccess is not checked.
     */
    private class ReloadCityPackDataListener implements SearchCityPackListTask.SearchCityPackListListener {

        @Override
        public void OnSearchCityPackListComplete(boolean aIsSuccess) {
            mapCityShortName = getCityShortNames();
            // Runs after the map and list are rebuilt, so the province search starts from freshly
            // loaded data.
            getCurrentCityShortName(currentCity);
        }

        @Override
        public void OnSearchCityPackListBefore() {

        }

    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        private final SelectListener listener;

        public ItemClickListener(SelectListener aListener) {
            listener = aListener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null == lstCityShortNameList || lstCityShortNameList.size() < position) {
                return;
            }

            String showCityName = lstCityShortNameList.get(position);
            // An empty entry leaves the stored pick unchanged and notifies no one, but the dialog
            // still closes.
            if (!NullUtils.isNull(showCityName)) {
                selectCityShortName = showCityName;
                listener.onShortNameSelect(selectCityShortName);
            }
            if (cityShortNameDialog != null) {
                cityShortNameDialog.dismiss();
            }
        }
    }

    public static interface SelectListener {
        void onShortNameSelect(String selectCityShortName);
    }

    // 获取城市简称
    private HashMap<String, String> getCityShortNames() {
        if (mapCityShortName != null) {
            mapCityShortName.clear();
        } else {
            mapCityShortName = new HashMap<String, String>();
        }

        if (lstCityShortNameList != null) {
            lstCityShortNameList.clear();
        } else {
            lstCityShortNameList = new ArrayList<String>();
        }
        List<CityInfo> cityPacks = ComponentHolderMerge.getCityPackService().getCityPacks();
        if (cityPacks != null && cityPacks.size() > 0) {
            for (CityInfo city : cityPacks) {
                mapCityShortName.put(city.getName(), city.getShotName());
                lstCityShortNameList.add(city.getShotName());
            }
        }

        List<CityPackGroup> provincePacks = ComponentHolderMerge.getCityPackService().getCityGroups();
        if (provincePacks != null && provincePacks.size() > 0) {
            for (CityPackGroup province : provincePacks) {
                if (!NullUtils.isNull(province.getShortName())) {
                    mapCityShortName.put(province.getName(), province.getShortName());
                    lstCityShortNameList.add(province.getShortName());
                }
            }
        }
        return mapCityShortName;
    }

    /**
     * If the city pack list task is running, the listener is attached so the data loads when it
     * finishes. Otherwise the completion callback is called directly, so the data loads
     * synchronously inside the constructor.
     */
    private void getCityPackData() {
        ReloadCityPackDataListener reloadCityPackDataListener = new ReloadCityPackDataListener();
        SearchCityPackListTask task = CityPackDownloader.getInstance().getSearchCityPackListTask();
        if (task != null && task.isRunning()) {
            reloadCityPackDataListener.OnSearchCityPackListBefore();
            task.addListener(reloadCityPackDataListener);
            return;
        }
        reloadCityPackDataListener.OnSearchCityPackListComplete(true);
    }

    /**
     * Searches city packs for the given city and takes the province abbreviation of the first pack
     * in the first result. Empty results and failures leave currentCityShowName as it was.
     */
    private void getCurrentCityShortName(String aCurrentCity) {
        SearchCityPackTask.SearchCityPackListener listener = new SearchCityPackTask.SearchCityPackListener() {

            @Override
            public void onSearchSuccess(List<SearchCityPackTask.ResultHolder> results) {
                if (results == null || results.size() == 0) {
                    return;
                }

                if (results.get(0).citypackResult != null && results.get(0).citypackResult.size() > 0) {
                    if (NullUtils.isNull(currentCityShowName)) {
                        currentCityShowName = results.get(0).citypackResult.get(0).getProvinceShotName();
                    }
                }
            }

            @Override
            public void onSearchFail() {
            }
        };
        new SearchCityPackTask(page, listener, false, false).execute(aCurrentCity);
    }

    /**
     * A user pick always wins over the current city's abbreviation.
     */
    public String getCityShotName() {
        if (NullUtils.isNotNull(selectCityShortName)) {
            return selectCityShortName;
        }
        return currentCityShowName;
    }
    /**
     * Drops the pick so that getCityShotName and the next dialog fall back to the current city's
     * abbreviation.
     */
    public void clearSelectCityShortName(){
        this.selectCityShortName = null;
    }

}
