/*
 * Holds one location outcome. The constructor that takes a type builds a success with error code
 * 0, and the one that takes a code and message builds an error of type 0; both stamp wall-clock
 * and elapsed times from LocUtils. LocationEngine fills the package-private fields after
 * construction and calls setPosition, which keeps the raw coordinates for distance checks and
 * stores converted longitude and latitude for callers. copy and extrapolateFrom give the result
 * filter new objects, so the original result is not changed.
 */
package com.evrovan.map.loc;

import org.json.JSONObject;

import q.CoordConverter;
import q.LocUtils;

/**
 * 定位结果
 */
@SuppressWarnings({"deprecation", "unused"})
public class LocationResult {

    private final long timestamp;
    // elapsedTime is fixed at construction, survives copying, and is the clock that the filter's
    // speed check uses.
    private final long elapsedTime;
    private final byte type;
    byte locType;
    private final int errorCode;
    private final String errorMessage;


    // The raw server coordinates, used by distanceBetween and extrapolateFrom. convertedLng and
    // convertedLat stay 0 until a conversion succeeds.
    private double rawX;
    private double rawY;
    private Coord coordType;
    private double convertedLng = 0;
    private double convertedLat = 0;
    double altitude;
    boolean hasAltitude;

    float radius;
    float speed;
    float bearing;

    String region;
    String street;
    String poi;
    String adCode;

    int floor;

    JSONObject rawJson;

    // Set only on an extrapolated copy, where it points at the result that copy was made from.
    LocationResult parent;

    @Override
    protected Object clone() {
        // clone goes through the copy constructor, so it builds a new LocationResult instead of
        // using Object.clone.
        return this.copy();
    }

    LocationResult(byte type) {
        this.errorCode = 0;
        this.errorMessage = null;
        this.type = type;
        timestamp = LocUtils.currentTimeMillis();
        elapsedTime = LocUtils.elapsedRealtime();
    }

    LocationResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.type = 0;
        timestamp = LocUtils.currentTimeMillis();
        elapsedTime = LocUtils.elapsedRealtime();
    }

    /**
     * 拷贝
     *
     * @param other
     */
    private LocationResult(LocationResult other) {
        // Copies every field except parent; rawJson and the strings are shared, not duplicated.
        this.errorCode = other.errorCode;
        this.errorMessage = other.errorMessage;
        this.type = other.type;

        this.timestamp = other.timestamp;
        this.elapsedTime = other.elapsedTime;

        this.rawY = other.rawY;
        this.rawX = other.rawX;

        this.coordType = other.coordType;
        this.convertedLng = other.convertedLng;
        this.convertedLat = other.convertedLat;

        this.altitude = other.altitude;
        this.hasAltitude = other.hasAltitude;

        this.radius = other.radius;
        this.speed = other.speed;
        this.bearing = other.bearing;

        this.locType = other.locType;

        this.region = other.region;
        this.street = other.street;
        this.poi = other.poi;
        this.adCode = other.adCode;

        this.floor = other.floor;

        this.rawJson = other.rawJson;
    }

    int getErrorCode() {
        return this.errorCode;
    }

    String getErrorMessage() {
        return this.errorMessage;
    }

    @SuppressWarnings("WeakerAccess")
    boolean isError() {
        // isError looks only at the error code, so an error built with code 0 counts as a success.
        return this.errorCode != 0;
    }


    public long getTimestamp() {
        return this.timestamp;
    }

    long getElapsedTime() {
        return this.elapsedTime;
    }

    public byte getType() {
        return this.type;
    }

    public byte getLocType() {
        return this.locType;
    }


    public double getConvertedLat() {
        return this.convertedLat;
    }

    public double getConvertedLng() {
        return this.convertedLng;
    }

    public float getRadius() {
        return this.radius;
    }


    void setPosition(double x, double y, Coord coordType) {
        this.rawX = x;
        this.rawY = y;
        this.coordType = coordType;

        try {
            // GCJ02 and SG coordinates are converted by CoordConverter; any other coordType copies
            // x and y unchanged. A null or wrong-length array, or an exception, leaves the
            // converted values as they were.
            if (coordType == Coord.GCJ02) {
                double[] latlng = CoordConverter.convertGcj02(x, y);
                if (latlng != null && latlng.length == 2) {
                    this.convertedLng = latlng[0];
                    this.convertedLat = latlng[1];
                }
            } else if (coordType == Coord.SG) {
                double[] latlng = CoordConverter.convertSg(x, y);
                if (latlng != null && latlng.length == 2) {
                    this.convertedLng = latlng[0];
                    this.convertedLat = latlng[1];
                }
            } else {
                this.convertedLng = x;
                this.convertedLat = y;
            }
        } catch (Exception e) {
            // ignore
        }
    }


    static double distanceBetween(LocationResult a, LocationResult b) {
        // Distance is measured on the raw coordinates, not on the converted ones.
        return CoordConverter.distance(a.rawX, a.rawY, b.rawX, b.rawY);
    }

    static LocationResult extrapolateFrom(LocationResult a, LocationResult b) {
        // The copy keeps a's times, radius and other fields but takes b's raw position, converted
        // with a's coordType, and records a as its parent.
        LocationResult proxy = a.copy();

        proxy.setPosition(b.rawX, b.rawY, a.coordType);
        proxy.parent = a;

        return proxy;
    }

    protected LocationResult copy() {
        return new LocationResult(this);
    }

    @Override
    public String toString() {
        return "[SGLocation@" + this.timestamp + ", " + this.convertedLng + ", " + this.convertedLat + "]";
    }
}
