/*
 * Declares callbacks, one per navigation setting. Each passes its new value as an int, except the
 * navi mode change, which passes a CustomNaviMode object.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.mobile.naviengine.CustomNaviMode;

public interface NaviEventListener {
    void onBroadcastModeChanged(int broadcastMode);

    void onNavViewDisplayChanged(int displayMask);

    void onMapLayersChanged(int layerMask);

    void onPanelClosed(int panelType);

    void onPanelRequested(int panelType);

    void onProgressTypeChanged(int progressType);

    void onNaviModeChanged(CustomNaviMode naviMode);

    void onGasTypeChanged(int gasType);

    void onAtmTypeChanged(int atmType);

    void onSceneModeChanged(int sceneMode);

}
