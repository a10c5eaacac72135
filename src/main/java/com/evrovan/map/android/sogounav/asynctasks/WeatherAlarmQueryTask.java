/*
 * Queries weather alarms for a list of city names. It makes one weather-service call per city
 * through ServiceLocator and gathers the non-null replies into a list.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;

import java.util.ArrayList;
import java.util.List;

public class WeatherAlarmQueryTask extends DialogAsyncTask<String, Void, List<WeatherQueryResult>> {


    public WeatherAlarmQueryTask(Context context) {
        super(context, false, true);
    }


    @Override
    protected List<WeatherQueryResult> runQuery(String... cityName) {
        // Passing no names gives null rather than an empty list.
        if (cityName == null || cityName.length <= 0) {
            return null;
        }
        // The list is created only on the first non-null reply, so a run where every city fails or
        // returns null also yields null. For cities A and B where only B answers, the result is a
        // one-element list.
        List<WeatherQueryResult> result = null;
        for (String cn : cityName) {
            // An exception for one city is swallowed, so the loop moves on to the next name and
            // that city simply has no entry.
            try {
                WeatherQueryParams params = new WeatherQueryParams();
                params.setCity(cn);
                params.setIsAlarmonly(true);

                WeatherQueryResult queryResult = (WeatherQueryResult) ServiceLocator.getWeatherService().execute(params);
                if (queryResult != null) {
                    if (result == null) {
                        result = new ArrayList<WeatherQueryResult>();
                    }
                    result.add(queryResult);
                }

            } catch (Exception e) {
                // do nothing
            }

        }
        return result;
    }
}
