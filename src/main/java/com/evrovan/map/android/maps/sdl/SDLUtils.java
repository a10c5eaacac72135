/*
 * Shows the safety notice dialog and converts SDL GPSData into an Android Location in the map's
 * own coordinate system. transformGps treats the incoming position as GCJ-02 and converts it to
 * WGS-84, then into map coordinates, through LocationUtils. It then fills in altitude, speed,
 * bearing, accuracy and time from the same GPSData.
 */
package com.evrovan.map.android.maps.sdl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.smartdevicelink.proxy.rpc.GPSData;
import com.smartdevicelink.proxy.rpc.enums.CompassDirection;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.utils.LocationUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SDLUtils {
    private static final boolean isGCJ02 = true;
    /**
     * Uses the main activity as the dialog context; the single button only dismisses the dialog.
     */
    public static void showSafeDialog(){
        final Context context = SysUtils.getMainActivity();
        Dialog dialog = new CommonDialog.Builder(context)
                .setTitle(R.string.sogounav_ford_dialog_title)
                .setMessage(R.string.sogounav_ford_dialog_info_safe)
                .setPositiveButton(R.string.sogounav_ford_dialog_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Null input returns null.
     */
    public static Location transformGps(GPSData gpsData){
        if(gpsData == null){
            return null;
        }
        double[] tempPoint = new double[2];
        if(outOfChina(gpsData.getLongitudeDegrees(),gpsData.getLatitudeDegrees())){
            // outside China the position falls back to a fixed default point
            tempPoint[0] = 121.51016235;
            tempPoint[1] = 31.23420906;
            tempPoint = LocationUtils.gcj02ToWGS84(tempPoint[0], tempPoint[1]);
        }else{
            tempPoint = LocationUtils.gcj02ToWGS84(gpsData.getLongitudeDegrees(), gpsData.getLatitudeDegrees());
        }
        // Both branches feed this second conversion, so the fallback point is converted the same
        // way as a real fix.
        tempPoint = LocationUtils.wgs84ToSogou(tempPoint[0],tempPoint[1]);
        Location result = new Location(LocationManager.GPS_PROVIDER);
        result.setLongitude(tempPoint[0]);
        result.setLatitude(tempPoint[1]);
        // A missing altitude or speed becomes 0; for example, a speed of 36 km/h gives 10 m/s.
        result.setAltitude(gpsData.getAltitude() == null ? 0 : gpsData.getAltitude().doubleValue());
        // speed arrives in km/h, Location expects m/s
        result.setSpeed(gpsData.getSpeed() == null ? 0 : gpsData.getSpeed().floatValue()/3.6f);
        float bearing = 0;
        CompassDirection compassDirection = gpsData.getCompassDirection();
        // The compass direction takes priority and maps in 45-degree steps, e.g. SOUTHWEST gives
        // 225. The heading is used only when there is no direction, and the bearing stays 0 if
        // both are missing or the enum value is unlisted.
        if(compassDirection != null){
            switch (compassDirection){
                case NORTH:
                    bearing = 0;
                    break;
                case NORTHEAST:
                    bearing = 45;
                    break;
                case EAST:
                    bearing = 90;
                    break;
                case SOUTHEAST:
                    bearing = 135;
                    break;
                case SOUTH:
                    bearing = 180;
                    break;
                case SOUTHWEST:
                    bearing = 225;
                    break;
                case WEST:
                    bearing = 270;
                    break;
                case NORTHWEST:
                    bearing = 315;
                    break;
                default:
                    break;
            }
        }else if(gpsData.getHeading() != null){
            bearing = gpsData.getHeading().floatValue();
        }
        result.setBearing(bearing);
        // An accuracy of -1 is stored as given.
        result.setAccuracy(-1f);

        // Any exception while reading the time fields is printed, and the Location keeps its
        // default time.
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"), Locale.CHINA);
            calendar.set(gpsData.getUtcYear(), gpsData.getUtcMonth()-1, gpsData.getUtcDay(),
                    gpsData.getUtcHours(), gpsData.getUtcMinutes(), gpsData.getUtcSeconds() );
            calendar.add(Calendar.HOUR_OF_DAY, 8);
            result.setTime(calendar.getTimeInMillis());;
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A point counts as inside only if its longitude is within 72.004 to 137.8347 and its latitude
     * within 0.8293 to 55.8271, boundaries included. For example, (121.5, 31.2) is inside, while
     * (139.7, 35.7) is outside because its longitude is too large.
     */
    public static boolean outOfChina(double lon,double lat){
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }
}
