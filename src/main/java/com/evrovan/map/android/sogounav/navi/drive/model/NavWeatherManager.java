/*
 * Announces weather for the destination city by voice during navigation, then shows it on the page
 * once the announcement has actually been spoken. A main-looper Handler drives the polling: each
 * TIME_TICK message runs requestWeather, which reads the last location, converts it and starts an
 * async query. Success queues the next poll and passes the result to handleWeatherResult, and
 * failures retry through checkWeatherChange. weatherState is the shared cache: it holds the last
 * result, the destination city it was fetched for (stored via setUpdateTime), the spoken text
 * (stored via setCityName) and a ready flag that lets cached text play once. A TTS callback,
 * registered by setActive and cleared by stop, watches the spoken text to trigger the on-screen
 * panel.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.asynctasks.CarMachineWeatherQueryTask;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.WeatherInfo;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.util.List;

public class NavWeatherManager {

    /**
     * Messages are dispatched on the main thread, so requestWeather always starts there; only
     * TIME_TICK is acted on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_TICK) {
                requestWeather();
            }
        }
    };
    /**
     * Used as the message code, not as a delay; the delays are passed separately to
     * sendEmptyMessageDelayed.
     */
    private static final int TIME_TICK = 2000;

    private NavPage navPage;

    private WeatherInfo weatherState = new WeatherInfo();

    /**
     * Counts consecutive failed queries; it is reset to 0 on success and after the retries run
     * out.
     */
    private int retryCount;
    public NavWeatherManager(@NonNull NavPage navPage) {
        this.navPage = navPage;
    }

    public void stop(){
        NavTtsPlayer.getInstance().setCallback(null);
        handler.removeMessages(TIME_TICK);
    }

    /**
     * The callback is only registered when active is true; passing false leaves any earlier
     * registration in place but clears the ready flag, so no cached text is replayed.
     */
    public void setActive(boolean active) {
        if (active) {
            NavTtsPlayer.getInstance().setCallback(locationListener);
        }
        weatherState.setReady(active);
        checkWeatherChange();
    }

    private void checkWeatherChange() {
        // When the cached result was fetched for the current destination city, it is replayed;
        // otherwise a fresh query is queued 1 second out, replacing any pending poll.
        if (weatherState.isValid()) {
            String endCity = getDestinationCity(navPage.routeInfo);
            if (endCity.equals(weatherState.getUpdateTime())) {
                applyCachedWeather();

            } else {
                handler.removeMessages(TIME_TICK);
                handler.sendEmptyMessageDelayed(TIME_TICK, 1_000);
            }
        }
    }

    private void applyCachedWeather() {
        // The flag is cleared before playing, so the cached text plays at most once each time it
        // is marked ready.
        if (weatherState.isReady()) {
            weatherState.setReady(false);
            if (weatherState.getCityName() != null) {
                navPage.getNaviController().playGuide(weatherState.getCityName(), 30, 0, 60);
            }
        }
    }

    private void requestWeather() {
        Coordinate coord;
        // If the locator chain throws, this round is dropped and the next regular tick is scheduled.
        try {
            com.evrovan.map.mobile.engine.core.Coordinate location = LocationController.getLastLocation().getLocation();
            coord = new Coordinate((float) location.getX(), (float) location.getY());
        } catch (Exception e) {
            scheduleNextUpdate();
            return;
        }
        // Converts the position to latitude/longitude and then through CoordTransform.toC2; the
        // query sends that pair as floats.
        double[] xy = CoordTransform.toLatLon(coord.getX(), coord.getY());
        xy = CoordTransform.toC2(xy[0], xy[1]);
        String vin = CarMachineUtils.getCarMachineVin();
        // An empty VIN is replaced by the literal "test" so the parameters still carry a value.
        if (EmptyUtils.isEmpty(vin)) {
            vin = "test";
        }
        CarMachineGetWeatherQueryParams params = new CarMachineGetWeatherQueryParams(vin, (float) xy[0], (float) xy[1]);
        params.setHeaders(CarMachineUtils.buildHeaders(false));
        new CarMachineWeatherQueryTask(MapUtils.getMainActivity())
                .setCallback(new DialogAsyncTask.Callback2<CarMachineGetWeatherQueryResult>() {
                    @Override
                    protected void onResult2(String tag, CarMachineGetWeatherQueryResult result) {
                        super.onResult2(tag, result);
                        Logger2.debug(tag, "请求结果:" + result);
                        // A null result is routed into onError so it counts toward the retry
                        // limit.
                        if (result == null) {
                            onError("server error", new Throwable("weather result is null"));
                            return;
                        }
                        // Only code "0" counts as success: retries reset, the next regular poll is
                        // queued, and then the result is processed.
                        if ("0".equals(result.getCode())) {
                            retryCount = 0;
                            scheduleNextUpdate();
                            handleWeatherResult(result);
                        } else {
                            onError("server error", new Throwable(result.toString()));
                        }
                    }

                    @Override
                    protected void onError(String tag, Throwable error) {
                        super.onError(tag, error);
                        Logger2.errorWithCause(tag, "返回错误", error);
                        // Trace from retryCount 0: failures one to three raise it to 1, 2 and 3
                        // and each goes back through checkWeatherChange; the fourth consecutive
                        // failure resets it, queues a regular poll and replays any ready cached
                        // text.
                        if (retryCount < 3) {
                            retryCount++;
                            checkWeatherChange();
                        } else {
                            retryCount = 0;
                            scheduleNextUpdate();
                            applyCachedWeather();
                        }
                    }
                })
                .startTask(params);
    }

    private void scheduleNextUpdate() {
        handler.removeMessages(TIME_TICK);
        // Polls every 5 minutes when logging is enabled and every 10 minutes otherwise; the
        // pending tick is removed first so only one is ever queued.
        if (Global.logEnabled) {
            handler.sendEmptyMessageDelayed(TIME_TICK, 5 * 60_000);
        } else {
            handler.sendEmptyMessageDelayed(TIME_TICK, 10 * 60_000);
        }
    }

    private void handleWeatherResult(CarMachineGetWeatherQueryResult result) {
        if (result == null) {
            return;
        }
        // Integer.valueOf throws NumberFormatException on a non-numeric code; the success path
        // only reaches here with code "0".
        if (Integer.valueOf(result.getCode()) != 0) {
            return;
        }
        CarMachineGetWeatherQueryResult old = weatherState.getWeatherResult();
        String endCity = getDestinationCity(navPage.routeInfo);
        // The same weather code for the same destination city counts as unchanged and only replays
        // ready cached text; any change rebuilds the text and speaks it at once.
        if (old != null && old.getWeatherCode() == result.getWeatherCode() && endCity.equals(weatherState.getUpdateTime())) {
            applyCachedWeather();

        } else {
            weatherState.setWeatherResult(result);
            weatherState.setUpdateTime(endCity);
            // Marked not ready because it is played right below; only a later setActive(true)
            // allows a replay.
            weatherState.setReady(false);
            // Example: city X, temperature 25 and description D give "X当前温度25℃，D"; this whole
            // string is what setCityName stores and what the TTS callback later matches.
            StringBuffer sb = new StringBuffer()
                    .append(endCity)
                    .append("当前温度").append(result.getTemperature()).append("℃").append("，")
                    .append(result.getSimpleDesc());
            weatherState.setCityName(sb.toString());

            navPage.getNaviController().playGuide(weatherState.getCityName(), 30, 0, 60);
        }
    }

    /**
     * Tries, in order, the end POI city, the end city name, the end address city and the last
     * admin region (alias preferred), each step running only if the value so far is empty. When
     * routeInfo or its end POI data is null, the non-empty placeholder stays and is returned
     * without trying the later steps.
     */
    private static String getDestinationCity(RouteInfo routeInfo) {
        String endCity = "目的地城市";
        if (routeInfo != null) {
            if (routeInfo.getEndPoiData() != null) {
                endCity = routeInfo.getEndPoiData().getCity();
            }
            if (EmptyUtils.isEmpty(endCity) && routeInfo.getEnd() != null) {
                endCity = routeInfo.getEnd().getCityName();
            }
            if (EmptyUtils.isEmpty(endCity) && routeInfo.getEnd() != null && routeInfo.getEnd().getAddress() != null) {
                endCity = routeInfo.getEnd().getAddress().getCity();
            }
            if (EmptyUtils.isEmpty(endCity)) {
                List<RouteProtoc.AdminRegion> regionList = routeInfo.getRegionList();
                if (regionList != null && regionList.size() > 0) {
                    RouteProtoc.AdminRegion region = regionList.get(regionList.size() - 1);
                    endCity = region.hasCityAlias() ? region.getCityAlias() : region.getCity();
                }
            }
        }
        // A null left after every step falls back to the placeholder, so callers can call equals
        // on the result.
        return endCity != null ? endCity : "目的地城市";
    }

    private NavTtsPlayer.PlayCallback locationListener = new NavTtsPlayer.PlayCallback() {
        @Override
        public void onText(String text) {
            // Fires when spoken text contains the stored announcement; clearing it right away
            // means the panel shows once per announcement, and the posted runnable only reads the
            // city and the result.
            if (EmptyUtils.isNotEmpty(weatherState.getCityName())
                    && EmptyUtils.isNotEmpty(text) && text.contains(weatherState.getCityName())) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        navPage.showWeatherInfo(weatherState.getUpdateTime(), weatherState.getWeatherResult());
                    }
                });
                weatherState.setCityName(null);
            }
        }
    };
}
