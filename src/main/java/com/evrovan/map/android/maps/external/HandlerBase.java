/*
 * Turns parsed external request parameters into actions on the map and pages of the main activity.
 * Each concrete handler implements handleParams and can use the two shared helpers here.
 * stopAutoMove switches the location button manager to browse. showPop builds a Poi from a
 * PointInfo and makes sure MainPage is current. It then posts the popup to the main thread and can
 * move the map to the point.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;

public abstract class HandlerBase {
    protected MainActivity mActivity;

    public HandlerBase(MainActivity activity) {
        mActivity = activity;
    }

    public abstract void handleParams(RequestParams params);

    /**
     * Subclasses call this before they move or zoom the map, so the view is left in the browse
     * state that gotoBrows sets.
     */
    protected void stopAutoMove() {
        LocBtnManager.getInstance().gotoBrows();
    }

    /**
     * Does nothing when there is no activity or when the point gives no coordinate. The point's
     * own mark name and address win, and oriName and oriAddr are used only where these are null.
     */
    void showPop(PointInfo point, String oriName, String oriAddr, boolean movePoint) {
        if (mActivity == null) {
            return;
        }
        final Coordinate coord = ExternalDataUtil.getCoordinate(point);
        if (coord != null) {
            stopAutoMove();
            String name = point.getMarkName();
            name = name != null ? name : oriName;
            String addr = point.getMarkAddr();
            addr = addr != null ? addr : oriAddr;
            // An empty name is replaced by the address, which is then cleared. For example, a null
            // name with address "X" becomes name "X" with a null address. A name that is still
            // empty falls back to the localized mark string.
            if (!ExternalDataUtil.isStrNotEmpty(name)) {
                name = addr;
                addr = null;
            }
            name = ExternalDataUtil.isStrNotEmpty(name) ? name : mActivity.getString(R.string.sogounav_common_mark);
            final Poi poi = new Poi();
            poi.setCoord(coord);
            poi.setName(name);
            Address addrObj = new Address();
            addrObj.setAddress(addr);
            poi.setAddress(addrObj);
            // During navigation this returns after stopAutoMove and after building the Poi. No
            // page switch, popup or map move happens in that case.
            if (LocationController.getInstance().isNaving()) {
                return;
            }
            Page curPage = SysUtils.getCurrentPage();
            // The page is switched only when some page is current and it is not MainPage. A null
            // current page starts nothing.
            if (curPage != null && !(curPage instanceof MainPage)) {
                SysUtils.startPage(MainPage.class, null);
            }
            // With a map move, the popup is set 500 ms later so the MainPage started above has
            // time to become current. The page is checked again inside.
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    // The catch keeps a failure in setting the popup from escaping the posted
                    // main-thread task.
                    try {
                        Page curPage = SysUtils.getCurrentPage();
                        if (curPage != null && curPage instanceof MainPage)
                            ((MainPage) curPage).setPopPoi(poi);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, movePoint ? 500 : 0);
            // Only a map move is wanted here, so the geometry coordinate is copied into an engine
            // coordinate. The map then jumps to it at the current center pixel.
            if (movePoint) {
                MapWrapperController ctrl = SysUtils.getMapCtrl();
                if (ctrl != null) {
                    com.evrovan.map.mobile.engine.core.Coordinate engineCoord = new com.evrovan.map.mobile.engine.core.Coordinate();
                    engineCoord.setX(coord.getX());
                    engineCoord.setY(coord.getY());
                    ctrl.moveTo(engineCoord, ctrl.getCenterPix(), false, 0, -1, null);
                }
            }
        }
    }
}
