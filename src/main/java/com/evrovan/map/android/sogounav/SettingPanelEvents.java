package com.evrovan.map.android.sogounav;

import com.evrovan.map.mobile.naviengine.CustomNaviMode;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;

/**
 * Hands the events of the setting panels (DayModeView, GasView, ATMView, MapStyleView, and the
 * guidance's BroadView, NavView and ProgressView) to the SettingParent that shows them: the close
 * button names its panel type, the choices go to the matching setter.
 */
public class SettingPanelEvents implements NaviEventListener {
    private final SettingParent parent;

    public SettingPanelEvents(SettingParent parent) {
        this.parent = parent;
    }

    @Override
    public void onTrafficChanged(int pageType) {
        parent.hideChildView(pageType);
    }

    @Override
    public void onSegmentChanged(int sceneMode) {
        parent.setNaviSceneMode(sceneMode);
    }

    @Override
    public void onRemainingDistanceChanged(int gasType) {
        parent.setGasType(gasType);
    }

    @Override
    public void onRemainingTimeChanged(int atmType) {
        parent.setATMType(atmType);
    }

    @Override
    public void onGpsStatusChanged(int layerMask) {
        parent.setPageMapStyle(layerMask);
    }

    @Override
    public void onSpeedChanged(int speed) {
        parent.setBroadcastType(speed);
    }

    @Override
    public void onLaneChanged(int bitMap) {
        parent.setNavviewDisplay(bitMap);
    }

    @Override
    public void onServiceAreaChanged(int type) {
    }

    @Override
    public void onProgressChanged(int distanceTPer) {
        parent.setProgressType(distanceTPer);
    }

    @Override
    public void onNaviModeChanged(CustomNaviMode naviMode) {
    }
}
