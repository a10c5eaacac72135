package o;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One wifi scan: the access points seen and when (elapsed realtime, ms).
 */
public class LocRequestResult {

    public final List<ScanResult> scanResults;
    public final long time;

    public LocRequestResult(List<ScanResult> scanResults, long time) {
        this.scanResults = scanResults != null ? scanResults : new ArrayList<ScanResult>();
        this.time = time;
    }
}
