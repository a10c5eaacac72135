/*
 * Abstract callback that receives a log string through onLog.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

public abstract class LogCallback {
    public abstract void onLog(String logStr);
}
