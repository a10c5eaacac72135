/*
 * Supplies license-plate province abbreviations for the violation screens through one shared
 * instance. Abbreviations are gathered from the city pack service into a name-to-abbreviation map
 * and an ordered list, with municipalities first and province groups after them, and the list
 * backs a grid dialog. Picking a grid cell remembers the choice, reports it to the caller and
 * closes the dialog, and the remembered choice preselects the grid the next time it opens. The
 * instance also hooks callers onto a running city pack list download, checks plate length, and
 * looks up a city's province abbreviation through a background search.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.asynctasks.SearchCityPackListTask;
import com.evrovan.map.android.maps.asynctasks.SearchCityPackTask;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarInfoUtils {

    /**
     * Last abbreviation picked in the grid; it preselects the grid when no abbreviation is passed
     * to showCityShortNameDialog.
     */
    private String lastSelectedCityShortName;// 记录上次选中的简写
    /**
     * Maps a province or city name to its abbreviation; a later entry with the same name replaces
     * the earlier one.
     */
    private HashMap<String, String> mapCityShortName = new HashMap<String, String>();
    /**
     * Abbreviations in grid order, and a cell position indexes straight into this list;
     * getCityShortNames clears and refills it in place, so the same list object stays in use.
     */
    private List<String> lstCityShortNameList = new ArrayList<String>();

    private CityShortNameAdapter cityShortNameAdapter;
    private static CarInfoUtils mInstance;
    /**
     * Built on the first showCityShortNameDialog call and reused afterward, so the context and
     * listener of that first call stay bound to it.
     */
    private CommonDialog cityShortNameDialog;


    private CarInfoUtils() {
    }

    /**
     * Creates the instance lazily on the first call; every later call returns the same object,
     * with its cached dialog and lists.
     */
    public static CarInfoUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CarInfoUtils();
            return mInstance;
        } else {
            return mInstance;
        }
    }

    public void init(SearchCityPackListTask.SearchCityPackListListener mListener) {
        getCityPackData(mListener);
    }

    /**
     * Rebuilds both collections from the city pack service. Municipality packs are always added,
     * but province groups are added only when NullUtils does not treat their abbreviation as null.
     * It returns the map, but showCityShortNameDialog uses only the list it fills.
     */
    private HashMap<String, String> getCityShortNames() {
        if (mapCityShortName != null)
            mapCityShortName.clear();
        else
            mapCityShortName = new HashMap<String, String>();

        if (lstCityShortNameList != null)
            lstCityShortNameList.clear();
        else
            lstCityShortNameList = new ArrayList<String>();

        List<CityInfo> municipalitieList = ComponentHolderMerge.getCityPackService().getCityPacks();
        if (municipalitieList != null && municipalitieList.size() > 0) {
            for (CityInfo _city : municipalitieList) {
                mapCityShortName.put(_city.getName(), _city.getShotName());
                lstCityShortNameList.add(_city.getShotName());
            }
        }
        List<CityPackGroup> provinceList = ComponentHolderMerge.getCityPackService().getCityGroups();
        if (provinceList != null && provinceList.size() > 0) {
            for (CityPackGroup _city : provinceList) {
                if (!NullUtils.isNull(_city.getShortName())) {
                    mapCityShortName.put(_city.getName(), _city.getShortName());
                    lstCityShortNameList.add(_city.getShortName());
                }
            }
        }
        return mapCityShortName;
    }

    /**
     * 显示车牌简写选择dialog
     *
     * @param context
     */
    public void showCityShortNameDialog(Context context, String selectedShortName, CityShortDialogListener listener) {
        if (cityShortNameDialog != null && cityShortNameDialog.isShowing())
            return;

        // The list is loaded only while it is empty, so once filled it keeps its first contents
        // for the life of the instance.
        if (lstCityShortNameList == null || lstCityShortNameList.size() == 0) {
            getCityShortNames();
        }

        if (cityShortNameDialog == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup cityShortNameView = (ViewGroup) inflater.inflate(R.layout.sogounav_common_city_short_name_grid, null);
            GridView cityShortNameGrid = (GridView) cityShortNameView.findViewById(R.id.sogounav_common_city_short_name_gridview);
            cityShortNameAdapter = new CityShortNameAdapter(lstCityShortNameList);
            cityShortNameGrid.setAdapter(cityShortNameAdapter);
            cityShortNameGrid.setOnItemClickListener(new ItemClickListener(listener));
            cityShortNameDialog = new CommonDialog.Builder(context, R.style.sogounav_DialogTheme).setCustomView(cityShortNameView).setCancelableOnTouch(true).create();
        }
        // An explicit selectedShortName wins over the remembered one; when both are empty, the
        // adapter keeps whatever selection it already had.
        if (NullUtils.isNotNull(selectedShortName))
            cityShortNameAdapter.setSelectedCity(selectedShortName);
        else if (NullUtils.isNotNull(lastSelectedCityShortName)) {
            cityShortNameAdapter.setSelectedCity(lastSelectedCityShortName);
        }
        cityShortNameDialog.show();
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        private CityShortDialogListener mCityShortDialogListener;

        public ItemClickListener(CityShortDialogListener mCityShortDialogListener) {
            this.mCityShortDialogListener = mCityShortDialogListener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (lstCityShortNameList == null || lstCityShortNameList.size() < position) {
                return;
            }
            String cityShortName = lstCityShortNameList.get(position);
            // Only a non-empty abbreviation is remembered and reported, but the dialog closes in
            // either case.
            if (!NullUtils.isNull(cityShortName)) {
                lastSelectedCityShortName = cityShortName;
                if (mCityShortDialogListener != null)
                    mCityShortDialogListener.onItemClicked(cityShortName, position);
            }

            if (cityShortNameDialog != null) {
                cityShortNameDialog.dismiss();
            }
        }
    }

    public interface CityShortDialogListener {
        public abstract void onItemClicked(String name, int position);
    }

    /**
     * 获取城市包数据
     *
     * @param listener 服务端处理完数据后会执行的监听器
     */
    public void getCityPackData(final SearchCityPackListTask.SearchCityPackListListener listener) {
        // If the shared downloader's list task is still running, the listener is told the search
        // is starting and is then queued on the task to get its result. Otherwise the listener is
        // told at once that the list is complete, with true. With a null listener nothing is
        // called.
        SearchCityPackListTask cityCacListTask = CityPackDownloader.getInstance().getSearchCityPackListTask();
        if (cityCacListTask != null && cityCacListTask.isRunning() && listener != null) {
            listener.OnSearchCityPackListBefore();
            cityCacListTask.addListener(listener);
        } else {
            if (listener != null) {
                listener.OnSearchCityPackListComplete(true);
            }
        }
    }

    /**
     * 校验车牌号是否合法
     *
     * @param licensePlateNum
     * @return
     */
    public boolean checkLicensePalteNumValid(String licensePlateNum) {
        //车牌号位数是6或者7
        if (NullUtils.isNull(licensePlateNum) || (licensePlateNum.length() != 6 && licensePlateNum.length() != 7))
            return false;

        // Only length is checked: a string of 6 or 7 characters passes, and its characters are not
        // inspected.
        return true;
    }

    /**
     * 通过输入的城市名称，获取该城市所属省份的简称
     *
     * @param page
     * @param cityName
     * @param cityShortNameListener
     */
    public void getCityShortName(final Page page , final String cityName, final CityShortNameListener cityShortNameListener) {
        // On success only the first result's first matching pack is used, and its province
        // abbreviation is handed to the listener. Empty results and failures leave the listener
        // uncalled.
        SearchCityPackTask searchCityPackTask = new SearchCityPackTask(page, new SearchCityPackTask.SearchCityPackListener() {

            @Override
            public void onSearchSuccess(List<SearchCityPackTask.ResultHolder> results) {
                if (results != null && results.size() != 0) {
                    if (results.get(0).citypackResult != null && results.get(0).citypackResult.size() > 0) {
                        String cityShortName = results.get(0).citypackResult.get(0).getProvinceShotName();
                        if (cityShortNameListener != null) {
                            cityShortNameListener.onSearchSuccess(cityShortName);
                        }

                    }
                }

            }

            @Override
            public void onSearchFail() {
            }

        }, false, false);
        searchCityPackTask.execute(new String[]{cityName});
    }

    public static interface CityShortNameListener {
        public void onSearchSuccess(String cityShortName);

    }

}
