package com.evrovan.map.android.sogounav.gps;

/**
 * One fix as the TBox sends it (TboxLocationClient fills it): time in milliseconds, bearing in
 * degrees, speed in km/h, latitude and longitude in degrees, altitude in metres.
 */
public class GpsInfo {
    public long mGpsTime;
    public int mGpsStatus;
    public float mGpsBearing;
    public float mGpsSpeed;
    public float mGpsPdop;
    public float mGpsHdop;
    public float mGpsVdop;
    public double mGpsLatitude;
    public double mGpsLongitude;
    public int mGpsAltitude;

    @Override
    public String toString() {
        return "GpsInfo{time=" + mGpsTime + ", status=" + mGpsStatus + ", bearing=" + mGpsBearing
                + ", speed=" + mGpsSpeed + ", pdop=" + mGpsPdop + ", hdop=" + mGpsHdop + ", vdop=" + mGpsVdop
                + ", lat=" + mGpsLatitude + ", lon=" + mGpsLongitude + ", alt=" + mGpsAltitude + '}';
    }
}
