package com.evrovan.map.loc;

import android.location.Location;
import android.net.wifi.ScanResult;

import o.LocRequestResult;

/**
 * The records that the collector writes, one text line each (toRecord): a fix, the wifi around it
 * and the serving cell.
 */
public class Records {

    /** A GPS or network fix; netType is the wifi state when it was taken (4 unknown). */
    public static class LocFix {
        private final Location location;
        private int netType = 4;

        public LocFix(Location location) {
            this.location = location;
        }

        public long getTime() {
            return location.getTime();
        }

        public String getProvider() {
            return String.valueOf(location.getProvider());
        }

        public void setNetType(int netType) {
            this.netType = netType;
        }

        public String toRecord() {
            return "fix," + getProvider() + "," + location.getTime() + "," + location.getLongitude()
                    + "," + location.getLatitude() + "," + location.getAccuracy() + ","
                    + location.getSpeed() + "," + location.getBearing() + ","
                    + location.getAltitude() + "," + netType;
        }
    }

    /** The wifi state (netType: 1 off, 2 on, 3 connected) and the position it gave, if any. */
    public static class LocResult {
        public final int netType;
        private final double[] position;

        public LocResult(int netType, double[] position) {
            this.netType = netType;
            this.position = position;
        }

        public double[] getPosition() {
            return position;
        }
    }

    /** The wifi around a fix: its state and the access points of the scan. */
    public static class LocInfo {
        private final long time;
        private LocResult result;
        private LocRequestResult requestResult;

        public LocInfo(long time, LocResult result) {
            this.time = time;
            this.result = result;
        }

        public LocResult getResult() {
            return result;
        }

        public void setResult(LocResult result) {
            this.result = result;
        }

        public void setRequestResult(LocRequestResult requestResult) {
            this.requestResult = requestResult;
        }

        public String toRecord() {
            StringBuilder sb = new StringBuilder("wifi,").append(time).append(',')
                    .append(result != null ? result.netType : 4);
            if (result != null && result.getPosition() != null) {
                sb.append(',').append(result.getPosition()[0]).append(',').append(result.getPosition()[1]);
            }
            if (requestResult != null) {
                for (ScanResult ap : requestResult.scanResults) {
                    sb.append(',').append(ap.BSSID).append(':').append(ap.level);
                }
            }
            return sb.toString();
        }
    }

    /** The serving cell at a time. */
    public static class CellInfo {
        private final long time;
        private final int type;
        private final int region;
        private final int id;
        private final String operator;

        public CellInfo(long time, int type, int region, int id, String operator) {
            this.time = time;
            this.type = type;
            this.region = region;
            this.id = id;
            this.operator = operator;
        }

        public String toRecord() {
            return "cell," + time + "," + type + "," + operator + "," + region + "," + id;
        }
    }
}
