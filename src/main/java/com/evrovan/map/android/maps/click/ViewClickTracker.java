package com.evrovan.map.android.maps.click;

/**
 * actionlog.ViewClickTracker under the package some callers import.
 */
public class ViewClickTracker extends com.evrovan.map.android.maps.actionlog.ViewClickTracker {
}
