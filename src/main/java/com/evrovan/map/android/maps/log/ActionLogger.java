package com.evrovan.map.android.maps.log;

/**
 * actionlog.ActionLogger under the package some callers import.
 */
public class ActionLogger extends com.evrovan.map.android.maps.actionlog.ActionLogger {
}
