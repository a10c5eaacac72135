package com.evrovan.map.android.maps.mapview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.org.chromium.ui.R;

/**
 * The images of the own-position marker, by kind: GPS with heading, weak GPS, network position.
 * The blinking marker switches between the normal and highlight state of a kind.
 */
public class MapGpsView {

    public enum GpsViewStateType {
        /** GPS fix with heading */
        common_location_normal, common_location_highlight,
        /** weak GPS signal */
        common_location_arrowweak_normal, common_location_arrowweak_highlight,
        /** network position, without heading */
        common_location_position_normal, common_location_position_highlight
    }

    private static MapGpsView sInstance;

    public static synchronized MapGpsView getInstance() {
        if (sInstance == null) {
            sInstance = new MapGpsView();
        }
        return sInstance;
    }

    public static synchronized void clearInstance() {
        sInstance = null;
    }

    private MapGpsView() {
    }

    /** Nothing is cached; each call gives a new image, as the map recycles the one it had. */
    public void reset() {
    }

    /** A new bitmap for the map's point; the map recycles the previous one. */
    public Bitmap getBitmap(GpsViewStateType type) {
        return BitmapFactory.decodeResource(MapUtils.getApplication().getResources(), resourceOf(type));
    }

    public Bitmap getGPSBitMap(GpsViewStateType type) {
        return getBitmap(type);
    }

    private static int resourceOf(GpsViewStateType type) {
        switch (type) {
            case common_location_arrowweak_normal:
            case common_location_arrowweak_highlight:
                return R.drawable.sogounav_nav_progress_gps;
            case common_location_position_normal:
            case common_location_position_highlight:
                return R.drawable.sogounav_navi_progress_loc;
            default:
                return R.drawable.sogounav_navi_real_location;
        }
    }
}
