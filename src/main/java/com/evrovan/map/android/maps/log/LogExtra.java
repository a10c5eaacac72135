package com.evrovan.map.android.maps.log;

import java.util.Map;

/**
 * A view tag for the UI log: the id to log instead of the view's own, or extra fields.
 */
public class LogExtra {
    public int id;
    public Map<String, String> info;
}
