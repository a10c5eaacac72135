package com.evrovan.map.loc;

import android.location.Location;

import org.json.JSONObject;

import o.LocRequestResult;

/**
 * What one network-location request carries. The setters are named as LocationEngine fills them;
 * the comments say what each one receives there.
 */
class LocationRequestData {

    LocRequestResult scanResult;
    int cellType;
    int regionCode;
    int cellId;
    String deviceId;
    String imei;
    String model;
    byte[] uuid;
    String networkOperator;
    int networkType;
    String simOperator;
    boolean roaming;
    String appKey;
    String appVersion;
    String packageName;
    JSONObject cellInfo;
    JSONObject wifiInfo;

    /** The last GPS fix and the last network fix the app got, or null. */
    Location cellLocation;
    Location neighbourLocation;
    Coord coordType;
    byte locType;

    void setScanResult(LocRequestResult scanResult) {
        this.scanResult = scanResult;
    }

    /** The phone type. */
    void setLocType(int cellType) {
        this.cellType = cellType;
    }

    void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    void setCellId(int cellId) {
        this.cellId = cellId;
    }

    /** The device id. */
    void setWifiBssid(String deviceId) {
        this.deviceId = deviceId;
    }

    void setImei(String imei) {
        this.imei = imei;
    }

    /** The device model. */
    void setSsid(String model) {
        this.model = model;
    }

    /** The SDK's install uuid. */
    void setIpAddress(byte[] uuid) {
        this.uuid = uuid;
    }

    /** MCC+MNC of the serving network. */
    void setRawRequest(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    /** MCC+MNC of the SIM. */
    void setMacAddress(String simOperator) {
        this.simOperator = simOperator;
    }

    /** Whether the phone is roaming. */
    void setGpsEnabled(boolean roaming) {
        this.roaming = roaming;
    }

    /** The app key. */
    void setAccessPointData(String appKey) {
        this.appKey = appKey;
    }

    /** The app version. */
    void setBluetoothData(String appVersion) {
        this.appVersion = appVersion;
    }

    /** The app package name. */
    void setSensorData(String packageName) {
        this.packageName = packageName;
    }

    void setCellInfoSet(JSONObject cellInfo) {
        this.cellInfo = cellInfo;
    }

    /** The connected wifi. */
    void setLocationInfo(JSONObject wifiInfo) {
        this.wifiInfo = wifiInfo;
    }
}
