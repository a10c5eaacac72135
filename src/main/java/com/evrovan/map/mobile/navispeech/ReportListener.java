/*
 * Receives the manager's diagnostic text and its flattened per-download string maps.
 */
package com.evrovan.map.mobile.navispeech;

import java.util.HashMap;

public interface ReportListener {
    public void onMessage(String message);
    public void onReport(HashMap<String, String > map);
}
