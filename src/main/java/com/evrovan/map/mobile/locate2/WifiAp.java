package com.evrovan.map.mobile.locate2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Identity is the parsed MAC alone; RSSI and the connected flag do not affect equals or hashCode.
 */
public class WifiAp implements Comparable{
    private static Pattern MAC_PATTERN = Pattern.compile("^([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2})$");
    private long mac;
    private int rssi;
    private boolean connected;
    
    private WifiAp(String mac, int rssi, boolean connected) {
        this.mac = parseMac(mac);
        this.rssi = rssi;
        this.connected = connected;
    }

    public boolean isValid() {
        // -1 marks a MAC that did not parse, 0 an all-zero MAC, and -200 is an RSSI that create
        // rejects.
        return mac != -1L && mac != 0L && rssi != -200;
    }

    public long getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public static WifiAp create(String mac, int rssi, boolean connected) {
        if(mac == null || rssi == -200){
            return null;
        }
        WifiAp result = new WifiAp(mac, rssi, connected);
        return result.isValid() ? result : null;
    }

    /**
     * Accepts only six colon-separated hex pairs, e.g. "00:00:00:00:00:1F" gives 31; anything else
     * gives -1.
     */
    private static long parseMac(String mac) {
        Matcher matcher;
        if(mac != null && (matcher = MAC_PATTERN.matcher(mac)).matches()){
            mac = matcher.group(1) + matcher.group(2) + matcher.group(3) + matcher.group(4) + matcher.group(5) + matcher.group(6);
            return Long.parseLong(mac, 16);
        }

        return -1L;
    }

    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof WifiAp)) return false;
        return mac == ((WifiAp)obj).mac;
    }

    public int hashCode() {
        // Folds the high and low 32 bits of the MAC together.
        return (int)(0xFFFFFFFFL & mac) ^ (int)(mac >>> 32);
    }

    @Override
    public int compareTo(Object o){
        return compareAp((WifiAp)o);
    }

    public int compareAp(WifiAp ap){
        return 0;
    }
}
