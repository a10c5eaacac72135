/*
 * Holds the shared base for the external request handlers. It keeps the `MainActivity` they act on
 * and a method that turns a `PointInfo` into a titled `Poi` bubble on the main page, optionally
 * recentring the map on it. Subclasses call `stopLocating` before changing the map, so location
 * tracking does not pull the view away from the requested place.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.org.chromium.ui.R;

public abstract class ExternalRequestHandler {
    protected MainActivity mainActivity;

    public ExternalRequestHandler(MainActivity ctx) {
        this.mainActivity = ctx;
    }

    /**
     * Label values carried by the point win over `markName` and `markAddress`. A point whose
     * coordinate cannot be converted shows nothing. When `mapMoved` is true, the map is recentred
     * on the point and the bubble is shown 500 ms later. Otherwise the bubble is scheduled with no
     * delay and the map stays put.
     */
    void showPointInfo(final PointInfo p, final String markName, final String markAddress, boolean mapMoved) {
        if (mainActivity == null) {
            return;
        }

        final Coordinate coord = MapPointUtils.toCoordinate(p);
        if (coord != null) {
            stopLocating();

            String name = markName;
            String address = markAddress;

            String tempName = p.getMarkName();
            if (tempName != null) {
                name = tempName;
            }
            String tempAddr = p.getMarkAddr();
            if (tempAddr != null) {
                address = tempAddr;
            }

            String title = name;
            String desc = address;
            // Title fallback: name null and address "X" gives title "X" with no description. If
            // both are blank, the localized default mark text becomes the title.
            if (!MapPointUtils.isNotBlank(title)) {
                title = desc;
                desc = null;
            }
            if (!MapPointUtils.isNotBlank(title)) {
                title = mainActivity.getString(R.string.sogounav_common_mark);
            }

            final Poi poi = new Poi();
            poi.setCoord(coord);
            poi.setName(title);
            Address addr = new Address();
            addr.setAddress(desc);
            poi.setAddress(addr);

            // During navigation the request is dropped after the `Poi` is built, so no page
            // switch, bubble or map move happens.
            if (LocationController.getInstance().isNavigating()) {
                return;
            }

            // Any other current page is replaced by `MainPage`. A null current page is left alone,
            // and the runnable then finds no `MainPage` and shows nothing.
            Page page = MapUtils.getCurrentPage();
            if (page != null
                    && !(page instanceof MainPage)) {
                MapUtils.openPage(MainPage.class, null);
            }

            //如果执行了地图移动，延迟显示泡泡
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // The current page is checked inside the runnable because the main page
                    // opened above becomes current only later. Errors here are only logged.
                    try {
                        Page page = MapUtils.getCurrentPage();
                        if (page instanceof MainPage) {
                            MainPage mainPage = (MainPage) page;
                            mainPage.onMapPoiClick(poi);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, mapMoved ? 500L : 0L);

            // This `moveTo` runs right after the runnable is scheduled, while the runnable waits
            // 500 ms in this case. The engine needs its own `Coordinate` type, so x and y are
            // copied over.
            if (mapMoved) {
                //调整地图中心
                MapWrapper mapWrapper = MapUtils.getMapController2();
                if (mapWrapper != null) {
                    com.evrovan.map.mobile.engine.core.Coordinate mcCoord = new com.evrovan.map.mobile.engine.core.Coordinate();
                    mcCoord.setX(coord.getX());
                    mcCoord.setY(coord.getY());
                    mapWrapper.moveTo(mcCoord, mapWrapper.getCenterPixel(), false, 0L, -1, null);
                }
            }
        }
    }

    /**
     * Puts the location manager into browse mode so the map is no longer driven by the device
     * position.
     */
    protected void stopLocating() {
        MapLocationManager.getInstance().browse();
    }
}
