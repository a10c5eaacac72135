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
    public void onPanelClosed(int pageType) {
        parent.hideChildView(pageType);
    }

    @Override
    public void onSceneModeChanged(int sceneMode) {
        parent.setNaviSceneMode(sceneMode);
    }

    @Override
    public void onGasTypeChanged(int gasType) {
        parent.setGasType(gasType);
    }

    @Override
    public void onAtmTypeChanged(int atmType) {
        parent.setATMType(atmType);
    }

    @Override
    public void onMapLayersChanged(int layerMask) {
        parent.setPageMapStyle(layerMask);
    }

    @Override
    public void onBroadcastModeChanged(int broadcastMode) {
        parent.setBroadcastType(broadcastMode);
    }

    @Override
    public void onNavViewDisplayChanged(int displayMask) {
        parent.setNavviewDisplay(displayMask);
    }

    @Override
    public void onPanelRequested(int pageType) {
    }

    @Override
    public void onProgressTypeChanged(int progressType) {
        parent.setProgressType(progressType);
    }

    @Override
    public void onNaviModeChanged(CustomNaviMode naviMode) {
    }
}
