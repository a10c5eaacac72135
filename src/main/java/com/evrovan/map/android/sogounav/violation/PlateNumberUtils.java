/*
 * Helpers for license plate entry: finding the province short name of the current city, a grid
 * dialog for choosing a short name by hand, reading the stored plate, and regex checks on the
 * plate part after the province character. showCityShortNamePicker waits for any running city pack
 * parse, then searches the city packs for the current city and gives the first match's short name
 * to the callback. The dialog lists short names from the loaded city packs and groups, or a fixed
 * list when none are loaded, and reports the tapped name through ShortNameSelectListener.
 */
package com.evrovan.map.android.sogounav.violation;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.CityPackListTask;
import com.evrovan.map.android.maps.asynctasks.CityPackSearchTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 车牌相关
 * 
 */
public class PlateNumberUtils {
    /**
     * 获取当前城市。
     */
    private static String getCurrentCityName() {
        String currentCity = MainActivity.getInstance().getCurrentCity();
        // Falls back to the name for Beijing when the main activity reports no current city.
        return TextUtils.isEmpty(currentCity) ? "北京" : currentCity;
    }

    /**
     * The caller may get onCancel first while a parse is running, and gets onCityPicked only if
     * the search finds a match.
     */
    public static void showCityShortNamePicker(ShortNameCallback callback) {
        ensureCityPackLoaded(new PlateDialogCallback(callback));
    }
    
    /**
     * City packs go in first, then only the groups that have a short name; nothing removes
     * duplicates, so a name found in both lists appears twice. In the map, a later entry with the
     * same ad code overwrites an earlier one.
     */
    private static void fillCityShortNames(List<String> cityShortNames, HashMap<String, String> adCodeShortNames) {
        List<CityInfo> cityList = AppServices.getCityPackManager().getCityPacks();
        if (null != cityList && cityList.size() > 0) {
            for (CityInfo city : cityList) {
                adCodeShortNames.put(city.getAdCode(), city.getShortName());
                cityShortNames.add(city.getShortName());
            }
        }

        List<CityPackGroup> cityGroup = AppServices.getCityPackManager().getCityGroups();
        if (null != cityGroup && cityGroup.size() > 0) {
            for (CityPackGroup group : cityGroup) {
                if (!EmptyUtils.isEmpty(group.getShortName())) {
                    adCodeShortNames.put(group.getAdCode(), group.getShortName());
                    cityShortNames.add(group.getShortName());
                }
            }
        }
    }

    public static Dialog createCityShortNameDialog(Context context,
            String selectedCityShortName, ShortNameSelectListener listener) {
        List<String> cityShortName = new ArrayList<String>();
        fillCityShortNames(cityShortName, new HashMap<String, String>());

        // With no city data loaded, a fixed list of 33 one-character short names is used;
        // Arrays.asList makes it fixed-size.
        if (cityShortName.size() <= 0) {
            cityShortName = Arrays.asList("沪", "渝", "津", "京", "澳", "港", "皖",
                    "闽", "甘", "粤", "桂", "贵", "琼", "冀", "豫", "黑", "鄂",
                    "湘", "吉", "苏", "赣", "辽", "蒙", "宁", "青", "鲁", "晋",
                    "陕", "川", "藏", "新", "云", "浙");
        }

        // Inflated with no parent because it becomes the dialog's custom content view.
        final ViewGroup container = (ViewGroup) ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.sogounav_common_city_short_name_grid, null);
        GridView gridView = (GridView) container.findViewById(R.id
                .sogounav_common_city_short_name_gridview);
        CityShortNameAdapter cityShortNameAdapter = new CityShortNameAdapter(cityShortName);
        gridView.setAdapter(cityShortNameAdapter);
        final CommonDialog dialog = new CommonDialog.Builder(context, R.style.sogounav_DialogTheme)
                .setCustomView(container).setCancelableOnTouch(true).create();
        // Gets the same list the adapter shows, so a grid position maps straight to its name.
        ShortNameItemClickListener shortNameItemClickListener =
                new ShortNameItemClickListener(dialog, listener, cityShortName);
        gridView.setOnItemClickListener(shortNameItemClickListener);
        // The touch area is optional in the layout; when present, tapping it closes the dialog.
        View touchLayout = container.findViewById(R.id.sogounav_touch_layout);
        if (touchLayout != null) {
            touchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
        // Highlights the caller's current short name in the grid.
        if (EmptyUtils.isNotEmpty(selectedCityShortName)) {
            cityShortNameAdapter.setSelectedCity(selectedCityShortName);
        } else {
            if (EmptyUtils.isNotEmpty(shortNameItemClickListener.getSelectedName())) {
                cityShortNameAdapter.setSelectedCity(shortNameItemClickListener.getSelectedName());
            }
        }
        // Window attributes are changed after show: the dialog sits at the bottom centre with the
        // map width in both orientations.
        dialog.show();
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM|Gravity.CENTER;
        if (MapUtils.isLandscape()) {
            lp.width = MapUtils.getMapWidth();
        } else {
            lp.width = MapUtils.getMapWidth();
        }
        mWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * With a parse task running, the callback gets onStart and is registered on the task to hear
     * when it ends; otherwise onFinished(true) is called at once on the caller's thread.
     */
    public static void ensureCityPackLoaded(CityPackListTask.CityPackListListener callback) {
        CityPackListTask task = CityPackDownloader.getInstance().getParseTask();
        if (null != task && task.isRunning()) {
            if (null != callback) {
                callback.onStart();
                task.setCallback(callback);
            }
        } else {
            if (null != callback) {
                callback.onFinished(true);
            }
        }
    }

    private static void queryCityShortName(Page page, String currentCityName,
            final ShortNameCallback callback) {
        // onFailed does nothing, so the callback hears nothing when the search fails.
        new CityPackSearchTask(page, new CityPackSearchTask.SearchCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onResult(List<CityPackSearchTask.SearchResult> results) {
                if (results == null || results.size() == 0) {
                    return;
                }
                String cityShortName = null;
                // Only the first city pack of the first result is used; with no city packs the
                // callback is not called.
                if (results.get(0).cityPacks != null && results.get(0).cityPacks.size() > 0) {
                    cityShortName = results.get(0).cityPacks.get(0).getCityShortName();
                    if (null != callback) {
                        callback.onCityPicked(cityShortName);
                    }
                }
            }
        }, false, false).startTask(new String[]{currentCityName});
    }
    
    /**
     * Remembers the last name picked and closes the dialog on each tap that passes the size check.
     */
    static class ShortNameItemClickListener implements AdapterView.OnItemClickListener {
        private Dialog dialog;
        private ShortNameSelectListener callback;
        private String selectedName;

        private List<String> names;

        public ShortNameItemClickListener(Dialog dialog, ShortNameSelectListener callback, List<String> names) {
            this.dialog = dialog;
            this.callback = callback;
            this.names = names;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The dialog closes even when the name at the position is empty, but selectedName and
            // the listener change only for a non-empty name.
            if (null != names && names.size() >= position) {
                String name = names.get(position);
                if (!EmptyUtils.isEmpty(name)) {
                    selectedName = name;
                    if (null != callback) {
                        callback.onItemSelected(name, position);
                    }
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        }

        public String getSelectedName() {
            return selectedName;
        }
    }

    public interface ShortNameSelectListener {
        public void onItemSelected(String name, int pos);
    }

    public interface ShortNameCallback {
        public void onCityPicked(String cityShortName);

        public void onCancel();
    }

    /**
     * Bridges the city pack parse to ShortNameCallback: onStart reports onCancel to the caller,
     * and onFinished starts the short name search for the current city on the current page,
     * whatever its flag.
     */
    private static class PlateDialogCallback implements CityPackListTask.CityPackListListener {
        ShortNameCallback callback;

        public PlateDialogCallback(ShortNameCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStart() {
            if (null != callback) {
                callback.onCancel();
            }
        }

        @Override
        public void onFinished(boolean ret) {
            String currentCityName = getCurrentCityName();
            queryCityShortName(MapUtils.getCurrentPage(), currentCityName, callback);
        }
    }
    
    /**
     * Joins province and number from settings, e.g. "沪" and "A12345" give "沪A12345"; the saved car
     * list is read only when either is empty.
     */
    public static String getPlateNumber(Context context){
        String sp = SettingsStore.getInstance(context).getCarLicenceProvince();
        String sn =  SettingsStore.getInstance(context).getCarLicenceNumber();
        
        if (EmptyUtils.isNotEmpty(sp) && EmptyUtils.isNotEmpty(sn)) {
            return sp+sn;
        }else{
            // Takes the first saved car; when it has both province and number, its province,
            // number, type, color and seat count are copied into settings so the next call is
            // served from settings; otherwise an empty string is returned.
            PersonalCarList personalCarList = CarInfoManager.loadCarList();
            if(personalCarList!=null){
                List<PersonalCarInfo> personalCarInfoList = personalCarList.getCars();
                if(personalCarInfoList!=null && personalCarInfoList.size()>0){
                    PersonalCarInfo personalCarInfo = personalCarInfoList.get(0);
                    if(personalCarInfo!=null){
                        String plateNumberWithOutProvince = personalCarInfo.getLicensePlate();
                        String plateNumberProvince = personalCarInfo.getCityShortName();
                        String plateNumberCarType = personalCarInfo.getCarType();
                        String plateNumberColor = personalCarInfo.getLicenseColor();
                        String plateNumberSeatCount = personalCarInfo.getSeatNumber();
                        if (EmptyUtils.isEmpty(plateNumberProvince) || EmptyUtils.isEmpty(plateNumberWithOutProvince)) {
                            return "";
                        } else {
                            SettingsStore.getInstance(context).setCarLicenceProvince(plateNumberProvince);
                            SettingsStore.getInstance(context).setCarLicenceNumber(plateNumberWithOutProvince);
                            SettingsStore.getInstance(context).setCarType(plateNumberCarType);
                            SettingsStore.getInstance(context).setCarLicenceColor(plateNumberColor);
                            SettingsStore.getInstance(context).setCarSeatCount(plateNumberSeatCount);
                            return plateNumberProvince+plateNumberWithOutProvince;
                        }
                    }
                }
            }
        }
        return "";
    }

    public static boolean isValidPlate(String plateNumber) {
        // Checks the plate without its province character: one letter, then five letters or
        // digits, or one of the seven-character new energy forms. "A12345" and "AD12345" match;
        // with ^ and $, find must match the whole string.
        String plateRegex = "^([a-zA-Z]{1})([A-Za-z0-9]{5}|[DdFf][A-HJ-NP-Za-hj-np-z0-9][0-9]{4}|[0-9]{5}[DdFf])$";
        return Pattern.compile(plateRegex).matcher(plateNumber).find();
    }

    /**
     * 是否是新能源车普通车牌
     */
    public static boolean isValidNewEnergyPlate(String plateNumber) {
        String plateRegex = "^([a-zA-Z]{1})([DdFf][A-HJ-NP-Za-hj-np-z0-9][0-9]{4}|[0-9]{5}[DdFf])$";
        return Pattern.compile(plateRegex).matcher(plateNumber).find();
    }

    /**
     * 是否是纯电动车
     */
    public static boolean isValidElectricPlate(String plateNumber) {
        // The same two forms restricted to D, so "AD12345" and "A12345D" match while "AF12345"
        // does not.
        String plateRegex = "^([a-zA-Z]{1})([Dd][A-HJ-NP-Za-hj-np-z0-9][0-9]{4}|[0-9]{5}[Dd])$";
        return Pattern.compile(plateRegex).matcher(plateNumber).find();
    }
}
