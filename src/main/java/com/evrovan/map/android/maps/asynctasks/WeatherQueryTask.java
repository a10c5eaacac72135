/*
 * Queries weather for an optional city and the current position through the weather service, then
 * passes the outcome to every registered WeatherCallback. The result also stays in the public
 * weatherResult field; errors go to onError and cancellation to onFinished.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气查询异步任务
 *
 */
public class WeatherQueryTask extends DialogAsyncTask<Void, Void, WeatherQueryResult> {
    private WeatherQueryParams queryParams;
    public interface WeatherCallback {
        public void onResult(WeatherQueryResult result, boolean mFromCache);
        public void onFinished();
        public void onError(Throwable throwable);
    }
    /**
     * Listeners are notified in the order they were added, so they must register through
     * setCallback before the task completes.
     */
    private List<WeatherCallback> listeners = new ArrayList<WeatherQueryTask.WeatherCallback>();
    public WeatherQueryResult weatherResult;

    public WeatherQueryTask(Context ctx, String city, Coordinate position) {
        super(ctx, false, true);

        queryParams = new WeatherQueryParams();
        // The city is set only when it is not empty, while the position is set as given.
        if (!EmptyUtils.isEmpty(city)) {
            queryParams.setCity(city);
        }
        queryParams.setCurPosition(position);
    }

    @Override
    protected WeatherQueryResult runQuery(Void... params) {
        WeatherQueryResult result = (WeatherQueryResult) ServiceLocator.getWeatherService().query(queryParams);
        return result;
    }

    protected void onResultReady(WeatherQueryResult result) {
        super.onResultReady(result);

        if (listeners != null) {
            for (WeatherCallback l : listeners) {
                // Results from a live query are always flagged as not from cache.
                l.onResult(result, false);
            }
        }

        // Stored after the callbacks run, so a listener that reads weatherResult during onResult
        // still sees the earlier value.
        weatherResult = result;
    }

    @Override
    protected void onErrorReceived(Throwable throwable) {
        super.onErrorReceived(throwable);

        if(listeners != null) {
            for (WeatherCallback l : listeners) {
                l.onError(throwable);
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if(listeners != null) {
            for (WeatherCallback l : listeners) {
                l.onFinished();
            }
        }
    }

    public void setCallback(WeatherCallback l) {
        if(listeners == null) {
            listeners = new ArrayList<WeatherQueryTask.WeatherCallback>();
        }

        // Duplicate registrations are ignored, so each listener gets each event at most once.
        if(!listeners.contains(l)) {
            listeners.add(l);
        }
    }
}
