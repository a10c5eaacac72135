/*
 * Fetches weather alarm level and type for a set of cities, reusing per-city results younger than
 * 30 minutes and retrying failed requests while navigation is active. queryWeather splits the
 * cities into cached and uncached ones. It replaces the cache with only the fresh entries, then
 * either reports the cache at once or starts a WeatherAlarmQueryTask for the uncached cities.
 * weatherListener merges returned alarms into the same cache and reports it through
 * WeatherCallback, or reruns queryWeather with the stored cities on failure. release drops all
 * state and the callback.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import androidx.collection.ArrayMap;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.asynctasks.WeatherAlarmQueryTask;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WeatherAlarmQuery {
    private static final String LOG_TAG = "com.evrovan.map.android.sogounav.navi.drive.model.h";
    /**
     * Current request; any running one is cancelled before a new one starts, so at most one is
     * active from this object.
     */
    private WeatherAlarmQueryTask queryTask;
    /**
     * Last non-empty city list, reused by retryQuery.
     */
    private String[] cities;
    /**
     * Reset only by release, so once it reaches 3 every later queryWeather call returns false
     * until release.
     */
    private int retryCount = 0;
    private WeatherCallback callback;

    WeatherAlarmQuery(WeatherCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilt on each query to hold only fresh entries for the requested cities; entries for
     * cities not asked again are dropped.
     */
    Map<String, CityWeatherInfo> weatherCache;

    /**
     * 获取天气预警
     */
    public final boolean queryWeather(String... cities) {
        Logger2.error(LOG_TAG, "doQueryCityInfo>>>citys===" + Arrays.toString(cities) + "......searchIndex=" + retryCount);
        // Null or empty input returns false without touching the cache or the running task.
        if (cities != null && cities.length > 0) {
            this.cities = cities;
        } else {
            return false;
        }
        if (retryCount >= 3)
            return false;
        final Map<String, CityWeatherInfo> queryCache = new ArrayMap<>();
        final List<String> requestCity = new ArrayList<>();
        for (String city : this.cities) {
            // Fresh means at most 1,800,000 ms (30 min) old; e.g. a city fetched 29 minutes ago is
            // reused, one fetched 31 minutes ago is requested again.
            if (weatherCache != null && weatherCache.containsKey(city)
                    && System.currentTimeMillis() - weatherCache.get(city).queryTime <= 30 * 60 * 1000) {
                Logger2.error(LOG_TAG, "doQueryCityInfo>>> use cache,city is =" + city);
                queryCache.put(city, weatherCache.get(city));
            } else {
                requestCity.add(city);
            }
        }
        Logger2.error(LOG_TAG, "doQueryCityInfo>>> requestCity  =" + requestCity);
        if (weatherCache != null)
            weatherCache.clear();
        weatherCache = queryCache;
        Logger2.error(LOG_TAG, "doQueryCityInfo>>> mWeatherCache  =" + weatherCache);
        // If cities repeats a name, the map holds fewer entries than the array, so a fully cached
        // query takes neither branch and reports nothing.
        if (weatherCache != null && weatherCache.size() == this.cities.length && requestCity.size() == 0) {
            if (queryTask != null && queryTask.isRunning())
                queryTask.cancel(true);
            //都用缓存，结束
            if (callback != null)
                callback.onResult(weatherCache);
        } else if (requestCity.size() > 0) {
            if (queryTask != null && queryTask.isRunning())
                queryTask.cancel(true);
            //有请求的城市，去请求
            queryTask = new WeatherAlarmQueryTask(MapUtils.getMainActivity());
            queryTask.setCallback(weatherListener).startTask(requestCity.toArray(new String[requestCity.size()]));
        }
        return true;
    }

    /**
     * Recomputes cache hits over the full stored list, so cities that turned fresh meanwhile are
     * not requested again.
     */
    private boolean retryQuery() {
        return queryWeather(cities);
    }

    private DialogAsyncTask.Callback2<List<WeatherQueryResult>> weatherListener = new DialogAsyncTask.Callback2<List<WeatherQueryResult>>() {

        @Override
        public void onSuccess(String tag) {
            //onCancelled
            Logger2.error(LOG_TAG, "GetMultiWeatherListener>>> onCanclled ");
        }

        // Acts only while navigating. Trace: the first failure raises retryCount to 1 and the
        // second to 2, each with a new request; the third raises it to 3, queryWeather then
        // refuses, and onEmpty fires, giving three requests in all.
        @Override
        public void onError(String tag, Throwable ex) {
            //onFailed
            Logger2.error(LOG_TAG, "GetMultiWeatherListener>>> onFailed ");
            if (LocationController.getInstance().isNavigating()) {
                if (retryCount < 3) {
                    retryCount++;
                    if (!retryQuery() && callback != null)
                        callback.onEmpty();
                } else {
                    if (callback != null) {
                        callback.onEmpty();
                    }
                }
            }
        }

        @Override
        public void onResult2(String tag, List<WeatherQueryResult> result) {
            Logger2.error(LOG_TAG, "GetMultiWeatherListener>>> onSuccess  result=" + result);
            if (LocationController.getInstance().isNavigating()) {
                // A null or empty list is handled like a failure, with the same retry count.
                if (result == null || result.isEmpty()) {
                    if (retryCount < 3) {
                        retryCount++;
                        if (!retryQuery() && callback != null)
                            callback.onEmpty();
                    } else {
                        if (callback != null) {
                            callback.onEmpty();
                        }
                    }
                } else {
                    // weatherCache is null here only after release.
                    if (weatherCache == null)
                        weatherCache = new ArrayMap<>(2);
                    //成功
                    for (WeatherQueryResult r : result) {
                        // Entries without a request, alarm info or city name are skipped, yet
                        // onResult still fires even if nothing was added.
                        if (r != null && r.getRequest() != null && r.getAlarmInfo() != null &&
                                EmptyUtils.isNotEmpty(r.getRequest().getCity())) {
                            CityWeatherInfo weatherInfo = new CityWeatherInfo();
                            weatherInfo.city = r.getRequest().getCity();
                            weatherInfo.queryTime = System.currentTimeMillis();
                            weatherInfo.alarmType = r.getAlarmInfo().getType();
                            weatherInfo.alarmLevel = r.getAlarmInfo().getLevel();
                            // Keyed by the city name from the response, so later cache hits need
                            // it to match the requested name exactly.
                            weatherCache.put(weatherInfo.city, weatherInfo);
                        }
                    }
                    if (callback != null) {
                        callback.onResult(weatherCache);
                    }
                }
            }
        }
    };

    /**
     * onResult gets the live cache map; onEmpty signals that retries are exhausted or a retry was
     * refused.
     */
    public interface WeatherCallback {
        public void onResult(Map<String, CityWeatherInfo> weatherMap);

        public void onEmpty();
    }

    /**
     * After release, results from a task that was not cancelled in time reach no callback, because
     * it is nulled; exceptions during cleanup are ignored.
     */
    public void release() {
        try {
            if (weatherCache != null)
                weatherCache.clear();
            weatherCache = null;
            if (queryTask != null && queryTask.isRunning())
                queryTask.cancel(true);
            cities = null;
            retryCount = 0;
            callback = null;
        } catch (Exception e) {

        }
    }

    /**
     * queryTime is a System.currentTimeMillis value, compared against the 30-minute freshness
     * window in queryWeather.
     */
    public static class CityWeatherInfo {
        public byte alarmType;//预警类型
        public byte alarmLevel;//预警等级
        public String city;
        public long queryTime;

        @Override
        public String toString() {
            return "WeartherInfo{" +
                    "mCity='" + city + '\'' +
                    ", mAlarmType=" + alarmType +
                    ", mAlarmLevel=" + alarmLevel +
                    ", mQueryTime=" + queryTime +
                    '}';
        }
    }


}
