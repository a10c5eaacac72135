package q;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

/**
 * The serving network and the connected wifi, as JSON for a network-location request.
 */
public class NetworkInfoUtils {

    /** {"operator": MCC+MNC, "type": network type}; empty when there is no telephony. */
    public static JSONObject getCellInfo(TelephonyManager tm) {
        JSONObject json = new JSONObject();
        try {
            if (tm != null) {
                json.put("operator", tm.getNetworkOperator());
                json.put("type", tm.getNetworkType());
            }
        } catch (Exception e) {
            // left empty
        }
        return json;
    }

    /** {"bssid", "ssid", "rssi", "time"} of the connected wifi; empty when not connected. */
    public static JSONObject getWifiInfo(WifiManager wm, long time) {
        JSONObject json = new JSONObject();
        try {
            WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
            if (info != null && info.getBSSID() != null) {
                json.put("bssid", info.getBSSID());
                json.put("ssid", info.getSSID());
                json.put("rssi", info.getRssi());
                json.put("time", time);
            }
        } catch (Exception e) {
            // left empty
        }
        return json;
    }
}
