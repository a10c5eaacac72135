package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.mobile.naviengine.CustomNaviMode;

public interface NaviEventListener {
    void onSpeedChanged(int speed);

    void onLaneChanged(int bitMap);

    void onGpsStatusChanged(int status);

    void onTrafficChanged(int trafficPer);

    void onServiceAreaChanged(int type);

    void onProgressChanged(int distanceTPer);

    void onNaviModeChanged(CustomNaviMode naviMode);

    void onRemainingDistanceChanged(int remainingDistanceValue);

    void onRemainingTimeChanged(int remainingTimeValue);

    void onSegmentChanged(int linkId);

}
