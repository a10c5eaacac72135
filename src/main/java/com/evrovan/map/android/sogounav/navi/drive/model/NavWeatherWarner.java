/*
 * Turns weather-alarm results for cities into one spoken warning during navigation. A main-thread
 * handler takes a String array of cities from messages with what 33 and sends it to a
 * WeatherAlarmQuery that is created once and reused. onResult builds the sentence and plays it
 * only while navigating on a NavPage, keeping it in pendingTts until the TTS player reports that
 * text as spoken. onEmpty replays the kept sentence once when needReplayTts is set.
 * stopWeatherQuery releases the query, drops the TTS callback and removes queued messages.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Map;

/**
 * 导航页面天气预警功能处理类
 */

public class NavWeatherWarner {

    private NavPage navPage;

    private WeatherAlarmQuery weatherQuery;
    /**
     * Last warning handed to TTS that has not yet been reported as spoken; replayTts plays this
     * value.
     */
    private String pendingTts;
    /**
     * One-shot flag set from outside; replayTts clears it, so one call to setNeedReplayTts allows
     * at most one replay.
     */
    private boolean needReplayTts;

    /**
     * Runs on the main looper. A message whose obj is not a String array makes the cast fail; the
     * exception is caught and logged, and no query is made.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 33:
                    //开始获取城市
                    try {
                        String[] citys = (String[]) msg.obj;
                        requestWeather(citys);
                    } catch (Exception e) {
                        Logger2.info("NavMultiWeather","获取城市信息出错");
                    }
                    break;
            }
        }
    };

    private int lastCityIndex = -1;

    /**
     * Empty results produce no speech. onEmpty does not build a warning; it only tries a replay.
     */
    private WeatherAlarmQuery.WeatherCallback weatherCallback = new WeatherAlarmQuery.WeatherCallback() {
        @Override
        public void onEmpty() {
            replayTts();
        }

        @Override
        public void onResult(Map<String, WeatherAlarmQuery.CityWeatherInfo> result) {
            Logger2.error("NavMultiWeather", "result:" + result);
            if (result == null || result.size() == 0){
                return;
            }
            StringBuilder cityWarn = new StringBuilder();
            String tts = "";
            for (Map.Entry<String, WeatherAlarmQuery.CityWeatherInfo> rs : result.entrySet()) {
                Logger2.error("NavMultiWeather", "result:" + rs);
                // Only entries with a non-negative alarm type and a known weather name are spoken,
                // so types outside 0 to 4 are skipped. For example, {A: type 1, level 2} gives
                // "A有大雾橙色预警,请注意行车安全。".
                if (rs.getValue().alarmType >= 0) {
                    String cityName = rs.getKey();
                    String warn = getWeatherName(rs.getValue().alarmType);

                    if (EmptyUtils.isNotEmpty(warn) && EmptyUtils.isNotEmpty(cityName)) {
                        // An unknown level gives an empty color, and the entry is still included
                        // without a color word.
                        String color = getWarningColorName(rs.getValue().alarmLevel);
                        if (cityWarn.length() > 0) {
                            cityWarn.append(",");
                        }
                        cityWarn.append(cityName).append("有").append(warn).append(color).append("预警");
                    }
                }
            }
            if (EmptyUtils.isNotEmpty(cityWarn.toString())) {
                tts = cityWarn.append(",请注意行车安全。").toString();
                Logger2.error("NavMultiWeather", "processNavWeatherBroadCast>>> ttsPlay= " + tts);
            } else {
                return;
            }
            Page cur = MapUtils.getCurrentPage();
            // The callback is registered and pendingTts set before playTip, so the text reported
            // back can be matched against the sentence.
            if (LocationController.getInstance().isNavigating() && cur instanceof NavPage) {
                NavTtsPlayer.getInstance().setCallback(ttsListener);
                pendingTts = tts;
                ((NavPage) cur).playTip(tts, 30, 0, 120);
            }
        }

    };

    /**
     * pendingTts is cleared once any reported text contains it, so a later replay will not repeat
     * a warning that was already heard.
     */
    private NavTtsPlayer.PlayCallback ttsListener = new NavTtsPlayer.PlayCallback() {


        @Override
        public void onText(String text) {
            if (EmptyUtils.isNotEmpty(pendingTts) && EmptyUtils.isNotEmpty(text)) {
                if (text.contains(pendingTts)) {
                    pendingTts = null;
                }
            }
        }

    };

    public NavWeatherWarner(NavPage navPage) {
        this.navPage = navPage;
    }

    /**
     * Removing queued messages with what 33 stops the handler from starting a new query after the
     * stop.
     */
    public void stopWeatherQuery() {
        if (weatherQuery != null){
            weatherQuery.release();
            weatherQuery = null;
        }
        NavTtsPlayer.getInstance().setCallback(null);
        handler.removeMessages(33);
    }


    private void requestWeather(String[] citys) {
        if (navPage == null) {
            return;
        }

        Logger2.info("NavMultiWeather","get weather");
        // The query is created on first use and kept until stopWeatherQuery releases it.
        if (weatherQuery == null) {
            weatherQuery = new WeatherAlarmQuery(weatherCallback);
        }
        weatherQuery.queryWeather(citys);
    }

    public void setNeedReplayTts(boolean needReplayTts) {
        this.needReplayTts = needReplayTts;
    }

    /**
     * Plays through the navi controller, not through playTip, and only when the flag is set and a
     * warning is still pending.
     */
    private void replayTts() {
        Logger2.info("NavMultiWeather","isNeedRePlayTts:" + needReplayTts + " ttsCache:" + pendingTts);
        if (needReplayTts) {
            needReplayTts = false;
            if (pendingTts != null) {
                navPage.getNaviController().playGuide(pendingTts, 30, 0, 120);
            }
        }
    }

    /**
     * Codes 0 to 4 map to weather names and anything else gives an empty string, which makes
     * onResult skip that city.
     */
    private String getWeatherName(byte type) {
        String name = "";
        switch (type) {
            case 0:
                name = "霾";
                break;
            case 1:
                name = "大雾";
                break;
            case 2: //暴雨
                name = "暴雨";
                break;
            case 3: //大雪
                name = "大雪";
                break;
            case 4:
                name = "雷雨";
                break;
        }

        return name;

    }

    /**
     * Levels 0 to 3 map to the blue, yellow, orange and red warning colors, and any other level
     * gives an empty string.
     */
    private String getWarningColorName(byte level) {
        String color = "";
        switch (level) {
            case 0: //蓝色
                color = "蓝色";
                break;
            case 1:
                color = "黄色";
                //黄色
                break;
            case 2:
                color = "橙色";
                break;
            case 3:
                color = "红色";
                break;
        }
        return color;
    }

}
