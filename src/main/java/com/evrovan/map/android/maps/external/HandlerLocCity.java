/*
 * Handles a request to locate a city. One trailing province or city marker character is stripped
 * from the name, and the name is then passed to a TaskSearchCityPack that runs asynchronously.
 * Empty city names and other parameter types are ignored.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.TaskSearchCityPack;
import com.evrovan.map.android.sogounav.R;

public class HandlerLocCity extends HandlerBase {

    public HandlerLocCity(MainActivity activity) {
        super(activity);
    }

    @Override
    public void handleParams(RequestParams params) {
        if (params != null && params instanceof RequestParamsCity) {
            handleLocCity((RequestParamsCity) params);
        }
    }

    private void handleLocCity(RequestParamsCity locCity) {
        String city = locCity.getCity();
        if (ExternalDataUtil.isStrNotEmpty(city)) {
            stopAutoMove();
            // A match counts only when it starts at the last character, so only a one-character
            // marker at the very end is removed. For example, "AbcX" with marker "X" becomes
            // "Abc". The province marker is tried first, and the city marker is checked only when
            // it does not match.
            int index = city.lastIndexOf(mActivity.getString(R.string.sogounav_common_province));
            if (index == city.length() - 1) {
                city = city.substring(0, city.length() - 1);
            } else {
                index = city.lastIndexOf(mActivity.getString(R.string.sogounav_common_city));
                if (index == city.length() - 1) {
                    city = city.substring(0, city.length() - 1);
                }

            }
            TaskSearchCityPack taskSearchCityPack = new TaskSearchCityPack(mActivity, city);
            taskSearchCityPack.safeExecute();
        }
    }
}
