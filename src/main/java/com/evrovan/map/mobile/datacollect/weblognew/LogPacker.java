/*
 * Builds the JSON text for log entries. fillEntry adds time, session, index, app and device fields
 * to an entry's data before it is queued, and toJsonString turns that data into one JSON object,
 * nesting values that themselves hold JSON. packLogs wraps a list of such stored JSON strings into
 * a single payload with device details and a send time. Screen density, display size and the
 * connectivity service are looked up once and cached, and the device-info source is fetched lazily
 * on first use.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.CommonParamsGetter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogPacker {

    private LogInfoProvider infoProvider;
    private String displaySize;
    private String densityText;
    private ConnectivityManager connectivityManager;
    /**
     * Source of device details, obtained lazily from the shared query-parameter singleton by
     * fillEntry or packLogs.
     */
    private CommonParamsGetter deviceInfo;

    LogPacker(LogInfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    /**
     * Adds fields according to type, overwriting any caller keys of the same name such as "t",
     * "sid" or "process"; entries of a type other than the three handled here are left unchanged.
     */
    void fillEntry(LogEntry entry) {
        if (entry == null) {
            return;
        }
        if (deviceInfo == null) {
            deviceInfo = SogouQueryParams.getInstance();
        }

        // COMMON and REAL_TIME entries get timing, session, app, carrier, network, screen,
        // location and footmark fields.
        if (entry.type == LogType.COMMON || entry.type == LogType.REAL_TIME) {
            // Here the timestamp is a String while the exception branch stores a long;
            // toJsonString turns both into strings anyway.
            entry.data.put("t", String.valueOf(System.currentTimeMillis()));
            // sid and i come from the values LogCollector.sendLog set on the entry.
            entry.data.put("sid", entry.sid);
            entry.data.put("i", entry.index);

            if (infoProvider != null) {
                entry.data.put("a", nullToEmpty(infoProvider.getAppName()));
                entry.data.put("at", nullToEmpty(infoProvider.getAppType()));
            }
            entry.data.put("mcc", deviceInfo.getCarrierCode());
            entry.data.put("mnc", deviceInfo.getNetworkCode());
            entry.data.put("wifi", nullToEmpty(getWifiState()));
            entry.data.put("density", nullToEmpty(getDensity()));
            entry.data.put("display", nullToEmpty(getDisplaySize()));
            entry.data.put("v", nullToEmpty(deviceInfo.getVersion()));
            entry.data.put("net", nullToEmpty(NetworkUtil.getCachedNetworkType()));
            entry.data.put("apn", nullToEmpty(NetworkUtil.getEmptyValue()));
            entry.data.put("loc", nullToEmpty(getLocation()));
            entry.data.put("mapcenter", nullToEmpty(getMapCenter()));
            entry.data.put("os", "android-" + Build.VERSION.SDK_INT);
            if (EmptyUtils.isNotEmpty(entry.process)) {
                entry.data.put("process", nullToEmpty(entry.process));
            } else {
                entry.data.put("process", nullToEmpty(deviceInfo.getProcessName()));  // here we use default process
            }
            entry.data.put("footmark", nullToEmpty(getFootmark()));
        } else if (entry.type == LogType.EXCEPTION) {
            // Exception entries carry device hardware and identity fields instead of app, network
            // and location fields.
            entry.data.put("m", nullToEmpty(deviceInfo.getModel()));
            entry.data.put("ps", nullToEmpty(deviceInfo.getScreenSize()));
            entry.data.put("cpufre", nullToEmpty(deviceInfo.getCpuFrequency()));
            entry.data.put("cpunum", nullToEmpty(deviceInfo.getCpuCount()));
            entry.data.put("ram", nullToEmpty(deviceInfo.getRamSize()));
            entry.data.put("d", nullToEmpty(deviceInfo.getDeviceId()));
            entry.data.put("b", nullToEmpty(deviceInfo.getBusiness()));
            entry.data.put("dzid", nullToEmpty(deviceInfo.getDeviceZoneId()));
            entry.data.put("u", nullToEmpty(deviceInfo.getUserId()));
            entry.data.put("pd", nullToEmpty(deviceInfo.getProductName()));
            entry.data.put("v", nullToEmpty(deviceInfo.getVersion()));
            entry.data.put("mf", nullToEmpty(deviceInfo.getManufacturer()));
            entry.data.put("pf", nullToEmpty(deviceInfo.getMachineDesc()));
            entry.data.put("t", System.currentTimeMillis());
            entry.data.put("os", "android-" + Build.VERSION.SDK_INT);
            entry.data.put("mapcenter", nullToEmpty(getMapCenter()));
            if (EmptyUtils.isNotEmpty(entry.process)) {
                entry.data.put("process", nullToEmpty(entry.process));
            } else {
                entry.data.put("process", nullToEmpty(deviceInfo.getProcessName()));  // here we use default process
            }
            entry.data.put("mcc", deviceInfo.getCarrierCode());
            entry.data.put("mnc", deviceInfo.getNetworkCode());
        }
    }

    /**
     * Every value is turned into a string, and one that starts and ends with braces or brackets is
     * parsed and nested. Example: "{\"x\":1}" becomes a nested object, "{x}" fails to parse and
     * stays a string, and the integer 3 becomes "3".
     */
    String toJsonString(LogEntry entry) {
        JSONObject res = new JSONObject();
        try {
            for (Map.Entry<String, Object> kv : entry.data.entrySet()) {
                // Null keys and values become empty strings rather than being skipped.
                String key = kv.getKey() == null ? "" : kv.getKey();
                String value = kv.getValue() == null ? "" : kv.getValue().toString();
                if (value.startsWith("{") && value.endsWith("}")) {
                    try {
                        JSONObject object = new JSONObject(value);
                        res.put(key, object);
                    } catch (JSONException e) {
                        res.put(key, value);
                    }
                } else if (value.startsWith("[") && value.endsWith("]")) {
                    try {
                        JSONArray jsonArray = new JSONArray(value);
                        res.put(key, jsonArray);
                    } catch (JSONException e) {
                        res.put(key, value);
                    }
                } else {
                    res.put(key, value);
                }
            }
        } catch (Throwable t) {
            // Any other failure is logged, and the fields added so far are returned instead of
            // throwing.
            t.printStackTrace();
            Logger2.errorWithCause("NewWebLog", "LogPacker.getJsonStr1 fail", t);
        }

        return res.toString();
    }

    /**
     * Returns an empty string for a null or empty list. It also returns an empty string if any
     * stored log is not valid JSON, so one bad record empties the whole batch.
     */
    String packLogs(List<String> logs) {
        if (logs != null && logs.size() > 0) {
            if (deviceInfo == null) {
                deviceInfo = SogouQueryParams.getInstance();
            }
            try {
                JSONObject data = new JSONObject();
                data.put("m", deviceInfo.getModel());
                data.put("ps", deviceInfo.getScreenSize());
                data.put("cpufre", deviceInfo.getCpuFrequency());
                data.put("cpunum", deviceInfo.getCpuCount());
                data.put("ram", deviceInfo.getRamSize());
                data.put("d", deviceInfo.getDeviceId());
                data.put("b", deviceInfo.getBusiness());
                data.put("dzid", deviceInfo.getDeviceZoneId());
                data.put("u", deviceInfo.getUserId());
                data.put("mf", deviceInfo.getManufacturer());
                data.put("pf", deviceInfo.getMachineDesc());
                data.put("cn", deviceInfo.getCpuCount());
                data.put("stime", System.currentTimeMillis());
                JSONArray jsonArray = new JSONArray();
                // Each stored string is parsed back into an object, so the payload holds nested
                // objects, not quoted strings.
                for (String log : logs) {
                    JSONObject jsonObject = new JSONObject(log);
                    jsonArray.put(jsonObject);
                }
                data.put("l", jsonArray);
                return data.toString();
            } catch (Throwable t) {
                Logger2.errorWithCause("NewWebLog", "LogPacker.getJsonStr2 fail", t);
                return "";
            }
        }

        return "";
    }

    /**
     * Returns "1" only when the active network is Wi-Fi and connected, otherwise "0", including
     * when no context is available. The connectivity service is looked up once.
     */
    private String getWifiState() {
        if (connectivityManager == null && infoProvider != null && infoProvider.getContext() != null) {
            connectivityManager = (ConnectivityManager) infoProvider.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo netInfo = null;
        if (connectivityManager != null) {
            netInfo = connectivityManager.getActiveNetworkInfo();
        }
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI && netInfo.isConnected()) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Computed on the first call that has a context, then cached. Until then it returns null,
     * which the caller maps to an empty string.
     */
    private String getDensity() {
        if (densityText == null && infoProvider != null && infoProvider.getContext() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wmManager = (WindowManager) infoProvider.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wmManager.getDefaultDisplay();
            display.getMetrics(metrics);
            int densityDpi = metrics.densityDpi;
            // The dpi value is passed through DataIdUtils.encode before caching.
            densityText = DataIdUtils.encode(String.valueOf(densityDpi));
        }
        return densityText;
    }

    /**
     * Cached as width x height in pixels, for example "1080x1920".
     */
    private String getDisplaySize() {
        if (displaySize == null && infoProvider != null && infoProvider.getContext() != null) {
            WindowManager wmManager = (WindowManager) infoProvider.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wmManager.getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            displaySize = String.valueOf(width) + "x" + String.valueOf(height);
        }
        return displaySize;
    }

    /**
     * Empty string when there is no provider or no map center.
     */
    private String getMapCenter() {
        if (infoProvider != null) {
            String mapCenter = infoProvider.getMapCenter();
            if (EmptyUtils.isNotEmpty(mapCenter)) {
                return mapCenter;
            }
        }

        return "";
    }

    /**
     * Formats the provider's coordinate as "x,y", or returns an empty string when there is none.
     */
    private String getLocation() {
        if (infoProvider != null) {
            Coordinate coord = infoProvider.getLocation();
            if (coord != null) {
                return coord.getX() + "," + coord.getY();
            }
        }

        return "";
    }

    /**
     * Returns "1" or "0" from the provider, or an empty string when there is no provider.
     */
    private String getFootmark() {
        if (infoProvider != null) {
            return infoProvider.isFootmarkOn() ? "1" : "0";
        } else {
            return "";
        }
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
