/*
 * Callback told when a CityPack's speech type or status changes, and when no tasks remain running.
 */
package com.evrovan.map.mobile.navispeech;

import com.evrovan.map.mobile.citypack.domain.CityPack;

public interface NaviSpeechServiceListener {
    public void naviSpeechTypeChanged(CityPack cityPack);
    public void naviSpeechStatusChanged(CityPack cityPack, int status);
    public void noRemainTasksRunning();
}
