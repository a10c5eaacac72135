/*
 * Chooses the address that HttpDnsResolver returns in place of a looked-up host, from the Android
 * connection state: none on Wi-Fi or without an active network, a fixed address for four access
 * point names, and otherwise a random valid IPv4 address from per-carrier lists. init must store a
 * context first, or getProxyHost always returns null.
 */
package com.evrovan.map.mobile.mapsdk.httpclient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class ProxyResolver {
    /**
     * Address lists keyed by the short carrier names that getProxyHost and randomIpFor use; static
     * state shared by every caller.
     */
    private static HashMap<String, JSONArray> carrierIpLists = new HashMap<String, JSONArray>();

    private static Context appContext;

    static public void init(Context context) {
        // Storing the application context rather than the given one keeps an Activity from being
        // held in this static field.
        appContext = context.getApplicationContext();
    }

    private static boolean isValidIp(String ip) {
        // 检查IP是否合法
        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\." + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(ip);

        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a random entry from the named carrier's list, or, when that list is absent or empty,
     * from the list of a carrier picked by a random index below the map size. Indexes 0 to 4 map
     * to fixed names and anything higher to cnc; with three stored lists, for example, the pick is
     * among cmc, ctc and crc. A missing picked list or an entry that fails isValidIp gives null
     * rather than another try.
     */
    private static String randomIpFor(String carrierName) {
        Random rand = new Random();

        if (carrierIpLists.get(carrierName) != null && carrierIpLists.get(carrierName).length() > 0) {
            int index = rand.nextInt(carrierIpLists.get(carrierName).length());
            String ip = carrierIpLists.get(carrierName).optString(index);

            if (isValidIp(ip)) {
                return ip;
            } else {
                return null;
            }
        } else if (carrierIpLists.size() > 0) {
            String carrier;
            switch (rand.nextInt(carrierIpLists.size())) {
                case 0:
                    carrier = "cmc";
                    break;
                case 1:
                    carrier = "ctc";
                    break;
                case 2:
                    carrier = "crc";
                    break;
                case 3:
                    carrier = "cnc";
                    break;
                case 4:
                    carrier = "edu";
                    break;
                default:
                    carrier = "cnc";
            }

            if (carrierIpLists.get(carrier) != null && carrierIpLists.get(carrier).length() > 0) {
                int index = rand.nextInt(carrierIpLists.get(carrier).length());
                String ip = carrierIpLists.get(carrier).optString(index);

                if (isValidIp(ip)) {
                    return ip;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Gets the proxy host.
     *
     * @return the proxy host
     */
    public static String getProxyHost() {
        // Without init there is no context to query, so no proxy is used.
        if (appContext == null) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "context is null, proxy set null!");
            return null;
        }else {
            try {
                ConnectivityManager connMgr = (ConnectivityManager) appContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                // A connected Wi-Fi network means no proxy, whatever the active network reports.
                NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null && info.isConnected()) {
                    Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "wifi connected, proxy set null.");
                    return null;
                }

                NetworkInfo mNetworkInfo = connMgr.getActiveNetworkInfo();

                if (mNetworkInfo == null) {
                    Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "no active network info get, proxy set null.");
                    return null;
                }

                // apn name
                String net_name = mNetworkInfo.getExtraInfo();

                if (net_name == null) {
                    return null;
                }

                Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "global get proxy name: " + net_name);

                // These four access point names map straight to fixed addresses without consulting
                // the carrier lists.
                if (net_name.equals("cmwap")) {
                    return "10.0.0.172";
                } else if (net_name.equals("3gwap")) {
                    return "10.0.0.172";
                } else if (net_name.equals("uniwap")) {
                    return "10.0.0.172";
                } else if (net_name.equals("ctwap")) {
                    return "10.0.0.200";
                } else {
                    String carrierName;

                    // Other names pick a carrier key; an unrecognised name uses the key random,
                    // which reaches randomIpFor's fallback branch when no list is stored under it.
                    if (net_name.equals("uninet") || net_name.equals("3gnet")) {
                        // 联通
                        carrierName = "cnc";
                    } else if (net_name.equals("cmnet")) {
                        // 移动
                        carrierName = "cmc";
                    } else if (net_name.equals("ctnet")) {
                        // 电信
                        carrierName = "ctc";
                    } else {
                        carrierName = "random";
                    }

                    return randomIpFor(carrierName);
                }
            } catch (Throwable t) {
                Logger2.error("EXAMPLE.APP.HTTPCLIENT", "Info: something unexpected occured when getting network stat!");
                return null;
            }
        }
    }
}
