/*
 * Supplies the drive navigation engine's NaviInfoAdapter hooks by forwarding each one to an
 * app-wide static source. These are the shared drive scheme query from ComponentHolder, the
 * current location from LocationController, the template version from Preference, and log calls to
 * the NavLogCallBackImpl singleton. It keeps no state of its own, so each call reads the source's
 * latest value.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.android.maps.listener.NavLogCallBackImpl;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.Preference;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryImpl;
import com.evrovan.map.navi.drive.NaviInfoAdapter;

public class DriveNaviInfoAdapter extends NaviInfoAdapter {

    @Override
    public DriveQueryImpl getDriveQueryImpl() {
        return ComponentHolder.getDriveSchemeQuery();
    }

    @Override
    public LocationInfo getCurrentLocInfo() {
        return LocationController.getCurrentLocationInfo();
    }

    @Override
    public int getNaviTemplateVersion() {
        return Preference.getNaviTemplateVersion();
    }

    @Override
    public void sendNaviLog(int errType, int errCode, String errInfo) {
        NavLogCallBackImpl.getInstance().onNaviLogCallback(errType, errCode, errInfo);
    }
}
