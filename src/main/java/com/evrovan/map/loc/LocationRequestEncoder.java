package com.evrovan.map.loc;

import android.location.Location;
import android.net.wifi.ScanResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a request as the JSON text of the "data" form field:
 * {"coord": "SG", "loctype": n, "device": {...}, "app": {...}, "cell": {"type", "region", "id",
 * "operator", "networkType", "sim", "roaming", "info"}, "wifi": {"connected": {...},
 * "scan": [{"bssid", "ssid", "rssi"}...]}, "gps": {"lng", "lat", "acc", "time"},
 * "network": {...}}. Parts that are unknown are left out.
 */
class LocationRequestEncoder {

    private final LocationRequestData data;

    LocationRequestEncoder(LocationRequestData data) {
        this.data = data;
    }

    /** The JSON text, or null when it cannot be built. */
    String buildRequest() {
        try {
            JSONObject json = new JSONObject();
            json.put("coord", data.coordType != null ? data.coordType.name() : Coord.SG.name());
            json.put("loctype", data.locType);

            JSONObject device = new JSONObject();
            device.put("id", data.deviceId);
            device.put("imei", data.imei);
            device.put("model", data.model);
            device.put("uuid", hex(data.uuid));
            json.put("device", device);

            JSONObject app = new JSONObject();
            app.put("key", data.appKey);
            app.put("version", data.appVersion);
            app.put("package", data.packageName);
            json.put("app", app);

            JSONObject cell = new JSONObject();
            cell.put("type", data.cellType);
            cell.put("region", data.regionCode);
            cell.put("id", data.cellId);
            cell.put("operator", data.networkOperator);
            cell.put("networkType", data.networkType);
            cell.put("sim", data.simOperator);
            cell.put("roaming", data.roaming);
            if (data.cellInfo != null) {
                cell.put("info", data.cellInfo);
            }
            json.put("cell", cell);

            JSONObject wifi = new JSONObject();
            if (data.wifiInfo != null) {
                wifi.put("connected", data.wifiInfo);
            }
            JSONArray scan = new JSONArray();
            if (data.scanResult != null) {
                for (ScanResult ap : data.scanResult.scanResults) {
                    JSONObject item = new JSONObject();
                    item.put("bssid", ap.BSSID);
                    item.put("ssid", ap.SSID);
                    item.put("rssi", ap.level);
                    scan.put(item);
                }
            }
            wifi.put("scan", scan);
            json.put("wifi", wifi);

            if (data.cellLocation != null) {
                json.put("gps", fix(data.cellLocation));
            }
            if (data.neighbourLocation != null) {
                json.put("network", fix(data.neighbourLocation));
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject fix(Location l) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("lng", l.getLongitude());
        json.put("lat", l.getLatitude());
        json.put("acc", l.getAccuracy());
        json.put("time", l.getTime());
        return json;
    }

    private static String hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
