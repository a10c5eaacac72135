/*
 * Handles an external request that names a city. `handle` accepts only a `RequestParamsCity`,
 * stops location tracking, trims a trailing province or city word from the name and starts a
 * `CityLocateTask` with the result.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.CityLocateTask;
import com.evrovan.org.chromium.ui.R;

public class CityRequestHandler extends ExternalRequestHandler {
    public CityRequestHandler(MainActivity ctx) {
        super(ctx);
    }

    /**
     * Anything other than a non-null `RequestParamsCity` is silently ignored.
     */
    public void handle(final RequestParams params) {
        if ((params != null) && (params instanceof RequestParamsCity)) {
            searchCity((RequestParamsCity) params);
        }
    }

    private void searchCity(RequestParamsCity p) {
        String cityName = p.getCity();
        if (MapPointUtils.isNotBlank(cityName)) {
            stopLocating();
            String strProvince = mainActivity.getString(R.string.sogounav_common_province);
            String strCity = mainActivity.getString(R.string.sogounav_common_city);
            String searchCityName = cityName;
            int pro = searchCityName.lastIndexOf(strProvince);
            int city = searchCityName.lastIndexOf(strCity);
            // The name is trimmed only when the last occurrence of the localized province or city
            // word sits at the very last character. Exactly one character is then dropped. A blank
            // name never gets here, so the task never starts with an empty query.
            if (pro == searchCityName.length() - 1 || city == searchCityName.length() - 1) {
                searchCityName = searchCityName.substring(0, searchCityName.length() - 1);
            }
            CityLocateTask cityLocateTask = new CityLocateTask(mainActivity, searchCityName);
            cityLocateTask.startTask(new Void[0]);
        }
    }
}
